/*
 * Drives the PK overlay on a streamer page. The overlay is one view, inflated once into the
 * container and reused until close. It shows each side's earnings as weighted bars, a mm:ss
 * countdown and a win, lose or draw label. A single main-thread runnable ticks the countdown each
 * second. At zero it reports the end of the PK or the penalty phase to the listener. inPunishment
 * ends the PK phase: it fixes the result, restarts the countdown as a penalty and shows a result
 * dialog. onLinkMicPkClose_ drops the overlay, and release stops the timer, clears the listener
 * and dismisses the dialog.
 */
package com.elvobex.im.live.pk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.live.function.PkResultDialog

/**
 * 主播 PK 的界面：双方收益进度条、PK / 惩罚倒计时、胜负结果
 *
 * @param mActivity 直播间页面
 * @param mContainer PK 界面的容器（位于双方画面之上）
 */
class LiveLinkMicPkPresenter(private val mActivity: Activity, private val mContainer: ViewGroup?) {

    companion object {
        private const val STATUS_PK = 0 //PK 中
        private const val STATUS_PUNISH = 1 //惩罚中
    }

    /**
     * 倒计时结束的回调（主播端根据它结束 PK、关闭 PK）
     */
    interface PkTimeListener {
        /** PK 时间到 */
        fun onPkTimeEnd()

        /** 惩罚时间到 */
        fun onPunishTimeEnd()
    }

    /**
     * Bound to the main looper, so the ticks may update views and call the listener on the UI
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mPkView: View? = null
    private var mProgressLeft: TextView? = null
    private var mProgressRight: TextView? = null
    private var mTime: TextView? = null
    private var mResultLeft: TextView? = null
    private var mResultRight: TextView? = null

    /** 是否主播端 */
    private var mIsAnchor = false
    private var mStatus = STATUS_PK
    private var mRestTime = 0
    private var mPkTimeListener: PkTimeListener? = null
    private var mResultDialog: PkResultDialog? = null

    /**
     * One tick per second. At zero it shows 00:00, replaces the text with a settling message
     * during PK, calls the matching listener method once and stops posting.
     */
    private val mCountDownRunnable = object : Runnable {
        override fun run() {
            mRestTime--
            if (mRestTime <= 0) {
                mRestTime = 0
                showTime()
                if (mStatus == STATUS_PK) {
                    mTime?.text = "PK结束，结算中"
                    mPkTimeListener?.onPkTimeEnd()
                } else {
                    mPkTimeListener?.onPunishTimeEnd()
                }
                return
            }
            showTime()
            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * 设置当前是主播端还是观众端
     */
    fun setAnchorStatus(isAnchor: Boolean) {
        mIsAnchor = isAnchor
    }

    fun setPkTimeListener(listener: PkTimeListener?) {
        mPkTimeListener = listener
    }

    private fun initView() {
        val container = mContainer ?: return
        // The view is built once; later calls only make it visible again, so updates land on the
        // same labels.
        if (mPkView == null) {
            val view = LayoutInflater.from(mActivity).inflate(R.layout.view_live_pk, container, false)
            mProgressLeft = view.findViewById(R.id.pk_progress_left)
            mProgressRight = view.findViewById(R.id.pk_progress_right)
            mTime = view.findViewById(R.id.pk_time)
            mResultLeft = view.findViewById(R.id.pk_result_left)
            mResultRight = view.findViewById(R.id.pk_result_right)
            container.addView(view)
            mPkView = view
        }
        container.visibility = View.VISIBLE
        mPkView?.visibility = View.VISIBLE
    }

    /**
     * PK 开始（或中途进入正在 PK 的直播间）
     * @param myProfit 己方收益
     * @param otherProfit 对方收益
     * @param time 剩余时间（秒）
     * @param status 0：PK 中；1：惩罚中
     */
    fun onEnterRoomPkStart(myProfit: Long, otherProfit: Long, time: Int, status: Int) {
        initView()
        mResultLeft?.visibility = View.GONE
        mResultRight?.visibility = View.GONE
        updateProgress(myProfit, otherProfit)
        // Only 1 counts as the penalty phase; any other value restarts a PK countdown.
        startCountDown(if (status == STATUS_PUNISH) STATUS_PUNISH else STATUS_PK, time)
    }

    /**
     * 更新双方收益
     */
    fun onEnterRoomPkStart(myProfit: Long, otherProfit: Long) {
        initView()
        updateProgress(myProfit, otherProfit)
    }

    /**
     * PK 结束，进入惩罚时间：显示胜负和本场贡献榜
     * @param myProfit 己方收益
     * @param otherProfit 对方收益
     * @param punishTime 惩罚时间（秒）
     * @param livePkId 本场 PK 的 id
     * @param liveUid 己方主播 uid
     * @param liveHead 己方主播头像
     */
    fun inPunishment(
        myProfit: Long,
        otherProfit: Long,
        punishTime: Int,
        livePkId: String?,
        liveUid: String?,
        liveHead: String?
    ) {
        initView()
        updateProgress(myProfit, otherProfit)
        val result = when {
            myProfit > otherProfit -> PkResultDialog.PK_RESULT.SUCCESS
            myProfit < otherProfit -> PkResultDialog.PK_RESULT.FAIL
            else -> PkResultDialog.PK_RESULT.EQUAL
        }
        showResult(result)
        startCountDown(STATUS_PUNISH, punishTime)

        // A dialog cannot be shown for a finishing or destroyed activity, so the overlay updates
        // but no dialog appears.
        if (!mActivity.isFinishing && !mActivity.isDestroyed) {
            // Any earlier dialog is closed so only one result dialog is open.
            mResultDialog?.dismiss()
            mResultDialog = PkResultDialog(mActivity, mActivity, livePkId, liveUid, liveHead, myProfit, result).also {
                it.show()
            }
        }
    }

    /**
     * PK 关闭，清理 PK 界面
     */
    fun onLinkMicPkClose_() {
        mHandler.removeCallbacks(mCountDownRunnable)
        mRestTime = 0
        mStatus = STATUS_PK
        // The overlay and its labels are dropped, so the next start inflates a fresh view.
        mPkView?.let { mContainer?.removeView(it) }
        mPkView = null
        mProgressLeft = null
        mProgressRight = null
        mTime = null
        mResultLeft = null
        mResultRight = null
    }

    /**
     * 页面销毁时释放
     */
    fun release() {
        // Clears every pending tick on this handler, so no end callback fires after the page is
        // gone.
        mHandler.removeCallbacksAndMessages(null)
        mPkTimeListener = null
        mResultDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        mResultDialog = null
    }

    private fun updateProgress(myProfit: Long, otherProfit: Long) {
        val left = mProgressLeft ?: return
        val right = mProgressRight ?: return
        left.text = "我方 $myProfit"
        right.text = "$otherProfit 对方"
        // 双方都为 0 时各占一半
        val total = myProfit + otherProfit
        // A 0.5 split is used when the total is 0 or less; otherwise the share is clamped so
        // neither bar vanishes. For example, 100 against 900 gives 0.1, raised to 0.15, and 300
        // against 100 gives 0.75.
        val leftWeight = if (total <= 0) 0.5f else (myProfit.toFloat() / total).coerceIn(0.15f, 0.85f)
        (left.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = leftWeight
            left.layoutParams = it
        }
        (right.layoutParams as? LinearLayout.LayoutParams)?.let {
            // The right bar takes the remainder, so the two weights always sum to 1.
            it.weight = 1 - leftWeight
            right.layoutParams = it
        }
    }

    private fun showResult(result: PkResultDialog.PK_RESULT) {
        val left = mResultLeft ?: return
        val right = mResultRight ?: return
        left.visibility = View.VISIBLE
        right.visibility = View.VISIBLE
        when (result) {
            PkResultDialog.PK_RESULT.SUCCESS -> {
                left.text = "胜"
                right.text = "负"
            }
            PkResultDialog.PK_RESULT.FAIL -> {
                left.text = "负"
                right.text = "胜"
            }
            PkResultDialog.PK_RESULT.EQUAL -> {
                left.text = "平"
                right.text = "平"
            }
        }
    }

    private fun startCountDown(status: Int, time: Int) {
        // Cancels any pending tick first, so a restart never leaves two chains counting down at
        // once.
        mHandler.removeCallbacks(mCountDownRunnable)
        mStatus = status
        // A negative time is treated as 0: the time shows 00:00 and no tick is posted, so no end
        // callback fires.
        mRestTime = if (time > 0) time else 0
        showTime()
        if (mRestTime > 0) {
            mHandler.postDelayed(mCountDownRunnable, 1000)
        }
    }

    private fun showTime() {
        val prefix = if (mStatus == STATUS_PK) "PK " else "惩罚 "
        // Minutes and seconds are zero-padded: 125 seconds during PK show as "PK 02:05".
        mTime?.text = String.format("%s%02d:%02d", prefix, mRestTime / 60, mRestTime % 60)
    }
}
