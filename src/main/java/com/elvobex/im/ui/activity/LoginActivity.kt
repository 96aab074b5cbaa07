/*
 * Signs a user in either by phone number and password or by QQ/WeChat authorization through the
 * Umeng share SDK. Every clickable view funnels into one onClick that dispatches by view id. Phone
 * login validates its input and then calls mViewModel.mobileLogin, while third-party login fetches
 * platform info and passes selected fields to mViewModel.oauthLogin. Login results arrive through
 * the view model's userInfoBeans, which createObserver watches. The agreement checkbox must be
 * ticked before any login request is sent.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RegexUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.live.websocket.AppRequestDispatcher
import com.elvobex.im.viewmodel.LoginViewModel
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_login.*
import unnamed.toast

class LoginActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun layoutId() = R.layout.activity_login

    /**
     * Tells the Umeng SDK to run authorization whenever getPlatformInfo asks for user info, so
     * shareLoginUmeng always goes through the platform's authorization step.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val shareConfig = UMShareConfig()
        shareConfig.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(shareConfig)
    }

    override fun initListener() {
        super.initListener()
        // All of these views share this activity as their listener, so adding a clickable view
        // means registering it here and adding its id to onClick.
        tv_to_regist.setOnClickListener(this)
        tv_reset_pwd.setOnClickListener(this)
        btn_commit.setOnClickListener(this)
        iv_qq.setOnClickListener(this)
        iv_wechat.setOnClickListener(this)
        tv_protocol01.setOnClickListener(this)
        tv_procotol02.setOnClickListener(this)
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.userInfoBeans.observe(this,  Observer {
            // On success the user info is cached before this screen finishes, and before the
            // dispatcher is bound and MainActivity is opened; a failure only shows the message.
            parseState(it, { userInfo ->
                toast("登录成功")
                CacheUtils.saveUserInfo(userInfo.user_info)
                finish()
                AppRequestDispatcher.instance.onBind()
                MainActivity.actionStart(this)
            }, {
                toast(it)
            })
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_to_regist -> {
                RegisterActivity.actionStart(this)
            }
            R.id.tv_reset_pwd -> {
                ResetPwdActivity.actionStart(this)
            }
            R.id.btn_commit -> {
                login()
            }
            R.id.iv_qq -> {
                //先检查协议是否已经选择
                if(!cb_aggre.isChecked) {
                    toast("请先勾选用户协议")
                    return
                }
                //检查qq是否已安装
                if(!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    toast("未安装QQ客户端")
                    return
                }
                shareLoginUmeng(SHARE_MEDIA.QQ)
            }
            R.id.iv_wechat -> {
                if(!cb_aggre.isChecked) {
                    toast("请先勾选用户协议")
                    return
                }
                //检查微信是否已安装
                if(!AppUtils.isAppInstalled("com.tencent.mm")) {
                    toast("未安装微信客户端")
                    return
                }
                shareLoginUmeng(SHARE_MEDIA.WEIXIN)

            }
            R.id.tv_protocol01 -> {
                // The number passed here is the only thing that differs between the two protocol
                // links.
                ProtocolActivity.actionStart(this, 1)
            }
            R.id.tv_procotol02 -> {
                ProtocolActivity.actionStart(this, 2)
            }
        }
    }

    private fun login() {
        val phone = et_phone.text.toString()
        val pwd = etPwd.text.toString()
        // Checks run in order (phone format, then empty password, then agreement), and the first
        // failure stops the rest. For example, "12345" fails the phone check without the password
        // ever being checked.
        if (!RegexUtils.isMobileSimple(phone)) {
            toast("请输入正确的手机号码")
            return
        } else if (pwd.isEmpty()) {
            toast("密码不能为空")
            return
        }
        if(!cb_aggre.isChecked) {
            toast("请先勾选用户协议")
            return
        }
        mViewModel.mobileLogin(1, phone, pwd)
    }

    private fun shareLoginUmeng(shareMediaType: SHARE_MEDIA) {
        // The loading dialog is shown before the SDK call, and only the cancel and error callbacks
        // dismiss it here.
        showLoadingDialog()
        UMShareAPI.get(this).getPlatformInfo(this, shareMediaType, object :
            UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onComplete(platform: SHARE_MEDIA?, action: Int, map: MutableMap<String, String>) {
                Log.d("122asdasad", "onComplete: ")
                map.let {
                    // Missing map keys read as null. openid, name and iconUrl fall back to an
                    // empty string, while accessToken and unionid are passed through as they are.
                    val uid = it["uid"]
                    val openid = it["openid"]
                    val unionid = it["unionid"]
                    val accessToken = it["access_token"]
                    val refreshToken = it["refresh_token"]
                    val expiresIn = it["expires_in"]
                    val name = it["name"]
                    val gender = it["gender"]
                    val iconUrl = it["iconurl"]
                    // Only a gender exactly equal to "男" maps to 1, and any other value, including
                    // null, maps to 2.
                    val sex = if("男" == gender) 1 else 2
                    // Any platform other than QQ is sent as "weixin".
                    val type = if(shareMediaType == SHARE_MEDIA.QQ) "qq" else "weixin"
                    mViewModel.oauthLogin(type, openid ?: "", name ?: "", iconUrl ?: "", sex, accessToken, unionid)
                }

            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                Log.d("122asdasad", "onCancle: ")
                dismissLoadingDialog()
                toast("授权取消")
            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                Log.d("122asdasad", "onError: ")
                dismissLoadingDialog()
                toast("授权失败")
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the SDK so it can deliver the outcome to the UMAuthListener after
        // the user returns from the QQ or WeChat client.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
