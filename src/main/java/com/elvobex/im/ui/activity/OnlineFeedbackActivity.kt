/*
 * Feedback screen. On start it asks AppConfigInfoViewModel for telInfo and shows its content text
 * once loaded. The user enters a phone number and feedback text, and the text is capped at MAX_NUM
 * characters with a live counter. Submit checks both inputs before calling MineViewModel.feedBack.
 * The outcome arrives through feedBackResult: success toasts and closes the screen, and failure
 * toasts the message.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.RegexUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_online_feedback.*
import unnamed.toast

/**
 * 在线反馈
 */
class OnlineFeedbackActivity : BaseActivity<MineViewModel>() {
    private val mAppConfigInfoViewModel: AppConfigInfoViewModel by viewModels()

    companion object {
        // Hard limit on feedback length, enforced by trimming in afterTextChanged and shown as the
        // counter's denominator.
        const val MAX_NUM = 300

        fun actionStart(context: Context) {
            val intent = Intent(context, OnlineFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_online_feedback

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("在线反馈")
        mAppConfigInfoViewModel.getTel()
    }

    override fun initListener() {
        super.initListener()
        mAppConfigInfoViewModel.telInfo.observe(this, Observer {
            // Only the success branch is handled, so a failed load leaves online_content with its
            // layout text.
            parseState(it, { result ->
                online_content.text = result.content
            })
        })
        etCurrent.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Pasting 310 characters gives delete(300, 310), leaving 300 and the counter
                // "300/300字". The delete fires afterTextChanged again, but 300 is not over the
                // limit, so it stops.
                if (s.length > MAX_NUM) {
                    s.delete(MAX_NUM, s.length)
                }
                tvCurrent.text = "${s.length}/${MAX_NUM}字"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        btnSubmit.setOnClickListener {
            val tel = etMobile.text.toString()
            val content = etCurrent.text.toString()
            when {
                // The phone is checked first, so with both fields bad only the phone toast shows.
                // Content is not trimmed, so whitespace alone passes.
                !RegexUtils.isMobileSimple(tel) -> toast("请输入正确的手机号码")
                content.isEmpty() -> toast("请填写你的反馈内容")
                else -> mViewModel.feedBack(content, tel)
            }
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // Success toasts and closes the screen, and the failure lambda toasts the text parseState
        // supplies.
        mViewModel.feedBackResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                toast("反馈成功")
                finish()
            }, {
                toast(it)
            })
        })
    }
}
