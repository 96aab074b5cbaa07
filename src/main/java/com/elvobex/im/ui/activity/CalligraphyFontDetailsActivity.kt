/*
 * Shows a swipeable stack of calligraphy font entries that arrive as a parcelable list in the
 * launching intent, with the first entry's name as the title. Clicks on an item's collect or share
 * icon come back through the adapter's listener: share opens a social share panel at once, while
 * collect goes through the view model. The collect result comes back in the observer registered in
 * createObserver, which uses mCurrentPosition to find the entry to update. That field is the only
 * link between a click and its result.
 */
package com.elvobex.im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elvobex.im.R
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.data.CalligraphyFontSearchBean
import com.elvobex.im.ext.dismissLoadingDialog
import com.elvobex.im.ext.parseState
import com.elvobex.im.ext.showLoadingDialog
import com.elvobex.im.ui.adapter.CalligraphyFontDetailsAdapter
import com.elvobex.im.ui.widget.stacklayout.transformer.AlphaTransformer
import com.elvobex.im.ui.widget.stacklayout.transformer.AngleTransformer
import com.elvobex.im.ui.widget.stacklayout.transformer.StackPageTransformer
import com.elvobex.im.viewmodel.EducationViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.activity_calligraphy_font_details.*
import unnamed.toast

class CalligraphyFontDetailsActivity :
    BaseActivity<EducationViewModel>() {

    /**
     * Built in initView from the same mDatas list, so changing an entry in mDatas and calling
     * notifyDataSetChanged refreshes what the stack shows.
     */
    private lateinit var mAdapter: CalligraphyFontDetailsAdapter

    private lateinit var mDatas:ArrayList<CalligraphyFontSearchBean.Data>

    /**
     * Index of the last clicked item; if a second click lands before the first collect result
     * arrives, that result is written to the newer position.
     */
    private var mCurrentPosition: Int = 0

    override fun layoutId(): Int = R.layout.activity_calligraphy_font_details

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the extra is missing, and the next line's mDatas[0] throws if the list
        // is empty, so callers must pass at least one entry through actionStart.
        mDatas = intent.getParcelableArrayListExtra(DATAS)!!
        setTitle(mDatas[0].name)

        mAdapter = CalligraphyFontDetailsAdapter(this, mDatas)

        mAdapter.setOnClickListener(object :
            CalligraphyFontDetailsAdapter.OnClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Stored before the request goes out because the collect observer has no other way
                // to know which entry the response belongs to.
                mCurrentPosition = position
                val mData = mDatas[mCurrentPosition]
                when (view.id) {
                    // 收藏
                    R.id.ivCollect -> {
                        // Only sends the request; the toast and the is_collect change happen later
                        // in the collectFontBeans observer.
                        mViewModel.collectFont(mData.id)
                    }
                    // 分享
                    R.id.ivShare -> {
                        startShare(mData.shareData)
                    }
                }
            }
        })

        slContent.setAdapter(mAdapter)
        // The three transformers are applied together to each page, so the stacked layout, fading
        // and tilt all come from this one call.
        slContent.addPageTransformer(
            StackPageTransformer(),
            AlphaTransformer(),
            AngleTransformer()
        )
    }

    override fun showLoading(message: String) {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun createObserver() {

        mViewModel.collectFontBeans.observe(this) { resultState ->
            parseState(
                resultState,
                { mCollectFontBean ->
                    toast(mCollectFontBean.msg)
                    // The server's is_collect value replaces the local one rather than toggling
                    // it, so local state follows the response.
                    mDatas[mCurrentPosition].is_collect = mCollectFontBean.is_collect
                    mAdapter.notifyDataSetChanged()
                },
                {
                    // On failure the entry is left unchanged and only the message is shown.
                    toast(it)
                }
            )
        }
    }

    /**
     * 开始分享
     */
    private fun startShare(shareData: CalligraphyFontSearchBean.Data.ShareData) {
        val mShareAction = ShareAction(this)

        // The shared link is the entry's share_url, with the image, title and intro below used as
        // its preview.
        var web = UMWeb(shareData.share_url)
        var image = UMImage(this, shareData.image);

        web.setThumb(image)  //缩略图
        web.title = shareData.title//标题
        web.description = shareData.intro//描述

        // The panel lists only the four platforms passed to setDisplayList.
        mShareAction
            .withMedia(web)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE
            )
            .open()
    }

    companion object {

        private const val DATAS = "datas"

        fun actionStart(
            context: Context,
            datas: List<CalligraphyFontSearchBean.Data>
        ) {
            val intent = Intent(context, CalligraphyFontDetailsActivity::class.java).apply {
                // The cast needs the caller's list to be an ArrayList at runtime; any other List
                // implementation throws ClassCastException here.
                putParcelableArrayListExtra(DATAS, datas as ArrayList<CalligraphyFontSearchBean.Data>)
            }
            context.startActivity(intent)
        }
    }
}
