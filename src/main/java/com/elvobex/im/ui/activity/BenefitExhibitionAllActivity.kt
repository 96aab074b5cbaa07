/*
 * Shows the full paged list of public-welfare exhibitions and opens each entry's url in a web page
 * when tapped. initView and pull-to-refresh request page 1, and load-more increments mPage first.
 * The shared observer feeds every response and the current mPage to loadDataResult, and on a
 * failed later page it steps mPage back.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.BenefitInheritAllBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.BenefitInheritAllAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_benefit_exhibition_all.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 公益展览 全部
 */
class BenefitExhibitionAllActivity : BaseActivity<PublicBenefitViewModel>() {
    val mBenefitInheritAllAdapter: BenefitInheritAllAdapter by lazy { BenefitInheritAllAdapter() }
    /**
     * Holds the page of the latest request, which the observer reads when its response arrives.
     */
    var mPage = 1 // 第几页

    override fun layoutId() = R.layout.activity_benefit_exhibition_all

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("公益展览")
        initRecycler()
        mPage = 1
        mViewModel.getBenefitExhibitionAll(mPage)

    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }


    override fun createObserver() {

        mViewModel.benefitInheritAllBeans.observe(this, {
            parseState(it, { yourData ->
                swipeLayout.isRefreshing = false
                // mPage decides how loadDataResult treats the page, and per_page comes from the
                // response's own page size.
                loadDataResult(yourData.data, mBenefitInheritAllAdapter, mPage, yourData.per_page)
            }, { errorMessage ->
                swipeLayout.isRefreshing = false
                // For example, a failed page 4 sets mPage back to 3 and marks load-more failed, so
                // the next load-more asks for page 4 again. A failed refresh of page 1 only
                // toasts.
                if (mPage != 1) {
                    mPage--
                    mBenefitInheritAllAdapter.loadMoreModule.loadMoreFail()
                }
                toast(errorMessage)
            })
        })

    }

    override fun initListener() {
        super.initListener()
        // The item is cast to BenefitInheritAllBean.Data, the type this adapter's list holds, to
        // read its url.
        mBenefitInheritAllAdapter.setNbOnItemClickListener { adapter, view, position ->
            val dataBean =
                mBenefitInheritAllAdapter.getItem(position) as BenefitInheritAllBean.Data
            //点击打开对应的网页
            CommonWebActivity.actionStart(this, dataBean.url)
        }
    }


    private fun initRecycler() {
        rvBenefitInheritAll.init(
            LinearLayoutManager(this),
            mBenefitInheritAllAdapter
        )
        // 下拉刷新
        swipeLayout.setOnRefreshListener {
            // Refresh starts paging over, so the next load-more asks for page 2.
            mPage = 1
            mViewModel.getBenefitExhibitionAll(mPage)

        }
        mBenefitInheritAllAdapter.run {
            // 上拉加载更多
            loadMoreModule.setOnLoadMoreListener {
                mPage++
                mViewModel.getBenefitExhibitionAll(mPage)

            }
            loadMoreModule.isAutoLoadMore = true
        }
    }


    companion object {
        /**
         * Needs no extras, because the list is not filtered by any argument.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, BenefitExhibitionAllActivity::class.java)
            context.startActivity(intent)
        }
    }
}
