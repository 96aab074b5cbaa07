/*
 * Shows the after-sale details of one order. actionStart passes the order id in the Intent,
 * initView reads it and asks ShopViewModel for the details, and the observer in createObserver
 * fills the views when a successful result arrives. Refund evidence appears either as a nine-grid
 * of images when refund_file_type is 1, or otherwise as a single video cover whose first frame is
 * extracted on a worker thread. mVideoUrl is shared between the observer, which sets it only in
 * the video branch, and the spiVideo click listener that opens VideoPlayingActivity.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.DynamicNineGridAdapter
import com.elvobex.im.ui.adapter.ShopAfterDetailsOrderAdapter
import com.elvobex.im.ui.widget.ninegridimageview.MyNineGridImageView
import com.elvobex.im.viewmodel.ShopViewModel

import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder

import kotlinx.android.synthetic.main.activity_shop_after_sale_details.*

import unnamed.init
import unnamed.showNormalImage
import unnamed.toast

class ShopAfterSaleDetailsActivity : BaseActivity<ShopViewModel>() {



    companion object {
        private const val ORDER_ID = "order_id"

        fun actionStart(context: Context, orderId: Int) {
            val intent = Intent(context, ShopAfterSaleDetailsActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }

    lateinit var mNivPictures: MyNineGridImageView<ImageViewInfo>

    private var mOrderId = 0

    private val mShopAfterDetailsOrderAdapter: ShopAfterDetailsOrderAdapter by lazy { ShopAfterDetailsOrderAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        // Falls back to 0 when the extra is missing, and that id is still sent to
        // getAfterSaleDetails.
        mOrderId = intent.getIntExtra(ORDER_ID, 0)
        rvOrder.init(LinearLayoutManager(this),mShopAfterDetailsOrderAdapter)
        rvOrder.isNestedScrollingEnabled = false
        mNivPictures = findViewById(R.id.nivPictures)
        // Issued only after the order adapter and mNivPictures are set up, since the success
        // branch writes to both.
        mViewModel.getAfterSaleDetails(mOrderId)
    }

    override fun layoutId(): Int = R.layout.activity_shop_after_sale_details

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {
        mViewModel.afterSaleDetailsBeans.observe(this, Observer {
            parseState(it,{
                tvShopStatus.text = it.leixing.statusstr
                // When delivery_name is empty, tvExpress is left as the layout defines it.
                if (it.delivery_name.isNotEmpty())
                    tvExpress.text = "${it.delivery_name}:${it.delivery_id}"
                tvExplain.text = it.leixing.msg3
                tvOrderNo.text = it.order_no
                mShopAfterDetailsOrderAdapter.setList(it.cartInfo)
                tvExchangeReason.text = "${it.refund_data.refund_reason_wap}, ${it.refund_data.refund_other_reason}"
                tvGoodsStatus.text = it.leixing.statusstr
                tvApplyTime.text = it.refund_data.refund_reason_time

                val refundReasonImgs = it.refund_data.refund_reason_imgs
                if (refundReasonImgs.isNotEmpty()){
                    val refund_file_type = it.refund_data.refund_file_type
                    // A value of 1 means images; any other value is treated as a video, and only
                    // the first entry of refund_reason_imgs is used.
                    if (refund_file_type == 1) {
                        mNivPictures.visibility = View.VISIBLE
                        spiVideo.visibility = View.GONE
                        val imageInfo: MutableList<ImageViewInfo> = ArrayList()
                        for (url in refundReasonImgs) {
                            imageInfo.add(ImageViewInfo(url))
                        }
                        // Every successful emission sets a fresh adapter and data, so a repeated
                        // result replaces the grid rather than adding to it.
                        mNivPictures.setAdapter(DynamicNineGridAdapter())
                        mNivPictures.setImagesData(imageInfo)

                        // computeBoundsBackward must run before the preview starts, so each item
                        // carries the on-screen rectangle its zoom animation begins from.
                        mNivPictures.setItemImageClickListener { _, position, list ->
                            computeBoundsBackward(mNivPictures, list)
                            PreviewBuilder.from(this)
                                .setImgs(list)
                                .setCurrentIndex(position)
                                .setType(PreviewBuilder.IndicatorType.Number)
                                .start()
                        }
                    } else {
                        mNivPictures.visibility = View.GONE
                        spiVideo.visibility = View.VISIBLE
                        // Kept for the spiVideo click listener in initListener.
                        mVideoUrl = refundReasonImgs[0]
                        getVideoThumbnail(refundReasonImgs[0], spiVideo)
                    }
                }
            },{
                toast(it)
            })
        })
    }

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener { onBackPressed() }
        spiVideo.setOnClickListener {
            VideoPlayingActivity.actionStart(this,mVideoUrl)
        }
    }



    //重新计算当前的大小位置，供图片浏览页面中的放大动画使用
    private fun computeBoundsBackward(
        nglContent: MyNineGridImageView<ImageViewInfo>,
        imageList: MutableList<ImageViewInfo>
    ) {
        val childCount = nglContent.childCount
        // Child i is paired with list entry i by position, so the grid's children must be in the
        // same order as the image list.
        for (i in 0 until childCount) {
            val imageView = nglContent.getChildAt(i) as ImageView
            val bounds = Rect()
            // Global coordinates are used because the preview screen animates from the thumbnail's
            // position on the whole screen.
            imageView.getGlobalVisibleRect(bounds)
            imageList[i].mBounds = bounds
            imageList[i].mUrl = imageList[i].url
        }
    }

    var mVideoUrl = ""

     // 获取缩略图
    private fun getVideoThumbnail(
        videoPath: String,
        coverImage: ImageView
    ): Bitmap? {
        // The worker thread starts asynchronously, so the value returned below is read before any
        // frame has been retrieved. The cover reaches the view only through the UI-thread
        // callback.
        var bitmap: Bitmap? = null
        Thread(Runnable {
            try {
                val media = MediaMetadataRetriever()
                // An empty header map is passed with the URL-style data source.
                media.setDataSource(videoPath, LinkedHashMap())
                // Time 0 with OPTION_CLOSEST_SYNC picks the sync frame nearest the start of the
                // video.
                bitmap = media.getFrameAtTime(
                    0,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
                ThreadUtils.runOnUiThread { showNormalImage(coverImage,bitmap) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
        return bitmap
    }
}
