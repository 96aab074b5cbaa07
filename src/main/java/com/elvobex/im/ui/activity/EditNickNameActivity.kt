/*
 * Edits the user's nickname. Saving from the menu sends the field's text to MineViewModel under
 * the "user_nickname" key, and editInfoResult delivers the outcome to the observer set up in
 * createObserver. A success toasts, writes the nickname into the locally cached user info and
 * finishes the activity. A failure only toasts the error text.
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
import kotlinx.android.synthetic.main.activity_edit_nick_name.*
import unnamed.toast

class EditNickNameActivity : BaseActivity<MineViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, EditNickNameActivity::class.java))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_edit_nick_name
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("修改昵称")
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
                // Uses the field's text at the time of the reply. If getUserInfo returns null, the
                // cache is left alone and finish still runs.
                CacheUtils.getUserInfo()?.let { _userInfo ->
                    _userInfo.user_nickname = etNickName.text.toString()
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
            R.id.action_save -> editNickName()
        }
        // Every item is consumed here, including ones other than action_save.
        return true
    }

    private fun editNickName() {
        val nickName = etNickName.text.toString()
        // A nickname made only of spaces is not empty, so it passes this check.
        if (nickName.isEmpty()) {
            toast("请输入昵称")
        } else {
            mViewModel.editInfo("user_nickname", nickName)
        }
    }


}
