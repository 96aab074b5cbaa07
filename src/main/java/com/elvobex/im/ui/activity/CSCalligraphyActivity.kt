/*
 * Shows a titled screen built from its layout, with no data loading. createObserver subscribes to
 * nothing and the class makes no calls on its view model. The loading callbacks only show or hide
 * the shared loading dialog.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.MainViewModel

class CSCalligraphyActivity : BaseActivity<MainViewModel>() {
    override fun layoutId(): Int {
        return R.layout.activity_cscalligraphy
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("书法大赛")
    }


    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
    }


    companion object {
        /**
         * Callers open the screen through this helper instead of building the intent themselves.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CSCalligraphyActivity::class.java))
        }
    }

}
