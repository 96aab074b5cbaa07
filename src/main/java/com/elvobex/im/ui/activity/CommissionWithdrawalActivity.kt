/*
 * Runs the commission withdrawal screen. actionStart passes in the available amount as an extra.
 * The bank card list is reloaded from the view model on each resume, and the user selects one card
 * and types an amount. After local checks, the view model is asked to apply the withdrawal. Its
 * result replaces the available amount and redraws the red introduction text.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.BankListAdapter
import com.elvobex.im.viewmodel.MineViewModel

import unnamed.init
import unnamed.showMessageDialog
import unnamed.toast

class CommissionWithdrawalActivity : BaseActivity<MineViewModel>() {

    /**
     * Upper bound for the entered amount; set from the extra, then replaced by remain_money after
     * each successful withdrawal.
     */
    private var mCommissionOk = 0.0
    private val mBankListAdapter by lazy { BankListAdapter() }
    /**
     * Id of the selected card, -1 meaning none; submitting is refused while it is -1.
     */
    private var mBankId = -1

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int = R.layout.activity_commission_withdrawal

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("提现")
        // Falls back to 0.0 when the extra is absent, so any positive amount then fails the
        // balance check.
        mCommissionOk = intent.getDoubleExtra(COMMISSION_OK, 0.0)
        setIntroductionText()
        findViewById<RecyclerView>(R.id.rv_bank_list).init(LinearLayoutManager(this), mBankListAdapter)
    }

    private fun setIntroductionText() {
        // The amount is written with Double's default text form, e.g. 100.0 rather than 100.
        val htmlStr = "可提现金额<font color='#DD2828'>$mCommissionOk</font>"
        findViewById<TextView>(R.id.tvWithdrawalIntroduction).text = Html.fromHtml(htmlStr)
    }

    override fun initListener() {
        super.initListener()
        // Toggle selection; at most one bank card is selected at a time
        mBankListAdapter.setOnItemClickListener { _, _, position ->
            val data = mBankListAdapter.data
            val bankcardListBean = data[position]
            // Tapping the already selected card deselects it and resets mBankId.
            if (bankcardListBean.select) {
                bankcardListBean.select = false
                mBankId = -1
            } else {
                data.forEach { it.select = false }
                bankcardListBean.select = true
                mBankId = bankcardListBean.id
            }
            // A full refresh is used because up to two rows change state at once.
            mBankListAdapter.notifyDataSetChanged()
        }

        findViewById<FrameLayout>(R.id.flAddBankCard).setOnClickListener {
            AddBankCardActivity.actionStart(this)
        }
        findViewById<Button>(R.id.btnAffirmWithdrawal).setOnClickListener {
            val withdrawal = findViewById<EditText>(R.id.etWithdrawal).text.toString()
            if (withdrawal.isEmpty()) {
                toast("提现金额不能为空")
            } else if (withdrawal.toDoubleOrNull() == null) {
                toast("提现金额格式不正确")
            } else if (withdrawal.toDouble() > mCommissionOk) {
                toast("提现金额不足")
            } else if (mBankId == -1) {
                toast("请选择银行卡")
            } else {
                // The entered text is sent as typed, not the parsed double.
                mViewModel.applyWithdraw(mBankId, withdrawal)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here makes a card added in AddBankCardActivity appear on return.
        mViewModel.getBankcardList()
    }

    override fun createObserver() {
        mViewModel.bankcardListBeans.observe(this, Observer {
            parseState(it, {
                mBankListAdapter.setList(it.data)
                if (it.data.isNullOrEmpty()) {
                    mBankListAdapter.setEmptyView(R.layout.layout_empty)
                }
            }, {
                toast(it)
            })
        })
        mViewModel.withdrawResultBeans.observe(this, Observer {
            parseState(it, {
                // The entered amount is left in the field; only the available amount and its text
                // change.
                mCommissionOk = it.remain_money
                setIntroductionText()
                showMessageDialog(message = "申请提现成功，申请的金额将在两个工作日内转到您的账户！")
            }, {
                toast(it)
            })
        })
    }

    companion object {
        private const val COMMISSION_OK = "commission_ok"

        fun actionStart(context: Context, commission_ok: Double) {
            val intent = Intent(context, CommissionWithdrawalActivity::class.java)
            intent.putExtra(COMMISSION_OK, commission_ok)
            context.startActivity(intent)
        }
    }
}
