/*
 * Shows comment messages as two swipeable pages, video comments and dynamic comments, each backed
 * by its own fragment. initView creates both fragments, gives them to a pager adapter that looks
 * pages up by position, then links the tab strip to the pager. The adapter takes its page count
 * from tabs, so fragments must hold at least as many entries as tabs, in the same order.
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
import com.elvobex.im.ui.fragment.DynamicCommentFragment
import com.elvobex.im.ui.fragment.VideoCommentFragment
import com.elvobex.im.viewmodel.MessageViewModel
import kotlinx.android.synthetic.main.activity_msg_comment.*

class MsgCommentActivity : BaseActivity<MessageViewModel>() {
    private val tabs = arrayOf("视频评论", "动态评论")
    private val fragments = mutableListOf<Fragment>()

    companion object { fun actionStart(context: Context) { context.startActivity(Intent(context, MsgCommentActivity::class.java)) } }
    override fun showLoading(message: String) { showLoadingDialog() }
    override fun dismissLoading() { dismissLoadingDialog() }
    override fun layoutId(): Int = R.layout.activity_msg_comment
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("评论消息")
        fragments.add(VideoCommentFragment.newInstance())
        fragments.add(DynamicCommentFragment.newInstance())
        // With this behaviour flag only the visible page is moved to RESUMED, and the other page
        // stays at STARTED.
        vpVideoMessage.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = fragments[position]
            // Count comes from tabs, so adding a title without adding a fragment would make
            // getItem index past the list.
            override fun getCount(): Int = tabs.size
            override fun getPageTitle(position: Int): CharSequence? = tabs[position]
        }
        // setupWithViewPager builds one tab per page from getPageTitle, so it has to run after the
        // adapter is set.
        tbVideoMessage.setupWithViewPager(vpVideoMessage)
    }

    override fun createObserver() {}
}
