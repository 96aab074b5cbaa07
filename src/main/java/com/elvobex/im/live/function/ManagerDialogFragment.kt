/*
 * Bottom dialog of moderation actions on one viewer. Its arguments supply both user ids, the room
 * ids and the viewer's current mute and manager flags. The flags choose each button's label and
 * whether tapping applies or undoes the action. Kicking and permanent muting ask for confirmation
 * through the host activity first. Each action has its own result stream, and any success shows a
 * message and closes the dialog.
 */
package com.elvobex.im.live.function

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.elvobex.im.R
import com.elvobex.im.net.ResultState
import com.elvobex.im.viewmodel.ManagerOperationViewModel
import unnamed.showMessageDialog
import unnamed.toast

/**
 * 直播间管理弹窗（房主、房管对观众的操作）
 * 1、踢出直播间
 * 2、本场禁言 / 永久禁言（及取消）
 * 3、房主可以设置、取消管理员
 */
class ManagerDialogFragment : AbsDialogFragment() {

    companion object {
        /**
         * Sent as the mute type: "1" for this broadcast only, "2" for permanent. The same value is
         * passed to the call that lifts a mute.
         */
        private const val BAN_TYPE_GAME = "1" //本场禁言
        private const val BAN_TYPE_FOREVER = "2" //永久禁言
    }

    private var mUserId = ""
    private var mMeUserId = ""
    private var mLiveUid = ""
    private var mLiveId = ""
    private var mIsBanSpeech = false
    private var mIsForeverBanSpeech = false
    private var mIsManager = false

    private lateinit var mViewModel: ManagerOperationViewModel

    override fun getLayoutId(): Int = R.layout.dialog_live_manager

    override fun getDialogStyle(): Int = R.style.BottomDialog2

    override fun canCancel(): Boolean = true

    override fun setWindowAttributes(window: Window) {
        window.setWindowAnimations(R.style.BottomDialog_Animation)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without arguments the method returns before the view model exists, so no button is
        // wired.
        val bundle = arguments ?: return
        mUserId = bundle.getString("user_id") ?: ""
        mMeUserId = bundle.getString("meUserId") ?: ""
        mLiveUid = bundle.getString("liveUid") ?: ""
        mLiveId = bundle.getString("mLiveId") ?: ""
        // Only the exact string "1" sets a flag; a missing or other value counts as false.
        mIsBanSpeech = bundle.getString("is_banspeech") == "1"
        mIsForeverBanSpeech = bundle.getString("is_only_banspeech") == "1"
        mIsManager = bundle.getString("is_manager") == "1"

        mViewModel = ViewModelProvider(this)[ManagerOperationViewModel::class.java]
        initView()
        createObserver()
    }

    private fun initView() {
        val root = mRootView
        val tvKick = root.findViewById<TextView>(R.id.tv_kick)
        val tvBanSpeech = root.findViewById<TextView>(R.id.tv_ban_speech)
        val tvBanForever = root.findViewById<TextView>(R.id.tv_ban_forever)
        val tvSetManager = root.findViewById<TextView>(R.id.tv_set_manager)

        tvBanSpeech.text = if (mIsBanSpeech) "取消本场禁言" else "本场禁言"
        tvBanForever.text = if (mIsForeverBanSpeech) "取消永久禁言" else "永久禁言"
        // 只有房主可以设置管理员
        if (mMeUserId == mLiveUid) {
            tvSetManager.visibility = View.VISIBLE
            tvSetManager.text = if (mIsManager) "取消管理员" else "设为管理员"
        } else {
            tvSetManager.visibility = View.GONE
        }

        tvKick.setOnClickListener {
            confirm("确定将该用户踢出直播间吗?") {
                mViewModel.reMoveUser(mUserId, mLiveId)
            }
        }
        // A session mute or unmute goes straight to the request with no confirmation.
        tvBanSpeech.setOnClickListener {
            if (mIsBanSpeech) {
                mViewModel.cancelBanSpeech(BAN_TYPE_GAME, mUserId, mLiveId)
            } else {
                mViewModel.banUserSpeech(BAN_TYPE_GAME, mUserId, mLiveId)
            }
        }
        tvBanForever.setOnClickListener {
            // Lifting a permanent mute is not confirmed; only applying one is.
            if (mIsForeverBanSpeech) {
                mViewModel.cancelBanSpeech(BAN_TYPE_FOREVER, mUserId, mLiveId)
            } else {
                confirm("确定永久禁言该用户吗?") {
                    mViewModel.banUserSpeech(BAN_TYPE_FOREVER, mUserId, mLiveId)
                }
            }
        }
        tvSetManager.setOnClickListener {
            if (mIsManager) {
                // Removing a manager is sent with the user id only; adding one also sends the room
                // id.
                mViewModel.cancelManager(mUserId)
            } else {
                mViewModel.addManager(mUserId, mLiveId)
            }
        }
        root.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    private fun createObserver() {
        observeResult(mViewModel.removeUserData, "已踢出直播间")
        observeResult(mViewModel.banUserSpeechData, "禁言成功")
        observeResult(mViewModel.cancelBanUserSpeechData, "已取消禁言")
        observeResult(mViewModel.addManagerData, "设置管理员成功")
        observeResult(mViewModel.cancelManagerData, "已取消管理员")
    }

    /**
     * 二次确认（弹窗本身没有 View，用所在页面弹出确认框）
     */
    private fun confirm(message: String, action: () -> Unit) {
        (activity as? AppCompatActivity)?.showMessageDialog("提示", message, "确定", "取消", action)
    }

    /**
     * 操作成功提示后关闭弹窗，失败提示原因
     */
    private fun observeResult(liveData: MutableLiveData<ResultState<Any>>, successMsg: String) {
        // Observed with the fragment as owner, so the observers stop when the dialog goes away.
        liveData.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    toast(successMsg)
                    dismissAllowingStateLoss()
                }
                is ResultState.Error -> toast(it.errorMsg)
                else -> {}
            }
        }
    }
}
