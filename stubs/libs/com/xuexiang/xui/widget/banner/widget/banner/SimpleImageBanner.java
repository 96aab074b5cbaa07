/* Stand-in for XUI's SimpleImageBanner (XUI is not served here): an auto-playing picture pager (ViewPager + Glide) with dots. */
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike XUI's banner, which wraps its pictures in an endlessly looping pager, this stub uses a
 * plain ViewPager, so a swipe cannot go from the last picture straight on to the first.
 */
public class SimpleImageBanner extends FrameLayout {
    /** Click on a banner picture. */
    public interface OnItemClickListener {
        void onItemClick(View view, BannerItem item, int position);
    }

    private static final long INTERVAL_MS = 5000;

    private final List<BannerItem> items = new ArrayList<>();
    private final ViewPager pager;
    private final LinearLayout dots;
    private OnItemClickListener listener;
    private boolean onePageLoop = true;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int n = items.size();
            if (n > 1) {
                int target = (pager.getCurrentItem() + 1) % n;
                // Only the step from the last picture back to index 0 skips the slide animation,
                // so with 3 pictures the timer shows 0, 1 and 2, then jumps to 0.
                pager.setCurrentItem(target, target != 0);
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
    }

    /** Sets the pictures; returns this banner for chaining. */
    public SimpleImageBanner setSource(List<BannerItem> source) {
        items.clear();
        if (source != null) items.addAll(source);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        buildDots();
        return this;
    }

    public SimpleImageBanner setOnItemClickListener(OnItemClickListener l) {
        listener = l;
        return this;
    }

    /** Whether a banner with a single picture still shows its indicator and loops. */
    public SimpleImageBanner setIsOnePageLoop(boolean loop) {
        onePageLoop = loop;
        buildDots();
        return this;
    }

    /** Starts turning the pages every few seconds. */
    public void startScroll() {
        scrolling = true;
        removeCallbacks(next);
        if (items.size() > 1) postDelayed(next, INTERVAL_MS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (scrolling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            startScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        dots.removeAllViews();
        int n = items.size();
        if (n == 0 || (n == 1 && !onePageLoop)) return;
        for (int i = 0; i < n; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        markDot(pager.getCurrentItem());
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The dots are always white ovals, with the selected one opaque and the rest
            // semi-transparent, whereas XUI lets the indicator's colours and shape be set.
            d.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final BannerItem item = items.get(position);
            Glide.with(container.getContext().getApplicationContext()).load(item.imgUrl).into(iv);
            iv.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(v, item, position);
            });
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
