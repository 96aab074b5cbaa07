/*
 * Lets the user edit their self-introduction. The save menu item checks the text field and asks
 * MineViewModel to update the "self_introduction" field. The observer on editInfoResult handles
 * the reply: on success it copies the text into the cached user info and closes the screen, and on
 * failure it toasts the error and leaves the screen open.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_edit_introduction.*
import unnamed.toast

class EditIntroductionActivity : BaseActivity<MineViewModel>() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, EditIntroductionActivity::class.java))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_edit_introduction
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("修改个人介绍")
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.editInfoResult.observe(this) {
            parseState(it, { _ ->
                toast("保存成功")
                // The cached value is read from the field when the reply arrives, not taken from
                // the string that was sent. If no user info is cached, nothing is saved, but the
                // screen still finishes.
                CacheUtils.getUserInfo()?.let { _userInfo ->
                    _userInfo.self_introduction = etIntroduction.text.toString()
                    CacheUtils.saveUserInfo(_userInfo)
                }
                finish()
            }, { err ->
                toast(err)
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> editIntroduction()
        }
        // Returns true for every item, so no selection reaches the superclass.
        return true
    }

    private fun editIntroduction() {
        val introduction = etIntroduction.text.toString()
        // Only the empty string is rejected, so whitespace-only text is still sent.
        if (introduction.isEmpty()) {
            toast("请输入个人介绍")
        } else {
            mViewModel.editInfo("self_introduction", introduction)
        }
    }


}
