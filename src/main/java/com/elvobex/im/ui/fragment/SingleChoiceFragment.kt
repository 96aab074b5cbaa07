/*
 * Shows one single-choice question. newInstance puts the question data into the arguments as a
 * Parcelable, and initView reads it back. initView copies the question's options into mOptions,
 * passes them to the adapter and sets the title text. Tapping an option toggles its select flag so
 * that at most one option stays selected. Choosing a new option also calls turnNext on the hosting
 * DoExerciseActivity. The click listener changes flags on the option objects the adapter holds,
 * then refreshes the whole list.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.TestPageDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.DoExerciseActivity
import com.elvobex.im.ui.adapter.SingleChoiceAdapter
import com.elvobex.im.viewmodel.EducationViewModel

import kotlinx.android.synthetic.main.fragment_single_choice.*

import unnamed.init
import unnamed.setNbOnItemClickListener

class SingleChoiceFragment : BaseFragment<EducationViewModel>() {

    /**
     * Emptied and refilled on each initView, so a recreated view does not add the options a second
     * time.
     */
    private val mOptions = mutableListOf<TestPageDetailsBean.Data.Option>()
    private val mSingleChoiceAdapter by lazy { SingleChoiceAdapter() }

    companion object {
        private const val DATA = "data"
        fun newInstance(data: TestPageDetailsBean.Data) = SingleChoiceFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable(DATA, data)
            arguments = bundle
        }
    }

    override fun layoutId(): Int = R.layout.fragment_single_choice

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // If the argument is missing, the list stays empty and the question title is not set.
        val data = arguments?.getParcelable<TestPageDetailsBean.Data>(DATA)
        rvOptions.init(LinearLayoutManager(mActivity), mSingleChoiceAdapter)
        rvOptions.isNestedScrollingEnabled = false
        if (mOptions.isNotEmpty()) {
            mOptions.clear()
        }
        data?.let {
            mOptions.addAll(it.options)
            mSingleChoiceAdapter.setList(mOptions)
            tvQuestionName.text = it.title
        }
    }

    override fun lazyLoadData() {

    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {

    }

    override fun initListener() {
        super.initListener()
        // The cast assumes the host is a DoExerciseActivity. Tapping an option that is already
        // selected only clears it and does not move on.
        mSingleChoiceAdapter.setNbOnItemClickListener { adapter, view, position ->
            val option = mSingleChoiceAdapter.getItem(position) as TestPageDetailsBean.Data.Option
            if (option.select) {//当前已经选了, 再次点击删除
                option.select = false
            } else { //清除之前选的
                mOptions.forEach {
                    it.select = false
                }
                option.select = true //选中当前项
                (activity as DoExerciseActivity).turnNext()
            }
            mSingleChoiceAdapter.notifyDataSetChanged()
        }
    }
}
