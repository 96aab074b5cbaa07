/*
 * Runs the anchor side of a live room through setup, going live, live-time events and ending. A
 * camera preview from TXLivePusher starts once permissions are granted. createRoom checks the
 * setup fields and sends them through the ViewModel, and initRoomConfig wires chat, effects and
 * the header once the room exists. Button handlers mostly send ViewModel requests, and the
 * createObserver observers turn the results into UI changes. Socket callbacks from
 * BaseWebSocketActivity update the shared state fields liveStatus, isAnchor, isLunacher and
 * mLinkMicAnchor, which gate each other: PK is blocked while a viewer is linked, link requests are
 * refused during PK, and video quality follows both.
 */
package com.elvobex.im.live

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.elvobex.im.R
import com.elvobex.im.data.GoodsLiveBean
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.interfaces.OssUpListener
import com.elvobex.im.live.bean.AnchorInfo
import com.elvobex.im.live.bean.CreateRoomInfo
import com.elvobex.im.live.bean.LiveMsgBeanInfo
import com.elvobex.im.live.bean.LivePkOteherLiveInfo
import com.elvobex.im.live.bean.LiveShareInfoBean
import com.elvobex.im.live.danmaku.LiveDanmuPresenter
import com.elvobex.im.live.function.ContributeDialogFragment
import com.elvobex.im.live.function.LiveLevelPromptPresenter
import com.elvobex.im.live.function.LiveMyGuardDialogFragment
import com.elvobex.im.live.function.TCInputTextMsgDialog
import com.elvobex.im.live.pk.IMLVBLiveRoomListener
import com.elvobex.im.live.pk.LiveLinkMicPkPresenter
import com.elvobex.im.live.pk.MLVBLiveRoom
import com.elvobex.im.live.websocket.AppRequestDispatcher
import com.elvobex.im.live.websocket.AppResponseDispatcher
import com.elvobex.im.live.websocket.bean.SocketMsgBean
import com.elvobex.im.net.ResultState
import com.elvobex.im.ui.activity.SelectShopActivity
import com.elvobex.im.ui.adapter.AutoScrollViewHeartPagerAdapter
import com.elvobex.im.ui.adapter.LiveGoodsListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.GlideEngine
import com.elvobex.im.utils.OssUpUtils
import com.elvobex.im.utils.SvgaUtils
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.LiveInfoViewModel
import com.elvobex.im.viewmodel.LiveViewModel
import com.elvobex.im.viewmodel.ShopViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zenrovo.mt.views.MtBeautyPanel
import com.zenrovo.sdk.MtSDK
import kotlinx.android.synthetic.main.activity_live_anchor.*
import unnamed.dissMissMessageDialog
import unnamed.init
import unnamed.showCircleImage
import unnamed.showMessageDialog
import unnamed.showRoundImage
import unnamed.toast
import java.util.Timer

/**
 * 直播间(主播端)
 * 1、开播前：摄像头预览、美颜，设置封面、标题、频道、房间类型（普通 / 密码 / 门票）、直播商品
 * 2、开播：倒计时动画后推流，接收 socket 消息（聊天、礼物、进场等由 [BaseWebSocketActivity] 处理）
 * 3、直播中：观众连麦、主播 PK、心愿单、录制、分享、商品
 * 4、结束：显示本场直播时长、收获和观看人数
 */
class LiveAnchorClientActivity : BaseWebSocketActivity<LiveInfoViewModel>() {

    companion object {
        /**
         * Request code for SelectShopActivity. onActivityResult reads its goods_id extra into
         * mGoodsIds.
         */
        private const val REQUEST_GOODS = 1001

        /** 房间类型 */
        private const val LIVE_TYPE_NORMAL = "1"
        /**
         * createRoom picks the type from the checked radio button and otherwise sends
         * LIVE_TYPE_NORMAL. A password room also sends a 4 to 8 character password, and a ticket
         * room sends a positive price.
         */
        private const val LIVE_TYPE_PASSWORD = "2"
        private const val LIVE_TYPE_TICKET = "3"

        /**
         * Starts the screen with no extras. The anchor's user id is read from CacheUtils in
         * initView.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, LiveAnchorClientActivity::class.java))
        }
    }

    /**
     * Created once and reused, so the send listener attached in sendMsg stays on the same dialog
     * between openings.
     */
    private val mInputTextMsgDialog by lazy { TCInputTextMsgDialog(this, R.style.InputDialog) }

    /** 上传封面用的key */
    internal lateinit var ossKeyBean: OssKeyBean

    /** 频道名称、频道id */
    internal val channelArray = ArrayList<String>()
    internal val channelIdArray = ArrayList<Int>()

    internal var mLiveId = "" //直播间id
    internal var mUserId = "" //主播自己的uid
    internal var headImg: String? = "" //主播头像

    /** 当前直播间id，与基类的 LiveId 同步 */
    internal var liveId: String
        get() = LiveId
        set(value) {
            // Writes through to the base class field, so liveId and LiveId read the same value.
            // mLiveId is a separate field.
            LiveId = value
        }

    /** 连麦开关 1：开启 0：关闭 */
    internal var lianMaiStatus = 0

    /**
     * Given the four stage layouts in initView. Its static liveStatus is what onBackPressed and
     * the room-closed handlers check.
     */
    internal val layoutManager: LivelyoutManager by lazy(LiveAnchorClientActivityLayoutManagerClosure2)

    /** 推流 */
    internal var mLivePusher: TXLivePusher? = null

    /** 美颜处理 */
    internal val mtProcessListener: MtVideoCustomProcessListener by lazy(LiveAnchorClientActivityMtProcessListenerClosure2)

    /** 直播计时 */
    internal val mTimer: Timer by lazy(LiveAnchorClientActivityMTimerClosure2)

    /** 直播时长（秒） */
    internal var liveTime = 0

    /** PK 请求发出 / 收到的时间，30 秒没有回应则失效 */
    internal var liveStatusTime = -1000

    /** PK 状态 */
    internal var liveStatus = LiveStatus.LIVE_STATUS_LIVEING

    /** 是否自己发起的 PK 邀请 */
    internal var isAnchor = false

    /** 录制计时 */
    internal val mRecordTimer: Timer by lazy(LiveAnchorClientActivityMRecordTimerClosure2)

    /** 录制剩余时长（秒） */
    internal var mDurationMin = 0
    /**
     * Set only when startRecordingResult succeeds. From then on startRecording refuses a second
     * recording.
     */
    private var mRecorded = false

    /**
     * Lazy, so pk_container is looked up on first use, after setContentView has run in the base
     * onCreate.
     */
    internal val livePkPresenter by lazy { LiveLinkMicPkPresenter(this, pk_container) }
    internal val pkOnlineFragment by lazy(LiveAnchorClientActivityPkOnlineFragmentClosure2)
    internal val mHearViewPager by lazy { AutoScrollViewHeartPagerAdapter(ArrayList(), this) }
    internal val mHeartAdapter by lazy(LiveAnchorClientActivityMHeartAdapterClosure2)

    /**
     * Supplies the upload key that uploadCover needs. It is requested in initView and again from
     * uploadCover while the key is missing.
     */
    private val upheadViewModel: AppConfigInfoViewModel by ViewModelLazy(
        AppConfigInfoViewModel::class,
        LiveAnchorClientActivitySpecialInlinedViewModelsDefaultClosure2(this),
        LiveAnchorClientActivitySpecialInlinedViewModelsDefaultClosure(this)
    )
    /**
     * Channel source, requested in initView and again from selectChannel while channelArray is
     * empty.
     */
    private val mLiveViewModel: LiveViewModel by ViewModelLazy(
        LiveViewModel::class,
        LiveAnchorClientActivitySpecialInlinedViewModelsDefaultClosure4(this),
        LiveAnchorClientActivitySpecialInlinedViewModelsDefaultClosure3(this)
    )
    /**
     * Loads page 1 of this room's goods when btn_shop is tapped.
     */
    private val mShopViewModel: ShopViewModel by ViewModelLazy(
        ShopViewModel::class,
        LiveAnchorClientActivitySpecialInlinedViewModelsDefaultClosure6(this),
        LiveAnchorClientActivitySpecialInlinedViewModelsDefaultClosure5(this)
    )

    /**
     * Shared instance. It resizes the own preview for PK and plays or stops a linked viewer's
     * stream.
     */
    private var mLiveRoom: MLVBLiveRoom? = null
    /**
     * Created on the first showBeautyPanel and kept, so later taps reuse it instead of adding
     * another full-screen view.
     */
    private var mBeautyPanel: MtBeautyPanel? = null

    /** 开播设置 */
    private var mChannelId: Int? = null
    /**
     * Set only after the cover upload succeeds. If no cover was uploaded, createRoom sends null.
     */
    private var mCoverUrl: String? = null
    /**
     * The goods_id extra from SelectShopActivity, passed unchanged to upCreatRoomInfo.
     */
    private var mGoodsIds: String? = null

    /** PK 信息 */
    private var isLunacher = false //是否 PK 发起方的直播间
    /**
     * Filled in onAccecptPk. The launch id comes before the accept id in every finishPk and
     * closePk call here.
     */
    private var mPkLaunchLiveId = ""
    private var mPkAcceptLiveId = ""
    /**
     * Punishment length taken from the accept message and handed to inPunishment when the PK
     * finishes; 0 when the message has none.
     */
    private var pk_punish_time = 0

    /** 正在连麦的观众 */
    private var mLinkMicAnchor: AnchorInfo? = null

    /**
     * Shown in guard_num and passed to LiveMyGuardDialogFragment. It starts from the room info's
     * watch_num and changes with guard messages.
     */
    private var mGuardNum = 0

    override fun layoutId(): Int = R.layout.activity_live_anchor

    override fun initView(savedInstanceState: Bundle?) {
        // liveUid is set to the anchor's own id here. The contribution list, guard list, goods and
        // wish list requests use it as the anchor key.
        mUserId = CacheUtils.getUserInfo()?.user_id.toString()
        liveUid = mUserId
        mLiveRoom = MLVBLiveRoom.sharedInstance(this)
        layoutManager.init(layout_create_room, layout_start_animation, layout_live, layout_live_end, this)
        layoutManager.setLayoutVisibisityOrGone(LiveStatus.LIVE_STATUS_CREAT_ROOM)

        // The pusher is created only when both camera and microphone are granted. A refusal closes
        // the screen, and createRoom refuses to start while mLivePusher is null.
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .callback { isAllGranted: Boolean, _: List<String>, _: List<String>, _: List<String> ->
                if (isAllGranted) {
                    initPusher()
                } else {
                    toast("必须同意权限才能正常使用此功能!")
                    finish()
                }
            }
            .request()

        // Fetched up front. uploadCover and selectChannel request them again if they have not
        // arrived yet.
        upheadViewModel.getOssKey()
        mLiveViewModel.getLiveChannelHead()

        livePkPresenter.setAnchorStatus(true)
        livePkPresenter.setPkTimeListener(object : LiveLinkMicPkPresenter.PkTimeListener {
            override fun onPkTimeEnd() {
                // PK 由发起方结束和关闭，避免双方重复调用
                if (isLunacher) {
                    mViewModel.finishPk(mPkLaunchLiveId, mPkAcceptLiveId)
                }
            }

            // When the punishment timer ends, only the launcher sends closePk. The accepting side
            // resets through liveClosePK, which calls stopPk.
            override fun onPunishTimeEnd() {
                if (isLunacher) {
                    mViewModel.closePk(mPkLaunchLiveId, mPkAcceptLiveId, mUserId)
                }
            }
        })

        initCreateRoomView()
        initLiveView()
    }

    /**
     * 摄像头预览
     */
    private fun initPusher() {
        // Front camera with echo cancellation. The first boolean of setVideoQuality is false for
        // the preview, and initRoomConfig switches it to true once the room is live.
        val config = TXLivePushConfig()
        config.setFrontCamera(true)
        config.enableAEC(true)
        val pusher = TXLivePusher(this)
        pusher.setConfig(config)
        pusher.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION, false, false)
        // 美颜
        pusher.setVideoProcessListener(mtProcessListener)
        pusher.setPushListener(object : ITXLivePushListener {
            // Only these four codes produce a toast. Other push events are ignored.
            override fun onPushEvent(event: Int, param: Bundle?) {
                when (event) {
                    TXLiveConstants.PUSH_ERR_NET_DISCONNECT -> toast("推流失败，请检查网络")
                    TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL -> toast("打开摄像头失败")
                    TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL -> toast("打开麦克风失败")
                    TXLiveConstants.PUSH_WARNING_NET_BUSY -> toast("当前网络不佳")
                }
            }

            override fun onNetStatus(status: Bundle?) {
            }
        })
        // Starts only the local camera preview into anchor_tx_cloud_view. The pusher is stored
        // after this call.
        pusher.startCameraPreview(anchor_tx_cloud_view)
        mLivePusher = pusher
    }

    /**
     * 开播设置界面
     */
    private fun initCreateRoomView() {
        iv_create_close.setOnClickListener { finish() }
        iv_cover.setOnClickListener { selectCover() }
        tv_channel.setOnClickListener { selectChannel() }
        // Only the input for the chosen type is shown. createRoom reads the checked radio button,
        // not which field is visible.
        rg_live_type.setOnCheckedChangeListener { _, checkedId ->
            et_live_pwd.visibility = if (checkedId == R.id.rb_type_pwd) View.VISIBLE else View.GONE
            et_live_coin.visibility = if (checkedId == R.id.rb_type_ticket) View.VISIBLE else View.GONE
        }
        // The result comes back in onActivityResult under REQUEST_GOODS.
        tv_goods.setOnClickListener {
            SelectShopActivity.actionStartForResult(this, REQUEST_GOODS)
        }
        btn_create_switch_camera.setOnClickListener { switchCamera() }
        btn_create_beauty.setOnClickListener { showBeautyPanel() }
        btn_start_live.setOnClickListener { createRoom() }
    }

    /**
     * 直播中界面
     */
    private fun initLiveView() {
        // Asks for confirmation before closeLive. The warning mentions PK because closeLive also
        // ends a running PK.
        btn_close.setOnClickListener {
            val message = if (liveStatus == LiveStatus.LIVE_STATUS_PKING) "正在PK中，确定要结束直播吗?" else "确定要结束直播吗?"
            showMessageDialog("提示", message, "确定", "取消", { closeLive() })
        }
        // sendMsg only attaches the send listener to the reused dialog. showInputMsgDialog opens
        // it.
        btn_message_input.setOnClickListener {
            sendMsg()
            showInputMsgDialog()
        }
        live_notice_close.setOnClickListener { ll_marquee.visibility = View.GONE }
        // 连麦开关
        btn_lianmai.setOnClickListener {
            // Requests the opposite of the current switch value. lianMaiStatus itself is not
            // changed here.
            mViewModel.changeLianMaiStatus(if (lianMaiStatus == 1) 0 else 1)
        }
        btn_pk.setOnClickListener { onPkClick() }
        btn_shop.setOnClickListener { mShopViewModel.getGoodsLiveList(1, mLiveId, liveUid) }
        btn_record.setOnClickListener { startRecording() }
        btn_beauty.setOnClickListener { showBeautyPanel() }
        btn_switch_camera.setOnClickListener { switchCamera() }
        // Only requests the share link. The shareData observer gets the result.
        btn_function.setOnClickListener { mViewModel.getShareLink("1") }
        // 贡献榜
        btn_votes.setOnClickListener {
            val dialog = ContributeDialogFragment()
            val bundle = Bundle()
            // The contribution list is keyed by liveUid, the anchor's user id, passed under the
            // key live_id.
            bundle.putString("live_id", liveUid)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "ContributeListFragment")
        }
        // 守护列表
        guard_num.setOnClickListener {
            val dialog = LiveMyGuardDialogFragment()
            val bundle = Bundle()
            bundle.putString("liveUid", liveUid)
            bundle.putInt("guardNum", mGuardNum)
            bundle.putString("isGuard", "")
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "LiveGuardDialogFragment")
        }
        iv_close_heart_anthor.setOnClickListener { layout_heart_anthor.visibility = View.GONE }
        // 点连麦小窗结束连麦
        video_player_link_mic.setOnClickListener {
            // Does nothing when no viewer is linked. A non-numeric stored user id is sent as 0.
            val anchor = mLinkMicAnchor ?: return@setOnClickListener
            showMessageDialog("提示", "确定结束与${anchor.userName ?: ""}的连麦吗?", "确定", "取消", {
                mViewModel.exitLianMai(mLiveId, anchor.userID.toIntOrNull() ?: 0)
            })
        }
        btn_back_home.setOnClickListener { finish() }
    }

    /**
     * 选择封面
     */
    private fun selectCover() {
        // Camera is requested along with storage because the picker also offers taking a photo.
        // The chosen image returns through onActivityResult with CHOOSE_REQUEST.
        PermissionUtils.permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).callback { isAllGranted: Boolean, _: List<String>, _: List<String>, _: List<String> ->
            if (isAllGranted) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCompress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                toast("请同意相关权限")
            }
        }.request()
    }

    /**
     * 选择频道
     */
    private fun selectChannel() {
        // An empty list means the channels have not arrived. The fetch is repeated instead of
        // showing an empty dialog.
        if (channelArray.isEmpty()) {
            toast("正在获取频道，请稍后")
            mLiveViewModel.getLiveChannelHead()
            return
        }
        AlertDialog.Builder(this)
            .setTitle("选择频道")
            .setItems(channelArray.toTypedArray()) { _, which ->
                mChannelId = channelIdArray[which]
                // Relies on channelIdArray being filled in step with channelArray, so the same
                // index gives the matching id and name.
                tv_channel.text = channelArray[which]
            }
            .show()
    }

    /**
     * 开播
     */
    private fun createRoom() {
        // A null pusher means the permissions were refused or the preview was never started.
        if (mLivePusher == null) {
            toast("必须同意权限才能正常使用此功能!")
            return
        }
        // Checks title, channel, then type fields, and stops at the first failure with a toast.
        // For example, the password "abc" fails the 4 to 8 length check and "abcd" passes.
        val title = et_title.text.toString().trim()
        if (title.isEmpty()) {
            toast("请输入直播标题")
            return
        }
        val channelId = mChannelId
        if (channelId == null) {
            toast("请选择频道")
            return
        }
        var type = LIVE_TYPE_NORMAL
        var password: String? = null
        var inCoin: String? = null
        when (rg_live_type.checkedRadioButtonId) {
            R.id.rb_type_pwd -> {
                password = et_live_pwd.text.toString().trim()
                if (password.length < 4 || password.length > 8) {
                    toast("请输入4-8位房间密码")
                    return
                }
                type = LIVE_TYPE_PASSWORD
            }
            R.id.rb_type_ticket -> {
                inCoin = et_live_coin.text.toString().trim()
                // Non-numeric input becomes 0, so "abc", "0" and "-5" are all rejected while "10"
                // passes.
                if ((inCoin.toIntOrNull() ?: 0) <= 0) {
                    toast("请输入门票价格")
                    return
                }
                type = LIVE_TYPE_TICKET
            }
        }
        // Positional arguments. The channel id is sent as a string, and the nulls fill fields this
        // screen never collects.
        mViewModel.upCreatRoomInfo(
            title, channelId.toString(), type, null, password, mCoverUrl, null, null, mGoodsIds, inCoin
        )
    }

    /**
     * 开播成功，初始化直播间
     */
    internal fun initRoomConfig(info: CreateRoomInfo) {
        // The response handler is registered before onBind, so it is in place when binding to the
        // new room begins.
        AppResponseDispatcher.instance.setAppResponseEvent(this)
        // 绑定到新开的直播间
        AppRequestDispatcher.instance.onBind()

        // Chat list, online list and prompts are set up only now that a room exists.
        initLoadNormalMsg(rv_msg_list)
        initOnlineList(rcv_liver_head_list)
        initPromptView()

        // SvgaUtils handles entry mounts. The gift setup gets the same two views together with the
        // content root.
        val svgaUtils = SvgaUtils(this, id_svga_player1, gift_gif1)
        svgaUtils.initAnimator()
        initMountMsg(svgaUtils)
        initGifMsg(window.decorView.findViewById(android.R.id.content), gift_gif1, id_svga_player1)

        // Both presenters go into base class fields and are built on this layout's views.
        mLiveLevelPromptPresenter = LiveLevelPromptPresenter(this, levelUpView)
        mLiveDanmuPresenter = LiveDanmuPresenter(this, danmakuView)
        initAnchorLevelImg(ivAnchorLevel)

        val userInfo = info.live_user_info
        iv_head_icon.showCircleImage(userInfo.avatar)
        tv_broadcasting_name.text = userInfo.user_nickname
        // Uses as_uid when it is non-empty, otherwise the numeric id. For example, an empty as_uid
        // with id 42 shows ID:42.
        tv_host_id.text = "ID:" + (if (userInfo.as_uid.isNullOrEmpty()) userInfo.id.toString() else userInfo.as_uid)
        tv_watch_num.text = info.online_viewer.toString()
        votes.text = info.total_coin_num.toString()
        // The room info's watch_num becomes the guard count shown and passed to the guard list.
        mGuardNum = info.watch_num
        guard_num.text = "守护${info.watch_num}人"
        live_notice_content.text = info.live_warning.notice_info
        // TextView marquee scrolling only runs while the view is selected.
        live_notice_content.isSelected = true
        // Same quality as the preview, but with the first boolean now true for the live stream.
        mLivePusher?.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION, true, false)
    }

    /**
     * 发送消息
     */
    fun sendMsg() {
        // Replaces the listener on each call. Empty text is dropped, and the danmaku switch maps
        // to "1" or "0".
        mInputTextMsgDialog.setmOnTextSendListener(TCInputTextMsgDialog.OnTextSendListener { msg, danmuOpen ->
            if (msg.isEmpty()) return@OnTextSendListener
            mViewModel.sendMsg(msg, "1", if (danmuOpen) "1" else "0", mLiveId, null)
        })
    }

    fun showInputMsgDialog(name: String = "") {
        val display: Display = windowManager.defaultDisplay
        // Stretches the dialog to the full display width before showing it. The window!! relies on
        // Dialog creating its window in its constructor.
        val lp: WindowManager.LayoutParams = mInputTextMsgDialog.window!!.attributes
        lp.width = display.width
        mInputTextMsgDialog.window?.attributes = lp
        mInputTextMsgDialog.setCancelable(true)
        if (name.isNotEmpty()) {
            mInputTextMsgDialog.setAtName(name)
        }
        mInputTextMsgDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        mInputTextMsgDialog.show()
    }

    private fun switchCamera() {
        val pusher = mLivePusher ?: return
        pusher.switchCamera()
        // 切换摄像头后美颜需要重建渲染
        mtProcessListener.setCameraSwitche(!mtProcessListener.cameraStatus, true)
    }

    private fun showBeautyPanel() {
        // Built and added over the whole content area only on first use. After that, the stored
        // panel is reused.
        val panel = mBeautyPanel ?: MtBeautyPanel(this).init(MtSDK.get()).also {
            addContentView(
                it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            mBeautyPanel = it
        }
        panel.setMtOnclickListener()
    }

    /**
     * 录制本场直播，每场只能录制一次
     */
    private fun startRecording() {
        // A visible llRecord is taken to mean a recording is in progress.
        if (llRecord.visibility == View.VISIBLE) {
            toast("正在录制中")
            return
        }
        if (mRecorded) {
            toast("本场直播已经录制过了")
            return
        }
        val titles = arrayOf("5分钟", "10分钟", "30分钟", "60分钟")
        val minutes = intArrayOf(5, 10, 30, 60)
        AlertDialog.Builder(this)
            .setTitle("选择录制时长")
            .setItems(titles) { _, which ->
                mDurationMin = minutes[which] * 60
                // mDurationMin is stored in seconds while the request sends minutes. For example,
                // choosing 10分钟 stores 600 and sends 10. It is set before the server answers.
                mViewModel.startRecording(mLiveId, minutes[which])
            }
            .show()
    }

    /**
     * 结束直播
     */
    private fun closeLive() {
        // PK and link-mic end requests are sent before the push stops and the room close request
        // is sent.
        if (liveStatus == LiveStatus.LIVE_STATUS_PKING) {
            mViewModel.closePk(mPkLaunchLiveId, mPkAcceptLiveId, mUserId)
        }
        mLinkMicAnchor?.let {
            mViewModel.exitLianMai(mLiveId, it.userID.toIntOrNull() ?: 0)
        }
        stopPush()
        mViewModel.closeLive(mLiveId)
    }

    /**
     * Listeners are detached before stopping, so push and frame callbacks no longer reach this
     * activity. A second call does nothing because mLivePusher is set to null.
     */
    private fun stopPush() {
        mLivePusher?.let {
            it.setPushListener(null)
            it.setVideoProcessListener(null)
            it.stopCameraPreview(true)
            it.stopPusher()
        }
        mLivePusher = null
    }

    override fun showLoading(message: String) {
        // The message argument is ignored, and the default loading text is shown.
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * 接口返回的数据可能为空，不为空时才交给 [onSuccess]
     */
    private fun <T : Any> ResultState<T?>.handle(onSuccess: (T) -> Unit, onError: ((String) -> Unit)? = null) {
        // Null success data is dropped, so onSuccess only ever gets a value. Failures still go to
        // onError.
        this@LiveAnchorClientActivity.parseState(this, { data -> data?.let(onSuccess) }, onError)
    }

    /**
     * 只关心成功与否的接口
     */
    private fun ResultState<Any?>.handleResult(onSuccess: (Any) -> Unit, onError: ((String) -> Unit)? = null) {
        // Null success data is replaced with Unit, so onSuccess runs for every success, including
        // an empty body.
        this@LiveAnchorClientActivity.parseState(this, { data -> onSuccess(data ?: Unit) }, onError)
    }

    override fun createObserver() {
        upheadViewModel.ossKeyInfo.observe(this) {
            parseState(it, LiveAnchorClientActivityCreateObserverClosure1x1(this))
        }
        mLiveViewModel.liveChannelHeadBeans.observe(this) {
            parseState(it, LiveAnchorClientActivityCreateObserverClosure2x1(this), LiveAnchorClientActivityCreateObserverClosure2x2)
        }
        mViewModel.creatRoomData.observe(this) {
            it.handle(LiveAnchorClientActivityCreateObserverClosure3x1(this), LiveAnchorClientActivityCreateObserverClosure3x2)
        }
        mViewModel.createRoomSuccData.observe(this) {
            it.handleResult(LiveAnchorClientActivityCreateObserverClosure4x1(this), LiveAnchorClientActivityCreateObserverClosure4x2)
        }
        mViewModel.snedMsgData.observe(this) {
            it.handleResult(LiveAnchorClientActivityCreateObserverClosure5x1, LiveAnchorClientActivityCreateObserverClosure5x2)
        }
        mViewModel.liveOnlineUserData.observe(this) {
            it.handle(LiveAnchorClientActivityCreateObserverClosure6x1(this), LiveAnchorClientActivityCreateObserverClosure6x2)
        }
        mViewModel.closeLiveData.observe(this) {
            it.handle(LiveAnchorClientActivityCreateObserverClosure7x1(this), LiveAnchorClientActivityCreateObserverClosure7x2(this))
        }
        mViewModel.changeLianMaiStatusData.observe(this) {
            it.handleResult(LiveAnchorClientActivityCreateObserverClosure8x1(this), LiveAnchorClientActivityCreateObserverClosure8x2)
        }
        mViewModel.anthorPkListData.observe(this) {
            it.handle(LiveAnchorClientActivityCreateObserverClosure9x1(this), LiveAnchorClientActivityCreateObserverClosure9x2)
        }
        mViewModel.liveRoomUserDetail.observe(this) {
            it.handle(LiveAnchorClientActivityCreateObserverClosure10x1)
        }
        mViewModel.applyPKData.observe(this) {
            // When sending the PK invite fails, the state goes back to plain live with isAnchor
            // false, so onPkClick allows a new invite. Then the shared error handler runs.
            it.handleResult(LiveAnchorClientActivityCreateObserverClosure11x1) { msg ->
                // 邀请没有发出去
                liveStatus = LiveStatus.LIVE_STATUS_LIVEING
                isAnchor = false
                LiveAnchorClientActivityCreateObserverClosure11x2.invoke(msg)
            }
        }
        mViewModel.shareData.observe(this) {
            it.handle(LiveAnchorClientActivityCreateObserverClosure12x1(this), LiveAnchorClientActivityCreateObserverClosure12x2)
        }
        mViewModel.LiveWishData.observe(this) {
            it.handle(LiveAnchorClientActivityCreateObserverClosure13x1(this), LiveAnchorClientActivityCreateObserverClosure13x2)
        }
        mShopViewModel.goodsLiveBeans.observe(this) {
            parseState(it, LiveAnchorClientActivityCreateObserverClosure14x1(this), LiveAnchorClientActivityCreateObserverClosure14x2)
        }
        mViewModel.liveWishDataRank.observe(this) {
            it.handle(LiveAnchorClientActivityCreateObserverClosure15x1(this), LiveAnchorClientActivityCreateObserverClosure15x2)
        }
        mViewModel.startRecordingResult.observe(this) {
            // mRecorded is set before the shared success handler runs.
            it.handleResult({ result ->
                mRecorded = true
                LiveAnchorClientActivityCreateObserverClosure16x1(this).invoke(result)
            }, LiveAnchorClientActivityCreateObserverClosure16x2)
        }
        mViewModel.replyPKData.observe(this) {
            // A failed reply drops the REQUEST_PK state set in onRequestRoomPK, so new invites are
            // no longer auto-refused.
            it.handleResult({ }, { msg ->
                liveStatus = LiveStatus.LIVE_STATUS_LIVEING
                toast(msg)
            })
        }
        // For these three requests only errors are shown. The resulting state changes come through
        // socket callbacks such as liveClosePK and onExitLianMai.
        mViewModel.closePKData.observe(this) {
            it.handleResult({ }, { msg -> toast(msg) })
        }
        mViewModel.replyLianMaiResult.observe(this) {
            it.handleResult({ }, { msg -> toast(msg) })
        }
        mViewModel.exitLianMaiResult.observe(this) {
            it.handleResult({ }, { msg -> toast(msg) })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                val media = PictureSelector.obtainMultipleResult(data).firstOrNull() ?: return
                // Prefers the compressed file, then the real path, then the raw path. For example,
                // an uncompressed item with a null realPath uses path.
                val path = if (media.isCompressed) media.compressPath else (media.realPath ?: media.path)
                if (path.isNullOrEmpty()) {
                    return
                }
                // The preview appears at once, but mCoverUrl stays unset until the upload reports
                // success.
                iv_cover.showRoundImage(path)
                uploadCover(path)
            }
            REQUEST_GOODS -> {
                mGoodsIds = data.getStringExtra("goods_id")
                // A missing or empty id string puts back the add prompt.
                tv_goods.text = if (mGoodsIds.isNullOrEmpty()) "添加直播商品 >" else "已添加直播商品 >"
            }
        }
    }

    /**
     * 上传封面
     */
    private fun uploadCover(path: String) {
        // Until ossKeyBean is assigned, the upload is skipped and the key is requested again. The
        // anchor then has to pick the cover again.
        if (!this::ossKeyBean.isInitialized) {
            toast("上传配置获取中，请稍后重试")
            upheadViewModel.getOssKey()
            return
        }
        OssUpUtils(this, ossKeyBean).upImagesPath(1, mutableListOf(path), object : OssUpListener {
            override fun onUping(total: Long, completeProgress: Long) {
            }

            override fun onUpSucc(paths: MutableList<String>) {
                // The upload callbacks may arrive off the main thread, so results are posted to
                // it. Only the first uploaded path is kept.
                runOnUiThread { mCoverUrl = paths.firstOrNull() }
            }

            override fun onUpError(msg: String?) {
                runOnUiThread { toast("封面上传失败，请重试") }
            }
        })
    }

    internal fun startShare(it: LiveShareInfoBean) {
        //分享直播间
        val shareAction = ShareAction(this)
        // Builds a web share with thumbnail, title and description from the share bean. The share
        // panel offers the three listed targets.
        val web = UMWeb(it.link)
        web.setThumb(UMImage(this, it.image)) //缩略图
        web.setTitle(it.title) //标题
        web.setDescription(it.content) //描述
        shareAction.withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
            .open()
    }

    /**
     * 直播商品列表（主播端不显示购买）
     */
    internal fun showLiveGoodsList(goodsLiveBean: GoodsLiveBean) {
        // A new bottom dialog is built on every call, spanning the full screen width.
        val dialog = Dialog(this, R.style.BottomDialog2)
        val view: View = LayoutInflater.from(this).inflate(R.layout.layout_live_goods_list, null)
        dialog.setContentView(view)
        val dialogWindow: Window? = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setLayout(
                dialogWindow.context.resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        dialog.show()
        view.findViewById<ImageView>(R.id.goods_dialog_cancel).setOnClickListener { dialog.dismiss() }
        val adapter = LiveGoodsListAdapter()
        adapter.setType(1)
        // Stored in the base class field, replacing any adapter from an earlier goods dialog.
        mLiveGoodsListAdapter = adapter
        view.findViewById<RecyclerView>(R.id.rlGoodsList).init(LinearLayoutManager(this), adapter)
        adapter.setList(goodsLiveBean.data)
        // An empty goods list shows layout_empty instead of blank space.
        if (goodsLiveBean.data.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty)
        }
    }

    // ------------------------------ PK ------------------------------

    private fun onPkClick() {
        // Checks run in this order: a running PK offers to end it, and a linked viewer or a
        // pending invite blocks a new one. Otherwise the list of anchors to challenge is loaded.
        when {
            liveStatus == LiveStatus.LIVE_STATUS_PKING -> {
                showMessageDialog("提示", "确定要结束PK吗?", "确定", "取消", {
                    mViewModel.closePk(mPkLaunchLiveId, mPkAcceptLiveId, mUserId)
                })
            }
            mLinkMicAnchor != null -> toast("连麦中，不能发起PK")
            liveStatus == LiveStatus.LIVE_STATUS_REQUEST_PK -> toast("PK邀请中，请稍后")
            else -> mViewModel.getAnthorPkList(null)
        }
    }

    /**
     * 收到其它主播的 PK 邀请
     */
    override fun onRequestRoomPK(bean: SocketMsgBean?) {
        super.onRequestRoomPK(bean)
        // Ignores messages with no body or launch id, and echoes of an invite this room sent
        // itself.
        val msg = bean?.msg ?: return
        val launchLiveId = msg.launch_live_id?.toString() ?: return
        if (launchLiveId == mLiveId) {
            return
        }
        if (liveStatus == LiveStatus.LIVE_STATUS_PKING || liveStatus == LiveStatus.LIVE_STATUS_REQUEST_PK
            || mLinkMicAnchor != null
        ) {
            // 正在 PK、邀请中或连麦中，直接拒绝
            mViewModel.replyPk(launchLiveId, mLiveId, "2")
            return
        }
        // Marks the invite as pending and stores the current liveTime second as its time. For
        // example, an invite that arrives two minutes in stores 120.
        liveStatus = LiveStatus.LIVE_STATUS_REQUEST_PK
        liveStatusTime = liveTime
        // isAnchor false marks this side as the receiver, so a later refusal message shows no
        // toast here.
        isAnchor = false
        // Accepting replies "1" and leaves the state pending until onAccecptPk. Refusing replies
        // "2" and returns to normal live at once.
        showMessageDialog("PK邀请", "${msg.launch_user_info?.nickname ?: "主播"} 邀请你进行PK", "接受", "拒绝", {
            mViewModel.replyPk(launchLiveId, mLiveId, "1")
        }, {
            liveStatus = LiveStatus.LIVE_STATUS_LIVEING
            mViewModel.replyPk(launchLiveId, mLiveId, "2")
        })
    }

    /**
     * PK 邀请的回复：拒绝或开始 PK
     */
    override fun onAccecptPk(bean: SocketMsgBean?) {
        super.onAccecptPk(bean)
        val msg = bean?.msg ?: return
        // Type 2 is a refusal. Only the inviter (isAnchor true) sees a toast, and the state
        // returns to plain live.
        if (msg.type == 2) {
            if (isAnchor) {
                toast("对方拒绝了PK")
            }
            liveStatus = LiveStatus.LIVE_STATUS_LIVEING
            isAnchor = false
            return
        }
        // Closes the pending invite dialog, since the PK has now started.
        dissMissMessageDialog()
        toast("开始PK")
        liveStatus = LiveStatus.LIVE_STATUS_PKING
        // True on the inviting room. finishPk and closePk are then sent only from this side when
        // the timers end.
        isLunacher = msg.launch_live_id?.toString() == mLiveId
        val pkInfo: LivePkOteherLiveInfo
        if (isLunacher) {
            mPkLaunchLiveId = mLiveId
            // The accept room id comes from acceptLiveId, else the accepter's live_id, else the
            // empty string.
            mPkAcceptLiveId = msg.acceptLiveId?.toString() ?: msg.accept_user_info?.live_id ?: ""
            pkInfo = LivePkOteherLiveInfo(
                msg.accept_user_info?.nickname, msg.accept_user_info?.avatar, mPkAcceptLiveId, msg.accept_user_info?.id
            )
        } else {
            // On the accepting side the launch id comes from the message, and the own room id
            // fills the accept slot.
            mPkLaunchLiveId = msg.launch_live_id?.toString() ?: ""
            mPkAcceptLiveId = mLiveId
            pkInfo = LivePkOteherLiveInfo(
                msg.launch_user_info?.nickname, msg.launch_user_info?.avatar, mPkLaunchLiveId, msg.launch_user_info?.id
            )
        }
        // Caches the opponent's info. stopPk and onDestroy save null to clear it.
        CacheUtils.savePkOtherLiveRoomInfo(pkInfo)
        pk_punish_time = msg.pk_punish_time ?: 0

        // 对方主播的低延时画面
        val quickUrl = msg.b_live_quick_url
        // No remote stream is passed when the quick URL is missing or points back at this room.
        val pkAnchor = if (quickUrl != null && quickUrl.live_id != mLiveId) {
            AnchorInfo(pkInfo.liveUid ?: "", pkInfo.nickname, pkInfo.avatar, quickUrl.rtmp)
        } else {
            null
        }
        changeToPkLayout(pkAnchor)
        // Starts the PK display with pk_rest_time (0 if absent) and 0 for the other three
        // arguments.
        livePkPresenter.onEnterRoomPkStart(0, 0, msg.pk_rest_time ?: 0, 0)
    }

    /**
     * PK 中：自己的画面缩到左半边，对方的画面在右半边
     */
    private fun changeToPkLayout(pkAnchor: AnchorInfo?) {
        // Example: a 1080 px wide screen gives a 540×756 own view (540 × 1.4) and a 1080×756
        // container, both 120 dp below the top.
        rl_root_anchor.setBackgroundResource(R.drawable.shape_live_pk_bottom_bg)
        // Uses the link-mic main publisher quality with both flags on while two pictures share the
        // screen.
        mLivePusher?.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_LINKMIC_MAIN_PUBLISHER, true, true)
        val screenWidth = ScreenUtils.getScreenWidth()
        val width = screenWidth / 2
        val height = (width * 1.4f).toInt()
        val margin = ConvertUtils.dp2px(120f)
        val lp = RelativeLayout.LayoutParams(width, height)
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        lp.topMargin = margin
        anchor_tx_cloud_view.layoutParams = lp
        val containerLp = RelativeLayout.LayoutParams(screenWidth, height)
        containerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        containerLp.topMargin = margin
        pk_container.layoutParams = containerLp
        // Passes the half-width size and the opponent's stream to MLVBLiveRoom along with the own
        // view.
        mLiveRoom?.changeOneself(false, width, height, pkAnchor, anchor_tx_cloud_view)
    }

    /**
     * PK 礼物：更新双方收益
     */
    override fun onPkGiftMsg(bean: SocketMsgBean?) {
        super.onPkGiftMsg(bean)
        val msg = bean?.msg ?: return
        // Coins are ordered so the presenter gets this room's total first. For example, launch 300
        // and accept 200 are passed as 200, 300 on the accepting side.
        val launchCoin = (msg.launch_get_coin ?: 0).toLong()
        val acceptCoin = (msg.accept_get_coin ?: 0).toLong()
        if (isLunacher) {
            livePkPresenter.onEnterRoomPkStart(launchCoin, acceptCoin)
        } else {
            livePkPresenter.onEnterRoomPkStart(acceptCoin, launchCoin)
        }
    }

    /**
     * PK 结束，进入惩罚时间
     */
    override fun onPKLiveFinish(bean: SocketMsgBean?) {
        super.onPKLiveFinish(bean)
        val msg = bean?.msg ?: return
        val launchCoin = (msg.launch_get_coin ?: 0).toLong()
        val acceptCoin = (msg.accept_get_coin ?: 0).toLong()
        // Same ordering as onPkGiftMsg. The punishment length saved in onAccecptPk, the PK id and
        // this anchor's id and avatar go to the presenter.
        val myCoin = if (isLunacher) launchCoin else acceptCoin
        val otherCoin = if (isLunacher) acceptCoin else launchCoin
        livePkPresenter.inPunishment(myCoin, otherCoin, pk_punish_time, msg.live_pk_id, mUserId, headImg)
    }

    /**
     * PK 关闭
     */
    override fun liveClosePK(bean: SocketMsgBean?) {
        super.liveClosePK(bean)
        stopPk()
    }

    private fun stopPk() {
        // Clears the cached opponent and the PK flags, then restores the full-size own view and
        // the default background. HD quality returns only if no viewer is linked, since a link
        // still needs the link-mic profile.
        CacheUtils.savePkOtherLiveRoomInfo(null)
        liveStatus = LiveStatus.LIVE_STATUS_LIVEING
        isAnchor = false
        isLunacher = false
        mLiveRoom?.changeOneself(true, 0, 0, null, anchor_tx_cloud_view)
        livePkPresenter.onLinkMicPkClose_()
        rl_root_anchor.setBackgroundColor(Color.parseColor("#ff263862"))
        if (mLinkMicAnchor == null) {
            mLivePusher?.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION, true, false)
        }
    }

    // ------------------------------ 连麦 ------------------------------

    /**
     * 观众申请连麦
     */
    override fun onApplyLaiMai(bean: SocketMsgBean?) {
        super.onApplyLaiMai(bean)
        val user = bean?.msg?.user_info ?: return
        val uid = user.user_id ?: return
        // Replies 2 (refuse) automatically when linking is switched off, a PK is running, or a
        // viewer is already linked. Only one linked viewer is tracked.
        if (lianMaiStatus != 1 || liveStatus == LiveStatus.LIVE_STATUS_PKING || mLinkMicAnchor != null) {
            // 连麦关闭、PK 中或已有人连麦，直接拒绝
            mViewModel.replyLianMai(mLiveId, uid, 2)
            return
        }
        showMessageDialog("连麦申请", "${user.nickname ?: ""} 申请与你连麦", "同意", "拒绝", {
            mViewModel.replyLianMai(mLiveId, uid, 1)
        }, {
            mViewModel.replyLianMai(mLiveId, uid, 2)
        })
    }

    /**
     * 观众连麦推流成功，播放观众的画面
     */
    override fun onViewerJoinLianMaiSuccess(bean: SocketMsgBean?) {
        super.onViewerJoinLianMaiSuccess(bean)
        val msg = bean?.msg ?: return
        val user = msg.user_info ?: return
        // The viewer's stream URL comes from b_live_quick_url. Without it, null is passed.
        val anchor = AnchorInfo(user.user_id.toString(), user.nickname, user.avatar, msg.b_live_quick_url?.rtmp)
        mLinkMicAnchor = anchor
        // Same quality switch as for PK, because a second picture is shown.
        mLivePusher?.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_LINKMIC_MAIN_PUBLISHER, true, true)
        // Playback errors only show a toast. mLinkMicAnchor stays set, so tapping the small window
        // can still end the link.
        mLiveRoom?.startRemoteView(anchor, video_player_link_mic, object : IMLVBLiveRoomListener.PlayCallback {
            override fun onBegin() {
            }

            override fun onError(errCode: Int, errInfo: String?) {
                toast("连麦画面播放失败")
            }

            override fun onEvent(event: Int, param: Bundle?) {
            }
        })
    }

    /**
     * 主播或观众结束连麦
     */
    override fun onExitLianMai(bean: SocketMsgBean?) {
        super.onExitLianMai(bean)
        stopLinkMic()
    }

    private fun stopLinkMic() {
        // Playback stops before the reference is cleared. HD quality returns only if no PK is
        // running.
        mLinkMicAnchor?.let { mLiveRoom?.stopRemoteView(it) }
        mLinkMicAnchor = null
        video_player_link_mic.visibility = View.GONE
        if (liveStatus != LiveStatus.LIVE_STATUS_PKING) {
            mLivePusher?.setVideoQuality(TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION, true, false)
        }
    }

    // ------------------------------ 其它消息 ------------------------------

    override fun onEnterLive(bean: SocketMsgBean?) {
        // Shows the count sent in the message, then fetches the online list again.
        tv_watch_num.text = bean?.msg?.online_viewer
        mViewModel.getLiveOnlineUser(mLiveId)
        super.onEnterLive(bean)
    }

    override fun onExitLive(bean: SocketMsgBean?) {
        tv_watch_num.text = bean?.msg?.online_viewer
        mViewModel.getLiveOnlineUser(mLiveId)
        super.onExitLive(bean)
    }

    override fun onGiftMsg(bean: SocketMsgBean?) {
        super.onGiftMsg(bean)
        // Every gift refreshes the wish list and shows the room total from get_coin.
        mViewModel.getWishList(liveUid)
        votes.text = bean?.msg?.get_coin
    }

    override fun addGuardMsg(bean: SocketMsgBean?) {
        super.addGuardMsg(bean)
        // Keeps the previous count when the message carries no total.
        mGuardNum = bean?.msg?.watch_info?.total_watch_num ?: mGuardNum
        guard_num.text = "守护${mGuardNum}人"
    }

    /**
     * 观众被踢出直播间
     */
    override fun onRemoveUser(bean: SocketMsgBean?) {
        // Adds a manager-style chat line. The base handler is not called for this message.
        addNormalMsg(
            LiveMsgBeanInfo(
                "${bean?.msg?.user_info?.nickname ?: ""} 被踢出直播间",
                bean?.msg?.user_info,
                bean?.msg?.mount,
                LiveMsgStatus.TMCMD_MANAGER
            )
        )
    }

    /**
     * 直播间被关闭（主播自己关闭时的回执忽略）
     */
    override fun closeLive(bean: SocketMsgBean?) {
        super.closeLive(bean)
        // Prompts only for a null message while the end stage is not showing. Confirming runs the
        // local closeLive() to stop pushing and send the close request.
        if (bean == null && LivelyoutManager.liveStatus != LiveStatus.LIVE_STATUS_END) {
            showMessageDialog("提示", "直播已被关闭", "确定", "", { closeLive() })
        }
    }

    /**
     * 巡管关闭直播间
     */
    override fun onpatrolCloseLive(bean: SocketMsgBean?) {
        super.onpatrolCloseLive(bean)
        // Skipped once the end stage is showing, so a message arriving after the room has ended
        // does not prompt again.
        if (LivelyoutManager.liveStatus != LiveStatus.LIVE_STATUS_END) {
            showMessageDialog("提示", "您的直播间已被巡管关闭", "确定", "", { closeLive() })
        }
    }

    override fun onBackPressed() {
        // Before going live or on the end screen, back simply leaves. While live it acts like the
        // close button, confirmation included.
        when (LivelyoutManager.liveStatus) {
            LiveStatus.LIVE_STATUS_CREAT_ROOM, LiveStatus.LIVE_STATUS_END -> finish()
            else -> btn_close.performClick()
        }
    }

    override fun onDestroy() {
        // The timers are lazy, so cancelling one that was never used creates it first. Teardown
        // covers timers, pusher, PK presenter, linked playback and the own view, then clears
        // cached ids and PK info before the base class runs.
        mTimer.cancel()
        mRecordTimer.cancel()
        stopPush()
        livePkPresenter.release()
        mLinkMicAnchor?.let { mLiveRoom?.stopRemoteView(it) }
        mLinkMicAnchor = null
        mLiveRoom?.changeOneself(true, 0, 0, null, null)
        CacheUtils.clearLiveIdAndLiveUid()
        CacheUtils.savePkOtherLiveRoomInfo(null)
        super.onDestroy()
    }
}
