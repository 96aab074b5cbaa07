/*
 * Provides shared extension helpers: a centered toast, RecyclerView setup, click listeners that
 * drop repeated clicks within an interval, Glide image loading with full disk caching, and
 * handling of paged list results on a BaseQuickAdapter. Each click guard keeps its last accepted
 * time in a top-level variable, so one guard spans every view or adapter using the same helper.
 * The JvmName functions give Java callers static entry points that delegate to the extension
 * forms.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.elvobex.im.R
import com.elvobex.im.base.XApp
import com.elvobex.im.ui.widget.GlideCircleTransform
import com.elvobex.im.ui.widget.GlideRoundTransform

/**
 * 封装扩展方法
 */

//Toast带默认
fun toast(content: String) {
    // Cancels any toast still showing, then centers and shows the new one.
    ToastUtils.cancel()
    ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    ToastUtils.show(content)
}

/**
 * Without an explicit manager, each call gets a new vertical LinearLayoutManager built from the
 * application instance.
 */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(XApp.instance),
    adapter: RecyclerView.Adapter<*>
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}

@JvmName("initRecyclerView")
fun init(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) =
    recyclerView.init(layoutManager, adapter)



//防止快速点击
var clickTime = 0L
fun View.onNoRepeatClick(
    interval: Long = 500,
    action: () -> Unit,
    message: String = "点击过快",
) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // A click is rejected only when an earlier one was accepted less than interval ms ago;
        // rejected clicks leave clickTime unchanged and only toast. With interval 500: accepted at
        // 1000, a click at 1300 gives 300 and is dropped, one at 1600 gives 600 and runs action.
        // Being global, it also rejects a click on another view.
        if (clickTime != 0L && (currentTime - clickTime) < interval) {
            ToastUtils.show(message)
            return@setOnClickListener
        }
        clickTime = currentTime
        action()
    }
}

//BaseQuickAdapter防止列表快速点击
var adapterLastClickTime = 0L
fun BaseQuickAdapter<*, *>.setNbOnItemClickListener(
    interval: Long = 300,
    action: (baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    setOnItemClickListener { baseQuickAdapter, view, position ->
        val currentTime = System.currentTimeMillis()
        // Same rule with a 300 ms default and its own shared time, independent of clickTime and
        // the child-click time.
        if (adapterLastClickTime != 0L && (currentTime - adapterLastClickTime) < interval) {
            ToastUtils.show("点击过快")
            return@setOnItemClickListener
        }
        adapterLastClickTime = currentTime
        action(baseQuickAdapter, view, position)
    }
}

//BaseQuickAdapter防止二级列表快速点击
var adapterchildlastClickTime = 0L
fun BaseQuickAdapter<*, *>.setNbOnItemChildClickListener(
    interval: Long = 300,
    action: (baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    setOnItemChildClickListener { baseQuickAdapter, view, position ->
        val currentTime = System.currentTimeMillis()
        // Child clicks keep a third separate time, so an item click does not block a child click
        // right after it.
        if (adapterchildlastClickTime != 0L && (currentTime - adapterchildlastClickTime) < interval) {
            ToastUtils.show("点击过快")
            return@setOnItemChildClickListener
        }
        adapterchildlastClickTime = currentTime
        action(baseQuickAdapter, view, position)
    }
}

//图片加载
fun ImageView.showNormalImage(url: Any?) {
    // Loads through the application context, so the request is not tied to the view's host
    // lifecycle; with ALL, both the source and the transformed result go to disk cache.
    Glide.with(XApp.instance)
        .load(url).skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

//圆角值
fun ImageView.showRoundImage(url: Any, dp: Float = 6f) {
    Glide.with(XApp.instance)
        .load(url)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(GlideRoundTransform(dp))
        .into(this)
}

//圆形图片
fun ImageView.showCircleImage(url: Any?) {
    Glide.with(XApp.instance)
        .load(url)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .circleCrop()
        .transform(GlideCircleTransform())
        .into(this)
}

//分页数据加载结果处理
fun <T> loadDataResult(
    datas: List<T>,
    mAdapter: BaseQuickAdapter<T, BaseViewHolder>,
    page: Int,
    perPage: Int,
    emptyView: View? = null
) {
    // On page 1 an empty result clears the list and shows an empty view, the given one or
    // R.layout.layout_empty; on later pages it only ends load-more.
    if (datas.isNullOrEmpty()) {
        if (page == 1) {
            mAdapter.setList(datas)
            if (emptyView == null) {
                mAdapter.setEmptyView(R.layout.layout_empty)
            } else {
                mAdapter.setEmptyView(emptyView)
            }
        } else
            mAdapter.loadMoreModule?.loadMoreEnd()
    } else {
        // A page shorter than perPage is taken as the last. With perPage 20, page 2 returning 12
        // items calls loadMoreEnd and appends them, while 20 items calls loadMoreComplete so
        // another page can load. Without a load-more module, loadMoreModule is null and these
        // calls are skipped.
        if (datas.size < perPage) {
            mAdapter.loadMoreModule?.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule?.loadMoreComplete()
        }
        // Page 1 replaces the whole list; later pages append.
        if (page == 1) {
            mAdapter.setList(datas)
        } else {
            mAdapter.addData(datas)
        }
    }
}

@JvmName("toastText")
fun String.toast() = toast(this)

@JvmName("showNormalImageOn")
fun showNormalImage(imageView: ImageView, url: Any?) = imageView.showNormalImage(url)

@JvmName("showCircleImageOn")
fun showCircleImage(imageView: ImageView, url: Any?) = imageView.showCircleImage(url)

@JvmName("loadListResult")
fun <T> List<T>.loadDataResult(
    mAdapter: BaseQuickAdapter<T, BaseViewHolder>, page: Int, perPage: Int, emptyView: View? = null
) = loadDataResult(this, mAdapter, page, perPage, emptyView)
