/*
 * Fetches a share image through MineViewModel, shows it, and lets the user save it to the gallery
 * or share it through a social share panel. initView starts the request, and the observer in
 * createObserver loads the result into ivShare and stores its URL in mShareUrl for startShare. The
 * menu item opens a bottom sheet whose position picks saving or sharing.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.utils.ImgUtils
import com.elvobex.im.viewmodel.MineViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import kotlinx.android.synthetic.main.activity_mine_share.*

import unnamed.showNormalImage
import unnamed.toast

class MineShareActivity : BaseActivity<MineViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, MineShareActivity::class.java))
        }
    }

    /**
     * Stays empty until a successful result arrives, so startShare uses whatever value it holds
     * when tapped.
     */
    private var mShareUrl = ""

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("分享有礼")
        // The result comes back through mineShareBeans, observed in createObserver.
        mViewModel.getMineShare()
    }

    override fun layoutId(): Int {
        return R.layout.activity_mine_share
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // Reuses the save menu resource and relabels its item.
        menu.findItem(R.id.action_save).title = "分享"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The selected item is not inspected; sheet positions follow the addItem order, so 0 saves
        // and 1 shares.
        BottomSheet.BottomListSheetBuilder(this)
            .addItem("保存到相册")
            .addItem("分享")
            .setIsCenter(true)
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                when (position) {
                    0 -> {
                        savePicture()
                    }
                    1 -> {
                        startShare()
                    }
                }
                dialog.dismiss()
            }.build().show()
        return true
    }


    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {

        mViewModel.mineShareBeans.observe(this) {
            // On success, img_url feeds both the displayed image and the share URL; on failure,
            // the message is toasted.
            parseState(it, {
                ivShare.showNormalImage(it.img_url)
                mShareUrl = it.img_url
            }, { toast(it) })
        }
    }

    private fun startShare() {
        var share = ShareAction(this)
        val umImage = UMImage(this, mShareUrl)
        umImage.compressStyle = UMImage.CompressStyle.SCALE
        share.withMedia(umImage).setDisplayList(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        ).open()
    }

    private fun savePicture() {

        // Saves the bitmap already shown instead of fetching img_url again; the drawable is null
        // until loading completes.
        val drawable = ivShare.drawable
        if (drawable != null) {
            val bitmap = ImgUtils.getBitmap(drawable)
            if (ImgUtils.saveImageToGallery(this, bitmap)) {
                toast("保存成功")
            } else {
                toast("保存失败")
            }
        } else {
            toast("请等待图片加载")
        }
    }
}
