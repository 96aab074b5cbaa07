/*
 * Runs the viewer side of a live room. initView picks how to enter from the launch intent: a
 * password prompt, a ticket check, or direct entry. createObserver sends each view-model result
 * through parseState, and a successful enterRoomInfo result calls initData, which starts FLV
 * playback, binds the shared MLVBLiveRoom, registers this activity for socket responses and wires
 * the buttons. After that, the overridden socket callbacks update views and shared fields: PK
 * start, gifts and finish; link-mic replies; guards; goods; viewers entering and leaving; kicks;
 * and room close. Fields such as isLunacher, isLianMai, isGuard, guardNum and pk_punish_time carry
 * state from one callback to a later one. onDestroy stops playback, releases the PK presenter and
 * clears the cached room ids and PK opponent info.
 */
package com.elvobex.im.live

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.elvobex.im.R
import com.elvobex.im.data.EnterLiveRoomInfoBean
import com.elvobex.im.data.GoodsLiveBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.loge
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.bean.AnchorInfo
import com.elvobex.im.live.bean.LiveMsgBeanInfo
import com.elvobex.im.live.bean.LivePkOteherLiveInfo
import com.elvobex.im.live.bean.LiveShareInfoBean
import com.elvobex.im.live.bean.LiveUidAndLiveIDInfo
import com.elvobex.im.live.danmaku.LiveDanmuPresenter
import com.elvobex.im.live.function.ContributeDialogFragment
import com.elvobex.im.live.function.LiveGiftListDialog
import com.elvobex.im.live.function.LiveGuardBuyDialogFragment
import com.elvobex.im.live.function.LiveLevelPromptPresenter
import com.elvobex.im.live.function.LiveMyGuardDialogFragment
import com.elvobex.im.live.function.SuperManagerDialogFragment
import com.elvobex.im.live.function.TCInputTextMsgDialog
import com.elvobex.im.live.pk.IMLVBLiveRoomListener
import com.elvobex.im.live.pk.LiveLinkMicPkPresenter
import com.elvobex.im.live.pk.MLVBLiveRoom
import com.elvobex.im.live.websocket.AppRequestDispatcher
import com.elvobex.im.live.websocket.AppResponseDispatcher
import com.elvobex.im.live.websocket.bean.SocketHeartMsgBean
import com.elvobex.im.live.websocket.bean.SocketMsgBean
import com.elvobex.im.net.manager.NetState
import com.elvobex.im.ui.activity.PersonalDetailsActivity
import com.elvobex.im.ui.activity.ShopActivity
import com.elvobex.im.ui.adapter.AutoScrollViewHeartPagerAdapter
import com.elvobex.im.ui.adapter.LiveGoodsListAdapter
import com.elvobex.im.ui.adapter.LiveHeartGiftRvAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.DialogUitl
import com.elvobex.im.utils.LiveIconUtil
import com.elvobex.im.utils.SvgaUtils
import com.elvobex.im.viewmodel.LiveInfoViewModel
import com.elvobex.im.viewmodel.ShopViewModel
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import kotlinx.android.synthetic.main.activity_live_player.*

import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showCircleImage
import unnamed.showMessageDialog
import unnamed.showNormalImage
import unnamed.toast

/**
 * 直播间(播放端)
 */
class LivePlayerClientActivity : BaseWebSocketActivity<LiveInfoViewModel>() {
    /**
     * Created on first use and then reused. Each call to onSendMsg replaces the send listener on
     * this one instance.
     */
    private val mInputTextMsgDialog by lazy { TCInputTextMsgDialog(this, R.style.InputDialog) }


    /**
     * Lazily bound to container2. onDestroy calls release(), so the presenter is created there
     * even if no PK ever happened.
     */
    internal val livePkPresenter by lazy { LiveLinkMicPkPresenter(this, container2) }
    internal val mHearViewPager by lazy { AutoScrollViewHeartPagerAdapter(ArrayList(), this) }
    internal val mHeartAdapter by lazy { LiveHeartGiftRvAdapter() }
    /**
     * Filled by onAccecptPk and read by onPKLiveFinish. It stays 0 if a finish message arrives
     * without an earlier accept.
     */
    var pk_punish_time = 0
    /**
     * Stays null until initData runs after a successful room entry, which is why stopPlay checks
     * for null.
     */
    private var mLivePlayer: TXLivePlayer? = null
    /**
     * Shared room object taken in initData. Link-mic and PK view switching go through it, so those
     * calls do nothing while it is null.
     */
    private var mLiveRoom: MLVBLiveRoom? = null

    /**
     * Set only by onEnterLive when the entering user is this user. The heart message reads its
     * fields.
     */
    private var userInfo: SocketMsgBean.msgBean.UserModel? = null

    /**
     * True when the PK message's launch_live_id equals this room's id. It decides which coin field
     * counts as this room's and which side fills the blue head row.
     */
    var isLunacher = false

    /**
     * Limits the heart socket message to once per activity instance, while the heart animation
     * still plays on every tap.
     */
    private var isHeartd = false

    /**
     * The FLV URL from the enter info. stopLinkMic also passes it to quitJoinAnchor so the viewer
     * goes back to the normal stream.
     */
    private var playUrl: String? = ""

    var mLiveId = "" //在监听的直播id
    var mLiveUid = "" //在监听的直播的UID
    /**
     * A string flag. It is copied from is_watch when this user enters, and set to "1" by
     * addGuardMsg. The gift dialog, guard list dialog and heart message all receive it.
     */
    var isGuard = "" //是否是守护
    /**
     * Compared as a string with user ids from socket messages, and parsed to Int for link-mic exit
     * calls.
     */
    var mUserId = ""
    /**
     * The guard count kept as a string. It is shown in the label and parsed to Int for the guard
     * list dialog.
     */
    private var guardNum = "0"

    /**
     * Branches on the liveType extra. 2 asks for a room password, 3 checks a ticket, and any other
     * value (including a missing extra, which reads as 0) enters directly with a null password.
     */
    override fun initView(savedInstanceState: Bundle?) {
        when (intent.getIntExtra(LIVETYPE, 0)) {
            2 -> {
                DialogUitl.showSimpleInputDialog(this, "请输入房间密码", 2, 8, false, object : DialogUitl.SimpleCallback2() {
                    override fun onConfirmClick(dialog: Dialog, content: String) {
                        // The dialog stays open on bad input, because dismiss runs only after a
                        // valid password is sent. For example "abc" (3 chars) gets the length
                        // toast, while "abcd" goes to userEnterRoom.
                        if (TextUtils.isEmpty(content)) {
                            toast("密码不能为空")
                        } else {
                            if (content.length < 4 || content.length > 8) {
                                toast(getString(R.string.live_set_pwd_empty_1))
                            } else {
                                mViewModel.userEnterRoom(intent.getStringExtra(LIVEID), content)
                                dialog.dismiss()
                            }
                        }
                    }

                    // Cancelling the password prompt leaves the room screen without entering.
                    override fun onCancelClick() {
                        finish()
                    }
                })
            }
            3 -> mViewModel.checkLiveTicket(intent.getStringExtra(LIVEID) ?: "")
            else -> mViewModel.userEnterRoom(intent.getStringExtra(LIVEID), null)
        }
    }

    companion object {
        private const val LIVETYPE = "liveType"
        private const val LIVEID = "LiveId"
        /**
         * Puts the id and type into extras under the keys that initView reads. reloadKipLiveRoom
         * writes the same "LiveId" key directly.
         */
        fun startActivity(context: Context, liveId: String, liveType: Int) {
            val intent = Intent(context, LivePlayerClientActivity::class.java)
            intent.putExtra(LIVEID, liveId)
            intent.putExtra(LIVETYPE, liveType)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_live_player
    }

    /**
     * Runs once the enter-room request succeeds. Player setup, socket registration, message lists
     * and click listeners all need the ids taken from the bean first.
     */
    internal fun initData(bean: EnterLiveRoomInfoBean?) {
        mLiveRoom = MLVBLiveRoom.sharedInstance(this)
        mUserId = CacheUtils.userInfo?.user_id.toString()
        mLiveId = bean?.live_id.toString()
        mLiveUid = bean?.live_user_info?.id.toString()
        anthorHead = bean?.live_user_info?.avatar
        // The level table is zero-based, so live_level 1 picks the first icon and live_level 5 the
        // fifth.
        val level = LiveIconUtil.getAnchorLevel()[bean?.live_user_info?.live_level!! - 1]
        ivAnchorLevel.showNormalImage(level) //主播等级
        // The follow button's visibility also selects which exit dialog btn_close shows.
        if (bean != null && bean.is_follow == 1) {
            tv_fllow.visibility = View.GONE
        } else {
            tv_fllow.visibility = View.VISIBLE
        }

        // Stores the ids in the cache and in LiveId/liveUid, which the socket sends and several
        // dialogs below read.
        CacheUtils.setLiveIdAndLiveUid(LiveUidAndLiveIDInfo(mLiveId, mLiveUid))
        LiveId = mLiveId
        liveUid = mLiveUid
        playUrl = bean?.b_live_url?.http_flv
        val mLiveTitle = bean?.live_warning?.content
        val livenotice = bean?.live_warning?.notice_info
        live_notice_content.text = livenotice
        // Both results come back through observers set up in createObserver.
        mViewModel.getRoomConfig(mLiveId)
        mViewModel.getWishList(mLiveUid)
        mLivePlayer = TXLivePlayer(this)
        val config = TXLivePlayConfig()
        // The player reconnects up to 10 times before giving up. Echo cancellation is turned on as
        // well.
        config.setConnectRetryCount(10)
        config.setConnectRetryInterval(10)
        config.enableAEC(true)
        mLivePlayer?.setConfig(config)
        mLivePlayer?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        mLivePlayer?.setPlayerView(play_tx_cloud_view)
        // The play type is FLV because playUrl comes from the http_flv field.
        mLivePlayer?.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV)

        // Hands the running player to the shared room object, which the link-mic and PK calls
        // later use.
        mLiveRoom?.setPlayer(mLivePlayer)

        // Without this registration the socket callbacks overridden below, such as onEnterLive or
        // onGiftMsg, would not reach this activity.
        AppResponseDispatcher.instance.setAppResponseEvent(this)


        mViewModel.getLiveOnlineUser(mLiveId)


        initLoadNormalMsg(rv_msg_list)

        initOnlineList(rcv_liver_head_list)

        initPromptView()

        // Mount effects and gift effects share the same SVGA player and GIF view.
        val mSvgaUtils = SvgaUtils(this, id_svga_player1, gift_gif1)
        mSvgaUtils.initAnimator()
        initMountMsg(mSvgaUtils)

        initGifMsg(window.decorView.findViewById(android.R.id.content), gift_gif1, id_svga_player1)

        mLiveLevelPromptPresenter = LiveLevelPromptPresenter(this, findViewById(R.id.levelUpView))
        initAnchorLevelImg(ivAnchorLevel)

        // The first chat line is a system message carrying the room warning text.
        addNormalMsg(LiveMsgBeanInfo(mLiveTitle, null, null, LiveMsgStatus.IMCMD_SYSTEM))
        live_notice_close.setOnClickListener {
            ll_marquee.visibility = View.GONE
        }



        iv_head_icon.showCircleImage(bean?.live_user_info?.avatar)
        // as_uid is shown when it is non-empty, otherwise id. For example as_uid "" and id 123
        // give "ID:123".
        tv_host_id.text = "ID:" + (if (bean?.live_user_info?.as_uid.isNullOrEmpty()) bean?.live_user_info?.id else bean?.live_user_info?.as_uid)

        tv_broadcasting_name.text = bean?.live_user_info?.user_nickname

        //守护主播
        guardNum = bean!!.watch_num.toString()
        guard_num.text = "守护" + guardNum + "人"

        votes.text = bean?.total_coin_num.toString() // 礼物数
        //礼物列表
        btnGift.setOnClickListener {
            // Arguments are read at click time, so the dialog gets the current isGuard value
            // rather than the one at room entry.
            val dialog = LiveGiftListDialog()
            val bundle = Bundle()
            bundle.putString("liveUid", this@LivePlayerClientActivity.mLiveUid)
            bundle.putString("isGuard", this@LivePlayerClientActivity.isGuard)
            bundle.putString("live_id", this@LivePlayerClientActivity.mLiveId)
            dialog.setArguments(bundle)
            dialog.show(supportFragmentManager, "LiveGiftListDialog")

        }

        //关闭直播间
        btn_close.setOnClickListener {

            // A visible follow button means the anchor is not followed yet. That dialog offers
            // follow-then-leave, and both of its buttons end in the same leave action.
            if (tv_fllow.visibility == View.VISIBLE) {
                showMessageDialog("确定要退出直播吗?", "点关注,不迷路", "关注", "狠心退出", {
                    // The follow request is sent first, then the same leave action as the negative
                    // button is invoked.
                    mViewModel.follow(mLiveUid.toInt(), "insert", mLiveId.toInt())
                    LeaveRoomAction(this)()
                }, LeaveRoomAction(this))
            } else showMessageDialog("温馨提示", "确定要退出直播吗?", "继续观看", "狠心退出", { }, LeaveRoomAction(this))
        }
        //弹出输入文字框
        btn_message_input.setOnClickListener {
            // Must run before the dialog is shown so that a send listener is in place.
            onSendMsg() //注册文字返回的时间处理
            showInputMsgDialog()
        }


        //点击显示守护成员列表
        guard_num.setOnClickListener {
            openGuardListWindow()

        }

        heart_layout.setOnClickListener {

            heart_layout.addFavor()
            //发送socket心形hitView
            if (!isHeartd) {
                // These fields come from userInfo, which is filled only once onEnterLive has seen
                // this user.
                val user_info = SocketHeartMsgBean.MsgBean.UserInfoBean(userInfo?.user_id.toString(),
                        userInfo?.avatar,
                        userInfo?.nickname,
                        mLevel,
                        "0",
                        userInfo?.is_patrol.toString(),
                        isGuard)
                AppRequestDispatcher.instance.sendHeartMsg(LiveId, liveUid, user_info)
                isHeartd = true
            }


        }
        // 超管
        btn_manager.setOnClickListener {
            // Both "live_uid" and "userId" carry the anchor uid.
            val newDialog = SuperManagerDialogFragment()
            val bundle = Bundle()
            bundle.putString("mLiveId", LiveId)
            bundle.putString("live_uid", liveUid)
            bundle.putString("userId", liveUid)
            newDialog.arguments = bundle
            newDialog.show(supportFragmentManager, "SuperManagerDialogFragment")
        }

        // 贡献榜
        btn_votes_play.setOnClickListener {
            val newDialog = ContributeDialogFragment()
            val bundle = Bundle()
            // Passes the anchor uid under the key "live_id".
            bundle.putString("live_id", mLiveUid)
            newDialog.arguments = bundle
            newDialog.show(supportFragmentManager, "ContributeListFragment")
        }
        //分享
        btn_function.setOnClickListener {
            // The share result arrives through the shareData observer, which calls startShare.
            mViewModel.getShareLink("1")
        }
        iv_close_heart.setOnClickListener {
            layout_heart.visibility = View.GONE
        }


        tv_fllow.setOnClickListener {
            mViewModel.follow(beUserId = mLiveUid.toInt(), followType = "insert", liveId = mLiveId.toInt())
        }
//        头像点击
        iv_head_icon.setOnClickListener {
            PersonalDetailsActivity.actionStart(context = this, userId = mLiveUid.toInt())
        }
        //初始化弹幕
        mLiveDanmuPresenter = LiveDanmuPresenter(this, findViewById(R.id.danmakuView))

//        购物车
        btn_shop.setOnClickListener {
            // Asks for the first page of goods. The goodsLiveBeans observer then opens
            // showLiveGoodsList.
            mShopViewModel.getGoodsLiveList(1, LiveId, liveUid)
        }

        //点击申请连麦
        btnLinkMic.setOnClickListener {
            // While linked, the button offers to exit. Otherwise it asks for camera and microphone
            // permissions and only then applies. The actual link starts in onReplyLianMai once the
            // anchor accepts.
            if (isLianMai) {
                showMessageDialog("提示", "是否退出连麦？", "确定", "取消", {
                    mViewModel.exitLianMai(mLiveId, mUserId.toInt())
                })
            } else {
                PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .callback { isAllGranted: Boolean, _: List<String>, _: List<String>, _: List<String> ->
                            if (isAllGranted) {
                                mViewModel.applyLianMai(LiveId)

                            } else {
                                toast("必须同意权限才能正常使用此功能!")
                            }
                        }
                        .request()

            }

        }
    }

    private val mShopViewModel: ShopViewModel by viewModels()

    /**
     * 发送消息
     */
    fun onSendMsg() {

        // An empty message is dropped without feedback. The danmaku switch picks "1" or "0" for
        // the third argument, and everything else is the same.
        mInputTextMsgDialog.setmOnTextSendListener(TCInputTextMsgDialog.OnTextSendListener { msg, danmuOpen ->
            if (msg.isEmpty()) return@OnTextSendListener

            if (danmuOpen) {
                mViewModel.sendMsg(msg, "1", "1", LiveId, null)
            } else {
                mViewModel.sendMsg(msg, "1", "0", LiveId, null)
            }
        })

    }


    fun getmLiveRoom(): MLVBLiveRoom? {
        return mLiveRoom
    }


    /**
     * Set by onEnterLive for this user. The heart message sends it as the user's level.
     */
    private var mLevel = ""
    /**
     * true restores the single full-screen player and clears the PK heads. false builds the PK
     * split. With a 1080 px screen, mHeight is 540, the player becomes 1080×756 (540×1.4), and it
     * sits 120dp below the top with container2 at the same size and margin.
     */
    fun changeTXCVV(isD: Boolean) {
        val screenWidth = ScreenUtils.getScreenWidth()

        val margin = ConvertUtils.dp2px(120f)
        when (isD) {
            true -> {
                rl_root_player.setBackgroundColor(Color.parseColor("#ff263862"))
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                play_tx_cloud_view.layoutParams = layoutParams

                clearPkRank()

            }

            false -> {
                val mHeight = screenWidth / 2
                val height = (mHeight * 1.4f).toInt()
//              TXCloudVideoVideo 布局
                var layoutParams = RelativeLayout.LayoutParams(screenWidth, height)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParams.topMargin = margin
                play_tx_cloud_view.layoutParams = layoutParams
//               连麦布局
                layoutParams = RelativeLayout.LayoutParams(mHeight * 2, height)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParams.topMargin = margin
                container2.layoutParams = layoutParams
//                显示PK贡献头像
                layout_live_pk_three_head.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Hides the PK head row, drops its click listeners and empties its images, so a later PK does
     * not show or open givers from the previous one.
     */
    private fun clearPkRank() {
        layout_live_pk_three_head.visibility = View.GONE
        head_blue_three.setOnClickListener(null)
        head_blue_one.setOnClickListener(null)
        head_blue_two.setOnClickListener(null)
        head_red_one.setOnClickListener(null)
        head_red_two.setOnClickListener(null)
        head_red_three.setOnClickListener(null)
        head_blue_three.setImageResource(0)
        head_blue_one.setImageResource(0)
        head_blue_two.setImageResource(0)
        head_red_one.setImageResource(0)
        head_red_two.setImageResource(0)
        head_red_three.setImageResource(0)
    }

    /**
     * Message type 2 means the PK was refused. Otherwise the room switches to PK mode: isLunacher
     * is decided, the opponent's info is cached, the split layout is applied, the punishment time
     * is saved for onPKLiveFinish, and the presenter starts with pk_rest_time.
     */
    override fun onAccecptPk(bean: SocketMsgBean?) {
        super.onAccecptPk(bean)
        if (bean?.msg?.type == 2) {
            toast("对方拒绝了PK")
        } else {
            toast("开始PK")
            isLunacher = bean?.msg?.launch_live_id == mLiveId.toInt()
            livePkPresenter.setAnchorStatus(false)
            // The opponent is the other side of the PK. When this room accepted, the launcher's
            // info is cached. When this room launched, the accepter's info is cached.
            if (!isLunacher) {
                CacheUtils.savePkOtherLiveRoomInfo(LivePkOteherLiveInfo(bean?.msg?.launch_user_info?.nickname
                        , bean?.msg?.launch_user_info?.avatar, bean?.msg?.launch_live_id.toString()
                        , bean?.msg?.launch_user_info?.id))
            } else {
                CacheUtils.savePkOtherLiveRoomInfo(LivePkOteherLiveInfo(bean?.msg?.accept_user_info?.nickname
                        , bean?.msg?.accept_user_info?.avatar, bean?.msg?.acceptLiveId.toString()
                        , bean?.msg?.accept_user_info?.id))

            }

            rl_root_player.setBackgroundResource(R.drawable.shape_live_pk_bottom_bg)
            changeTXCVV(false)

            pk_punish_time = bean?.msg?.pk_punish_time!!




            // Both scores start at 0. Only the remaining PK time comes from the message.
            livePkPresenter.onEnterRoomPkStart(0, 0, bean?.msg?.pk_rest_time!!, 0)


        }

    }

    /**
     * The anchor avatar saved in initData and passed to the punishment view.
     */
    private var anthorHead: String? = ""
    /**
     * Picks this room's coins and the opponent's from the launch/accept fields based on
     * isLunacher. A null field becomes 0. For example, as launcher with launch 300 and accept 120,
     * liveGift is 300 and anthorGift is 120.
     */
    override fun onPKLiveFinish(bean: SocketMsgBean?) {
        super.onPKLiveFinish(bean)
        var liveGift: Long = 0
        var anthorGift: Long = 0

        if (isLunacher) {
            anthorGift = if (TextUtils.isEmpty(bean?.msg?.accept_get_coin?.toString())) 0 else bean?.msg?.accept_get_coin?.toLong()!!
            liveGift = if (TextUtils.isEmpty(bean?.msg?.launch_get_coin?.toString())) 0 else bean?.msg?.launch_get_coin?.toLong()!!
        } else {
            anthorGift = if (TextUtils.isEmpty(bean?.msg?.launch_get_coin?.toString())) 0 else bean?.msg?.launch_get_coin?.toLong()!!
            liveGift = if (TextUtils.isEmpty(bean?.msg?.accept_get_coin?.toString())) 0 else bean?.msg?.accept_get_coin?.toLong()!!
        }


        // This room's coins go first, matching what onPkGiftMsg passes first to
        // onEnterRoomPkStart.
        livePkPresenter.inPunishment(liveGift, anthorGift, pk_punish_time, bean?.msg?.live_pk_id, mLiveUid, anthorHead)

    }

    /**
     * 收到回复了连麦
     */
    override fun onReplyLianMai(bean: SocketMsgBean?) {
        if (bean?.msg?.type == 2) {
            toast("主播拒绝了您的连麦请求")
        } else {

            toast("主播接受了您的连麦请求，开始连麦")

            mLiveRoom?.startPlayAccelerateURL(bean?.msg?.b_live_quick_url?.rtmp)

            mLiveRoom?.startLocalPreview(true, video_player1)
            //  连麦成功通知服务器
            mLiveRoom?.joinAnchor(bean?.msg?.viewer_t_live_url, object : IMLVBLiveRoomListener.JoinAnchorCallback {
                override fun onError(errCode: Int, errInfo: String?) {
                    stopLinkMic()
                    Log.d("joinAnchor", "onError: $errInfo")
                }

                override fun onSuccess() {
                    Log.d("joinAnchor", "onSuccess")
                    //                     通知服务器 连麦成功
                    mViewModel.viewerJoinLianMaiSuccess(LiveId, bean?.msg?.user_info?.user_id ?: 0)
                }
            })
        }
    }

    /**
     * 用户加入连麦成功
     */
    override fun onViewerJoinLianMaiSuccess(bean: SocketMsgBean?) {
        // Any viewer's join shows that viewer's remote picture in video_player1. isLianMai becomes
        // true only when the joined user is this user.
        if (mUserId == bean?.msg?.user_info?.user_id.toString()) isLianMai = true

        val anchor = AnchorInfo(bean?.msg?.user_info?.user_id.toString(), bean?.msg?.user_info?.nickname, bean?.msg?.user_info?.avatar, bean?.msg?.b_live_quick_url?.rtmp)

        mLiveRoom?.startRemoteView(anchor, video_player1, null)

    }

    private var isLianMai = false
    /**
     * Clears the flag and stops the link for every exit message, whoever exits.
     */
    override fun onExitLianMai(bean: SocketMsgBean?) {
        if (isLianMai) {
            isLianMai = false
        }
        stopLinkMic()
    }


    @Synchronized
    private fun stopLinkMic() {
        mLiveRoom?.stopLocalPreview()
        mLiveRoom?.quitJoinAnchor(mUserId, playUrl)
    }

    /**
     * Passing true clears the last frame. If the user is still linked, the server is told to end
     * the link.
     */
    private fun stopPlay() {
        if (mLivePlayer != null) {
            mLivePlayer!!.stopPlay(true) // true 代表清除最后一帧画面
        }

        if (isLianMai) {
            mViewModel.exitLianMai(mLiveId, mUserId.toInt())
        }
    }

    /**
     * Clears the cached opponent before the views go back to the single-room layout.
     */
    override fun liveClosePK(bean: SocketMsgBean?) {
        super.liveClosePK(bean)
        CacheUtils.savePkOtherLiveRoomInfo(null)
        stopRemoteViewPK()
    }

    /**
     * Restores this room's own view, closes the PK pictures, and switches back to the full-screen
     * layout and plain background.
     */
    fun stopRemoteViewPK() {
        mLiveRoom?.changeOneself(true, 0, 0, null, play_tx_cloud_view)
        //清理连麦画面
        livePkPresenter.onLinkMicPkClose_()
        rl_root_player.setBackgroundColor(Color.parseColor("#ff263862"))
        changeTXCVV(true)
    }

    /**
     * Updates scores and the top-three givers on each side, so the blue row always shows this
     * room's givers. Each head is filled only when the list has enough entries (size > 0, > 1, >
     * 2), and tapping a head opens that giver's detail.
     */
    override fun onPkGiftMsg(bean: SocketMsgBean?) {
        super.onPkGiftMsg(bean)
        var anthorGift: Long = 0
        var liveGift: Long = 0
        if (isLunacher) {
            anthorGift = bean?.msg?.launch_get_coin?.toLong()!!
            liveGift = bean?.msg?.accept_get_coin?.toLong()!!
            var startCount = bean?.msg?.launch_user_gift?.size ?: 0
            if (startCount > 0) {
                head_blue_one.showCircleImage(bean?.msg?.launch_user_gift?.get(0)?.user?.avatar)
                head_blue_one.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.launch_user_gift?.get(0)?.user?.id!!, liveUid)

                }
            }
            startCount = bean?.msg?.launch_user_gift?.size ?: 0
            if (startCount > 1) {
                head_blue_two.showCircleImage(bean?.msg?.launch_user_gift?.get(1)?.user?.avatar)
                head_blue_two.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.launch_user_gift?.get(1)?.user?.id!!, liveUid)

                }

            }
            startCount = bean?.msg?.launch_user_gift?.size ?: 0
            if (startCount > 2) {
                head_blue_three.showCircleImage(bean?.msg?.launch_user_gift?.get(2)?.user?.avatar)
                head_blue_three.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.launch_user_gift?.get(2)?.user?.id!!, liveUid)

                }
            }
            var startCount2 = bean?.msg?.accept_user_gift?.size ?: 0
            if (startCount2 > 0) {
                head_red_one.showCircleImage(bean?.msg?.accept_user_gift?.get(0)?.user?.avatar)
                head_red_one.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.accept_user_gift?.get(0)?.user?.id!!, liveUid)

                }
            }
            startCount2 = bean?.msg?.accept_user_gift?.size ?: 0
            if (startCount2 > 1) {
                head_red_two.showCircleImage(bean?.msg?.accept_user_gift?.get(1)?.user?.avatar)
                head_red_two.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.accept_user_gift?.get(1)?.user?.id!!, liveUid)

                }
            }
            startCount2 = bean?.msg?.accept_user_gift?.size ?: 0
            if (startCount2 > 2) {
                head_red_three.showCircleImage(bean?.msg?.accept_user_gift?.get(2)?.user?.avatar)
                head_red_three.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.accept_user_gift?.get(2)?.user?.id!!, liveUid)

                }
            }


        } else {
            anthorGift = bean?.msg?.accept_get_coin?.toLong()!!
            liveGift = bean?.msg?.launch_get_coin?.toLong()!!
            var startCount = bean?.msg?.launch_user_gift?.size ?: 0
            if (startCount > 0) {
                head_red_one.showCircleImage(bean?.msg?.launch_user_gift?.get(0)?.user?.avatar)
                head_red_one.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.launch_user_gift?.get(0)?.user?.id!!, liveUid)

                }

            }
            startCount = bean?.msg?.launch_user_gift?.size ?: 0
            if (startCount > 1) {
                head_red_two.showCircleImage(bean?.msg?.launch_user_gift?.get(1)?.user?.avatar)
                head_red_two.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.launch_user_gift?.get(1)?.user?.id!!, liveUid)

                }
            }
            startCount = bean?.msg?.launch_user_gift?.size ?: 0
            if (startCount > 2) {
                head_red_three.showCircleImage(bean?.msg?.launch_user_gift?.get(2)?.user?.avatar)
                head_red_three.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.launch_user_gift?.get(2)?.user?.id!!, liveUid)

                }
            }
            var startCount2 = bean?.msg?.accept_user_gift?.size ?: 0
            if (startCount2 > 0) {
                head_blue_one.showCircleImage(bean?.msg?.accept_user_gift?.get(0)?.user?.avatar)
                head_blue_one.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.accept_user_gift?.get(0)?.user?.id!!, liveUid)

                }
            }
            startCount2 = bean?.msg?.accept_user_gift?.size ?: 0
            if (startCount2 > 1) {
                head_blue_two.showCircleImage(bean?.msg?.accept_user_gift?.get(1)?.user?.avatar)
                head_blue_two.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.accept_user_gift?.get(1)?.user?.id!!, liveUid)

                }
            }
            startCount2 = bean?.msg?.accept_user_gift?.size ?: 0
            if (startCount2 > 2) {
                head_blue_three.showCircleImage(bean?.msg?.accept_user_gift?.get(2)?.user?.avatar)
                head_blue_three.setOnClickListener {

                    showUserDetailDialog(bean?.msg?.accept_user_gift?.get(2)?.user?.id!!, liveUid)

                }
            }

        }

        // The first argument is this room's coins: launch_get_coin when this room launched,
        // accept_get_coin otherwise.
        livePkPresenter.onEnterRoomPkStart(anthorGift, liveGift)
    }

    /**
     * Each gift refreshes the wish list and replaces the total with the message's get_coin.
     */
    override fun onGiftMsg(bean: SocketMsgBean?) {
        super.onGiftMsg(bean)
        mViewModel.getWishList(mLiveUid)
        votes.text = bean?.msg?.get_coin.toString()
    }


    /**
     * Marks this user as a guard when the ids match. The new total goes into guardNum as well as
     * the label, so the guard list dialog gets the updated count.
     */
    override fun addGuardMsg(bean: SocketMsgBean?) {
        super.addGuardMsg(bean)
        if (mUserId.toInt() == bean?.msg?.user_info?.user_id) {
            isGuard = "1"
        }
        guardNum = bean?.msg?.watch_info?.total_watch_num.toString()
        guard_num.text = "守护" + bean?.msg?.watch_info?.total_watch_num + "人"

    }

    fun showInputMsgDialog(name: String = "") {
        val windowManager: WindowManager = windowManager
        val display: Display = windowManager.getDefaultDisplay()
        val lp: WindowManager.LayoutParams = mInputTextMsgDialog.window!!.attributes
        lp.width = display.width
        mInputTextMsgDialog.window?.attributes = lp
        mInputTextMsgDialog.setCancelable(true)
        if (name.isNotEmpty()) {
            mInputTextMsgDialog.setAtName(name)
        }
        mInputTextMsgDialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        mInputTextMsgDialog.show()
    }


    /**
     * The guard count is parsed from guardNum, so it reflects the latest addGuardMsg.
     */
    fun openGuardListWindow() {
        //显示当前守护成员列表
        val newDialog = LiveMyGuardDialogFragment()
        val bundle = Bundle()
        bundle.putString("liveUid", mLiveUid)
        bundle.putInt("guardNum", guardNum.toInt())
        bundle.putString("isGuard", isGuard)
        newDialog.arguments = bundle
        newDialog.show(supportFragmentManager, "LiveGuardDialogFragment")
    }

    /**
     * Not called from the shown code. It opens the guard purchase dialog with the anchor uid and
     * room id.
     */
    fun openBuyGuardWindow() {
        //点击旁显示 购买守护
        val newDialog = LiveGuardBuyDialogFragment()
        val bundle = Bundle()
        bundle.putString("liveUid", mLiveUid)
        bundle.putString("mLiveId", mLiveId)
        newDialog.arguments = bundle
        newDialog.show(supportFragmentManager, "LiveGuardBuyDialogFragment")
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Every result goes through parseState with a success handler and, for most of them, an error
     * handler. The enterRoomInfo success is what calls initData.
     */
    override fun createObserver() {
        mViewModel.enterRoomSuccConfig.observe(this) {
            parseState(it, { //网络请求成功
                it?.let(JoinLiveRoomObserver(this))
            })

        }


        mViewModel.liveOnlineUserData.observe(this) {
            parseState(it, { //网络请求成功
                setOnlineListData(it!!)

            }, ToastAudienceListError())
        }
        mViewModel.snedMsgData.observe(this) {
            parseState(it, { //网络请求成功
            }, ToastMessageHandler)
        }

        mViewModel.leaveLiveData.observe(this) {
            parseState(it, { _ ->
            })
        }

        mViewModel.shareData.observe(this) {
            parseState(
                    it, { it ->
                startShare(it!!)

            }, ToastShareError())
        }

        mViewModel.liveWishDataRank.observe(this) {
            parseState(it, { bean ->
                bean?.let(ShowFirstThreeCallback(this))
            }, ToastFirstThreeError())
        }
        mViewModel.LiveWishData.observe(this) {
            parseState(it, { head ->
                head?.let(WishListHandler(this))
            }, {
            })
        }
        mViewModel.followResult.observe(this) {
            tv_fllow.visibility = View.GONE
        }
        // Room entry from any initView branch that reaches enterRoomInfo continues here.
        mViewModel.enterRoomInfo.observe(this) {
            parseState(it, {
                initData(it)
            }, ErrorMessageHandler(this))
        }
        mShopViewModel.goodsLiveBeans.observe(this) {
            parseState(it, { bean ->
                showLiveGoodsList(bean)
            }, ToastGoodsError())
        }

        mViewModel.checkLiveTicketBeans.observe(this) {
            parseState(it, { bean ->
                CheckLiveTicketCallback(this)(bean!!)
            }, ToastTicketError())
        }

        mViewModel.applyLianMaiResult.observe(this) {
            // A null success payload is passed on as Unit.
            parseState(it, { ToastApplyPending()(it ?: Unit) }, ToastApplyError())
        }
    }

    /**
     * Builds a web share from the server's link, thumbnail, title and description, and offers
     * three share targets.
     */
    internal fun startShare(it: LiveShareInfoBean) {
        //分享直播间
        val shareAction = ShareAction(this)
        val web = UMWeb(it.link)
        web.setThumb(UMImage(this, it.image))  //缩略图
        web.setTitle(it.title)//标题
        web.setDescription(it.content)//描述
        shareAction.withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .open()
    }

    /**
     * Switches to another room by reusing this activity's intent with a new LiveId. The liveType
     * extra stays the same as in the original launch. It leaves the current room, finishes and
     * restarts with both transitions turned off.
     */
    fun reloadKipLiveRoom(info: LivePkOteherLiveInfo) {
        //重置
        clearPkRank()
        mViewModel.leaveLiveRoom(LiveId)
        val manager: Intent = intent
        //自定义启动动画
        overridePendingTransition(0, 0)
        manager.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0)
        manager.putExtra("LiveId", info.liveId)
        info.liveId?.loge("直播间id")
        startActivity(manager)
    }

    /**
     * The dialog's only button leaves the room on the server and then closes the screen.
     */
    override fun closeLive(bean: SocketMsgBean?) {
        super.closeLive(bean)
        showMessageDialog("提示", "主播已结束直播", "确定", "", {
            mViewModel.leaveLiveRoom(LiveId)
            finish()
        })
    }

    // 主播被超管踢走
    override fun onpatrolCloseLive(bean: SocketMsgBean?) {
        // Handled the same way as a normal close.
        super.onpatrolCloseLive(bean)
        closeLive(bean)
    }

    /**
     * A kicked viewer sees a notice. Confirming it leaves the room and closes the screen.
     */
    override fun onRemoveUser(bean: SocketMsgBean?) {
        super.onRemoveUser(bean)
        showMessageDialog("提示", "您已被踢出直播间", "确定", "", {
            mViewModel.leaveLiveRoom(LiveId)
            finish()
        })
    }

    /**
     * Updates the viewer count for everyone entering. When the entering user is this user, it also
     * stores their info, guard flag and level, and shows the super-manager button only when
     * is_patrol is 1. The online list is refreshed before the base handler runs.
     */
    override fun onEnterLive(bean: SocketMsgBean?) {
        tv_watch_num.text = bean?.msg?.online_viewer
        if (bean?.msg?.user_info?.user_id.toString() == mUserId) {
            userInfo = bean?.msg?.user_info
            isGuard = bean?.msg?.user_info?.is_watch.toString()
            mLevel = bean?.msg?.user_info?.level.toString()
            if (bean?.msg?.user_info?.is_patrol == 1) {
                btn_manager.visibility = View.VISIBLE
            } else {
                btn_manager.visibility = View.GONE
            }
        }
        mViewModel.getLiveOnlineUser(mLiveId)
        super.onEnterLive(bean)
    }

    /**
     * Refreshes the viewer count and online list before the base handler runs.
     */
    override fun onExitLive(bean: SocketMsgBean?) {
        tv_watch_num.text = bean?.msg?.online_viewer
        mViewModel.getLiveOnlineUser(mLiveId)
        super.onExitLive(bean)
    }

    /**
     * Playback stops and a link-mic exit is sent before the PK presenter is released. Then the
     * cached room ids and opponent are cleared, so other screens do not see a stale room.
     */
    override fun onDestroy() {
        stopPlay()
        livePkPresenter.release()
        CacheUtils.clearLiveIdAndLiveUid()
        CacheUtils.savePkOtherLiveRoomInfo(null)
        super.onDestroy()
    }

    /**
     * Only shows a toast here. Reconnect handling is left to the base class.
     */
    override fun onNetworkStateChanged(netState: NetState) {
        if (netState.isSuccess) {
//            网络重连
            toast("开始重连,请稍后")
        } else {
            toast("网络状态不佳,请检查网络")
        }
        super.onNetworkStateChanged(netState)
    }

    /**
     * Back goes through the same confirm-and-leave dialog as the close button instead of finishing
     * directly.
     */
    override fun onBackPressed() {
        btn_close.performClick()
    }

    /**
     * Shows the goods list in a full-width bottom dialog, with an empty view when there are no
     * items. A tap opens the shop page only when cached user info exists. For example, a link_url
     * of item?id=5 becomes item?id=5&token=<token>&live_id=<LiveId>.
     */
    internal fun showLiveGoodsList(goodsLiveBean: GoodsLiveBean) {
        val dialog = Dialog(this, R.style.BottomDialog2)
//      填充对话框的布局
        val view: View = LayoutInflater.from(this).inflate(R.layout.layout_live_goods_list, null)
//      将布局设置给Dialog
        dialog.setContentView(view)
//      获取对话框所在的窗体
        val dialogWindow: Window? = dialog.window
        if (dialogWindow != null) {
            //解决对话框不能占满全屏问题
            dialogWindow.setLayout(dialogWindow.context.resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
//          设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM)
            // 底部弹出动画
            dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        dialog.show()
        view.findViewById<ImageView>(R.id.goods_dialog_cancel).setOnClickListener{

           dialog.dismiss()
        }
        mLiveGoodsListAdapter = LiveGoodsListAdapter()
        mLiveGoodsListAdapter?.setType(2)
        view.findViewById<RecyclerView>(R.id.rlGoodsList).init(LinearLayoutManager(this), mLiveGoodsListAdapter!!)
        val listData = goodsLiveBean.data
        mLiveGoodsListAdapter?.setList(listData)
        if (listData.isEmpty()) {
            mLiveGoodsListAdapter?.setEmptyView(R.layout.layout_empty)
        }
        mLiveGoodsListAdapter?.setNbOnItemClickListener { _, _, position ->

            val goodsData = mLiveGoodsListAdapter!!.data[position] as GoodsLiveBean.Data
            val userInfo = CacheUtils.getUserInfo()
            if (userInfo != null) {
                val url = goodsData.link_url + "&token=${userInfo.token}" + "&live_id=$LiveId"
                ShopActivity.actionStart(this, url, 2)
            }


        }
    }

    /**
     * Only the "explain" model is handled. explain "1" shows the product card with cover and
     * title, and any other value hides it. Other models change nothing.
     */
    override fun onLiveGoods(bean: SocketMsgBean?) {
        super.onLiveGoods(bean)
        if (bean == null) {
            return
        }
        val goodsInfo = bean.msg.goods_info
        when (goodsInfo?.model) {
            //            讲解商品 (1为显示 0为隐藏)
            "explain" -> {
                if (goodsInfo?.explain == "1") {
                    cvExplainShop.visibility = View.VISIBLE
                    //     封面
                    ivShopCover.showNormalImage(goodsInfo?.cover)
                    //     标题
                    tvShopTitle.text = goodsInfo?.name
                    ivShopClose.setOnClickListener {
                        cvExplainShop.visibility = View.GONE
                    }
                    // Builds the same token and room query string as the goods list before opening
                    // the shop page.
                    cvExplainShop.setOnClickListener {
                        val userInfo = CacheUtils.getUserInfo()
                        if (userInfo != null) {
                            val url = goodsInfo?.link_url + "&token=${userInfo.token}" + "&live_id=$LiveId"
                            ShopActivity.actionStart(this, url, 2)
                        }
                    }


                } else {
                    cvExplainShop.visibility = View.GONE
                }

            }
        }
    }
}
