/*
 * Shows watermarks as selectable thumbnails and applies the tapped one through MtSDK. The chosen
 * row index lives in selectedPosition. It is seeded from MtSharedPreferences and written back on
 * every tap or cancel, so a new adapter reopens with the same row marked. A tap updates the SDK,
 * the stored choice and the two affected rows, then posts an RxBus event. cancelSelected clears
 * all three.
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
import com.zenrovo.mt.model.MtWatermark;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.sdk.MtSDK;

import java.util.List;

public class MtWatermarkAdapter extends RecyclerView.Adapter<MtStickerViewHolder> {
    private List<MtWatermark> list;
    /**
     * -1 means no row is selected, which is the value cancelSelected sets. Any other value is the
     * index of the row drawn as selected.
     */
    private int selectedPosition = MtSharedPreferences.getInstance().getWatermarkPosition();
    private MtSDK mtSDK;
    public MtWatermarkAdapter(List<MtWatermark> list, MtSDK mtSDK) {
        this.list = list;
        this.mtSDK = mtSDK;
    }

    @NonNull
    @Override
    public MtStickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_mt_sticker,parent,false);
        return new MtStickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MtStickerViewHolder holder, int position) {
        final MtWatermark watermark = list.get(holder.getAdapterPosition());
        // Both branches set the flag because a recycled holder keeps the selected state of its
        // previous row.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
        // The shared sticker item layout has a download icon, and watermark rows hide it on every
        // bind.
        holder.downloadIV.setVisibility(View.GONE);
        holder.thumbIV.setImageDrawable(list.get(position).getThumbDrawable(holder.itemView.getContext()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mtSDK.setWatermark(watermark.getName(),watermark.getX(),watermark.getY(),watermark.getRatio());
                MtSharedPreferences.getInstance().setWatermarkName(watermark.toString(),holder.getAdapterPosition());
                // Only the old and new rows are rebound. With row 2 selected, tapping row 5
                // refreshes rows 5 and 2.
                int oldPosition = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(selectedPosition);
                notifyItemChanged(oldPosition);
                RxBus.get().post("ACTION_ENABLE_CANCEL","");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void cancelSelected() {
        selectedPosition = -1;
        // Clears the SDK watermark with an empty name and zero position and ratio. The -1 stored
        // next means no row is restored as selected.
        mtSDK.setWatermark("",0,0,0);
        MtSharedPreferences.getInstance().setWatermarkName("",selectedPosition);
        notifyDataSetChanged();
    }
}
