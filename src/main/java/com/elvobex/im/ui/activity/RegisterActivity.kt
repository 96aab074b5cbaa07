/*
 * Registers an account by phone number, verification code and password, with every network call
 * made through the shared LoginViewModel. A click on the code button or the submit button first
 * checks the input locally and shows a toast for the first failed rule; only input that passes
 * reaches the view model. createObserver turns the view model's results into toasts. After a
 * successful code request, getVeri starts a one-minute countdown that keeps the code button
 * disabled, and after a successful registration the screen closes.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.LoginViewModel
import kotlinx.android.synthetic.main.activity_register.*

import unnamed.toast

class RegisterActivity : BaseActivity<LoginViewModel>(), View.OnClickListener {

    /**
     * Created on the first successful code request and then reused for later ones, so only one
     * countdown object ever exists for this screen.
     */
    private var mTimer: CountDownTimer? = null

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("注册")
    }


    override fun layoutId(): Int {
        return R.layout.activity_register
    }


    override fun initListener() {
        super.initListener()
        // This activity handles all four clicks in onClick and tells them apart by view id.
        btnVeri.setOnClickListener(this)
        btn_commit.setOnClickListener(this)
        tv_protocol01.setOnClickListener(this)
        tv_procotol02.setOnClickListener(this)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // The countdown starts only after the server confirms that the code was sent; a failed
        // request shows the error message and leaves the button enabled.
        mViewModel.veriBeans.observe(this) { resultState ->
            parseState(resultState, {
                toast("发送成功")
                getVeri()
            }, { toast(it) })
        }
        // The same user-info stream reports registration results, and on success the activity
        // finishes and returns to the previous screen.
        mViewModel.userInfoBeans.observe(this) { resultState ->
            parseState(resultState, {
                toast("注册成功")
                finish()
            }, { toast(it) })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so onTick and onFinish never touch this screen's views after it is
        // destroyed.
        mTimer?.cancel()
    }

    fun getVeri() {
        btnVeri.isEnabled = false
        // A reused timer is restarted from the full 60 seconds by start().
        if (mTimer == null) {
            mTimer = object : CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division rounds down, so 59 400 ms left is shown as 59 seconds.
                    btnVeri.text = "还剩${millisUntilFinished / 1000}s"
                }

                override fun onFinish() {
                    btnVeri.isEnabled = true
                    btnVeri.text = "重新发送"
                }
            }
        }
        mTimer?.start()
    }

    override fun onClick(v: View) {
        // The phone number is read for every click, including the protocol links that do not use
        // it.
        val phoneNo = et_phone.text.toString()
        when (v.id) {
            R.id.btnVeri -> {
                // The code button checks only the phone format and the agreement checkbox, and not
                // the code or password fields.
                if (!RegexUtils.isMobileSimple(phoneNo)) {
                    toast("请输入正确的手机号码")
                } else if (!cb_protocol.isChecked) {
                    toast("请先勾选用户协议")
                } else {
                    mViewModel.sendCode(phoneNo, 2)
                }
            }
            R.id.btn_commit -> {
                val veriCode = etVeri.text.toString()
                val pwd = etPwd.text.toString()
                if (!RegexUtils.isMobileSimple(phoneNo)) {
                    toast("请输入正确的手机号码")
                } else if (veriCode.isEmpty()) {
                    toast("验证码不能为空")
                } else if (pwd.isEmpty()) {
                    toast("密码不能为空")
                } else if (pwd.length < 6) {
                    toast("密码不能小于6位")
                } else if (!cb_protocol.isChecked) {
                    toast("请先勾选用户协议")
                } else {
                    mViewModel.mobileLogin(2, phoneNo, pwd, veriCode)
                }
            }
            R.id.tv_procotol02 -> {
                // The two links open ProtocolActivity with the values 1 and 2.
                ProtocolActivity.actionStart(this, 1)
            }
            R.id.tv_protocol01 -> {
                ProtocolActivity.actionStart(this, 2)
            }
        }
    }


    companion object {

        /**
         * Sixty seconds in total, with one tick per second.
         */
        private const val MILLIS_IN_FUTURE = 60 * 1000L
        private const val COUNT_DOWN_INTERVAL = 1000L

        fun actionStart(context: Context) {
            val intent = Intent(context, RegisterActivity::class.java)
            context.startActivity(intent)
        }
    }
}
