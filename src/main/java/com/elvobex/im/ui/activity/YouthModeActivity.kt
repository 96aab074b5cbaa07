/*
 * Shows whether youth mode is on, based on a flag cached on the device, and labels the button to
 * turn the mode on or off. The state is read again on every resume, so the text is correct after
 * returning from another page. The button opens YouthPwdctivity in both states, and this activity
 * never changes the flag itself.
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
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.BaseViewModel

/**
 * Description:青少年模式
 */
class YouthModeActivity : BaseActivity<BaseViewModel>() {

    override fun layoutId() = R.layout.activity_youth_mode

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("青少年模式")
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume rather than initView, so a change made on another page shows up when
        // the user comes back.
        getYoungModel()
    }

    override fun createObserver() {
    }

    override fun initListener() {
        super.initListener()
        findViewById<Button>(R.id.btn_close_young_model).setOnClickListener {
            // Opens the same page whether the mode is on or off.
            YouthPwdctivity.actionStart(this)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    private fun getYoungModel(){
        // Sets both the status text and the button label from the same cached flag, so the two
        // always agree.
        if(CacheUtils.isYouthMode()){
            findViewById<TextView>(R.id.tv01).text = "青少年模式已开启"
            findViewById<Button>(R.id.btn_close_young_model).text = "关闭青少年模式"
        } else {
            findViewById<TextView>(R.id.tv01).text = "青少年模式未开启"
            findViewById<Button>(R.id.btn_close_young_model).text = "开启青少年模式"
        }
    }

    companion object {
        /**
         * 页面跳转
         */
        fun actionStart(context: Context) {
            val starter = Intent(context, YouthModeActivity::class.java)
            context.startActivity(starter)
        }
    }
}
