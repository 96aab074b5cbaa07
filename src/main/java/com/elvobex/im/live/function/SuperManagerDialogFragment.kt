/*
 * Bottom dialog for patrol admins with three actions: close the room, ban the streamer, or ban one
 * user. Each action asks for confirmation through the host activity and then makes its own
 * view-model request. Each result stream shows a message, and a success closes the dialog.
 */
package com.elvobex.im.live.function

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.elvobex.im.R
import com.elvobex.im.net.ResultState
import com.elvobex.im.viewmodel.ManagerViewModel
import unnamed.showMessageDialog
import unnamed.toast

/**
 * 超管（巡管）操作弹窗
 * 1、关闭直播间
 * 2、禁播主播
 * 3、封禁用户
 */
class SuperManagerDialogFragment : AbsDialogFragment() {

    private var mLiveId = ""
    private var mLiveUid = ""
    private var mUserId = ""

    private lateinit var mViewModel: ManagerViewModel

    override fun getLayoutId(): Int = R.layout.dialog_live_super_manager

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
        // Without arguments nothing is wired, and the buttons do nothing when tapped.
        val bundle = arguments ?: return
        mLiveId = bundle.getString("mLiveId") ?: ""
        // Each action targets a different id: closing uses the room id, the streamer ban uses the
        // owner uid, and the user ban uses the viewer id.
        mLiveUid = bundle.getString("live_uid") ?: ""
        mUserId = bundle.getString("userId") ?: ""
        mViewModel = ViewModelProvider(this)[ManagerViewModel::class.java]

        mRootView.findViewById<View>(R.id.tv_close_live).setOnClickListener {
            confirm("确定关闭该直播间吗?") {
                mViewModel.closeLive(mLiveId)
            }
        }
        mRootView.findViewById<View>(R.id.tv_ban_live).setOnClickListener {
            confirm("确定禁播该主播吗?") {
                mViewModel.banLive(mLiveUid)
            }
        }
        mRootView.findViewById<View>(R.id.tv_ban_user).setOnClickListener {
            confirm("确定封禁该用户吗?") {
                mViewModel.banUser(mUserId)
            }
        }
        mRootView.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }

        observeResult(mViewModel.closeLiveData, "已关闭直播间")
        observeResult(mViewModel.banLiveData, "已禁播")
        observeResult(mViewModel.banUserData, "已封禁")
    }

    /**
     * 二次确认（弹窗本身没有 View，用所在页面弹出确认框）
     */
    private fun confirm(message: String, action: () -> Unit) {
        (activity as? AppCompatActivity)?.showMessageDialog("提示", message, "确定", "取消", action)
    }

    private fun observeResult(liveData: MutableLiveData<ResultState<Any>>, successMsg: String) {
        // Observed with the fragment as owner, so the observers stop when the dialog goes away.
        liveData.observe(this) {
            when (it) {
                is ResultState.Success -> {
                    toast(successMsg)
                    // dismissAllowingStateLoss is used because a result can arrive after the host
                    // has saved its state, when a plain dismiss would throw.
                    dismissAllowingStateLoss()
                }
                is ResultState.Error -> toast(it.errorMsg)
                else -> {}
            }
        }
    }
}
