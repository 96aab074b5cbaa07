/*
 * Shows the user's mounts in a two-column grid and lets each one be bought, put into use or taken
 * out of use. initView sets up the list and its child-click listener, then asks MineViewModel for
 * the mounts. createObserver subscribes to four LiveData results from the view model. Each
 * operation is confirmed in a dialog first. After any successful operation the list is requested
 * again with the same argument, so each card shows its new status. Failures only show the error
 * text as a toast.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.MountListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MyMountAdapter
import com.elvobex.im.viewmodel.MineViewModel
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.showMessageDialog
import unnamed.toast

/**
 *@说明 我的坐骑
 */
class MyMountActivity : BaseActivity<MineViewModel>() {

    /**
     * Created on first access in initView and shared by the click listener and the list observer,
     * so both always work on the same adapter instance.
     */
    private val myMountAdapter by lazy { MyMountAdapter() }

    companion object {
        fun actionStart(context: Context) {
            Intent(context, MyMountActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_my_mount

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("坐骑")
        val layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rlMyMount).init(layoutManager, myMountAdapter)
        // Only taps on the tvChoice child trigger an operation. The cast assumes every adapter
        // item is a MountListBean.Mount.
        myMountAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as MountListBean.Mount
            if (view.id == R.id.tvChoice) {
                operateMount(data)
            }
        }

        // The result does not come back here; it arrives through the mountBeans observer
        // registered in createObserver.
        getMViewModel().getMountList("1")
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        getMViewModel().mountBeans.observe(this, Observer {
            parseState(it, {
                // setList replaces the whole contents, so a reload after an operation swaps in the
                // fresh statuses rather than appending.
                myMountAdapter.setList(it.mount_list)
            }, {
                toast(it)
            })
        })

        getMViewModel().buyMountResult.observe(this, Observer {
            parseState(it, {
                toast("购买成功")
                // Reloading is what moves the bought mount's button on to its next state; nothing
                // in the adapter is changed locally.
                getMViewModel().getMountList(("1"))
            }, {
                toast(it)
            })
        })

        getMViewModel().useMountResult.observe(this, Observer {
            parseState(it, {
                toast("使用成功")
                getMViewModel().getMountList(("1"))
            }, {
                toast(it)
            })
        })

        getMViewModel().cancelMountResult.observe(this, Observer {
            parseState(it, {
                toast("取消成功")
                getMViewModel().getMountList(("1"))
            }, {
                toast(it)
            })
        })
    }


    /**
     * 购买 使用 取消 坐骑
     */
    private fun operateMount(item: MountListBean.Mount) {
        // my_status chooses the action: 0 buys, 1 uses, 2 cancels use. Any other value shows no
        // dialog and does nothing. For example, an item with status 1 calls useMount(item.id) only
        // after the positive button is pressed. The negative button makes no view-model call.
        when (item.my_status) {
            0 -> {//购买坐骑
                showMessageDialog(
                    message = "购买坐骑${item.mount_name}？",
                    negativeButtonText = "取消",
                    positiveAction = {
                        getMViewModel().buyMount(item.id)
                    }
                )
            }
            1 -> {//使用坐骑
                showMessageDialog(
                    message = "使用坐骑${item.mount_name}？",
                    negativeButtonText = "取消",
                    positiveAction = {
                        getMViewModel().useMount(item.id)
                    }
                )
            }
            2 -> {//取消使用坐骑
                showMessageDialog(
                    message = "取消使用坐骑${item.mount_name}？",
                    negativeButtonText = "取消",
                    positiveAction = {
                        getMViewModel().cancelMount(item.id)
                    }
                )
            }
        }
    }


}
