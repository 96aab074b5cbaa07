/*
 * Shows a law-education screen with a header recommendation, a list of category rows and a footer
 * list, all filled from the one request made in initView and observed in createObserver. Tapping a
 * row's refresh control spins that row's icon and asks for a random item for its category. The
 * reply replaces that row. mContentPosition and mIvRotate carry the tapped row from the click to
 * the reply, and a later tap overwrites them.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.PLEBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.PLEFooterAdapter
import com.elvobex.im.ui.adapter.PLEducationAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_popularize_law_education.*
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

/**  普法教育页面 **/
class PopularizeLawEducationActivity :
    BaseActivity<EducationViewModel>() {

    private val mPLEducationAdapter by lazy { PLEducationAdapter() }
    private val mPLEFooterAdapter by lazy { PLEFooterAdapter() }
    /**
     * Row index of the last tapped child view. The random-data observer writes the reply at this
     * index, so if another row is tapped first, the reply lands in the newer row.
     */
    private var mContentPosition = 0
    private lateinit var mRotateAnim: Animation
    /**
     * Icon spinning during a refresh, kept so both the success and the error path can stop it.
     */
    private var mIvRotate: ImageView? = null
    /**
     * Header recommendation from the last response, so the header click can open its link. It is
     * null until loaded, and then a null link is passed on.
     */
    private var mTopTuijian: PLEBean.TopTuijian? = null

    override fun layoutId() = R.layout.activity_popularize_law_education

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("普法教育")
        // Loaded once and reused by every refresh tap.
        mRotateAnim = AnimationUtils.loadAnimation(this, R.anim.anim_education_rotate)
        init(rvPLE, LinearLayoutManager(this), mPLEducationAdapter)
        rvPLE.isNestedScrollingEnabled = false
        init(rvPLEFooter, LinearLayoutManager(this), mPLEFooterAdapter)
        rvPLEFooter.isNestedScrollingEnabled = false
        // This single request fills the header, the category rows and the footer through the
        // pLEBeans observer.
        mViewModel.getPopularize()
    }


    override fun initListener() {
        super.initListener()
        mPLEducationAdapter.setNbOnItemChildClickListener { _, view, position ->
            mContentPosition = position
            val item = mPLEducationAdapter.getItem(position)
            when (view.id) {
                R.id.tvRefresh -> {
                    //刷新
                    mIvRotate = mPLEducationAdapter.getViewByPosition(
                        mContentPosition,
                        R.id.ivRotate
                    ) as ImageView
                    mIvRotate?.startAnimation(mRotateAnim)
                    // The row's cid picks the category, and the reply arrives through
                    // pufaRandomDatas.
                    mViewModel.getPufaRandomData(item.cid)
                }
                R.id.tvMore -> {
                    //更多
                    PLEMoreActivity.actionStart(this, item)
                }
            }
        }
        // Opens the current header recommendation's link in the web screen.
        llEducationHead.setOnClickListener {
            //首页推荐
            CommonWebActivity.actionStart(this, mTopTuijian?.link_url)
        }
        mPLEFooterAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mPLEFooterAdapter.getItem(position)
            //底部推荐列表
            CommonWebActivity.actionStart(this, item.link_url)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.pLEBeans.observe(this) { resultState ->
            parseState(resultState, { response: PLEBean ->
                mTopTuijian = response.top_tuijian
                tvHeadTitle.text = mTopTuijian?.name
                ivHeadCover.showNormalImage(mTopTuijian?.cover)
                val tuijianList = response.tuijianList
                // A null or empty list leaves the adapter's current rows in place rather than
                // clearing them.
                if (!tuijianList.isNullOrEmpty()) {
                    mPLEducationAdapter.setList(tuijianList)
                }
                val bottom_tuijian = response.bottom_tuijian
                if (!bottom_tuijian.isNullOrEmpty()) {
                    //有底部推荐
                    mPLEFooterAdapter.setList(bottom_tuijian)
                }
            }, { errorMsg ->
                toast(errorMsg)
            })
        }
        // Both outcomes stop the spinning icon so it never keeps rotating after the request ends.
        mViewModel.pufaRandomDatas.observe(this) { pufaRandomData ->
            parseState(
                pufaRandomData,
                { t: PLEBean.Tuijian ->
                    mIvRotate?.clearAnimation()
                    // Only the remembered row is replaced; for example, tapping refresh on row 2
                    // puts the new item at index 2.
                    mPLEducationAdapter.setData(mContentPosition, t)
                },
                { msg ->
                    mIvRotate?.clearAnimation()
                    toast(msg)
                })
        }
    }

    companion object {
        /**
         * Starts this screen with no extras, because it loads everything itself.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, PopularizeLawEducationActivity::class.java))
        }
    }


}
