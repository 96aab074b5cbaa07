/*
 * Shows the details of one course: a course object is passed in through the fragment arguments,
 * and its fields fill the related-course list, the outline list and the text views. Video playback
 * is handled by the host CourseDetailsActivity. The fragment reads the host's playlist once and
 * then sends index-based play requests to it. A click on an outline chapter is matched to a
 * playlist index by comparing video URLs, so the header title and the player always move to the
 * same entry.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.TeacherDetailBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.CourseDetailsActivity
import com.elvobex.im.ui.activity.EducationDetailsActivity
import com.elvobex.im.ui.adapter.CourseOutLineAdapter
import com.elvobex.im.ui.adapter.CourseOutLineSecondAdapter
import com.elvobex.im.ui.adapter.RelateCourseAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import com.shuyu.gsyvideoplayer.model.GSYVideoModel

import unnamed.init
import unnamed.setNbOnItemClickListener

class CourseDetailsFragment : BaseFragment<EducationViewModel>() {

    private val mRelateCourseAdapter by lazy { RelateCourseAdapter() }
    private val mCourseOutLineAdapter by lazy { CourseOutLineAdapter() }
    /**
     * Set only from the arguments in initView; newInstance is the path that puts it there.
     */
    private lateinit var mBean: TeacherDetailBean
    /**
     * Taken from the host activity; every index passed to setTitleText and playVideo refers to
     * this list.
     */
    private lateinit var mUrls: List<GSYVideoModel>

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the fragment was created without newInstance, because the Parcelable
        // would then be absent.
        mBean = arguments?.getParcelable<TeacherDetailBean>(COURSE_DETAILS)!!
        requireView().findViewById<RecyclerView>(R.id.rvCorrelatedCurriculum).init(
            layoutManager = LinearLayoutManager(mActivity),
            adapter = mRelateCourseAdapter
        )
        requireView().findViewById<RecyclerView>(R.id.rvCorrelatedCurriculum).isNestedScrollingEnabled = false
        mRelateCourseAdapter.setList(mBean.relate_course)


        requireView().findViewById<RecyclerView>(R.id.rvOutLine).init(
            layoutManager = LinearLayoutManager(mActivity),
            adapter = mCourseOutLineAdapter
        )
        requireView().findViewById<RecyclerView>(R.id.rvOutLine).isNestedScrollingEnabled = false
        val courseData = mBean.course
        // Mutates the shared course list before handing it to the adapter, so the first section
        // starts expanded.
        courseData.firstOrNull()?.isPull = true
        mCourseOutLineAdapter.setList(courseData)
        // This is only a provisional title: when the playlist is non-empty, setTitleText(0) below
        // replaces it.
        mBean.course.firstOrNull()?.chapter?.firstOrNull()?.let {
            requireView().findViewById<TextView>(R.id.tvTitle).text = it.name
        }
        requireView().findViewById<TextView>(R.id.tvName).text = mBean.name
        requireView().findViewById<TextView>(R.id.tvLearns).text = "${mBean.views}人已学"
        requireView().findViewById<TextView>(R.id.tvIntro).text = mBean.intro
        // The cast throws unless the host is CourseDetailsActivity.
        mUrls = (mActivity as CourseDetailsActivity).getUrls()
        if (mUrls.isNotEmpty()){
            setTitleText(0)
            (mActivity as CourseDetailsActivity).playVideo(0)
        }
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    override fun initListener() {
        super.initListener()
        mRelateCourseAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = mRelateCourseAdapter.getItem(position) as TeacherDetailBean.RelateCourse
            EducationDetailsActivity.actionStart(mActivity, bean.id)
        }
        mCourseOutLineAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = mCourseOutLineAdapter.getItem(position) as TeacherDetailBean.Course
            // Toggles this section's expanded state in place; notifyDataSetChanged then rebinds
            // every row so the adapter re-reads isPull.
            bean.isPull = !bean.isPull
            mCourseOutLineAdapter.notifyDataSetChanged()
        }
        mCourseOutLineAdapter.setOnSecondItemClickListener(object : CourseOutLineAdapter.OnSecondItemClickListener{
            override fun onClick(
                secondAdapter: CourseOutLineSecondAdapter,
                secondView: View,
                firstPosition: Int,
                secondPosition: Int
            ) {
                // Both positions index mBean.course, which is the same list given to the adapter,
                // so the positions stay aligned.
                val secondBean = mBean.course[firstPosition].chapter[secondPosition]
                // The search stops at the first URL match. For example, if the chapter's video_url
                // equals mUrls[2].url, both the title and playback switch to index 2. If no entry
                // matches, nothing changes.
                for (i in mUrls.indices){
                    if (mUrls[i].url == secondBean.video_url){
                        setTitleText(i)
                        (mActivity as CourseDetailsActivity).playVideo(i)
                        break
                    }
                }
            }

        })
    }

    /**
     * position must be a valid index into mUrls; an empty list or an out-of-range value throws.
     */
    fun setTitleText(position: Int){
        requireView().findViewById<TextView>(R.id.tvTitle).text = mUrls[position].title
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_course_details
    }

    companion object {
        private const val COURSE_DETAILS = "course_details"

        /**
         * This is the only path here that stores the bean in the arguments, under the key that
         * initView reads back.
         */
        fun newInstance(bean: TeacherDetailBean): CourseDetailsFragment = CourseDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(COURSE_DETAILS, bean)
            }
        }
    }
}
