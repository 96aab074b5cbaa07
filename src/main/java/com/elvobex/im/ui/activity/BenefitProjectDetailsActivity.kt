/*
 * Shows the details of one public-benefit project, whose id comes from the launching intent, and
 * lets the user like, share or donate to it. initView wires a tab bar to a NestedScrollView in
 * both directions, sets up three lists and asks the view model for the details. createObserver
 * takes the view model's results: the details fill the lists and set the cover, protocol link and
 * counters; like and share results bump those counters, and a share result opens the share dialog.
 * The donation and share dialogs read the fields that the details result fills in, so they depend
 * on that load having finished.
 */
package com.elvobex.im.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.BenefitMainNewBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.BenefitProgressAdapter
import com.elvobex.im.ui.adapter.RealTimeDonation2Adapter
import com.elvobex.im.ui.adapter.RealTimeDonation3Adapter
import com.elvobex.im.utils.ImgUtils
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet

import kotlinx.android.synthetic.main.activity_benefit_project_details.*

import unnamed.init
import unnamed.showNormalImage
import unnamed.showRoundImage
import unnamed.toast

class BenefitProjectDetailsActivity :
    BaseActivity<PublicBenefitViewModel>() {
    /**
     * Callers launch the screen through actionStart, which puts the project id under the ID extra
     * for initView to read.
     */
    companion object {
        private const val ID = "id"
        fun actionStart(context: Context, id: Int) {
            val intent = Intent(context, BenefitProjectDetailsActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * Project id from the intent; it stays 0 when the extra is missing, and that 0 is still sent
     * in every request.
     */
    private var mId = 0
    /**
     * Set while the scroll listener is choosing a tab, so that onTabSelected does not scroll the
     * view back in response.
     */
    private var scrollviewFlag = false
    private var tabIndex = 0

    /**
     * Local like and share counts: first set from the details result, then raised by one after
     * each successful like or share request.
     */
    var mLikes = 0
    var mShares = 0

    private val mBenefitProgressAdapter: BenefitProgressAdapter by lazy { BenefitProgressAdapter() }
    private val mRealTimeDonation2Adapter: RealTimeDonation2Adapter by lazy { RealTimeDonation2Adapter(this) }
    private val mRealTimeDonation3Adapter: RealTimeDonation3Adapter by lazy { RealTimeDonation3Adapter(this) }

    override fun layoutId() = R.layout.activity_benefit_project_details

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("项目详情")
        // Read before the listeners below and the details request, since both use mId.
        mId = intent.getIntExtra(ID, 0)
        tlTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only scroll when the tab was picked by the user, not by the scroll listener
                if (!scrollviewFlag) {
                    when (tab.position) {
                        0 -> {
                            nsvBenefit.fullScroll(View.FOCUS_UP)
                        }
                        1 -> {
                            nsvBenefit.scrollTo(0, tvProgress.top)
                        }
                        2 -> {
                            nsvBenefit.scrollTo(0, tvOrganization.top)
                        }
                        3 -> {
                            nsvBenefit.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }
                // The flag is cleared whichever path ran, so the next tab the user taps does
                // scroll.
                scrollviewFlag = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Keeps the selected tab in step with the scroll position. Example: if tvProgress.top is
        // 800 and tvOrganization.top is 1500, scrollY 300 picks tab 0 and scrollY 1000 picks tab
        // 1. A scrollY exactly equal to tvProgress.top, or at or past tvOrganization.top, leaves
        // the tab unchanged.
        nsvBenefit.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            scrollviewFlag = true
            tabIndex = tlTitle.selectedTabPosition
            if (scrollY < tvProgress.top) {
                if (tabIndex != 0) {
                    tlTitle.selectTab(tlTitle.getTabAt(0))
                }
            } else if (
                scrollY > tvProgress.top &&
                scrollY < tvOrganization.top
            ) {
                if (tabIndex != 1) {
                    tlTitle.selectTab(tlTitle.getTabAt(1))
                }
            }
            // Reset after selectTab has already called onTabSelected, so later taps by the user
            // are handled normally.
            scrollviewFlag = false
        })
        rvProgress.init(LinearLayoutManager(this@BenefitProjectDetailsActivity), mBenefitProgressAdapter)
        // The progress list sits inside the NestedScrollView, so nested scrolling is turned off
        // and the outer view does all the scrolling.
        rvProgress.isNestedScrollingEnabled = false
        rvNew.init(LinearLayoutManager(this@BenefitProjectDetailsActivity), mRealTimeDonation2Adapter)
        rvRealTimeDonation.init(
            LinearLayoutManager(this@BenefitProjectDetailsActivity),
            mRealTimeDonation3Adapter
        )
        // Starts the load; the result arrives in createObserver through
        // benefitProjectDetailsBeans.
        mViewModel.getBenefitProjectDetails(mId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        // On success, stores the protocol link and cover for the donation dialog and fills all
        // three lists; on failure, shows the error as a toast.
        mViewModel.benefitProjectDetailsBeans.observe(this) {
            parseState(it, { data ->
                mDonationProtocol = data.juankuan_xieyi_url
                mCover = data.cover
                mLikes = data.likes
                mShares = data.shares
                mBenefitProgressAdapter.setList(data.progress)
                // Each juankuan_list entry is turned into a BenefitMainNewBean.Notice with the
                // same id, title and create_time, because that is the type this adapter takes.
                mRealTimeDonation2Adapter.setDatas(data.juankuan_list.map { BenefitMainNewBean.Notice(it.id, it.title, it.create_time) })
                mRealTimeDonation3Adapter.setDatas(data.juankuan_lunbo)
            }, { error ->
                toast(error)
            })
        }
        mViewModel.benefitLikeResultBeans.observe(this) {
            parseState(it, {
                mLikes += 1
            }, { error ->
                toast(error)
            })
        }
        // A share request is made first, and the dialog opens only when it succeeds, using the
        // image URL the server returns.
        mViewModel.benefitShareBeans.observe(this) {
            parseState(it, { data ->
                mShares += 1
                showShareDialog(data.img_url)
            }, { error ->
                toast(error)
            })
        }
    }

    override fun initListener() {
        super.initListener()
        tvDonation.setOnClickListener { showDonationDialog() }
        llLike.setOnClickListener {
            mViewModel.benefitLike(mId)
        }
        llShare.setOnClickListener {
            mViewModel.getBenefitShare(mId)
        }
    }

    /**
     * Empty until the details load; the donation dialog reads both fields when it opens.
     */
    internal var mDonationProtocol = ""
    internal var mCover = ""
    /**
     * A new bottom dialog is built on every call. It is as wide as the screen, sized to its
     * content and has no padding. The amount typed in etCustomMoney is copied into
     * tvReChargeMoney, and submit reads the amount from there.
     */
    private fun showDonationDialog() {
        val dialog = Dialog(this, R.style.BottomDialog2)
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_donation_new, null)
        dialog.setContentView(view)
        val dialogWindow: Window? = dialog.window
        if (dialogWindow != null) {
            // The -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
            dialogWindow.setLayout(dialogWindow.context.resources.displayMetrics.widthPixels, -2)
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        dialog.show()
        val ivDialogProject = view.findViewById<ImageView>(R.id.ivDialogProject)
        val moneyTextView = view.findViewById<TextView>(R.id.tvReChargeMoney)
        ivDialogProject.showNormalImage(mCover)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<EditText>(R.id.etCustomMoney).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                moneyTextView.text = s.toString()
            }
        })
        val cbDonationProtocol = view.findViewById<CheckBox>(R.id.cbDonationProtocol)
        view.findViewById<TextView>(R.id.tvDonationProtocol).setOnClickListener {
            CommonWebActivity.actionStart(this, mDonationProtocol)
        }
        val cbSilentDonation = view.findViewById<CheckBox>(R.id.cbSilentDonation)
        view.findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Text that does not parse becomes 0.0 and is rejected by the first branch below. For
            // example, "abc" gives 0.0 and a toast, while "12.5" gives 12.5.
            val money = moneyTextView.text.toString().toDoubleOrNull() ?: 0.0
            // Kept as "1" or "0" here and turned into the Int 1 or 0 when passed on.
            val isAnonymity = if (cbSilentDonation.isChecked) "1" else "0"
            when {
                // The amount is checked before the protocol box, so an invalid amount is reported
                // first even when the box is unchecked.
                money <= 0 -> {
                    toast("捐款金额不能小于0哦")
                }
                !cbDonationProtocol.isChecked -> {
                    toast("请先同意用户捐款协议！")
                }
                else -> {
                    // A Double becomes text in Kotlin's form, so 12.5 is passed as "12.5" and 10
                    // as "10.0".
                    val money = money.toString()
                    RechargeOrderDetailsActivity.benefitActionStart(this, mId, "公益捐款", money, 9, isAnonymity.toInt())
                }
            }
        }
    }

    /**
     * The share dialog is built only once and kept here; later calls to showShareDialog just show
     * it again.
     */
    private var mShareDialog: AlertDialog? = null
    internal fun showShareDialog(imgUrl: String) {
        if (mShareDialog == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_benefit_share, null)
            val builder = AlertDialog.Builder(this)
            builder.setView(contentView)
            mShareDialog = builder.create()
            val window = mShareDialog?.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.decorView?.setPadding(0, 0, 0, 0)
            val layoutParams = window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams
            val ivDialogShare = contentView.findViewById<ImageView>(R.id.ivDialogShare)
            ivDialogShare.showRoundImage(imgUrl)
            contentView.findViewById<TextView>(R.id.tvDialogShare).setOnClickListener {
                mShareDialog?.dismiss()
                // Closes the share dialog and opens a two-item sheet: item 0 saves the shown image
                // and item 1 shares imgUrl. The sheet is closed after either choice.
                BottomSheet.BottomListSheetBuilder(this)
                    .addItem("保存到相册")
                    .addItem("分享")
                    .setIsCenter(true)
                    .setOnSheetItemClickListener { dialog, itemView, position1, tag1 ->
                        when (position1) {
                            0 -> {
                                savePicture(ivDialogShare)
                            }
                            1 -> {
                                startShare(imgUrl)
                            }
                        }
                        dialog.dismiss()
                    }
                    .build()
                    .show()
            }
        }
        mShareDialog?.show()
    }

    /**
     * Opens the Umeng share panel for the four listed platforms. The image at imgUrl is scaled
     * down when compression is needed.
     */
    private fun startShare(imgUrl: String) {
        val umShareAction = ShareAction(this)
        val umImage = UMImage(this, imgUrl)
        umImage.compressStyle = UMImage.CompressStyle.SCALE
        umShareAction.withMedia(umImage)
        umShareAction.setDisplayList(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
        )
        umShareAction.open()
    }

    /**
     * 保存图片
     */
    private fun savePicture(ivDialogShare: ImageView) {
        // Saves whatever the ImageView is currently showing, so nothing is saved until the image
        // loader has set a drawable.
        val drawable = ivDialogShare.drawable
        if (drawable != null) {
            val bitmap = ImgUtils.getBitmap(drawable)
            if (ImgUtils.saveImageToGallery(this, bitmap)) {
                toast("保存成功")
            } else {
                toast("保存失败")
            }
        } else {
            toast("请等待图片加载")
        }
    }

    /**
     * Dismisses the kept share dialog so its window does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mShareDialog?.dismiss()
    }
}
