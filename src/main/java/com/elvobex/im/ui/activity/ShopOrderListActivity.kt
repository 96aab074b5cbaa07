/*
 * Shows a shop's orders split into five tabs, each backed by a ShopOrderListFragment created for
 * its position. initView reads the start index and requests the order statistics; when they
 * arrive, initTab builds the tabs with count badges, attaches the pager adapter and moves to the
 * start page. A tab listener and a page listener then keep the TabLayout and the ViewPager on the
 * same position and recolour the selected title. Each call to initTab adds five more tabs and
 * another pair of listeners.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.fragment.ShopOrderListFragment
import com.elvobex.im.viewmodel.ShopViewModel
import kotlinx.android.synthetic.main.activity_shop_order_list.*
import unnamed.toast

class ShopOrderListActivity : BaseActivity<ShopViewModel>() {

    companion object {
        private const val INDEX = "index"

        /**
         * The index chooses the page shown first; values 0 to 4 match a tab.
         */
        fun actionStart(context: Context, index: Int) {
            val intent = Intent(context, ShopOrderListActivity::class.java)
            intent.putExtra(INDEX, index)
            context.startActivity(intent)
        }
    }

    /**
     * The order of these titles fixes each tab's position, the position passed to
     * ShopOrderListFragment.newInstance and the index into the counts list.
     */
    private val mTitles = arrayOf("全部", "待付款", "待收货", "待评价", "退换货")

    private var mIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        // Without the extra, mIndex is -1. ViewPager clamps that to page 0, and getTabAt(-1)
        // returns null, so only addTab's default selection of the first tab applies.
        mIndex = intent.getIntExtra(INDEX, -1)
        mViewModel.getShopOrderStat()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.shopOrderStatBeans.observe(this, Observer {
            // The tabs and pages are built only after the statistics load; on failure a toast
            // shows the message and no tabs are created.
            parseState(it, { data ->
                initTab(data.tongji)
            }, {
                toast(it)
            })
        })
    }

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * nums must hold at least one count per title, because makeTabView indexes it by tab position;
     * for example, a list of four counts fails on the fifth tab.
     */
    fun initTab(nums: List<Int>) {
        for (i in mTitles.indices) {
            val tab = tlOrder.newTab()
            tab.customView = makeTabView(i, nums)
            tlOrder.addTab(tab)
        }

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment reaches the
        // resumed state, and the others stay started.
        vpOrder.adapter = object : FragmentPagerAdapter(supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return ShopOrderListFragment.newInstance(position)
            }

            override fun getCount(): Int {
                return mTitles.size
            }
        }

        // A limit of 5 exceeds the largest distance between the five pages, which is 4, so every
        // page stays alive once it has been created.
        vpOrder.offscreenPageLimit = 5
        vpOrder.currentItem = mIndex
        // This selection runs before the listener below is attached, so it does not recolour the
        // title.
        tlOrder.getTabAt(mIndex)?.select()


        tlOrder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(
                    ContextCompat.getColor(
                        this@ShopOrderListActivity, R.color.color_gray
                    )
                )

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(
                    ContextCompat.getColor(
                        this@ShopOrderListActivity, R.color.color_deep_red7
                    )
                )
                // This moves the pager to the chosen tab; when the change came from
                // onPageSelected, the pager is already on that page.
                vpOrder.currentItem = tab.position
            }
        })

        // The listener above was added after the initial selection, so highlight that tab here
        tlOrder.getTabAt(tlOrder.selectedTabPosition)?.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(
            ContextCompat.getColor(
                this@ShopOrderListActivity, R.color.color_deep_red7
            )
        )


        vpOrder.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Swiping selects the matching tab, which fires onTabSelected and onTabUnselected
                // to recolour the titles.
                tlOrder.getTabAt(position)?.select()
            }
        })
    }

    private fun makeTabView(position: Int, nums: List<Int>): View {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_shop_order_title, null)
        view.findViewById<TextView>(R.id.tvTitle).text = mTitles[position]
        val tvNum = view.findViewById<TextView>(R.id.tvNum)
        // A zero count hides the badge; any other value, including a negative one, is shown as its
        // number.
        if (nums[position] == 0) {
            tvNum.visibility = View.GONE
        } else {
            tvNum.visibility = View.VISIBLE
            tvNum.text = nums[position].toString()
        }
        return view
    }

    override fun layoutId(): Int = R.layout.activity_shop_order_list
}
