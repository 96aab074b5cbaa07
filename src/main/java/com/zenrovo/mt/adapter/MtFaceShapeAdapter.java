/*
 * RecyclerView adapter for face-shape items with a single selection, posting "ACTION_" plus the
 * enum constant name on click and rebinding the old and new rows. Margins encode grouping: the
 * first row gets 24dp on the left, and every item whose type is 2 gets 16dp on the right to
 * separate it from the next group.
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
import com.zenrovo.mt.model.MtFaceShape;

import java.util.List;

/**
 *  美型（大眼、瘦脸、窄脸等，按部位分组）的adapter
 *  点击后通过RxBus发送对应的 RxBusAction（如 ACTION_EYE_ENLARGING），由 MtBarView 显示该项的调节进度条
 */

public class MtFaceShapeAdapter extends RecyclerView.Adapter<MtDesViewHolder> {

    private List<MtFaceShape> list;
    //切换到美型时默认选中大眼
    private int selectedPosition = 0;

    public MtFaceShapeAdapter(List<MtFaceShape> list) {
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
        //因为第一个item距离两边的边距不一样，所以需要处理页面布局；type为2的是一组的最后一项，与下一组拉开间距
        float density = holder.itemView.getContext().getResources().getDisplayMetrics().density;
        // At density 2, 24*2+0.5=48.5 truncates to 48px.
        int left = position == 0 ? (int) (24 * density + 0.5f) : 0;
        // Left and right are computed independently, so a first row of type 2 gets both margins.
        int right = list.get(position).getType() == 2 ? (int) (16 * density + 0.5f) : 0;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Both sides are set on every bind, so recycled rows drop margins left from a previous
        // position.
        params.setMargins(left, 0, right, 0);
        holder.itemView.requestLayout();

        holder.textTV.setText(list.get(position).getString(holder.itemView.getContext()));
        holder.imageIV.setImageDrawable(list.get(position).getImageDrawable(holder.itemView.getContext()));
        holder.textTV.setSelected(selectedPosition == position);
        holder.imageIV.setSelected(selectedPosition == position);
        // The cover overlay is unused here and is always hidden.
        holder.coverIV.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is re-read at click time because the bound value may be stale;
                // NO_POSITION means the row is detached.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int oldPosition = selectedPosition;
                selectedPosition = position;
                //如 EYE_ENLARGING -> ACTION_EYE_ENLARGING
                RxBus.get().post("ACTION_" + list.get(position).name());
                // The old row is refreshed to clear its selected look; a repeat click on the same
                // row refreshes it twice.
                notifyItemChanged(oldPosition);
                notifyItemChanged(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }
}
