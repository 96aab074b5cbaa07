/*
 * Shows one course's details: the buy button, the collect state, teacher info and a horizontal
 * chapter list, all filled from the bean passed to newInstance. Tapping a chapter goes through
 * initVideoInfo, which applies the free, member-free and paid access rules before asking the view
 * model to play it. Play and collect results arrive through the LiveData observed in
 * createObserver and are passed to parseState. play marks the chosen chapter as selected and
 * scrolls to it, and it starts the video in the host EducationDetailsActivity only when mPlayType
 * is 1.
 */
package com.elvobex.im.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.elvobex.im.AppConfig
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.EducationCourseDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.EducationDetailsActivity
import com.elvobex.im.ui.activity.PayPageActivity
import com.elvobex.im.ui.adapter.CourseListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.fragment_education_course.*
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.toast

class EducationCourseFragment : BaseFragment<EducationViewModel>() {
    companion object {
        private const val COURSE_DETAILS = "course_details"
        /**
         * The bean is stored as a Parcelable; initView reads it back with !!, so a fragment
         * created without these arguments crashes there.
         */
        fun newInstance(bean: EducationCourseDetailsBean): EducationCourseFragment {
            val instance = EducationCourseFragment()
            instance.arguments = Bundle().apply {
                putParcelable(COURSE_DETAILS, bean)
            }
            return instance
        }
    }

    /**
     * Index into mBean.chapters of the last chapter that passed the access checks; only
     * initVideoInfo sets it, and it stays unchanged when a chapter is refused.
     */
    var mCurPosition = 0
    internal lateinit var mBean: EducationCourseDetailsBean
    private val mCourseListAdapter: CourseListAdapter by lazy(EducationCourseFragmentMCourseListAdapterClosure2)
    private val mLayoutManager by lazy {
        LinearLayoutManager(mActivity)
    }
    /**
     * initVideoInfo overwrites this with its type argument; both shown callers pass 1, so the
     * default 2 only lasts until the first chapter request.
     */
    private var mPlayType = 2 //播放类型，为1时播放成功后通知页面播放视频

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initCourseListRecycler()
        mBean = arguments?.getParcelable<EducationCourseDetailsBean>(COURSE_DETAILS)!!
        buyBtnHide()
        ((activity) as EducationDetailsActivity).seekPosition(mBean.default_chapter.progress)
        // With chapter ids [5, 8, 9], a default id of 8 gives index 1, while an id of 3 gives -1,
        // which the next line turns into 0.
        val index = mBean.chapters.indexOfFirst {
            it.id == mBean.default_chapter.id
        }
        initVideoInfo(mBean, if (index < 0) 0 else index, 1)
        initTeacherInfo(mBean.teacher)
        mCourseListAdapter.setList(mBean.chapters)
        // Only a value of 1 shows the collected icon; any other value shows the uncollected state.
        if (mBean.is_collect == 1) {
            tvCollect.setTopIcon(R.drawable.ic_collect)
            tvCollect.text = "取消收藏"
        } else {
            tvCollect.setTopIcon(R.drawable.ic_uncollect)
            tvCollect.text = "收藏"
        }
        tvDescribe.text = mBean.intro
    }

    override fun initListener() {
        super.initListener()
        // The tapped adapter position is used as the chapter index; type 1 makes a successful play
        // result start the video in the activity.
        mCourseListAdapter.setNbOnItemClickListener { _, _, i ->
            initVideoInfo(mBean, i, 1)
        }
        tvBuyNow.setOnClickListener {
            // With no cached user the tap does nothing; otherwise the pay page URL carries the
            // token, device type, scene 7 and course id as query parameters.
            CacheUtils.getUserInfo()?.let { user ->
                val scheme =
                    Uri.parse(AppConfig.BASE_URL + "/h5.edu_pay/index").buildUpon()
                scheme.appendQueryParameter("token", user.token)
                scheme.appendQueryParameter("device_type", "android")
                scheme.appendQueryParameter("scene", "7")
                scheme.appendQueryParameter("course_id", mBean.id.toString())
                PayPageActivity.actionStart(mActivity, scheme.toString())
            }
        }
        tvCollect.setOnClickListener {
            // The result comes back through the courseCollectBeans observer set up in
            // createObserver.
            mViewModel.collectCourse(mBean.id)
        }
    }

    override fun createObserver() {
        // Both observers use this fragment as lifecycle owner, so results are only delivered while
        // it is active.
        mViewModel.educationVideoPlayResult.observe(this) {
            parseState(
                it,
                EducationCourseFragmentCreateObserverClosure1x1(this),
                EducationCourseFragmentCreateObserverClosure1x2
            )
        }
        mViewModel.courseCollectBeans.observe(this) {
            parseState(
                it,
                EducationCourseFragmentCreateObserverClosure2x1(this),
                EducationCourseFragmentCreateObserverClosure2x2
            )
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

    /**
     * Must run before rvCourseList is used; the orientation is set before init attaches the layout
     * manager.
     */
    private fun initCourseListRecycler() {
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvCourseList.init(mLayoutManager, mCourseListAdapter)
    }

    /**
     * A null or empty name shows a placeholder; intro is shown as it is.
     */
    private fun initTeacherInfo(teacher: EducationCourseDetailsBean.Teacher) {
        if (!teacher.name.isNullOrEmpty()) {
            tvTeacherName.text = teacher.name
        } else {
            tvTeacherName.text = "暂无"
        }
        tvIntroduce.text = teacher.intro
    }

    /**
     * Checks are made in order: is_free, then vip_is_free, then purchase. Example: is_free 0,
     * vip_is_free 1, user is_vip 0 and is_buy 0 shows a toast and returns false, leaving
     * mCurPosition unchanged. Returns true only when a play request was sent.
     */
    fun initVideoInfo(bean: EducationCourseDetailsBean, position: Int, type: Int): Boolean {
        // Reset even when the method then refuses the chapter and returns false.
        mPlayType = type //重置播放类型
        if (bean.chapters.isNotEmpty()) {
            if (position < bean.chapters.size) {
                val chapter = bean.chapters[position]
                if (chapter.is_free == 1) { //免费观看
                    mCurPosition = position
                    mViewModel.educationVideoPlay(bean.id, chapter.id)
                    return true
                } else if (chapter.vip_is_free == 1) { //会员免费
                    // With no cached user the method returns false without any toast.
                    CacheUtils.getUserInfo()?.let { userInfo ->
                        if (userInfo.is_vip == 0) {
                            if (chapter.is_buy == 1) { //是否已经购买该课程
                                mCurPosition = position
                                mViewModel.educationVideoPlay(bean.id, chapter.id)
                            } else {
                                toast("该视频需开通vip或购买才能观看哦")
                                return false
                            }
                        } else {
                            mCurPosition = position
                            mViewModel.educationVideoPlay(bean.id, chapter.id)
                        }
                    } ?: let {
                        return false
                    }
                } else { //收费
                    if (chapter.is_buy == 1) { //是否已经购买该课程
                        mCurPosition = position
                        mViewModel.educationVideoPlay(bean.id, chapter.id)
                    } else {
                        toast("该视频需购买才能观看哦")
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * position must be a valid index into chapters; an empty list returns early and changes
     * nothing.
     */
    internal fun play(chapters: MutableList<EducationCourseDetailsBean.Chapter>, position: Int) {
        if (chapters.isEmpty()) return
        val chapter = chapters[position]
        tvTitle.text = chapter.name
        tvSales.text = "销量 ${chapter.sales}"
        // If no flag matches, tvVideoStatus keeps its earlier text.
        when {
            chapter.is_free == 1 -> { //章节免费
                tvVideoStatus.text = "免费观看"
            }
            chapter.vip_is_free == 1 -> { //章节会员免费
                tvVideoStatus.text = "会员免费"
            }
            chapter.is_buy == 1 -> { //章节已购买
                tvVideoStatus.text = "已购买"
            }
        }
        //改变选中状态
        chapters.forEach {
            if (it.isSelected) {
                it.isSelected = false
            }
        }
        chapter.isSelected = true
        mCourseListAdapter.setList(chapters)
        // Scrolls the horizontal list so the selected chapter comes into view.
        val smoothScroller = LinearSmoothScroller(activity)
        smoothScroller.targetPosition = position
        mLayoutManager.startSmoothScroll(smoothScroller)
        if (mPlayType == 1) {
            (activity as EducationDetailsActivity).playVideo(position)
        }
    }

    /**
     * When the course is member-free and no user is cached, the button is left as it was.
     */
    private fun buyBtnHide() {
        if (mBean.is_free == 1) { //主题课程免费，隐藏立即购买按钮
            tvBuyNow.visibility = View.GONE
        } else {
            if (mBean.vip_is_free == 1) { //主题课程：会员免费
                CacheUtils.getUserInfo()?.let { _userInfo ->
                    val isVip = _userInfo.is_vip
                    if (isVip == 0) { //非会员
                        if (mBean.is_buy == 1) {//已购买
                            tvBuyNow.visibility = View.GONE
                        } else {
                            tvBuyNow.text = "立即购买：￥${mBean.price}"
                            tvBuyNow.visibility = View.VISIBLE
                        }
                    } else { //会员免费
                        tvBuyNow.visibility = View.GONE
                    }
                }
            } else { //主题课程 收费
                if (mBean.is_buy == 1) {//已购买
                    tvBuyNow.visibility = View.GONE
                } else {
                    tvBuyNow.text = "立即购买：￥${mBean.price}"
                    tvBuyNow.visibility = View.VISIBLE
                }
            }
        }
    }

    internal fun TextView.setTopIcon(drawableId: Int) {
        ContextCompat.getDrawable(mActivity, drawableId)?.apply {
            // setCompoundDrawables does not size the drawable, so its bounds are set from its
            // minimum size; a missing drawable clears the top icon.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }.also {
            this.setCompoundDrawables(null, it, null, null)
        }
    }

    override fun layoutId()= R.layout.fragment_education_course

    /**
     * Only the bean and the buy button are refreshed; the collect state, teacher info and chapter
     * list keep their earlier values.
     */
    fun setData(bean: EducationCourseDetailsBean) {
        mBean = bean
        buyBtnHide()
    }
}
