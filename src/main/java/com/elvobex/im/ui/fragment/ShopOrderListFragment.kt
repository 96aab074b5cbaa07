/*
 * Shows a paged list of shop orders filtered by a type taken from the fragment arguments, and
 * sends taps on orders to detail, payment, comment or after-sale screens. initView reads the tab
 * index, maps index 4 to type -1, then sets up the recycler. onResume, pull-to-refresh and
 * load-more all request pages through the view model with mPage and mType. Observers in
 * createObserver handle the results for the list, confirm receipt, cancel and delete. The click
 * handlers set mOrderId and mCurPosition so those observers know which order or row a result
 * belongs to.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.RechargeOrderDetailsActivity
import com.elvobex.im.ui.activity.ShopAfterSaleDetailsActivity
import com.elvobex.im.ui.activity.ShopApplyAfterSaleActivity
import com.elvobex.im.ui.activity.ShopIssueCommentActivity
import com.elvobex.im.ui.activity.ShopObligationDetailsActivity
import com.elvobex.im.ui.activity.ShopOrderDetailsActivity
import com.elvobex.im.ui.activity.ShopWaitReceivingActivity
import com.elvobex.im.ui.activity.ConfirmReceiptResultActivity
import com.elvobex.im.ui.adapter.ShopOrderAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.fragment_shop_order_list.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

/**
 * 描述：店铺订单列表
 */
class ShopOrderListFragment : BaseFragment<ShopViewModel>() {

    /**
     * Id of the order whose child view was last clicked; the confirm-receipt observer opens the
     * result screen with it.
     */
    internal var mOrderId = 0
    /**
     * Order type sent with every list request; it is the argument index, except that 4 becomes -1.
     */
    internal var mType = 0
    /**
     * Row last long-pressed; the delete-success observer removes the row at this index.
     */
    internal var mCurPosition = 0
    internal val mShopOrderAdapter: ShopOrderAdapter by lazy(ShopOrderListFragmentMShopOrderAdapterClosure2)
    /**
     * Page number of the latest list request, starting at 1; onResume, refresh and a successful
     * cancel reset it, and load-more raises it.
     */
    internal var mPage = 1

    companion object {
        private const val INDEX = "index"

        /**
         * The index goes into the arguments bundle; initView reads it back and falls back to 0
         * when arguments are null.
         */
        fun newInstance(index: Int): ShopOrderListFragment {
            val fragment = ShopOrderListFragment()
            val bundle = Bundle()
            bundle.putInt(INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId() = R.layout.fragment_shop_order_list

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mType = arguments?.getInt(INDEX) ?: 0
        //第4个标签对应类型 -1
        if (mType == 4) mType = -1
        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, so the list is fetched again after returning from any
        // screen this fragment opens.
        mPage = 1
        mViewModel.getShopOrderList(mPage, mType)
    }

    /**
     * Left empty because loading happens in onResume instead.
     */
    override fun lazyLoadData() {

    }

    override fun createObserver() {
        mViewModel.shopOrderListBeans.observe(this) {
            parseState(it, {
                swipeLayout.isRefreshing = false
                // Hands the page data, the current page number and the response's per_page to
                // loadDataResult along with the adapter.
                loadDataResult(it.data, mShopOrderAdapter, mPage, it.per_page)
            }, {
                swipeLayout.isRefreshing = false
                // Only a failed later page is rolled back. For example, if page 3 fails, mPage
                // returns to 2 and the next load-more asks for 3 again; a page-1 failure leaves it
                // at 1.
                if (mPage != 1) {
                    mPage--
                    mShopOrderAdapter.loadMoreModule.loadMoreFail()
                }
                toast(it)
            })
        }
        mViewModel.takeShopOrderResult.observe(this) {
            parseState(it, {
                toast("确认收货成功")
                ConfirmReceiptResultActivity.actionStart(mActivity, mOrderId)
            }, {
                toast(it)
            })
        }

        mViewModel.cancelOrderBeans.observe(this) {
            parseState(it, {
                // Only status 200 reloads from page 1; 201 shows a failure toast, and any other
                // status does nothing.
                when (it.status) {
                    200 -> {
                        toast("取消成功")
                        mPage = 1
                        mViewModel.getShopOrderList(mPage, mType)
                    }
                    201 -> {
                        toast("取消订单失败")
                    }
                }
            }, {
                toast(it)
            })
        }

        mViewModel.delOrderRecordResult.observe(this) {
            parseState(it, {
                toast("删除成功")
                // Removes only the row at mCurPosition instead of reloading the list.
                mShopOrderAdapter.removeAt(mCurPosition)
            }, {
                toast(it)
            })
        }
    }

    override fun showLoading(message: String) {
        // The message argument is ignored; the shared loading dialog is shown.
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        mShopOrderAdapter.setNbOnItemClickListener { _, _, p ->
            val data = mShopOrderAdapter.getItem(p)
            // Type 3 opens ShopOrderDetailsActivity with mode 1, while 4, -2 and 0 open it with
            // mode 2; any unlisted type does nothing.
            when (data.leixing.type) {
                1 -> ShopObligationDetailsActivity.actionStart(mActivity, data.id)
                2 -> ShopWaitReceivingActivity.actionStart(mActivity, data.id)
                3 -> ShopOrderDetailsActivity.actionStart(mActivity, 1, data.id)
                -1 -> ShopAfterSaleDetailsActivity.actionStart(mActivity, data.id)
                4 -> ShopOrderDetailsActivity.actionStart(mActivity, 2, data.id)
                -2 -> ShopOrderDetailsActivity.actionStart(mActivity, 2, data.id)
                0 -> ShopOrderDetailsActivity.actionStart(mActivity, 2, data.id)
            }
        }
        mShopOrderAdapter.setNbOnItemChildClickListener { _, v, p ->
            val data = mShopOrderAdapter.getItem(p)
            // Set before branching on the view, so a later confirm-receipt result refers to this
            // order.
            mOrderId = data.id
            when (v.id) {
                R.id.tvSettlement -> {
                    // Type 1 opens payment with the title, pay_price and the value 10; 2 asks
                    // before confirming receipt; 3 opens commenting; -1 opens after-sale details.
                    when (data.leixing.type) {
                        1 -> {
                            RechargeOrderDetailsActivity.actionStart(
                                mActivity, data.id, "商品订单", data.pay_price, 10
                            )
                        }
                        2 -> {
                            //确认收货
                            showMessageDialog(
                                message = "是否确认收货？",
                                negativeButtonText = "取消",
                                positiveAction = ShopOrderListFragmentInitListenerClosure2x2(this, data)
                            )
                        }
                        3 -> {
                            ShopIssueCommentActivity.actionStart(mActivity, data.id)
                        }
                        -1 -> ShopAfterSaleDetailsActivity.actionStart(mActivity, data.id)
                    }
                }
                R.id.tvCancel -> {
                    // Type 1 asks before cancelling and 2 opens an after-sale application; other
                    // types ignore this button.
                    when (data.leixing.type) {
                        1 -> {
                            //是否取消订单
                            showMessageDialog(
                                message = "是否取消订单?",
                                negativeButtonText = "取消",
                                positiveAction = ShopOrderListFragmentInitListenerClosure2x1(this, data)
                            )
                        }
                        2 -> {
                            ShopApplyAfterSaleActivity.actionStart(mActivity, data.id)
                        }
                    }
                }
            }
        }
        mShopOrderAdapter.setOnItemLongClickListener { _, _, p ->
            val data = mShopOrderAdapter.getItem(p)
            mCurPosition = p
            showMessageDialog(
                message = "是否删除该订单记录？",
                negativeButtonText = "取消",
                positiveAction = ShopOrderListFragmentInitListenerClosure3x1(this, data)
            )
            // Returning true consumes the long press so it is not also handled as a click.
            true
        }
    }

    private fun initRecycler() {
        init(rvOrder, LinearLayoutManager(mActivity), mShopOrderAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getShopOrderList(mPage, mType)
        }
        mShopOrderAdapter.loadMoreModule.setOnLoadMoreListener {
            // Raised before the request; the failure observer lowers it again when the page is not
            // 1.
            mPage++
            mViewModel.getShopOrderList(mPage, mType)
        }
        // The next page loads on its own when the list end is reached.
        mShopOrderAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
