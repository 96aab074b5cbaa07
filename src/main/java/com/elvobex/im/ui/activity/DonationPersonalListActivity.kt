/*
 * Shows a paged list of donation records for the id passed in the launching intent, with
 * pull-to-refresh and automatic load-more. initView reads the id, sets up the list and asks
 * PublicBenefitViewModel for page 1. createObserver handles each result on
 * donationPersonalListBeans. mPage is shared by the refresh listener, the load-more listener and
 * the observer: refresh resets it to 1, load-more raises it before requesting, and a failed later
 * page lowers it again so the next load-more retries that page.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.DonationPersonalAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_donation_personal_list.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

class DonationPersonalListActivity : BaseActivity<PublicBenefitViewModel>() {

    companion object {
        private const val ID = "id"

        /**
         * The id is stored as an intent extra; if it is missing, initView falls back to 0.
         */
        fun actionStart(context: Context,id:Int) {
            val intent = Intent(context, DonationPersonalListActivity::class.java)
            intent.putExtra(ID,id)
            context.startActivity(intent)
        }
    }

    private var mId = 0

    private val mDonationPersonalAdapter: DonationPersonalAdapter by lazy { DonationPersonalAdapter() }

    private var mPage = 1

    override fun layoutId() = R.layout.activity_donation_personal_list

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("捐款列表")
        mId = intent.getIntExtra(ID,0)
        initRecycler()
        mPage = 1
        mViewModel.getDonationPersonal(mPage,mId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.donationPersonalListBeans.observe(this) {
            parseState(it, {
                swipeLayout.isRefreshing = false
                // loadDataResult gets the adapter, the current mPage and the response's per_page,
                // so mPage must still be the page this result answers.
                loadDataResult(it.data,mDonationPersonalAdapter,mPage,it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // A failed first page keeps mPage at 1 and only shows the toast; a failed page 3
                // sets mPage back to 2 and marks load-more as failed.
                if (mPage != 1) {
                    mPage--
                    mDonationPersonalAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
    }

    private fun initRecycler() {
        rvDonationPersonal.init(LinearLayoutManager(this),mDonationPersonalAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getDonationPersonal(mPage,mId)
        }
        mDonationPersonalAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getDonationPersonal(mPage,mId)
        }
        mDonationPersonalAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
