/*
 * Hosts a three-page ViewPager of feeds under a tab strip, plus a publish button whose action
 * depends on the current page. Selecting a page stores its index, switches the tab text colours
 * and status-bar mode, and shows or hides the button. Tapping the button asks the view model for
 * the real-name status. The observer then opens the dynamic or short-video publish screen only
 * when that status is 2.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.IssueDynamicActivity
import com.elvobex.im.ui.activity.PublishShortVideoActivity
import com.elvobex.im.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.fragment_main.*
import unnamed.showNormalImage
import unnamed.toast

class MainFragment : BaseFragment<MainViewModel>() {
    /**
     * Indexed in step with fragments; both need three entries or getPageTitle goes out of range.
     */
    private val titles = arrayOf("动态", "视频", "关注")

    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Last index reported by onPageSelected, starting at 0; onResume reads it.
     */
    private var mPosition = 0

    /**
     * Held separately because page 2's styling reads this fragment's own mPosition; assigned in
     * initTab, so reading it before initView throws.
     */
    private lateinit var mHomeFollowFragment: HomeFollowFragment

    override fun lazyLoadData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initTab()
    }

    override fun onResume() {
        super.onResume()
        // Only page 1 is reapplied on resume, turning light status-bar mode off again; pages 0 and
        // 2 keep whatever mode the bar already has.
        if (mPosition == 1) {
            BarUtils.setStatusBarLightMode(mActivity, false)
        }
    }

    override fun createObserver() {
        mViewModel.realNameStatusBeans.observe(this, Observer {
            parseState(it, {
                // Only status 2 allows publishing; pages other than 0 and 1 open nothing, and on
                // page 2 the button is hidden anyway.
                if (it.status == 2) {
                    when (vpMain.currentItem) {
                        0 -> {
                            IssueDynamicActivity.actionStart(mActivity)
                        }
                        1 -> {
                            PublishShortVideoActivity.actionStart(mActivity)
                        }
                    }
                } else {
                    toast("请先实名认证")
                }
            }, {
                // Error branch of parseState: shows the failure message as a toast.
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

    override fun initListener() {
        super.initListener()
        // 先查询实名认证状态，结果在 createObserver 中处理
        ivIssue.setOnClickListener {
            mViewModel.getFaceAuth()
        }
    }

    private fun initTab() {
        // Clearing first keeps the pages from being duplicated if initTab runs again on the same
        // instance.
        if (fragments.isNotEmpty()) {
            fragments.clear()
        }
        fragments.add(SquareFragment.newInstance())
        fragments.add(HomeSmallVideoFragmentNew.newInstance(1))
        mHomeFollowFragment = HomeFollowFragment.newInstance()
        fragments.add(mHomeFollowFragment)
        vpMain.apply {
            // With this behaviour only the visible page reaches the resumed state; the others stay
            // started.
            adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return titles[position]
                }
            }
        }
        // A limit of 3 with three pages keeps every page attached, so switching tabs does not
        // recreate them.
        vpMain.offscreenPageLimit = 3
        tlMain.setupWithViewPager(vpMain)
        vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mPosition = position
                when (position) {
                    0 -> {
                        changeStyle(true)
                        ivIssue.visibility = View.VISIBLE
                        ivIssue.showNormalImage(R.drawable.ic_issue_black)
                    }
                    1 -> {
                        changeStyle(false)
                        ivIssue.visibility = View.VISIBLE
                        ivIssue.showNormalImage(R.drawable.ic_issue_white)
                    }
                    2 -> {
                        ivIssue.visibility = View.GONE
                        // The follow page inherits the style of its own inner page, e.g. inner
                        // index 0 gives the light style, any other index the dark one.
                        if (mHomeFollowFragment.mPosition == 0) {
                            changeStyle(true)
                        } else {
                            changeStyle(false)
                        }
                    }
                }
            }
        })
    }

    /**
     * true selects selector_main_tab_bg1 and light status-bar mode (dark icons); false selects
     * selector_main_tab_bg and turns light mode off.
     */
    fun changeStyle(isWhite: Boolean) {
        if (isWhite) {
            tlMain.tabTextColors =
                ContextCompat.getColorStateList(mActivity, R.drawable.selector_main_tab_bg1)
            BarUtils.setStatusBarLightMode(mActivity, true)
        } else {
            tlMain.tabTextColors =
                ContextCompat.getColorStateList(mActivity, R.drawable.selector_main_tab_bg)
            BarUtils.setStatusBarLightMode(mActivity, false)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_main
    }
}
