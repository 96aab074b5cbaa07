/*
 * Shows a school donation page for the id passed in the intent. initView requests the details, and
 * the observer fills the cover, texts, a scrolling list of live donations, one DonationStuFragment
 * per period and the bottom image. The cover and agreement URL from that response are kept in
 * fields for the donation dialog. The dialog takes a preset or typed amount and checks the amount
 * and the agreement. It then opens PayPageActivity with a payment URL carrying token, scene 9,
 * object_id, money and is_niming.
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
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.AppConfig
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.StuDonationDetailsBean
import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.RealTimeDonation1Adapter
import com.elvobex.im.ui.fragment.DonationStuFragment
import com.elvobex.im.ui.widget.MarqueeView
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import unnamed.showNormalImage
import unnamed.toast

/**
 * 学校捐款详情：学校介绍、实时捐款、各期资助学生、去捐款
 */
class StuDonationDetailsActivity : BaseActivity<PublicBenefitViewModel>() {

    /**
     * Stays 0 when the intent lacks the extra, and the request is still sent with 0.
     */
    private var mId = 0
    /**
     * Cover and agreement URL stay empty until the details arrive, so a dialog opened earlier
     * shows neither.
     */
    private var mCover = ""
    private var mDonationProtocol = ""

    override fun layoutId(): Int = R.layout.activity_stu_donation_details

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("捐款详情")
        mId = intent.getIntExtra(ID, 0)
        findViewById<MarqueeView>(R.id.rvRTDonation).layoutManager = LinearLayoutManager(this)
        //页面重建时系统恢复的学生列表放在动态生成的容器里，容器已不存在，先移除，数据回来后重新添加
        val restored = supportFragmentManager.fragments.filterIsInstance<DonationStuFragment>()
        if (restored.isNotEmpty()) {
            // commitNow removes the restored fragments at once, before the request is sent. The
            // state-loss variant avoids an exception if state was already saved.
            supportFragmentManager.beginTransaction().apply {
                restored.forEach { remove(it) }
            }.commitNowAllowingStateLoss()
        }
        // Details are fetched on every creation, including a rebuild after process or
        // configuration change.
        mViewModel.getStuDonationDetails(mId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.stuDonationDetailsBeans.observe(this) { resultState ->
            parseState(resultState, {
                //封面与标题
                findViewById<ImageView>(R.id.ivCover).showNormalImage(it.cover)
                mCover = it.cover
                findViewById<TextView>(R.id.tvTitle).text = it.title
                findViewById<TextView>(R.id.tvSubTitle).text = it.sub_title
                findViewById<TextView>(R.id.tvContent).text = it.content
                //实时捐款
                val juankuanList = it.juankuan_list
                // A null or empty list leaves the marquee without an adapter.
                if (juankuanList.isNullOrEmpty().not()) {
                    findViewById<MarqueeView>(R.id.rvRTDonation).setAdapter(
                        RealTimeDonation1Adapter(juankuanList, this)
                    )
                }
                //各期资助的学生
                setStuItems(it.items)
                //底部的图片
                findViewById<ImageView>(R.id.ivBottom).showNormalImage(it.bottom_img)
                // Saved for the agreement link in the donation dialog.
                mDonationProtocol = it.juankuan_xieyi_url
            }, {
                toast(it)
            })
        }
    }

    override fun initListener() {
        super.initListener()
        //去捐款
        findViewById<TextView>(R.id.tvToDonation).setOnClickListener {
            showDonationDialog()
        }
    }

    /**
     * 每一期的学生列表用一个 DonationStuFragment 显示
     */
    private fun setStuItems(items: List<StuDonationDetailsBean.Item>?) {
        // Fragments and containers from an earlier response are removed first, so a second
        // response replaces the periods instead of adding to them.
        val llStuItems = findViewById<LinearLayout>(R.id.llStuItems)
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filterIsInstance<DonationStuFragment>().forEach {
            transaction.remove(it)
        }
        // Committed now so the old fragments are detached before their containers are removed from
        // the layout.
        transaction.commitNowAllowingStateLoss()
        llStuItems.removeAllViews()
        if (items.isNullOrEmpty()) {
            llStuItems.visibility = View.GONE
            return
        }
        llStuItems.visibility = View.VISIBLE
        val addTransaction = supportFragmentManager.beginTransaction()
        for (item in items) {
            // Each container gets a generated id because a fragment is added by container id, and
            // periods must not share one.
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            llStuItems.addView(
                container,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // Each fragment gets its period item and the school id.
            addTransaction.add(container.id, DonationStuFragment.newInstance(item, mId))
        }
        // This commit is not immediate; the fragments attach on a later pass, after the containers
        // are already in the layout.
        addTransaction.commitAllowingStateLoss()
    }

    private fun showDonationDialog() {
        // Makes a full-width bottom sheet: width set to the screen width, zero decor padding and
        // bottom gravity.
        val dialog = Dialog(this, R.style.BottomDialog2)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_donation, null)
        dialog.setContentView(dialogView)
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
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
        dialogView.findViewById<ImageView>(R.id.ivCover).showNormalImage(mCover)
        //关闭按钮
        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }
        //当前所选金额
        val tvAmount = dialogView.findViewById<TextView>(R.id.tvAmount)
        //自定义金额
        val etCustomMoney = dialogView.findViewById<EditText>(R.id.etCustomMoney)
        //金额选项
        val rgMoney = dialogView.findViewById<RadioGroup>(R.id.rgMoney)
        // True while a preset is chosen. The first focus on the custom field after a preset clears
        // the radios and resets the amount to 0, and later focus changes while typing leave it
        // alone.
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

            // Typed text is copied as is, so "12.5" shows 12.5 and an empty field shows 0. Whether
            // it is a number is checked only on submit.
            override fun afterTextChanged(s: Editable?) {
                tvAmount.text = if (s.isNullOrEmpty()) "0" else s.toString()
            }
        })
        //固定金额 20、50、100
        val amounts = mapOf(R.id.rbMoney20 to "20", R.id.rbMoney50 to "50", R.id.rbMoney100 to "100")
        for ((rbId, amount) in amounts) {
            // setText("") fires afterTextChanged, which writes 0, so the preset amount must be
            // written after it or it would be overwritten.
            dialogView.findViewById<RadioButton>(rbId).setOnClickListener {
                isChecked = true
                etCustomMoney.clearFocus()//失去焦点
                etCustomMoney.setText("")
                tvAmount.text = amount
            }
        }
        //同意捐款协议
        val cbDonationProtocol = dialogView.findViewById<CheckBox>(R.id.cbDonationProtocol)
        //查看捐款协议
        dialogView.findViewById<TextView>(R.id.tvDonationProtocol).setOnClickListener {
            CommonWebActivity.actionStart(this, mDonationProtocol)
        }
        //是否匿名捐款
        val cbSilentDonation = dialogView.findViewById<CheckBox>(R.id.cbSilentDonation)
        //提交捐款
        dialogView.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Non-numeric text becomes 0.0 and is rejected by the first branch. For example, "50"
            // becomes 50.0.
            val money = tvAmount.text.toString().toDoubleOrNull() ?: 0.0
            val isNiming = if (cbSilentDonation.isChecked) "1" else "0"
            when {
                // The amount is checked before the agreement, so an empty amount shows the amount
                // message even when the agreement is unchecked.
                money <= 0 -> {
                    toast("捐款金额不能小于0哦")
                }
                cbDonationProtocol.isChecked.not() -> {
                    toast("请先同意用户捐款协议！")
                }
                else -> {
                    val userInfo: UserInfoBean.UserInfo? = CacheUtils.getUserInfo()
                    // Without a cached user nothing happens and the dialog stays open.
                    if (userInfo != null) {
                        val builder: Uri.Builder = Uri.parse(
                            AppConfig.BASE_URL + "/h5.edu_pay/index"
                        ).buildUpon()
                        builder.appendQueryParameter("token", userInfo.token)
                        builder.appendQueryParameter("device_type", "android")
                        builder.appendQueryParameter("scene", "9")
                        builder.appendQueryParameter("object_id", mId.toString())
                        // Double formatting sends preset 20 as "20.0".
                        builder.appendQueryParameter("money", money.toString())
                        builder.appendQueryParameter("is_niming", isNiming)
                        dialog.dismiss()
                        PayPageActivity.actionStart(this, builder.toString())
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Extra key shared by actionStart and initView.
         */
        private const val ID = "id"

        fun actionStart(context: Context, id: Int) {
            val intent = Intent(context, StuDonationDetailsActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }
}
