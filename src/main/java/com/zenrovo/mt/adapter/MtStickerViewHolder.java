/*
 * Holds a sticker row's thumbnail, not-downloaded marker and loading icon, and drives a spinning
 * animation on the loading icon. The rotation is built lazily on the first start and reused by
 * that holder afterwards; stop clears it from the view so that a later start can run it again.
 */
package com.zenrovo.mt.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrovo.mt.R;

/**
 *  贴纸类item（贴纸、表情、面具、氛围、水印等共用）
 */

public class MtStickerViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbIV;
    //未下载标识
    public ImageView downloadIV;
    //下载中的加载图标
    public ImageView loadingIV;

    private RotateAnimation loadingAnimation;

    public MtStickerViewHolder(@NonNull View itemView) {
        super(itemView);
        thumbIV = itemView.findViewById(R.id.thumbIV);
        downloadIV = itemView.findViewById(R.id.downloadIV);
        loadingIV = itemView.findViewById(R.id.loadingIV);
    }

    /**
     * 开始下载中的旋转动画
     */
    public void startLoadingAnimation() {
        if (loadingAnimation == null) {
            // Rotates one full turn about the icon's own centre.
            loadingAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnimation.setDuration(1000);
            // Repeats without end until stopLoadingAnimation clears it.
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimation.setInterpolator(new LinearInterpolator());
        }
        // Skipping the restart when it is already running keeps repeated binds from making the
        // spinner jump back to 0 degrees.
        if (loadingIV.getAnimation() != loadingAnimation) {
            loadingIV.startAnimation(loadingAnimation);
        }
    }

    /**
     * 停止下载中的旋转动画
     */
    public void stopLoadingAnimation() {
        // After clearing, getAnimation no longer returns this animation, so the next start call
        // runs it again.
        loadingIV.clearAnimation();
    }
}
