/*
 * Binds or changes the account's mobile number using an SMS code. The cached user decides the
 * mode: a user who already has a mobile number only changes it, so the password row is hidden,
 * while a new binding also needs a password. Pressing the code button asks the view model to send
 * a code; success starts a 60-second countdown. The save menu item validates the input and submits
 * it. On a successful submit the cached user is updated and the screen closes.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.RegexUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_binding_mobile.*
import unnamed.toast

/**
 * 绑定手机号
 */
class BindingMobileActivity : BaseActivity<MineViewModel>(), View.OnClickListener {

    companion object {
        /**
         * 60000 ms with 1000 ms ticks gives one label update per second for 60 seconds.
         */
        private const val MILLIS_IN_FUTURE = 60000L
        private const val COUNT_DOWN_INTERVAL = 1000L

        fun actionStart(context: Context) {
            val intent = Intent(context, BindingMobileActivity::class.java)
            context.startActivity(intent)
        }
    }

    // 用户信息
    private val userInfo by lazy { CacheUtils.getUserInfo() }
    /**
     * Created on the first successful send and reused by every later send.
     */
    private var mTimer: CountDownTimer? = null

    override fun layoutId() = R.layout.activity_binding_mobile

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("绑定手机号")
        // The visibility of `llPwd` is the flag `bindPhone` reads to decide whether a password is
        // required.
        userInfo?.let { if (it.mobile.isNotEmpty()) llPwd.visibility = View.GONE }
    }

    override fun initListener() {
        super.initListener()
        btnVeri.setOnClickListener(this)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // 获取验证码结果
        mViewModel.veriBeans.observe(this, Observer { result ->
            parseState(result, {
                toast("发送成功")
                // The countdown starts only after the server confirms that the code was sent, not
                // when the button is pressed.
                getVeri()
            }, { errMsg ->
                toast(errMsg)
            })
        })
        mViewModel.editInfoResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                toast("保存成功")
                // Writes the new number into the cached user and saves it so later cache reads see
                // it; with no cached user nothing is saved, but the screen still closes.
                userInfo?.run {
                    mobile = etMobile.text.toString()
                    CacheUtils.saveUserInfo(this)
                }
                finish()
            }, { errMsg ->
                toast(errMsg)
            })
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> bindPhone()
        }
        // Returns true for every item, including ones it ignores.
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnVeri -> {
                val mobile = etMobile.text.toString()
                if (!RegexUtils.isMobileSimple(mobile)) {
                    toast("请输入正确的手机号码")
                } else {
                    // Only a number that passes the simple mobile check is sent; the `4` is passed
                    // as is.
                    mViewModel.sendCode(mobile, 4)
                }
            }
        }
    }

    /**
     * 验证码
     */
    fun getVeri() {
        // The button stays disabled until `onFinish` enables it again.
        btnVeri.isEnabled = false
        if (mTimer == null) {
            mTimer = object : CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
                override fun onFinish() {
                    btnVeri.isEnabled = true
                    btnVeri.text = "重新发送"
                }

                override fun onTick(millisUntilFinished: Long) {
                    // For example, 45000 ms left becomes "还剩45s", since integer division drops the
                    // leftover milliseconds.
                    btnVeri.text = "还剩" + millisUntilFinished / 1000 + "s"
                }
            }
        }
        // Calling `start` on the reused timer restarts the full 60 seconds.
        mTimer?.start()
    }

    /**
     * 绑定
     */
    private fun bindPhone() {
        val mobile = etMobile.text.toString()
        val veri = etVeri.text.toString()
        // Checks run in order: number format, then code, then password, and the first failure
        // stops with a toast.
        if (!RegexUtils.isMobileSimple(mobile)) {
            toast("请输入正确的手机号码")
            return
        }
        if (veri.isEmpty()) {
            toast("验证码不能为空")
            return
        }
        if (llPwd.visibility == View.VISIBLE) {
            val pwd = etPwd.text.toString()
            if (pwd.isEmpty()) {
                toast("密码不能为空")
                return
            }
            // A password must have at least 6 characters; a 5-character password is rejected here.
            if (pwd.length < 6) {
                toast("密码不能小于6位")
                return
            }
            mViewModel.editInfo("mobile", mobile, veri, pwd)
        } else {
            // 修改手机号
            mViewModel.editInfo("mobile", mobile, veri)
        }
    }
}
