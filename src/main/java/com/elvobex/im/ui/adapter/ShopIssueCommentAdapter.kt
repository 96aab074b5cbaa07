/*
 * Binds each order item to a review row with its cover, name and spec, a comment field, a rating
 * bar and a three-column grid of picked pictures or a video, with an add tile as the grid's
 * footer. All per-row input lives in mImageInfos, indexed by the row's position in the adapter
 * data, so text, rating, media type and media survive view recycling. Each bind rebuilds the grid
 * from that entry. Tapping the add tile asks for pictures or video the first time, requests
 * storage and camera permissions, then opens the picker, whose results are appended to the stored
 * list and pushed to the grid.
 */
package com.elvobex.im.ui.adapter

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.OrderCommentBean
import com.elvobex.im.data.ShopIssueCommentImgBean
import com.elvobex.im.ui.activity.VideoPlayingActivity
import com.elvobex.im.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder

import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showNormalImage
import unnamed.toast

class ShopIssueCommentAdapter : BaseQuickAdapter<OrderCommentBean.CartInfo, BaseViewHolder>
    (R.layout.item_shop_issue_comment) {

    /**
     * Public store of each row's comment, rating, media type and media list, grown by one entry
     * the first time a position is bound.
     */
    val mImageInfos = mutableListOf<ShopIssueCommentImgBean>()

    override fun convert(holder: BaseViewHolder, item: OrderCommentBean.CartInfo) {
        holder.getView<ImageView>(R.id.ivAvater).showNormalImage(item.cover)
        holder.setText(R.id.tvName, item.goods_name)
            .setText(R.id.tvSpec, item.suk)
        // The position comes from the item rather than the holder and is captured by every
        // listener below, so all of them write to the same stored entry.
        val position = getItemPosition(item)

        // A fresh grid adapter and footer are created on every bind, so the listeners set below
        // belong only to this binding.
        val mImageAdapter = NineImageAdapter()
        holder.getView<RecyclerView>(R.id.mRecyclerView).init(GridLayoutManager(context,3), mImageAdapter)
        val layoutImg = LayoutInflater.from(context).inflate(R.layout.layout_image,null)
        val ivImg = layoutImg.findViewById<ImageView>(R.id.ivImg)
        ivImg.showNormalImage(R.drawable.ic_pucture_add)
        mImageAdapter.addFooterView(layoutImg)
        mImageAdapter.footerViewAsFlow = true

        // Appends one empty entry with type 0 when the store has no slot for this position yet;
        // type 0 means no media kind chosen.
        if (mImageInfos.size <= position){
            val bean = ShopIssueCommentImgBean(0, mutableListOf())
            mImageInfos.add(bean)
        }
        val storedInfo = mImageInfos[position]
        if (storedInfo.imgs.isNotEmpty()) {
            mImageAdapter.setType(storedInfo.type)
            mImageAdapter.setList(storedInfo.imgs)
            // Hides the add tile once the limit is reached: nine for pictures (type 1) and one
            // otherwise. For example, type 2 with one video stored hides it.
            if (storedInfo.imgs.size >= (if (storedInfo.type == 1) 9 else 1)) {
                layoutImg.visibility = View.GONE
            }
        }
        // The watcher from an earlier binding is kept in the view's tag and removed first.
        // Otherwise a recycled EditText would keep writing into the previous row's entry, and the
        // setText below would copy this row's text there.
        val etComment = holder.getView<EditText>(R.id.etComment)
        (etComment.getTag(R.id.etComment) as? TextWatcher)?.let { etComment.removeTextChangedListener(it) }
        // The text is restored before the new watcher is attached, so restoring it does not fire
        // that watcher.
        etComment.setText(mImageInfos[position].comment)
        etComment.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    p2: Int,
                    p3: Int
                ) {
                }
                override fun onTextChanged(charSequence: CharSequence, start: Int, p2: Int, p3: Int) {
                    val comment = charSequence.toString()
                    mImageInfos[position].comment = comment
                }
                override fun afterTextChanged(p0: Editable?) {

                }
            }.also { etComment.setTag(R.id.etComment, it) }
        )
        // The rating is stored as a whole number, so 3.5 becomes 3.
        holder.getView<RatingBar>(R.id.ratingBar).onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { p0, p1, p2 ->
            mImageInfos[position].rating = p1.toInt()
        }

        // A local copy that the type sheet updates, so later clicks in this same binding use the
        // newly chosen type.
        var type = mImageInfos[position].type
        layoutImg.setOnClickListener {
            val imgs = mImageInfos[position].imgs
            // The type prompt appears only while no media is stored. After that, the tile reopens
            // the picker for the stored type.
            if (imgs.isEmpty()) {
                BottomSheet.BottomListSheetBuilder(context)
                    .setTitle("选择类型").addItem("图片").addItem("视频").setIsCenter(true)
                    .setOnSheetItemClickListener { dialog, itemView, poS, tag ->
                        type = poS + 1
                        // The first sheet item gives 1 (pictures) and the second gives 2 (video).
                        // The type is stored before permissions are asked, so it is kept even if
                        // they are refused.
                        mImageInfos[position].type = type
                        PermissionUtils.permission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        ).callback { isAllGranted, granted, deniedForever, denied ->
                            if (isAllGranted) {
                                // This is reached only when all three permissions are granted;
                                // otherwise a toast is shown instead.
                                if(type == 1){
                                    selectPicture(mImageInfos[position].imgs, layoutImg, mImageAdapter)
                                }else{
                                    selectVideo(mImageInfos[position].imgs, layoutImg, mImageAdapter)
                                }
                            } else {
                                toast("请同意相关权限")
                            }
                        }.request()

                        dialog!!.dismiss()
                    }.build().show()
            }else{

                if(type == 1){
                    selectPicture(mImageInfos[position].imgs, layoutImg, mImageAdapter)
                }else{
                    selectVideo(mImageInfos[position].imgs, layoutImg, mImageAdapter)
                }
            }

        }

        mImageAdapter.setNbOnItemChildClickListener { adapter, view, tPosition ->
            when (view.id) {
                // The entry is removed at the same index from the stored list and from the grid,
                // keeping them aligned. The tile returns below nine items, so removing the only
                // video (0 < 9) allows a new pick.
                R.id.ivClose -> {
                    //移除图片或视频
                    mImageInfos[position].imgs.removeAt(tPosition)
                    mImageAdapter.removeAt(tPosition)
                    if (mImageInfos[position].imgs.size < 9) {
                        layoutImg.visibility = View.VISIBLE
                    }
                }
            }
        }

        mImageAdapter.setNbOnItemClickListener { adapter, view, tPosition ->
            if (type == 1){
                startPreviewImg(tPosition, mImageInfos[position].imgs, mImageAdapter)
            }else{
                // Video rows hold a single entry, so index 0 is the one played.
                VideoPlayingActivity.actionStart(context, mImageInfos[position].imgs[0].mUrl)
            }
        }
    }

    /**
     * Records the on-screen bounds of every thumbnail, then opens the preview on the tapped index
     * with a numeric indicator.
     */
    fun startPreviewImg(
        position: Int,
        images: MutableList<ImageViewInfo>,
        adapter: NineImageAdapter
    ) {
        computeBoundsBackward(images, adapter)
        PreviewBuilder.from(context as Activity?)
            .setImgs(images)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(PreviewBuilder.IndicatorType.Number)
            .start()
    }

    private fun computeBoundsBackward(
        images: MutableList<ImageViewInfo>,
        adapter: NineImageAdapter
    ) {
        val childCount = images.size
        if (childCount > 0) {
            for (i in 0 until childCount) {
                // Assumes grid position i shows images[i] and gives that entry the thumbnail's
                // global visible rectangle.
                val itemView = adapter.getViewByPosition(i, R.id.ivImg) as ImageView
                val bounds = Rect()
                itemView.getGlobalVisibleRect(bounds)
                images[i].mBounds = bounds
            }
        }
    }

    /**
     * Opens a multi-select gallery with camera, preview and compression, capped at nine, and
     * appends the results to the row's stored list.
     */
    private fun selectPicture(
        images: MutableList<ImageViewInfo>,
        layoutImg: View?,
        mImageAdapter : NineImageAdapter
    ) {
        //图片选择
        PictureSelector.create(context as Activity?)
            .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .selectionMode(PictureConfig.MULTIPLE) //多选 or 单选 PictureConfig.SINGLE PictureConfig.MULTIPLE
            .isCamera(true) //是否显示拍照按钮
            .isPreviewImage(true) //是否可预览图片
            .imageEngine(GlideEngine.createGlideEngine()) //图片加载引擎
            .isCompress(true) //是否压缩
            .compressQuality(90) //图片压缩后输出质量
            .minimumCompressSize(500) //小于多大不压缩
            .maxSelectNum(9)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    //返回图片的集合
                    for (bean in result) {
                        // The cap also counts what is already stored. For example, with 7 stored
                        // and 5 picked, two are added, the third sees 9, shows the limit toast and
                        // stops, and the tile is then hidden.
                        if (images.size == 9) {
                            toast("最多只能选取9张图片")
                            break
                        }
                        // The compressed path is stored, since compression is switched on above.
                        val selectPath = bean.compressPath
                        images.add(ImageViewInfo(selectPath))
                    }
                    if (images.size == 9) {
                        layoutImg!!.visibility = View.GONE
                    }
                    // The grid is marked as pictures and refreshed with the whole stored list, not
                    // only the new picks.
                    mImageAdapter.setType(1)
                    mImageAdapter.setList(images);
                }
                override fun onCancel() {

                }
            })
    }

    /**
     * Single-choice video picker. result[0] is the one chosen video; its real path is stored and
     * the tile is hidden, since one video is the limit.
     */
    private fun selectVideo(
        images: MutableList<ImageViewInfo>,
        layoutImg: View?,
        mImageAdapter: NineImageAdapter
    ) {
        //视频选择
        PictureSelector.create(context as Activity?)
            .openGallery(PictureMimeType.ofVideo())//.ofAll()全部.ofImage()图片.ofVideo()视频.ofAudio()音频
            .selectionMode(PictureConfig.SINGLE)//多选 or 单选 PictureConfig.SINGLE
            .isCamera(true)//是否显示拍照按钮
            .isPreviewVideo(true)
            .imageEngine(GlideEngine.createGlideEngine())//图片加载引擎
            .maxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    //返回视频的集合
                    val bean = result[0]
                    val selectPath = bean.realPath
                    images.add(ImageViewInfo(selectPath))
                    if (images.size == 1) {
                        layoutImg!!.visibility = View.GONE
                    }
                    // The grid is marked as video (type 2), matching the type saved in the row's
                    // entry.
                    mImageAdapter.setType(2)
                    mImageAdapter.setList(images)
                }
                override fun onCancel() {

                }
            })
    }

}
