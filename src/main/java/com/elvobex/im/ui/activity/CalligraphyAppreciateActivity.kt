/*
 * Shows a two-column staggered grid of calligraphy appreciation items, paged through
 * EducationViewModel, with a header holding two category entries. initView builds the list and
 * header, wires load-more, and requests page 1. createObserver receives each page result and
 * passes it, with the current page, to loadDataResult. mPage is shared between the load-more
 * listener and the observer: it is advanced before each request and stepped back when a later page
 * fails.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.CalligraphyAppreciateAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.setNbOnItemClickListener
import unnamed.toast

class CalligraphyAppreciateActivity : BaseActivity<EducationViewModel>() {

    //书法鉴赏适配器
    private val mCalligraphyAppreciateAdapter: CalligraphyAppreciateAdapter by lazy { CalligraphyAppreciateAdapter() }

    /**
     * The observer hands this to loadDataResult with per_page, so it must hold the page most
     * recently requested.
     */
    var mPage: Int = 1

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CalligraphyAppreciateActivity::class.java))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_calligraphy_appreciate
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("书法鉴赏")

        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        findViewById<RecyclerView>(R.id.rvPopular).init(staggeredGridLayoutManager, mCalligraphyAppreciateAdapter)

        // Inflated with a null parent, so the header is not attached to any container here.
        val head = LayoutInflater.from(this).inflate(R.layout.layout_calligraphy_appreciate_head,null)

        mCalligraphyAppreciateAdapter.setHeaderView(head)

        // Each load-more trigger advances the page before requesting; the observer's error branch
        // undoes this.
        mCalligraphyAppreciateAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getCalligraphyAppreciateList(mPage)
        }
        mCalligraphyAppreciateAdapter.loadMoreModule.isAutoLoadMore = true
        //书法家
        head.findViewById<LinearLayout>(R.id.llCalligrapher).setOnClickListener {
            // The second argument picks the category list: 1 from the calligrapher entry, 2 from
            // the painting entry.
            CalligraphyListActivity.actionStart(this,1)
        }
        //书画
        head.findViewById<LinearLayout>(R.id.llChinesePaint).setOnClickListener {
            CalligraphyListActivity.actionStart(this,2)
        }

        mPage = 1
        mViewModel.getCalligraphyAppreciateList(mPage)
    }

    override fun initListener() {
        super.initListener()
        mCalligraphyAppreciateAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mCalligraphyAppreciateAdapter.getItem(position)
            CalligraphyDetailsActivity.actionStart(this, data.id,data.name)//书法详情
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.calligraphyAppreciateListBeans.observe(this) {
            parseState(it, { data ->
                data.data.loadDataResult(mCalligraphyAppreciateAdapter, mPage, data.per_page)
            }, { msg ->
                if (mPage != 1) {
                    // Only later pages roll back: a failure on page 3 returns mPage to 2, so the
                    // next load-more asks for page 3 again.
                    mPage--
                    mCalligraphyAppreciateAdapter.loadMoreModule.loadMoreFail()
                }
                toast(msg)
            })
        }
    }

}
