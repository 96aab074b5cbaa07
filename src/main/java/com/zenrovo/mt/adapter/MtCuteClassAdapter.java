/*
 * Adapter for a row of category icons, each item an image resource id. Items split the parent's
 * inner width evenly when they are created. A click posts ACTION_CUTE_CLASS_SELECTED with the
 * clicked adapter position as payload; no selection state is kept.
 */
package com.zenrovo.mt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.zenrovo.mt.R;

import java.util.List;

/**
 *  萌颜分类（贴纸、表情、面具、氛围、水印）的adapter
 *  点击后通过RxBus发送 ACTION_CUTE_CLASS_SELECTED，由 MtBeautyPanel 打开对应的分类
 */

public class MtCuteClassAdapter extends RecyclerView.Adapter<MtStickerViewHolder> {

    //分类图标
    private List<Integer> list;

    public MtCuteClassAdapter(List<Integer> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MtStickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_mt_sticker, parent, false);
        //分类平分整行
        int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // If the parent is not measured yet, width is not positive and the item keeps its XML
        // width; for example, 1080px with no padding and 5 items gives 216px each, and integer
        // division drops any remainder.
        if (width > 0 && getItemCount() > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width / getItemCount();
            view.setLayoutParams(params);
        }
        return new MtStickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MtStickerViewHolder holder, int position) {
        holder.thumbIV.setImageResource(list.get(position));
        // Categories have no download state, so the marker and spinner from the shared sticker
        // holder are cleared.
        holder.downloadIV.setVisibility(View.GONE);
        holder.loadingIV.setVisibility(View.GONE);
        holder.stopLoadingAnimation();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The position is the payload, so the order of the icon list decides which
                // category a subscriber opens.
                RxBus.get().post("ACTION_CUTE_CLASS_SELECTED", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
