/*
 * Base activity for live-room screens that turns WebSocket events into on-screen effects: chat
 * list entries, goods list edits, gift and entrance animations, danmaku, big-gift prompts and
 * anchor level-ups. Subclasses must wire their views in first with initLoadNormalMsg,
 * initOnlineList, initMountMsg, initGifMsg, initPromptView and initAnchorLevelImg. Any event that
 * arrives before its target is set is dropped or shows nothing. Each handler builds a
 * LiveMsgBeanInfo and routes it through addNormalMsg, which keeps the chat list short and scrolled
 * to the newest entry. isManager is tracked from socket events about the current user and passed
 * into the user dialog, and onDestroy releases every presenter that was created.
 */
package com.elvobex.im.live

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.GoodsLiveBean
import com.elvobex.im.ext.loge
import com.elvobex.im.live.adapter.LiveMsgRvAdapter
import com.elvobex.im.live.adapter.LiveOnlineUserRvAdapter
import com.elvobex.im.live.anima.LiveGiftAnimPresenter
import com.elvobex.im.live.bean.LiveEnterRoomBean
import com.elvobex.im.live.bean.LiveLevelUpBean
import com.elvobex.im.live.bean.LiveMsgBeanInfo
import com.elvobex.im.live.bean.LivePromptBean
import com.elvobex.im.live.bean.LiveReceiveGiftBean
import com.elvobex.im.live.bean.LiveReceiveGiftBeanItem
import com.elvobex.im.live.bean.LiveRoomUserInfo
import com.elvobex.im.live.bean.OnLineUserInfo
import com.elvobex.im.live.danmaku.DanmuBean
import com.elvobex.im.live.danmaku.LiveDanmuPresenter
import com.elvobex.im.live.function.LiveEnterRoomAnimPresenter
import com.elvobex.im.live.function.LiveLevelPromptPresenter
import com.elvobex.im.live.function.LivePromptPresenter
import com.elvobex.im.live.function.LiveUserDialogNewFragment
import com.elvobex.im.live.function.ManagerDialogFragment
import com.elvobex.im.live.websocket.WebSocketEvent
import com.elvobex.im.live.websocket.bean.SocketMsgBean
import com.elvobex.im.ui.adapter.LiveGoodsListAdapter
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.LiveIconUtil
import com.elvobex.im.utils.SvgaUtils
import com.elvobex.im.viewmodel.BaseViewModel
import com.opensource.svgaplayer.SVGAImageView
import java.util.Collections
import pl.droidsonroids.gif.GifImageView
import unnamed.init
import unnamed.showNormalImage

abstract class BaseWebSocketActivity<VM : BaseViewModel> : BaseActivity<VM>(), WebSocketEvent {

    /**
     * Cap for the chat list. addNormalMsg removes the oldest entry only when the count is already
     * above 10 and then appends, so the list settles at 11 entries: at 11 it drops to 10 and goes
     * back to 11.
     */
    private val MAX_ITEM = 10
    private var mLivePromptPresenter: LivePromptPresenter? = null
    var LiveId = ""
    var liveUid = ""
    private var onlineclerView: RecyclerView? = null
    protected var mLiveGoodsListAdapter: LiveGoodsListAdapter? = null
    private var mIvAnchorLevel: ImageView? = null
    /**
     * Read once when the activity is constructed. Socket user ids are compared against it to
     * decide whether a manager change applies to the current user.
     */
    private val mUserId = CacheUtils.userInfo?.user_id
    /**
     * Starts at 0 and is overwritten from onSetManager and onEnterLive when the event's user
     * matches mUserId. showUserDetailDialog passes on whatever value it holds at call time.
     */
    private var isManager = 0
    override fun initListener() {
        super.initListener()
        // Tapping a chat entry opens the profile dialog of its sender, with liveUid as the pusher
        // id. Entries without userinfo do nothing when tapped.
        msgAdapter.setOnItemClickListener { adapter, view, i ->
            val it = adapter.data[i] as LiveMsgBeanInfo
            if (it.userinfo != null) {
                showUserDetailDialog(it.userinfo?.user_id.toString(), liveUid)
                it.userinfo?.user_id.toString().loge()
            }

        }
        // Long-press only acts inside the player or anchor subclass. It opens the input dialog
        // seeded with the sender's nickname and then calls that subclass's send method. Returning
        // true consumes the gesture so the click listener does not also fire.
        msgAdapter.setOnItemLongClickListener { adapter, view, i ->
            val it = adapter.data[i] as LiveMsgBeanInfo
            if (it.userinfo != null) {
                if (this is LivePlayerClientActivity) {
                    this.showInputMsgDialog(it.userinfo?.nickname.toString())
                    this.onSendMsg()
                } else if (this is LiveAnchorClientActivity) {
                    this.showInputMsgDialog(it.userinfo?.nickname.toString())
                    this.sendMsg()

                }
            }
            true

        }
    }

    private var mLiveGiftAnimPresenter: LiveGiftAnimPresenter? = null
    private var mLiveEnterRoomAnimPresenter: LiveEnterRoomAnimPresenter? = null

    private val msgAdapter: LiveMsgRvAdapter by lazy { LiveMsgRvAdapter() }
    private val mOnlineUserAdapter: LiveOnlineUserRvAdapter by lazy { LiveOnlineUserRvAdapter() }

    protected var mLiveDanmuPresenter: LiveDanmuPresenter? = null

    /**
     * lateinit because it is only known after initLoadNormalMsg. addNormalMsg checks isInitialized
     * and silently discards messages that arrive earlier.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * admin用户设置
     */
    override fun onSetManager(bean: SocketMsgBean?) {
        // Only an event about the current user changes isManager. The chat line itself is added
        // for every user.
        if (bean?.msg?.user_info?.user_id== mUserId){
            isManager= bean?.msg?.user_info?.is_manager !!
        }
        // type 1 gives the "set as manager" text. Any other type, including null, gives the
        // "removed" text.
        val liveMsgInfoBean = LiveMsgBeanInfo(
            if (bean?.msg?.type == 1) "您被设置为管理员" else "您被取消管理员",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.TMCMD_MANAGER
        )
        addNormalMsg(liveMsgInfoBean)
    }

    /**
     * 移除房间
     */
    override fun onRemoveUser(bean: SocketMsgBean?) {
        val liveMsgInfoBean = LiveMsgBeanInfo(
            "您被踢出直播间",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.TMCMD_MANAGER
        )
        addNormalMsg(liveMsgInfoBean)
    }

    /**
     * 巡管房间
     */
    override fun onPatrolBanLive(bean: SocketMsgBean?) {
        val liveMsgInfoBean = LiveMsgBeanInfo(
            "巡管关闭了直播间",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.TMCMD_MANAGER
        )
        addNormalMsg(liveMsgInfoBean)
    }

    /**
     * 禁言用户
     */
    override fun onUserBanSpeech(bean: SocketMsgBean?) {
        // Same rule as the manager message: type 1 means muted, and anything else means unmuted.
        val liveMsgInfoBean = LiveMsgBeanInfo(
            if (bean?.msg?.type == 1) "您被巡管禁言" else "您被巡管取消禁言",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.TMCMD_MANAGER
        )
        addNormalMsg(liveMsgInfoBean)
    }

    /**
     * 直播间商品操作
     */
    override fun onLiveGoods(bean: SocketMsgBean?) {
        // Goods events are ignored until a subclass assigns mLiveGoodsListAdapter.
        mLiveGoodsListAdapter ?: return
        val goodsInfo = (bean?.msg?.goods_info)
            Log.d("livegoodsInfo", "onLiveGoods: $goodsInfo")
            val data = mLiveGoodsListAdapter!!.data
            // The adapter's own data list is edited in place by model, then pushed back with
            // setList. An unknown model leaves the list unchanged but still re-sets it.
            when (goodsInfo!!.model) {
                "explain" -> {
                    // Every item's explain flag is cleared first, so at most one item ends up
                    // marked. Example: ids [5,7,9] with an incoming id 9 and explain 1 gives index
                    // 2. Item 9 is marked "1" and swapped with position 0, giving [9,7,5]. This is
                    // a swap, not a move, so item 5 lands where 9 was.
                    var index = 0
                    var picked = false
                    for (i in data.indices) {
                        data[i].explain = "0"
                        // If several items match, the last one wins, because index is overwritten
                        // on each match. An incoming explain other than 1 just clears every flag.
                        if (data[i].id.toInt() == goodsInfo.id.toInt() && goodsInfo.explain.toInt() == 1) {
                            index = i
                            picked = true
                        }
                    }
                    if (picked) {
                        data[index].explain = "1"
                        Collections.swap(data, index, 0)
                    }
                }

                "add" -> data.add(
                    0,
                    GoodsLiveBean.Data(
                        goodsInfo.cover,
                        goodsInfo.id,
                        goodsInfo.link_url,
                        goodsInfo.name,
                        goodsInfo.price,
                        goodsInfo.stock,
                        goodsInfo.explain
                    )
                )

                "del" -> for (i in data.indices) {
                    // Only the first match is removed. The break matters because the index range
                    // was fixed before the removal, and continuing would step past the end of the
                    // shortened list.
                    if (data[i].id.toInt() == goodsInfo.id.toInt()) {
                        data.removeAt(i)
                        break
                    }
                }

                "edit" -> for (i in data.indices) {
                    // There is no break here, so every item with a matching id is replaced by a
                    // fresh Data built from the event.
                    if (data[i].id.toInt() == goodsInfo.id.toInt()) {
                        data[i] = GoodsLiveBean.Data(
                            goodsInfo.cover,
                            goodsInfo.id,
                            goodsInfo.link_url,
                            goodsInfo.name,
                            goodsInfo.price,
                            goodsInfo.stock,
                            goodsInfo.explain
                        )
                    }
                }
            }
            // The edited list is handed back so the adapter redraws all of it.
            mLiveGoodsListAdapter?.setList(data)
    }


    /**
     * 入场消息
     */
    override fun onEnterLive(bean: SocketMsgBean?) {
        val liveMsgInfoBean = LiveMsgBeanInfo(
            ":加入直播",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.IMCMD_ENTER_LIVE
        )
        // Same current-user check as onSetManager. An entering user's manager flag updates
        // isManager before the chat line is added.
        if (bean?.msg?.user_info?.user_id == mUserId){
            isManager= bean?.msg?.user_info?.is_manager !!
        }
        addNormalMsg(liveMsgInfoBean)
        // The entrance animation plays only for users with is_watch equal to 1 or with a mount
        // gif. Everyone else gets just the chat line.
        if (liveMsgInfoBean.userinfo?.is_watch == 1 || liveMsgInfoBean.mount?.mount_gif != null) {
            val enterRoomBean = LiveEnterRoomBean(
                bean?.msg?.user_info?.nickname,
                bean?.msg?.user_info?.avatar,
                true,
                bean?.msg?.user_info?.level.toString(),
                bean?.msg?.user_info?.is_manager.toString(),
                bean?.msg?.mount?.mount_gif
            )
            // The presenter is created on the first animated entrance, attached to the window's
            // content view, and then reused.
            if (mLiveEnterRoomAnimPresenter == null) {
                mLiveEnterRoomAnimPresenter =
                    LiveEnterRoomAnimPresenter(this, this.window.decorView.findViewById(android.R.id.content))
            }
            enterRoomBean.let { mLiveEnterRoomAnimPresenter?.enterRoom(it) }
        }
    }
    /**
     * 关注消息
     */
    override fun onFollowLive(bean: SocketMsgBean?) {
        val liveMsgInfoBean = LiveMsgBeanInfo(
            ":关注主播",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.IMCMD_PRAISE
        )
        addNormalMsg(liveMsgInfoBean)
    }

    /**
     * 离开直播
     */
    override fun onExitLive(bean: SocketMsgBean?) {
        val liveMsgInfoBean = LiveMsgBeanInfo(
            ":退出直播间",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.IMCMD_EXIT_LIVE
        )
        addNormalMsg(liveMsgInfoBean)
    }

    /**
     * 关闭直播间
     */
    override fun closeLive(bean: SocketMsgBean?) {

    }

    /**
     * 礼物消息
     */
    override fun onGiftMsg(bean: SocketMsgBean?) {
        val liveMsgInfoBean = LiveMsgBeanInfo(
            ":送了${bean?.msg?.gift_info?.number}个${bean?.msg?.gift_info?.name}",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.IMCMD_GIFT
        )
        addNormalMsg(liveMsgInfoBean)
        // Styles 2 and 3 play the effect through the SVGA player from initMountMsg. Every other
        // style first resets the entrance animation view and then goes through the gif presenter.
        if (bean?.msg?.gift_info?.style == 2 || bean?.msg?.gift_info?.style == 3) {
            palyMonutSvga(bean.msg?.gift_info?.effect_img!!)
        } else {
            mLiveEnterRoomAnimPresenter?.resetAnimView()
            palyGifGift(bean)
        }
    }

    /**
     * pk送礼物消息
     */
    override fun onPkGiftMsg(bean: SocketMsgBean?) {

    }


    /**
     * 大礼物的消息
     */
    override fun onBigGiftMsg(bean: SocketMsgBean?) {
        val LivePromptBean = LivePromptBean(
            bean?.msg?.user_info?.nickname,
            bean?.msg?.live_user_info?.nickname,
            bean?.msg?.gift_info?.name,
            bean?.msg?.gift_info?.icon_img,
            bean?.msg?.live_id?.toString()
        )
        // Guards against showing a prompt after the activity is finishing or destroyed. It also
        // shows nothing if initPromptView never created the presenter.
        if (!this.isDestroyed && !isFinishing) {
            mLivePromptPresenter?.showDanmu(LivePromptBean)
        }
    }

    /**
     *  聊天消息
     */
    override fun onTxtMsg(bean: SocketMsgBean?) {
        val liveMsgInfoBean = LiveMsgBeanInfo(
            ":${bean?.msg?.content}",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.IMCMD_PAILN_TEXT
        )
        addNormalMsg(liveMsgInfoBean)
        // Every text message goes to the chat list. Only those flagged is_barrage equal to 1 also
        // fly as danmaku, and only once a subclass sets mLiveDanmuPresenter.
        if (bean?.msg?.is_barrage == 1) {
            if (mLiveDanmuPresenter != null) {
                val userinfo = bean.msg?.user_info
                mLiveDanmuPresenter?.showDanmu(
                    DanmuBean(
                        userinfo?.user_id.toString(),
                        userinfo?.nickname,
                        userinfo?.avatar,
                        bean.msg?.content
                    )
                )
            }
        }
    }
    /**
     * 守护消息
     */
    override fun addGuardMsg(bean: SocketMsgBean?) {
        val liveMsgInfoBean = LiveMsgBeanInfo(
            ":守护主播",
            bean?.msg?.user_info,
            bean?.msg?.mount,
            LiveMsgStatus.IMCMD_GUARDIAN
        )
        addNormalMsg(liveMsgInfoBean)
    }

    /**
     * 点赞消息
     */
    override fun likeMsg(bean: SocketMsgBean?) {
        val liveMsgInfoBean = LiveMsgBeanInfo(
            ":点赞", bean?.msg?.user_info, bean?.msg?.mount, LiveMsgStatus.IMCMD_PRAISE
        )
        addNormalMsg(liveMsgInfoBean)
    }

    /**
     * The view is kept so setOnlineListData can tell whether the list was wired. It is then
     * initialised with a horizontal layout and the online-user adapter.
     */
    fun initOnlineList(recyclerView: RecyclerView) {
        onlineclerView = recyclerView
        init(recyclerView, LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), mOnlineUserAdapter)
    }

    fun setOnlineListData(bean: OnLineUserInfo) {

        // Online-user data is ignored until initOnlineList has been called.
        if (onlineclerView == null) return

        mOnlineUserAdapter.setList(bean.home_viewer)
        // The click listener is reassigned on each data update. It reads the id from the adapter's
        // current data at the tapped position.
        mOnlineUserAdapter.setOnItemClickListener { adapter, v, position ->
            showUserDetailDialog(
                mOnlineUserAdapter.data[position].id.toString(),
                liveUid
            )
            mOnlineUserAdapter.data[position].id.toString().loge()
        }
    }

    /**
     * Builds a fresh dialog on each call. The arguments carry the tapped user, the current user,
     * the pusher id, LiveId and the isManager value as of this moment.
     */
    fun showUserDetailDialog(userId: String, mPusherId: String) {
        val fd = LiveUserDialogNewFragment()
        val args = Bundle()
        args.putString("user_id", userId)
        args.putString("meUserId", CacheUtils.userInfo?.user_id.toString())
        args.putString("liveUid", mPusherId)
        args.putString("liveID", LiveId)
        args.putInt("isManager", isManager)
        fd.arguments = args
        fd.show(this.supportFragmentManager, "LiveUserDialogNewFragment")
    }
    /**
     * Open so subclasses can replace it. The ban and manager flags from LiveRoomUserInfo are
     * passed as strings.
     */
    open fun manager(response: LiveRoomUserInfo) {
        val fd = ManagerDialogFragment()
        val args = Bundle()
        args.putString("user_id", response.user_id.toString())
        args.putString("meUserId", CacheUtils.userInfo?.user_id.toString())
        args.putString("liveUid", liveUid)
        args.putString("mLiveId", LiveId)
        args.putString("is_banspeech", response.is_game_banspeech.toString())
        args.putString("is_only_banspeech", response.is_forever_banspeech.toString())
        args.putString("is_manager", response.is_manager.toString())
        fd.arguments = args
        fd.show(this.supportFragmentManager, "ManagerDialogFragment")
    }
    /**
     * The recyclerView is always recorded. The adapter and layout are attached only if none is
     * present, so a repeated call does not replace an existing list.
     */
    fun initLoadNormalMsg(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (recyclerView.adapter == null) {
            init(recyclerView, LinearLayoutManager(this), msgAdapter)
        }
    }

    private lateinit var svgaPlayer: SvgaUtils
    /** 礼物动画容器*/
    fun initMountMsg(svgaPlayer: SvgaUtils) {
        this.svgaPlayer = svgaPlayer
    }

    /**
     * This is a no-op until initMountMsg supplies the player, and also for an empty effect path.
     */
    fun palyMonutSvga(gift: String) {
        if (!::svgaPlayer.isInitialized)
            return
       if(gift.isNotEmpty())
        svgaPlayer.startAnimator(gift)

    }

    /**
     * The container id depends on the concrete subclass. Any other subclass leaves
     * mLivePromptPresenter null, so big-gift prompts stay hidden.
     */
    fun initPromptView() {
       if(this is LiveAnchorClientActivity) {
           mLivePromptPresenter = LivePromptPresenter(this, this.findViewById<FrameLayout>(R.id.promptView))

       }else if(this is LivePlayerClientActivity){
           mLivePromptPresenter = LivePromptPresenter(this, this.findViewById<FrameLayout>(R.id.promptView_player))
       }
    }

    private var mGifImageView: GifImageView? = null
    private var mSVGAImageView: SVGAImageView? = null
    private var mView: ViewGroup? = null
    /**
     * 礼物动画容器
     */
    fun initGifMsg(view: ViewGroup, giftImageView: GifImageView, svgaImageView: SVGAImageView) {
        mGifImageView = giftImageView
        mSVGAImageView = svgaImageView
        mView = view
    }

    /**
     * The presenter is built once from the views given to initGifMsg. If that was never called, it
     * receives null views.
     */
    private fun palyGifGift(bean: SocketMsgBean?) {
        Log.d("SocketMsgBean12", "palyGifGift: ${bean}")
        if (mLiveGiftAnimPresenter == null) {
            mLiveGiftAnimPresenter = LiveGiftAnimPresenter(this, mView, mGifImageView)
        }
        // The socket's gift_info is copied into the item shape the presenter expects. style is
        // fixed at 1 and votes at "0" whatever the event says.
        val mGiftBean = LiveReceiveGiftBeanItem()
        mGiftBean.giftId = bean?.msg?.gift_info?.gift_uni_code
        mGiftBean.giftName = bean?.msg?.gift_info?.name
        mGiftBean.giftIcon = bean?.msg?.gift_info?.icon_img
        mGiftBean.gifUrl = bean?.msg?.gift_info?.effect_img
        mGiftBean.style = 1
        mGiftBean.giftCount = bean?.msg?.gift_info?.number!!
        mGiftBean.votes = "0"

        val mBean = LiveReceiveGiftBean()
        mBean.liveReceiveGiftBeanItem = mGiftBean
        mBean.gifPath = ""
        mBean.avatar = bean?.msg?.user_info?.avatar
        mBean.uid = bean?.msg?.user_info?.user_id.toString()
        mBean.userNiceName = bean?.msg?.user_info?.nickname
        mBean.liveReceiveGiftBeanItem
        mLiveGiftAnimPresenter?.showGiftAnim(mBean)
        mBean.avatar?.loge("礼物")
    }

    /**
     * Messages are dropped until initLoadNormalMsg has set the list view.
     */
    fun addNormalMsg(liveMsgBeanInfo: LiveMsgBeanInfo) {
        if (!::recyclerView.isInitialized) {
            return
        }
        if (this.msgAdapter.itemCount > MAX_ITEM) {
            this.msgAdapter.removeAt(0)
        }
        this.msgAdapter.addData(liveMsgBeanInfo)
        // A new smooth scroller targets the last position after each append, so the newest message
        // stays in view.
        val smoothScroller: RecyclerView.SmoothScroller = LinearSmoothScroller(this)
        smoothScroller.targetPosition = this.msgAdapter.itemCount - 1
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Each presenter is released only if it was created. The entrance animation view is reset
     * before its presenter is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLiveDanmuPresenter?.release()
        mLiveDanmuPresenter?.reset()

        mLivePromptPresenter?.release()
        mLivePromptPresenter?.reset()

        mLiveLevelPromptPresenter?.release()
        mLiveLevelPromptPresenter?.reset()

        mLiveGiftAnimPresenter?.release()
        mLiveEnterRoomAnimPresenter?.resetAnimView()
        mLiveEnterRoomAnimPresenter?.release()
    }

    /**
     * 主播PK房间开启
     */
    override fun onRequestRoomPK(bean: SocketMsgBean?) {

    }

    /**
     * 主播PK接受pk
     */
    override fun onAccecptPk(bean: SocketMsgBean?) {

    }

    override fun onReplyLianMai(bean: SocketMsgBean?) {

    }

    override fun liveClosePK(bean: SocketMsgBean?) {

    }

    /**
     *  离开连麦
     */
    override fun onExitLianMai(bean: SocketMsgBean?) {

    }

    override fun onPKLiveFinish(bean: SocketMsgBean?) {

    }

    /**
     * 主播升级
     */
    protected var mLiveLevelPromptPresenter: LiveLevelPromptPresenter? = null
    /**
     * The level badge changes only for this room, where live_id matches LiveId. live_level is
     * one-based: "3" picks index 2 of the anchor level icons.
     */
    override fun onAnchorLevelUp(bean: SocketMsgBean?) {
        val anchorLevel = bean?.msg?.live_level
        if (!anchorLevel.isNullOrEmpty() && LiveId == bean?.msg?.live_id.toString()){
            val anchorImg = LiveIconUtil.getAnchorLevel()[anchorLevel.toInt()-1]
            mIvAnchorLevel?.showNormalImage(anchorImg)
        }
        // The level-up notice is shown only when is_danmu is "1" and the notice text is non-empty.
        // It also needs a subclass to have set mLiveLevelPromptPresenter.
        val isDanmu = bean?.msg?.is_danmu
        val msg = bean?.msg?.notice
        if (!isDanmu.isNullOrEmpty()){

            if (!msg.isNullOrEmpty()){
                if (isDanmu == "1") {
                    val LiveLevelUpBean = LiveLevelUpBean(
                            msg
                    )
                    mLiveLevelPromptPresenter?.showDanmu(LiveLevelUpBean)
                }
            }
        }

    }
    /**
     * Target for onAnchorLevelUp. Until it is set, level changes update no image.
     */
    protected fun initAnchorLevelImg(ivAnchorLevel: ImageView) {
        mIvAnchorLevel = ivAnchorLevel

    }


    /**
     * 接受连麦消息
     */
    override fun onApplyLaiMai(bean: SocketMsgBean?) {

    }
    /**
     *  允许连麦
     */

    override fun onViewerJoinLianMaiSuccess(bean: SocketMsgBean?) {

    }
    /**
     *  踢出房间
     */
    override fun onKickoutPeople(bean: SocketMsgBean?) {
    }
}
