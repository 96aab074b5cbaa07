/*
 * Shows the details of one course order. actionStart puts a MyCourseOrderListBean.Data as a
 * parcelable extra under DATA, and initView reads it back to fill the views. The view model is not
 * used to load anything. If the extra is absent, the text and image views are left unfilled, but
 * the study button is still wired.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.MyCourseOrderListBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.viewmodel.EducationViewModel
import kotlinx.android.synthetic.main.activity_my_course_order_details.*
import unnamed.showNormalImage

class MyCourseOrderDetailsActivity : BaseActivity<EducationViewModel>() {

    override fun layoutId() = R.layout.activity_my_course_order_details

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("订单详情")
        val data = intent.getParcelableExtra<MyCourseOrderListBean.Data>(DATA)
        data?.let {
            ivCover.showNormalImage(it.cover)
            tvHead.text = it.name
            tvOrderNo.text = it.order_no
            tvTime.text = it.create_time
            // The amount is shown as a yuan sign followed by the raw money value, e.g. money "99"
            // gives "￥99".
            tvMoney.text = "￥${it.money}"
            tvPayType.text = it.pay_type
            // Only status "0" shows the unpaid label; every other value, null included, shows the
            // paid label.
            tvPayStatus.text = if(it.status == "0") "未支付" else "已支付"
        }

        tvToStudy.setOnClickListener {
            // The tap needs data and its course_id to be non-null at that moment; otherwise the !!
            // throws a NullPointerException.
            EducationDetailsActivity.actionStart(this, data?.course_id!!)
        }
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
         * This key is shared by actionStart, which writes the extra, and initView, which reads it.
         */
        private const val DATA = "data"

        fun actionStart(context: Context, data: MyCourseOrderListBean.Data) {
            Intent(context, MyCourseOrderDetailsActivity::class.java).let {
                it.putExtra(DATA, data)
                context.startActivity(it)
            }
        }

    }

}
