/*
 * Builds an education home screen from a banner, a horizontal audition list, a vertical list of
 * category blocks, a lecture hall list and a two-column live course grid. initView loads the
 * rotate animation and binds each RecyclerView to its adapter. initListener wires the fixed entry
 * views to onClick and list item taps to detail screens. lazyLoadData asks the view model for home
 * data, and createObserver passes each home or random-data result to parseState with a pair of
 * handler objects. A refresh tap inside a category block records its position and icon in
 * mContentPosition and mIvRotate before requesting new data for that block.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.EducationCourseLiveBean
import com.elvobex.im.data.EducationHomeBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.activity.AppreciateActivity
import com.elvobex.im.ui.activity.CalligraphyAppreciateActivity
import com.elvobex.im.ui.activity.CalligraphyFontActivity
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.CourseDetailsActivity
import com.elvobex.im.ui.activity.EducationCourseLiveActivity
import com.elvobex.im.ui.activity.EducationDetailsActivity
import com.elvobex.im.ui.activity.EducationListActivity
import com.elvobex.im.ui.activity.EducationSearchActivity
import com.elvobex.im.ui.activity.KnowledgeQuestionActivity
import com.elvobex.im.ui.activity.LectureHallActivity
import com.elvobex.im.ui.activity.MiddleEducationActivity
import com.elvobex.im.ui.activity.PaintingEducationActivity
import com.elvobex.im.ui.activity.PopularizeLawEducationActivity
import com.elvobex.im.ui.adapter.AuditionAdapter
import com.elvobex.im.ui.adapter.EducationCourseLiveAdapter
import com.elvobex.im.ui.adapter.EducationFirstContentAdapter
import com.elvobex.im.ui.adapter.LectureHallAdapter
import com.elvobex.im.viewmodel.EducationViewModel
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener

class EducationFragment : BaseFragment<EducationViewModel> (), View.OnClickListener {
    /**
     * Adapters are created on first access, so the instance bound to a RecyclerView in initView is
     * the same one whose items the listeners in initListener read.
     */
    internal val mEducationFirstContentAdapter by lazy {
        EducationFirstContentAdapter()
    }
    internal val mAuditionAdapter by lazy {
        AuditionAdapter()
    }
    internal val mLectureHallAdapter by lazy {
        LectureHallAdapter()
    }
    internal val mEducationCourseLiveAdapter by lazy {
        EducationCourseLiveAdapter()
    }

    /**
     * Index of the category block whose child view was last tapped. It starts at 0 and is
     * overwritten on every child tap, whether the tap navigates or refreshes.
     */
    internal var mContentPosition = 0
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException, so
     * refresh taps rely on initView having run.
     */
    private lateinit var mRotateAnim: Animation
    /**
     * Null until the first refresh tap, then the rotate icon of the block that was last refreshed.
     */
    var mIvRotate: ImageView? = null
    var mCourseLiveEmptyView: View? = null

    override fun layoutId() = R.layout.fragment_education

    /**
     * Every helper below uses requireView, which throws if the fragment view does not exist yet,
     * so this must run after the view is created.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mRotateAnim = AnimationUtils.loadAnimation(
            mActivity,
            R.anim.anim_education_rotate
        )
        initAuditionList()//试听
        initContentRv()//各种分类等列表
        initLectureHallList()//名师讲堂列表
        initCourseLiveList()//课程直播列表
    }

    override fun initListener() {
        super.initListener()
        //优秀传统文化图片
        requireView().findViewById<LinearLayout>(R.id.llAppreciate).setOnClickListener(this)
        //法律普及教育图片
        requireView().findViewById<LinearLayout>(R.id.llPopularize).setOnClickListener(this)
        //知识题库1图片
        requireView().findViewById<ImageView>(R.id.ivQuestionBank).setOnClickListener(this)
        //绘画教育图片
        requireView().findViewById<LinearLayout>(R.id.llPainting).setOnClickListener(this)
        //中小学教育图片
        requireView().findViewById<LinearLayout>(R.id.llMiddle).setOnClickListener(this)
        //搜索书法列表输入框
        requireView().findViewById<LinearLayout>(R.id.llSearch).setOnClickListener(this)
        //知识题库
        requireView().findViewById<LinearLayout>(R.id.llQuestionBank).setOnClickListener(this)
        //名师讲堂更多
        requireView().findViewById<TextView>(R.id.tvLectureHallMore).setOnClickListener(this)
        //名师讲堂
        requireView().findViewById<LinearLayout>(R.id.llLectureHall).setOnClickListener(this)
        //书法鉴赏图片
        requireView().findViewById<LinearLayout>(R.id.llCalligraphyAppreciate).setOnClickListener(this)
        //书法字体图片
        requireView().findViewById<LinearLayout>(R.id.llCalligraphyFont).setOnClickListener(this)
        //课程直播更多
        requireView().findViewById<TextView>(R.id.tvCourseLiveMore).setOnClickListener(this)


        // Each item is cast to EducationHomeBean.Tuijian, so this adapter must hold only that
        // type. The block's name and cid select the list screen, and the cid alone selects the
        // random data to fetch.
        mEducationFirstContentAdapter.setNbOnItemChildClickListener { _, view, position ->
            mContentPosition = position
            val data = mEducationFirstContentAdapter.getItem(position) as EducationHomeBean.Tuijian
            when(view.id) {
                R.id.llContent -> {
                    EducationListActivity.actionStart(mActivity, data.name, data.cid)
                }
                R.id.tvRefresh -> {
                    // The icon is found in the row at the recorded position, and its animation
                    // starts before the request, so it spins while the new data loads.
                    mIvRotate = mEducationFirstContentAdapter.getViewByPosition(mContentPosition, R.id.ivRotate) as ImageView
                    mIvRotate?.startAnimation(mRotateAnim)
                    mViewModel.getEducationRandomData(data.cid)
                }
            }
        }

        // Audition items are cast to EducationHomeBean.Shufa, and only their id is passed on to
        // the details screen.
        mAuditionAdapter.setNbOnItemClickListener { _, _, position ->
            //试听列表
            val data = mAuditionAdapter.getItem(position) as EducationHomeBean.Shufa
            EducationDetailsActivity.actionStart(mActivity, data.id)
        }

        mLectureHallAdapter.setNbOnItemClickListener { _, _, position ->
            val data = mLectureHallAdapter.getItem(position) as EducationHomeBean.Teacher
            CourseDetailsActivity.actionStart(mActivity, data.id)
        }

        // The live item's id is turned into a String, and its type is passed along unchanged to
        // the player screen.
        mEducationCourseLiveAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mEducationCourseLiveAdapter.getItem(position) as EducationCourseLiveBean.Data
            LivePlayerClientActivity.startActivity(mActivity, data.id.toString(), data.type)
        }
    }

    /**
     * Only the home data is requested here; random data is fetched per block through the refresh
     * taps.
     */
    override fun lazyLoadData() {
        mViewModel.getEducationHome()
    }

    override fun createObserver() {
        // The fragment itself is the lifecycle owner, so these observers receive values only while
        // it is at least started and are removed when it is destroyed.
        mViewModel.educationHomeBeans.observe(this, Observer {
            parseState(it, EducationFragmentCreateObserverClosure1x1(this), EducationFragmentCreateObserverClosure1x2)
        })

        mViewModel.educationRandomDatas.observe(this, Observer {
            parseState(it, EducationFragmentCreateObserverClosure2x1(this), EducationFragmentCreateObserverClosure2x2(this))
        })
    }

    /**
     * The message is ignored; the base loading hooks are mapped to the shared loading dialog.
     */
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    private fun initContentRv() {
        requireView().findViewById<RecyclerView>(R.id.rvContent).init(
            LinearLayoutManager(mActivity),
            mEducationFirstContentAdapter
        )
        // Turning off nested scrolling stops this list from taking part in nested scrolling with
        // its parent.
        requireView().findViewById<RecyclerView>(R.id.rvContent).isNestedScrollingEnabled = false
    }

    private fun initAuditionList() {
        val auditionLayoutManager = LinearLayoutManager(mActivity)
        // Only the audition list scrolls horizontally, and it keeps nested scrolling enabled,
        // unlike the vertical lists.
        auditionLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rvAuditionList).init(
            auditionLayoutManager,
            mAuditionAdapter
        )
    }

    private fun initLectureHallList() {
        requireView().findViewById<RecyclerView>(R.id.rvLectureHall).init(
            LinearLayoutManager(mActivity),
            mLectureHallAdapter
        )
        requireView().findViewById<RecyclerView>(R.id.rvLectureHall).isNestedScrollingEnabled = false
    }

    private fun initCourseLiveList() {
        // Two columns per row, so five courses fill three rows, with one course alone on the last
        // row.
        requireView().findViewById<RecyclerView>(R.id.rvCourseLive).init(
            GridLayoutManager(mActivity, 2),
            mEducationCourseLiveAdapter
        )
        requireView().findViewById<RecyclerView>(R.id.rvCourseLive).isNestedScrollingEnabled = false
    }

    /**
     * Two pairs of ids open the same screen: both question bank views open the question screen,
     * and both lecture hall views open the lecture hall. Ids not listed here are ignored.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.llAppreciate -> AppreciateActivity.actionStart(mActivity)
            R.id.llPopularize -> PopularizeLawEducationActivity.actionStart(mActivity)
            R.id.ivQuestionBank -> KnowledgeQuestionActivity.actionStart(mActivity)
            R.id.llPainting -> PaintingEducationActivity.actionStart(mActivity)
            R.id.llMiddle -> MiddleEducationActivity.actionStart(mActivity)
            R.id.llSearch -> EducationSearchActivity.actionStart(mActivity)
            R.id.llQuestionBank -> KnowledgeQuestionActivity.actionStart(mActivity)
            R.id.tvLectureHallMore -> LectureHallActivity.actionStart(mActivity)
            R.id.llLectureHall -> LectureHallActivity.actionStart(mActivity)
            R.id.llCalligraphyAppreciate -> CalligraphyAppreciateActivity.actionStart(mActivity)
            R.id.llCalligraphyFont -> CalligraphyFontActivity.actionStart(mActivity)
            R.id.tvCourseLiveMore -> EducationCourseLiveActivity.actionStart(mActivity)
        }
    }

    /**
     * An empty list returns without touching the banner, so no source is set and no scrolling
     * starts.
     */
    fun initBanner(banners: List<EducationHomeBean.Banner>) {
        if (banners.isNotEmpty()) {
            val list = ArrayList<BannerItem>()
            // The items are built in the same order as banners, so a tap position can index
            // banners directly. For example, with three banners, tapping the third one reads
            // banners[2].
            for (item in banners) {
                val bannerItem = BannerItem()
                bannerItem.imgUrl = item.img_url
                list.add(bannerItem)
            }
            val educationBanner = requireView().findViewById<SimpleImageBanner>(R.id.educationBanner)
            educationBanner.setSource(list).setOnItemClickListener { _, _, position ->
                val data = banners[position]
                // A banner with an empty url is still shown, but tapping it does nothing.
                if (data.url.isNotEmpty()) {
                    CommonWebActivity.actionStart(mActivity, data.url)
                }
            }.setIsOnePageLoop(false).startScroll()
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; its data comes from lazyLoadData.
         */
        fun newInstance() = EducationFragment()
    }
}
