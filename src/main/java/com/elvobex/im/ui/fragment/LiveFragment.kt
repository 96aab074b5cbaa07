/*
 * Hosts four live-related pages in a tabbed pager, with a search button and a start-live button.
 * On the short-video tab the start-live button calls getFaceAuth; on any other tab it opens the
 * anchor screen. A separate observer of realNameStatusBeans opens the short-video publisher only
 * for a verified status.
 */
package com.elvobex.im.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LiveAnchorClientActivity
import com.elvobex.im.ui.activity.HomeSearchActivity
import com.elvobex.im.ui.activity.PublishShortVideoActivity
import com.elvobex.im.viewmodel.LiveViewModel
import kotlinx.android.synthetic.main.fragment_live.*
import unnamed.toast

class LiveFragment : BaseFragment<LiveViewModel>() {
    /**
     * Tab labels are matched to pages by index, so this array must stay the same length and order
     * as the list filled in initTab.
     */
    private val titles = arrayOf("热门", "关注", "频道", "短视频")

    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initTab()
    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()
        ivStartLive.setOnClickListener {
            // Index 3 is the fourth page added in initTab, the short-video page.
            if (vpLive.currentItem == 3) {
                mViewModel.getFaceAuth()
            } else {
                startActivity(Intent(mActivity, LiveAnchorClientActivity::class.java))
            }
        }
        ivSearchLive.setOnClickListener {
            HomeSearchActivity.actionStart(mActivity)
        }
    }

    override fun createObserver() {
        mViewModel.realNameStatusBeans.observe(this@LiveFragment, Observer { resultState ->
            parseState(resultState, {
                // Only status 2 counts as verified; any other status shows a toast.
                if (it.status == 2) {
                    //实名认证
                    PublishShortVideoActivity.actionStart(mActivity)
                } else {
                    toast("请先实名认证")
                }
            }, {
                toast(it)
            })
        })
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    private fun initTab() {
        // Clearing first stops a second initView call from appending a duplicate set of four
        // pages.
        if (fragments.isNotEmpty()) {
            fragments.clear()
        }
        fragments.add(LiveHotFragment.newInstance())
        fragments.add(LiveFollowFragment.newInstance())
        fragments.add(LiveChannelFragment.newInstance())
        fragments.add(LiveShortVideoFragment.newInstance())
        // With this behavior, only the page on screen reaches the resumed state; the other pages
        // stop at started.
        vpLive.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        // A limit of 4 covers all four pages, so swiping between tabs never destroys a page's
        // view.
        vpLive.offscreenPageLimit = 4
        //绑定tabLayout
        tlLive.setupWithViewPager(vpLive)
    }

    override fun layoutId(): Int = R.layout.fragment_live
}
