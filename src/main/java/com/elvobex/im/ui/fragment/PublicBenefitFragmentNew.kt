/*
 * Shows the public benefit home screen: a header banner, donation totals, student and exhibition
 * lists and a live donation feed. initView binds the three lists to their lazily created adapters.
 * onResume asks the view model to reload every time the fragment comes back to the foreground.
 * createObserver pushes each successful result into the views and adapters, or toasts the error.
 * initListener turns taps into activity launches, and the banner tap reads the URL that the
 * observer stored in mHeadUrl.
 */
package com.elvobex.im.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.activity.BenefitProjectDetailsActivity
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.ExhibitionMoreActivity
import com.elvobex.im.ui.activity.StudentMoreActivity
import com.elvobex.im.ui.adapter.BenefitExhibitionMainAdapter
import com.elvobex.im.ui.adapter.BenefitStudentMainAdapter
import com.elvobex.im.ui.adapter.RealTimeDonation2Adapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.PublicBenefitViewModel

import kotlinx.android.synthetic.main.fragment_public_benefit_new.*

import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class PublicBenefitFragmentNew :
    BaseFragment<PublicBenefitViewModel>() {

    /**
     * Read from CacheUtils once, on first access, and kept for the fragment's life, so later cache
     * changes don't reach the greeting.
     */
    private val mUserInfoBean: UserInfoBean.UserInfo? by lazy { CacheUtils.getUserInfo() }
    /**
     * Holds the first banner's link. It stays empty until a result with a non-empty banner
     * arrives.
     */
    internal var mHeadUrl = ""
    internal val mBenefitStudentMainAdapter: BenefitStudentMainAdapter by lazy { BenefitStudentMainAdapter() }
    internal val mBenefitExhibitionMainAdapter: BenefitExhibitionMainAdapter by lazy { BenefitExhibitionMainAdapter() }
    /**
     * Built on first use in initView, and it takes mActivity, so it must not be touched before the
     * fragment has its host.
     */
    internal val mRealTimeDonation2Adapter: RealTimeDonation2Adapter by lazy { RealTimeDonation2Adapter(mActivity) }
    override fun layoutId(): Int {
        return R.layout.fragment_public_benefit_new
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        tvTitle.text = "Hi, ${mUserInfoBean?.user_nickname}\n奉献您的爱心，成就孩子梦想"

        rvStudent.init(LinearLayoutManager(mActivity), mBenefitStudentMainAdapter)
        // Nested scrolling is turned off for the student and exhibition lists, while rvNew keeps
        // the default.
        rvStudent.isNestedScrollingEnabled = false
        rvExhibition.init(LinearLayoutManager(mActivity), mBenefitExhibitionMainAdapter)
        rvExhibition.isNestedScrollingEnabled = false
        rvNew.init(LinearLayoutManager(mActivity), mRealTimeDonation2Adapter)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first, so the figures and lists refresh after the
        // user returns from a detail or 'more' screen.
        mViewModel.getBenefitMainNew()
    }

    override fun createObserver() {
        mViewModel.benefitMainNewBeans.observe(this, Observer {
            parseState(it, { bean ->
                //头部banner数据
                if (bean.banner.isNotEmpty()) {
                    // Only the first banner entry is used. With an empty banner list, the previous
                    // image and mHeadUrl are kept.
                    ivHead.showNormalImage(bean.banner[0].cover)
                    mHeadUrl = bean.banner[0].url
                }

                //公益数据部分数据显示
                tvDonationMoney.text = bean.money
                tvDonationNum.text = bean.juankuan_cishu
                tvHelpProject.text = bean.xiangmu_num
                //学员部分数据显示
                mBenefitStudentMainAdapter.setList(bean.helpData)

                // setList has already run, even for an empty list, and cleared the old rows, so
                // the placeholder layout shows in their place.
                if (bean.helpData.isNullOrEmpty()) {
                    mBenefitStudentMainAdapter.setEmptyView(R.layout.layout_empty)
                }
                //展览数据

                mBenefitExhibitionMainAdapter.setList(bean.zhanlandata)

                if (bean.zhanlandata.isNullOrEmpty()) {
                    mBenefitExhibitionMainAdapter.setEmptyView(R.layout.layout_empty)
                }
                //实时捐赠
                if (!bean.notice.isNullOrEmpty()) {
                    // Unlike the other two lists, a null or empty notice list leaves the feed's
                    // earlier entries in place.
                    mRealTimeDonation2Adapter.setDatas(bean.notice)
                }
            }, { errMsg ->
                toast(errMsg)
            })
        })
    }

    /**
     * Empty, because loading is started from onResume instead.
     */
    override fun lazyLoadData() {

    }

    /**
     * The message argument is ignored, and the shared loading dialog is shown without it.
     */
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun initListener() {
        super.initListener()
        ivHead.setOnClickListener {
            // A tap before any banner has loaded does nothing.
            if (mHeadUrl.isNotEmpty()) {
                CommonWebActivity.actionStart(mActivity, mHeadUrl)
            }
        }
        mBenefitExhibitionMainAdapter.setNbOnItemClickListener { _, _, position ->
            val datum = mBenefitExhibitionMainAdapter.getItem(position)
            // Exhibition items open their URL in the web screen only when one is set. Student
            // items, below, always open project details by id.
            if (datum.url.isNotEmpty()) {
                CommonWebActivity.actionStart(mActivity, datum.url)
            }
        }

        mBenefitStudentMainAdapter.setNbOnItemClickListener { _, _, position ->
            val datum = mBenefitStudentMainAdapter.getItem(position)
            BenefitProjectDetailsActivity.actionStart(mActivity, datum.id)
        }

        tvStudentMore.setOnClickListener {
            StudentMoreActivity.actionStart(mActivity)
        }

        tvExhibitionMore.setOnClickListener {
            ExhibitionMoreActivity.actionStart(mActivity)
        }
    }
}
