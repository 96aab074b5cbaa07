/*
 * Runs the launch screen: on first launch it shows an agreement dialog and, once the user agrees,
 * requests storage, location and phone-state permissions before asking the view model for the
 * banner; on later launches it asks for the banner straight away. When the banner result arrives,
 * the first banner image is shown if there is one, and a five-second countdown starts on success
 * or failure. The countdown ending, the skip button or a banner tap calls isLogin, which opens the
 * main or login screen based on the cached login state and closes this screen.
 */
package com.elvobex.im.ui.activity

import android.Manifest
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.widget.FirstProtocolDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.LoginViewModel
import kotlinx.android.synthetic.main.activity_splash.*
import unnamed.toast

class SplashActivity : BaseActivity<LoginViewModel>() {
    private var mTimer: CountDownTimer? = null

    companion object {
        private const val MILLIS_IN_FUTURE = 5000L
        private const val COUNT_DOWN_INTERVAL = 1000L
    }

    override fun layoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarVisibility(this, false)
        checkFirstAndPermission()
    }

    private fun checkFirstAndPermission(){
        // The first-run flag decides whether the banner loads now or only after the agreement
        // dialog and the permission request.
        if (CacheUtils.startIsFirst()){
            showProtocolDialog()
        }else{
            mViewModel.getBanner()
        }
    }

    /***
     * 第一次运行显示的功能介绍协议页
     */
    private fun showProtocolDialog() {
        var dialog = FirstProtocolDialog()
        dialog.ShowFirstProtocolDialog(this)
        dialog.setonAgreeListener(object : FirstProtocolDialog.onAgreeListener {
            override fun agree() {
                initPermission()
            }
        })
    }
    
    private fun initPermission() {
        PermissionUtils.permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
        )
            .callback { isAllGranted, granted, deniedForever, denied ->
                CacheUtils.setFirstStart(false)
                // The callback ignores the grant results, so the app moves on to the banner and
                // timer even when every permission is denied.
                mViewModel.getBanner()
            }
            .request()
    }

    fun initTimer() {
        // The timer is built once, so a repeat call restarts the same timer instead of creating a
        // second countdown.
        if (mTimer == null) {
            mTimer = object : CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates the remaining time, so 4300 ms shows 4 and 800 ms
                    // shows 0.
                    splash_btn.text = resources.getString(R.string.rc_cancel, (millisUntilFinished / 1000))
                }
                override fun onFinish() {
                    isLogin()
                }
            }
        }
        mTimer?.start()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.bannerBeans.observe(this, Observer { state ->
            parseState(state, {
                val banner_list = it.banner_list
                if (banner_list.isNotEmpty()) {
                    // The default splash layout is hidden only when at least one banner exists.
                    clSplash.visibility=View.GONE
                    Glide.with(this).load(banner_list[0].img_url).diskCacheStrategy(
                        DiskCacheStrategy.ALL).into(ivBanner)
                    ivBanner.setOnClickListener {
                        // isLogin starts the next screen and finishes this one, and then the web
                        // page opens on top of it; a banner with an empty link does nothing when
                        // tapped.
                        if (banner_list[0].a_url.length>0){
                            isLogin()
                            CommonWebActivity.actionStart(this,banner_list[0].a_url)
                        }
                    }
                }
                // The countdown also starts when the list is empty, so the screen still moves on.
                initTimer()
            }, {
                toast(it)
                // A failed banner load still starts the countdown, so startup is never blocked on
                // the network.
                initTimer()
            })
        })
    }

    override fun initListener() {
        super.initListener()
        splash_btn.setOnClickListener {
            isLogin()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from navigating after the activity is destroyed.
        mTimer?.cancel()
    }

    /***
     * 判断是否登录
     */
    fun isLogin(){
        if (CacheUtils.isLogin()) {
            MainActivity.actionStart(this)
        } else {
            LoginActivity.actionStart(this)
        }
        // Finishing removes the splash screen, so pressing back does not return to it.
        finish()
    }
}
