/*
 * Shows one shop product's detail screen for the product id passed through actionStart. It loads
 * the details and the cart count, and turns header clicks into collect, like, share, comment, cart
 * and spec-selection actions. Each view-model stream is routed through parseState to handler
 * objects that receive this activity. The spec bottom sheet is built lazily on the first
 * selectSPEC call, and its views are kept in fields. The quantity, stock, limits and chosen unique
 * id are shared by the sheet's listeners and the add-to-cart requests. The screen registers with
 * EventBus in initView, unregisters in onDestroy, and closes when a payment success event arrives
 * with code 1.
 */
package com.elvobex.im.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.PaySuccessResultEvent
import com.elvobex.im.data.ShopGoodsDetailsBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.ShopDetailsCommentAdapter
import com.elvobex.im.ui.adapter.ShopDetailsSpecAdapter
import com.elvobex.im.ui.adapter.ShopRecommendAdapter
import com.elvobex.im.utils.ImgUtils
import com.elvobex.im.viewmodel.ShopViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder

import kotlinx.android.synthetic.main.activity_shop_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.init
import unnamed.showNormalImage
import unnamed.showRoundImage
import unnamed.toast

/**
 * Implements View.OnClickListener so every header button shares the single when-dispatch in
 * onClick.
 */
class ShopDetailsActivity : BaseActivity<ShopViewModel>(), View.OnClickListener {
    /**
     * Product id read from the intent extra, falling back to 0 when the extra is absent; it is
     * sent with the details, collect, like, share, comment and cart requests.
     */
    private var mShopId = 0

    //推荐
    internal val mShopRecommendAdapter: ShopRecommendAdapter by lazy(ShopDetailsActivityMShopRecommendAdapterClosure2)

    //评论
    internal val mShopDetailsCommentAdapter: ShopDetailsCommentAdapter by lazy(ShopDetailsActivityMShopDetailsCommentAdapterClosure2)

    //规格
    internal var mSpecBottomDialog: Dialog? = null
    /**
     * Built once by showShareDialog and reused on later calls; dismissed in onDestroy.
     */
    private var mShareDialog: AlertDialog? = null
    /**
     * This and the following view fields stay null until selectSPEC first builds the sheet, so
     * every access goes through a safe call.
     */
    private var mTvSpecConfirm: TextView? = null
    internal var mTvSpec: TextView? = null
    private var mLlSpecBuy: LinearLayout? = null
    internal var mTvSpecStock: TextView? = null
    internal var mTvBuyNum: TextView? = null
    internal var mIvAdd: ImageView? = null
    internal var mIvMinus: ImageView? = null
    internal var mIvSpecCover: ImageView? = null
    internal var mTvSpecPrice: TextView? = null
    internal var mTvSpecVipPrice: TextView? = null
    //规格数组
    private val mSpecDatas = mutableListOf<String>()
    //1:加入购物车2:立即购买
    internal var mRequestType = 0
    /**
     * Starts at 1; the sheet's minus and add buttons move it one step at a time and stop it at 1
     * and at mStock.
     */
    internal var mBuyNum = 1
    /**
     * An empty value means no spec is chosen yet; every quantity and confirm handler in the sheet
     * refuses with a toast while it is empty.
     */
    internal var mUniqueId = ""
    //1：加入购物车和立即购买 2：加入购物车 3：立即购买
    private var mSpecStatus = 0
    //库存
    internal var mStock = 0
    //最低购买数量
    internal var mMinBuy = 0
    //最高购买数量
    internal var mMaxBuy = 0
    //类型
    internal var mEditType = ""
    //规格金额
    internal var mSpecPrice = 0F
    /**
     * mBean is not assigned anywhere in this class; selectSPEC reads it only when it first builds
     * the sheet.
     */
    internal var mSPecVipPrice = 0F
    /**
     * If this is null at that moment, the sheet gets no cover, name or prices, and no spec rows or
     * selection slots.
     */
    internal var mBean: ShopGoodsDetailsBean? = null
    companion object{
        private const val ID = "id"
        /**
         * Opens the screen for one product; the id travels under the ID extra key.
         */
        fun actionStart(context: Context,id:Int){
            context.startActivity(
                Intent(context, ShopDetailsActivity::class.java).apply {
                    putExtra(ID,id)
                }
            )
        }
    }
    override fun layoutId(): Int {
        return R.layout.activity_shop_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("商品详情")
        // A missing extra yields 0, which is then used as the product id.
        mShopId = intent.getIntExtra(ID,0)
        // Three-column grid; nested scrolling is turned off on both lists so they do not scroll on
        // their own inside the page.
        rvShopRecommend.init(GridLayoutManager(this,3),mShopRecommendAdapter)
        rvShopRecommend.isNestedScrollingEnabled = false
        rvEvaluate.init(LinearLayoutManager(this),mShopDetailsCommentAdapter)
        rvEvaluate.isNestedScrollingEnabled = false

        initWeb()

        // The details request is made before EventBus registration; onDestroy undoes the
        // registration.
        mViewModel.getGoodsDetails(mShopId)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the cart count is fetched again after returning from the cart
        // or another screen.
        mViewModel.getShopCartNum()
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * Each LiveData emission goes to parseState together with two handler objects; the first
     * handler of each pair is given this activity.
     */
    override fun createObserver() {
        mViewModel.apply {
            shopGoodsDetailsBeans.observe(this@ShopDetailsActivity) {
                parseState(it, ShopDetailsActivityCreateObserverClosure1x1(this@ShopDetailsActivity),
                    ShopDetailsActivityCreateObserverClosure1x2)

            }
            goodsSpecDetailsBeans.observe(this@ShopDetailsActivity) {
                parseState(it, ShopDetailsActivityCreateObserverClosure2x1(this@ShopDetailsActivity),
                    ShopDetailsActivityCreateObserverClosure2x2)
            }
            shopAddCartResultBeans.observe(this@ShopDetailsActivity) {
                parseState(it, ShopDetailsActivityCreateObserverClosure3x1(this@ShopDetailsActivity),
                    ShopDetailsActivityCreateObserverClosure3x2)

            }
            shopCollectAndLikeBeans.observe(this@ShopDetailsActivity) {
                parseState(it, ShopDetailsActivityCreateObserverClosure4x1(this@ShopDetailsActivity),
                    ShopDetailsActivityCreateObserverClosure4x2)
            }
            goodsShareDataBeans.observe(this@ShopDetailsActivity) {
                parseState(it, ShopDetailsActivityCreateObserverClosure5x1(this@ShopDetailsActivity),
                    ShopDetailsActivityCreateObserverClosure5x2)
            }
            shopCartNumBeans.observe(this@ShopDetailsActivity) {
                parseState(it, ShopDetailsActivityCreateObserverClosure6x1(this@ShopDetailsActivity),
                    ShopDetailsActivityCreateObserverClosure6x2)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        tvConfirm.setOnClickListener(this)
        ivColorClassify.setOnClickListener(this)
        tvColorExplain.setOnClickListener(this)
        tvJoinShoppingCart.setOnClickListener(this)
        tvCollect.setOnClickListener(this)
        tvRecommend.setOnClickListener(this)
        cvComment.setOnClickListener(this)
        tvShare.setOnClickListener(this)
        flShoppingCart.setOnClickListener(this)
        // Tapping any comment opens the full comment list for this product, whichever item was
        // tapped.
        mShopDetailsCommentAdapter.setOnItemClickListener { _, _, _ ->
            ShopCommentActivity.actionStart(this,mShopId)
        }
        mShopRecommendAdapter.setOnItemClickListener { _, _, position ->
            val item = mShopRecommendAdapter.getItem(position)
            // Opens another instance of this same screen for the recommended item, stacked on top
            // of the current one.
            actionStart(this,item.id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register call in initView; the two dismiss calls close
        // any sheet or share dialog still on screen.
        EventBus.getDefault().unregister(this)
        mSpecBottomDialog?.dismiss()
        mShareDialog?.dismiss()
    }

    private fun initWeb(){
        val webSettings = wvContent.settings
        //是否显示缩放控件
        webSettings.setDisplayZoomControls(false)
        //是否支持javaScript
        webSettings.javaScriptEnabled = true
        //是否使用wideViewport
        webSettings.useWideViewPort = true
        //是否缩小内容以适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true)
        //设置默认字体大小
        webSettings.defaultFontSize = 40
        wvContent.webViewClient = ShopDetailsActivityInitWebClosure()
    }

    override fun onClick(v: View) {
        // mSpecStatus records which entry opened the sheet: 1 for the color row, 2 for join cart,
        // 3 for confirm. selectSPEC and the sheet's confirm button read it later.
        when(v.id){
            R.id.ivColorClassify,R.id.tvColorExplain->{
                mSpecStatus = 1
                selectSPEC()
            }
            R.id.tvJoinShoppingCart->{
                mSpecStatus = 2
                selectSPEC()
            }
            R.id.tvCollect->{
                // The edit type is stored in a field as well as sent, and the same request call
                // serves both collect and like.
                mEditType = "collect"
                mViewModel.doShopCollectAndLike(mShopId,mEditType)
            }
            R.id.cvComment->{
                ShopCommentActivity.actionStart(this,mShopId)
            }
            R.id.tvConfirm->{
                mSpecStatus = 3
                selectSPEC()
            }
            R.id.tvRecommend->{
                mEditType = "like"
                mViewModel.doShopCollectAndLike(mShopId,mEditType)
            }
            R.id.tvShare->{
                mViewModel.getGoodsShareData(mShopId)
            }
            R.id.flShoppingCart->ShoppingCartActivity.actionStart(this)
        }
    }

    /**
     * Opens a full-screen preview of the images, starting at position, with single-fling dismissal
     * and a numeric page indicator.
     */
    internal fun startPreviewImg(position:Int, images: List<ImageViewInfo>){
        PreviewBuilder.from(this)
            .setImgs(images) // 图片集合
            .setCurrentIndex(position) // 第几个图片
            .setSingleFling(true)
            .setType(PreviewBuilder.IndicatorType.Number) // 指示器 样式
            .start()
    }

    @SuppressLint("SetTextI18n")
    private fun selectSPEC(){
        if (mSpecBottomDialog == null){
            mSpecBottomDialog = Dialog(this, R.style.BottomDialog2)
            //填充对话框的布局
            val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_shop_spec, null)
            //将布局设置给对话框
            mSpecBottomDialog?.setContentView(inflate)
            val window = mSpecBottomDialog?.window
            window?.apply {
                // 设置宽度为屏宽、位置靠近屏幕底部
                setLayout(
                    context.resources.displayMetrics.widthPixels,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Clearing the decor padding, together with a width equal to the screen width,
                // lets the sheet span edge to edge at the bottom.
                decorView.setPadding(0, 0, 0, 0)
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.BottomDialog_Animation)
            }
            inflate.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                mSpecBottomDialog?.dismiss()
            }
            mIvSpecCover = inflate.findViewById(2131362660)
            mIvSpecCover?.showNormalImage(mBean?.goodsInfo?.cover)
            val tvSpecName: TextView = inflate.findViewById(R.id.tvSpecName)
            tvSpecName.text = mBean?.goodsInfo?.name

            mTvSpec = inflate.findViewById(R.id.tvSpec)
            mTvSpecPrice = inflate.findViewById(2131363909)
            mTvSpecPrice?.text = mBean?.goodsInfo?.price
            mTvSpecVipPrice = inflate.findViewById(R.id.tvSpecVipPrice)
            mTvSpecVipPrice?.text = mBean?.goodsInfo?.vip_price
            val rvSpec = inflate.findViewById<RecyclerView>(R.id.rvSpec)
            val shopDetailsSpecAdapter = ShopDetailsSpecAdapter()
            rvSpec.init(LinearLayoutManager(this),shopDetailsSpecAdapter)
            val footerView = LayoutInflater.from(this)
                .inflate(R.layout.layout_shop_details_spec_footer, rvSpec, false)
            shopDetailsSpecAdapter.setFooterView(footerView)
            // The spec adapter gets a footer holding stock and quantity controls, then one row per
            // product_attr group.
            shopDetailsSpecAdapter.setList(mBean?.product_attr)
            if (mSpecDatas.isEmpty()){
                mSpecDatas.clear()
            }
            // Reserves one empty slot per attribute group, indexed by the group's firstPosition.
            // For example, two groups give ["", ""].
            mBean?.product_attr?.let {
                if (it.isNotEmpty()){
                    for (attr in mBean?.product_attr!!) {
                        mSpecDatas.add("")
                    }
                }
            }
            mTvSpecStock = footerView.findViewById(R.id.tvStock)
            mTvBuyNum = footerView.findViewById(R.id.tvBuyNum)
            mIvAdd = footerView.findViewById(R.id.ivAdd)
            val flAdd = footerView.findViewById<FrameLayout>(R.id.flAdd)
            mIvMinus = footerView.findViewById(R.id.ivMinus)
            val flMinus = footerView.findViewById<FrameLayout>(R.id.flMinus)
            // The minus icon starts in its lower-limit look while the quantity is 1.
            if (mBuyNum == 1){
                mIvMinus?.showNormalImage(R.drawable.ic_shop_order_minus1)
            }
            flMinus.setOnClickListener {
                // Checks run in order: a spec must be chosen, stock must be nonzero, and the
                // quantity must be above 1. Example: a quantity of 2 drops to 1, the add icon
                // returns to normal, and minus switches to its lower-limit icon.
                when{
                    mUniqueId.isEmpty()->{
                        toast("请先选择规格")
                    }
                    mStock == 0->{
                        toast("库存不足")
                    }
                    mBuyNum == 1->{
                        toast("数量低于范围")
                    }
                    else->{
                        mBuyNum--
                        mTvBuyNum?.text = mBuyNum.toString()
                        mIvAdd?.showNormalImage(R.drawable.ic_shop_order_add)
                        if (mBuyNum == 1){
                            mIvMinus?.showNormalImage(R.drawable.ic_shop_order_minus1)
                        }
                    }
                }
            }
            flAdd.setOnClickListener {
                // Mirrors the minus button with mStock as the upper bound. Example: with a stock
                // of 3 and a quantity of 2, one tap gives 3 and the add icon switches to its limit
                // icon; the next tap toasts.
                when{
                    mUniqueId.isEmpty()->{
                        toast("请先选择规格")
                    }
                    mStock == 0->{
                        toast("库存不足")
                    }
                    mBuyNum == mStock->{
                        toast("数量高于库存")
                    }
                    else->{
                        mBuyNum++
                        mTvBuyNum?.text = mBuyNum.toString()
                        mIvMinus?.showNormalImage(R.drawable.ic_shop_order_minus)
                        if (mBuyNum == mStock){
                            mIvAdd?.showNormalImage(R.drawable.ic_shop_order_add1)
                        }
                    }
                }
            }

            shopDetailsSpecAdapter.setOnSecondItemClickListener(object : ShopDetailsSpecAdapter.OnSecondItemClickListener {
                // Writes the chosen value into its group's slot and requests spec details only
                // when no slot is still empty. Example: ["red", ""] sends nothing, while ["red",
                // "L"] sends both values with the goods id (0 if unknown).
                override fun onClick(attr: String, firstPosition: Int, secondPosition: Int) {
                    mSpecDatas[firstPosition] = attr
                    var isSelect = true
                    for (i in mSpecDatas){
                        if (i == ""){
                            isSelect = false
                        }
                    }
                    if (isSelect){
                        val id = mBean?.goodsInfo?.id?:0
                        mViewModel.getGoodsSpecDetails(id,mSpecDatas.toTypedArray())
                    }
                }
            })

            mTvSpecConfirm = inflate.findViewById(R.id.tvConfirm)
            mLlSpecBuy = inflate.findViewById(R.id.llBuy)
            val tvJoin:TextView = inflate.findViewById(R.id.tvJoin)
            val tvBuy:TextView = inflate.findViewById(R.id.tvBuy)

            mTvSpecConfirm?.setOnClickListener {
                // A limit of 0 means no limit. Example: with a minimum of 2 and a quantity of 1,
                // it toasts. Status 2 adds to the cart with flag 0 and request type 1. Status 3
                // sends flag 1 with request type 2. Status 1 sends nothing, but this button is
                // hidden in that case.
                when{
                    mUniqueId.isEmpty()->{
                        toast("请先选择规格")
                    }
                    mMinBuy != 0&&mBuyNum<mMinBuy->{
                        toast("最少要购买${mMinBuy}件")
                    }
                    mMaxBuy != 0&&mBuyNum>mMaxBuy->{
                        toast("最多只能购买${mMaxBuy}件")
                    }
                    else->{
                        when(mSpecStatus){
                            2->{
                                mRequestType = 1
                                mViewModel.addShopCart(mShopId,mBuyNum,0,mUniqueId)
                            }
                            3->{
                                mRequestType = 2
                                mViewModel.addShopCart(mShopId,mBuyNum,1,mUniqueId)

                            }
                        }
                    }
                }
            }

            // Join and buy in the two-button row run the same checks as confirm; join always sends
            // flag 0 with type 1, and buy sends flag 1 with type 2.
            tvJoin.setOnClickListener {
                when{
                    mUniqueId.isEmpty()->{
                        toast("请先选择规格")
                    }
                    mMinBuy != 0&&mBuyNum<mMinBuy->{
                        toast("最少要购买${mMinBuy}件")
                    }
                    mMaxBuy != 0&&mBuyNum>mMaxBuy->{
                        toast("最多只能购买${mMaxBuy}件")
                    }
                    else->{
                        mRequestType = 1
                        mViewModel.addShopCart(mShopId,mBuyNum,0,mUniqueId)
                    }
                }
            }
            tvBuy.setOnClickListener {
                when{
                    mUniqueId.isEmpty()->{
                        toast("请先选择规格")
                    }
                    mMinBuy != 0&&mBuyNum<mMinBuy->{
                        toast("最少要购买${mMinBuy}件")
                    }
                    mMaxBuy != 0&&mBuyNum>mMaxBuy->{
                        toast("最多只能购买${mMaxBuy}件")
                    }
                    else->{
                        mRequestType = 2
                        mViewModel.addShopCart(mShopId,mBuyNum,1,mUniqueId)
                    }
                }
            }
        }
        // Status 1 shows the join/buy pair; any other status shows only the single confirm button.
        if (mSpecStatus == 1){
            mLlSpecBuy?.visibility = View.VISIBLE
            mTvSpecConfirm?.visibility = View.GONE
        }else{
            mLlSpecBuy?.visibility = View.GONE
            mTvSpecConfirm?.visibility = View.VISIBLE
        }
        //显示
        mSpecBottomDialog?.show()
    }


    /**
     * Bounds must be set because setCompoundDrawables draws at the drawable's own bounds. Position
     * 1 puts the icon above the text, 2 puts it on the left, and any other value leaves the text
     * unchanged.
     */
    internal fun setIcon(textView: TextView, icon: Int, position: Int) {
        val drawable = ContextCompat.getDrawable(this, icon)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        when (position) {
            1 -> textView.setCompoundDrawables(null, drawable, null, null)
            2 -> textView.setCompoundDrawables(drawable, null, null, null)
        }
    }

    internal fun showShareDialog(imgUrl:String){
        // The dialog and its views are created once with the imgUrl of the first call; every later
        // call just shows that same dialog again.
        if (mShareDialog == null){
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_benefit_share, null)
            mShareDialog = AlertDialog.Builder(this)
                .setView(view)
                .create()
            mShareDialog?.window?.apply {
                // ColorDrawable(0) is fully transparent, so only the inflated layout is visible;
                // the width matches the parent.
                setBackgroundDrawable(ColorDrawable(0))
                decorView.setPadding(0, 0, 0, 0)
                val layoutParams = attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = layoutParams
            }
            val ivDialogShare= view.findViewById<ImageView>(R.id.ivDialogShare)
            ivDialogShare.showRoundImage(imgUrl)
            // The share button closes the dialog and opens a centered sheet: item 0 saves the
            // loaded image, item 1 shares the URL. The sheet closes after either choice.
            view.findViewById<TextView>(R.id.tvShare).setOnClickListener {
                mShareDialog?.dismiss()
                BottomSheet.BottomListSheetBuilder(this)
                    .addItem("保存到相册")
                    .addItem("分享")
                    .setIsCenter(true)
                    .setOnSheetItemClickListener { dialog, _, position, _ ->
                        when(position){
                            0->savePicture(ivDialogShare)
                            1->startShare(imgUrl)
                        }
                        dialog.dismiss()
                    }
                    .build()
                    .show()
            }
        }
        mShareDialog?.show()
    }

    /**
     * Shares the image URL, compressed with the SCALE style, through a panel that offers four
     * platforms; open() shows that panel.
     */
    private fun startShare(imgUrl: String){
        ShareAction(this).apply {
            withMedia(UMImage(this@ShopDetailsActivity,imgUrl).apply { compressStyle = UMImage.CompressStyle.SCALE })
            setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            )
        }.open()
    }

    private fun savePicture(ivDialogShare:ImageView){
        // Saves whatever drawable the preview currently holds and reports success or failure in a
        // toast; if nothing has loaded yet, it only asks the user to wait.
        ivDialogShare.drawable?.let {
            val bitmap= ImgUtils.getBitmap(it)
            if (ImgUtils.saveImageToGallery(this,bitmap)){
                toast("保存成功")
            }else{
                toast("保存失败")
            }
        }?: let {
            toast("请等待图片加载")
            return
        }
    }

    /**
     * Delivered on the main thread; a resultCode of 1 closes this screen, and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessResultEvent(event: PaySuccessResultEvent) {
        if (event.resultCode == 1){
            finish()
        }
    }
}
