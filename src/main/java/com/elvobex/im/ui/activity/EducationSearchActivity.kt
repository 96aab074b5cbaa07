/*
 * Searches education content by keyword and shows the paged results, with tapping a result opening
 * its details. Tapping the search button trims the input, stores it in content, resets mPage and
 * calls searchEduData. Load-more reuses the stored content rather than the text field, so later
 * pages follow the query that was submitted even if the field has since been edited. Results come
 * back through the educationSearchBeans observer, which adds the page to the adapter or, on
 * failure, rolls mPage back.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.EducationSearchAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import com.xuexiang.xui.utils.KeyboardUtils
import kotlinx.android.synthetic.main.activity_education_search.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

/**
 * description ：搜索教育内容
 */
class EducationSearchActivity : BaseActivity<EducationViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, EducationSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    internal val mEducationSearchAdapter: EducationSearchAdapter by lazy { EducationSearchAdapter() }
    internal var mPage = 1
    private var content = ""
    override fun initView(savedInstanceState: Bundle?) {

        // The keyboard opens on entry so the user can type a query at once.
        KeyboardUtils.showSoftInput(et_search)
        iv_back.setOnClickListener { finish() }
        rv_list.init(LinearLayoutManager(this), mEducationSearchAdapter)

        // Input that is empty after trimming gets a toast and no request. By then mPage has
        // already been reset and content overwritten.
        tv_sraech.setOnClickListener {
            KeyboardUtils.hideSoftInput(et_search);
            mPage = 1
            content = et_search.text.toString().trim()
            if (content.isEmpty()) {
                "搜索内容为空".toast()
            } else {
                mViewModel.searchEduData(mPage, content)
            }
        }

        //加载更多
        mEducationSearchAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request and lowered in createObserver if it fails.
            mPage++
            mViewModel.searchEduData(mPage, content)
        }
        mEducationSearchAdapter.loadMoreModule.isAutoLoadMore = true
        // Opens the details screen for the tapped result, keyed by its id.
        mEducationSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mEducationSearchAdapter.getItem(position)
            EducationDetailsActivity.actionStart(this, bean.id)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int = R.layout.activity_education_search

    override fun createObserver() {
        mViewModel.educationSearchBeans.observe(this, Observer { resultState ->
            parseState(
                resultState,
                {
                    loadDataResult(it.data, mEducationSearchAdapter, mPage, it.per_page)
                },
                {
                    it.run {
                        // A failed first search only shows the message. A failed later page steps
                        // mPage back, so loading page 4 that fails leaves mPage at 3 and the next
                        // attempt requests 4 again.
                        if (mPage != 1) {
                            mPage--
                            mEducationSearchAdapter.loadMoreModule.loadMoreFail()
                        }
                        it.toast()
                    }
                }
            )
        })
    }
}
