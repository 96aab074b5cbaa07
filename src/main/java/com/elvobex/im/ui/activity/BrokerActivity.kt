/*
 * Shows the broker screen, picking between a sign-up layout and a commission layout from the view
 * model's answers. initView asks whether the user is an agent, and the isAgentBeans observer shows
 * one of the two layouts. Only an answer of 1 loads the commission summary, whose observer fills
 * three amounts. Each observer passes success and error lambdas to parseState, and every error
 * message is shown as a toast.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.MineViewModel
import unnamed.showMessageDialog
import unnamed.toast

class BrokerActivity : BaseActivity<MineViewModel>(), View.OnClickListener {
    override fun layoutId(): Int {
        return R.layout.activity_broker
    }


    override fun initView(savedInstanceState: Bundle?) {
        setTitle("经纪人")
        // The check is requested on every creation. Its answer arrives through isAgentBeans in
        // createObserver, which decides which layout is visible.
        mViewModel.checkAgent()
    }

    override fun initListener() {
        super.initListener()
        // All four views share this activity as their listener, so a new clickable view needs a
        // registration here and a matching branch in onClick.
        findViewById<Button>(R.id.btnBecome).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.flMyCommission).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.flMySubordinates).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.flBusinessCard).setOnClickListener(this)
    }


    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.isAgentBeans.observe(this) {
            parseState(it, { isAgentBean ->
                Log.d("isagent", "createObserver: ${isAgentBean.isagent}")
                // An isagent value other than 0, 1 or 2 matches no branch, so both layouts keep
                // whatever visibility the layout XML gives them.
                when (isAgentBean.isagent) {
                    0 -> {
                        findViewById<ConstraintLayout>(R.id.clBecomeBroker).visibility =
                            View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.clBroker).visibility =
                            View.GONE
                    }
                    1 -> {
                        findViewById<ConstraintLayout>(R.id.clBecomeBroker).visibility =
                            View.GONE
                        findViewById<ConstraintLayout>(R.id.clBroker).visibility =
                            View.VISIBLE
                        // Only this branch requests the commission summary, so the three amounts
                        // are filled only after the check has returned 1.
                        mViewModel.getAgentIndex()
                    }
                    2 -> {
                        findViewById<ConstraintLayout>(R.id.clBecomeBroker).visibility =
                            View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.clBroker).visibility =
                            View.GONE
                        // Value 2 shows the same layout as 0. It also opens a dialog whose
                        // positive action closes this screen.
                        showMessageDialog(message = getString(R.string.dialog_title),
                            positiveAction = {
                                finish()
                            })
                    }
                }
            }, {
                toast(it)
            })
        }

        mViewModel.realNameStatusBeans.observe(this) {
            parseState(it, { realNameStatusBean ->
                if (realNameStatusBean.status == 2) {
                    // Registration is requested only when status equals 2. Any other status shows
                    // a toast, and no request is made.
                    mViewModel.regAgent()
                } else {
                    toast("请先实名认证")
                }
            }, {
                toast(it)
            })
        }

        mViewModel.regAgentBeans.observe(this) {
            parseState(it, { regAgentBean ->
                if (regAgentBean.isagent == 2) {
                    showMessageDialog(message = getString(R.string.dialog_title), positiveAction =  {
                        finish()
                    } )
                }
            }, {
                toast(it)
            })
        }

        mViewModel.agentIndexBeans.observe(this) {
            parseState(it, { agentIndexBean ->
                findViewById<TextView>(R.id.tvCanWithdraw).text =
                    "￥" + agentIndexBean.commission_ok
                findViewById<TextView>(R.id.tvHistoryWithdraw).text =
                    "￥" + agentIndexBean.commission_history
                findViewById<TextView>(R.id.tvNoSettlement).text =
                    "￥" + agentIndexBean.commission_lock
            }, {
                toast(it)
            })
        }
    }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, BrokerActivity::class.java))
        }


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBecome -> {
                // The button only requests face authentication. Registration itself starts only
                // from the realNameStatusBeans observer, when that status is 2.
                mViewModel.getFaceAuth()
            }

            R.id.flMyCommission -> {
                MyCommissionActivity.actionStart(this)
            }

            R.id.flMySubordinates -> {
                MySubordinatesActivity.actionStart(this)
            }

            R.id.flBusinessCard -> {
                MyBusinessCardActivity.actionStart(this)
            }
        }
    }
}
