/*
 * Shows one aided student's details and lets the user start a donation to that student's school
 * project. initView reads the student and school ids from the intent and asks the view model for
 * the student's data. The observer in createObserver fills the cover, texts, extra images, a
 * scrolling list of recent donations and a fragment of same-period students. It also stores the
 * cover and the donation agreement address in fields, which the bottom dialog from
 * showDonationDialog reads later. Submitting that dialog builds a payment page address from the
 * chosen amount and opens it.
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
import com.elvobex.im.data.StuDonationSingleBean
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
 * 受助学生详情：学生介绍、图片、实时捐款、同期受助学生、去捐款
 */
class StuDonationSingleActivity : BaseActivity<PublicBenefitViewModel>() {

    //学生id
    private var mId = 0
    //学校（捐款项目）id
    private var mSchId = 0
    /**
     * Cover address copied from the loaded student data so the donation dialog can show the same
     * image; until the observer runs it keeps its initial value.
     */
    private var mCover = ""
    /**
     * Agreement page address from the loaded data, opened by the agreement link in the donation
     * dialog.
     */
    private var mDonationProtocol = ""

    override fun layoutId(): Int = R.layout.activity_stu_donation_single

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("学生详情")
        // A missing extra falls back to 0, and that 0 is still sent to the view model below.
        mId = intent.getIntExtra(ID, 0)
        // The school id is not used to load this page; it goes to the same-period fragment and is
        // sent as object_id when paying.
        mSchId = intent.getIntExtra(SCH_ID, 0)
        // The marquee list gets its layout manager here, before the observer sets its adapter.
        findViewById<MarqueeView>(R.id.rvRTDonation).layoutManager = LinearLayoutManager(this)
        // Only starts the request; the result arrives through stuDonationSingleBeans, which
        // createObserver observes.
        mViewModel.getStuDonationSingle(mId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // The first block fills the page from the loaded bean; the second shows the value it
        // receives as a toast.
        mViewModel.stuDonationSingleBeans.observe(this) { resultState ->
            parseState(resultState, {
                //封面、姓名与介绍
                findViewById<ImageView>(R.id.ivCover).showNormalImage(it.cover)
                mCover = it.cover
                findViewById<TextView>(R.id.tvName).text = it.name
                findViewById<TextView>(R.id.tvSubTitle).text = it.sub_title
                findViewById<TextView>(R.id.tvContent).text = it.content
                //学生图片
                setImages(it.imgs)
                //实时捐款
                val juankuanList = it.juankuan_list
                // An adapter is set only when there are donations; with none, the marquee keeps
                // whatever adapter it already had.
                if (juankuanList.isNullOrEmpty().not()) {
                    // Copies each entry's avatar, create_time, id, money and user_nickname, in
                    // that order, into StuDonationDetailsBean.Juankuan, the type
                    // RealTimeDonation1Adapter takes.
                    val list = juankuanList.map { juankuan ->
                        StuDonationDetailsBean.Juankuan(
                            juankuan.avatar,
                            juankuan.create_time,
                            juankuan.id,
                            juankuan.money,
                            juankuan.user_nickname
                        )
                    }
                    findViewById<MarqueeView>(R.id.rvRTDonation).setAdapter(
                        RealTimeDonation1Adapter(list, this)
                    )
                }
                //同一期受助的学生
                setQishu(it.qishu)
                //底部的图片
                findViewById<ImageView>(R.id.ivBottom).showNormalImage(it.bottom_img)
                // Kept for the agreement link in the donation dialog.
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
     * Clears earlier views first, so a repeated result does not stack the images twice. A null or
     * empty list hides the container. Otherwise each url gets its own full-width ImageView: three
     * urls give three stacked images.
     */
    private fun setImages(imgs: List<String>?) {
        val llImgs = findViewById<LinearLayout>(R.id.llImgs)
        llImgs.removeAllViews()
        if (imgs.isNullOrEmpty()) {
            llImgs.visibility = View.GONE
            return
        }
        llImgs.visibility = View.VISIBLE
        for (img in imgs) {
            // With adjustViewBounds, the wrap_content height follows the loaded image's aspect
            // ratio.
            val imageView = ImageView(this).apply { adjustViewBounds = true }
            llImgs.addView(
                imageView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            imageView.showNormalImage(img)
        }
    }

    /**
     * 同期学生与学校捐款详情里的一期相同，用 DonationStuFragment 显示
     */
    private fun setQishu(qishu: StuDonationSingleBean.Qishu?) {
        val flStuList = findViewById<View>(R.id.flStuList)
        // No period data hides the whole student area and adds no fragment.
        if (qishu == null) {
            flStuList.visibility = View.GONE
            return
        }
        flStuList.visibility = View.VISIBLE
        // A null student list becomes an empty one, so the fragment still gets a list.
        val students = qishu.studentList.orEmpty().map { student ->
            StuDonationDetailsBean.Item.Student(student.cover, student.id, student.name)
        }
        // Builds the Item shape that DonationStuFragment.newInstance takes, with arguments in the
        // order help_id, id, students, title.
        val item = StuDonationDetailsBean.Item(qishu.help_id, qishu.id, students, qishu.title)
        // replace swaps out any fragment added by an earlier result. commitAllowingStateLoss lets
        // the commit go through even if the observer fires after the activity state has been
        // saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flStuList, DonationStuFragment.newInstance(item, mSchId))
            .commitAllowingStateLoss()
    }

    /**
     * Builds a new bottom dialog on each tap. The amount lives only in tvAmount, and that text is
     * what submit reads.
     */
    private fun showDonationDialog() {
        val dialog = Dialog(this, R.style.BottomDialog2)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_donation, null)
        dialog.setContentView(dialogView)
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            // Makes the dialog as wide as the screen and as tall as its content.
            dialogWindow.setLayout(
                dialogWindow.context.resources.displayMetrics.widthPixels,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialogWindow.run {
                // Removes the decor padding so the content reaches the screen edges.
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
        // True while a preset amount is active. It makes the focus listener clear the radio group
        // and reset the amount only on the first focus after a preset was picked.
        var isChecked = true
        etCustomMoney.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && isChecked) {
                // Reset so later focus changes while typing do not wipe the typed amount.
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
                // An empty field shows "0"; any other text is copied as typed and parsed only on
                // submit.
                tvAmount.text = if (s.isNullOrEmpty()) "0" else s.toString()
            }
        })
        //固定金额 20、50、100
        val amounts = mapOf(R.id.rbMoney20 to "20", R.id.rbMoney50 to "50", R.id.rbMoney100 to "100")
        // The order inside each click matters: setText("") fires afterTextChanged, which writes
        // "0", so the preset amount must be written after it.
        for ((rbId, amount) in amounts) {
            dialogView.findViewById<RadioButton>(rbId).setOnClickListener {
                isChecked = true
                // Dropping focus lets the next tap into the field fire the focus listener again.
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
        //提交捐款：捐给学生所在学校的捐款项目
        dialogView.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Text that is not a number parses to 0.0 and is then rejected. "12.5" gives 12.5,
            // while "abc" or "" gives 0.0.
            val money = tvAmount.text.toString().toDoubleOrNull() ?: 0.0
            val isNiming = if (cbSilentDonation.isChecked) "1" else "0"
            // The amount is checked before the agreement box, so when both fail only the amount
            // toast appears.
            when {
                money <= 0 -> {
                    toast("捐款金额不能小于0哦")
                }
                cbDonationProtocol.isChecked.not() -> {
                    toast("请先同意用户捐款协议！")
                }
                else -> {
                    val userInfo: UserInfoBean.UserInfo? = CacheUtils.getUserInfo()
                    // Without cached user info, submit does nothing and the dialog stays open.
                    if (userInfo != null) {
                        val builder: Uri.Builder = Uri.parse(
                            AppConfig.BASE_URL + "/h5.edu_pay/index"
                        ).buildUpon()
                        builder.appendQueryParameter("token", userInfo.token)
                        builder.appendQueryParameter("device_type", "android")
                        builder.appendQueryParameter("scene", "9")
                        builder.appendQueryParameter("object_id", mSchId.toString())
                        // The Double's own string form is sent: picking 20 sends "20.0".
                        builder.appendQueryParameter("money", money.toString())
                        builder.appendQueryParameter("is_niming", isNiming)
                        // The dialog is closed before the payment page opens.
                        dialog.dismiss()
                        PayPageActivity.actionStart(this, builder.toString())
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Extra keys shared by actionStart, which writes them, and initView, which reads them.
         */
        private const val ID = "id"
        private const val SCH_ID = "sch_id"

        /**
         * @param id 学生id
         * @param schId 学校（捐款项目）id
         */
        fun actionStart(context: Context, id: Int, schId: Int) {
            val intent = Intent(context, StuDonationSingleActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(SCH_ID, schId)
            context.startActivity(intent)
        }
    }
}
