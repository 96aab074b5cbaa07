/*
 * Shows one dynamic post by the id passed in the launch intent, with its text, media, link, topic,
 * author and a paged list of comments that can be replied to. Requests go through MainViewModel,
 * and their results come back to the LiveData observers set up in createObserver, which refresh
 * the views and the like, comment and page state fields. Click handlers and adapter callbacks
 * change that state and start new requests, so each observer reads state that a handler set just
 * before. Reply targets are tracked in parentId and the two position fields until the next send or
 * page load.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.DynamicDetailsBean
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.live.LivePlayerClientActivity
import com.elvobex.im.ui.adapter.DynamicCommentAdapter
import com.elvobex.im.ui.adapter.DynamicNineGridAdapter
import com.elvobex.im.ui.adapter.DynamicSecondCommentAdapter
import com.elvobex.im.ui.widget.ninegridimageview.MyNineGridImageView
import com.elvobex.im.utils.EditTextUtils
import com.elvobex.im.utils.SimpleCommonUtils
import com.elvobex.im.viewmodel.MainViewModel
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder

import kotlinx.android.synthetic.main.activity_dynamic_details.*

import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class DynamicDetailsActivity : BaseActivity<MainViewModel>(),View.OnClickListener {

    /**
     * Post id read from the intent in initView; it stays -1 if the extra is missing, and every
     * details, like and comment request uses it.
     */
    private var mDynamicId:Int = -1
    /**
     * Like state of the current user: -1 before the first load, then the post's is_like value; any
     * nonzero value is treated as liked.
     */
    internal var mLikeState:Int = -1
    internal var mLikeNum:Int = 0
    private var mDynamicUserId:Int = -1
    internal var mCommentNum:Int = 0
    internal val mDynamicCommentAdapter by lazy { DynamicCommentAdapter() }
    /**
     * Current comment page; 1 means the list and header are replaced, and higher values append the
     * results.
     */
    internal var mPage = 1
    /**
     * Comment positions waiting for addChildData after the next appended page; -1 means nothing is
     * waiting.
     */
    internal var mFirstPosition = -1
    internal var mSecondPosition = -1
    /**
     * Id of the comment being replied to; 0 sends a top-level comment instead of a reply.
     */
    internal var parentId = 0

    internal var mIsDynamicLoad = false

    internal var mDynamic: DynamicDetailsBean.Dynamic? = null

    /**
     * Link target of the post; an empty value makes a link click do nothing.
     */
    private var mLinkAddress = ""

    private var mVideoUrl = ""

    override fun layoutId(): Int {
        return R.layout.activity_dynamic_details
    }

    /**
     * The first page of details is requested only after initRecycler has attached the adapter and
     * the load-more listener, so the observer always has a list to fill.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitle("动态详情")
        mDynamicId = intent.getIntExtra(DYNAMIC_ID,-1)
        emoji.setAdapter(SimpleCommonUtils.getCommonAdapter(this, SimpleCommonUtils.getCommonEmoticonClickListener(etContent)))
        rvCommentDetails.isNestedScrollingEnabled = false
        initRecycler()
        mPage = 1
        mViewModel.getDynamicDetails(mDynamicId,mPage)
    }
    override fun initListener() {
        super.initListener()
        spiVideo.setOnClickListener(this)
        tvLike.setOnClickListener(this)
        ivFeature.setOnClickListener(this)
        tvSend.setOnClickListener(this)
        etContent.setOnClickListener(this)
        ivFace.setOnClickListener(this)
        autorImg.setOnClickListener(this)
        llLink.setOnClickListener(this)
        // Tapping a first-level comment toggles reply mode: with the keyboard hidden it opens it
        // and targets that comment's id; with it shown it closes it, restores the default hint and
        // clears the target.
        mDynamicCommentAdapter.setNbOnItemClickListener { _, _, i ->
            emoji.visibility = View.GONE
            mFirstPosition = i
            val data = mDynamicCommentAdapter.getItem(i) as DynamicDetailsBean.Discuss.Data
            etContent.hint = "回复 @${data.discuss_user?.user_nickname}:"
            if (KeyboardUtils.isSoftInputVisible(this)) {
                EditTextUtils.hideSoftInputFromWindow(this, etContent)
                etContent.hint = "你想说的话..."
                parentId = 0
            } else {
                EditTextUtils.showSoftInputFromWindow(this,etContent)
                parentId = data.id
            }
        }
        // Same toggle for a nested reply, which is found as reply[secondPosition] of the comment
        // at firstPosition; a missing reply gives parentId 0, so the send becomes a top-level
        // comment.
        mDynamicCommentAdapter.setOnSecondItemClickListener(object :DynamicCommentAdapter.OnSecondItemClickListener{
            override fun onClick(
                secondAdapter: DynamicSecondCommentAdapter,
                secondView: View,
                firstPosition: Int,
                secondPosition: Int
            ) {
                emoji.visibility = View.GONE
                mFirstPosition = firstPosition
                mSecondPosition = secondPosition
                val data =
                    mDynamicCommentAdapter.getItem(mFirstPosition) as DynamicDetailsBean.Discuss.Data
                val reply = data.reply

                val secondData = reply?.get(secondPosition)
                etContent.hint = "回复 @${secondData?.discuss_user?.user_nickname}:"
                if (KeyboardUtils.isSoftInputVisible(this@DynamicDetailsActivity)) {
                    EditTextUtils.hideSoftInputFromWindow(this@DynamicDetailsActivity, etContent)
                    etContent.hint = "你想说的话..."
                    parentId = 0
                } else {
                    EditTextUtils.showSoftInputFromWindow(this@DynamicDetailsActivity,etContent)
                    parentId = secondData?.id ?: 0
                }
            }
        })
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
    override fun createObserver() {
        // Page 1 redraws the header through dynamicDetailsInfo and replaces the comment list; a
        // later page either ends load-more when empty or appends and then applies any reply
        // positions still waiting.
        mViewModel.dynamicDetailsBeans.observe(this){
            parseState(it, {
                swipeLayout.isRefreshing = false
                mDynamic = it.dynamic
                if (mPage == 1){
                    dynamicDetailsInfo(it.dynamic)
                    mDynamicCommentAdapter.setList(it.discuss.data)
                }else{
                    val data = it.discuss.data
                    if (data.isNullOrEmpty()){
                        mDynamicCommentAdapter.loadMoreModule.loadMoreEnd()
                    }else{
                        mDynamicCommentAdapter.addData(it.discuss.data)
                        if (mFirstPosition != -1){

                            mDynamicCommentAdapter.addChildData(mFirstPosition,mSecondPosition)
                            mFirstPosition = -1
                            mSecondPosition = -1
                        }
                        mDynamicCommentAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }, DynamicDetailsActivityCreateObserverClosure1x2(this))
        }
        // onClick has already flipped mLikeState before the request, so a state of 0 here means a
        // cancel just succeeded; e.g. like_num 5 and is_like 1, tap, state 0, "cancel" sent,
        // success shows 4 with the plain icon.
        mViewModel.giveLikeResult.observe(this){
            parseState(it, {
                if (mLikeState == 0){
                    toast("取消成功")
                    mLikeNum --
                    mLikeState = 0
                    tvLike.text = mLikeNum.toString()
                    setLeftIcon(tvLike,R.drawable.ic_like)
                }else{
                    toast("点赞成功")
                    mLikeNum ++
                    mLikeState = 1
                    tvLike.text = mLikeNum.toString()
                    setLeftIcon(tvLike,R.drawable.ic_like_select)
                }
            }, {
                toast(it)
            })
        }
        // The follow status comes back from isFollow and decides how the feature menu is labelled
        // and what its follow item sends.
        mViewModel.followResultBeans.observe(this){
            parseState(it, {
                showFeatureMenu(it.follow_status)
            }, {
                toast(it)
            })
        }
        mViewModel.followResult.observe(this){
            parseState(it, {
                toast("关注成功！")
            }, {
                toast(it)
            })
        }
        mViewModel.sendCommentResult.observe(this){
            parseState(it, {
                DynamicDetailsActivityCreateObserverClosure5x1(this)(it)
                etContent.hint = "你想说的话..."
            }, DynamicDetailsActivityCreateObserverClosure5x2)
        }
    }

    /**
     * Fills the header from one post and resets the comment count, like count and like state from
     * server values, so a refresh overwrites any local changes.
     */
    internal fun dynamicDetailsInfo(dynamic:DynamicDetailsBean.Dynamic){
        tvTime.text = dynamic.release_time
        tvContent.text = dynamic.content
        mCommentNum = dynamic.discuss_num
        tvCommentNum.text = "全部评论（$mCommentNum）"
        tvComment.text = mCommentNum.toString()
        mLikeNum = dynamic.like_num
        tvLike.text = mLikeNum.toString()
        mLikeState = dynamic.is_like
        if (mLikeState != 0){
            setLeftIcon(tvLike,R.drawable.ic_like_select)
        }else{
            setLeftIcon(tvLike,R.drawable.ic_like)
        }

        // The link row is shown only when link_title is non-empty, and mLinkAddress is set only in
        // that case.
        if (dynamic.link_title.isEmpty()) {
            llLink.visibility = View.GONE
        } else {
            llLink.visibility = View.VISIBLE
            tvLinkText.text = dynamic.link_title
            ivLinkImg.showNormalImage(dynamic.pic_url)
            mLinkAddress = dynamic.link_url
        }

        tvTop.visibility = if (dynamic.is_top == 1) View.VISIBLE else View.GONE
        ivHot.visibility = if (dynamic.is_hot == 1) View.VISIBLE else View.GONE
        ivHotTopic.visibility = if (dynamic.topic_is_hot == 1) View.VISIBLE else View.GONE
        if (dynamic.topic_title.isNullOrEmpty()) {
            llTopic.visibility = View.GONE
        } else {
            llTopic.visibility = View.VISIBLE
            tvTopic.text = dynamic.topic_title
        }

        if (dynamic.is_live == 1){
            ivLiveStatus.visibility = View.VISIBLE
            ivLiveStatus.showNormalImage(R.drawable.ic_live_status)
        }else{
            ivLiveStatus.visibility = View.GONE
        }

        val nineGridImageView = nivPictures as MyNineGridImageView<ImageViewInfo>

        // type 1 shows a grid of images from the comma-separated image field (e.g. "a.jpg,b.jpg"
        // gives two entries), type 2 treats image as a video URL, and type 3 hides both media
        // views; other types leave them as they were.
        if (dynamic.type == 1){
            nineGridImageView.visibility = View.VISIBLE
            spiVideo.visibility = View.GONE
            nineGridImageView.adapter = DynamicNineGridAdapter()
            val split = dynamic.image.split(",").toList()
            val imageInfo = mutableListOf<ImageViewInfo>()
            if (split.isNotEmpty()){
                for (s in split) {
                    imageInfo.add(ImageViewInfo(s))
                }
            }
            nineGridImageView.setImagesData(imageInfo)
            // Child bounds are copied into the list before the preview starts, so the preview gets
            // the on-screen position of each tapped image.
            nineGridImageView.setItemImageClickListener { _, position, list ->
                computeBoundsBackward(nineGridImageView,list)
                PreviewBuilder
                    .from(this)
                    .setImgs(list)
                    .setCurrentIndex(position)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start()
            }
        }else if (dynamic.type == 2){
            nineGridImageView.visibility = View.GONE
            spiVideo.visibility = View.VISIBLE
            mVideoUrl = dynamic.image
            // A cover URL takes priority; without one, a frame is taken from the video itself.
            if (dynamic.cover.isNotEmpty()){
                spiVideo.showNormalImage(dynamic.cover)
            }else{
                getVideoThumbnail(mVideoUrl,spiVideo)
            }
        }else if (dynamic.type == 3){
            nineGridImageView.visibility = View.GONE
            spiVideo.visibility = View.GONE
        }

        initUserInfo(dynamic.user)

    }

    /**
     * Pairs grid child i with list[i] and stores the child's visible screen rectangle and its URL
     * on that entry; it runs once per child, so the list must be at least as long as the child
     * count.
     */
    private fun computeBoundsBackward(
        nglContent: MyNineGridImageView<ImageViewInfo>,
        list: List<ImageViewInfo>
    ) {
        val childCount = nglContent.childCount
        if (childCount > 0){
            var i = 0
            while (true){
                val childAt = nglContent.getChildAt(i)
                val bounds = Rect()
                (childAt as ImageView).getGlobalVisibleRect(bounds)
                list[i].mBounds = bounds
                list[i].mUrl = list[i].url
                i++
                if (i >= childCount){
                    break
                }
            }
        }
    }

    /**
     * Reads the frame nearest time 0 on a new thread, because loading a remote source blocks, and
     * shows it on the UI thread; if setDataSource or frame extraction throws, the cover is left
     * unchanged.
     */
    private fun getVideoThumbnail(videoPath: String, coverImage: ImageView): Bitmap? {
        var bitmap: Bitmap? = null
        Thread(//获取第一帧图像的bitmap
            Runnable {
                val media = MediaMetadataRetriever()
                try {
                    media.setDataSource(videoPath, mutableMapOf())
                    bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                } catch (e: Exception) {
                    return@Runnable
                }
                ThreadUtils.runOnUiThread { coverImage.showNormalImage(bitmap) }
            }
        ).start()
        return bitmap
    }

    /**
     * Stores the author id, which the follow check and the follow and unfollow requests use later.
     */
    private fun initUserInfo(user: DynamicDetailsBean.Dynamic.User){
        mDynamicUserId = user.id
        Glide.with(this)
            .load(user.avatar)
            .placeholder(R.drawable.ic_default_avatar)
            .into(autorImg)
        tvNickName.text = user.user_nickname
    }

     /**
      * setCompoundDrawables draws a drawable at its own bounds, so they are set to the minimum
      * size first; a null drawable clears the left icon.
      */
     internal fun setLeftIcon(textView: TextView, icon:Int){
        val drawable = ContextCompat.getDrawable(this, icon)
        drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        textView.setCompoundDrawables(drawable,null,null,null)
    }

    override fun onClick(v: View) {
        when(v.id){
            // A live author opens the live player with the live room id and type; a missing type
            // or user id ends the click without navigating.
            R.id.autorImg ->if (mDynamic?.is_live == 1){
                LivePlayerClientActivity.startActivity(this,mDynamic?.live_info?.id.toString(),mDynamic?.live_info?.type ?: return)
            }else{
                PersonalDetailsActivity.actionStart(this, mDynamic?.user_id ?: return)
            }
            // The state is flipped before the request so the giveLikeResult observer can tell a
            // like from a cancel; it is not restored if the request fails.
            R.id.tvLike -> if (mLikeState != 0){
                mLikeState = 0
                mViewModel.giveLike(mDynamicId,1,"cancel")
            }else{
                mLikeState = 1
                mViewModel.giveLike(mDynamicId,1,"insert")
            }
            R.id.etContent ->{
                emoji.visibility = View.GONE
                EditTextUtils.showSoftInputFromWindow(this,etContent)
            }
            // The emoji panel is shown after a 150 ms delay, while hiding it is immediate.
            R.id.ivFace -> if (emoji.visibility == View.GONE){
                ViewUtils.runOnUiThreadDelayed({
                    emoji.visibility = View.VISIBLE
                },150)
            } else {
                emoji.visibility = View.GONE
            }
            R.id.ivFeature -> mViewModel.isFollow(mDynamicUserId)
            // An empty text is rejected with a toast; otherwise parentId picks between the
            // top-level overload and the reply overload.
            R.id.tvSend -> {
                val content = etContent.text.toString()
                if (content.isEmpty()){
                    toast("内容不能为空")
                }else{
                    if (parentId == 0){
                        mViewModel.sendComment(mDynamicId,content)
                    }else{
                        mViewModel.sendComment(mDynamicId,content,parentId)
                    }
                }
            }

            R.id.spiVideo ->  VideoPlayingActivity.actionStart(this,mVideoUrl)
            // The web page opens only when a link was loaded by dynamicDetailsInfo.
            R.id.llLink -> if (mLinkAddress.isNotEmpty()) CommonWebActivity.actionStart(this,mLinkAddress)
        }
    }

    /**
     * followState 0 labels the item as follow and sends "insert"; any other value labels it as
     * unfollow and sends "cancel"; the report item only shows a toast.
     */
    internal fun showFeatureMenu(followState: Int){
        val popupMenu = PopupMenu(this, ivFeature)
        popupMenu.menuInflater.inflate(R.menu.menu_feature, popupMenu.menu)
        val item = popupMenu.menu.findItem(R.id.follow)
        if (followState == 0) {
            item.title = "关注"
        } else {
            item.title = "取消关注"
        }
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.follow -> if (followState == 0) {
                    mViewModel.follow(mDynamicUserId,"insert")
                } else {
                    mViewModel.follow(mDynamicUserId,"cancel")
                }
                R.id.inform -> {
                    toast("举报成功")
                }
                else -> {}
            }
            true
        }
    }

    /**
     * Pull-to-refresh goes back to page 1, and auto load-more moves to the next page; both send
     * the same details request, and the observer uses mPage to tell them apart.
     */
    private fun initRecycler(){
        rvCommentDetails.init(LinearLayoutManager(this),mDynamicCommentAdapter)
        rvCommentDetails.isNestedScrollingEnabled = false
        swipeLayout.setOnRefreshListener{
            mPage = 1
            mViewModel.getDynamicDetails(mDynamicId,mPage)
        }
         mDynamicCommentAdapter.loadMoreModule.setOnLoadMoreListener {
             mPage++
             mViewModel.getDynamicDetails(mDynamicId,mPage)
         }
        mDynamicCommentAdapter.loadMoreModule.isAutoLoadMore = true
    }

    /**
     * On each finger lift, the xui helper decides from the focused view and the event whether the
     * keyboard should close; if so, it is hidden and the hint is reset, and the event is still
     * passed on normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (com.xuexiang.xui.utils.KeyboardUtils.isShouldHideKeyboard(currentFocus, ev)) {
                EditTextUtils.hideSoftInputFromWindow(this, etContent)
                etContent.hint = "你想说的话..."
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object{
        const val DYNAMIC_ID = "dynamic_id"

        /**
         * Puts the id under DYNAMIC_ID, which initView reads back with a default of -1.
         */
        fun actionStart(context: Context, dynamicId: Int){
            val intent = Intent(context, DynamicDetailsActivity::class.java)
            intent.putExtra(DYNAMIC_ID,dynamicId)
            context.startActivity(intent)
        }
    }
}
