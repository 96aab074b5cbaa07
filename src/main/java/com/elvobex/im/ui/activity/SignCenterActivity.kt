/*
 * Sign-in center screen: setup lays out a horizontal record list and a vertical task list, then
 * requests sign info from the view model. The sign-info observer fills both lists, the streak text
 * and the button state. A successful sign-in shows its message and requests sign info again, so
 * one refresh path serves both the first load and every later sign-in.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.NewSignWelfareAdapter
import com.elvobex.im.ui.adapter.SignRecordAdapter
import com.elvobex.im.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.activity_sign_center.*
import unnamed.init
import unnamed.toast

/**
 *  description :签到中心
 */
class SignCenterActivity : BaseActivity<MineViewModel>() {

    /**
     * Lazy adapters are created on first use in initView, after the layout exists.
     */
    private val mNewSignWelfareAdapter: NewSignWelfareAdapter by lazy { NewSignWelfareAdapter() }//福利
    private val mSignRecordAdapter: SignRecordAdapter by lazy { SignRecordAdapter() }//签到记录
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, SignCenterActivity::class.java))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_sign_center
    }

    override fun initView(savedInstanceState: Bundle?) {
        title = "签到"
        rvSignRecord.init(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            ), mSignRecordAdapter
        )
        rvNewWelfare.init(LinearLayoutManager(this), mNewSignWelfareAdapter)
        // Nested scrolling is turned off for this list, so it does not take part in nested scroll
        // gestures with its parent.
        rvNewWelfare.isNestedScrollingEnabled = false
        // The first load; its result arrives through the signInfoBeans observer registered in
        // createObserver.
        mViewModel.getSignInfo()
    }

    override fun showLoading(message: String) {
        showLoadingDialog(message)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        //签到记录信息
        mViewModel.signInfoBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                val list = it.taskList
                mSignRecordAdapter.setList(it.cycle_info)
                // A null or empty task list gets the empty layout instead of rows.
                if (list != null && list.isNotEmpty()) {
                    //签到任务
                    mNewSignWelfareAdapter.setList(list)
                }else{
                    mNewSignWelfareAdapter.setEmptyView(R.layout.layout_empty)
                }

                // The streak count is coloured in the text. For example, orderday 5 reads as
                // 连续签到5天 with 5 in #FCDA00.
                tvSignDays.text = Html.fromHtml("连续签到<font color='#FCDA00'>" + it.orderday + "</font>天")
                // Only signed == 1 counts as signed; any other value re-enables the button.
                if (it.signed == 1) {
                    tvSign.text = "已签到"
                    tvSign.isClickable = false
                } else {
                    tvSign.text = "签到"
                    tvSign.isClickable = true
                }
            }, {
                toast(it)
            })
        })
        //签到
        mViewModel.signInBeans.observe(this, Observer { resultState ->
            parseState(resultState, {
                toast(it.message)
                // Requesting sign info again updates the streak count and button state.
                mViewModel.getSignInfo()
            }, {
                toast(it)
            })
        })

    }

    override fun initListener() {
        super.initListener()
        tvSign.setOnClickListener {
            // The sign-in result comes back through the signInBeans observer.
            mViewModel.signIn()
        }
    }


}
