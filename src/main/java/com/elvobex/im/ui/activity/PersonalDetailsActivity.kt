/*
 * Shows one user's profile page, opened through actionStart with a user id and a mode number, with
 * a header image banner, a five-tab pager, and follow, vote, admire, chat, share, report and album
 * actions. initView reads the extras, starts the detail and follow-state requests and works out
 * mIsMyself from the cached user. createObserver sends each LiveData result from MineViewModel,
 * CSCalligraphyViewModel and AppConfigInfoViewModel through parseState to handler objects, many of
 * them built with this activity. mWhichNum equal to 5 turns on the admire and vote area, the share
 * menu action and the vote and ranking text. The vote and admire dialogs are kept in fields and
 * dismissed in onDestroy.
 */
package com.elvobex.im.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.AdmireAmountBean
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.data.UserDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.AdmireAmountAdapter
import com.elvobex.im.ui.fragment.DynamicDataFragment
import com.elvobex.im.ui.fragment.PersonalDataFragment
import com.elvobex.im.ui.fragment.PersonalShortVideoListFragment
import com.elvobex.im.ui.fragment.RecordVideoListFragment
import com.elvobex.im.ui.fragment.ShopListFragment
import com.elvobex.im.ui.widget.MySimpleImageBanner
import com.elvobex.im.ui.widget.UploadDialog
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.GlideEngine
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.CSCalligraphyViewModel
import com.elvobex.im.viewmodel.MineViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import kotlinx.android.synthetic.main.activity_personal_details.*
import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.showNormalImage
import unnamed.toast

class PersonalDetailsActivity : BaseActivity<MineViewModel>(), View.OnClickListener {

    private lateinit var mHeadBanner: MySimpleImageBanner

    /**
     * getPageTitle looks up this array by pager position, so it must keep the same count and order
     * as the fragments added in initViewPager.
     */
    private val titles = arrayOf("资料", "动态", "视频", "录播", "商品")
    private val fragments = ArrayList<Fragment>()

    /**
     * Read from the WHICH_NUM extra and 0 when absent. It is only ever compared with 5, which
     * picks the admire layout, the share menu action and the vote and ranking text.
     */
    internal var mWhichNum = 0

    /**
     * Set to null and rebuilt on every showTicketDialog call, so the remaining vote count is
     * always the latest one.
     */
    internal var mVoteDialog: AlertDialog? = null
    /**
     * Built on the first showAdmireDialog call and reused after that, so a preset or typed amount
     * stays in place between openings.
     */
    internal var mAdmireDialog: MaterialDialog? = null

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun layoutId(): Int = R.layout.activity_personal_details

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("个人详情")

        // A missing extra gives -1, and that value is passed unchanged to the requests and to the
        // follow, vote, admire and chat calls.
        mUserId = intent.getIntExtra(USER_ID, -1)
        mWhichNum = intent.getIntExtra(WHICH_NUM, 0)

        mHeadBanner = findViewById(R.id.banner)

        // Both requests start before mIsMyself is worked out. Only getOssKey below depends on it.
        mViewModel.getUserDetails(mUserId, mWhichNum)
        mViewModel.isFollow(mUserId)

        //检查用户信息 有可能为null
        CacheUtils.getUserInfo()?.let {
            // When there is no cached user, mIsMyself stays false. The page then acts as another
            // user's page: the report menu title shows and no upload key is requested.
            mIsMyself = mUserId == it.user_id
        }

        //只有是自己才获取oss key，不然没用啊
        if (mIsMyself) {
            // The ossKeyInfo observer is registered in createObserver in every case, but it only
            // gets a value when this request runs.
            upheadViewModel.getOssKey()
        }

        if (mWhichNum == 5) {
            llAdmire.visibility = View.VISIBLE
            cl1.visibility = View.VISIBLE
        } else {
            llAdmire.visibility = View.GONE
            cl1.visibility = View.GONE
        }
    }


    override fun initListener() {
        super.initListener()

        tvFollow.setOnClickListener(this)
        mmDetailsLtLl.setOnClickListener(this)
        flVote.setOnClickListener(this)
        ivAdmire.setOnClickListener(this)

        // Any tap first resets the custom-amount footer to its text view and clears the typed
        // value to "0". Tapping the item that is already selected then returns with the list
        // unchanged. Otherwise every selection is cleared and the tapped item is selected.
        // Example: presets 100, 200, 300 with 200 selected; tapping 300 leaves only 300 selected.
        // mTvGold and mEtGold stay null until the admire dialog builds the footer, so they are
        // reached with ?. calls.
        mAdmireAmountAdapter.setNbOnItemClickListener { _, _, position ->
            mTvGold?.visibility = View.VISIBLE
            mEtGold?.visibility = View.GONE
            mEtGold?.setText("0")
            val data = mAdmireAmountAdapter.data
            for (i in data.indices) {
                if (data[i].select && i == position) {
                    return@setNbOnItemClickListener
                }
            }

            for (admireAmountBean in data) {
                if (admireAmountBean.select) {
                    admireAmountBean.select = false
                }
            }

            data[position].select = true
            mAdmireAmountAdapter.setList(data)
        }
    }

    override fun createObserver() {
        // Each observer passes its result to parseState together with a success handler and an
        // error handler. The ossKeyInfo observer is the only one that passes just a success
        // handler.
        mViewModel.userDetailsBeans.observe(this, Observer { resultState ->
            parseState(
                resultState,
                PersonalDetailsActivityCreateObserverClosure1x1(this),
                PersonalDetailsActivityCreateObserverClosure1x2
            )
        })
        mViewModel.followResultBeans.observe(this, Observer {
            parseState(
                it,
                PersonalDetailsActivityCreateObserverClosure2x1(this),
                PersonalDetailsActivityCreateObserverClosure2x2
            )
        })
        mViewModel.followResult.observe(this, Observer { resultState ->
            parseState(
                resultState,
                PersonalDetailsActivityCreateObserverClosure3x1(this),
                PersonalDetailsActivityCreateObserverClosure3x2
            )
        })

        //特殊处理 不等于自己的，不去查上传的key
        upheadViewModel.ossKeyInfo.observe(this, Observer {
            parseState(it, PersonalDetailsActivityCreateObserverClosure4x1(this))
        })

        mViewModel.editInfoResult.observe(this, {
            parseState(
                it,
                PersonalDetailsActivityCreateObserverClosure5x1(this),
                PersonalDetailsActivityCreateObserverClosure5x2
            )
        })


        mViewModel.launchCharBeans.observe(this, {
            parseState(
                it,
                PersonalDetailsActivityCreateObserverClosure6x1,
                PersonalDetailsActivityCreateObserverClosure6x2
            )
        })


        mVoteViewModel.userSurplusNumBeans.observe(this, {
            parseState(
                it,
                PersonalDetailsActivityCreateObserverClosure7x1(this),
                PersonalDetailsActivityCreateObserverClosure7x2
            )
        })
        mVoteViewModel.postVoteBeans.observe(this, {
            parseState(
                it,
                PersonalDetailsActivityCreateObserverClosure8x1(this),
                PersonalDetailsActivityCreateObserverClosure8x2
            )
        })
        mVoteViewModel.postAdmireBeans.observe(this, {
            parseState(
                it,
                PersonalDetailsActivityCreateObserverClosure9x1(this),
                PersonalDetailsActivityCreateObserverClosure9x2
            )
        })

    }


    /**
     * The title follows the same order as onOptionsItemSelected: mode 5 first, then the user's own
     * page, then everyone else. Change both together.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        val item = menu.findItem(R.id.action_save)

        if (mWhichNum == 5) {
            item.title = "分享"
        } else if (mIsMyself) {
            item.title = "添加"
        } else {
            item.title = "举报"
        }
        return true;
    }

    /**
     * The item id is not checked. Whichever item is tapped, the same three-way choice runs. The
     * report screen gets the user id as a string along with "2".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (mWhichNum == 5) {
            startShare()
        } else if (mIsMyself) {
            addAlbum()
        } else {
            ReportUserActivity.startActivity(
                this,
                mUserId.toString(),
                "2"
            )
        }
        return true
    }

    private val upheadViewModel: AppConfigInfoViewModel by ViewModelLazy(
        AppConfigInfoViewModel::class,
        PersonalDetailsActivitySpecialInlinedViewModelsDefaultClosure2(this),
        PersonalDetailsActivitySpecialInlinedViewModelsDefaultClosure(this)
    )

    /**
     * 上传用的key
     */
    internal var ossKeyBean: OssKeyBean? = null

    private val mVoteViewModel: CSCalligraphyViewModel by ViewModelLazy(
        CSCalligraphyViewModel::class,
        PersonalDetailsActivitySpecialInlinedViewModelsDefaultClosure4(this),
        PersonalDetailsActivitySpecialInlinedViewModelsDefaultClosure3(this)
    )
    /**
     * Set only in setUserData. startShare checks isInitialized because the share action can be
     * tapped before the details have arrived.
     */
    private lateinit var mUserInfo: UserDetailsBean.UserInfo

    /**
     * Stays -1 until a follow state arrives. onClick treats any value other than 0 as already
     * followed, so tapping follow at -1 shows the unfollow prompt.
     */
    internal var mFollowState = -1
    private var mUserName = ""
    /**
     * Makes initViewPager build the pager only once. Later detail results leave the tabs and their
     * fragments as they are.
     */
    private var isFirst = true


    /**
     * PersonalDataFragment gets the whole bean and the mode. The other four get only user_info.id.
     * With five pages and an offscreen limit of 5, every page stays created, but
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
     */
    internal fun initViewPager(userDetailsBean: UserDetailsBean) {
        val userInfo = userDetailsBean.user_info
        if (isFirst) {
            isFirst = false
            fragments.add(PersonalDataFragment.newInstance(userDetailsBean, mWhichNum))
            fragments.add(DynamicDataFragment.newInstance(userInfo.id))
            fragments.add(PersonalShortVideoListFragment.newInstance(userInfo.id))
            fragments.add(RecordVideoListFragment.newInstance(userInfo.id))
            fragments.add(ShopListFragment.newInstance(userInfo.id))

            vpContainer.adapter = object :
                FragmentPagerAdapter(
                    supportFragmentManager,
                    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                ) {
                override fun getItem(position: Int): Fragment = fragments[position]

                override fun getCount(): Int = fragments.size

                override fun getPageTitle(position: Int): CharSequence? = titles[position]
            }
            tablayout.setupWithViewPager(vpContainer)
            vpContainer.offscreenPageLimit = 5
        }
    }

    internal fun setUserData(userInfo: UserDetailsBean.UserInfo) {
        // Kept so that startShare can read shareData later.
        mUserInfo = userInfo

        Glide.with(this).load(userInfo.avatar).placeholder(R.drawable.ic_default_avatar)
            .into(rivAvatar)
        mUserName = userInfo.user_nickname
        findViewById<TextView>(R.id.tvNickName).text = mUserName
        findViewById<TextView>(R.id.tvFollowNum).text = "关注：${userInfo.be_follow_num}"
        findViewById<TextView>(R.id.tvID).text = "ID：${userInfo.id}"
        findViewById<TextView>(R.id.tvSignture).text = "签名：${userInfo.signature}"

        //顶部banner
        val albums = userInfo.album
        // album is a comma-separated list of image URLs, and each piece becomes one banner item.
        // Example: "a.jpg,b.jpg" gives two items. An empty album falls back to a single avatar
        // item, so the banner never gets an empty source.
        val list = ArrayList<BannerItem>()
        if (albums.isNotEmpty()) {
            val arr = albums.split(",")
            for (s in arr) {
                val item = BannerItem().apply { imgUrl = s }
                list.add(item)
            }
        } else {
            val item = BannerItem().apply { imgUrl = userInfo.avatar }
            list.add(item)
        }
        mHeadBanner
            .setSource(list)
            .setOnItemClickListener { view, item, position ->
                val list1 = mutableListOf<ImageViewInfo>()
                list.forEach {
                    list1.add(ImageViewInfo(it.imgUrl))
                }
                startPreviewImg(position, list1)
            }
            .setIsOnePageLoop(false)
            .startScroll()


        // The vote count and ranking views are filled only in mode 5, which matches the visibility
        // of cl1 set in initView.
        if (mWhichNum == 5) {
            findViewById<TextView>(R.id.tvCurrentNumber).text = userInfo.vote_num.toString()
            findViewById<TextView>(R.id.tvRanking).text = userInfo.ranking.toString()
        }
    }

    /**
     * Opens a full-screen preview of the given images at the given index, with a number indicator.
     */
    private fun startPreviewImg(position: Int, list: List<ImageViewInfo>) {
        PreviewBuilder.from(this)
            .setImgs(list)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(PreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to its
     * minimum size first. A drawable that cannot be found becomes a null left drawable, which
     * removes the icon.
     */
    private fun setLeftIcon(textView: TextView, @DrawableRes id: Int) {
        val drawable = ContextCompat.getDrawable(this, id)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        textView.setCompoundDrawables(drawable, null, null, null)
    }

    //是否是自己的？  添加相册
    private fun addAlbum() {
        PermissionUtils.permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).callback { isAllGranted, granted, deniedForever, denied ->
            if (isAllGranted) {
                PictureSelector.create(this@PersonalDetailsActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .isPreviewImage(true)// 是否可预览图片
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCompress(true)// 是否压缩
                    .compressQuality(90)
                    .minimumCompressSize(500)
                    .maxSelectNum(9)
                    .forResult(PersonalDetailsActivityAddAlbumClosure1x1(this@PersonalDetailsActivity))

            } else {
                toast("请同意相关权限")
            }
        }.request()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Nothing is sent until the dialog's positive button is pressed. The request then
            // carries the action string "insert" or "cancel".
            R.id.tvFollow -> {
                // 是否关注 0 否 1 是
                if (mFollowState == 0) {
                    showMessageDialog(
                        message = "是否关注？",
                        negativeButtonText = "取消",
                        positiveAction = {
                            mViewModel.follow(mUserId, "insert")
                        })
                } else {
                    showMessageDialog(
                        message = "是否取消关注？",
                        negativeButtonText = "取消",
                        positiveAction = {
                            mViewModel.follow(mUserId, "cancel")
                        })
                }
            }
            R.id.flVote -> {
                // Only the remaining vote count is requested here. The answer comes back through
                // the userSurplusNumBeans observer.
                mVoteViewModel.getUserVoteNum()
            }
            R.id.ivAdmire -> {
                showAdmireDialog()
            }
            R.id.mmDetailsLtLl -> {
                // Sends the viewed user's id with the value 1.
                mViewModel.launchChar(mUserId, 1)
            }

        }
    }

    /**
     * Stays 0 until initView reads the USER_ID extra.
     */
    internal var mUserId = 0

    private var mIsMyself = false


    /**
     * voteNum is both the starting value and the upper limit of the counter, and 1 is the lower
     * limit. Example with 3: minus gives 2, then 1, and at 1 the minus icon switches to
     * ic_vote_minus1. One more minus only shows a toast. Plus at 3 shows a toast. Confirm posts
     * the current counter and does not close the dialog itself.
     */
    internal fun showTicketDialog(voteNum: Int) {
        mVoteDialog = null //每次打开按最新剩余票数重建

        if (mVoteDialog == null) {
            val inflater = LayoutInflater.from(this)
            val layout = inflater.inflate(R.layout.dialog_vote, null)
            val builder = AlertDialog.Builder(this)
            builder.setView(layout)
            mVoteDialog = builder.create()
            mVoteDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val tvVoteNum = layout.findViewById<TextView>(R.id.tvVoteNum)
            val ivVoteMinus = layout.findViewById<ImageView>(R.id.ivVoteMinus)
            val ivVotePlus = layout.findViewById<ImageView>(R.id.ivVotePlus)
            val ivClose = layout.findViewById<ImageView>(R.id.ivClose)
            val tvVote = layout.findViewById<TextView>(R.id.tvConfirm)
            tvVoteNum.text = "$voteNum" + "票"
            // 初始状态
            if (voteNum == 1) {
                ivVoteMinus.showNormalImage(R.drawable.ic_vote_minus1)
            }

            // A local captured by the listeners, so each rebuilt dialog starts again from voteNum.
            var mMyVoteNum = voteNum
            ivVoteMinus.setOnClickListener {
                if (mMyVoteNum == 1) {
                    toast("已经是最低票数了！")
                } else {
                    mMyVoteNum--
                    tvVoteNum.text = "$mMyVoteNum" + "票"
                    ivVotePlus.showNormalImage(R.drawable.ic_vote_plus)

                    if (mMyVoteNum == 1) {
                        ivVoteMinus.showNormalImage(R.drawable.ic_vote_minus1)
                    }
                }
            }

            ivVotePlus.setOnClickListener {
                if (mMyVoteNum == voteNum) {
                    toast("已经是最大票数了！")
                } else {
                    mMyVoteNum++
                    tvVoteNum.text = "$mMyVoteNum" + "票"
                    ivVoteMinus.showNormalImage(R.drawable.ic_vote_minus)

                    if (mMyVoteNum == voteNum) {
                        ivVotePlus.showNormalImage(R.drawable.ic_vote_plus1)
                    }
                }
            }

            ivClose.setOnClickListener {
                mVoteDialog?.dismiss()
            }

            tvVote.setOnClickListener {
                mVoteViewModel.postVote(mUserId, mMyVoteNum)
            }

        }

        mVoteDialog?.show()
    }

    /**
     * Created lazily by a provider object. initListener sets its item listener, so it exists
     * before the dialog first attaches it to rvAmount.
     */
    private val mAdmireAmountAdapter: AdmireAmountAdapter by lazy(PersonalDetailsActivityMAdmireAmountAdapterClosure2)
    /**
     * Footer views of the admire dialog: the edit text for a typed amount and the text view that
     * switches to it. Both are null until showAdmireDialog first runs.
     */
    private var mEtGold: EditText? = null
    private var mTvGold: TextView? = null

    /**
     * The first call builds the view once: a 3-column grid of five presets (100, 200, 300, 500,
     * 1000) plus a custom-amount footer set as flow so it sits in the grid. Later calls only show
     * the dialog again.
     */
    private fun showAdmireDialog() {
        if (mAdmireDialog == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_admire, null)
            mAdmireDialog = MaterialDialog.Builder(this)
                .customView(view, true)
                .build()

            val rvAmount = view.findViewById<RecyclerView>(R.id.rvAmount)
            val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
            val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

            init(rvAmount, GridLayoutManager(this, 3), mAdmireAmountAdapter)
            val footerView =
                LayoutInflater.from(this).inflate(R.layout.layout_admire_amount_footer, null)
            mAdmireAmountAdapter.addFooterView(footerView)


            mTvGold = footerView.findViewById(R.id.tvGold)
            // Clears every preset selection and swaps the text view for the edit text. The item
            // click listener does the reverse, so at any moment either a preset or the typed field
            // is in play.
            mTvGold?.setOnClickListener {
                val data = mAdmireAmountAdapter.data
                for (admireAmountBean in data) {
                    if (admireAmountBean.select) {
                        admireAmountBean.select = false
                    }
                }

                mAdmireAmountAdapter.setList(data)

                mTvGold?.visibility = View.GONE
                mEtGold?.visibility = View.VISIBLE
            }

            // Assigned after the listener above is set. That works because the listener reads
            // mEtGold only when it is tapped.
            mEtGold = footerView.findViewById(R.id.etGold)

            mAdmireAmountAdapter.footerViewAsFlow = true

            val list = ArrayList<AdmireAmountBean>()
            list.add(AdmireAmountBean(100))
            list.add(AdmireAmountBean(200))
            list.add(AdmireAmountBean(300))
            list.add(AdmireAmountBean(500))
            list.add(AdmireAmountBean(1000))
            mAdmireAmountAdapter.setList(list)


            tvCancel.setOnClickListener { mAdmireDialog?.dismiss() }

            // The amount comes from the selected preset, or the last one if several are selected.
            // When no preset is selected and the edit text is visible, the typed text is used
            // instead. An empty amount or "0" shows a toast. Example: no preset and "250" typed
            // leads to postAdmire(userId, 250). The dialog stays open after confirming.
            tvConfirm.setOnClickListener {
                val data = mAdmireAmountAdapter.data

                var mDemure = "0"
                //data是否有选择的
                for (admireAmountBean in data) {
                    if (admireAmountBean.select) {
                        mDemure = admireAmountBean.amount.toString()
                    }
                }


                if (mDemure == "0" && mEtGold?.visibility == View.VISIBLE) {
                    mDemure = mEtGold?.text.toString()
                }

                if (mDemure.isEmpty() || mDemure == "0") {
                    toast("墨豆数不能为0")
                } else {
                    mVoteViewModel.postAdmire(mUserId, mDemure.toInt())
                }
            }
        }
        mAdmireDialog?.show()
    }

    private fun startShare() {
        // Returns without doing anything until the details have loaded, and also when shareData is
        // null.
        if (!::mUserInfo.isInitialized) return
        mUserInfo.shareData?.let { share ->
            val mShareAction = ShareAction(this@PersonalDetailsActivity)
            // Builds a web share with the share URL, a thumbnail from share.image, a title and a
            // description, and offers it on four platforms.
            val web = UMWeb(share.share_url)
            web.setThumb(UMImage(this@PersonalDetailsActivity, share.image)) //缩略图
            web.setTitle(share.title) //标题
            web.setDescription(share.intro) //描述
            mShareAction.withMedia(web)
            mShareAction.setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            ).open()
        }
    }

    internal val upDialog: UploadDialog by lazy { UploadDialog(this) }


    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are kept in fields, so they are dismissed here to stop their windows from
        // outliving the activity.
        mVoteDialog?.dismiss()
        mAdmireDialog?.dismiss()
    }


    companion object {
        private const val USER_ID = "user_id"
        private const val WHICH_NUM = "which_num"

        /**
         * The extra keys are private, so this is how callers pass the user id. whichNum defaults
         * to 0, which gives the normal profile layout.
         */
        fun actionStart(context: Context, userId: Int, whichNum: Int = 0) {
            val intent = Intent(context, PersonalDetailsActivity::class.java)
            intent.putExtra(USER_ID, userId)
            intent.putExtra(WHICH_NUM, whichNum)
            context.startActivity(intent)
        }
    }


}
