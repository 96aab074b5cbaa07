/*
 * Shows the VIP center: a three-column grid of VIP packages, the user's avatar, nickname and
 * status, and a link to the service agreement. The page asks the view model for fresh VIP data
 * every time it resumes. The observer fills the grid only on the first successful result, while
 * the header and agreement link are updated on every result. Tapping a grid item moves the single
 * selection to it. Confirm opens the order page for the selected package, but only after the
 * agreement checkbox is ticked.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.VipHomeAdapter
import com.elvobex.im.viewmodel.MineViewModel

import unnamed.init
import unnamed.showCircleImage
import unnamed.toast

/**
 * Description:vip中心
 */
class VipCenterActivity : BaseActivity<MineViewModel>() {

    //选中位置
    private var mSelectPosition = 0
    /**
     * Holds the package list, where each item carries its own select flag that the adapter reads
     * when drawing.
     */
    private val mVipHomeAdapter: VipHomeAdapter by lazy { VipHomeAdapter() }
    /**
     * Stays empty until the first result arrives, so a tap on the agreement link before then does
     * nothing.
     */
    private var mProtocolUrl = ""
    /**
     * Lets the observer fill the list only once, so a selection made before a later resume is not
     * reset by the refresh.
     */
    private var isFirst = true

    override fun layoutId() = R.layout.activity_vip_center

    override fun initView(savedInstanceState: Bundle?) {
        //透明状态栏
        BarUtils.transparentStatusBar(this)

        val rvVip = findViewById<RecyclerView>(R.id.rvVip)
        rvVip.init(GridLayoutManager(this, 3), mVipHomeAdapter)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back from another page reloads the header data and the
        // agreement link.
        mViewModel.getVipHome()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvProtocol).setOnClickListener {
            if (mProtocolUrl.isNotEmpty()) {
                CommonWebActivity.actionStart(this, mProtocolUrl)
            }
        }
        // Keeps exactly one item selected by clearing every flag before setting the tapped one;
        // tapping the item that is already selected does nothing.
        mVipHomeAdapter.setOnItemClickListener { _, _, position ->
            //已被选中
            val data = mVipHomeAdapter.data
            val vip = data[position]
            if (vip.select) {
                return@setOnItemClickListener
            }

            for (vipHome in data) {
                vipHome.select = false
            }
            vip.select = true
            mSelectPosition = position
            // Redraws the whole grid because the old selection can be at any position.
            mVipHomeAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            if (!findViewById<CheckBox>(R.id.cbProtocol).isChecked) {
                toast("请先同意服务协议")
                return@setOnClickListener
            }
            // mSelectPosition starts at 0, which matches the first item that the observer
            // preselects.
            val item = mVipHomeAdapter.getItem(mSelectPosition)
            RechargeOrderDetailsActivity.actionStart(this,
                item.id,
                item.subject,
                item.money,
                3
            )
        }
    }

    override fun createObserver() {
        mViewModel.vipHomeBeans.observe(this, { resultState ->
            parseState(resultState, {
                if (isFirst) {
                    isFirst = false
                    // Marks the first package as selected before the list is shown, so one package
                    // is already chosen without a tap.
                    it.vip_list[0].select = true
                    mVipHomeAdapter.setList(it.vip_list)
                }
                findViewById<ImageView>(R.id.ivHead).showCircleImage(it.avatar)
                findViewById<TextView>(R.id.tvName).text = it.user_nickname
                findViewById<TextView>(R.id.tvStatus).text = it.type_str
                mProtocolUrl = it.xieyi
            }, {
                toast(it)
            })
        })
    }

    companion object {
        /**
         * 页面跳转
         */
        fun actionStart(context: Context) {
            val starter = Intent(context, VipCenterActivity::class.java)
            context.startActivity(starter)
        }
    }
}
