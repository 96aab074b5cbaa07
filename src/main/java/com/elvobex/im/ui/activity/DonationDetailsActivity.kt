/*
 * Shows the details of one donation project and lets the user start a donation for it. The project
 * id comes in through the launching intent. onResume asks the view model for the details, and the
 * observer set in createObserver fills every section of the page. That observer also stores the
 * cover image and the donation-protocol link in fields for the bottom-sheet dialog opened by the
 * donate button. The dialog tracks the chosen amount in one text view, checks the amount and the
 * agreement checkbox, and then opens a payment page whose URL carries the user token, project id,
 * amount and anonymity flag.
 */
package com.elvobex.im.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.AppConfig
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.widget.CircularProgressView
import com.elvobex.im.ui.widget.MarqueeView
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.ui.adapter.DonationDetailsPagerAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import unnamed.showCircleImage
import unnamed.showNormalImage
import unnamed.toast

class DonationDetailsActivity : BaseActivity<PublicBenefitViewModel>() {

    /**
     * Project id read from the intent in initView; it stays 0 when the extra is missing, and it is
     * sent both in the details request and as object_id in the payment URL.
     */
    private var mId = 0
    /**
     * Cover image URL kept from the last successful load so the donation dialog can show the same
     * picture; until then it keeps its initial value.
     */
    private var mCover = ""
    /**
     * Link opened by the protocol text in the dialog, filled from the loaded details.
     */
    private var mDonationProtocol = ""

    override fun layoutId(): Int = R.layout.activity_donation_details

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("捐款详情")
        mId = intent.getIntExtra(ID, 0)
        // The layout manager is set here, before any data arrives, because the observer only calls
        // setAdapter when carousel data is present.
        findViewById<MarqueeView>(R.id.rvRTDonation).layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just once, so the page is refetched and
        // redrawn after coming back from the payment or list screens.
        mViewModel.getDonationDetails(mId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // parseState gets a success lambda and an empty error lambda, so a failed load changes no
        // views and leaves whatever was shown before.
        mViewModel.donationDetailsBeans.observe(this) { resultState ->
            parseState(resultState, {
                //封面与标题
                findViewById<ImageView>(R.id.ivCover).showNormalImage(it.cover)
                mCover = it.cover
                findViewById<TextView>(R.id.tvNewsTitle).text = it.title
                findViewById<TextView>(R.id.tvNewsSubTitle).text = it.intro
                //新闻部分
                val progres = it.progress.firstOrNull()
                if (progres != null) {
                    findViewById<TextView>(R.id.tvNewsTime).text =
                        "${progres.create_time}由项目工作人员发布"
                    findViewById<TextView>(R.id.tvNewsContent).text = progres.content
                    progres.imgs.firstOrNull()?.let { img ->
                        findViewById<ImageView>(R.id.ivNewsContent).showNormalImage(img)
                    }
                }
                //支持企业
                findViewById<TextView>(R.id.tvSetProjectTime).text =
                    "立项时间：${it.zhixing_detail.item_time}"
                findViewById<TextView>(R.id.tvSerialNum).text =
                    "募捐编号：${it.zhixing_detail.item_code}"
                findViewById<TextView>(R.id.tvCollectAgencies).text =
                    "收款机构：${it.zhixing_detail.shoukuan_jigou}"
                findViewById<TextView>(R.id.tvExecutingAgencies).text =
                    "执行机构：${it.zhixing_detail.zhixing_jigou}"
                findViewById<ImageView>(R.id.ivCompanyHead).showCircleImage(
                    it.zhixing_detail.director.cover
                )
                findViewById<TextView>(R.id.tvCompanyName).text =
                    it.zhixing_detail.director.name
                findViewById<TextView>(R.id.tvOrganization).text =
                    it.zhixing_detail.director.label
                findViewById<TextView>(R.id.tvCompanyExplain).text =
                    it.zhixing_detail.director.intro
                //公益资金
                findViewById<TextView>(R.id.tvRecentFeedBack).text =
                    "3个月内进展反馈共${it.fankui_cishu}次"
                findViewById<ImageView>(R.id.ivBudget).showNormalImage(it.zhixing_detail.xiangmu_yusuan.imgurl)
                findViewById<TextView>(R.id.tvBudget).text =
                    it.zhixing_detail.xiangmu_yusuan.intro
                findViewById<TextView>(R.id.tvExecutePlan).text =
                    it.zhixing_detail.zhixing_jihua.intro
                findViewById<TextView>(R.id.tvExecuteExplain).text =
                    it.zhixing_detail.zhixing_nengli
                findViewById<TextView>(R.id.tvAboutUs).text =
                    it.zhixing_detail.about_us
                findViewById<TextView>(R.id.tvInvoiceExplain).text =
                    it.zhixing_detail.fapiao_shuoming
                //捐款情况
                val fundraising_details = it.fundraising_details
                // The same rate value drives both the circular progress (as a float) and the
                // percentage label, e.g. rate 45 shows a 45 progress and "45%".
                findViewById<CircularProgressView>(R.id.pbMoneyCollect).setProgress(
                    fundraising_details.rate.toFloat()
                )
                findViewById<TextView>(R.id.tvMoneyCollect).text =
                    "${fundraising_details.rate}%"
                findViewById<TextView>(R.id.tvFundraisingGoal).text =
                    "￥${fundraising_details.target_money}"
                findViewById<TextView>(R.id.tvDonationsReceived).text =
                    "￥${fundraising_details.get_money}"
                findViewById<TextView>(R.id.tvDonationsLack).text =
                    "￥${fundraising_details.still_short_money}"
                findViewById<TextView>(R.id.tvDonationRecord).text =
                    "${fundraising_details.total_num}份公众捐款记录"
                findViewById<TextView>(R.id.tvDonationPeoples).text =
                    "${fundraising_details.juankuan_renshu}人次参与了捐款"
                val juankuan_lunbo = it.juankuan_lunbo
                // The adapter is attached only for a non-empty list; with an empty one the
                // carousel keeps any adapter set by an earlier load.
                if (juankuan_lunbo.isNullOrEmpty().not()) {
                    val adapter = DonationDetailsPagerAdapter(juankuan_lunbo, this)
                    findViewById<MarqueeView>(
                        R.id.rvRTDonation
                    ).setAdapter(adapter)
                }
                //捐款排行
                val juankuan_list = it.juankuan_list
                // Fills up to three ranking slots from the list in order; for example a list of
                // size 2 fills slots 1 and 2 and writes the placeholder text only into slot 3's
                // name, leaving that slot's image and subtitle as they were.
                if (juankuan_list.isNullOrEmpty().not()) {
                    findViewById<ImageView>(R.id.ivManHead1).showCircleImage(
                        juankuan_list[0].cover
                    )
                    findViewById<TextView>(R.id.tvManName1).text =
                        juankuan_list[0].name
                    findViewById<TextView>(R.id.tvManSubordinate1).text =
                        "携手${juankuan_list[0].num}人"
                    if (juankuan_list.size >= 2) {
                        findViewById<ImageView>(R.id.ivManHead2).showCircleImage(
                            juankuan_list[1].cover
                        )
                        findViewById<TextView>(R.id.tvManName2).text =
                            juankuan_list[1].name
                        findViewById<TextView>(R.id.tvManSubordinate2).text =
                            "携手${juankuan_list[1].num}人"
                        if (juankuan_list.size >= 3) {
                            findViewById<ImageView>(R.id.ivManHead3).showCircleImage(
                                juankuan_list[2].cover
                            )
                            findViewById<TextView>(R.id.tvManName3).text =
                                juankuan_list[2].name
                            findViewById<TextView>(R.id.tvManSubordinate3).text =
                                "携手${juankuan_list[2].num}人"
                        } else {
                            findViewById<TextView>(R.id.tvManName3).text =
                                "暂无"
                        }
                    } else {
                        findViewById<TextView>(R.id.tvManName2).text =
                            "暂无"
                        findViewById<TextView>(R.id.tvManName3).text =
                            "暂无"
                    }
                } else {
                    findViewById<TextView>(R.id.tvManName1).text =
                        "暂无"
                    findViewById<TextView>(R.id.tvManName2).text =
                        "暂无"
                    findViewById<TextView>(R.id.tvManName3).text =
                        "暂无"
                }
                //底部的图片
                findViewById<ImageView>(R.id.ivBottom).showNormalImage(it.bottom_img)
                mDonationProtocol = it.juankuan_xieyi_url
            }, { })
        }
    }

    /**
     * Listeners are attached once here; both read mId at click time, so they use whatever id
     * initView stored.
     */
    override fun initListener() {
        super.initListener()
        //去捐款
        findViewById<TextView>(R.id.tvToDonation).setOnClickListener {
            showDonationDialog()
        }
        //捐款人数
        findViewById<TextView>(R.id.tvDonationPeoples).setOnClickListener {
            DonationPersonalListActivity.actionStart(this@DonationDetailsActivity, mId)
        }
    }

    /**
     * Builds a fresh dialog on each tap, so the amount, checkboxes and custom input start over
     * every time it opens.
     */
    private fun showDonationDialog() {
        val dialog = Dialog(this, R.style.BottomDialog2)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_donation, null)
        dialog.setContentView(dialogView)
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            // Full screen width and content height, with zero decor padding and bottom gravity,
            // make the dialog sit edge to edge at the bottom of the screen.
            dialogWindow.setLayout(
                dialogWindow.context.resources.displayMetrics.widthPixels,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialogWindow.run {
                decorView.setPadding(0, 0, 0, 0)
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.BottomDialog_Animation)
            }
        }
        dialog.show()
        //封面图片
        dialogView.findViewById<ImageView>(R.id.ivCover).let {
            it.showNormalImage(mCover)
        }
        //关闭按钮
        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }
        //更新当前所选金额
        val tvAmount = dialogView.findViewById<TextView>(R.id.tvAmount)
        //自定义金额
        val etCustomMoney = dialogView.findViewById<EditText>(R.id.etCustomMoney)
        //金额选项
        val rgMoney = dialogView.findViewById<RadioGroup>(R.id.rgMoney)
        // True while a preset amount is the active choice. The focus listener uses it so that the
        // first focus on the custom field clears the radio selection and resets the amount to "0",
        // while later refocusing without a preset tap in between keeps the typed amount.
        var isChecked = true
        etCustomMoney.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && isChecked) {
                isChecked = false
                rgMoney.clearCheck()
                tvAmount.text = "0"
            }
        }
        //输入的金额同步到当前所选金额
        etCustomMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit of the custom field, including the clearing done by preset taps, is
                // mirrored into tvAmount; an empty field shows "0".
                tvAmount.text = if (s.isNullOrEmpty()) "0" else s.toString()
            }
        })
        //金额20
        dialogView.findViewById<RadioButton>(R.id.rbMoney20).setOnClickListener {
            isChecked = true
            etCustomMoney.clearFocus()//失去焦点
            // setText("") fires the watcher above, which writes "0" into tvAmount, so the preset
            // value must be assigned after this line or it would be overwritten.
            etCustomMoney.setText("")
            tvAmount.text = "20"

        }
        //金额50
        dialogView.findViewById<RadioButton>(R.id.rbMoney50).setOnClickListener {
            isChecked = true
            etCustomMoney.clearFocus()//失去焦点
            etCustomMoney.setText("")
            tvAmount.text = "50"
        }
        //金额100
        dialogView.findViewById<RadioButton>(R.id.rbMoney100).setOnClickListener {
            isChecked = true
            etCustomMoney.clearFocus()//失去焦点
            etCustomMoney.setText("")
            tvAmount.text = "100"
        }
        //同意捐款协议
        val cbDonationProtocol = dialogView.findViewById<CheckBox>(R.id.cbDonationProtocol)
        //查看捐款协议
        dialogView.findViewById<TextView>(R.id.tvDonationProtocol).setOnClickListener {
            CommonWebActivity.actionStart(this@DonationDetailsActivity, mDonationProtocol)
        }
        //选择是否匿名捐款
        val cbSilentDonation = dialogView.findViewById<CheckBox>(R.id.cbSilentDonation)
        //提交捐款
        dialogView.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // The amount is read back from the display text; text that is not a number falls back
            // to 0.0 and is then rejected by the first check.
            val money = tvAmount.text.toString().toDoubleOrNull() ?: 0.0
            val isNiming = if (cbSilentDonation.isChecked) {
                "1"
            } else {
                "0"
            }
            when {
                // The amount check runs before the agreement check, so with both problems present
                // only the amount message appears.
                money <= 0 -> {
                    toast("捐款金额不能小于0哦")
                }
                cbDonationProtocol.isChecked.not() -> {
                    toast("请先同意用户捐款协议！")
                }
                else -> {
                    // Without cached user info the tap does nothing: no message and no navigation.
                    val userInfo: UserInfoBean.UserInfo? = CacheUtils.getUserInfo()
                    if (userInfo != null) {
                        // Uri.Builder encodes each appended value. Because money is a Double, a
                        // preset of 20 is sent as "20.0".
                        val builder: Uri.Builder = Uri.parse(
                            AppConfig.BASE_URL + "/h5.edu_pay/index"
                        ).buildUpon()
                        builder.appendQueryParameter("token", userInfo.token)
                        builder.appendQueryParameter(
                            "device_type",
                            "android"
                        )
                        // Fixed scene value sent with every donation payment request from this
                        // screen.
                        builder.appendQueryParameter("scene", "9")
                        builder.appendQueryParameter("object_id", mId.toString())
                        builder.appendQueryParameter("money", money.toString())
                        // "1" when the anonymous checkbox is ticked, otherwise "0".
                        builder.appendQueryParameter("is_niming", isNiming)
                        PayPageActivity.actionStart(
                            this@DonationDetailsActivity,
                            builder.toString()
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Intent extra key shared by actionStart, which writes it, and initView, which reads it.
         */
        private const val ID = "id"

        /**
         * Entry point for other screens; the caller supplies only the project id, and everything
         * else is loaded by this activity.
         */
        fun actionStart(context: Context, id: Int) {
            val intent = Intent(context, DonationDetailsActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

}
