/*
 * Holds the text, icon and cover views of an item_mt_filter row, each looked up once by id so
 * adapters can bind them directly.
 */
package com.zenrovo.mt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrovo.mt.R;

/**
 *  带图标和文字描述的item（美颜、美型、滤镜、一键美颜等共用）
 */

public class MtDesViewHolder extends RecyclerView.ViewHolder {

    public TextView textTV;
    public ImageView imageIV;
    //选中时覆盖在图标上的遮罩
    public ImageView coverIV;

    public MtDesViewHolder(@NonNull View itemView) {
        super(itemView);
        textTV = itemView.findViewById(R.id.textTV);
        imageIV = itemView.findViewById(R.id.imageIV);
        coverIV = itemView.findViewById(R.id.coverIV);
    }
}
