/*
 * Shows two child pages, an AttentionFragment and a HomeSmallVideoFragmentNew, in a pager bound to
 * a tab layout. Selecting a page stores its index, swaps the tab text colour selector and calls
 * changeStyle on the parent, which must be a MainFragment. On resume, if the second page is
 * current, status bar light mode is turned off. It loads no data and observes nothing; loading
 * calls go to the dialog helpers.
 */
package com.elvobex.im.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.MainViewModel

import kotlinx.android.synthetic.main.fragment_home_follow.*

/**
 * 首页 关注
 */
class HomeFollowFragment : BaseFragment<MainViewModel>() {

    // Titles are read by the same position as fragments, so both must stay in step.
    private val titles = arrayOf("动态", "视频")
    private val fragments = ArrayList<Fragment>()
    // Index of the selected page, written in onPageSelected and read in onResume.
    var mPosition = 0

    companion object {
        fun newInstance(): HomeFollowFragment {
            return HomeFollowFragment()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_follow
    }

    override fun lazyLoadData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        fragments.add(AttentionFragment.newInstance())
        fragments.add(HomeSmallVideoFragmentNew.newInstance(0))


        vpFollow.adapter =
            object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        // A limit of 2 keeps both pages alive while swiping.
        vpFollow.offscreenPageLimit = 2
        tlFollow.setupWithViewPager(vpFollow)

        vpFollow.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mPosition = position
                // Page 0 pairs changeStyle(true) with selector_main_tab_bg1; page 1 pairs
                // changeStyle(false) with selector_main_tab_bg.
                when (position) {
                    0 -> {
                        (parentFragment as MainFragment).changeStyle(true)
                        tlFollow.setTabTextColors(ContextCompat.getColorStateList(mActivity, R.drawable.selector_main_tab_bg1))
                    }
                    1 -> {
                        tlFollow.setTabTextColors(ContextCompat.getColorStateList(mActivity, R.drawable.selector_main_tab_bg))
                        (parentFragment as MainFragment).changeStyle(false)
                    }
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Resuming does not fire onPageSelected, so the video page's status bar state is reapplied
        // here.
        if (mPosition == 1){
            BarUtils.setStatusBarLightMode(mActivity as Activity,false)
        }
    }

    override fun createObserver() {
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
}
