/*
 * Shows an exam report: it reads a title and a parcelable result from the launching Intent, fills
 * the summary text views from that result, and asks the view model for per-question answer details
 * using the result's id. When the details arrive through the observed LiveData, they are cached
 * and handed to an eight-column grid adapter. Tapping a cell opens the parse screen for that
 * position, but only once the details have loaded. Callers launch it through actionStart so the
 * extras use the keys the screen reads.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.AnswerDetailsBean
import com.elvobex.im.data.SubmitAnswerResultBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.AnswerRecordAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.toast

/**
 * 文件：TestReportActivity
 * 描述：考试报告页面
 */
class TestReportActivity : BaseActivity<EducationViewModel>() {

    companion object {
        private const val TITLE_NAME = "title_name"
        private const val DATA = "data"
        /**
         * Builds the launch Intent; the extra keys must match those read in initView, or the
         * screen shows no title or statistics.
         */
        fun actionStart(
            context: Context,
            titleName: String,
            item: SubmitAnswerResultBean
        ) {
            val intent = Intent(context, TestReportActivity::class.java)
            intent.putExtra(TITLE_NAME, titleName)
            intent.putExtra(DATA, item)
            context.startActivity(intent)
        }

    }

    override fun layoutId(): Int = R.layout.activity_test_report
    /**
     * Set only in createObserver on a successful load and null until then, which the click
     * listener checks before navigating.
     */
    private var mAnswerDetailsBean: AnswerDetailsBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("考试报告")
        // Eight question cells per row in the answer record grid.
        val manager = GridLayoutManager(this, 8)
        val rvAnswerRecord = findViewById<RecyclerView>(R.id.rvAnswerRecord)
        rvAnswerRecord.init(manager, mAnswerRecordAdapter)

        val submitAnswerResultBean =
            intent.getParcelableExtra<SubmitAnswerResultBean>(DATA)
        val titleName:String? =intent.getStringExtra(TITLE_NAME)
        findViewById<TextView>(R.id.tvTestName).text =titleName
        // If the result extra is missing, the summary views keep their layout text and no detail
        // request is made.
        submitAnswerResultBean?.let {
            val tvDuration = findViewById<TextView>(R.id.tvTestDuration)
            tvDuration.text = "考试用时：${it.use_time}"
            val tvTestTime = findViewById<TextView>(R.id.tvTestTime)
            tvTestTime.text = it.end_time
            val tvAccuracy = findViewById<TextView>(R.id.tvAccuracy)
            tvAccuracy.text = it.right_rate
            val tvScoreRight = findViewById<TextView>(R.id.tvScoreRight)
            tvScoreRight.text = "答对：${it.right_answer}道题"
            findViewById<TextView>(R.id.tvScoreError).text = "答错：${it.error_answer}道题"
            findViewById<TextView>(R.id.tvNotDone).text = "未答：${it.no_answer}道题"
            findViewById<TextView>(R.id.tvTestTotal).text = "${it.total_num}道题"
            // Shows answered count over total, e.g. dati_num 18 and total_num 20 give "18/20".
            findViewById<TextView>(R.id.tvStatistics).text = "${it.dati_num}/${it.total_num}"
            findViewById<TextView>(R.id.tvTestRight).text = "${it.right_answer}"
            findViewById<TextView>(R.id.tvTestError).text = "${it.error_answer}"
            findViewById<TextView>(R.id.tvScore).text = "${it.total_score}分"
            // Starts the load whose result arrives in createObserver.
            mViewModel.getAnswerDetails(it.id)
        }
    }
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
    /**
     * Lazy, so initView creates it on first access and createObserver and initListener reuse the
     * same instance.
     */
    private val mAnswerRecordAdapter: AnswerRecordAdapter by lazy { AnswerRecordAdapter() }

    override fun createObserver() {
        mViewModel.answerDetailsBeans.observe(this, Observer {
            // On success the bean is stored before the adapter is filled, so clicks can pass it
            // on; on failure the error message is toasted.
            parseState(it, {
                mAnswerDetailsBean=it
                mAnswerRecordAdapter.setList(it.data)
            }, { errormsg ->
                toast(errormsg)
            })
        })
    }
    override fun initListener() {
        super.initListener()
        // The tapped grid position is passed as the index into the loaded details.
        mAnswerRecordAdapter.setNbOnItemClickListener { adapter, view, position ->
            if(mAnswerDetailsBean!=null){
                AnswerParseActivity.actionStart(this,mAnswerDetailsBean!!,position)
            }else{
                toast("请等待数据加载")
            }
        }

    }
}
