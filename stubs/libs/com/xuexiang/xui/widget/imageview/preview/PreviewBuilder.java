/* Stand-in for XUI's PreviewBuilder (XUI is not served here): opens a full-screen dialog paging through the pictures (ViewPager + Glide). */
package com.xuexiang.xui.widget.imageview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import java.util.ArrayList;
import java.util.List;

public final class PreviewBuilder {
    /** How the current page is shown: dots or "2/5". */
    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final List<IPreviewInfo> imgs = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;
    private IndicatorType type = IndicatorType.Dot;

    private PreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public static PreviewBuilder from(Fragment fragment) {
        return new PreviewBuilder(fragment.requireActivity());
    }

    public <T extends IPreviewInfo> PreviewBuilder setImgs(List<T> list) {
        imgs.clear();
        if (list != null) imgs.addAll(list);
        return this;
    }

    public PreviewBuilder setCurrentIndex(int index) {
        currentIndex = index;
        return this;
    }

    /** Whether a single tap on the picture closes the preview. */
    public PreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    /** Shows the preview. */
    public void start() {
        if (activity == null || activity.isFinishing() || imgs.isEmpty()) return;
        // A full-screen Dialog over the calling activity, whereas XUI's PreviewBuilder starts its
        // own preview Activity, so this stub has no opening transition and no activity of its own.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(activity.getApplicationContext()).load(imgs.get(position).getUrl()).into(iv);
                iv.setOnClickListener(v -> {
                    if (singleFling) dialog.dismiss();
                });
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(indicatorText(position));
            }
        });
        int start = Math.max(0, Math.min(currentIndex, imgs.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText(indicatorText(start));
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (32 * activity.getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        dialog.setContentView(root);
        dialog.show();
    }

    private String indicatorText(int position) {
        int n = imgs.size();
        if (n <= 1) return "";
        if (type == IndicatorType.Number) return (position + 1) + "/" + n;
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < n; i++) dots.append(i == position ? '\u25CF' : '\u25CB');
        return dots.toString();
    }
}
