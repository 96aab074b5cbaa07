/*
 * Shows a teacher's details, with a playlist video player above a one-tab pager. actionStart
 * passes the teacher id as an intent extra. Each onResume asks EducationViewModel for the detail,
 * and the observer in createObserver stores the bean and, on the first success only, builds the
 * playlist and pager. The flags isPlay and isPause come from the playback callback and the
 * lifecycle methods, and they decide whether rotation is handled and whether the player is
 * released.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.TeacherDetailBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.fragment.CourseDetailsFragment
import com.elvobex.im.viewmodel.EducationViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.listener.LockClickListener
import com.shuyu.gsyvideoplayer.model.GSYVideoModel
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.android.synthetic.main.activity_course_details.*
import unnamed.toast

class CourseDetailsActivity : BaseActivity<EducationViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("名师详情")
        // A missing extra gives 0, and that id is still sent to getTeacherDetail.
        mId=intent.getIntExtra(ID,0)
        initPlayer()
    }
    private var mId: Int = 0
    private var isPause: Boolean = false
    private var isPlay: Boolean = false
    override fun onResume() {
        myVideoPlayer.currentPlayer.onVideoResume(false)

        super.onResume()
        isPause = false
        // This runs on every resume, so the observer can fire many times; the isFirst check in
        // initViewPager keeps the playlist and pager from being rebuilt.
        mViewModel.getTeacherDetail(mId)
    }

    override fun onPause() {
        myVideoPlayer.currentPlayer.onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is only released if onPrepared has run at least once.
        if (isPlay) {
            myVideoPlayer.currentPlayer.release()
        }
        mOrientationUtils.releaseListener()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }
    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.teacherDetailBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                // mBean must be set here before initViewPager reads it.
                mBean=it
                initViewPager()
            }, {
                toast(it)
            })
        })
    }

    lateinit var mBean: TeacherDetailBean
    private lateinit var mCourseDetailsFragment: CourseDetailsFragment
    fun initViewPager() {
        if (isFirst) {
            isFirst = false
            if (mUrls.isNotEmpty()) {
                mUrls.clear()
            }
            // If there are no courses, initVideo is skipped and the player gets no list.
            if (!mBean.course.isNullOrEmpty()) {
                mBean.course?.forEach {
                    // Chapters of all courses are flattened in order. For example, two courses
                    // with 2 and 3 chapters give five entries, indexed 0 to 4, and playVideo uses
                    // the same indexes.
                    it.chapter.forEach {
                        mUrls.add(GSYVideoModel(it.video_url, it.name))
                    }
                }
                initVideo(mUrls)
            }
            mCourseDetailsFragment=CourseDetailsFragment.newInstance(mBean)
            var list = ArrayList<Fragment>()
            list.add(mCourseDetailsFragment)
            // getPageTitle indexes titles with the same position as list, so the two must stay the
            // same length.
            vpContainer.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return list[position]
                }

                override fun getCount(): Int {
                    return list.size
                }
                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }
            }
            vpContainer.offscreenPageLimit = 3
            tablayout.setupWithViewPager(vpContainer)
        }
    }

    val titles: Array<String> = arrayOf("课程详情")
    private var isFirst = true

    /**
     * This is lazy so it is built only after the layout's player view exists; it is first touched
     * in initPlayer.
     */
    private val mOrientationUtils by lazy { OrientationUtils(this, myVideoPlayer) }

    private val mUrls = ArrayList<GSYVideoModel>()

    fun getUrls(): List<GSYVideoModel> {
        // Returns the live list itself, which initViewPager fills.
        return mUrls
    }

    override fun onBackPressed() {
        // The orientation is restored before the full-screen check, so it runs even when the back
        // press only leaves full screen.
        mOrientationUtils.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    private fun initPlayer() {
        myVideoPlayer.titleTextView.visibility = View.GONE
        myVideoPlayer.backButton.visibility = View.GONE
        // Rotation stays off until onPrepared turns it on after playback starts.
        mOrientationUtils.isEnable = false
        val gsyVideoOption = GSYVideoOptionBuilder()
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String?, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        //开始播放了才能旋转和全屏
                        mOrientationUtils.isEnable = myVideoPlayer.isRotateWithSystem
                        isPlay = true
                    }

                    override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        mOrientationUtils.backToProtVideo()
                    }
                }).setLockClickListener(object : LockClickListener {
                    // Locking the player turns orientation following off, which
                    // onConfigurationChanged relies on.
                    override fun onClick(view: View, lock: Boolean) {
                        //配合下方的onConfigurationChanged
                        mOrientationUtils.isEnable = !lock
                    }
                })
                .build(myVideoPlayer)

        //设置全屏按键功能
        myVideoPlayer.fullscreenButton.setOnClickListener { view ->
            mOrientationUtils.resolveByClick()
            myVideoPlayer.startWindowFullscreen(this, true, true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation is only forwarded while a video has played and the activity is not paused.
            myVideoPlayer.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true)
        }
    }

    private fun initVideo(urls: List<GSYVideoModel>) {
        // Playback of the list starts at index 0.
        myVideoPlayer.setUp(urls as List<GSYVideoModel>?, true, 0)
    }

    fun playVideo(position: Int) {
        // position is an index into mUrls, in the flattened chapter order.
        myVideoPlayer.playItem(position)
    }

    fun nextVideo(position: Int): Boolean {
        // mCourseDetailsFragment is lateinit, so this must only be called after initViewPager has
        // created it. The method returns true whatever the position.
        mCourseDetailsFragment.setTitleText(position);
        return true
    }

    override fun layoutId(): Int {
        return R.layout.activity_course_details
    }

    companion object {
        private const val ID = "id"
        /**
         * This is the entry point that supplies the id read in initView.
         */
        fun actionStart(context: Context, id: Int) {
            val intent = Intent(context, CourseDetailsActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }
}
