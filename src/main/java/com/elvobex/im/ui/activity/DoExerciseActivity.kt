/*
 * Runs an exam paper: the paper id from the launching intent is used to request the paper's
 * questions, and the observed result fills a pager with one choice fragment per question plus a
 * position counter. The previous and next buttons, turnNext and the answer card screen move the
 * pager within 0..size-1. Submitting collects each question's chosen option into a JSON map and
 * sends it with the paper id and the start time captured in initView. A successful submit, seen
 * either here or reported back by the answer card screen, opens the report screen with the stored
 * title and closes this one.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.SubmitAnswerResultBean
import com.elvobex.im.data.TestPageDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.fragment.SingleChoiceFragment
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_do_exercise.*
import unnamed.showMessageDialog
import unnamed.toast

//答题
class DoExerciseActivity : BaseActivity<EducationViewModel>(), View.OnClickListener {
    /**
     * The intent key and request code are shared by actionStart and onActivityResult, so changing
     * either must keep both sides matching.
     */
    companion object {
        private const val ID = "id"
        private const val ANSWER_CARD_QUEST_CODE = 1

        fun actionStart(context: Context, id: Int) {
            context.startActivity(Intent(context, DoExerciseActivity::class.java).apply {
                putExtra(ID, id)
            })
        }
    }

    /**
     * Stays 0 when the launching intent carries no id.
     */
    private var mId = 0
    /**
     * The pager adapter reads this list by position, so its contents must stay in step with the
     * adapter's count.
     */
    private val mDatas = mutableListOf<TestPageDetailsBean.Data>()
    /**
     * Whole seconds as text, e.g. 1700000000123 ms becomes "1700000000"; the same value goes to
     * both the answer card and the submit call.
     */
    private var mStartTime = ""
    /**
     * Filled when the paper details load, and later passed to the report screen.
     */
    var mTitle = ""

    override fun layoutId(): Int = R.layout.activity_do_exercise

    override fun initView(savedInstanceState: Bundle?) {
        // Set once here, so reopening the answer card does not restart the clock.
        mStartTime = (System.currentTimeMillis() / 1000).toString()

        setTitle("试卷详情")

        mId = intent.getIntExtra(ID, 0)

        mViewModel.getTestPageDetails(mId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()

        ivPrevious.setOnClickListener(this)
        ivNext.setOnClickListener(this)
        tvAnswerCard.setOnClickListener(this)
        tvSubmitAnswer.setOnClickListener(this)
    }

    override fun createObserver() {
        mViewModel.testPageDetailsBeans.observe(this) {
            parseState(it, {
                mTitle = it.test_paper.title

                tvTestTitle.text = mTitle

                // Clearing first stops a repeated load from appending duplicate questions.
                if (mDatas.isNotEmpty())
                    mDatas.clear()
                if (!it.data.isNullOrEmpty()) {
                    mDatas.addAll(it.data)

                    // With this behaviour only the visible page's fragment is moved to the resumed
                    // state.
                    vpTopic.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                        override fun getCount(): Int {
                            return mDatas.size
                        }

                        override fun getItem(position: Int): Fragment {
                            return SingleChoiceFragment.newInstance(mDatas[position])
                        }
                    }

                    vpTopic.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {

                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                        }

                        override fun onPageSelected(position: Int) {
                            // Shows a 1-based position with the number coloured, e.g. position 2
                            // of 10 questions reads "3/10".
                            tvCurrent.text = Html.fromHtml("<font color='#FB544F'>${position + 1}</font>/${mDatas.size}")
                        }
                    })
                }

                // Sets the counter for the starting page, which onPageSelected does not report.
                tvCurrent.text = Html.fromHtml("<font color='#FB544F'>${vpTopic.currentItem + 1}</font>/${mDatas.size}")
            }, {
                it.toast()
            })
        }

        mViewModel.submitAnswerResultBeans.observe(this) {
            parseState(it, {
                "交卷成功".toast()

                // The observed submit result is handed straight to the report screen.
                TestReportActivity.actionStart(this, mTitle, it)

                finish()
            }, {
                it.toast()
            })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivPrevious -> {
                // Shows a message instead of moving when already on the first page.
                if (vpTopic.currentItem > 0)
                    vpTopic.currentItem = vpTopic.currentItem - 1
                else
                    "已经是第一题".toast()
            }
            R.id.ivNext -> {
                if (vpTopic.currentItem < mDatas.size - 1)
                    vpTopic.currentItem = vpTopic.currentItem + 1
                else
                    "已经是最后一题".toast()
            }
            R.id.tvAnswerCard -> {
                // The answer card returns through onActivityResult under this request code.
                AnswerCardActivity.actionStartForResult(this, ANSWER_CARD_QUEST_CODE, mId, mStartTime, mDatas as ArrayList<TestPageDetailsBean.Data>)
            }
            R.id.tvSubmitAnswer -> {
                showMessageDialog(message = "是否提交答案？", negativeButtonText = "取消", positiveAction = {
                    // question id -> selected option, empty when nothing is chosen
                    val map = mutableMapOf<String, Any>()
                    for (element in mDatas) {
                        val options = element.options

                        val id = element.id.toString()
                        // The empty default keeps unanswered questions in the map.
                        map[id] = ""

                        for (now in options) {
                            // If several options are flagged, the last one in list order wins.
                            if (now.select) map[id] = now.selected
                        }
                    }

                    val selectedAnswerBean = JSONObject(map)

                    mViewModel.submitAnswer(mId, mStartTime, selectedAnswerBean.toString())
                })
            }
        }
    }

    /**
     * Same bound as the next button, but past the last question it silently does nothing.
     */
    fun turnNext() {
        if (vpTopic.currentItem < mDatas.size - 1)
            vpTopic.currentItem = vpTopic.currentItem + 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the pager unchanged.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            ANSWER_CARD_QUEST_CODE -> {
                // Type 1 asks for a jump to a question, type 2 means the answer card already
                // submitted; a missing or other type is ignored.
                val type = data?.getIntExtra("type", 0)

                when (type) {
                    1 -> {
                        // A missing position falls back to the first question.
                        val currentPosition = data?.getIntExtra("currentPosition", 0) ?: 0

                        vpTopic.currentItem = currentPosition
                    }

                    2 -> {
                        val submitAnswerResultBean = data?.getParcelableExtra<SubmitAnswerResultBean>("submitAnswerResultBean")!!

                        "交卷成功".toast()

                        TestReportActivity.actionStart(this, mTitle, submitAnswerResultBean)

                        finish()
                    }
                }

            }
        }
    }


}
