/*
 * Lets the user apply for after-sale service on one order. The order id comes from the launching
 * intent, and the after-sale data and an OSS key are requested from two ViewModels; their results
 * arrive through the observers registered in createObserver. The user picks exchange or return,
 * one reason tag for that choice, and attaches either up to nine images or one video. mImages is
 * the shared list behind the grid adapter, and mType decides which picker opens and what tapping
 * an item does. Submitting needs a chosen reason and then a confirmation dialog.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.AfterSaleReasonBean
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.OssKeyBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.FlowShopAfterTagAdapter
import com.elvobex.im.ui.adapter.NineImageAdapter
import com.elvobex.im.ui.adapter.ShopApplyAfterOrderAdapter
import com.elvobex.im.ui.widget.UploadDialog
import com.elvobex.im.utils.GlideEngine
import com.elvobex.im.viewmodel.AppConfigInfoViewModel
import com.elvobex.im.viewmodel.ShopViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import kotlinx.android.synthetic.main.activity_shop_apply_after_sale.*
import unnamed.init
import unnamed.setNbOnItemChildClickListener
import unnamed.setNbOnItemClickListener
import unnamed.showMessageDialog
import unnamed.showNormalImage
import unnamed.toast

/**
 * 描述:申请售后界面
 */
class ShopApplyAfterSaleActivity : BaseActivity<ShopViewModel>() {

    companion object {
        private const val ORDER_ID = "order_id"

        /**
         * Starts this screen for an order; initView reads the id back under the same ORDER_ID key,
         * and it falls back to 0 if the extra is absent.
         */
        fun actionStart(context: Context, orderId: Int) {
            val intent = Intent(context, ShopApplyAfterSaleActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }

    internal val mShopApplyAfterOrderAdapter: ShopApplyAfterOrderAdapter by lazy(
        ShopApplyAfterSaleActivityMShopApplyAfterOrderAdapterClosure2
    )
    /**
     * Renders mReasons as tags in ftlExchangeReason; the tag click listener keeps at most one of
     * them selected.
     */
    internal val mFlowShopAfterTagAdapter by lazy { FlowShopAfterTagAdapter(this) }

    //订单id
    var mOrderId = 0

    //售后类型 1图片 2视频
    var mType = 0

    //oss信息
    var ossKeyBean: OssKeyBean? = null

    //换货原因
    val mExchangeReasons = mutableListOf<String>()
    //退货原因
    val mSaleReturns = mutableListOf<String>()
    //当前选择的原因 退货或者换货 默认换货
    val mReasons = mutableListOf<AfterSaleReasonBean>()

    //当前选择原因 默认空
    var mReason = ""

    //当前退货类型 默认换货
    var mLeixing = 1

    //照片
    val mImages = mutableListOf<ImageViewInfo>()
    /**
     * Grid adapter fed from mImages; every add or remove must touch both mImages and this adapter
     * so that positions stay aligned.
     */
    private val mNineImageAdapter: NineImageAdapter by lazy(
        ShopApplyAfterSaleActivityMNineImageAdapterClosure2
    )

    /**
     * Separate AppConfigInfoViewModel that supplies the OSS key result observed in createObserver.
     */
    private val upheadViewModel: AppConfigInfoViewModel by ViewModelLazy(
        AppConfigInfoViewModel::class,
        ShopApplyAfterSaleActivitySpecialInlinedViewModelsDefaultClosure2(this),
        ShopApplyAfterSaleActivitySpecialInlinedViewModelsDefaultClosure(this)
    )
    internal val upDialog: UploadDialog by lazy {
        UploadDialog(this@ShopApplyAfterSaleActivity)
    }

    /**
     * 初始化 View
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)

        // A missing extra gives 0, and that value is still sent to getAfterSaleData.
        mOrderId = intent.getIntExtra(ORDER_ID, 0)
        rvOrder.init(LinearLayoutManager(this), mShopApplyAfterOrderAdapter)
        ftlExchangeReason.setAdapter(mFlowShopAfterTagAdapter)
        // Asks for the OSS key early; the answer reaches ossKeyInfo, observed in createObserver.
        upheadViewModel.getOssKey()

        val layoutManager = GridLayoutManager(this, 3)
        // The footer is the "add" cell. It is inflated with no parent because the adapter attaches
        // it.
        footView = LayoutInflater.from(this).inflate(R.layout.layout_image, null)
        footView.findViewById<ImageView>(R.id.ivImg).showNormalImage(R.drawable.ic_pucture_add)
        mNineImageAdapter.addFooterView(footView)
        // With this flag the footer takes a grid cell after the last thumbnail rather than its own
        // full row.
        mNineImageAdapter.footerViewAsFlow = true
        rlImg.init(layoutManager, mNineImageAdapter)
        rlImg.setNestedScrollingEnabled(false)

        // The media type is asked only while the list is empty. After that, the earlier mType is
        // reused, so images and a video are never mixed.
        footView.setOnClickListener {
            if (mImages.isEmpty()) {
                showBottomDialog()
            } else {
                if (mType == 1) {
                    selectPicture()
                } else {
                    selectVideo()
                }
            }
        }

        mViewModel.getAfterSaleData(mOrderId)
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
        // Each LiveData result goes to parseState together with handlers bound to this activity.
        upheadViewModel.ossKeyInfo.observe(this, Observer {
            parseState(it, ShopApplyAfterSaleActivityCreateObserverClosure1x1(this))
        })


        mViewModel.afterSaleDataBeans.observe(this, Observer {
            parseState(
                it,
                ShopApplyAfterSaleActivityCreateObserverClosure2x1(this),
                ShopApplyAfterSaleActivityCreateObserverClosure2x2
            )
        })

        mViewModel.doAfterSaleResult.observe(this, Observer {
            parseState(
                it,
                ShopApplyAfterSaleActivityCreateObserverClosure3x1(this),
                ShopApplyAfterSaleActivityCreateObserverClosure3x2
            )
        })
    }

    override fun layoutId(): Int {
        return com.elvobex.im.R.layout.activity_shop_apply_after_sale
    }

    /**
     * Assigned in initView and used by the listeners and the picker callbacks, so initView must
     * run before any of those fire.
     */
    private lateinit var footView: View

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener { onBackPressed() }

        // Single choice: tapping the selected tag does nothing; otherwise the first selected tag
        // is cleared, the tapped one is marked, and its content becomes mReason.
        ftlExchangeReason.setOnTagClickListener { parent, view, position ->
            val dataX = mReasons[position]
            if (dataX.select) {
                return@setOnTagClickListener
            } else {
                // The loop breaks after the first match because the single-choice rule allows at
                // most one selected entry.
                for (oldData in mReasons) {
                    if (oldData.select) {
                        oldData.select = false
                        break
                    }
                }
            }
            dataX.select = true
            mReason = dataX.content
            mFlowShopAfterTagAdapter.notifyDataSetChanged()
        }

        // Switching the service type drops the current reason and rebuilds mReasons from that
        // type's list, so a reason from the other type can never be submitted. mLeixing is 1 for
        // exchange and 2 for return.
        rgServiceType.setOnCheckedChangeListener { group, checkedId ->
            mReason = ""
            if (mReasons.isNotEmpty()) {
                mReasons.clear()
            }
            when (checkedId) {
                R.id.rbExchangeGoods -> {
                    mLeixing = 1
                    tvExchangeReason.text = "换货原因"
                    // If the matching list is still empty, mReasons stays empty and the tag layout
                    // is cleared.
                    if (mExchangeReasons.isNotEmpty()) {
                        mExchangeReasons.forEach {
                            mReasons.add(AfterSaleReasonBean(it))
                        }
                    }
                }
                R.id.rbSalesReturn -> {
                    mLeixing = 2
                    tvExchangeReason.text = "退货原因"
                    if (mSaleReturns.isNotEmpty()) {
                        mSaleReturns.forEach {
                            mReasons.add(AfterSaleReasonBean(it))
                        }
                    }
                }
            }
            mFlowShopAfterTagAdapter.clearAndAddTags(mReasons)
        }

        // Only the close icon removes media. The same position is removed from mImages and from
        // the adapter, which keeps the two lists in step.
        mNineImageAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivClose) {
                mImages.removeAt(position)
                mNineImageAdapter.removeAt(position)
                // After any removal the list holds fewer than nine, so the add cell comes back;
                // this also restores it after the single video is removed.
                if (mImages.size < 9) {
                    footView.visibility = View.VISIBLE
                }
            }
        }

        // Images open the previewer at the tapped index. A video always plays mImages[0], since
        // video mode holds only one entry.
        mNineImageAdapter.setNbOnItemClickListener { adapter, view, position ->
            if (mType == 1) {
                startPreviewImg(position)
            } else {
                VideoPlayingActivity.actionStart(this, mImages[0].mUrl)
            }
        }

        tvApply.setOnClickListener {
            // mReason is set only by a tag tap and is reset on every service type change, so this
            // blocks submitting with no reason.
            if (mReason.isEmpty()) {
                toast("请选择退换货理由")
                return@setOnClickListener
            }
            showMessageDialog(
                message = "是否提交申请？",
                negativeButtonText = "取消",
                positiveAction = ShopApplyAfterSaleActivityInitListenerClosure6x1(this)
            )
        }
    }

    /**
     * Maps the sheet position to mType: item 0 ("图片") gives 1 for pictures and item 1 ("视频") gives
     * 2 for video. Permission is requested before the picker opens.
     */
    private fun showBottomDialog() {
        BottomSheet.BottomListSheetBuilder(this)
            .setTitle("选择类型")
            .addItem("图片")
            .addItem("视频")
            .setIsCenter(true)
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                mType = position + 1
                initPermission()
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * The picker matching mType opens only if storage and camera are all granted; otherwise only a
     * toast is shown and mType stays set.
     */
    private fun initPermission() {
        PermissionUtils.permission(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写存储卡
            android.Manifest.permission.READ_EXTERNAL_STORAGE,//读写存储卡
            android.Manifest.permission.CAMERA //相机
        ).callback { isAllGranted, granted, deniedForever, denied ->
            if (isAllGranted) {
                if (mType == 1) {
                    selectPicture()
                } else {
                    selectVideo()
                }
            } else {
                toast("请同意相关权限")
            }
        }.request()
    }

    /**
     * Thumbnail bounds are refreshed first, so each ImageViewInfo carries its current on-screen
     * rectangle when handed to the previewer.
     */
    private fun startPreviewImg(position: Int) {
        computeBoundsBackward()
        PreviewBuilder.from(this)
            .setImgs(mImages)
            .setCurrentIndex(position)
            .setSingleFling(true)
            .setType(PreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * For each image, looks up the ImageView at that adapter position and stores its global
     * visible rectangle in that item's mBounds. It relies on mImages and the adapter holding the
     * same items in the same order.
     */
    private fun computeBoundsBackward() {
        val size = mImages.size
        if (size > 0) {
            for (i in 0 until size) {
                val recyclerView = mNineImageAdapter.getViewByPosition(
                    i,
                    R.id.ivImg
                ) as ImageView
                val bounds = Rect()
                recyclerView.getGlobalVisibleRect(bounds)
                mImages[i].mBounds = bounds
            }
        }
    }

    /**
     * Multiple images may be picked, with the camera offered and images compressed. compressPath
     * is used, so the compressed file is what gets stored.
     */
    private fun selectPicture() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.MULTIPLE)
            .isCamera(true)
            .isPreviewImage(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .isCompress(true)
            .compressQuality(90)
            .minimumCompressSize(500)
            .maxSelectNum(9)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    for (i in result) {
                        // Caps the total, not the batch. With 6 images already present and 5
                        // picked, 3 are added, the toast shows and the loop stops at 9.
                        if (mImages.size == 9) {
                            toast("最多只能选取9张图片")
                            break
                        }
                        mImages.add(ImageViewInfo(i.compressPath))
                    }

                    // Once there are exactly nine, the add cell is hidden; the close handler shows
                    // it again.
                    if (mImages.size == 9) {
                        footView.visibility = View.GONE
                    }
                    // setType(1) and then setList(mImages) redraw the grid as images from the full
                    // list.
                    mNineImageAdapter.setType(1)
                    mNineImageAdapter.setList(mImages)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Allows one video only; the first result's realPath is stored, not a compressed copy.
     */
    private fun selectVideo() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .isPreviewVideo(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    val videoUrl = result[0].realPath
                    mImages.add(ImageViewInfo(videoUrl))

                    // One video fills the allowed slot, so the add cell is hidden until it is
                    // removed.
                    if (mImages.size == 1) {
                        footView.visibility = View.GONE
                    }
                    mNineImageAdapter.setType(2)
                    mNineImageAdapter.setList(mImages)
                }

                override fun onCancel() {
                }
            })
    }
}
