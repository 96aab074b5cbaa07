/*
 * Shows the user's follow and fan lists as two swipeable tabs under a title taken from the cached
 * nickname. actionStart passes the starting tab index in the intent, and initView reads it back,
 * builds a pager adapter over the fragment list and titles, then links the tab strip to the pager.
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
import com.elvobex.im.ui.fragment.MyFensFragment
import com.elvobex.im.ui.fragment.MyFollowFragment
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_my_relation.*
import java.util.ArrayList

class MyRelationActivity : BaseActivity<MineViewModel>() {
    /**
     * Indexed in step with fragments, so position 0 titles the follow page and 1 the fans page.
     */
    private val titles = arrayOf("关注", "粉丝")
    private var mType = 0
    private val fragments = ArrayList<Fragment>()
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId() = R.layout.activity_my_relation

    private val mUserInfoBean by lazy { CacheUtils.getUserInfo() }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        title = mUserInfoBean?.user_nickname ?: ""
        // Falls back to -1 when the activity is started without the extra.
        mType = intent.getIntExtra(TYPE, -1)
        fragments.add(MyFollowFragment.newInstance())
        fragments.add(MyFensFragment.newInstance())
        // With this behavior only the page on screen is resumed, while the other stays started.
        vpRelation.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        // Set after the adapter is attached so the pager knows its page count, so type 1 opens the
        // fans tab.
        vpRelation.currentItem = mType
        tbRelation.setupWithViewPager(vpRelation)
    }

    companion object {
        private const val TYPE = "type"
        fun actionStart(context: Context, type: Int) {
            val intent = Intent(context, MyRelationActivity::class.java)
            // Uses the same literal as TYPE, which initView reads back.
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
