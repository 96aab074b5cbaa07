/*
 * Shows one post ("dynamic") with its author, media, like and comment counts, and a paged,
 * threaded comment list, and lets the user like the post, follow its author and post comments or
 * replies. initView reads the post id from the launch Intent and asks EducationViewModel for page
 * 1; createObserver passes each LiveData result through parseState to handler objects, and
 * dynamicDetailsInfo fills the header from a loaded post. Taps on comments, replies, the input box
 * and the emoji panel share mutable state: parentId picks whether the next send is a top-level
 * comment (0) or a reply to that id. Paging state lives in mPage, which refresh resets and
 * load-more advances.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.CourseCommentDetailsBean
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.emoji.EmojiView
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.CourseCommentAdapter
import com.elvobex.im.ui.adapter.CourseSecondCommentAdapter
import com.elvobex.im.ui.adapter.DynamicNineGridAdapter
import com.elvobex.im.ui.widget.ShowPlayDrawableImageview
import com.elvobex.im.ui.widget.ninegridimageview.MyNineGridImageView
import com.elvobex.im.utils.EditTextUtils
import com.elvobex.im.utils.SimpleCommonUtils
import com.elvobex.im.viewmodel.EducationViewModel
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder

import unnamed.init
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class EducationCommentDetailsActivity : BaseActivity<EducationViewModel>(),
    View.OnClickListener {

    companion object{
        const val DYNAMIC_ID = "dynamic_id"

        /**
         * Puts the post id under DYNAMIC_ID; initView reads it back with -1 as the default when
         * the extra is missing.
         */
        fun actionStart(context: Context, dynamicId: Int) {
            val intent =
                Intent(context, EducationCommentDetailsActivity::class.java)
            intent.putExtra(DYNAMIC_ID, dynamicId)
            context.startActivity(intent)
        }
    }

    /**
     * Post id for every request this screen makes; stays -1 until initView reads the Intent.
     */
    private var mDynamicId = -1
    private var mVideoUrl: String = ""
    /**
     * Like state from the server's is_like; any non-zero value is treated as liked by both the
     * icon choice and the like toggle.
     */
    var mLikeState : Int = -1
    var mLikeNum: Int = 0
    var mCommentNum: Int = 0
    /**
     * Author id, set in initUserInfo and used by the avatar click, the follow-state request and
     * the follow menu.
     */
    private var mDynamicUserId: Int = -1
    /**
     * Target of the next send: 0 sends a top-level comment, any other value is the id of the
     * comment or reply being answered.
     */
    var parentId: Int = 0

    var mIsDynamicLoad = false
    val mCourseCommentAdapter: CourseCommentAdapter by lazy(EducationCommentDetailsActivityMCourseCommentAdapterClosure2)
    var mPage = 1
    /**
     * Adapter positions of the last tapped comment and reply; -1 until a tap happens.
     */
    var mFirstPosition = -1
    var mSecondPosition = -1

    override fun layoutId(): Int = R.layout.activity_education_comment_details

    override fun initView(savedInstanceState: Bundle?) {
        title = "动态详情"
        mDynamicId = intent.getIntExtra(DYNAMIC_ID, -1)

        findViewById<EmojiView>(R.id.emoji).adapter =
            SimpleCommonUtils.getCommonAdapter(
                this,
                SimpleCommonUtils.getCommonEmoticonClickListener(findViewById(R.id.etContent))
            )
        // Turns off the list's own nested scrolling; initRecycler sets the same flag again.
        findViewById<RecyclerView>(R.id.rvCommentDetails).isNestedScrollingEnabled = false
        initRecycler()
        mPage = 1
        // Loads page 1 of the post and its comments; the result arrives through the
        // courseCommentDetailsBeans observer.
        mViewModel.getCourseCommentDetails(mDynamicId, mPage)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ShowPlayDrawableImageview>(R.id.spiVideo).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLike).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivFeature).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSend).setOnClickListener(this)
        findViewById<EditText>(R.id.etContent).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivFace).setOnClickListener(this)
        findViewById<RadiusImageView>(R.id.autorImg).setOnClickListener(this)

        // Tapping a top-level comment toggles reply mode: with the keyboard open it closes it,
        // restores the default hint and clears parentId; with it closed it opens the keyboard and
        // targets this comment's id. The emoji panel is hidden either way so it does not sit
        // beside the keyboard.
        mCourseCommentAdapter.setNbOnItemClickListener { adapter, view, position ->
            findViewById<EmojiView>(R.id.emoji).visibility = View.GONE
            mFirstPosition = position
            val discuss = mCourseCommentAdapter.getItem(position)
            findViewById<EditText>(R.id.etContent).hint = "回复 @${discuss.discuss_user?.user_nickname}:"
            if (KeyboardUtils.isSoftInputVisible(this)){
                EditTextUtils.hideSoftInputFromWindow(this, findViewById<EditText>(R.id.etContent))
                findViewById<EditText>(R.id.etContent).hint = "你想说的话..."
                parentId = 0
            } else {
                EditTextUtils.showSoftInputFromWindow(this, findViewById<EditText>(R.id.etContent))
                parentId = discuss.id
            }
        }

        mCourseCommentAdapter.setOnSecondItemClickListener(
            object : CourseCommentAdapter.OnSecondItemClickListener{
                override fun onClick(
                    secondAdapter: CourseSecondCommentAdapter,
                    secondView: View,
                    firstPosition: Int,
                    secondPosition: Int,
                ) {
                    findViewById<EmojiView>(R.id.emoji).visibility = View.GONE
                    mFirstPosition = firstPosition
                    mSecondPosition = secondPosition
                    // The reply list may be null, in which case the hint shows a null name and
                    // parentId falls back to 0, so a send becomes a top-level comment.
                    val reply = mCourseCommentAdapter.getItem(mFirstPosition).reply?.get(secondPosition)
                    findViewById<EditText>(R.id.etContent).hint = "回复 @${reply?.discuss_user?.user_nickname}:"
                    if (KeyboardUtils.isSoftInputVisible(this@EducationCommentDetailsActivity)){
                        EditTextUtils.hideSoftInputFromWindow(this@EducationCommentDetailsActivity, findViewById<EditText>(R.id.etContent))
                        findViewById<EditText>(R.id.etContent).hint = "你想说的话..."
                        parentId = 0
                    } else {
                        EditTextUtils.showSoftInputFromWindow(this@EducationCommentDetailsActivity, findViewById<EditText>(R.id.etContent))
                        parentId = reply?.id ?: 0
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
        // Every LiveData below goes through parseState with a pair of handler objects; the
        // handlers that take `this` can act on this activity.
        mViewModel.courseCommentDetailsBeans.observe(this) {
            parseState(
                it,
                EducationCommentDetailsActivityCreateObserverClosure1x1(this),
                EducationCommentDetailsActivityCreateObserverClosure1x2(this)
            )
        }

        mViewModel.giveCourseCommentLikeResult.observe(this) {
            parseState(
                it,
                EducationCommentDetailsActivityCreateObserverClosure2x1(this),
                EducationCommentDetailsActivityCreateObserverClosure2x2
            )
        }

        mViewModel.followResultBeans.observe(this) {
            parseState(
                it,
                EducationCommentDetailsActivityCreateObserverClosure3x1(this),
                EducationCommentDetailsActivityCreateObserverClosure3x2
            )
        }

        mViewModel.followResult.observe(this) {
            parseState(
                it,
                EducationCommentDetailsActivityCreateObserverClosure4x1,
                EducationCommentDetailsActivityCreateObserverClosure4x2
            )
        }

        mViewModel.sendCourseCommentResult.observe(this) {
            parseState(
                it,
                EducationCommentDetailsActivityCreateObserverClosure5x1(this),
                EducationCommentDetailsActivityCreateObserverClosure5x2
            )
        }
    }

    /**
     * 动态信息
     */
    fun dynamicDetailsInfo(dynamic: CourseCommentDetailsBean.Dynamic) {
        // 发表时间 内容
        findViewById<TextView>(R.id.tvTime).text = dynamic.release_time
        findViewById<TextView>(R.id.tvContent).text = dynamic.content
        // 浏览数
        findViewById<TextView>(R.id.tvShow).text = dynamic.look_num.toString()
        // 评论数
        mCommentNum = dynamic.discuss_num
        // Example: discuss_num 12 gives the header text with (12) and the count label 12.
        findViewById<TextView>(R.id.tvCommentNum).text = "全部评论（$mCommentNum）"
        findViewById<TextView>(R.id.tvComment).text = mCommentNum.toString()
        // 点赞数
        mLikeNum = dynamic.like_num
        findViewById<TextView>(R.id.tvLike).text = mLikeNum.toString()
        mLikeState = dynamic.is_like
        // Chooses the filled or outline like icon; mLikeState is also what the tvLike click reads
        // to decide between cancel and insert.
        if (mLikeState != 0) {
            findViewById<TextView>(R.id.tvLike).let { setLeftIcon(it, R.drawable.ic_like_select) }
        } else {
            findViewById<TextView>(R.id.tvLike).let { setLeftIcon(it, R.drawable.ic_like) }
        }

        val nineImg: MyNineGridImageView<ImageViewInfo> = findViewById(R.id.nivPictures)
        // Type 1 shows an image grid, type 2 a video cover, type 3 neither; any other type leaves
        // both views as they were.
        if (dynamic.type == 1) {
            nineImg.visibility = View.VISIBLE
            findViewById<ShowPlayDrawableImageview>(R.id.spiVideo).visibility = View.GONE
            nineImg.adapter = DynamicNineGridAdapter()
            // 转为list<ImageViewInfo>作为Adapter的参数
            val imgArray = dynamic.image.split(",").toList()

            val infoList = arrayListOf<ImageViewInfo>()

            if (imgArray.isNotEmpty()) {
                for (it in imgArray) {
                    infoList.add(ImageViewInfo(it))
                }
            }
            nineImg.setImagesData(infoList)
            // Before opening the preview, each thumbnail's screen bounds are copied into the list
            // so the preview can start from where the images sit.
            nineImg.setItemImageClickListener { view, index, imageInfo ->
                computeBoundsBackward(nineImg, imageInfo)
                PreviewBuilder
                    .from(this)
                    .setImgs(imageInfo)
                    .setCurrentIndex(index)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start()
            }
        } else if (dynamic.type == 2) {
            nineImg.visibility = View.GONE
            findViewById<ShowPlayDrawableImageview>(R.id.spiVideo).visibility = View.VISIBLE
            // For videos the image field holds the video URL, which the spiVideo click later
            // passes to VideoPlayingActivity.
            mVideoUrl = dynamic.image
            if (dynamic.cover.isNotEmpty()) {
                // A server cover is preferred; without one, a frame is pulled from the video on a
                // background thread.
                findViewById<ShowPlayDrawableImageview>(R.id.spiVideo).showNormalImage(dynamic.cover)
            } else {
                getVideoThumbnail(
                    mVideoUrl,
                    findViewById<ShowPlayDrawableImageview>(R.id.spiVideo)
                )
            }
        } else if (dynamic.type == 3) {
            findViewById<MyNineGridImageView<ImageViewInfo>>(R.id.nivPictures).visibility =
                View.GONE
            findViewById<ShowPlayDrawableImageview>(R.id.spiVideo).visibility = View.GONE
        }
        initUserInfo(dynamic.user)
    }

    // 记录每张图片的可视区域，供预览动画使用
    private fun computeBoundsBackward(nglContent: MyNineGridImageView<ImageViewInfo>, list: List<ImageViewInfo>) {
        val childCount = nglContent.childCount
        if (childCount > 0){
            for (i in 0 until childCount) {
                // 得到ImageView
                val imageView = nglContent.getChildAt(i) as ImageView
                val bounds = Rect()
                // 获取图片的可视区域
                imageView.getGlobalVisibleRect(bounds)
                // 放进ImageInfo
                list[i].mBounds = bounds
                list[i].mUrl = list[i].url
            }
        }
    }

    /**
     * 取出视频的帧图片
     * 利用[MediaMetadataRetriever]取出视频的帧图片
     * @param videoPath
     */
    private fun getVideoThumbnail(videoPath: String, coverImage: ImageView): Bitmap? {
        var bitmap: Bitmap? = null
        // 创建一个视频媒体对象
        Thread {
            try {
                val retriever = MediaMetadataRetriever()
                // The headers map overload lets setDataSource take a network URL as well as a
                // local path.
                retriever.setDataSource(videoPath, LinkedHashMap())
                // 获得第一帧图片
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ThreadUtils.runOnUiThread {
                    coverImage.showNormalImage(bitmap)
                }
            } catch (e: Exception) {
            }
        }.start()
        return bitmap
    }

    /**
     * 用户信息
     */
    private fun initUserInfo(user: CourseCommentDetailsBean.Dynamic.User) {
        mDynamicUserId = user.id
        // The default avatar shows while loading and stays in place if no avatar can be loaded.
        Glide.with(this)
            .load(user.avatar)
            .placeholder(R.drawable.ic_default_avatar)
            .into(findViewById<RadiusImageView>(R.id.autorImg))
        findViewById<TextView>(R.id.tvNickName).text = user.user_nickname
    }

    /**
     * 设置Drawable的位置
     */
    fun setLeftIcon(textView: TextView, icon: Int) {
        val drawable = ContextCompat.getDrawable(
            this,
            icon
        )
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size; a missing resource gives null and clears the left icon.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(drawable, null, null, null)
    }

    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.autorImg -> {
                PersonalDetailsActivity.actionStart(this, mDynamicUserId)
            }
            // Focusing the input closes the emoji panel first so panel and keyboard do not stack.
            R.id.etContent -> {
                findViewById<EmojiView>(R.id.emoji).visibility = View.GONE
                EditTextUtils.showSoftInputFromWindow(this, findViewById<EditText>(R.id.etContent))
            }
            R.id.ivFace -> {
                if (findViewById<EmojiView>(R.id.emoji).visibility == View.GONE) {
                    // 延迟显示表情面板
                    ViewUtils.runOnUiThreadDelayed({
                        findViewById<EmojiView>(R.id.emoji).visibility = View.VISIBLE
                    }, 150)
                } else {
                    findViewById<EmojiView>(R.id.emoji).visibility = View.GONE
                }
            }
            R.id.tvSend -> {
                val content: String = findViewById<EditText>(R.id.etContent).text.toString()
                // Blank text is rejected locally, but whitespace-only text is not empty and is
                // sent.
                if (content.isEmpty()) {
                    toast("内容不能为空")
                } else {
                    // parentId decides which ViewModel overload is used; it is set by the comment
                    // and reply tap handlers and cleared when the keyboard is closed there.
                    if (parentId == 0){
                        mViewModel.sendCourseComment(mDynamicId, content)
                    } else {
                        mViewModel.sendCourseComment(mDynamicId, content, parentId)
                    }
                }
            }
            R.id.tvLike -> {
                // The local state flips before the request is sent, so rapid taps alternate
                // between cancel and insert without waiting for a reply; the count and icon are
                // not changed here.
                if (mLikeState != 0){
                    mLikeState = 0
                    mViewModel.giveCourseCommentLike(mDynamicId, 1,"cancel")
                } else {
                    mLikeState = 1
                    mViewModel.giveCourseCommentLike(mDynamicId, 1,"insert")
                }
            }
            R.id.spiVideo -> {
                VideoPlayingActivity.actionStart(this, mVideoUrl)
            }
            R.id.ivFeature -> {
                // Only asks for the author's follow state; this click does not open the menu.
                mViewModel.isFollow(mDynamicUserId)
            }
        }
    }


    /**
     * 显示特征点击菜单
     */
    fun showFeatureMenu(followState: Int) {
        val popupMenu: PopupMenu = PopupMenu(this, findViewById<ImageView>(R.id.ivFeature))
        popupMenu.menuInflater.inflate(R.menu.menu_feature, popupMenu.menu)
        val followMenu: MenuItem = popupMenu.menu.findItem(R.id.follow)
        if (followState == 0) {
            followMenu.title = "关注"
        } else {
            followMenu.title = "取消关注"
        }
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.follow -> {
                    // 关注或取消关注状态  0未关注
                    if (followState == 0) {
                        mViewModel.follow(mDynamicUserId, "insert")
                    } else {
                        mViewModel.follow(mDynamicUserId, "cancel")
                    }
                }
                R.id.inform -> {
                    // The report item only shows a toast and sends no request.
                    toast("举报成功")
                }
            }
            // Returning true marks the click as handled for every item.
            return@setOnMenuItemClickListener true
        }
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rvCommentDetails).init(
            LinearLayoutManager(this),
            mCourseCommentAdapter
        )
        findViewById<RecyclerView>(R.id.rvCommentDetails).isNestedScrollingEnabled = false
        // 下拉刷新
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            mPage = 1
            mViewModel.getCourseCommentDetails(mDynamicId, mPage)
        }
        // 上拉加载更多
        mCourseCommentAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getCourseCommentDetails(mDynamicId, mPage)
        }
        // Auto load-more fires the listener when the list nears its end, not only on an explicit
        // tap.
        mCourseCommentAdapter.loadMoreModule.isAutoLoadMore = true
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                // On finger lift, xui's helper checks the touch against the focused view; when it
                // reports true, the keyboard is closed and the input goes back to its default
                // hint.
                if (com.xuexiang.xui.utils.KeyboardUtils.isShouldHideKeyboard(currentFocus, ev)) {
                    // 隐藏键盘
                    EditTextUtils.hideSoftInputFromWindow(this, findViewById<EditText>(R.id.etContent))
                    findViewById<EditText>(R.id.etContent).hint = "你想说的话..."
                }
            }
            else -> {
            }
        }
        // Always passes the event on, so children still receive every touch.
        return super.dispatchTouchEvent(ev)
    }

}
