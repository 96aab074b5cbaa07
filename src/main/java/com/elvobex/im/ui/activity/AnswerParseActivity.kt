/*
 * Shows answer explanations for a finished test paper: an AnswerDetailsBean and a starting
 * question index come in through the intent, the paper title is displayed, and each question is
 * paged through in a ViewPager as its own AnswerParseFragment. A counter shows the current
 * question number in red, followed by the total, and is refreshed on every page selection. The
 * previous and next buttons move the pager one page at a time and show a toast at either end.
 * Nothing is observed from the view model.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.AnswerDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.fragment.AnswerParseFragment
import com.elvobex.im.viewmodel.EducationViewModel
import unnamed.toast

/**
 * 答案解析
 */
class AnswerParseActivity : BaseActivity<EducationViewModel>() {

    companion object {
        private const val ANSWER_BEAN = "answer_bean"
        private const val POSITION = "position"

        /**
         * position is the zero-based index of the question to show first.
         */
        fun actionStart(context: Context, answerDetailsBean: AnswerDetailsBean, position: Int) {
            context.startActivity(
                Intent(
                    context,
                    AnswerParseActivity::class.java
                ).apply {
                    putExtra(ANSWER_BEAN, answerDetailsBean)
                    putExtra(POSITION, position)
                })
        }
    }

    private val mDatas = mutableListOf<AnswerDetailsBean.Data>()

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("答案解析")

        val answerDetailsBean = intent.getParcelableExtra<AnswerDetailsBean>(ANSWER_BEAN)

        // Defaults to 0, the first question, when no position extra was given.
        val position = intent.getIntExtra(POSITION, 0)

        if (answerDetailsBean != null) {
            val testPaper = answerDetailsBean.test_paper

            findViewById<TextView>(R.id.tvTestTitle).text = testPaper.title

            // Clearing before adding stops the list from doubling if initView runs again on this
            // instance.
            if (mDatas.isNotEmpty()) mDatas.clear()

            mDatas.addAll(answerDetailsBean.data)

            // With no questions, no adapter is set and the counter is left unchanged.
            if (mDatas.isNotEmpty()) {
                findViewById<ViewPager>(R.id.vpTopic).apply {
                    // A fresh fragment is created for each page from mDatas[position]; with this
                    // behavior flag, only the visible page's fragment reaches the resumed state.
                    adapter = object : FragmentStatePagerAdapter(
                        supportFragmentManager,
                        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                    ) {

                        override fun getCount() = mDatas.size

                        override fun getItem(position: Int) =
                            AnswerParseFragment.newInstance(mDatas[position])
                    }
                    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) = Unit
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) = Unit

                        // For example, selecting page index 2 of 10 shows a red "3" followed by
                        // "/10".
                        override fun onPageSelected(position: Int) {
                            this@AnswerParseActivity.findViewById<TextView>(R.id.tvCurrent).text =
                                Html.fromHtml("<font color='#FB544F'>${position + 1}</font>/${mDatas.size}")
                        }
                    })
                    currentItem = position
                }
                // Writes the counter for the starting page, so it is shown even before any page
                // change.
                findViewById<TextView>(R.id.tvCurrent).text =
                    Html.fromHtml("<font color='#FB544F'>${position + 1}</font>/${mDatas.size}")

            }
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
        findViewById<TextView>(R.id.tvPrevious).setOnClickListener {
            findViewById<ViewPager>(R.id.vpTopic).apply {
                // Index 0 is the first question, so there is no earlier page to go to.
                if (currentItem > 0) {
                    currentItem -= 1
                } else {
                    toast("已经是第一题")
                }
            }

        }

        findViewById<TextView>(R.id.tvNext).setOnClickListener {
            findViewById<ViewPager>(R.id.vpTopic).apply {
                // The last index is mDatas.size - 1; if the list is empty, this test is false and
                // the toast is shown.
                if (currentItem < mDatas.size - 1) {
                    currentItem += 1
                } else {
                    toast("已经是最后一题")
                }
            }
        }
    }

    override fun createObserver() {

    }

    override fun layoutId() = R.layout.activity_answer_parse
}
