/*
 * Shows one user's profile section from a UserDetailsBean handed in through the fragment
 * arguments. It shows the self-introduction, a list of productions loaded through MineViewModel,
 * an optional row of users who gave appreciation, and an optional ad card. initView reads the
 * arguments, fills the static views and starts the production request. createObserver then fills
 * the adapter and rebuilds mImages from the result. Tapping an item image uses its position to
 * open the preview over mImages, so the two lists must stay aligned by index.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.UserDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.ProductionListActivity
import com.elvobex.im.ui.adapter.CSAdmireUserAdapter
import com.elvobex.im.ui.adapter.ProductionListAdapter
import com.elvobex.im.viewmodel.MineViewModel
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder

import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.showNormalImage
import unnamed.toast

class PersonalDataFragment : BaseFragment<MineViewModel>() {

    /**
     * Stays 0 when the argument is missing, and only the value 5 shows the appreciation views.
     */
    private var mWhichNum = 0
    /**
     * Set only in initView from the arguments; reading it first, or when arguments is null,
     * throws.
     */
    private lateinit var mUserDetailsBean: UserDetailsBean
    private val mProductionListAdapter by lazy { ProductionListAdapter() }
    /**
     * Preview images, one per adapter item, rebuilt on every production result.
     */
    private val mImages = mutableListOf<ImageViewInfo>()

    companion object {
        private const val USER_DETAILS = "user_details"
        private const val WHICH_NUM = "which_num"
        // The bean goes in as a Parcelable, and initView reads both values back under the same
        // keys.
        fun newInstance(userDetailsBean: UserDetailsBean, whichNum: Int) = PersonalDataFragment().apply {
            arguments = Bundle().apply {
                putParcelable(USER_DETAILS, userDetailsBean)
                putInt(WHICH_NUM, whichNum)
            }
        }
    }

    override fun layoutId() = R.layout.fragment_personal_data

    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // Throws if the fragment was created without the bean, for example without
            // newInstance.
            mUserDetailsBean = it.getParcelable(USER_DETAILS)!!
            mWhichNum = it.getInt(WHICH_NUM, 0)
        }
        val selfIntroduction = mUserDetailsBean.user_info.self_introduction
        requireView().findViewById<TextView>(R.id.tv_self_introduction).text = selfIntroduction.ifEmpty { "暂无" }
        requireView().findViewById<RecyclerView>(R.id.rvSelfProduction).init(LinearLayoutManager(mActivity), mProductionListAdapter)
        requireView().findViewById<RecyclerView>(R.id.rvSelfProduction).isNestedScrollingEnabled = false
        //请求数据
        mViewModel.getProductionList(1,mUserDetailsBean.user_info.id)
        //仅在 mWhichNum 为 5 时显示赞赏用户
        if (mWhichNum == 5) {
            requireView().findViewById<TextView>(R.id.tvAdmireNum).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvAdmire).visibility = View.VISIBLE
            // The total count is drawn inside a colored font span, followed by the label text.
            requireView().findViewById<TextView>(R.id.tvAdmireNum).text = Html.fromHtml("<font color='#FB544F'>${mUserDetailsBean.appreciation.total_num}</font>人赞赏")
            val admireUserAdapter = CSAdmireUserAdapter()
            requireView().findViewById<RecyclerView>(R.id.rvAdmire).init(LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false), admireUserAdapter)
            requireView().findViewById<RecyclerView>(R.id.rvAdmire).isNestedScrollingEnabled = false
            admireUserAdapter.setList(mUserDetailsBean.appreciation.appreciation_list)
        } else {
            // Any value other than 5, including the default 0, hides both views.
            requireView().findViewById<TextView>(R.id.tvAdmireNum).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvAdmire).visibility = View.GONE
        }

        val ad=mUserDetailsBean.ad
        // An ad id of 0 means no ad, so the card is hidden.
        if (ad.id==0){
            requireView().findViewById<CardView>(R.id.cvAd).visibility = View.GONE
        }else{
            requireView().findViewById<CardView>(R.id.cvAd).visibility = View.VISIBLE
            val ivAdCover = requireView().findViewById<ImageView>(R.id.ivAdCover)
            ivAdCover.showNormalImage(ad.img)
            requireView().findViewById<TextView>(R.id.tvAdTitle).text = ad.name
            requireView().findViewById<TextView>(R.id.tvAdContent).text = ad.intro
            val cvAd = requireView().findViewById<CardView>(R.id.cvAd)
            // The click does nothing when the ad has a null or empty url.
            cvAd.setOnClickListener {
                if (!ad.url.isNullOrEmpty()){
                    CommonWebActivity.actionStart(mActivity,ad.url)
                }
            }

        }
    }

    /**
     * Data is requested from initView, so nothing happens here.
     */
    override fun lazyLoadData() {
        //do nothing
    }

    override fun createObserver() {
        mViewModel.productionListBeans.observe(this) {
            // The first lambda handles success and the second handles the error message.
            parseState(it, { data ->
                mProductionListAdapter.setList(data.data)
                // A null or empty page shows the empty layout in place of the rows.
                if (data.data == null || data.data?.isEmpty()!!) {
                    mProductionListAdapter.setEmptyView(R.layout.layout_empty)
                }
                // Clears the list before refilling it so that the preview indices match the new
                // adapter data.
                if (mImages.isNotEmpty()) {
                    mImages.clear()
                }
                // For example, three productions give three images, and tapping position 2 opens
                // the third one.
                mProductionListAdapter.data.takeIf {
                    it.isNotEmpty()
                }?.forEach {
                    val imgInfo = ImageViewInfo(it.img_url)
                    mImages.add(imgInfo)
                }
            }, {
                // The error message is shown as a toast and the current list is left as it was.
                it.toast()
            })
        }
    }

    override fun initListener() {
        super.initListener()
        // Only taps on ivImg open the preview; other child views are ignored.
        mProductionListAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivImg) {
                startPreviewImg(position)
            }
        }

        requireView().findViewById<TextView>(R.id.tvMore).setOnClickListener {
            // Opens the full list with the same type 1 and user id as the request made in
            // initView.
            ProductionListActivity.actionStart(mActivity,1,mUserDetailsBean.user_info.id)
        }
    }

    /**
     * The message is ignored and the default loading dialog is shown.
     */
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Shows every collected image starting at the tapped position, with a number indicator.
     */
    private fun startPreviewImg(position: Int) {
        PreviewBuilder.from(this)
            .setImgs(mImages)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(PreviewBuilder.IndicatorType.Number)
            .start()
    }
}
