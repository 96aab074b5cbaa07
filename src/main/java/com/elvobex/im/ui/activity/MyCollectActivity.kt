/*
 * Shows the user's collections as two swipeable pages, one for courses and one for works, each
 * backed by its own fragment. initView builds the fragments, hands them to a pager adapter indexed
 * by position, and then binds the tab strip to the pager. Here the page count comes from
 * fragments, and titles is indexed by the same position, so titles must be at least as long as the
 * fragment list.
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
import com.elvobex.im.ui.fragment.MyCourseCollectFragment
import com.elvobex.im.ui.fragment.MyLikeWorksFragment
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_my_collect.*

class MyCollectActivity : BaseActivity<EducationViewModel>() {
    private val titles = arrayOf("课程", "作品")
    private val fragments = ArrayList<Fragment>()
    companion object { fun actionStart(context: Context) { context.startActivity(Intent(context, MyCollectActivity::class.java)) } }
    // Passes the message text on to the loading dialog.
    override fun showLoading(message: String) { showLoadingDialog(message) }
    override fun dismissLoading() { dismissLoadingDialog() }
    override fun layoutId(): Int = R.layout.activity_my_collect
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的收藏")
        fragments.add(MyCourseCollectFragment.newInstance())
        fragments.add(MyLikeWorksFragment.newInstance())

        vpCollect.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment { return fragments[position] }
            // Count follows the fragment list, so a fragment added without a matching title would
            // make getPageTitle go out of range.
            override fun getCount(): Int { return fragments.size }
            override fun getPageTitle(position: Int): CharSequence? { return titles[position] }
        }
        // With two pages a limit of 2 keeps both pages attached, so switching tabs does not
        // rebuild either page's view. The behaviour flag still resumes only the visible page.
        vpCollect.offscreenPageLimit=2
        tbCollect.setupWithViewPager(vpCollect)
    }
    // No view-model data is observed, so the activity only hosts the pages.
    override fun createObserver() {}
}
