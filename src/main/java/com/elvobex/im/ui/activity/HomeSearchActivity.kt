/*
 * Shows a two-tab search screen, where a ViewPager pages between a dynamic-search fragment and a
 * user-search fragment. A tab bar linked to the pager takes its labels from the titles array.
 * Loading requests are shown with the shared loading dialog.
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
import com.elvobex.im.ui.fragment.SearchDynamicFragment
import com.elvobex.im.ui.fragment.SearchUserFragment
import com.elvobex.im.viewmodel.LiveViewModel
import kotlinx.android.synthetic.main.activity_home_search.*

class HomeSearchActivity : BaseActivity<LiveViewModel>() {
    // Titles match fragments by index, because getPageTitle reads titles[position] for each
    // fragment.
    private val titles = arrayOf("动态", "用户")
    private val fragments: ArrayList<Fragment> = ArrayList()

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, HomeSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId() = R.layout.activity_home_search

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("搜索")
        //要展示的Fragment
        fragments.add(SearchDynamicFragment.newInstance())
        // The order of adds sets the tab order: position 0 is dynamic search and position 1 is
        // user search.
        fragments.add(SearchUserFragment.newInstance())
        // With this behavior only the visible page is resumed, and the other page stays at most
        // started.
        vpSearch.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
            override fun getPageTitle(position: Int): CharSequence? = titles[position]
        }
        // A limit of 2 with only two pages keeps both fragments in memory, so switching tabs
        // doesn't recreate them.
        vpSearch.offscreenPageLimit = 2
        // Tabs are built from the adapter's page titles, so this must run after the adapter is
        // set.
        tbSearch.setupWithViewPager(vpSearch)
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
