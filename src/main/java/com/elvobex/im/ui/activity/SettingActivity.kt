/*
 * Shows the settings menu and routes each row to its own screen through one onClick switch. On
 * every resume it refreshes the three binding labels and the youth-mode label from the cached
 * user. Logout clears the cache, opens the login screen and finishes all activities. Closing the
 * account first asks for confirmation, then calls closeAccount, and logs out only when the
 * result's zhuxiao flag is 1.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_setting.*
import unnamed.showMessageDialog
import unnamed.toast

/**
 * 设置：个人资料、主播认证、签到中心、我的坐骑、账号绑定、修改密码、青少年模式、协议、反馈、退出登录与注销账号
 */
class SettingActivity : BaseActivity<MineViewModel>(), View.OnClickListener {

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_setting

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("设置")
    }

    override fun onResume() {
        super.onResume()
        //绑定、青少年模式状态可能在子页面里改过，回来时刷新
        setAccountStatus()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        //注销账号结果
        mViewModel.closeAccountBeans.observe(this) { resultState ->
            parseState(resultState, {
                // The message is toasted in both outcomes. Any zhuxiao value other than 1 leaves
                // the user signed in on this screen.
                toast(it.message)
                if (it.zhuxiao == 1) {
                    logout()
                }
            }, {
                toast(it)
            })
        }
    }

    override fun initListener() {
        super.initListener()
        // Every row shares this activity as its listener, so a new row needs both a registration
        // here and a branch in onClick.
        llPersonalInfo.setOnClickListener(this)
        llHostAuth.setOnClickListener(this)
        llSignCenter.setOnClickListener(this)
        llMyMount.setOnClickListener(this)
        llBindMobile.setOnClickListener(this)
        llBindWeixin.setOnClickListener(this)
        llBindQQ.setOnClickListener(this)
        llResetPwd.setOnClickListener(this)
        llYouthMode.setOnClickListener(this)
        llUserProtocol.setOnClickListener(this)
        llPrivacyPolicy.setOnClickListener(this)
        llFeedback.setOnClickListener(this)
        tvLogout.setOnClickListener(this)
        tvCloseAccount.setOnClickListener(this)
    }

    /**
     * Clicks on ids without a branch do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llPersonalInfo -> {
                PersonalInfoEditActivity.actionStart(this)
            }
            R.id.llHostAuth -> {
                HostAuthActivity.actionStart(this)
            }
            R.id.llSignCenter -> {
                SignCenterActivity.actionStart(this)
            }
            R.id.llMyMount -> {
                MyMountActivity.actionStart(this)
            }
            R.id.llBindMobile -> {
                BindingMobileActivity.actionStart(this)
            }
            R.id.llBindWeixin -> {
                BindingWeixinActivity.actionStart(this)
            }
            R.id.llBindQQ -> {
                BindingQQActivity.actionStart(this)
            }
            R.id.llResetPwd -> {
                ResetPwdActivity.actionStart(this)
            }
            R.id.llYouthMode -> {
                YouthModeActivity.actionStart(this)
            }
            R.id.llUserProtocol -> {
                //2用户协议
                ProtocolActivity.actionStart(this, 2)
            }
            R.id.llPrivacyPolicy -> {
                //1隐私政策
                ProtocolActivity.actionStart(this, 1)
            }
            R.id.llFeedback -> {
                OnlineFeedbackActivity.actionStart(this)
            }
            R.id.tvLogout -> {
                // Only the positive button logs out; cancelling just closes the dialog.
                showMessageDialog(
                    message = "确定要退出登录吗？",
                    negativeButtonText = "取消",
                    positiveAction = { logout() })
            }
            R.id.tvCloseAccount -> {
                // The request goes out only after confirmation, and its result is handled by the
                // closeAccountBeans observer.
                showMessageDialog(
                    message = "注销后账号的所有信息将无法找回，确定要注销账号吗？",
                    negativeButtonText = "取消",
                    positiveAction = { mViewModel.closeAccount() })
            }
        }
    }

    /**
     * 显示手机、微信、QQ 绑定状态和青少年模式状态
     */
    private fun setAccountStatus() {
        val userInfo = CacheUtils.getUserInfo()
        // The mobile number itself is shown, but the other two only as bound or unbound. A missing
        // cached user shows all three as unbound.
        tvMobile.text = if (userInfo?.mobile.isNullOrEmpty()) "未绑定" else userInfo?.mobile
        tvWeixin.text = if (userInfo?.weixin.isNullOrEmpty()) "未绑定" else "已绑定"
        tvQQ.text = if (userInfo?.qq.isNullOrEmpty()) "未绑定" else "已绑定"
        // Youth mode comes from its own cache flag, not from the user object.
        tvYouthMode.text = if (CacheUtils.isYouthMode()) "已开启" else "未开启"
    }

    /**
     * 退出登录：清除本地缓存的登录信息，关闭所有页面并回到登录页
     */
    private fun logout() {
        // The cache is cleared before the login screen is started, then every open activity is
        // finished.
        CacheUtils.clearAll()
        LoginActivity.actionStart(this)
        ActivityUtils.finishAllActivities()
    }
}
