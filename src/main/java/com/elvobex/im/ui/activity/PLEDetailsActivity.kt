/*
 * Legal-education detail screen that sets its title and maps the base loading callbacks to the
 * shared loading dialog. It observes no EducationViewModel data, and createObserver registers
 * nothing.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.EducationViewModel

/**
 * 普法教育详情
 */
class PLEDetailsActivity : BaseActivity<EducationViewModel>() {
    companion object {
        /**
         * The Intent carries no extras, so the screen receives no item to show.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, PLEDetailsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_p_l_e_details

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("普法教育详情")
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
    }
}
