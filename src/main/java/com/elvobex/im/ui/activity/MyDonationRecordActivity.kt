/*
 * Shows the user's donation profile, two project lists and a bottom banner, all from one
 * getMyBenefit request on PublicBenefitViewModel. The request runs in every onResume, so the page
 * reloads each time the user returns to it. createObserver passes the result through parseState.
 * On success it fills the header views, both adapters and the banner; on failure it shows a toast.
 * mBottomUrl is the only state shared between the observer and the banner's click listener.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.MyBenefitMainAdapter
import com.elvobex.im.ui.adapter.OtherBenefitMainAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.activity_my_donation_record.*
import unnamed.init
import unnamed.showNormalImage
import unnamed.toast

class MyDonationRecordActivity : BaseActivity<PublicBenefitViewModel>() {

    private val mMyBenefitMainAdapter by lazy { MyBenefitMainAdapter() }

    private val mOtherBenefitMainAdapter by lazy { OtherBenefitMainAdapter() }

    /**
     * Stays empty until a response holds at least one bottom_ad, and a banner tap does nothing
     * while it is empty.
     */
    private var mBottomUrl: String = ""

    override fun layoutId() = R.layout.activity_my_donation_record

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("我的公益")
        rvMyHelp.init(LinearLayoutManager(this), mMyBenefitMainAdapter)
        rvMyHelp.isNestedScrollingEnabled = false
        rvOtherHelp.init(LinearLayoutManager(this), mOtherBenefitMainAdapter)
        rvOtherHelp.isNestedScrollingEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in initView also refreshes the page after returning from the
        // screens opened by the listeners below.
        mViewModel.getMyBenefit()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.myBenefitBeans.observe(this){
            parseState(it, {
                (it.user).apply {
                    ivHead.showNormalImage(avatar)
                    tvNickName.text = user_nickname
                    tvID.text = "ID：${id}"
                    tvMoney.text = juankuan_money
                    tvNum.text = juankuan_cishu.toString()
                    tvProject.text = share_cishu.toString()
                }

                (it.mylist).run {
                    mMyBenefitMainAdapter.setList(this)
                    // setList runs before the check, so an empty or null list first clears any old
                    // rows, then layout_empty is set as the empty view.
                    if(isNullOrEmpty()) mMyBenefitMainAdapter.setEmptyView(R.layout.layout_empty)
                }

                (it.other).run {
                    mOtherBenefitMainAdapter.setList(this)
                    if(isNullOrEmpty()) mOtherBenefitMainAdapter.setEmptyView(R.layout.layout_empty)
                }

                // Only the first ad is used. When bottom_ad is empty, mBottomUrl and the banner
                // image keep whatever an earlier success set.
                if((it.bottom_ad).isNotEmpty()) {
                    mBottomUrl = it.bottom_ad[0].a_url
                    ivBottom.showNormalImage(it.bottom_ad[0].img_url)
                }

            }, {
                // On failure only a toast appears; every view keeps the content from the last
                // successful load.
                toast(it)
            })
        }
    }

    override fun initListener() {
        super.initListener()

        ivBottom.setOnClickListener {
            // The explicit label is needed because inside the listener lambda a bare this would
            // not be the activity.
            if(mBottomUrl.isNotEmpty()) CommonWebActivity.actionStart(this@MyDonationRecordActivity, mBottomUrl)
        }

        tvOtherHelpMore.setOnClickListener {
            StudentMoreActivity.actionStart(this@MyDonationRecordActivity)
        }

        tvMyHelpMore.setOnClickListener {
            MyHelpMoreActivity.actionStart(this@MyDonationRecordActivity)
        }
    }

    companion object {
        fun actionStart(context: Context) {
            Intent(context, MyDonationRecordActivity::class.java).let {
                context.startActivity(it)
            }
        }
    }

}
