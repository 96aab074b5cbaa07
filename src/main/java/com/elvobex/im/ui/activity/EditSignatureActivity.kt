/*
 * Edits the user's personal signature and caps it at MAX_NUM characters. A TextWatcher trims any
 * overflow and shows a live "n/100" counter. Saving sends the text to MineViewModel under the
 * "signature" key. The editInfoResult observer then either stores the new signature in the cached
 * user info and closes the screen, or toasts the error.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_edit_signature.*
import unnamed.toast

class EditSignatureActivity : BaseActivity<MineViewModel>() {

    companion object {
        /**
         * Counted in UTF-16 chars, since both the trimming and the counter use Editable.length. A
         * character outside the basic range therefore takes two of the 100.
         */
        const val MAX_NUM = 100
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, EditSignatureActivity::class.java))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_edit_signature
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("修改个性签名")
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
                // The signature stored here is whatever the field holds when the reply comes back.
                // A null cached user skips the save but not the finish.
                CacheUtils.getUserInfo()?.let { _userInfo ->
                    _userInfo.signature = etSignature.text.toString()
                    CacheUtils.saveUserInfo(_userInfo)
                }
                finish()
            }, { err ->
               toast(err)
            })
        }
    }

    override fun initListener() {
        // The base listener setup runs before this watcher is added.
        super.initListener()
        etSignature.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // cut off anything beyond the limit and show the current count
                if (s.length > MAX_NUM) {
                    // The deletion edits the Editable, which calls afterTextChanged again. On that
                    // pass the length equals MAX_NUM, so nothing more is cut and only the counter
                    // is set. For example, pasting up to 130 chars removes indices 100 to 129 and
                    // shows "100/100字".
                    s.delete(MAX_NUM, s.length)
                }
                // This runs only after an edit, so the counter shows nothing until the text first
                // changes.
                tvCurrent.text = "${s.length}/${MAX_NUM}字"
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> editSignature()
        }
        return true
    }

    private fun editSignature() {
        val signature = etSignature.text.toString()
        // Empty text is refused before any request, but text of only spaces is sent.
        if (signature.isEmpty()) {
            toast("请输入签名")
        } else {
            mViewModel.editInfo("signature", signature)
        }
    }


}
