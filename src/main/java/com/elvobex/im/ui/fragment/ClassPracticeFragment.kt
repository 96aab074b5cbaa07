/*
 * Shows a list of test papers handed in through fragment arguments and opens an exercise screen
 * for the tapped one. newInstance stores the list in a Bundle, and initView reads it back, sets up
 * the RecyclerView and shows either the papers or an empty layout. The click listener looks up the
 * tapped paper and passes its id on. Loading hooks forward to dialog helpers.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.EducationCourseDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.DoExerciseActivity
import com.elvobex.im.ui.adapter.ClassPracticeAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.fragment_class_practice.*
import unnamed.init
import unnamed.setNbOnItemClickListener

/**
 * @desc    课程练习题目列表
 */
class ClassPracticeFragment : BaseFragment<EducationViewModel>() {
    private val mClassPracticeAdapter by lazy { ClassPracticeAdapter() }

    override fun layoutId() = R.layout.fragment_class_practice

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //空对象
        val testPapers = arrayListOf<EducationCourseDetailsBean.TestPaper>()
        arguments?.let {
            // If arguments is null the list stays empty, but if arguments exist without this key
            // the !! throws.
            testPapers.addAll(it.getParcelableArrayList(TEST_PAPERS)!!)
        }

        //初始化RecyclerView
        rvClassPractice.init(LinearLayoutManager(mActivity), mClassPracticeAdapter)

        //如果试卷为空，设置空布局
        if (testPapers.isEmpty()) {
            // Zero papers shows the empty layout, and setList is never called.
            mClassPracticeAdapter.setEmptyView(R.layout.layout_empty)
        } else {
            mClassPracticeAdapter.setList(testPapers)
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
        mClassPracticeAdapter.setNbOnItemClickListener { _, _, position ->
            //点击进开始答题
            val item = mClassPracticeAdapter.getItem(position)
            DoExerciseActivity.actionStart(mActivity, item.id)
        }
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {

    }

    companion object {
        private const val TEST_PAPERS = "test_papers"
        /**
         * Creating the fragment this way is what lets initView find the list under TEST_PAPERS.
         */
        fun newInstance(testPapers: ArrayList<EducationCourseDetailsBean.TestPaper>): ClassPracticeFragment {
            val fragment = ClassPracticeFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(TEST_PAPERS, testPapers)
            fragment.arguments = bundle
            return fragment
        }
    }
}
