/*
 * Shows a charity fund screen. Each resume asks the view model for the main benefit data, and the
 * observer from createObserver then fills a digit-by-digit money strip, a header banner, two
 * category icons, three vertical lists and a horizontal notice strip. The banners and the explain
 * text stay in fields, so the click handlers use the values from the last successful load. Taps on
 * titles, icons, "all" links and list items open other activities, passing an id or url taken from
 * the tapped item.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.BenefitMainBean
import com.elvobex.im.data.BenefitMoneyBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.BenefitInheritActivity
import com.elvobex.im.ui.activity.BenefitLearnActivity
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.DonationDetailsActivity
import com.elvobex.im.ui.activity.DonationTrendActivity
import com.elvobex.im.ui.activity.NewestBenefitActivity
import com.elvobex.im.ui.activity.StuDonationAllActivity
import com.elvobex.im.ui.activity.StuDonationDetailsActivity
import com.elvobex.im.ui.adapter.BenefitMoneyAdapter
import com.elvobex.im.ui.adapter.DonationTrendAdapter
import com.elvobex.im.ui.adapter.NewestAdapter
import com.elvobex.im.ui.adapter.RealTimeDonationAdapter
import com.elvobex.im.ui.adapter.StuDonationAdapter
import com.elvobex.im.viewmodel.PublicBenefitViewModel
import kotlinx.android.synthetic.main.fragment_public_benefit.*
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.showCircleImage
import unnamed.showNormalImage
import unnamed.toast

/**
 * 描述　:公益基金
 */
class PublicBenefitFragment : BaseFragment<PublicBenefitViewModel>(), View.OnClickListener {
    override fun layoutId(): Int = R.layout.fragment_public_benefit
    /**
     * Left empty: loading happens in onResume instead, so the data is fetched again each time the
     * fragment comes back to the foreground.
     */
    override fun lazyLoadData() {
    }

    private val mBenefitMoneyAdapter by lazy { BenefitMoneyAdapter() }
    private val mNewestAdapter: NewestAdapter by lazy(PublicBenefitFragmentMNewestAdapterClosure2)
    private val mDonationTrendAdapter: DonationTrendAdapter by lazy { DonationTrendAdapter() }
    private val mStuDonationAdapter: StuDonationAdapter by lazy(PublicBenefitFragmentMStuDonationAdapterClosure2)
     /**
      * Holds the banners from the last response. Only the first one is used, both for the header
      * image and as the header's click target.
      */
     var mBanners :MutableList<BenefitMainBean.Banner> = mutableListOf()
    /**
     * Text for the fund pool explanation dialog. It stays empty until the first successful load.
     */
    var mExplain:String =""
    override fun initView(view: View, savedInstanceState: Bundle?) {
        rvMoney.init(LinearLayoutManager(mActivity,RecyclerView.HORIZONTAL,false), mBenefitMoneyAdapter)
        rvNewest.init(LinearLayoutManager(mActivity), mNewestAdapter)
        // The three vertical lists turn off nested scrolling, so they do not scroll on their own
        // inside the parent layout.
        rvNewest.isNestedScrollingEnabled = false
        rvDonationTrend.init(LinearLayoutManager(mActivity), mDonationTrendAdapter)
        rvDonationTrend.isNestedScrollingEnabled = false
        rvStuDonation.init(LinearLayoutManager(mActivity), mStuDonationAdapter)
        rvStuDonation.isNestedScrollingEnabled = false
        // Only a layout manager is set here. The adapter is built in the observer, because
        // RealTimeDonationAdapter receives its title list through its constructor.
        rvRealTimeDonation.setLayoutManager(LinearLayoutManager(mActivity,RecyclerView.HORIZONTAL,false))
    }

    override fun onResume() {
        super.onResume()
        // Each call makes benefitMainBeans emit again, and the observer then rebuilds every
        // section.
        mViewModel.getBenefitMain()
    }

    override fun createObserver() {

        mViewModel.benefitMainBeans.observe(this@PublicBenefitFragment, Observer { resultState ->
            parseState(resultState, {
                setMoney(it.money)
                // Clearing before addAll replaces the banners on each reload instead of appending
                // to them.
                if (!mBanners.isEmpty()){
                    mBanners.clear()
                }
                mBanners.addAll(it.banner)
                if (!mBanners.isEmpty()){
                    ivHead.showNormalImage(mBanners[0].cover)
                }
                // The first category icon belongs to the learn section and the second to the
                // inherit section, matching the routing in onClick.
                ivLearnHead.showCircleImage(it.category[0].icon)
                ivInheritHead.showCircleImage(it.category[1].icon)
                // A null or empty list shows the shared empty layout; otherwise the adapter's
                // items are replaced.
                if (it.school_charitable.isNullOrEmpty()){
                    mStuDonationAdapter.setEmptyView(R.layout.layout_empty)
                }else{
                    mStuDonationAdapter.setList(it.school_charitable)
                }
                if (it.new.isNullOrEmpty()){
                    mNewestAdapter.setEmptyView(R.layout.layout_empty)
                }else{
                    mNewestAdapter.setList(it.new)
                }
                if (it.article.isNullOrEmpty()){
                    mDonationTrendAdapter.setEmptyView(R.layout.layout_empty)
                }else{
                    mDonationTrendAdapter.setList(it.article)
                }
                // Only the notice titles are passed on. When there are no notices, the strip keeps
                // whatever adapter it already had.
                if (!it.notice.isNullOrEmpty()){
                    val notice = it.notice
                    val mList = arrayListOf<String>()
                   for (item in notice){
                       mList.add(item.title)
                   }
                    val mRealTimeDonationAdapter = RealTimeDonationAdapter(mList,mActivity)
                    rvRealTimeDonation.setAdapter(mRealTimeDonationAdapter)
                }
                mExplain = it.explain
            }, {
                // The failure branch only shows the error as a toast and leaves the current
                // content in place.
                toast(it)
            })
        })
    }

    override fun initListener() {
        super.initListener()
        tvInheritTitle.setOnClickListener(this)
        ivInheritHead.setOnClickListener(this)
        tvInheritDescribe.setOnClickListener(this)
        ivLearnHead.setOnClickListener(this)
        tvLearnTitle.setOnClickListener(this)
        tvLearnDescribe.setOnClickListener(this)
        ivHead.setOnClickListener(this)
        tvNewestAll.setOnClickListener(this)
        tvDonationTrendAll.setOnClickListener(this)
        tvStuDonationAll.setOnClickListener(this)
        // The item click listeners open a detail screen, using the tapped item's id, or its url
        // for the trend list.
        mNewestAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = mNewestAdapter.getItem(position)
            DonationDetailsActivity.actionStart(mActivity, item.id)
        }
        mDonationTrendAdapter.setNbOnItemClickListener { adapter, view, position ->
           val item = mDonationTrendAdapter.getItem(position)
            CommonWebActivity.actionStart(mActivity, item.url)
        }
        mStuDonationAdapter.setNbOnItemClickListener { adapter, view, position ->
           val item = mStuDonationAdapter.getItem(position)
            StuDonationDetailsActivity.actionStart(mActivity, item.id)
        }
        // A tap on any digit cell shows the same dialog with the latest explain text.
        mBenefitMoneyAdapter.setNbOnItemClickListener { adapter, view, position ->
            showMessageDialog("基金池说明",mExplain)
        }
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Left-pads the amount with zeros to 13 characters and puts each character into its own cell,
     * then inserts commas at list positions 3 and 7. For example, "12345" becomes "0000000012345"
     * and then displays as 000,000,0012345. An empty string becomes 13 zeros. Strings longer than
     * 13 characters are not padded, but still get commas at 3 and 7.
     */
    private fun setMoney(s: String) {
      var mMoney:String=s
        if (mMoney.length < 13) {
            val i = 13 - mMoney.length
            if (i > 0) {
                for (j in 0 until i) {
                    mMoney = "0$mMoney"
                }
            }
        }
        val mBenefitMoneyList = arrayListOf<String>()
        for (item in mMoney){
            mBenefitMoneyList.add(item.toString())
        }
        // The second insert is made after the first one, so index 7 already counts the comma at 3.
        mBenefitMoneyList.add(3,",")
        mBenefitMoneyList.add(7,",")
        val mList = arrayListOf<BenefitMoneyBean>()
        for (item in mBenefitMoneyList){
            mList.add(BenefitMoneyBean(item))
        }
        mBenefitMoneyAdapter.setList(mList)
    }


    /**
     * Each of the title, icon and description views of a section goes to the same activity.
     */
    override fun onClick(v: View){
        when(v.id){
            R.id.tvInheritTitle,R.id.ivInheritHead,R.id.tvInheritDescribe->{
                BenefitInheritActivity.actionStart(mActivity)
            }
            R.id.tvLearnTitle,R.id.ivLearnHead,R.id.tvLearnDescribe->{
                BenefitLearnActivity.actionStart(mActivity)
            }
            R.id.ivHead ->{
                // Nothing opens when no banner has loaded or when the first banner has no url.
                if (mBanners.isEmpty()) return
                val url = mBanners[0].url
                if (url.isNullOrEmpty()) return
                CommonWebActivity.actionStart(mActivity,mBanners[0].url)
            }
            R.id.tvNewestAll ->{
                NewestBenefitActivity.actionStart(mActivity)
            }
            R.id.tvDonationTrendAll ->{
                DonationTrendActivity.actionStart(mActivity)
            }
            R.id.tvStuDonationAll ->{
                StuDonationAllActivity.actionStart(mActivity)
            }
            else -> {}
        }
    }
}
