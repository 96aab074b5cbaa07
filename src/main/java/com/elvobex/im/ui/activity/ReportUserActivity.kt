/*
 * Lets the user report something identified by an id and a type. It asks the view model for a list
 * of report reasons and shows them in a list; tapping a row marks it and remembers its text. On
 * submit it sends the id, the type, the typed content and the chosen reason. The observers
 * registered in createObserver fill the list from the reasons response, and after a successful
 * submit they show a toast and close the screen; any failure is shown as a toast.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.parseState
import com.elvobex.im.ui.adapter.ReportUserRvAdapter
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import unnamed.init
import unnamed.toast

/**
 * 用户 举报用户页面
 */
class ReportUserActivity : BaseActivity<AppConfigInfoViewModel>(){

    companion object {
        const val DATAID = "dataId"
        const val TYPE = "type"

        /**
         * Both values travel as Intent extras and are read back only when the submit button is
         * tapped.
         */
        fun startActivity(context: Context, dataId: String, type: String) {
            context.startActivity(Intent(context,ReportUserActivity::class.java)
                    .putExtra(DATAID,dataId)
                    .putExtra(TYPE,type))
        }
    }

    /**
     * Stays empty until a row is tapped, so submitting before choosing sends an empty reason.
     */
    private var reason = ""

    val mAdapter: ReportUserRvAdapter by lazy { ReportUserRvAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("举报")
        findViewById<RecyclerView>(R.id.rv_type).init(LinearLayoutManager(this),mAdapter)
        mViewModel.getReportList()

        findViewById<Button>(R.id.btn_commit).setOnClickListener{

            val dataId = intent.getStringExtra(DATAID)
            val type = intent.getStringExtra(TYPE)
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()

            mViewModel.upReportInfo(dataId,type,content,reason)


        }

        // Hides the marker on every row, then shows it on the tapped row only, so at most one row
        // looks selected.
        mAdapter.setOnItemClickListener{ adapter, view, pposition ->

            adapter.data.forEachIndexed { position, _ ->
                adapter.getViewByPosition(position,R.id.tv_selected)?.visibility = View.GONE
            }

            var item = adapter.data[pposition]

            adapter.getViewByPosition(pposition,R.id.tv_selected)?.visibility = View.VISIBLE

            // The list holds strings, so the tapped item is cast and stored as the reason to
            // submit.
            reason = item as String

        }

    }

    override fun layoutId(): Int = R.layout.activity_report_user

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {


    }

    override fun createObserver() {

        mViewModel.reportInfo.observe(this){
            parseState(it, {
                // Only the user reasons from the response are shown.
                mAdapter.setList(it.report.user)
            },{
                it.toast()
            })
        }

        mViewModel.upReportInfo.observe(this){
            parseState(it, {
                "举报成功".toast()
                finish()
            },{
                it.toast()
            })
        }

    }


}
