/*
 * Shows the user's subordinates in two tabs, first-level and second-level members, with each page
 * a MySubordinatesFragment built from its tab index. The tab strip takes its labels from the
 * adapter's getPageTitle. The loading callbacks open and close the shared loading dialog, and no
 * observers are registered.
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
import com.elvobex.im.ui.fragment.MySubordinatesFragment
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_my_subordinates.*

class MySubordinatesActivity : BaseActivity<MineViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, MySubordinatesActivity::class.java)
            context.startActivity(intent)
        }
    }

    // The array size sets the page count, and the array position is the index passed to
    // newInstance, so index 0 is the first-level page and index 1 is the second-level page.
    private val tabs = arrayOf("一级会员","二级会员")

    override fun layoutId() = R.layout.activity_my_subordinates

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的下级")
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state, and neighbouring pages stop at started.
        vpSubordinates.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return MySubordinatesFragment.newInstance(position)
            }

            override fun getCount(): Int = tabs.size

            override fun getPageTitle(position: Int): CharSequence = tabs[position]

        }
        // This runs after the adapter is assigned, so the tabs are created from its titles right
        // away.
        tbSubordinates.setupWithViewPager(vpSubordinates)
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
