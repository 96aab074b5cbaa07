/*
 * Lets the user enter a QQ number and saves it when the save menu item is tapped, sending it as
 * the "qq" field through MineViewModel.editInfo. Empty input is rejected on the screen and no
 * request is sent. The outcome arrives through the editInfoResult observer registered in
 * createObserver. In the first parseState block the number is reread from the same EditText,
 * stored in the cached user info, and the activity closes. The showLoading and dismissLoading
 * overrides show and hide the loading dialog.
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
 * 绑定QQ
 */
class BindingQQActivity : BaseActivity<MineViewModel>() {
    
    override fun layoutId(): Int = R.layout.activity_binding_q_q

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("绑定QQ号")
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
                    // The cache is changed only here, after the success block runs. If no user is
                    // cached, nothing is written, but the screen still finishes.
                    val value = CacheUtils.getUserInfo()
                    value?.let { user ->
                        user.qq = findViewById<EditText>(R.id.etQQ).text.toString()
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
            bindQQ()
        }
        // Returns true for every item, not only save, so every menu selection counts as handled
        // here.
        return true
    }

    private fun bindQQ() {
        val qq = findViewById<EditText>(R.id.etQQ).text.toString()
        if (qq.isEmpty()) {
            toast("请输入新的QQ号")
            return
        }
        // For example, the input "12345" calls editInfo("qq", "12345"). The result comes back
        // later through editInfoResult, not as a return value.
        mViewModel.editInfo("qq", qq)
    }

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, BindingQQActivity::class.java)
            context.startActivity(intent)
        }
    }
}
