/*
 * Runs the youth-mode password screen, which turns the mode on or off depending on what CacheUtils
 * reports. The title and hint text are chosen by that state. The VerificationCodeInput listener
 * keeps contentPwd filled only while the code is complete. The next button then either matches the
 * entry against the stored code to turn the mode off, or stores the entry to turn it on. Both
 * successful paths save the current time, flip the mode flag and close the screen.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.widget.VerificationCodeInput
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.BaseViewModel

import unnamed.toast

class YouthPwdctivity : BaseActivity<BaseViewModel>() {

    companion object {
        /**
         * No extras are passed, so the screen works out what to do from cached state alone.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, YouthPwdctivity::class.java))
        }
    }

    override fun layoutId(): Int = R.layout.activity_youth_pwd

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("输入密码")
        // initData looks views up by id, so it relies on the layout already being set before
        // initView runs.
        initData()
    }

    override fun createObserver() {

    }

    /**
     * Holds the full code, or an empty string while the input is incomplete; the click handler
     * treats empty as nothing entered.
     */
    private var contentPwd = ""

    private fun initData() {
        if (CacheUtils.isYouthMode()) {
            findViewById<TextView>(R.id.tv_title_content).text = "关闭青少年模式"
            findViewById<TextView>(R.id.tv_toast).text = "请输入密码"
        } else {
            findViewById<TextView>(R.id.tv_title_content).text = "设置密码"
            findViewById<TextView>(R.id.tv_toast).text = "启动青少年模式，需先设置独立密码"
        }

        findViewById<VerificationCodeInput>(R.id.input_code).setOnCompleteListener(object : VerificationCodeInput.Listener {
            override fun onComplete(content: String) {
                contentPwd = content
                // The button turns green and reads confirm only while a complete code is held,
                // which matches the empty check in the click handler.
                findViewById<Button>(R.id.btn_next).setBackgroundResource(R.drawable.shape_btn_green_round)
                findViewById<Button>(R.id.btn_next).text = "确认"
            }

            override fun onNotComplete() {
                contentPwd = ""
                findViewById<Button>(R.id.btn_next).setBackgroundResource(R.drawable.shape_btn_gray_round)
                findViewById<Button>(R.id.btn_next).text = "下一步"
            }
        })
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // Tapping before the input is full does nothing but a toast, because onNotComplete
            // resets contentPwd to empty.
            if (contentPwd == "") {
                toast("请输入密码")
                return@setOnClickListener
            }
            if (CacheUtils.isYouthMode()) {//退出青少年模式
                // Turning the mode off needs an exact string match with the stored code. On a
                // match, the stored code is cleared, the time is recorded and the flag is set
                // false before the screen finishes.
                if (CacheUtils.getYouthPwd() == contentPwd) {
                    CacheUtils.setYouthPwd("")
                    toast("关闭成功")
                    CacheUtils.setYouthTime(System.currentTimeMillis())
                    CacheUtils.setYouthMode(false)
                    finish()
                } else {
                    toast("密码错误请重试")
                }
            } else {//开启青少年模式
                // The entered code becomes the stored code that a later visit must match to turn
                // the mode off.
                CacheUtils.setYouthPwd(contentPwd)
                toast("开启成功")
                CacheUtils.setYouthMode(true)
                CacheUtils.setYouthTime(System.currentTimeMillis())
                finish()
            }
        }
    }

}
