package com.elvobex.im.ui.widget.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片的适配器：负责创建格子里的 ImageView 和加载图片
 *
 * @param <T> 图片数据类型
 */
public abstract class MyNineGridImageViewAdapter<T> {

    /**
     * 把图片 [t] 显示到 [imageView] 上
     */
    public abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * 创建格子里的 ImageView，默认居中裁剪
     */
    public ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * 图片点击（未设置 ItemImageClickListener 时调用）
     */
    public void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }
}
