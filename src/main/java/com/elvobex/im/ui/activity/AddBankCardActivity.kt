/*
 * Adds a bank card through MineViewModel. The code button sends the mobile field to sendCode with
 * type 4, and the submit button sends name, card number, mobile and code to addBankcard. Both
 * results are observed and toasted, and the screen closes itself once a card is added.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.MineViewModel
import unnamed.toast

/**
 * 添加银行卡 (opened from CommissionWithdrawalActivity; posts agent/add_bankcard)
 */
class AddBankCardActivity : BaseActivity<MineViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, AddBankCardActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_add_bank_card

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("添加银行卡")
    }

    /**
     * The message is ignored; the dialog shows without text.
     */
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        findViewById<Button>(R.id.btnVeri).setOnClickListener {
            // Text is read when the button is clicked and passed as typed, with no checks on this
            // screen.
            mViewModel.sendCode(findViewById<EditText>(R.id.etMobile).text.toString(), 4)
        }
        findViewById<Button>(R.id.btnAddBankCard).setOnClickListener {
            // All four fields are sent as raw strings; any checks happen after this screen hands
            // them over.
            mViewModel.addBankcard(
                findViewById<EditText>(R.id.etRealName).text.toString(),
                findViewById<EditText>(R.id.etBankCard).text.toString(),
                findViewById<EditText>(R.id.etMobile).text.toString(),
                findViewById<EditText>(R.id.etVeri).text.toString()
            )
        }
    }

    override fun createObserver() {
        mViewModel.veriBeans.observe(this) {
            // The success branch ignores the returned data and only confirms the send.
            parseState(it, {
                toast("发送成功")
            }, { errMsg ->
                toast(errMsg)
            })
        }
        mViewModel.addBankcardResult.observe(this) {
            parseState(it, {
                toast("添加成功")
                // Closing on success returns the user to the previous screen.
                finish()
            }, { errMsg ->
                toast(errMsg)
            })
        }
    }
}
