/*
 * Lets the user enter a WeChat ID and saves it when the save menu item is tapped, sending it as
 * the "weixin" field through MineViewModel.editInfo. An empty field only shows a toast and sends
 * nothing. The editInfoResult observer set up in createObserver receives the result. In the first
 * parseState block the ID is read again from the EditText, copied into the cached user info, and
 * the activity finishes. In the other block the message is shown as a toast and the screen stays
 * open.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel

import unnamed.toast

/**
 * 绑定微信
 */
class BindingWeixinActivity : BaseActivity<MineViewModel>() {
    override fun layoutId(): Int = R.layout.activity_binding_weixin

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("绑定微信号")
    }
    
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
    
    override fun createObserver() {
        mViewModel.editInfoResult.observe(this) { 
            parseState(
                it,
                {
                    toast("保存成功")
                    // The user info is read from the cache only after the success block runs. If
                    // no user is cached, the let block is skipped and the screen still closes.
                    val value = CacheUtils.getUserInfo()
                    value?.let { user ->
                        user.weixin = findViewById<EditText>(R.id.etWeixin).text.toString()
                        CacheUtils.saveUserInfo(user)
                    }
                    finish()
                },
                {
                    toast(it)
                }
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            bindWeixin()
        }
        // Returning true even for items other than save marks every menu selection as handled by
        // this activity.
        return true
    }

    private fun bindWeixin() {
        val weixin = findViewById<EditText>(R.id.etWeixin).text.toString()
        // The check tests only for an empty string. Input made of spaces is not empty, so it is
        // still sent as "weixin".
        if (weixin.isEmpty()) {
            toast("请输入新的微信号")
            return
        }
        // For example, "abc_01" calls editInfo("weixin", "abc_01"). The activity waits for
        // editInfoResult before it changes the cache or closes.
        mViewModel.editInfo("weixin", weixin)
    }

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, BindingWeixinActivity::class.java)
            context.startActivity(intent)
        }
    }
}
