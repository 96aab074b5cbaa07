/*
 * Wallet screen that shows the user's coin balance above four pages of transaction details. The
 * balance is fetched again on every onResume, and the observer writes user.coin into tvCoin or
 * shows the error as a toast. Picking a year and month in the date picker updates the label and
 * posts the value as a WalletDateEvent on the default EventBus. Only subscribers to that event
 * react, because the pages are not called directly.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.WalletDateEvent
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.fragment.MyWalletDetailsFragment
import com.elvobex.im.viewmodel.MineViewModel
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import kotlinx.android.synthetic.main.activity_my_wallet.*
import org.greenrobot.eventbus.EventBus
import unnamed.toast

class MyWalletActivity : BaseActivity<MineViewModel>(){

    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, MyWalletActivity::class.java)
            context.startActivity(intent)}
    }

    override fun layoutId() = R.layout.activity_my_wallet

    /**
     * The array position is the index handed to MyWalletDetailsFragment.newInstance, so reordering
     * these titles changes which page sits under which label.
     */
    private val titles = arrayOf("全部", "支出明细", "收益明细", "提现明细")

    /**
     * These hold the last picked year and month and stay empty until the picker returns a date.
     */
    private var nowYear = ""
    private var nowMonth = ""

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        initViewPager()
    }

    override fun onResume() {
        super.onResume()
        // Because the fetch runs here, the balance also refreshes when the user comes back from
        // RechargeCenterActivity, which flRecharge opens.
        mViewModel.getProperty()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.myPropertyBeans.observe(this, Observer {
            // The first lambda receives the parsed result and fills in the balance, and the second
            // receives the error text and shows it as a toast.
            parseState(it, {
                tvCoin.text = it.user.coin.toString()
            },
            {
                toast(it)
            })
        })
    }

    override fun initListener() {
        super.initListener()
        tvDateSelect.setOnClickListener {
            TimePickerBuilder(
                this@MyWalletActivity
            ) { date, _ ->
                nowYear = TimeUtils.date2String(date, SimpleDateFormat("yyyy"))
                nowMonth = TimeUtils.date2String(date, SimpleDateFormat("MM"))
                // MM zero-pads the month, so a date in March gives the four-digit year, a hyphen
                // and "03", for example "yyyy-03".
                val dateString = nowYear + "-" + nowMonth
                tvDateSelect.text = dateString
                EventBus.getDefault().post(WalletDateEvent(dateString))
            }.setType(true, true, false, false, false, false)//分别为年月日时分秒
                .setTitleText("请选择日期")
                .build()
                .show()
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        flRecharge.setOnClickListener {
            RechargeCenterActivity.actionStart(this)
        }
    }

    private fun initViewPager() {
        vpCoin.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return MyWalletDetailsFragment.newInstance(position)
            }

            override fun getCount(): Int = titles.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]

        }
        // A limit of 4 is above the three other pages, so no page is destroyed when the user
        // swipes, and the pager behaviour still keeps every page except the current one out of the
        // resumed state.
        vpCoin.offscreenPageLimit = 4
        tbCoin.setupWithViewPager(vpCoin)
    }
}
