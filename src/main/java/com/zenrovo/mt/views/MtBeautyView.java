/*
 * Builds a bottom panel that shows a tab strip and a ViewPager of effect fragments, chosen by an
 * integer mode, with an on/off toggle, a reset button and a cancel button. init(sdk) must be
 * called first: it registers with RxBus, inflates the layout, restores saved flags into MtSDK and
 * sets up the listeners and the pager adapter. After that, refreshData (modes 0, 1, 3, 4) or
 * refreshCuteData (modes 5 to 9) refills the tab list and notifies the adapter, which then
 * rebuilds every page for the new mode. The RxBus events ACTION_RESET_IS_ENABLED and
 * ACTION_ENABLE_CANCEL update the reset and cancel buttons.
 */
package com.zenrovo.mt.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.zenrovo.mt.R;
import com.zenrovo.mt.fragment.MtAtmosphereFragment;
import com.zenrovo.mt.fragment.MtBeautyFragment;
import com.zenrovo.mt.fragment.MtCuteStickerFragment;
import com.zenrovo.mt.fragment.MtEffectFilterFragment;
import com.zenrovo.mt.fragment.MtExpressionFragment;
import com.zenrovo.mt.fragment.MtFaceShapeFragment;
import com.zenrovo.mt.fragment.MtFestivalStickerFragment;
import com.zenrovo.mt.fragment.MtFilterFragment;
import com.zenrovo.mt.fragment.MtFunnyFilterFragment;
import com.zenrovo.mt.fragment.MtHotStickerFragment;
import com.zenrovo.mt.fragment.MtMagicFilterFragment;
import com.zenrovo.mt.fragment.MtMaskFragment;
import com.zenrovo.mt.fragment.MtQuickBeautyFragment;
import com.zenrovo.mt.fragment.MtToneFilterFragment;
import com.zenrovo.mt.fragment.MtWatermarkFragment;
import com.zenrovo.mt.utils.MtResetDialogFragment;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.sdk.MtSDK;

import java.util.ArrayList;
import java.util.List;

public class MtBeautyView extends LinearLayout {
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private LinearLayout enableLL;
    private TextView enableTV;
    private ImageView enableIV;
    private View dividerV;
    private View btnCancel;
    private TextView btnReset;

    /**
     * String resource IDs used as tab labels; getCount returns this list's size, so it must be
     * refilled before fragmentPagerAdapter.notifyDataSetChanged is called.
     */
    private List<Integer> tabs = new ArrayList<>();
    /**
     * Overwritten from MtSharedPreferences in initData and refreshData, then kept in step with
     * MtSDK and the preferences on every toggle.
     */
    private boolean isBeautyEnable = false;//美颜默认关闭
    private boolean isFaceShapeEnable = false;//美型默认关闭

    private MtBarView mtBarView;

    private MtSDK mtSDK;
    /**
     * Selects the tab set, which fragments the adapter builds, what the toggle flips and what
     * cancel clears: 0 beauty, 1 face shape, 3 filters, 4 quick beauty, 5 stickers, 6 expression,
     * 7 mask, 8 atmosphere, 9 watermark.
     */
    private int beautyMode = 0;

    private IndicatorViewPager.IndicatorFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Each field holds the fragment most recently built for its mode, so the cancel button and
     * enableBtnCancel can reach it; a field stays null until that page has been created.
     */
    private MtHotStickerFragment hotStickerFragment;
    private MtFestivalStickerFragment festivalStickerFragment;
    private MtCuteStickerFragment cuteStickerFragment;
    private MtExpressionFragment expressionFragment;
    private MtMaskFragment maskFragment;
    private MtAtmosphereFragment atmosphereFragment;
    private MtWatermarkFragment watermarkFragment;

    public MtBeautyView(Context context) {
        super(context);
    }

    public MtBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtBeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MtBeautyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The SDK must be stored before initView, because mtBarView.init and initData both use it; the
     * method returns this so the call can be chained.
     */
    public MtBeautyView init(MtSDK sdk) {
        this.mtSDK = sdk;
        RxBus.get().register(this);
        initView();
        initData();
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the RxBus registration made in init, so the bus no longer calls the subscriber
        // methods on a detached view.
        RxBus.get().unregister(this);
    }

    private void initView() {
        // Inflates with this view as the root, which is why the findViewById calls below work
        // directly on the panel.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mt_beauty, this);
        mtBarView = findViewById(R.id.mtBarView);
        mtBarView.init(mtSDK);
        indicatorView = findViewById(R.id.indicatorView);
        enableLL = findViewById(R.id.enableLL);
        enableTV = findViewById(R.id.enableTV);
        enableIV = findViewById(R.id.enableIV);
        dividerV = findViewById(R.id.dividerV);
        viewPager = findViewById(R.id.viewPager);
        btnReset = findViewById(R.id.btn_reset);
        btnCancel = findViewById(R.id.btn_cancel);
    }

    private void initData() {
        // On Android, setting a click listener, even a null one, makes the view clickable, so taps
        // on the panel's background are consumed and do not reach the views underneath.
        setOnClickListener(null);
        // Restores both saved flags and pushes them into the SDK, so the effects that are rendered
        // match the toggle state shown.
        isBeautyEnable = MtSharedPreferences.getInstance().isFaceBeautyEnable();
        mtSDK.setFaceBeautyEnable(isBeautyEnable);
        isFaceShapeEnable = MtSharedPreferences.getInstance().isFaceShapeEnable();
        mtSDK.setFaceShapeEnable(isFaceShapeEnable);
        enableIV.setSelected(isBeautyEnable);
        enableTV.setSelected(isBeautyEnable);
        enableTV.setText(isBeautyEnable ? R.string.beauty_on : R.string.beauty_off);
        // Uses the same method as the bus subscriber, so the reset button starts out in the state
        // that was last saved.
        changeResetStatus(MtSharedPreferences.getInstance().isBtnResetEnable());
        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showResetDialog();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 5 clears the active sticker in the SDK and in the preferences and drops the
                // selection in all three sticker categories; modes 6 to 9 hand the work to their
                // fragment. In every case the button ends up disabled until something enables it
                // again.
                if (beautyMode == 5) {
                    mtSDK.setDynamicStickerName("");
                    MtSharedPreferences.getInstance().setDynamicStickerName("");
                    cancelHotSelected();
                    cancelFestivalSelected();
                    cancelCuteSelected();
                } else if (beautyMode == 6) {
                    expressionFragment.cancelExpression();
                } else if (beautyMode == 7) {
                    maskFragment.cancelMask();
                } else if (beautyMode == 8) {
                    atmosphereFragment.cancelAtmosphere();
                } else if (beautyMode == 9) {
                    watermarkFragment.cancelWatermark();
                }
                btnCancel.setEnabled(false);
            }
        });
        enableLL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle only acts in modes 0 and 1, the only modes where refreshData makes
                // enableLL visible. Each flip is written to the SDK, the preferences and the icon
                // and label, and then the bar selection is refreshed.
                if (beautyMode == 0) {
                    isBeautyEnable = !isBeautyEnable;
                    mtSDK.setFaceBeautyEnable(isBeautyEnable);
                    MtSharedPreferences.getInstance().setFaceBeautyEnable(isBeautyEnable);
                    enableIV.setSelected(isBeautyEnable);
                    enableTV.setSelected(isBeautyEnable);
                    enableTV.setText(isBeautyEnable ? R.string.beauty_on : R.string.beauty_off);
                    mtBarView.selectBeauty();
                } else if (beautyMode == 1) {
                    isFaceShapeEnable = !isFaceShapeEnable;
                    mtSDK.setFaceShapeEnable(isFaceShapeEnable);
                    MtSharedPreferences.getInstance().setFaceShapeEnable(isFaceShapeEnable);
                    enableIV.setSelected(isFaceShapeEnable);
                    enableTV.setSelected(isFaceShapeEnable);
                    enableTV.setText(isFaceShapeEnable ? R.string.face_trim_on : R.string.face_trim_off);
                    mtBarView.selectFaceTrim();
                }
            }
        });
        // Sets up the same tabs that refreshData(0) produces, which fits the initial beautyMode of
        // 0.
        tabs.clear();
        tabs.add(R.string.face_beauty);
        enableIV.setSelected(isBeautyEnable);
        enableTV.setSelected(isBeautyEnable);
        enableTV.setText(isBeautyEnable ? R.string.beauty_on : R.string.beauty_off);
        RxBus.get().post("ACTION_WHITENESS");
        /* on page selected listener */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Refreshes the indicator's tab views on every page change, so the tab styling
                // follows the selected page.
                indicatorView.getIndicatorAdapter().notifyDataSetChanged();
                // Only filter mode maps a page to a bar state: pages 0, 1 and 4 select their
                // filter slider, pages 2 and 3 hide the seek bar, and any other page leaves the
                // bar unchanged.
                if (beautyMode == 3) {
                    switch (i) {
                        default:
                            break;
                        case 0://滤镜
                            mtBarView.selectFilter();
                            break;
                        case 1://效果滤镜
                            mtBarView.selectEffectFilter();
                            break;
                        case 2://搞怪
                        case 3://魔法
                            mtBarView.hideSeekBar();
                            break;
                        case 4://色调
                            mtBarView.selectToneFilter();
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        /* indicator view */
        indicatorView.setSplitAuto(false);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // Six offscreen pages is more than the five filter tabs, so every page of the current mode
        // stays loaded while the user moves between tabs.
        indicatorViewPager.setPageOffscreenLimit(6);
        // Needs the view's context to be a FragmentActivity; any other context makes this cast
        // throw.
        fragmentPagerAdapter = new IndicatorViewPager.IndicatorFragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()) {
            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the ViewPager drop and recreate every page on
                // notifyDataSetChanged, which is how switching modes swaps in new fragments.
                return PagerAdapter.POSITION_NONE;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // A fresh tab view is inflated on every call and convertView is ignored; the
                // layout's root must be a TextView because of the cast below.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_indicator_tab, container, false);
                if (position == 0 && !MtBeautyPanel.isCuteClassVisible) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) convertView.getLayoutParams();
                    // Converts 16dp to pixels and rounds it, giving only the first tab a left
                    // inset outside cute mode; for example, at density 3.0 this is 3 × 16 + 0.5 =
                    // 48.5, which truncates to 48 px.
                    layoutParams.setMargins((int) (convertView.getContext().getResources().getDisplayMetrics().density * 16f + 0.5f), 0, 0, 0);
                    convertView.requestLayout();
                } else {
                    // The margin is cleared explicitly so a tab never keeps an inset it was given
                    // under the other mode.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) convertView.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    convertView.requestLayout();
                }
                TextView textView = (TextView) convertView;
                textView.setText(convertView.getContext().getResources().getString(tabs.get(position)));
                return convertView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Modes with a single tab ignore position; modes 3 and 5 pick a fragment by page
                // index, and any index or mode without a case returns null.
                if (beautyMode == 0) {
                    return new MtBeautyFragment();
                } else if (beautyMode == 1) {
                    return new MtFaceShapeFragment();
                } else if (beautyMode == 3) {
                    switch (position) {
                        default:
                            return null;
                        case 0:
                            return new MtFilterFragment();
                        case 1:
                            return new MtEffectFilterFragment();
                        case 2:
                            return new MtFunnyFilterFragment().setMtSDK(mtSDK);
                        case 3:
                            return new MtMagicFilterFragment().setMtSDK(mtSDK);
                        case 4:
                            return new MtToneFilterFragment();
                    }
                } else if (beautyMode == 4) {
                    return new MtQuickBeautyFragment();
                } else if (beautyMode == 5) {
                    // -1 in a stored position means nothing is selected (cancel* writes it), so
                    // cancel is enabled if any sticker category still has a selection.
                    boolean isEnable = MtSharedPreferences.getInstance().getHotStickerPosition() != -1 ||
                            MtSharedPreferences.getInstance().getFestivalStickerPosition() != -1 ||
                            MtSharedPreferences.getInstance().getCuteStickerPosition() != -1;
                    btnCancel.setEnabled(isEnable);
                    switch (position) {
                        default:
                            return null;
                        case 0:
                            // The reference is kept so cancelHotSelected can clear this fragment's
                            // selection later.
                            hotStickerFragment = new MtHotStickerFragment().setMtSDK(mtSDK);
                            return hotStickerFragment;
                        case 1:
                            festivalStickerFragment = new MtFestivalStickerFragment().setMtSDK(mtSDK);
                            return festivalStickerFragment;
                        case 2:
                            cuteStickerFragment = new MtCuteStickerFragment().setMtSDK(mtSDK);
                            return cuteStickerFragment;
                    }
                } else if (beautyMode == 6) {
                    // Modes 6 to 9 follow the same rule: cancel is enabled only when the
                    // category's stored position is not -1.
                    btnCancel.setEnabled(MtSharedPreferences.getInstance().getExpressionPosition() != -1);
                    expressionFragment = new MtExpressionFragment().setMtSDK(mtSDK);
                    return expressionFragment;
                } else if (beautyMode == 7) {
                    btnCancel.setEnabled(MtSharedPreferences.getInstance().getMaskPosition() != -1);
                    maskFragment = new MtMaskFragment().setMtSDK(mtSDK);
                    return maskFragment;
                } else if (beautyMode == 8) {
                    btnCancel.setEnabled(MtSharedPreferences.getInstance().getAtmospherePosition() != -1);
                    atmosphereFragment = new MtAtmosphereFragment().setMtSDK(mtSDK);
                    return atmosphereFragment;
                } else if (beautyMode == 9) {
                    btnCancel.setEnabled(MtSharedPreferences.getInstance().getWatermarkPosition() != -1);
                    watermarkFragment = new MtWatermarkFragment().setMtSDK(mtSDK);
                    return watermarkFragment;
                } else {
                    return null;
                }
            }
        };
        indicatorViewPager.setAdapter(fragmentPagerAdapter);
    }

    /**
     * 切换Tab组
     */
    public void refreshData(int mode) {
        // Cleared before the adapter is notified, because getViewForTab reads this flag when it
        // rebuilds the tab margins.
        MtBeautyPanel.isCuteClassVisible = false;
        if (btnCancel != null) {
            btnCancel.setVisibility(View.GONE);
        }
        beautyMode = mode;
        // Jumps back to page 0 before the tab list shrinks, so the current index is not beyond the
        // new page count.
        viewPager.setCurrentItem(0);
        tabs.clear();
        if (beautyMode == 0) {
            tabs.add(R.string.face_beauty);
            enableLL.setVisibility(VISIBLE);
            dividerV.setVisibility(VISIBLE);
            mtBarView.selectBeauty();
            isBeautyEnable = MtSharedPreferences.getInstance().isFaceBeautyEnable();
            enableIV.setSelected(isBeautyEnable);
            enableTV.setSelected(isBeautyEnable);
            enableTV.setText(isBeautyEnable ? R.string.beauty_on : R.string.beauty_off);
            // Posted on the bus when entering beauty mode, just as initData does; face shape mode
            // posts ACTION_EYE_ENLARGING instead.
            RxBus.get().post("ACTION_WHITENESS");
        } else if (beautyMode == 1) {
            tabs.add(R.string.face_shape);
            enableLL.setVisibility(VISIBLE);
            dividerV.setVisibility(VISIBLE);
            mtBarView.selectFaceTrim();
            isFaceShapeEnable = MtSharedPreferences.getInstance().isFaceShapeEnable();
            enableIV.setSelected(isFaceShapeEnable);
            enableTV.setSelected(isFaceShapeEnable);
            enableTV.setText(isFaceShapeEnable ? R.string.face_trim_on : R.string.face_trim_off);
            RxBus.get().post("ACTION_EYE_ENLARGING");
        } else if (beautyMode == 3) {
            tabs.add(R.string.beauty_filter);
            tabs.add(R.string.effect_filter);
            tabs.add(R.string.funny_filter);
            tabs.add(R.string.magic_filter);
            tabs.add(R.string.tone_filter);
            enableLL.setVisibility(GONE);
            dividerV.setVisibility(GONE);
            mtBarView.selectFilter();
        } else if (beautyMode == 4) {
            tabs.add(R.string.quick_beauty);
            enableLL.setVisibility(GONE);
            dividerV.setVisibility(GONE);
            mtBarView.selectQuickBeauty();
        }
        // The selected and unselected tab text colours; refreshCuteData uses a different
        // unselected colour.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.mt_selected), getResources().getColor(R.color.mt_unselected)));
        // Because getItemPosition returns POSITION_NONE, this rebuilds every tab and page for the
        // new mode.
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    public void refreshCuteData(int mode) {
        // This is the cute-mode version of refreshData: it sets the static flag and shows the
        // cancel button before the pages are rebuilt.
        MtBeautyPanel.isCuteClassVisible = true;
        if (btnCancel != null) {
            btnCancel.setVisibility(View.VISIBLE);
        }
        beautyMode = mode;
        viewPager.setCurrentItem(0);
        tabs.clear();
        // Mode 5 gets three sticker tabs and modes 6 to 9 get one tab each; any other value leaves
        // the list empty, so getCount returns 0.
        switch (mode) {
            case 5:
                tabs.add(R.string.hot);
                tabs.add(R.string.festival);
                tabs.add(R.string.cute_series);
                break;
            case 6:
                tabs.add(R.string.expression_recreation);
                break;
            case 7:
                tabs.add(R.string.mask);
                break;
            case 8:
                tabs.add(R.string.atmosphere_sticker);
                break;
            case 9:
                tabs.add(R.string.watermark);
                break;
        }
        enableLL.setVisibility(GONE);
        dividerV.setVisibility(GONE);
        // No cute category uses a slider, so the bar's seek bar is hidden for all of them.
        mtBarView.hideSeekBar();
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.mt_selected), getResources().getColor(R.color.mt_unselected_cute)));
        fragmentPagerAdapter.notifyDataSetChanged();
    }

    private void showResetDialog() {
        FragmentActivity activity = (FragmentActivity) getContext();
        MtResetDialogFragment fragment = new MtResetDialogFragment();
        // Shows the confirmation dialog under a fixed tag, using the activity's fragment manager.
        fragment.show(activity.getSupportFragmentManager(), "MtResetDialogFragment");
    }

    /**
     * RxBus calls this on the main thread for ACTION_RESET_IS_ENABLED, and initData also calls it
     * directly with the saved state.
     */
    @Subscribe(tags = {
            @Tag("ACTION_RESET_IS_ENABLED")
    }, thread = EventThread.MAIN_THREAD)
    public void changeResetStatus(Boolean status) {
        // Buttons and preferences are only written when the state actually changes, so repeated
        // events with the same value do nothing.
        if (status) {
            if (!btnReset.isEnabled()) {
                btnReset.setEnabled(true);
                MtSharedPreferences.getInstance().setBtnResetEnable(true);
            }
        } else {
            if (btnReset.isEnabled()) {
                btnReset.setEnabled(false);
                MtSharedPreferences.getInstance().setBtnResetEnable(false);
                //重置后重新刷新状态
                if (beautyMode == 0 || beautyMode == 1) {
                    // Only modes 0 and 1 have slider state that depends on the reset, so only
                    // those modes send the bar's current action again.
                    mtBarView.busCurrentAction(mtBarView.currentAction);
                }
            }
        }
    }

    private void cancelHotSelected() {
        // Writes the -1 "no selection" value that getFragmentForPage and the cancel logic check;
        // the fragment is only told if it has already been created.
        MtSharedPreferences.getInstance().setHotStickerPosition(-1);
        if (hotStickerFragment != null) {
            hotStickerFragment.cancelSticker();//取消热门贴纸选中页
        }
    }

    private void cancelFestivalSelected() {
        MtSharedPreferences.getInstance().setFestivalStickerPosition(-1);
        if (festivalStickerFragment != null) {
            festivalStickerFragment.cancelSticker();//取消节日贴纸选中页
        }
    }

    /**
     * 取消萌系贴纸选中效果
     */
    private void cancelCuteSelected() {
        // Same pattern as the hot and festival versions: the preference is cleared even if the
        // cute sticker page was never built.
        MtSharedPreferences.getInstance().setCuteStickerPosition(-1);
        if (cuteStickerFragment != null) {
            cuteStickerFragment.cancelSticker();//取消萌系贴纸选中页
        }
    }

    /**
     * 启用取消按钮，并取消其他分类的贴纸选中
     */
    @Subscribe(tags = {
            @Tag("ACTION_ENABLE_CANCEL")
    }, thread = EventThread.MAIN_THREAD)
    public void enableBtnCancel(String action) {
        if (btnCancel != null) {
            // Any sticker, expression, mask, atmosphere or watermark pick sends this event, so
            // cancel becomes available.
            btnCancel.setEnabled(true);
        }
        // Keeps only the category that was just tapped: "default" keeps the hot selection, "jieri"
        // keeps festival, "mengxi" keeps cute. Any other non-empty action clears all three, and a
        // null or empty action clears none.
        if (!TextUtils.isEmpty(action)) {
            if (!action.equals("default")) {//非点击热门贴纸
                cancelHotSelected();//取消热门贴纸
            }
            if (!action.equals("jieri")) {//非点击节日贴纸
                cancelFestivalSelected();//取消节日贴纸
            }
            if (!action.equals("mengxi")) {//非点击萌系贴纸
                cancelCuteSelected();//取消萌系贴纸
            }
        }
    }
}
