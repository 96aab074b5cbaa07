/*
 * RecyclerView adapter for beauty adjustment items with a single selection. Each row shows the
 * text and icon of its MtBeauty entry, and the selected row is marked with setSelected on both
 * views. A click moves the selection, posts an RxBus event whose tag is "ACTION_" plus the enum
 * constant name, and rebinds the old and new rows so that only one looks selected. The first row
 * gets a wider left margin than the others.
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
import com.zenrovo.mt.model.MtBeauty;

import java.util.List;

/**
 *  美颜（美白、磨皮、红润、清晰、亮度）的adapter
 *  点击后通过RxBus发送对应的 RxBusAction（如 ACTION_WHITENESS），由 MtBarView 显示该项的调节进度条
 */

public class MtBeautyAdapter extends RecyclerView.Adapter<MtDesViewHolder> {

    /**
     * When the list is null, getItemCount reports 0 and nothing is bound.
     */
    private List<MtBeauty> list;
    //切换到美颜时默认选中美白
    private int selectedPosition = 0;

    public MtBeautyAdapter(List<MtBeauty> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public MtDesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_mt_filter, parent, false);
        return new MtDesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MtDesViewHolder holder, final int position) {
        //因为第一个item距离两边的边距不一样，所以需要处理页面布局
        if (position == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Converts 24dp to pixels, rounding by adding 0.5 before truncating; at density 3,
            // 24*3+0.5=72.5 gives 72.
            params.setMargins((int) (24 * holder.itemView.getContext().getResources().getDisplayMetrics().density + 0.5f), 0, 0, 0);
            holder.itemView.requestLayout();
        } else {
            // Recycled views may carry the first row's margin, so every other row resets it to
            // zero.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.itemView.requestLayout();
        }

        holder.textTV.setText(list.get(position).getString(holder.itemView.getContext()));
        holder.imageIV.setImageDrawable(list.get(position).getImageDrawable(holder.itemView.getContext()));
        holder.textTV.setSelected(selectedPosition == position);
        holder.imageIV.setSelected(selectedPosition == position);
        // The cover overlay is never used in this list, so it is always hidden.
        holder.coverIV.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position can be stale after
                // items move; NO_POSITION means the holder is no longer attached to data.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int oldPosition = selectedPosition;
                selectedPosition = position;
                //如 WHITENESS -> ACTION_WHITENESS
                RxBus.get().post("ACTION_" + list.get(position).name());
                // Clicking the row that is already selected notifies it twice and posts its event
                // again.
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }
}
