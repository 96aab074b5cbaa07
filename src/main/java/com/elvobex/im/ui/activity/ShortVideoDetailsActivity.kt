/*
 * Hosts a two-tab short-video screen. Callers start it through actionStart with a video list,
 * page, position and user id. initView reads these back from the intent, and each tab builds a
 * HomeSmallVideoFragment from the same list. The tab bar is bound to the pager, and the screen
 * opens on the second tab. Tapping the add icon requests the real-name status, and createObserver
 * then opens the publish screen when the status is 2 or shows a toast otherwise.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ShortVideoListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.fragment.HomeSmallVideoFragment
import com.elvobex.im.viewmodel.LiveViewModel
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_short_video_details.*
import unnamed.toast

class ShortVideoDetailsActivity : BaseActivity<LiveViewModel>(){

   /**
    * Starts at 0, but initView replaces it with the extra, or -1 if the extra is absent, and
    * forwards it to every tab fragment.
    */
   private var mUserId=0
    companion object {
        /**
         * These extra keys are shared by actionStart and initView, so both sides must use the same
         * keys.
         */
        private const val SHORT_VIDEO_LIST_BEANS = "short_video_list_beans"
        private const val PAGE = "page"
        private const val POSITION = "position"
        private const val USER_ID = "user_id"
        fun actionStart(
            context: Context,
            shortVideoListBeans: ArrayList<ShortVideoListBean.Data>,
            page: Int, position: Int,userId:Int=-1
        ) {
            val intent = Intent(context, ShortVideoDetailsActivity::class.java)
            intent.putExtra(SHORT_VIDEO_LIST_BEANS, shortVideoListBeans)
            intent.putExtra(PAGE, page)
            intent.putExtra(POSITION, position)
            intent.putExtra(USER_ID,userId)
            context.startActivity(intent)
        }
    }
    private val mShortVideoListBeans = mutableListOf<ShortVideoListBean.Data>()
    private var mPage = 1
    private var mPosition = 1
    private val tabs = arrayOf("关注", "推荐")

    override fun initView(savedInstanceState: Bundle?) {

        val shortVideoListBeans =
            intent.getParcelableArrayListExtra<ShortVideoListBean.Data>(SHORT_VIDEO_LIST_BEANS)
        // If an extra is missing, the value falls back to -1, which overrides the field default of
        // 1.
        mPage = intent.getIntExtra(PAGE, -1)
        mPosition = intent.getIntExtra(POSITION, -1)
        mUserId=intent.getIntExtra(USER_ID,-1)
        mShortVideoListBeans.addAll(shortVideoListBeans)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the visible tab reaches
        // the resumed state.
        viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {

            override fun getItem(position: Int): Fragment {
                // Both tabs receive the same list, page, position and user id, and only the tab
                // index differs.
                return HomeSmallVideoFragment.newInstance(
                    position,
                    mShortVideoListBeans as ArrayList<ShortVideoListBean.Data>,
                    mPage, mPosition,mUserId
                )
            }

            override fun getCount(): Int {
                return tabs.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabs[position]
            }
        }
        tablayout.setupWithViewPager(viewPager)
        // Index 1 is the second entry of tabs, so the screen opens on 推荐.
        viewPager.currentItem = 1
    }

    override fun layoutId(): Int {
        return R.layout.activity_short_video_details
    }

    override fun initListener() {
        super.initListener()
        // This view serves as a back button and simply calls onBackPressed.
        h_video_search.setOnClickListener { onBackPressed() }
        small_video_add_iv.setOnClickListener {
            mViewModel.getFaceAuth()
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.realNameStatusBeans.observe(this) {
            parseState(it,
                {
                    // A status of 2 counts as verified, and any other value only shows the prompt
                    // toast.
                    if (it.status == 2)
                        PublishShortVideoActivity.actionStart(this)
                    else
                        "请先实名认证".toast()
                },
                {
                    it.toast()
                }
            )
        }

    }
}
