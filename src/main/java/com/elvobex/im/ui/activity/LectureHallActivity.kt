/*
 * Hosts two tabs in a ViewPager, each a CalligraphyInstructorFragment built with type 1 or type 2,
 * with the tab titles taken from tableName at the same index. No LiveData is observed here. The
 * loading hooks only show and hide the shared loading dialog.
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
import com.elvobex.im.ui.fragment.CalligraphyInstructorFragment
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_lecture_hall.*

class LectureHallActivity : BaseActivity<EducationViewModel>() {

    companion object {

        fun actionStart(context: Context) {
            Intent(context, LectureHallActivity::class.java).apply {

            }.let {
                context.startActivity(it)
            }
        }
    }

    override fun layoutId() = R.layout.activity_lecture_hall

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("名师讲堂")
        val fragments = ArrayList<Fragment>().apply {
            add(CalligraphyInstructorFragment.newInstance(type = 1))
            add(CalligraphyInstructorFragment.newInstance(type = 2))
        }
        // This array is indexed by the same position as fragments, so both must keep the same
        // length and order, because getCount uses fragments.size.
        val tableName = arrayOf("书法讲师", "国画讲师")
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to RESUMED.
        // Neighbouring pages stop at STARTED, so per-page work in onResume runs only for the
        // visible tab.
        vpLectureHall.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tableName[position]
            }
        }
        // The tabs are built from the adapter's getCount and getPageTitle, so the adapter has to
        // be set before this call.
        tbLectureHall.setupWithViewPager(vpLectureHall)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {

    }
}
