/*
 * Lays out up to nine image cells in a grid. setImagesData keeps at most nine items and picks the
 * column and row counts. Once an adapter exists, it fills the children from a per-index cache of
 * ImageViews and asks the adapter to show each item. setAdapter clears that cache and re-applies
 * any stored data, so adapter and data can be set in either order. onMeasure sizes each square
 * cell from the width and row count, and onLayout places child i at row i / columns, column i %
 * columns.
 */
package com.elvobex.im.ui.widget.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片（动态、评论中的图片）
 * 1 张图片按较大的正方形显示；4 张按 2x2 显示；其他按每行 3 张显示，最多 9 张
 *
 * @param <T> 图片数据类型
 */
public class MyNineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private MyNineGridImageViewAdapter<T> mAdapter;
    private ItemImageClickListener<T> mItemImageClickListener;
    private final List<ImageView> mImageViews = new ArrayList<>();
    private List<T> mImgDataList = new ArrayList<>();

    private int mGap;
    private int mColumnCount;
    private int mRowCount;
    private int mGridSize;

    public interface ItemImageClickListener<T> {
        void onItemImageClick(ImageView imageView, int index, List<T> list);
    }

    public MyNineGridImageView(Context context) {
        this(context, null);
    }

    public MyNineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public MyNineGridImageViewAdapter<T> getAdapter() {
        return mAdapter;
    }

    public void setAdapter(MyNineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
        // 换了适配器，格子要重新创建
        removeAllViews();
        // The cached views came from the old adapter's generateImageView, so they are dropped too.
        mImageViews.clear();
        if (mImgDataList != null && !mImgDataList.isEmpty()) {
            setImagesData(mImgDataList);
        }
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        mItemImageClickListener = listener;
    }

    /**
     * 设置图片数据
     */
    public void setImagesData(List<T> list) {
        // Null or empty data removes all cells; the cached ImageViews stay for reuse.
        if (list == null || list.isEmpty()) {
            mImgDataList = new ArrayList<>();
            removeAllViews();
            requestLayout();
            return;
        }
        List<T> data = list.size() > MAX_SIZE ? new ArrayList<>(list.subList(0, MAX_SIZE)) : list;
        mImgDataList = data;
        int size = data.size();
        if (size == 4) {
            mColumnCount = 2;
        } else {
            // One to three items use that many columns; five to nine use three.
            mColumnCount = Math.min(size, 3);
        }
        // Ceiling division: 5 items over 3 columns gives 2 rows, and 4 items over 2 columns gives
        // 2.
        mRowCount = (size + mColumnCount - 1) / mColumnCount;

        // Without an adapter only the counts are stored, and setAdapter builds the cells later.
        if (mAdapter == null) {
            requestLayout();
            return;
        }
        removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            mAdapter.onDisplayImage(getContext(), imageView, data.get(i));
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        if (position < mImageViews.size()) {
            return mImageViews.get(position);
        }
        // The click listener captures this cell's index but reads mImgDataList when tapped, so it
        // sees whatever list is current. A listener set from outside takes precedence over the
        // adapter's own click handling.
        final ImageView imageView = mAdapter.generateImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemImageClickListener != null) {
                    mItemImageClickListener.onItemImageClick(imageView, position, mImgDataList);
                } else if (mAdapter != null) {
                    mAdapter.onItemImageClick(getContext(), imageView, position, mImgDataList);
                }
            }
        });
        mImageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // With no children, no inner width or no columns, the height is 0; the width is the spec
        // size in every measure mode.
        if (count > 0 && totalWidth > 0 && mColumnCount > 0) {
            // One image is a square two thirds of the inner width. Otherwise cells are a third of
            // the width minus two gaps, so a 2x2 grid also uses third-width cells.
            if (count == 1) {
                // 单张图片显示为 2/3 宽的正方形
                mGridSize = totalWidth * 2 / 3;
            } else {
                // With 300 px inner width and a 4 px gap (4 dp at density 1), a cell is 97 px, and
                // three rows make 97 × 3 + 8 = 299 px plus vertical padding.
                mGridSize = (totalWidth - mGap * 2) / 3;
            }
            height = mGridSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
            int childSpec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(childSpec, childSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + (mGridSize + mGap) * column;
            int top = getPaddingTop() + (mGridSize + mGap) * row;
            child.layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}
