package com.elvobex.im.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.MsgCommentActivity
import com.elvobex.im.ui.activity.MsgLikeActivity
import com.elvobex.im.ui.activity.MyRelationActivity
import com.elvobex.im.ui.activity.SystemMsgListActivity
import com.elvobex.im.viewmodel.MessageViewModel
import com.yzq.zxinglibrary.android.CaptureActivity
import unnamed.toast

class MessageFragment : BaseFragment<MessageViewModel>(), View.OnClickListener {

    companion object {
        private const val REQUEST_CODE_SCAN = 1
    }

    private var mUserId = 0
    private var mUserName = ""
    override fun layoutId() = R.layout.fragment_message

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {}

    override fun initListener() {
        super.initListener()
        getView()?.findViewById<ImageView>(R.id.iv_scan)?.setOnClickListener(this)
        getView()?.findViewById<FrameLayout>(R.id.fl_msg_video)?.setOnClickListener(this)
        getView()?.findViewById<FrameLayout>(R.id.fl_msg_dynamic)?.setOnClickListener(this)
        getView()?.findViewById<FrameLayout>(R.id.fl_msg_addfollow)?.setOnClickListener(this)
        getView()?.findViewById<RelativeLayout>(R.id.system_ll)?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getMessageCount()
    }

    override fun createObserver() {
        mViewModel.messageCountBeans.observe(this) {
            parseState(it, { resp ->
                resp.apply {
                    if (guanzhuTotal == 0) {
                        getView()?.findViewById<TextView>(R.id.tv_msg_addfollow)?.visibility =
                            View.GONE
                    } else {
                        getView()?.findViewById<TextView>(R.id.tv_msg_addfollow)?.visibility =
                            View.VISIBLE
                        getView()?.findViewById<TextView>(R.id.tv_msg_addfollow)?.text =
                            guanzhuTotal.toString()
                    }
                    if (videoTotal == 0) {
                        getView()?.findViewById<TextView>(R.id.tv_msg_video)?.visibility =
                            View.GONE
                    } else {
                        getView()?.findViewById<TextView>(R.id.tv_msg_video)?.visibility =
                            View.VISIBLE
                        getView()?.findViewById<TextView>(R.id.tv_msg_video)?.text =
                            videoTotal.toString()
                    }
                    if (dynamicTotal == 0) {
                        getView()?.findViewById<TextView>(R.id.tv_msg_dynamic)?.visibility =
                            View.GONE
                    } else {
                        getView()?.findViewById<TextView>(R.id.tv_msg_dynamic)?.visibility =
                            View.VISIBLE
                        getView()?.findViewById<TextView>(R.id.tv_msg_dynamic)?.text =
                            dynamicTotal.toString()
                    }
                    if (systemTotal == 0) {
                        getView()?.findViewById<TextView>(R.id.tvSystemMsgNum)?.visibility =
                            View.GONE
                    } else {
                        getView()?.findViewById<TextView>(R.id.tvSystemMsgNum)?.visibility =
                            View.VISIBLE
                        getView()?.findViewById<TextView>(R.id.tvSystemMsgNum)?.text =
                            systemTotal.toString()
                    }
                }
            }, {
                toast(it)
            })
        }
        mViewModel.launchCharBeans.observe(this) {
            parseState(it, { }, {
                toast(it)
            })
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_scan -> {
                PermissionUtils.permission("android.permission.CAMERA").callback { isAllGranted, granted, deniedForever, denied ->
                    if (isAllGranted) {
                        startScan()
                    } else {
                        toast("必须同意相机权限")
                    }
                }.request()
            }
            R.id.fl_msg_addfollow -> {
                MyRelationActivity.actionStart(mActivity, 1)
            }
            R.id.fl_msg_dynamic -> {
                MsgLikeActivity.actionStart(mActivity)
            }
            R.id.fl_msg_video -> {
                MsgCommentActivity.actionStart(mActivity)
            }
            R.id.system_ll-> {
                SystemMsgListActivity.actionStart(mActivity)
            }
        }
    }

    override fun lazyLoadData() {}

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            CommonWebActivity.actionStart(mActivity, data.getStringExtra("codedContent"))
        }
    }

    /**
     * 打开扫描界面扫描条形码或二维码
     */
    private fun startScan() {
        val intent = Intent(mActivity, CaptureActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }
}
