/*
 * Shows a course's video playlist above three tabs for the course, class practice and comments.
 * initView reads the course id and configures the player. Every onResume asks the view model for
 * the course details. The first successful response builds the playlist and the pager; later
 * responses only refresh the course fragment. onPause reports the current chapter and its progress
 * back through the view model, and the pages drive playback through playVideo, seekPosition and
 * nextVideo.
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
import com.elvobex.im.data.EducationCourseDetailsBean
import com.elvobex.im.data.TestPapersBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.fragment.ClassPracticeFragment
import com.elvobex.im.ui.fragment.EducationCommentFragmentNew
import com.elvobex.im.ui.fragment.EducationCourseFragment
import com.elvobex.im.viewmodel.EducationViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.model.GSYVideoModel
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.android.synthetic.main.activity_education_details.*
import unnamed.toast

class EducationDetailsActivity : BaseActivity<EducationViewModel>() {

    /**
     * Set by onResume and onPause, and used to skip configuration changes while paused.
     */
    private var isPause: Boolean = false
    /**
     * Becomes true only once the player fires onPrepared, so onDestroy releases the player and
     * onConfigurationChanged forwards rotation only after something has played.
     */
    private var isPlay: Boolean = false
    /**
     * Replaced on every successful details response; reading it before the first response throws,
     * which is why onPause checks isInitialized.
     */
    lateinit var mBean: EducationCourseDetailsBean
    /**
     * Latest progress from the player's progress listener, sent as the recorded position in
     * onPause.
     */
    private var mCurProgress = 0
    /**
     * Created once in initViewPager, so nextVideo cannot be called before the first details
     * response.
     */
    lateinit var mEducationCourseFragment: EducationCourseFragment
    private var mId: Int = 0
    val titles = arrayOf("课程", "课时练习", "评论")
    /**
     * Stays true until the first response has built the pager.
     */
    var isFirst = true
    /**
     * Lazy so it is created after the layout exists and myVideoPlayer can be resolved; initPlayer
     * touches it first.
     */
    private val mOrientationUtils: OrientationUtils by lazy { OrientationUtils(this, myVideoPlayer) }

    override fun layoutId(): Int = R.layout.activity_education_details

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initView(savedInstanceState: Bundle?) {
        title = "课程详情"
        // Falls back to 0 when the extra is missing.
        mId = intent.getIntExtra(ID, 0)
        initPlayer()
    }


    override fun onResume() {
        myVideoPlayer.currentPlayer.onVideoResume(false)
        super.onResume()
        isPause = false
        // Runs on every resume, so returning to the screen refreshes the details and triggers the
        // observer again.
        mViewModel.getCourseDetails(mId)
    }

    override fun onPause() {
        myVideoPlayer.currentPlayer.onVideoPause()
        super.onPause()
        isPause = true
        // Course details may not have arrived yet
        if (::mBean.isInitialized && ::mEducationCourseFragment.isInitialized) {
            // getOrNull skips recording when the fragment's position has no matching chapter.
            mBean.chapters.getOrNull(mEducationCourseFragment.mCurPosition)?.let {
                mViewModel.recordCoursePlay(mBean.id, it.id, mCurProgress)
            }
        }
    }

    override fun onDestroy() {
        if (isPlay) {
            myVideoPlayer.currentPlayer.release()
        }
        mOrientationUtils.releaseListener()
        super.onDestroy()
    }


    override fun createObserver() {
        mViewModel.educationCourseDetailsBeans.observe(this, Observer {
            parseState(it, {
                mBean = it
                // On the first response the fragment does not exist yet, so it receives the data
                // through newInstance instead; later calls to initViewPager then do nothing.
                if (!isFirst)
                    mEducationCourseFragment.setData(mBean)
                initViewPager()
            }, {
                toast(it)
            })
        })
        // Only failures of the progress report are shown to the user.
        mViewModel.recordCoursePlayResult.observe(this, Observer {
            parseState(it, {

            }, {
                toast(it)
            })
        })
    }

    fun initViewPager() {
        if (isFirst) {
            isFirst = false
            val urls = ArrayList<GSYVideoModel>()
            // forEach returns Unit, so also runs only when chapters is non-null and non-empty; for
            // example, three chapters give three models, and no chapters leave the player without
            // a source.
            mBean.chapters?.takeIf { it.isNotEmpty() }?.forEach {
                urls.add(GSYVideoModel(it.video_url, it.name))
            }?.also {
                initVideo(urls)
            }
            mEducationCourseFragment = EducationCourseFragment.newInstance(mBean)
            val fragments = arrayListOf<Fragment>(mEducationCourseFragment)
            // Page order must match titles: index 0 is the course, 1 the practice and 2 the
            // comments.
            fragments.add(ClassPracticeFragment.newInstance(mBean.test_papers as ArrayList<TestPapersBean>))
            fragments.add(EducationCommentFragmentNew.newInstance(mBean.id))
            // Only the visible page is moved to the resumed state; the others stop at started.
            vpContainer.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int) = fragments[position]

                override fun getCount() = fragments.size

                override fun getPageTitle(position: Int) = titles[position]

            }
            // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
            vpContainer.offscreenPageLimit = 3
            tablayout.setupWithViewPager(vpContainer)
        }
    }

    override fun onBackPressed() {
        mOrientationUtils.backToProtVideo()
        // If the player is in window fullscreen, this exits it and consumes the back press.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    private fun initPlayer() {
        //隐藏title
        myVideoPlayer.titleTextView.visibility = View.GONE
        //隐藏返回键
        myVideoPlayer.backButton.visibility = View.GONE
        //设置旋转
        mOrientationUtils.setEnable(false)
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
                        mOrientationUtils.setEnable(myVideoPlayer.isRotateWithSystem)
                        isPlay = true
                    }

                    override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        mOrientationUtils.backToProtVideo()
                    }
                }).setLockClickListener { view, lock -> mOrientationUtils.setEnable(!lock) }
                .setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                    mCurProgress = progress
                }
                .build(myVideoPlayer)

        //设置全屏按键功能
        myVideoPlayer.fullscreenButton.setOnClickListener {
            mOrientationUtils.resolveByClick()
            myVideoPlayer.startWindowFullscreen(this, true, true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded only while a video has played and the screen is not paused.
        if (isPlay && !isPause) {
            myVideoPlayer.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true)
        }
    }

    private fun initVideo(urls: List<GSYVideoModel>) {
        // Loads the whole chapter list and starts at index 0.
        myVideoPlayer.setUp(urls, true, 0)
    }

    fun playVideo(position: Int) {
        myVideoPlayer.playItem(position)
    }

    fun seekPosition(seekProgress: Int) {
        myVideoPlayer.setMSeekProgress(seekProgress)
    }

    /**
     * Delegates to the course fragment with the current details and position.
     */
    fun nextVideo(position: Int): Boolean = mEducationCourseFragment.initVideoInfo(mBean, position, 2)

    companion object {
        private const val ID = "id"
        // Passes the course id that initView reads back under the same key.
        fun actionStart(context: Context, id: Int) {
            val intent = Intent(context, EducationDetailsActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }
}
