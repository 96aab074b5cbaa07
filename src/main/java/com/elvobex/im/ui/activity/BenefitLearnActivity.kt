/*
 * Shows a paged list of learning-aid entries with an optional header banner. initView sets up the
 * list, pull-to-refresh and load-more, then asks PublicBenefitViewModel for page 1. createObserver
 * handles each benefitLearnBeans result: it passes the page to the adapter and sets up the banner,
 * or on error it undoes the page step. mPage is the shared page counter. Refresh sets it to 1,
 * load-more raises it before requesting, and a failed later page lowers it again. Tapping an item
 * opens one of two detail screens, chosen by the item's type.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.BenefitLearnAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_benefit_learn.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class BenefitLearnActivity : BaseActivity<PublicBenefitViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, BenefitLearnActivity::class.java))
        }
    }

    private val mBenefitLearnAdapter: BenefitLearnAdapter by lazy { BenefitLearnAdapter() }

    /**
     * Holds the page last requested, not the last one received, because both listeners change it
     * before the response arrives.
     */
    var mPage: Int = 1


    override fun layoutId(): Int = R.layout.activity_benefit_learn

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("公益助学")
        initRecycler()
        mPage = 1
        mViewModel.getBenefitLearn(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.benefitLearnBeans.observe(this, {
            // The first lambda handles a successful result and the second handles an error; both
            // stop the refresh spinner.
            parseState(it, {
                swipeLayout.isRefreshing = false
                // The current mPage and per_page go with the data, so the adapter can tell a first
                // page from an appended one.
                it.data.loadDataResult(
                    mBenefitLearnAdapter,
                    mPage,
                    it.per_page
                )

                val adv = it.adv
                // The banner is hidden when the image is null or empty, and it takes no click
                // listener in that case.
                if (adv.img.isNullOrEmpty()) {
                    ivHead.visibility = View.GONE
                } else {
                    ivHead.visibility = View.VISIBLE
                    ivHead.showNormalImage(adv.img)
                    // The listener is set again on every result, so a click uses the adv from the
                    // latest response.
                    ivHead.setOnClickListener {
                        if (!adv.url.isNullOrEmpty()) {
                            CommonWebActivity.actionStart(this, adv.url)
                        }
                    }
                }
            }, {
                swipeLayout.isRefreshing = false
                // If page 3 fails, mPage goes back to 2, so the next load-more asks for page 3
                // again. A failed page 1 came from initView or refresh, so it has no load-more
                // state to reset.
                if (mPage != 1) {
                    mPage -= 1
                    mBenefitLearnAdapter.loadMoreModule.loadMoreFail()
                }
                it.toast()
            })
        })
    }

    override fun initListener() {
        super.initListener()
        mBenefitLearnAdapter.setNbOnItemClickListener { _, _, position ->
            val data = mBenefitLearnAdapter.getItem(position)
            // Type 1 opens the student donation screen, and any other type opens the general
            // donation screen, both with the item id.
            if (data .type == 1){
                StuDonationDetailsActivity.actionStart(this, data.id)
            }else{
                DonationDetailsActivity.actionStart(this,data.id)
            }
        }
    }


    private fun initRecycler() {
        rvBenefitLearn.init(LinearLayoutManager(this), mBenefitLearnAdapter)

        //设置刷新监听事件
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getBenefitLearn(mPage)
        }

        //设置上拉加载更多
        mBenefitLearnAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getBenefitLearn(mPage)
        }

        mBenefitLearnAdapter.loadMoreModule.run {
            // The load-more listener fires on its own when the list nears its end, so it needs no
            // tap.
            isAutoLoadMore = true //设置自动加载
        }
    }

}
