package com.elvobex.im.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.elvobex.im.R
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.data.MyStudyRecordBean
import com.elvobex.im.data.UserBasicInfoBean
import com.elvobex.im.data.UserInfoBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.bean.LiveShareInfoBean
import com.elvobex.im.ui.activity.BrokerActivity
import com.elvobex.im.ui.activity.CommonWebActivity
import com.elvobex.im.ui.activity.EducationDetailsActivity
import com.elvobex.im.ui.activity.MessageActivity
import com.elvobex.im.ui.activity.MineShareActivity
import com.elvobex.im.ui.activity.MyCollectActivity
import com.elvobex.im.ui.activity.MyCourseActivity
import com.elvobex.im.ui.activity.MyCourseOrderActivity
import com.elvobex.im.ui.activity.MyDonationRecordActivity
import com.elvobex.im.ui.activity.MyDynamicListActivity
import com.elvobex.im.ui.activity.MyRelationActivity
import com.elvobex.im.ui.activity.MyStudyRecordActivity
import com.elvobex.im.ui.activity.MyWalletActivity
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.RealNameAuthActivity
import com.elvobex.im.ui.activity.RecentVisitActivity
import com.elvobex.im.ui.activity.SettingActivity
import com.elvobex.im.ui.activity.VipCenterActivity
import com.elvobex.im.ui.adapter.MineWatchHistoryAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.viewmodel.MineViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xuexiang.xui.widget.imageview.RadiusImageView

import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class MineFragment : BaseFragment<MineViewModel>(), View.OnClickListener {
    private val mUserInfoBean: UserInfoBean.UserInfo? by lazy {
        CacheUtils.getUserInfo()
    }

    private val mMineWatchHistoryAdapter: MineWatchHistoryAdapter by lazy {
        MineWatchHistoryAdapter()
    }
    private var mLikeNum =0

    private var mLikeNumDialog: AlertDialog? = null
    private var mBottomUrl: String = ""
    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int = R.layout.fragment_mine

    override fun lazyLoadData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val mineWatchHistory = requireView().findViewById<RecyclerView>(R.id.rvWatchHistory)
        mineWatchHistory.init(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),
            mMineWatchHistoryAdapter
        )
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getUserBasicInfo()
        mViewModel.getUnreadMsg()
        mViewModel.getMyStudyRecord(1)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvViewMore).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFollow).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llFans).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llLike).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llVisit).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llSetting).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llKefu).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llMyDynamic).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llRealName).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivVip).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llMyWallet).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llMyCourse).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llCourseOrder).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llMyCollect).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivMsg).setOnClickListener(this)
        requireView().findViewById<RadiusImageView>(R.id.ivHead).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llShare).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llBroker).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llMyDonation).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llOpenLive).setOnClickListener(this)
        mMineWatchHistoryAdapter.setNbOnItemClickListener { adapter, view, position ->
            val data = mMineWatchHistoryAdapter.getItem(position) as MyStudyRecordBean.Data
            EducationDetailsActivity.actionStart(mActivity, data.course_id)
        }
        requireView().findViewById<ImageView>(R.id.ivBottom).setOnClickListener {
            if (mBottomUrl.isNotEmpty()) {
                CommonWebActivity.actionStart(mActivity, mBottomUrl)
            }
        }
    }

    override fun createObserver() {
        mViewModel.userBasicInfos.observe(this, {
            parseState(it, {
                initUserData(it.home)
                showNormalImage(requireView().findViewById<ImageView>(R.id.ivBottom),it.ad.img_url)
                mBottomUrl = it.ad.a_url
            })
        })
        mViewModel.shareData.observe(this, {
            parseState(it, {
                startShare(it)
            }, {
                toast(it)
            })
        })
        mViewModel.myStudyRecordBeans.observe(this, {
            parseState(it, {
                mMineWatchHistoryAdapter.setList(it.data)
            }, {
                toast(it)
            })
        })
        mViewModel.unreadMsgBeans.observe(this, {
            parseState(it, {
                requireView().findViewById<View>(R.id.viewMsgDot).visibility =
                    if (it.count > 0) View.VISIBLE else View.GONE
            }, {
                toast(it)
            })
        })
        mViewModel.realNameStatusBeans.observe(this, {
            parseState(it, {
                CommonWebActivity.actionStart(mActivity, it.url)
            }, {
                toast(it)
            })
        })
    }



    fun initUserData(userBasicInfo: UserBasicInfoBean.Home) {
        val avatar = userBasicInfo.avatar
        Glide.with(mActivity)
            .load(avatar)
            .placeholder(R.drawable.ic_default_avatar)
            .into(requireView().findViewById<ImageView>(R.id.ivHead))
        val user_nickname = userBasicInfo.user_nickname
        requireView().findViewById<TextView>(R.id.tvNickName).text =user_nickname
        val id = userBasicInfo.id
        requireView().findViewById<TextView>(R.id.tvID).text ="ID:${id}"
        val follow_num = userBasicInfo.follow_num
        requireView().findViewById<TextView>(R.id.tvFollow).text =follow_num.toString()
        val fens_num = userBasicInfo.fens_num
        requireView().findViewById<TextView>(R.id.tvFans).text =fens_num.toString()
        mLikeNum = userBasicInfo.like_num
        requireView().findViewById<TextView>(R.id.tvLike).text =mLikeNum.toString()
        if(userBasicInfo.is_vip == 0){
            requireView().findViewById<ImageView>(R.id.ivVipFlag).visibility = View.GONE
        }else{
            requireView().findViewById<ImageView>(R.id.ivVipFlag).visibility = View.VISIBLE
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvViewMore -> {
                MyStudyRecordActivity.actionStart(mActivity)
            }
            R.id.llFollow -> {
                MyRelationActivity.actionStart(mActivity, 0)
            }
            R.id.llFans -> {
                MyRelationActivity.actionStart(mActivity, 1)
            }
            R.id.llLike -> {
                showLikeNum()
            }
            R.id.llVisit -> {
                RecentVisitActivity.actionStart(mActivity)
            }
            R.id.llSetting -> {
                SettingActivity.actionStart(mActivity)
            }
            R.id.llKefu -> {
                if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")
                        )
                    )
                } else {
                    toast("请先安装QQ客户端")
                }

            }
            R.id.llMyDynamic -> {
                MyDynamicListActivity.actionStart(mActivity)

            }
            R.id.llRealName -> {
                RealNameAuthActivity.actionStart(mActivity)
            }
            R.id.ivVip -> {
                VipCenterActivity.actionStart(mActivity)

            }
            R.id.llMyWallet -> {
                MyWalletActivity.actionStart(mActivity)
            }
            R.id.llMyCourse -> {
                MyCourseActivity.actionStart(mActivity)
            }
            R.id.llCourseOrder -> {
                MyCourseOrderActivity.actionStart(mActivity)
            }
            R.id.llMyCollect -> {
                MyCollectActivity.actionStart(mActivity)
            }
            R.id.ivMsg -> {
                MessageActivity.actionStart(mActivity)
            }
            R.id.ivHead -> {
                PersonalDetailsActivity.actionStart(mActivity, mUserInfoBean?.user_id!!)

            }
            R.id.llShare -> {
                MineShareActivity.actionStart(mActivity)
            }
            R.id.llBroker -> {
                BrokerActivity.actionStart(mActivity)
            }

            R.id.llMyDonation -> {
                MyDonationRecordActivity.actionStart(mActivity)
            }
            R.id.llOpenLive->{
                mViewModel.getFaceAuth()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mLikeNumDialog?.dismiss()
    }


    fun startShare(it: LiveShareInfoBean) {
        val shareAction = ShareAction(mActivity)
        val umWeb = UMWeb(it.link)
        umWeb.setThumb(UMImage(mActivity, it.image))
        umWeb.setTitle(it.title)
        umWeb.setDescription(it.content)
        shareAction.withMedia(umWeb)
        shareAction.setDisplayList(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        ).open()
    }

    private fun showLikeNum() {
        if (mLikeNumDialog == null) {
            val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_mine_like_num, null)
            val builder = AlertDialog.Builder(mActivity)
                .setView(view)
            mLikeNumDialog = builder.create()
            mLikeNumDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//取消对话框白色边边
            mLikeNumDialog?.window?.decorView?.setPadding(0, 0, 0, 0)//取消对话框白色边边
            val lp: WindowManager.LayoutParams? = mLikeNumDialog?.window?.attributes//获取dialog布局的参数
            lp?.width = -1//设置宽度全屏
            lp?.height = -2//高度自适应
            mLikeNumDialog?.window?.attributes = lp
            view.findViewById<TextView>(R.id.tvLikeNum).text = "您共获得了"+mLikeNum+"枚赞~"
            view.findViewById<TextView>(R.id.tvClose).setOnClickListener {
                mLikeNumDialog?.dismiss()
            }
        }
        mLikeNumDialog?.show()
    }
}
