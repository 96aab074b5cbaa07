/*
 * Drives a shop search screen that keeps past search terms in a LitePal table and shows
 * recommended goods below them. On start it loads the stored terms into mRecords and the tag flow
 * layout, then asks the view model for page 1 of recommendations, whose result arrives through
 * createObserver. Submitting a term stores it once per distinct text, refreshes the tags and opens
 * the goods list with that term. Tapping a tag only copies its text into the search box. The
 * delete icon clears the table, mRecords and the tags together so their positions stay aligned.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ShopSearchRecordBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.FlowShopRecordAdapter
import com.elvobex.im.ui.adapter.ShopCommendGoodsAdapter
import com.elvobex.im.viewmodel.ShopViewModel
import com.xuexiang.xui.utils.KeyboardUtils
import kotlinx.android.synthetic.main.activity_shop_home_search.*
import org.litepal.LitePal
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

class ShopHomeSearchActivity : BaseActivity<ShopViewModel>() {

    private val mFlowShopRecordAdapter: FlowShopRecordAdapter by lazy {
        FlowShopRecordAdapter(this)
    }

    private val mShopCommendGoodsAdapter: ShopCommendGoodsAdapter by lazy {
        ShopCommendGoodsAdapter()
    }

    /**
     * Holds the stored records in the same order as the tags, because tag click positions index
     * into it; change it only together with the tag adapter.
     */
    internal val mRecords = mutableListOf<ShopSearchRecordBean>()

    private var mContent = ""

    override fun layoutId(): Int = R.layout.activity_shop_home_search

    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.hideSoftInput(etSearch)
        initFlowLayout()
        rvHotSearch.init(LinearLayoutManager(this), mShopCommendGoodsAdapter)

        rvHotSearch.isNestedScrollingEnabled = false

        // Requests the first page; the list is filled later, when shopRecommendListBeans emits a
        // success that createObserver handles.
        mViewModel.getShopRecommendList(1)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.shopRecommendListBeans.observe(this) { resultState ->
            parseState(resultState, {
                // Replaces the adapter's list with this page's data instead of appending to it.
                mShopCommendGoodsAdapter.setList(it.data)
            }, {
                toast(it)
            })
        }
    }

    override fun initListener() {
        super.initListener()

        tvSearch.setOnClickListener {
            KeyboardUtils.hideSoftInput(etSearch)
            mContent = etSearch.text.toString().trim()
            if (mContent.isEmpty()) toast("请输入搜索内容")
            else {
                val records = LitePal.findAll(ShopSearchRecordBean::class.java)
                // Compares the trimmed text against every stored name exactly, so a repeated term
                // is neither saved nor tagged again; searching "tea" twice leaves one "tea" tag.
                val isExist = records.isNotEmpty() && records.any { mContent == it.name }
                if (!isExist) {
                    val shopSearchRecordBean = ShopSearchRecordBean(mContent)
                    shopSearchRecordBean.save()
                    mRecords.add(shopSearchRecordBean)
                    mFlowShopRecordAdapter.clearAndAddTags(mRecords)
                }
                // Runs for every non-empty term, whether or not the term was new.
                ShopGoodsListActivity.actionStart(this, 0, 2, "", 0, mContent)
            }
        }

        ivBack.setOnClickListener {
            onBackPressed()
        }

        ivDelete.setOnClickListener {
            showMessageDialog(message = "是否删除记录？", negativeButtonText = "取消", positiveAction = {
                if (mRecords.isNotEmpty()) {
                    LitePal.deleteAll(ShopSearchRecordBean::class.java)
                    mRecords.clear()
                    mFlowShopRecordAdapter.clearData()
                }
                toast("记录删除成功")
            })
        }

        mShopCommendGoodsAdapter.setNbOnItemClickListener { _, _, position ->
            val item = mShopCommendGoodsAdapter.getItem(position)
            ShopDetailsActivity.actionStart(this, item.id)
        }
    }

    private fun initFlowLayout() {
        ftlRecord.adapter = mFlowShopRecordAdapter
        ftlRecord.setOnTagClickListener { _, _, position ->
            mContent = mRecords[position].name
            etSearch.setText(mContent)
        }
        val records = LitePal.findAll(ShopSearchRecordBean::class.java)
        // On an empty table nothing is added, and the tag adapter receives the empty list.
        if (records.isNotEmpty()) {
            mRecords.addAll(records)
        }
        mFlowShopRecordAdapter.addTags(mRecords)
    }

    companion object {
        fun actionStart(context: Context) {
            val starter = Intent(context, ShopHomeSearchActivity::class.java)
            context.startActivity(starter)
        }
    }
}
