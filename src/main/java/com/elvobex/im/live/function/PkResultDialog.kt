/*
 * Shows a PK result dialog with a result icon chosen from `result`, a paged gift list from the
 * app-wide LiveInfoViewModel, the total coin count and the head image. onCreate asks for page one
 * and then observes pkResultData on the host activity's lifecycle. Each successful result goes
 * through parseData into the adapter. Load-more raises mPage and asks for the next page, which
 * reaches the same observer. onStop removes the activity's observers from pkResultData.
 */
package com.elvobex.im.live.function

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseDialog
import com.elvobex.im.base.XApp
import com.elvobex.im.live.LiveAnchorClientActivity
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.live.adapter.LivePkResultListAdapter
import com.elvobex.im.live.bean.PkResultGiftListBean
import com.elvobex.im.net.ResultState
import com.elvobex.im.viewmodel.LiveInfoViewModel
import unnamed.init
import unnamed.loadDataResult
import unnamed.showCircleImage
import unnamed.showRoundImage
import unnamed.toast

class PkResultDialog(
    context: Context,
    var mActivity: Activity,
    var livePkId: String?,
    var liveUid: String?,
    var liveHead: String?,
    var cion: Long?,
    var result: PK_RESULT = PK_RESULT.EQUAL
) :
    BaseDialog(context, R.style.customDialog) {
    /**
     * Taken from an application-wide provider, so pkResultData is shared beyond this dialog, and a
     * value it already holds is delivered to a newly registered observer.
     */
    private var viewModel: LiveInfoViewModel? = null
    /**
     * Starts at 1 and is passed with per_page to loadDataResult, so the adapter can tell the first
     * page from later ones.
     */
    private var mPage = 1
    private val mAdapter: LivePkResultListAdapter by lazy {
        LivePkResultListAdapter()
    }
    enum class PK_RESULT{
        SUCCESS,FAIL,EQUAL
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_pk_success,null
        )
        setContentView(view)
        viewModel = XApp.instance.appViewModelProvider.get(LiveInfoViewModel::class.java)
        viewModel?.getPkResultList(livePkId,liveUid,mPage)
        val mRecycle = findViewById<RecyclerView>(R.id.rv_list)
        mRecycle.init(
            layoutManager = LinearLayoutManager(mActivity),
            adapter = mAdapter
        )
        // The observer is registered only when the host is one of these two activities; with any
        // other host no result reaches parseData.
        if (mActivity is LivePlayerClientActivity){
            viewModel?.pkResultData?.observe(mActivity as LifecycleOwner, Observer {
                when(it){
                    is ResultState.Success -> parseData(it.data!!)
                    else -> "获取礼物结果失败".toast()
                }
            })
        }else if(mActivity is LiveAnchorClientActivity){
            viewModel?.pkResultData?.observe(mActivity as LifecycleOwner, Observer {
                when(it){
                    is ResultState.Success -> parseData(it.data!!)
                    else -> "获取礼物结果失败".toast()
                }
            })
        }
        initView(view)

        // mPage is raised before the request, so the first load-more after page 1 asks for page 2.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            viewModel?.getPkResultList(livePkId,liveUid,mPage)
        }
    }

    /**
     * removeObservers with the activity as owner drops every pkResultData observer tied to that
     * activity, including any the activity registered itself.
     */
    override fun onStop() {
        super.onStop()
        (mActivity as? LifecycleOwner)?.let { viewModel?.pkResultData?.removeObservers(it) }
    }

    private fun parseData(data: PkResultGiftListBean) {
        loadDataResult(data.data, mAdapter, mPage, data.per_page)
        // Runs on every page's result, so the total and head images are set again on each
        // load-more.
        findViewById<TextView>(R.id.tv_total_coin).text = cion.toString() + "趣豆"
        liveHead?.let {
            findViewById<ImageView>(R.id.iv_head_cover).showRoundImage(it,10f)
            findViewById<ImageView>(R.id.iv_head).showCircleImage(it)
        }
    }

    private fun initView(view: View) {
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        val ivResult = view.findViewById<ImageView>(R.id.iv_result)
        // With no result passed to the constructor, the EQUAL icon is shown.
        when(result){
            PK_RESULT.SUCCESS->{
                ivResult.setImageResource(R.drawable.icon_pk_success)
            }
            PK_RESULT.FAIL->{
                ivResult.setImageResource(R.drawable.icon_pk_fail)
            }
            PK_RESULT.EQUAL->{
                ivResult.setImageResource(R.drawable.icon_pk_equal)
            }
        }
    }
}
