/*
 * Shows the worked answer for a single quiz question passed in as a Parcelable argument. initView
 * reads the argument, marks options for the option adapter, then builds a colored result line and
 * the explanation text. Nothing is loaded or observed from the view model; the loading hooks only
 * show or hide the shared dialog.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.AnswerDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.AnswerParseSingleAdapter
import com.elvobex.im.viewmodel.EducationViewModel

import kotlinx.android.synthetic.main.fragment_answer_parse.*

import unnamed.init

class AnswerParseFragment : BaseFragment<EducationViewModel>() {

    private val mAnswerParseSingleAdapter by lazy { AnswerParseSingleAdapter() }

    companion object {
        private const val DATA = "data"

        /**
         * The data travels in arguments so it survives the fragment being recreated by the system.
         */
        fun newInstance(data: AnswerDetailsBean.Data) = AnswerParseFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable(DATA, data)
            arguments = bundle
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_answer_parse
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        rvOptions.init(LinearLayoutManager(mActivity), mAnswerParseSingleAdapter)
        // With nested scrolling off, the option list does not scroll separately from its parent.
        rvOptions.isNestedScrollingEnabled = false

        val data = arguments?.getParcelable<AnswerDetailsBean.Data>(DATA)
        //设置数据
        if (data != null) {
            tvQuestionName.text = data.title
            val optionsList = data.options
            val rightAnswer = data.right_answer
            val answer = data.xuanze

            // State 1 marks the correct choice; non-matching options keep their existing state.
            for (option in optionsList) {
                if (option.selected == rightAnswer) {
                    option.state = 1
                }
            }
            // The user's pick is marked 2 only on a wrong answer. Example: right_answer A, xuanze
            // C, is_right 0 gives A state 1 and C state 2; if is_right is 0 while xuanze equals A,
            // A ends as 2.
            if (data.is_right != 1) {
                for (option in optionsList) {
                    if (option.selected == answer) {
                        option.state = 2
                    }
                }
            }
            mAnswerParseSingleAdapter.setList(optionsList)

            // Null or empty answers get the empty-answer wording; the correct or wrong word comes
            // from is_right, not from comparing the strings.
            tvResult.text = if (answer.isNullOrEmpty()) {
                Html.fromHtml("正确答案是<font color='#56B192'>$rightAnswer</font>，你的答案为空，回答${if (data.is_right == 1) "正确" else "错误"}")
            } else {
                Html.fromHtml("正确答案是<font color='#56B192'>$rightAnswer</font>，你的答案是<font color='#F92935'>${answer}</font>，回答${if (data.is_right == 1) "正确" else "错误"}")
            }

            // An empty explanation falls back to a placeholder.
            val jiexi: CharSequence = data.jiexi
            if (jiexi.isNotEmpty()) {
                tvParse.text = jiexi
            } else {
                tvParse.text = "暂无"
            }
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
}
