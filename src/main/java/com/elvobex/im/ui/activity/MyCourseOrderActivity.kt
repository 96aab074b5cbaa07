/*
 * Shows course orders in a two-tab pager. initView sets the screen title and then builds a
 * FragmentPagerAdapter whose page count and tab labels both come from titles. Each page is a
 * MyCourseOrderListFragment created from its position index. The tab layout is bound last, so its
 * tabs are built from getPageTitle. actionStart opens the screen with no extras.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.fragment.MyCourseOrderListFragment
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_my_course_order.*

class MyCourseOrderActivity : BaseActivity<EducationViewModel>() {

    // The order here sets the tab order, and each tab's index is the position handed to its
    // fragment.
    private val titles = arrayOf("待付款", "已付款")

    override fun layoutId() = R.layout.activity_my_course_order

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("课程订单")
        initViewPager()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {

    }

    private fun initViewPager() {
        vpContainer.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Position 0 or 1 is passed as-is to newInstance, so the fragment must read its index
            // in the same order as titles.
            override fun getItem(position: Int): Fragment =
                MyCourseOrderListFragment.newInstance(position)

            override fun getCount(): Int = titles.size

            override fun getPageTitle(position: Int): CharSequence? = titles[position]
        }
        // With only two pages, a limit of 2 keeps both fragments attached, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        vpContainer.offscreenPageLimit = 2
        tbCourseOrder.setupWithViewPager(vpContainer)
    }

    companion object {
        fun actionStart(context: Context) {
            Intent(context, MyCourseOrderActivity::class.java).let {
                context.startActivity(it)
            }
        }
    }

}
