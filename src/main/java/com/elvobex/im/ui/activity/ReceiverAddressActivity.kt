package com.elvobex.im.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopAddressAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_receiver_address.*
import kotlinx.android.synthetic.main.layout_empty.view.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemChildClickListener
import unnamed.showMessageDialog
import unnamed.showNormalImage
import unnamed.toast

/**
 * @des 收货地址界面
 */
class ReceiverAddressActivity : BaseActivity<ShopViewModel>() {

    private var mType = 0
    private val mShopAddressAdapter by lazy { ShopAddressAdapter() }
    /**
     * Current page of the address list. It is reset to 1 on resume and on pull-to-refresh, and
     * raised by load-more. A failed later page steps it back, so the next load-more asks for the
     * same page again: if page 3 fails, mPage returns to 2 and the retry requests 3.
     */
    private var mPage = 1
    /**
     * Index of the last clicked row. The set-default and delete result observers both act on this
     * index, so it is set on every click before any request is sent.
     */
    private var mCurPosition = 0
    /**
     * Inflated once in initView and reused whenever the list has no items.
     */
    private lateinit var mEmptyView: View

    override fun layoutId(): Int {
        return R.layout.activity_receiver_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("收货地址")
        // Only the value 2 changes behaviour: tapping a row then returns that address to the
        // caller instead of doing nothing.
        mType = intent.getIntExtra(TYPE, 0)
        initRecycler()
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
        mEmptyView.ivEmpty.showNormalImage(R.drawable.ic_shop_address_empty)
        mEmptyView.tvEmpty.text = "暂无收货地址"
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page every time the screen comes back to the foreground, for
        // example after returning from the edit screen, so new or edited addresses appear; this is
        // also the initial load.
        mPage = 1
        mViewModel.getShopAddressList(mPage)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.shopAddressListBeans.observe(this) {
            parseState(it, { shopAddressList ->
                swipeLayout.isRefreshing = false
                // The helper gets the current page, the server's per_page and the empty view so it
                // can handle first-page replacement, appending and the empty case.
                shopAddressList.data.loadDataResult(mShopAddressAdapter, mPage, shopAddressList.per_page, mEmptyView)
            }, { msg ->
                swipeLayout.isRefreshing = false
                // A failed first page only stops the refresh spinner; later pages also roll the
                // page back and mark load-more as failed.
                if (mPage != 1) {
                    mPage--
                    mShopAddressAdapter.loadMoreModule.loadMoreFail()
                }
                msg.toast()
            })
        }
        mViewModel.setDefaultAddressResult.observe(this) {
            parseState(it, {
                "设置成功".toast()
                // Clears every local default flag and then marks the clicked row, so the list
                // matches the server without a reload.
                for (data in mShopAddressAdapter.data) {
                    data.is_default = 0
                }
                mShopAddressAdapter.data[mCurPosition].is_default = 1
                mShopAddressAdapter.notifyDataSetChanged()
            }, { msg ->
                msg.toast()
            })
        }
        mViewModel.delShopAddressResult.observe(this) {
            parseState(it, {
                "删除成功".toast()
                mShopAddressAdapter.removeAt(mCurPosition)
                // Removing the last remaining row would leave a blank list, so the empty view is
                // set explicitly.
                if (mShopAddressAdapter.data.isEmpty()) mShopAddressAdapter.setEmptyView(mEmptyView)
            }, { msg ->
                msg.toast()
            })
        }
    }

    override fun initListener() {
        super.initListener()
        tvCreateAddress.setOnClickListener {
            ReceiverAddressEditActivity.actionStart(this, 1)
        }
        mShopAddressAdapter.setNbOnItemChildClickListener { _, itemView, idx ->
            val item = mShopAddressAdapter.getItem(idx)
            mCurPosition = idx
            when (itemView.id) {
                R.id.clMain -> {
                    // Selection mode: the tapped address goes back under the "data" extra with
                    // RESULT_OK, and the screen closes.
                    if (mType == 2) {
                        // 选择
                        val intent = Intent()
                        intent.putExtra("data", item)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                R.id.ivEdit -> {
                    ReceiverAddressEditActivity.actionStart(this, 2, item)
                }
                R.id.tvCommon -> {
                    mViewModel.setDefaultAddress(item.id)
                }
                R.id.tvDel -> {
                    // Deletion is requested only after the user confirms in the dialog.
                    showMessageDialog(
                        message = "是否删除该地址？",
                        negativeButtonText = "取消",
                        positiveAction = {
                            mViewModel.delShopAddress(item.id)
                        }
                    )
                }
            }
        }
    }

    private fun initRecycler() {
        rvAddress.init(LinearLayoutManager(this), mShopAddressAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getShopAddressList(mPage)
        }
        mShopAddressAdapter.loadMoreModule.setOnLoadMoreListener {
            // 加载更多
            mPage++
            mViewModel.getShopAddressList(mPage)
        }
        // Lets the adapter trigger the load-more listener by itself when the end of the list is
        // reached.
        mShopAddressAdapter.loadMoreModule.isAutoLoadMore = true
    }

    companion object {
        private const val TYPE = "type"

        /**
         * Plain launch; with a type other than 2, rows cannot be picked.
         */
        fun actionStart(context: Context, type: Int) {
            val intent = Intent(context, ReceiverAddressActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }

        /**
         * Use this with type 2 to receive the chosen address in onActivityResult under
         * requestCode.
         */
        fun actionStartForResult(activity: Activity, requestCode: Int, type: Int) {
            val intent = Intent(activity, ReceiverAddressActivity::class.java)
            intent.putExtra(TYPE, type)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
