/*
 * Lets the user pick goods from a paged list with pull-to-refresh and hands the picked ids back to
 * the caller. The view model loads one page at a time by number, and the observer passes each
 * result to loadDataResult with the current page and page size. A failed load-more rolls the page
 * counter back so the next attempt asks for the same page. Tapping a row toggles its selection
 * flag, and the save action joins the selected ids with commas and finishes with RESULT_OK.
 */
package com.elvobex.im.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.LiveSelectedRvAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_select_shop.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

class SelectShopActivity : BaseActivity<ShopViewModel>() {

    /**
     * Page last requested: set to 1 on start and on refresh, raised before each load-more, and
     * lowered again if that load fails.
     */
    var mPage = 1

    companion object{
        /**
         * The caller gets the result in onActivityResult under requestId, with the ids in the
         * "goods_id" extra.
         */
        fun actionStartForResult(activity: Activity, requestId: Int){
            activity.startActivityForResult(Intent(activity, SelectShopActivity::class.java), requestId)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_select_shop
    }


    override fun initView(savedInstanceState: Bundle?) {
        title = "选择商品"
        initRecycler()
        mPage = 1
        mViewModel.getGoodsLiveAddList(mPage)
    }

    override fun initListener() {
        super.initListener()
        mLiveSelectedRvAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mLiveSelectedRvAdapter.data[position]
            // Selection is stored on the data item itself, which is what the save action later
            // reads.
            data.isSelected = !data.isSelected
            mLiveSelectedRvAdapter.notifyDataSetChanged()
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.goodsAddBeans.observe(this){
            parseState(it,
                    {
                        swipeLayout.isRefreshing = false
                        loadDataResult(it.data, mLiveSelectedRvAdapter, mPage, it.per_page)
                    },
                    {
                        swipeLayout.isRefreshing = false
                        // Only a failed load-more (page above 1) is undone; after a failed first
                        // page or refresh, mPage stays at 1.
                        if (mPage != 1) {
                            mPage--
                            mLiveSelectedRvAdapter.loadMoreModule.loadMoreFail()
                        }
                        toast(it)
                    }
            )
        }
    }

    /**
     * Lazy, so initRecycler and initListener share one adapter instance whichever touches it
     * first.
     */
    internal val mLiveSelectedRvAdapter : LiveSelectedRvAdapter by lazy {
        LiveSelectedRvAdapter()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        menu.findItem(R.id.action_save).title = "完成"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save){
            val builder = StringBuilder()
            mLiveSelectedRvAdapter.data.forEach {
                if (it.isSelected) {
                    // A comma goes only between ids: with items 3 and 7 selected the result is
                    // "3,7"; with none selected it is an empty string.
                    if (builder.isEmpty()) {
                        builder.append(it.id)
                    } else {
                        builder.append(",").append(it.id)
                    }
                }
            }
            val intent = Intent().apply {
                    putExtra("goods_id", builder.toString())
            }
            toast("保存成功")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Every menu item is reported as handled, not only save.
        return true
    }

    private fun initRecycler() {
        val mRecyclerView = findViewById<RecyclerView>(R.id.rvSelectGoods)
        mRecyclerView.init(LinearLayoutManager(this),
                mLiveSelectedRvAdapter)
        swipeLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.getGoodsLiveAddList(mPage)
        }
        mLiveSelectedRvAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getGoodsLiveAddList(mPage)
        }
        mLiveSelectedRvAdapter.loadMoreModule.isAutoLoadMore = true
    }
}
