/*
 * Lets the user type a query, search customer-service users through CSCalligraphyViewModel and
 * open a result's details. The search tap trims the input and calls searchCSUser. The
 * searchCSUserBeans observer fills the adapter. A tap on a row passes that row's id and vote_id to
 * PersonalDetailsActivity.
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
import com.elvobex.im.ui.adapter.SearchCSUserAdapter
import com.elvobex.im.viewmodel.CSCalligraphyViewModel
import com.xuexiang.xui.utils.KeyboardUtils
import kotlinx.android.synthetic.main.activity_search_c_s_user.*
import unnamed.init
import unnamed.toast

class SearchCSUserActivity: BaseActivity<CSCalligraphyViewModel>() {

    companion object {

        fun actionStart(context: Context) {
            val intent = Intent(context, SearchCSUserActivity::class.java)
            context.startActivity(intent)

        }
    }

    private var content = ""
    /**
     * Created lazily so the adapter exists both when initView attaches it to the list and when the
     * observer fills it.
     */
    private val mAdapter: SearchCSUserAdapter by lazy { SearchCSUserAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        KeyboardUtils.showSoftInput(et_search)
        iv_back.setOnClickListener {
            finish()
        }
        rv_list.init(
                LinearLayoutManager(this),
                mAdapter)

        tv_sraech.setOnClickListener {
            KeyboardUtils.hideSoftInput(et_search)
            // The trimmed text is kept in content; a query of only spaces becomes empty and is
            // rejected with a toast before any request is made.
            content = et_search.text.toString().trim()
            if (content.isEmpty()) {
                "搜索内容为空".toast()
                return@setOnClickListener
            }
            mViewModel.searchCSUser(content)
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position]
            PersonalDetailsActivity.actionStart(this, data.id, data.vote_id)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.searchCSUserBeans.observe(this, {
            parseState(it, {
                // setList replaces earlier results, and the empty layout is set only when the new
                // result has no rows or is null.
                mAdapter.setList(it.data)
                if (it.data.isNullOrEmpty()) {
                    mAdapter.setEmptyView(R.layout.layout_empty)
                }
            }, {
                it.toast()
            })
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_search_c_s_user
    }
}
