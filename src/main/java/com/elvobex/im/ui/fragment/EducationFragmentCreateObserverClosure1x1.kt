/*
 * Fills the education screen from one EducationHomeBean: the question bank image, the banner, and
 * four adapters held on the fragment for audition, recommended, lecture hall and live items. It
 * reads and writes the fragment's fields directly, so its adapters and mActivity must be set
 * before it runs. Live entries are copied into EducationCourseLiveBean.Data for display.
 */
package com.elvobex.im.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elvobex.im.R
import com.elvobex.im.data.EducationCourseLiveBean
import com.elvobex.im.data.EducationHomeBean

import unnamed.showNormalImage

internal class EducationFragmentCreateObserverClosure1x1(private val fragment: EducationFragment) : Function1<EducationHomeBean, Unit> {
    override fun invoke(it: EducationHomeBean) {
        fragment.view?.findViewById<ImageView>(R.id.ivQuestionBank)!!.showNormalImage(it.zhishitiku)
        fragment.initBanner(it.banner)
        val shufaList = it.shufaList
        // When there are items, the header shows the first item's biaoti; a null or empty list
        // hides the header.
        if (!shufaList.isNullOrEmpty()) {
            fragment.mAuditionAdapter.setList(shufaList)
            fragment.view?.findViewById<TextView>(R.id.textView1)!!.visibility =View.VISIBLE
            fragment.view?.findViewById<TextView>(R.id.textView1)!!.text = shufaList[0].biaoti
        }else{
            fragment.view?.findViewById<TextView>(R.id.textView1)!!.visibility =View.GONE
        }

        it.tuijianList?.let { tuijian ->
            if (!tuijian.isNullOrEmpty()) {
                // Each item records its load index, e.g. the third item gets 2;
                // EducationFragmentCreateObserverClosure2x1 carries it onto replacement items.
                for (index in tuijian.indices) {
                    tuijian[index].initialPosition = index
                }
                fragment.mEducationFirstContentAdapter.setList(tuijian)
            }
        }
        val teacherList = it.teacherList
        fragment.mLectureHallAdapter.setList(teacherList)

        // A null or empty teacher list gets the shared empty layout.
        if (teacherList.isNullOrEmpty()) {
            fragment.mLectureHallAdapter.setEmptyView(R.layout.layout_empty)
        }
        // This list is never null, so an absent live list clears the adapter.
        val live = mutableListOf<EducationCourseLiveBean.Data>()
        if (!it.live.isNullOrEmpty()) {
            it.live?.forEach { course ->
                live.add(
                    EducationCourseLiveBean.Data(
                        course.avatar,
                        course.cover_img,
                        course.id,
                        course.in_password,
                        course.title,
                        course.type,
                        course.user_id,
                        course.user_nickname
                    )
                )
            }
        }

        fragment.mEducationCourseLiveAdapter.setList(live)

        if (live.isEmpty()) {
            // The empty view is inflated on the first empty result only and kept on the fragment,
            // so later empty loads reuse it with its text already set.
            if (fragment.mCourseLiveEmptyView == null) {
                fragment.mCourseLiveEmptyView =
                    LayoutInflater.from(fragment.mActivity).inflate(R.layout.layout_empty, null)
                val tvEmpty = fragment.mCourseLiveEmptyView?.findViewById<TextView>(R.id.tvEmpty)
                tvEmpty?.text = "暂无直播"
            }
            fragment.mEducationCourseLiveAdapter.setEmptyView(fragment.mCourseLiveEmptyView!!)
        }
    }
}
