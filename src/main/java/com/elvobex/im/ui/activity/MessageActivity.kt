/*
 * Shows a screen with three message-count badges and a paged, refreshable list of system messages.
 * initView sets up the list and requests page 1, and onResume fetches the counts. createObserver
 * binds the two view-model results to the views. mPage is shared by refresh, load-more and the
 * list error handler, which rolls it back when a later page fails. A scan result delivered to
 * onActivityResult opens its content in CommonWebActivity.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.SystemMsgListAdapter
import com.elvobex.im.viewmodel.MessageViewModel
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.android.synthetic.main.activity_message.*
import unnamed.init
import unnamed.loadDataResult
import unnamed.toast

class MessageActivity: BaseActivity<MessageViewModel>(),View.OnClickListener {

    private val mSystemMsgListAdapter: SystemMsgListAdapter by lazy { SystemMsgListAdapter() }
    /**
     * Current list page: set to 1 on first load and refresh, raised by load-more, lowered again
     * when a later page fails.
     */
    private var mPage: Int = 1

    override fun layoutId(): Int {
        return R.layout.activity_message
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("消息")
        initRecycler()
        mPage = 1
        mViewModel.getSystemMessageList(mPage)
    }

    override fun initListener() {
        super.initListener()
        fl_msg_comment.setOnClickListener(this)
        fl_msg_like.setOnClickListener(this)
        fl_msg_addfollow.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Counts are fetched again on every resume, which includes returning from the screens
        // opened in onClick, not just once in initView.
        mViewModel.getMessageCount()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.messageCountBeans.observe(this, Observer { resultState ->
            (parseState(resultState, { data ->
                var guanzhuTotal = data.guanzhuTotal
                var pingjiaNum = data.pingjiaNum
                var dianzanNum = data.dianzanNum
                // A zero count hides its badge rather than showing "0"; any other value is shown
                // as text, e.g. 3 shows "3". The same rule is applied to all three counts.
                if (guanzhuTotal == 0) {
                    tv_msg_addfollow.visibility = View.GONE
                } else {
                    tv_msg_addfollow.visibility = View.VISIBLE
                    tv_msg_addfollow.text = guanzhuTotal.toString()
                }
                if (pingjiaNum == 0) {
                    tvMsgComment.visibility = View.GONE
                } else {
                    tvMsgComment.visibility = View.VISIBLE
                    tvMsgComment.text = pingjiaNum.toString()
                }
                if (dianzanNum == 0) {
                    tvMsgLike.visibility = View.GONE
                } else {
                    tvMsgLike.visibility = View.VISIBLE
                    tvMsgLike.text = dianzanNum.toString()
                }
            }, {
                it.toast()
            }))
        })
        mViewModel.systemMessageBeans.observe(this, Observer { resultState ->
            (parseState(resultState, { list ->
                swipeLayout.isRefreshing = false
                list.run {
                    loadDataResult(data,mSystemMsgListAdapter,mPage,per_page)
                }

            }, {
                swipeLayout.isRefreshing = false
                // A failed first page leaves mPage at 1. A failed later page steps back, e.g.
                // failing page 3 returns mPage to 2, so the next load-more asks for page 3 again.
                if (mPage != 1) {
                    mPage--
                    mSystemMsgListAdapter.loadMoreModule.loadMoreFail()
                }
                it.toast()
            }))
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_msg_comment -> {
                MsgCommentActivity.actionStart(this)
            }
            R.id.fl_msg_like -> {
                MsgLikeActivity.actionStart(this)
            }
            R.id.fl_msg_addfollow -> {
                MyRelationActivity.actionStart(this,1)
            }
            else -> {

            }
        }
    }

    private fun initRecycler() {
        rvSystemMsg.init(LinearLayoutManager(this),mSystemMsgListAdapter)
        swipeLayout.setOnRefreshListener {
            // Pull-to-refresh always restarts from page 1.
            mPage = 1
            mViewModel.getSystemMessageList(mPage)
        }
        mSystemMsgListAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, so the call asks for the new page.
            mPage++
            mViewModel.getSystemMessageList(mPage)
        }
        mSystemMsgListAdapter.loadMoreModule.isAutoLoadMore = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //处理二维码扫描结果
        super.onActivityResult(requestCode, resultCode, data)
        // Only a scan started with this request code that returns RESULT_OK with non-null data is
        // handled. The "codedContent" extra is passed on as it is.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (null != data) {
                val codedContent = data.getStringExtra("codedContent")
                CommonWebActivity.actionStart(this@MessageActivity, codedContent)
            }
        }
    }

    private fun startScan(){
        startActivityForResult(Intent(this, CaptureActivity::class.java), REQUEST_CODE_SCAN)
    }

    companion object{
        /**
         * Links the request made in startScan to the check in onActivityResult.
         */
        private const val REQUEST_CODE_SCAN = 0x01

        /**
         * Starts this screen with a plain intent that carries no extras.
         */
        fun actionStart(context:Context){
            val intent = Intent(context, MessageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
