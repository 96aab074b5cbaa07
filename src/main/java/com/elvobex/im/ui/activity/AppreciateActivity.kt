/*
 * Shows a list of appreciation and lecture entries and opens a detail screen when one is tapped.
 * initView binds the RecyclerView to the shared adapter and asks the view model for the list. The
 * result comes back through appreciateListBeans, which createObserver watches. parseState sends it
 * either to the success branch, which fills the adapter, or to the failure branch, which shows a
 * toast. The click listener reads the tapped entry back from the same adapter.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.AppreciateListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.AppreciateAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.toast

class AppreciateActivity  : BaseActivity<EducationViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, AppreciateActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * A single lazily created adapter is used by the RecyclerView, the observer and the click
     * listener, so all three work on the same items.
     */
    private val mAppreciateAdapter: AppreciateAdapter by lazy { AppreciateAdapter() }

    override fun layoutId(): Int = R.layout.activity_appreciate

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("鉴赏与讲座")
        findViewById<RecyclerView>(R.id.rvAppreciate).init(LinearLayoutManager(this), mAppreciateAdapter)
        // Nothing is returned here; the list arrives later through the observer set up in
        // createObserver.
        mViewModel.getAppreciateList()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.appreciateListBeans.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                //成功回调
                if (data.listData.isNullOrEmpty()) {
                    // A null or empty listData shows layout_empty instead of calling setList.
                    mAppreciateAdapter.setEmptyView(R.layout.layout_empty)
                } else {
                    mAppreciateAdapter.setList(data.listData)
                }
            }, { errMsg ->
                //失败回调
                toast(errMsg)
            })
        })
    }
    override fun initListener() {
        super.initListener()
        // The cast assumes that every adapter item is an AppreciateListBean.Data.
        mAppreciateAdapter.setNbOnItemClickListener { adapter, view, i ->
            val data=  mAppreciateAdapter.getItem(i) as AppreciateListBean.Data
            // Type 1 opens ArtAppreciateActivity and type 2 opens ArtAndCollectActivity. A tap on
            // any other type does nothing.
            when(data.type){
                1->{
                    ArtAppreciateActivity.actionStart(this,data)
                }
                2->{
                    ArtAndCollectActivity.actionStart(this,data)
                }
            }
        }
    }

}
