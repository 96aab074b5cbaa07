/*
 * Frame layout holding a single RecyclerView that fills it, laid out as a vertical grid of
 * SPAN_COUNT columns; the adapter passes straight through to that RecyclerView.
 */
package com.elvobex.im.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 表情面板
 * <p>
 * 评论输入框下方的表情选择区域，以网格展示表情。表情数据和点击后的处理（插入输入框、删除）
 * 由外部传入的适配器负责（见 SimpleCommonUtils.getCommonAdapter），面板只负责排版与显示。
 * 同时提供 setAdapter/getAdapter，Kotlin 中既可以 setAdapter(...) 也可以 adapter = ...
 */
public class EmojiView extends FrameLayout {

    /**
     * 每行表情个数
     */
    public static final int SPAN_COUNT = 7;

    private final RecyclerView mRecyclerView;

    public EmojiView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so a view built in code or
        // inflated from XML creates the same grid.
        this(context, null);
    }

    public EmojiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        // Seven columns: 20 items fill two rows of 7 and 6 cells of a third row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // No over-scroll glow when the grid is dragged past its ends.
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(mRecyclerView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置表情适配器
     */
    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        // Passing null detaches the current adapter and leaves the panel empty.
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 当前的表情适配器
     */
    @Nullable
    public RecyclerView.Adapter<?> getAdapter() {
        return mRecyclerView.getAdapter();
    }
}
