/*
 * Shows a paged list of public lectures, built the same way as the learning list but with no
 * banner. initView sets up the list, refresh and load-more, then requests page 1 through
 * getBenefitLectureAll. The observer sends each page to the adapter, or on error rolls mPage back
 * and reports load-more failure. A tapped item is copied into an Article and handed to
 * BenefitLectureDetailsActivity.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.BenefitInheritBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.BenefitLectureAllAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_benefit_lecture_all.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class BenefitLectureAllActivity : BaseActivity<PublicBenefitViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, BenefitLectureAllActivity::class.java))
        }
    }

    private val mBenefitLectureAllAdapter: BenefitLectureAllAdapter by lazy { BenefitLectureAllAdapter() }

    /**
     * Set to 1 by refresh, raised by load-more before each request, and lowered again when a later
     * page fails.
     */
    var mPage: Int = 1


    override fun layoutId(): Int = R.layout.activity_benefit_lecture_all

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("公益讲座")
        initRecycler()
        mPage = 1
        mViewModel.getBenefitLectureAll(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.benefitLectureAllBeans.observe(this, {
            parseState(it, {
                swipeLayout.isRefreshing = false
                it.data.loadDataResult(
                    mBenefitLectureAllAdapter,
                    mPage,
                    it.per_page
                )
            }, {
                swipeLayout.isRefreshing = false
                // Only a failed page above 1 is rolled back, so a retry requests that same page
                // again.
                if (mPage != 1) {
                    mPage -= 1
                    mBenefitLectureAllAdapter.loadMoreModule.loadMoreFail()
                }
                it.toast()
            })
        })
    }

    override fun initListener() {
        super.initListener()
        mBenefitLectureAllAdapter.setNbOnItemClickListener { _, _, position ->
            val data = mBenefitLectureAllAdapter.getItem(position)
            // The lecture details screen takes an Article, so only title, video, cover and intro
            // are copied from the list item. The other Article fields keep whatever defaults its
            // no-argument constructor gives them.
            val article=BenefitInheritBean.Data.Article()
            article.title=data.title
            article.video=data.video
            article.cover=data.cover
            article.intro=data.intro
            BenefitLectureDetailsActivity.actionStart(this,article)
        }
    }


    private fun initRecycler() {
        rvBenefitLecture.init(LinearLayoutManager(this), mBenefitLectureAllAdapter)

        //设置刷新监听事件
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getBenefitLectureAll(mPage)
        }

        //设置上拉加载更多
        mBenefitLectureAllAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getBenefitLectureAll(mPage)
        }

        // With auto load enabled, reaching the end of the list triggers the load-more listener,
        // which requests the next page.
        mBenefitLectureAllAdapter.loadMoreModule.run {
            isAutoLoadMore = true //设置自动加载
        }
    }

}
