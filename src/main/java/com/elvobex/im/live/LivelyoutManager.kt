/*
 * Process-wide holder that switches the live room between its create, start-animation, live and
 * end layouts by setting each view's visibility from a LiveStatus value. init must run first to
 * store the views and context. Until then, visibility changes are skipped through null-safe calls,
 * and the start-animation case throws because the context is forced non-null. The start-animation
 * case also chains itself: when the animation ends, its listener moves the screen to the live
 * layout. As an object, it keeps the stored views and context until init replaces them.
 */
package com.elvobex.im.live

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.elvobex.im.utils.LiveAnimationUtils

/**
 * 直播间布局状态 管理单例
 * 负责管理直播间各个界面的可见性状态，通过状态枚举控制不同界面的显示/隐藏
 * 该单例维护一个状态机，用于协调直播流程中不同布局的切换
 */
object LivelyoutManager {
    /**
     * Starts as LIVE_STATUS_LIVEING, so liveStatus reports live before any
     * setLayoutVisibisityOrGone call.
     */
    private var status = LiveStatus.LIVE_STATUS_LIVEING//状态变量

    /**
     * 创建直播间界面布局
     */
    private var createRoomLayout: View? = null
    /**
     * 直播间动画布局
     */
    private var startRoomAnimationLayout: ViewGroup? = null
    /**
     * 直播间布局
     */
    private var livLayout: View? = null
    /**
     * 直播间结束布局
     */
    private var liveEndLyout: View? = null
    /**
     * 上下文
     */
    private var context: Context? = null

    /**
     * 获取当前直播状态
     */
    val liveStatus: LiveStatus
        get() = status

    /**
     * 设置各个布局的可见性状态
     * 根据传入的状态值控制不同界面的显示和隐藏
     * @param status 直播状态
     */
    fun setLayoutVisibisityOrGone(status: LiveStatus) {
        // The status is recorded before the when, so it also changes for states without a branch:
        // LIVE_STATUS_REQUEST_PK and LIVE_STATUS_PKING fall into else and leave every visibility
        // as it was.
        this.status = status
        when (status) {
            LiveStatus.LIVE_STATUS_CREAT_ROOM -> {
               //创建房间布局状态可见性设置
                createRoomLayout?.visibility = View.VISIBLE
                startRoomAnimationLayout?.visibility = View.GONE
                livLayout?.visibility = View.GONE
                liveEndLyout?.visibility = View.GONE
            }
            LiveStatus.LIVE_STATUS_START_ANNIMATION -> {
                createRoomLayout?.visibility = View.GONE
                startRoomAnimationLayout?.visibility = View.VISIBLE
                livLayout?.visibility = View.GONE
                liveEndLyout?.visibility = View.GONE
                //开始直播动画播放
                LiveAnimationUtils.startCreatLiveRoomAnimation(context!!, startRoomAnimationLayout)
                // The end listener re-enters this method with LIVE_STATUS_LIVEING, so once the
                // animation finishes the status becomes live and only the live layout shows.
                LiveAnimationUtils.setOnAnimaEndListener { setLayoutVisibisityOrGone(LiveStatus.LIVE_STATUS_LIVEING) }
            }
            LiveStatus.LIVE_STATUS_LIVEING -> {
                createRoomLayout?.visibility = View.GONE
                startRoomAnimationLayout?.visibility = View.GONE
                livLayout?.visibility = View.VISIBLE
                liveEndLyout?.visibility = View.GONE
            }

            // The end state keeps the live layout visible along with the end layout. In the other
            // handled states, exactly one layout is shown.
            LiveStatus.LIVE_STATUS_END -> {
                    createRoomLayout?.visibility = View.GONE
                    startRoomAnimationLayout?.visibility = View.GONE
                    livLayout?.visibility = View.VISIBLE
                    liveEndLyout?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * 初始化方法，设置各个布局组件
     * @param createRoomLayout 创建直播间界面布局
     * @param startRoomAnimationLayout 直播间动画布局
     * @param livLayout 直播间布局
     * @param liveEndView 直播结束界面布局
     * @param context 上下文
     * @return 当前单例对象
     */
    fun init(createRoomLayout: View?, startRoomAnimationLayout: ViewGroup?,
             livLayout: View?, liveEndView: View?, context: Context?): LivelyoutManager {
        // All five references are replaced together, and a null view is later skipped. Returning
        // this lets a setLayoutVisibisityOrGone call be chained directly.
        this.createRoomLayout = createRoomLayout
        this.startRoomAnimationLayout = startRoomAnimationLayout
        this.livLayout = livLayout
        this.liveEndLyout = liveEndView
        this.context = context
        return this
    }
}
