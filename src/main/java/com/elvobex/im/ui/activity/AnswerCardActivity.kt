/*
 * Shows an answer sheet for a test paper: the question list, the paper id and a start time arrive
 * through the intent, and each question becomes one numbered grid cell, marked answered when any
 * of its options is selected. Tapping a cell returns RESULT_OK with type 1 and the tapped
 * position, then closes. Submitting asks for confirmation, builds a JSON map from question id to
 * chosen option and passes it, with the id and start time, to the view model's submitAnswer. The
 * observer of submitAnswerResultBeans then returns type 2 with the result and closes, so both
 * outcomes reach the caller through the request code given to actionStartForResult.
 */
package com.elvobex.im.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.AnswerCardBean
import com.elvobex.im.data.TestPageDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.AnswerCardAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import java.util.ArrayList
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.toast

/**
 * 答题卡
 */
class AnswerCardActivity : BaseActivity<EducationViewModel>() {

    companion object {
        private const val ID = "id"
        private const val DATAS = "datas"
        private const val START_TIME = "start_time"

        /**
         * The caller gets the type 1 or type 2 result intents built below under questCode; datas
         * travels as a parcelable list and is read back with getParcelableArrayListExtra.
         */
        fun actionStartForResult(
            activity: Activity,
            questCode: Int,
            id: Int,
            startTime: String,
            datas: ArrayList<TestPageDetailsBean.Data>
        ) {
            activity.startActivityForResult(
                Intent(activity, AnswerCardActivity::class.java).apply {
                    putExtra(DATAS, datas)
                    putExtra(ID, id)
                    putExtra(START_TIME, startTime)
                }, questCode
            )
        }
    }

    var mId: Int = 0

    /**
     * Keeps the incoming questions in the same order as the grid cells, so grid position n refers
     * to mDatas[n].
     */
    val mDatas = mutableListOf<TestPageDetailsBean.Data>()

    var mStartTime: String = ""

    private val mAnswerCardAdapter by lazy {
        AnswerCardAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("答题卡")
        // Eight cells per row, so question 9 starts the second row.
        findViewById<RecyclerView>(R.id.rvTestAnswer).init(
            GridLayoutManager(this, 8),
            mAnswerCardAdapter
        )
        val datas = intent.getParcelableArrayListExtra<TestPageDetailsBean.Data>(DATAS)
        mId = intent.getIntExtra(ID, 0)
        mStartTime = intent.getStringExtra(START_TIME)
            ?: ""

        // If the extra is missing or empty, both the grid and mDatas stay empty, and submitting
        // would send an empty JSON object.
        if (!datas.isNullOrEmpty()) {
            mDatas.addAll(datas)

            val answerCardBeans = mutableListOf<AnswerCardBean>()

            // For example, three questions where only the second has a selected option give the
            // beans (1,false), (2,true), (3,false); qid is the 1-based display number, not the
            // question's id.
            for (i in datas.indices) {
                val optionsAnswer = datas[i].options

                var select = false

                for (option in optionsAnswer) {
                    if (option.select) select = true
                }

                val answerCardBean = AnswerCardBean(qid = i + 1, select = select)

                answerCardBeans.add(answerCardBean)
            }

            mAnswerCardAdapter.setList(answerCardBeans)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        // position is the zero-based adapter index, which matches the index into mDatas.
        mAnswerCardAdapter.setNbOnItemClickListener { _, _, position ->
            val bundle = Intent()
            bundle.putExtra("currentPosition", position)
            bundle.putExtra("type", 1)
            setResult(Activity.RESULT_OK, bundle)
            finish()
        }

        findViewById<TextView>(R.id.tvSubmitAnswer).setOnClickListener {
            showMessageDialog(message = "是否提交答案？", negativeButtonText = "取消", positiveAction = {
                val result = linkedMapOf<String, Any>()
                for (data in mDatas) {
                    val options = data.options
                    val key = data.id.toString()
                    result[key] = ""

                    for (option in options) {
                        if (option.select) {
                            result[key] = option.selected
                        }
                    }
                }

                val json = JSONObject(result)

                mViewModel.submitAnswer(mId, mStartTime, json.toString())

            })
        }
    }

    override fun createObserver() {
        // On success, parseState passes the parsed result to the first lambda, which returns it
        // with type 2; on failure, the second lambda shows the message as a toast.
        mViewModel.submitAnswerResultBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                val bundle = Intent()
                bundle.putExtra("type", 2)
                bundle.putExtra("submitAnswerResultBean", it)
                setResult(Activity.RESULT_OK, bundle)
                finish()
            }, { toast(it) })
        })
    }

    override fun layoutId() = R.layout.activity_answer_card
}
