/*
 * Displays a titled page from a fixed layout and observes no view model data. Base-class loading
 * callbacks go to the loading dialog helpers, and other screens open this page through the
 * companion's actionStart.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.MineViewModel

class PopularizeCenterActivity : BaseActivity<MineViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("推广中心")
    }

    override fun layoutId(): Int  = R.layout.activity_popularize_center
    override fun createObserver() {
    }
    /**
     * The message argument is not passed on to the dialog.
     */
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context,PopularizeCenterActivity::class.java))
        }
    }
}
