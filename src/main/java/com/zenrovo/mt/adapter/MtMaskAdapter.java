/*
 * Shows downloadable masks as thumbnails. A mask is downloaded and unpacked on its first tap and
 * applied on later taps. Binding picks one of three overlays from the mask's downloaded flag and
 * the downloadingStickers map. Download callbacks update both and post a full refresh through
 * handler. Applying a ready mask sets the SDK mask name, stores name and index in preferences,
 * moves the highlight and posts ACTION_ENABLE_CANCEL; cancelSelected undoes all of that.
 */
package com.zenrovo.mt.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.zenrovo.mt.R;
import com.zenrovo.mt.model.MtMask;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.mt.utils.MtUnZip;
import com.zenrovo.sdk.MtSDK;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  面具选择adapter
 */

public class MtMaskAdapter extends RecyclerView.Adapter<MtStickerViewHolder> {
    private MtSDK mtSDK;
    private List<MtMask> list;
    /**
     * Restored from preferences when the adapter is built; -1 means no mask is highlighted.
     */
    private int selectedPosition = MtSharedPreferences.getInstance().getMaskPosition();
    /**
     * Built without a Looper argument, it posts to the thread that creates the adapter; all
     * download refreshes and toasts go through it.
     */
    private Handler handler = new Handler();
    /**
     * Names of masks whose download has begun and not yet ended, mapped to their URL; download
     * callbacks write it, binding and clicks read it.
     */
    private Map<String, String> downloadingStickers = new ConcurrentHashMap<>();

    public MtMaskAdapter(List<MtMask> list, MtSDK mtSDK) {
        this.list = list;
        this.mtSDK = mtSDK;
        // A static OkDownload setting that caps simultaneous downloads at five for every task in
        // the process, set again by each new adapter.
        DownloadDispatcher.setMaxParallelRunningCount(5);
    }

    @NonNull
    @Override
    public MtStickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mt_sticker, parent, false);
        return new MtStickerViewHolder(inflate);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull final MtStickerViewHolder holder, int position) {
        final MtMask mask = list.get(holder.getAdapterPosition());
        if (selectedPosition==position){
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
        Glide.with(holder.itemView.getContext()).load(list.get(position).getThumb()).into(holder.thumbIV);
        // Each branch sets both icons and the animation, since recycled holders keep the last
        // item's overlay otherwise.
        if (mask.isDownloaded()){
            holder.downloadIV.setVisibility(View.GONE);
            holder.loadingIV.setVisibility(View.GONE);
            holder.stopLoadingAnimation();
        } else if (downloadingStickers.containsKey(mask.getName())){
            //当前面具正在下载中
            holder.downloadIV.setVisibility(View.GONE);
            holder.loadingIV.setVisibility(View.VISIBLE);
            holder.startLoadingAnimation();
        }else {
            holder.downloadIV.setVisibility(View.VISIBLE);
            holder.loadingIV.setVisibility(View.GONE);
            holder.stopLoadingAnimation();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mask.isDownloaded()){
                    // The guard only sees names recorded by taskStart, so repeat taps are ignored
                    // once a download has begun.
                    if (downloadingStickers.containsKey(mask.getName())){
                        //当前面具已经在下载列表中了,不重复下载
                        return;
                    }
                    //没下载的去下载
                    DownloadTask task = new DownloadTask.Builder(mask.getUrl(),new File(mtSDK.getMaskPath())).setMinIntervalMillisCallbackProcess(30).setConnectionCount(1).build();
                    task.enqueue(new DownloadListener2(){
                        @Override
                        public void taskStart(@NonNull DownloadTask task) {
                            downloadingStickers.put(mask.getName(),mask.getUrl());
                            handler.post(new Runnable() {
                                @SuppressLint("NotifyDataSetChanged")
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        }
                        @Override
                        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                            // On success the in-flight mark is dropped, the archive is unpacked
                            // into the mask directory and deleted, and the mask is flagged
                            // downloaded, so the next tap applies it.
                            if (cause==EndCause.COMPLETED){
                                downloadingStickers.remove(mask.getName());
                                File dst = new File(mtSDK.getMaskPath());
                                File src = task.getFile();
                                try {
                                    if(src != null){
                                        MtUnZip.unzip(src, dst);
                                        src.delete();
                                    }
                                    mask.setDownloaded(true);
                                    mask.maskDownload(holder.itemView.getContext());
                                    handler.post(new Runnable() {
                                        @SuppressLint("NotifyDataSetChanged")
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                } catch (Exception e){
                                    // If unpacking throws, the archive is deleted, the downloaded
                                    // flag stays unset so a later tap retries, and the message
                                    // appears in a toast.
                                    if(src != null){
                                        src.delete();
                                    }
                                    handler.post(new Runnable() {
                                        @SuppressLint("NotifyDataSetChanged")
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                            Toast.makeText(holder.itemView.getContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }else {
                                // Any other end cause only clears the in-flight mark and redraws;
                                // a toast appears only when an exception is supplied.
                                downloadingStickers.remove(mask.getName());
                                handler.post(new Runnable() {
                                    @SuppressLint("NotifyDataSetChanged")
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                        if (realCause!=null){
                                            Toast.makeText(holder.itemView.getContext(),realCause.getMessage(),Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }else {
                    //已经下载的才进行面具加载
                    int position = holder.getAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION; no mask is applied while the holder has no
                    // position.
                    if (position==-1){
                        return;
                    }
                    mtSDK.setMaskName(mask.getName());
                    // Name and index are saved as a pair; cancelSelected saves an empty name with
                    // -1.
                    MtSharedPreferences.getInstance().setMaskName(mask.getName(),holder.getAdapterPosition());
                    int lastSelectedPos = selectedPosition;
                    selectedPosition = holder.getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(lastSelectedPos);
                    // The payload here is an empty string, not a cancel tag.
                    RxBus.get().post("ACTION_ENABLE_CANCEL","");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }
    /**
     * 取消选择
     */
    @SuppressLint("NotifyDataSetChanged")
    public void cancelSelected() {
        // Clears the highlight, the SDK mask name and the stored name with position -1, then
        // redraws every cell.
        selectedPosition = -1;
        mtSDK.setMaskName("");
        MtSharedPreferences.getInstance().setMaskName("",selectedPosition);
        notifyDataSetChanged();
    }
}
