/*
 * Drives a password reset by phone number through LoginViewModel, watching its veriBeans and
 * userInfoBeans results. Tapping the code button checks the phone and calls sendCode. A success on
 * veriBeans shows a toast and starts a 60 second countdown that locks that button. Tapping commit
 * checks the form and calls mobileLogin, and a success on userInfoBeans shows a toast and closes
 * the screen.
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
import kotlinx.android.synthetic.main.activity_reset_pwd.*
import unnamed.toast

class ResetPwdActivity: BaseActivity<LoginViewModel>(), View.OnClickListener {

    companion object {

        /**
         * Starts the screen with a plain intent and no extras, so nothing is prefilled.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, ResetPwdActivity::class.java)
            context.startActivity(intent)

        }

        //倒计时时间
        private const val MILLIS_IN_FUTURE = 60000L

        //计算间隔 ，1秒就是1000
        private const val COUNT_DOWN_INTERVAL = 1000L
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("重置密码")
    }

    override fun initListener() {
        super.initListener()
        btnVeri.setOnClickListener(this)
        btn_commit.setOnClickListener(this)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Both observers use parseState to split success from error; an error message is only toasted
     * and leaves the form as it was.
     */
    override fun createObserver() {
        mViewModel.veriBeans.observe(this, {
            parseState(it, {
                "发送成功".toast()
                getVeri()
            }, {
                it.toast()
            })
        })
        mViewModel.userInfoBeans.observe(this, {
            parseState(it, {
                "密码重置成功".toast()
                finish()
            }, {
                it.toast()
            })
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_reset_pwd
    }

    /**
     * The phone field is read once before the branch because both buttons check it with the same
     * simple mobile-number test.
     */
    override fun onClick(v: View) {
        val phone = et_phone.text.toString()
        when (v.id) {
            R.id.btnVeri -> {
                if (!RegexUtils.isMobileSimple(phone)) {
                    "请输入正确的手机号码".toast()
                } else {
                    mViewModel.sendCode(phone, 3)
                }
            }
            R.id.btn_commit -> {

                val veri = etVeri.text.toString()
                val pwd = etPwd.text.toString()
                // The checks run in order and only the first failure is toasted; for example a
                // five-character password such as 12345 fails the length check, while 123456
                // reaches the request.
                if (!RegexUtils.isMobileSimple(phone)) {
                    //请输入正确的手机号码
                    "请输入正确的手机号码".toast()
                } else if (veri.isEmpty()) {
                    //验证码不能为空
                    "验证码不能为空".toast()
                } else if (pwd.isEmpty()) {
                    //密码不能为空
                    "密码不能为空".toast()
                } else if (pwd.length < 6) {
                    "密码不能小于6位".toast()
                } else {
                    mViewModel.mobileLogin(3, phone, pwd, veri)

                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops pending ticks and the finish callback from touching the button
        // after the activity is destroyed.
        mTimer?.cancel()
    }

    private var mTimer: CountDownTimer? = null
    /**
     * The timer is built on first use and reused; calling start again restarts the 60 second run.
     * Each tick shows whole seconds by integer division, so 59500 ms left displays as 59s.
     */
    fun getVeri() {
        btnVeri.isEnabled = false
        if (mTimer == null)
            mTimer = object : CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
                //计时器消耗时间
                override fun onTick(millisUntilFinished: Long) {
                    btnVeri.text = "还剩" + (millisUntilFinished / 1000) + "s"
                }

                //计时器计时完毕
                override fun onFinish() {
                    //重置获取验证码按钮状态
                    btnVeri.isEnabled = true
                    btnVeri.text = "重新发送"
                }
            }

        mTimer?.start()
    }
}
