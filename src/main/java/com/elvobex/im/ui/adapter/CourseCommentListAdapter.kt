/*
 * Binds each course comment row: the avatar through Glide, the name, time, text and counters, a
 * like icon chosen from is_like, and a media area that depends on type. Type 1 fills a nine-grid
 * from a comma-separated image string and opens a numbered preview when an image is tapped. Type 2
 * shows a video cover, either from the cover URL or from a first frame taken on a background
 * thread. Type 3 hides both. The cover view's tag under its own id links a pending frame
 * extraction to the row that started it, so a recycled row does not get the wrong bitmap.
 */
package com.elvobex.im.ui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.CourseCommentListBean
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.ui.widget.ShowPlayDrawableImageview
import com.elvobex.im.ui.widget.ninegridimageview.MyNineGridImageView
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder

import unnamed.showNormalImage

/**
 * 课程评论列表适配器
 *
 */
class CourseCommentListAdapter :
   BaseQuickAdapter<CourseCommentListBean.Data, BaseViewHolder>(R.layout.item_course_comment_list),
   LoadMoreModule {


   init {
      // The base adapter reports clicks on these child views through its child-click listener
      // instead of a click on the whole row.
      addChildClickViewIds(
         R.id.ivVideoCover,
         R.id.tvLike,
         2131362667,
         R.id.avatarImg
      )
   }

   override fun convert(holder: BaseViewHolder, item: CourseCommentListBean.Data) {

      val userInfo = item.user
      //加载头像
      val headImg = holder.getView<RadiusImageView>(R.id.avatarImg)
      Glide.with(context)
         .load(userInfo.avatar)
         .placeholder(R.drawable.ic_default_avatar)
         .into(headImg)

      holder
         .setText(R.id.tvName, userInfo.user_nickname)
         .setText(R.id.tvTime, item.create_time)
         .setText(R.id.tvContent, item.content)
         .setText(R.id.tvWatching, item.look_num.toString())
         .setText(R.id.tvComment, item.discuss_num.toString())
         .setText(R.id.tvLike, item.like_num.toString())

      val tvLike = holder.getView<TextView>(R.id.tvLike)
      // Any nonzero is_like counts as liked.
      if (0 != item.is_like) {
         setLeftIcon(tvLike, R.drawable.ic_like_select)
      } else {
         setLeftIcon(tvLike, R.drawable.ic_like)
      }

      val imagesNgl = holder.getView<MyNineGridImageView<ImageViewInfo>>(R.id.nivPictures)
      val coverImage = holder.getView<ShowPlayDrawableImageview>(R.id.ivVideoCover)
      // Clearing the tag cancels, in effect, any extraction still running for the comment this
      // recycled holder showed before, because that thread only draws if the tag still matches its
      // path.
      coverImage.setTag(R.id.ivVideoCover, null)
      if (item.type == 1) {
         imagesNgl.visibility = View.VISIBLE
         coverImage.visibility = View.GONE
         val nineAdapter =
            DynamicNineGridAdapter()
         imagesNgl.adapter = nineAdapter
         // For example, "a.jpg,b.jpg" gives two ImageViewInfo entries, in order, and the grid
         // shows two cells.
         val datas = item.image.split(",")
         val imageInfo: MutableList<ImageViewInfo> =
            ArrayList()
         if (datas.isNotEmpty()) {
            for (url in datas) {
               val imageViewInfo =
                  ImageViewInfo(url)
               imageInfo.add(imageViewInfo)
            }
         }
         imagesNgl.setImagesData(imageInfo)
         imagesNgl.setItemImageClickListener { _, position, imageViews ->
            computeBoundsBackward(
               imagesNgl,
               imageViews
            )
            // The cast requires the adapter's context to be an Activity.
            PreviewBuilder.from(context as Activity)
               .setImgs(imageViews)
               .setCurrentIndex(position)
               .setType(PreviewBuilder.IndicatorType.Number)
               .start()

         }
      } else if (item.type == 2) {
         imagesNgl.visibility = View.GONE
         coverImage.visibility = View.VISIBLE
         if (item.cover.isNotEmpty()) {
            coverImage.showNormalImage(item.cover)
         } else {
            getVideoThumbnail(item.image, coverImage)
         }
      } else if (item.type == 3) {
         imagesNgl.visibility = View.GONE
         coverImage.visibility = View.GONE
      }
   }

   /**
    * 计算排位（后）
    */
   private fun computeBoundsBackward(
      nglContent: MyNineGridImageView<ImageViewInfo>,
      list: List<ImageViewInfo>
   ) {
      val childCount = nglContent.childCount
      if (childCount > 0) {
         // Child i is paired with list[i], so the list needs at least as many entries as the grid
         // has children.
         for (i in 0 until childCount) {
            val itemView: View = nglContent.getChildAt(i)
            val mBounds = Rect()
            (itemView as ImageView).getGlobalVisibleRect(mBounds)
            // Stores the thumbnail's on-screen rectangle, which the preview receives with the
            // list.
            list[i].mBounds = mBounds
            list[i].mUrl = list[i].url
         }
      }
   }

   /**
    *
    * 获取视频第一帧
    */
   private fun getVideoThumbnail(videoPath: String, coverImage: ImageView): Bitmap? {
      var bitmap: Bitmap? = null
      // Setting the tag before starting the thread lets the UI callback check that the view still
      // belongs to this video.
      coverImage.setTag(R.id.ivVideoCover, videoPath)
      Thread(Runnable {
         try {
            val retriever =
               MediaMetadataRetriever()
            //根据文件路径获取缩略图
            retriever.setDataSource(videoPath, LinkedHashMap())
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
         } catch (e: Exception) {
            // If extraction fails, nothing is posted and the cover keeps whatever it showed.
            return@Runnable
         }

         ThreadUtils.runOnUiThread {
            //展示图片
            if (coverImage.getTag(R.id.ivVideoCover) == videoPath) {
               coverImage.showNormalImage(bitmap)
            }
         }

      }).start()

      return bitmap
   }


   fun setLeftIcon(
      textView: TextView,
      icon: Int
   ) {
      val drawable: Drawable? = ContextCompat.getDrawable(context, icon)
      // setCompoundDrawables uses the drawable's existing bounds, so they are set here to its
      // minimum size before it is attached.
      drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
      textView.setCompoundDrawables(drawable, null, null, null)
   }
}
