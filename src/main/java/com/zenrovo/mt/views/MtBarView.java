/*
 * A strength slider that edits one setting at a time: a single beauty or face-shape item, the
 * beauty filter, the effect filter, the tone filter or the quick-beauty preset. A select method
 * call or an RxBus event sets barMode, loads the stored value from MtSharedPreferences and shows
 * it through showProgress. User drags then go through onValueChanged, which writes the value back
 * to preferences and pushes it to MtSDK according to barMode. The current filter or preset is read
 * from static fields of MtSharedPrefKey, which the event handlers also write. init must run before
 * anything else, and detaching unregisters from RxBus.
 */
package com.zenrovo.mt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.zenrovo.mt.R;
import com.zenrovo.mt.model.MtEffectFilterEnum;
import com.zenrovo.mt.model.MtFilter;
import com.zenrovo.mt.model.MtQuickBeautyDefault;
import com.zenrovo.mt.model.MtSharedPrefKey;
import com.zenrovo.mt.model.MtToneFilterEnum;
import com.zenrovo.mt.model.RxBusAction;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.sdk.MtSDK;

/**
 * 美颜面板顶部的强度调节条
 * 美颜/美型：由 RxBus 默认tag发送的 RxBusAction（如 ACTION_WHITENESS）决定当前调节项
 * 滤镜/特效滤镜/调色/一键美颜：由对应tag的 RxBus 事件决定当前调节项
 */
public class MtBarView extends LinearLayout {

    /**
     * No item selected: the bar is hidden and onValueChanged ignores drags.
     */
    private static final int MODE_NONE = -1;
    //美颜、美型
    private static final int MODE_BEAUTY_SHAPE = 0;
    private static final int MODE_FILTER = 1;
    private static final int MODE_EFFECT_FILTER = 2;
    private static final int MODE_TONE_FILTER = 3;
    private static final int MODE_QUICK_BEAUTY = 4;

    /**
     * Given to init; the event handlers and applyQuickBeauty skip their SDK calls when it is null,
     * while onValueChanged and setActionValue call it directly.
     */
    private MtSDK mtSDK;
    private SeekBar seekBar;
    private TextView valueTV;

    //当前调节的美颜/美型项
    public String currentAction = RxBusAction.ACTION_WHITENESS;
    /**
     * Decides which store and SDK setter onValueChanged updates; each select path sets it and
     * hideSeekBar returns it to MODE_NONE.
     */
    private int barMode = MODE_NONE;
    //双向调节（-50 ~ 50）
    private boolean isBidirectional = false;

    public MtBarView(Context context) {
        super(context);
    }

    public MtBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run once before the view is used, because showProgress and the listener need seekBar
     * and valueTV, which exist only after initView. Returns this so it can be chained after
     * construction.
     */
    public MtBarView init(MtSDK sdk) {
        this.mtSDK = sdk;
        RxBus.get().register(this);
        initView();
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the register in init so the bus stops delivering events to a detached view.
        RxBus.get().unregister(this);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mt_bar, this);
        seekBar = findViewById(R.id.mtBarSeekBar);
        valueTV = findViewById(R.id.mtBarValue);
        // The bar always spans 0 to 100; two-way items reuse that range shifted by 50, so progress
        // 0 to 100 stands for -50 to 50.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts the bar position back to the item's value: progress 30 gives -20 on a
                // two-way item and stays 30 on a one-way item.
                int value = isBidirectional ? progress - 50 : progress;
                valueTV.setText(String.valueOf(value));
                // showProgress moves the bar with fromUser false, so showing a stored value only
                // updates the label and never writes it back.
                if (fromUser) {
                    onValueChanged(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * 切换到美颜
     */
    public void selectBeauty() {
        // Keeps the last beauty item when returning to this tab, and falls back to whiteness if
        // the current item is a face-shape one.
        if (!isBeautyAction(currentAction)) {
            currentAction = RxBusAction.ACTION_WHITENESS;
        }
        showAction(currentAction);
    }

    /**
     * 切换到美型
     */
    public void selectFaceTrim() {
        // Mirrors selectBeauty for face shape, falling back to eye enlarging when the current item
        // is a beauty one.
        if (!isFaceShapeAction(currentAction)) {
            currentAction = RxBusAction.ACTION_EYE_ENLARGING;
        }
        showAction(currentAction);
    }

    /**
     * 切换到美颜滤镜，无滤镜时隐藏调节条
     */
    public void selectFilter() {
        int position = MtSharedPrefKey.selectedPositionFilter;
        MtFilter[] filters = MtFilter.values();
        // Position 0 and any index outside MtFilter.values() count as no filter and hide the bar.
        if (position <= 0 || position >= filters.length) {
            hideSeekBar();
            return;
        }
        barMode = MODE_FILTER;
        // The stored position indexes MtFilter.values() directly, and that filter's name is the
        // key for its saved strength; filters are always one-way.
        showProgress(MtSharedPreferences.getInstance().getBeautyFilterValue(filterName(filters[position])), false);
    }

    /**
     * 切换到特效滤镜
     */
    public void selectEffectFilter() {
        MtEffectFilterEnum effectFilter = MtSharedPrefKey.effectFilterEnum;
        // A missing or NO_FILTER selection has no strength to adjust, so the bar hides.
        if (effectFilter == null || effectFilter == MtEffectFilterEnum.NO_FILTER) {
            hideSeekBar();
            return;
        }
        barMode = MODE_EFFECT_FILTER;
        showProgress(MtSharedPreferences.getInstance().getEffectFilterValue(effectFilter.getFilterName(getContext())), false);
    }

    /**
     * 切换到调色滤镜
     */
    public void selectToneFilter() {
        MtToneFilterEnum toneFilter = MtSharedPrefKey.toneFilterEnum;
        if (toneFilter == null || toneFilter == MtToneFilterEnum.NO_FILTER) {
            hideSeekBar();
            return;
        }
        barMode = MODE_TONE_FILTER;
        showProgress(MtSharedPreferences.getInstance().getToneFilterValue(toneFilter.getFilterName(getContext())), false);
    }

    /**
     * 切换到一键美颜，调节的是当前一键美颜的整体强度
     */
    public void selectQuickBeauty() {
        MtQuickBeautyDefault quickBeauty = MtSharedPrefKey.quickBeautyDefault;
        if (quickBeauty == null) {
            hideSeekBar();
            return;
        }
        barMode = MODE_QUICK_BEAUTY;
        // The preset's strength is stored under its enum name.
        showProgress(MtSharedPreferences.getInstance().getQuickBeautyValue(quickBeauty.name()), false);
    }

    /**
     * 隐藏调节条（保留占位）
     */
    public void hideSeekBar() {
        barMode = MODE_NONE;
        // INVISIBLE rather than GONE keeps the bar's space in the layout so the content below does
        // not move.
        setVisibility(INVISIBLE);
    }

    /**
     * 美颜/美型的调节项切换（RxBus默认tag，事件为 RxBusAction 中的美颜/美型 action）
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void busCurrentAction(String action) {
        // Every String posted on the default tag reaches this method, so anything other than a
        // known beauty or face-shape action is dropped here.
        if (!isBeautyAction(action) && !isFaceShapeAction(action)) {
            return;
        }
        // Remembered so that later drags and the selectBeauty and selectFaceTrim calls keep
        // editing this item.
        currentAction = action;
        showAction(action);
    }

    @Subscribe(tags = {@Tag(RxBusAction.ACTION_FILTER)}, thread = EventThread.MAIN_THREAD)
    public void changeFilter(MtFilter filter) {
        // NO_FILTER yields an empty name, which then serves both as the preference key and as the
        // name sent to the SDK.
        String name = filterName(filter);
        MtSharedPrefKey.filterName = name;
        int value = MtSharedPreferences.getInstance().getBeautyFilterValue(name);
        if (mtSDK != null) {
            // The saved strength is applied together with the filter, and NO_FILTER is sent with
            // strength 0.
            mtSDK.setBeautyFilterName(name, filter == MtFilter.NO_FILTER ? 0 : value);
        }
        // selectFilter reads MtSharedPrefKey.selectedPositionFilter, which this handler does not
        // change, so the bar follows whatever position is stored there.
        selectFilter();
    }

    @Subscribe(tags = {@Tag(RxBusAction.ACTION_EFFECT_FILTER)}, thread = EventThread.MAIN_THREAD)
    public void changeEffectFilter(MtEffectFilterEnum effectFilter) {
        MtSharedPrefKey.effectFilterEnum = effectFilter;
        // The effect filter's name from getFilterName is the preference key for its strength.
        int value = MtSharedPreferences.getInstance().getEffectFilterValue(effectFilter.getFilterName(getContext()));
        if (mtSDK != null) {
            mtSDK.setEffectFilterType(effectFilter.getEffectFilter(), value);
        }
        // Refreshes the bar, which hides when the new selection is NO_FILTER.
        selectEffectFilter();
    }

    @Subscribe(tags = {@Tag(RxBusAction.ACTION_TONE_FILTER)}, thread = EventThread.MAIN_THREAD)
    public void changeToneFilter(MtToneFilterEnum toneFilter) {
        MtSharedPrefKey.toneFilterEnum = toneFilter;
        int value = MtSharedPreferences.getInstance().getToneFilterValue(toneFilter.getFilterName(getContext()));
        if (mtSDK != null) {
            mtSDK.setToneFilterType(toneFilter.getToneFilter(), value);
        }
        selectToneFilter();
    }

    @Subscribe(tags = {@Tag(RxBusAction.ACTION_QUICK_BEAUTY)}, thread = EventThread.MAIN_THREAD)
    public void changeQuickBeauty(MtQuickBeautyDefault quickBeauty) {
        MtSharedPrefKey.quickBeautyDefault = quickBeauty;
        // The stored preset strength runs from 0 to 100 and becomes a fraction, e.g. 80 becomes
        // 0.8.
        int value = MtSharedPreferences.getInstance().getQuickBeautyValue(quickBeauty.name());
        applyQuickBeauty(quickBeauty, value / 100f);
        selectQuickBeauty();
    }

    private void showAction(String action) {
        // Any action that is not a beauty item is checked against the face-shape switch.
        boolean enable = isBeautyAction(action)
                ? MtSharedPreferences.getInstance().isFaceBeautyEnable()
                : MtSharedPreferences.getInstance().isFaceShapeEnable();
        if (!enable) {
            //美颜/美型关闭时不可调节
            hideSeekBar();
            return;
        }
        barMode = MODE_BEAUTY_SHAPE;
        // The mode is set before showProgress, so later drags are routed to setActionValue.
        showProgress(getActionValue(action), isBidirectionalAction(action));
    }

    private void showProgress(int value, boolean bidirectional) {
        isBidirectional = bidirectional;
        // Two-way values are shifted into the bar's range, e.g. -20 becomes 30. The clamp keeps
        // out-of-range values on the bar, so 120 sits at 100 while the label still reads 120.
        int progress = bidirectional ? value + 50 : value;
        seekBar.setProgress(Math.max(0, Math.min(100, progress)));
        valueTV.setText(String.valueOf(value));
        setVisibility(VISIBLE);
    }

    /**
     * 用户拖动调节条
     */
    private void onValueChanged(int value) {
        MtSharedPreferences sp = MtSharedPreferences.getInstance();
        // The mode set by the last select call decides the target; MODE_NONE falls to default, and
        // the drag changes nothing.
        switch (barMode) {
            case MODE_BEAUTY_SHAPE:
                setActionValue(currentAction, value);
                // Any beauty or face-shape edit makes the reset dialog useful again.
                RxBus.get().post(RxBusAction.ACTION_RESET_IS_ENABLED, true);
                break;
            case MODE_FILTER: {
                int position = MtSharedPrefKey.selectedPositionFilter;
                // Rechecked with the same bounds as selectFilter, because the position is read
                // again at drag time.
                if (position > 0 && position < MtFilter.values().length) {
                    String name = filterName(MtFilter.values()[position]);
                    sp.setBeautyFilterValue(name, value);
                    mtSDK.setBeautyFilterName(name, value);
                }
                break;
            }
            case MODE_EFFECT_FILTER: {
                MtEffectFilterEnum effectFilter = MtSharedPrefKey.effectFilterEnum;
                // This mode is set only when selectEffectFilter found a selection other than null
                // or NO_FILTER.
                sp.setEffectFilterValue(effectFilter.getFilterName(getContext()), value);
                mtSDK.setEffectFilterType(effectFilter.getEffectFilter(), value);
                break;
            }
            case MODE_TONE_FILTER: {
                MtToneFilterEnum toneFilter = MtSharedPrefKey.toneFilterEnum;
                sp.setToneFilterValue(toneFilter.getFilterName(getContext()), value);
                mtSDK.setToneFilterType(toneFilter.getToneFilter(), value);
                break;
            }
            case MODE_QUICK_BEAUTY: {
                // The strength is saved as 0 to 100 and applied as a fraction, e.g. 45 becomes
                // 0.45.
                MtQuickBeautyDefault quickBeauty = MtSharedPrefKey.quickBeautyDefault;
                sp.setQuickBeautyValue(quickBeauty.name(), value);
                applyQuickBeauty(quickBeauty, value / 100f);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 按强度比例应用一键美颜：保存并设置所有美颜、美型参数和对应的滤镜
     */
    private void applyQuickBeauty(MtQuickBeautyDefault quickBeauty, float percent) {
        MtSharedPreferences sp = MtSharedPreferences.getInstance();
        // Saving comes first, because the getters below read back the values that
        // saveQuickBeautyChanged stored for this preset and fraction; each value is then pushed to
        // the SDK.
        sp.saveQuickBeautyChanged(quickBeauty, percent);
        if (mtSDK != null) {
            // Both switches are turned on, so the preset values take effect even if beauty or face
            // shape had been switched off.
            mtSDK.setFaceBeautyEnable(true);
            mtSDK.setWhitenessValue(sp.getWhitenessValue());
            mtSDK.setBlurrinessValue(sp.getBlurrinessValue());
            mtSDK.setRosinessValue(sp.getRosinessValue());
            mtSDK.setClearnessValue(sp.getClearnessValue());
            mtSDK.setBrightnessValue(sp.getBrightnessValue());
            mtSDK.setFaceShapeEnable(true);
            mtSDK.setEyeEnlargingValue(sp.getEyeEnlargingValue());
            mtSDK.setCheekThinningValue(sp.getCheekThinningValue());
            mtSDK.setCheekNarrowingValue(sp.getCheekNarrowingValue());
            mtSDK.setCheekboneThinningValue(sp.getCheekboneThinningValue());
            mtSDK.setJawboneThinningValue(sp.getJawboneThinningValue());
            mtSDK.setTempleEnlargingValue(sp.getTempleEnlargingValue());
            mtSDK.setHeadLesseningValue(sp.getHeadLesseningValue());
            mtSDK.setFaceLesseningValue(sp.getFaceLesseningValue());
            mtSDK.setChinTrimmingValue(sp.getChinTrimmingValue());
            mtSDK.setPhiltrumTrimmingValue(sp.getPhiltrumTrimmingValue());
            mtSDK.setForeheadTrimmingValue(sp.getForeheadTrimmingValue());
            mtSDK.setEyeSpacingTrimmingValue(sp.getEyeSpacingTrimmingValue());
            mtSDK.setEyeCornerTrimmingValue(sp.getEyeCornerTrimmingValue());
            mtSDK.setEyeCornerEnlargingValue(sp.getEyeCornerEnlargingValue());
            mtSDK.setNoseEnlargingValue(sp.getNoseEnlargingValue());
            mtSDK.setNoseThinningValue(sp.getNoseThinningValue());
            mtSDK.setNoseApexLesseningValue(sp.getNoseApexLesseningValue());
            mtSDK.setNoseRootEnlargingValue(sp.getNoseRootEnlargingValue());
            mtSDK.setMouthTrimmingValue(sp.getMouthTrimmingValue());
            mtSDK.setMouthSmilingEnlargingValue(sp.getMouthSmilingEnlargingValue());
            // The preset's filter strength is scaled by the same fraction and truncated, e.g.
            // filterVal 70 at 0.33 gives 23.
            mtSDK.setBeautyFilterName(quickBeauty.filterName, (int) (quickBeauty.filterVal * percent));
        }
        //一键美颜带的滤镜同步到滤镜页的选中项
        MtSharedPrefKey.filterName = quickBeauty.filterName;
        MtSharedPrefKey.selectedPositionFilter = quickBeauty.filterPosition;
        // A preset changes every item, so reset becomes available.
        RxBus.get().post(RxBusAction.ACTION_RESET_IS_ENABLED, true);
    }

    /**
     * The result serves both as a preference key and as the name passed to the SDK.
     */
    private String filterName(MtFilter filter) {
        //无滤镜时滤镜名为空
        return filter == MtFilter.NO_FILTER ? "" : filter.getFilterName(getContext());
    }

    private static boolean isBeautyAction(String action) {
        // Calling equals on the constant returns false for a null action instead of throwing.
        return RxBusAction.ACTION_WHITENESS.equals(action)
                || RxBusAction.ACTION_BLURRINESS.equals(action)
                || RxBusAction.ACTION_ROSINESS.equals(action)
                || RxBusAction.ACTION_CLEARNESS.equals(action)
                || RxBusAction.ACTION_BRIGHTNESS.equals(action);
    }

    private static boolean isFaceShapeAction(String action) {
        // A switch on a null String throws NullPointerException, so null is rejected first.
        if (action == null) {
            return false;
        }
        switch (action) {
            case RxBusAction.ACTION_EYE_ENLARGING:
            case RxBusAction.ACTION_CHEEK_THINNING:
            case RxBusAction.ACTION_CHEEK_NARROWING:
            case RxBusAction.ACTION_CHEEK_BONE_THINNING:
            case RxBusAction.ACTION_JAW_BONE_THINNING:
            case RxBusAction.ACTION_TEMPLE_ENLARGING:
            case RxBusAction.ACTION_HEAD_LESSENING:
            case RxBusAction.ACTION_FACE_LESSENING:
            case RxBusAction.ACTION_CHIN_TRIMMING:
            case RxBusAction.ACTION_PHILTRUM_TRIMMING:
            case RxBusAction.ACTION_FOREHEAD_TRIMMING:
            case RxBusAction.ACTION_EYE_SPACING:
            case RxBusAction.ACTION_EYE_CORNER_TRIMMING:
            case RxBusAction.ACTION_EYE_CORNER_ENLARGING:
            case RxBusAction.ACTION_NOSE_ENLARGING:
            case RxBusAction.ACTION_NOSE_THINNING:
            case RxBusAction.ACTION_NOSE_APEX_LESSENING:
            case RxBusAction.ACTION_NOSE_ROOT_ENLARGING:
            case RxBusAction.ACTION_MOUTH_TRIMMING:
            case RxBusAction.ACTION_MOUTH_SMILING:
                return true;
            default:
                return false;
        }
    }

    /**
     * 可向两个方向调节的项（亮度、下巴、人中、额头、眼距、眼角、长鼻、嘴型）
     */
    private static boolean isBidirectionalAction(String action) {
        // There is no null guard because every caller passes an action that isBeautyAction or
        // isFaceShapeAction has already accepted.
        switch (action) {
            case RxBusAction.ACTION_BRIGHTNESS:
            case RxBusAction.ACTION_CHIN_TRIMMING:
            case RxBusAction.ACTION_PHILTRUM_TRIMMING:
            case RxBusAction.ACTION_FOREHEAD_TRIMMING:
            case RxBusAction.ACTION_EYE_SPACING:
            case RxBusAction.ACTION_EYE_CORNER_TRIMMING:
            case RxBusAction.ACTION_NOSE_ENLARGING:
            case RxBusAction.ACTION_MOUTH_TRIMMING:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads the stored value for one item; an unknown action gives 0.
     */
    private int getActionValue(String action) {
        MtSharedPreferences sp = MtSharedPreferences.getInstance();
        switch (action) {
            case RxBusAction.ACTION_WHITENESS:
                return sp.getWhitenessValue();
            case RxBusAction.ACTION_BLURRINESS:
                return sp.getBlurrinessValue();
            case RxBusAction.ACTION_ROSINESS:
                return sp.getRosinessValue();
            case RxBusAction.ACTION_CLEARNESS:
                return sp.getClearnessValue();
            case RxBusAction.ACTION_BRIGHTNESS:
                return sp.getBrightnessValue();
            case RxBusAction.ACTION_EYE_ENLARGING:
                return sp.getEyeEnlargingValue();
            case RxBusAction.ACTION_CHEEK_THINNING:
                return sp.getCheekThinningValue();
            case RxBusAction.ACTION_CHEEK_NARROWING:
                return sp.getCheekNarrowingValue();
            case RxBusAction.ACTION_CHEEK_BONE_THINNING:
                return sp.getCheekboneThinningValue();
            case RxBusAction.ACTION_JAW_BONE_THINNING:
                return sp.getJawboneThinningValue();
            case RxBusAction.ACTION_TEMPLE_ENLARGING:
                return sp.getTempleEnlargingValue();
            case RxBusAction.ACTION_HEAD_LESSENING:
                return sp.getHeadLesseningValue();
            case RxBusAction.ACTION_FACE_LESSENING:
                return sp.getFaceLesseningValue();
            case RxBusAction.ACTION_CHIN_TRIMMING:
                return sp.getChinTrimmingValue();
            case RxBusAction.ACTION_PHILTRUM_TRIMMING:
                return sp.getPhiltrumTrimmingValue();
            case RxBusAction.ACTION_FOREHEAD_TRIMMING:
                return sp.getForeheadTrimmingValue();
            case RxBusAction.ACTION_EYE_SPACING:
                return sp.getEyeSpacingTrimmingValue();
            case RxBusAction.ACTION_EYE_CORNER_TRIMMING:
                return sp.getEyeCornerTrimmingValue();
            case RxBusAction.ACTION_EYE_CORNER_ENLARGING:
                return sp.getEyeCornerEnlargingValue();
            case RxBusAction.ACTION_NOSE_ENLARGING:
                return sp.getNoseEnlargingValue();
            case RxBusAction.ACTION_NOSE_THINNING:
                return sp.getNoseThinningValue();
            case RxBusAction.ACTION_NOSE_APEX_LESSENING:
                return sp.getNoseApexLesseningValue();
            case RxBusAction.ACTION_NOSE_ROOT_ENLARGING:
                return sp.getNoseRootEnlargingValue();
            case RxBusAction.ACTION_MOUTH_TRIMMING:
                return sp.getMouthTrimmingValue();
            case RxBusAction.ACTION_MOUTH_SMILING:
                return sp.getMouthSmilingEnlargingValue();
            default:
                return 0;
        }
    }

    /**
     * 保存并设置美颜/美型参数
     */
    private void setActionValue(String action, int value) {
        // Each case writes preferences first and then the SDK; unknown actions change nothing.
        MtSharedPreferences sp = MtSharedPreferences.getInstance();
        switch (action) {
            case RxBusAction.ACTION_WHITENESS:
                sp.setWhitenessValue(value);
                mtSDK.setWhitenessValue(value);
                break;
            case RxBusAction.ACTION_BLURRINESS:
                sp.setBlurrinessValue(value);
                mtSDK.setBlurrinessValue(value);
                break;
            case RxBusAction.ACTION_ROSINESS:
                sp.setRosinessValue(value);
                mtSDK.setRosinessValue(value);
                break;
            case RxBusAction.ACTION_CLEARNESS:
                sp.setClearnessValue(value);
                mtSDK.setClearnessValue(value);
                break;
            case RxBusAction.ACTION_BRIGHTNESS:
                sp.setBrightnessValue(value);
                mtSDK.setBrightnessValue(value);
                break;
            case RxBusAction.ACTION_EYE_ENLARGING:
                sp.setEyeEnlargingValue(value);
                mtSDK.setEyeEnlargingValue(value);
                break;
            case RxBusAction.ACTION_CHEEK_THINNING:
                sp.setCheekThinningValue(value);
                mtSDK.setCheekThinningValue(value);
                break;
            case RxBusAction.ACTION_CHEEK_NARROWING:
                sp.setCheekNarrowingValue(value);
                mtSDK.setCheekNarrowingValue(value);
                break;
            case RxBusAction.ACTION_CHEEK_BONE_THINNING:
                sp.setCheekboneThinningValue(value);
                mtSDK.setCheekboneThinningValue(value);
                break;
            case RxBusAction.ACTION_JAW_BONE_THINNING:
                sp.setJawboneThinningValue(value);
                mtSDK.setJawboneThinningValue(value);
                break;
            case RxBusAction.ACTION_TEMPLE_ENLARGING:
                sp.setTempleEnlargingValue(value);
                mtSDK.setTempleEnlargingValue(value);
                break;
            case RxBusAction.ACTION_HEAD_LESSENING:
                sp.setHeadLesseningValue(value);
                mtSDK.setHeadLesseningValue(value);
                break;
            case RxBusAction.ACTION_FACE_LESSENING:
                sp.setFaceLesseningValue(value);
                mtSDK.setFaceLesseningValue(value);
                break;
            case RxBusAction.ACTION_CHIN_TRIMMING:
                sp.setChinTrimmingValue(value);
                mtSDK.setChinTrimmingValue(value);
                break;
            case RxBusAction.ACTION_PHILTRUM_TRIMMING:
                sp.setPhiltrumTrimmingValue(value);
                mtSDK.setPhiltrumTrimmingValue(value);
                break;
            case RxBusAction.ACTION_FOREHEAD_TRIMMING:
                sp.setForeheadTrimmingValue(value);
                mtSDK.setForeheadTrimmingValue(value);
                break;
            case RxBusAction.ACTION_EYE_SPACING:
                sp.setEyeSpacingTrimmingValue(value);
                mtSDK.setEyeSpacingTrimmingValue(value);
                break;
            case RxBusAction.ACTION_EYE_CORNER_TRIMMING:
                sp.setEyeCornerTrimmingValue(value);
                mtSDK.setEyeCornerTrimmingValue(value);
                break;
            case RxBusAction.ACTION_EYE_CORNER_ENLARGING:
                sp.setEyeCornerEnlargingValue(value);
                mtSDK.setEyeCornerEnlargingValue(value);
                break;
            case RxBusAction.ACTION_NOSE_ENLARGING:
                sp.setNoseEnlargingValue(value);
                mtSDK.setNoseEnlargingValue(value);
                break;
            case RxBusAction.ACTION_NOSE_THINNING:
                sp.setNoseThinningValue(value);
                mtSDK.setNoseThinningValue(value);
                break;
            case RxBusAction.ACTION_NOSE_APEX_LESSENING:
                sp.setNoseApexLesseningValue(value);
                mtSDK.setNoseApexLesseningValue(value);
                break;
            case RxBusAction.ACTION_NOSE_ROOT_ENLARGING:
                sp.setNoseRootEnlargingValue(value);
                mtSDK.setNoseRootEnlargingValue(value);
                break;
            case RxBusAction.ACTION_MOUTH_TRIMMING:
                sp.setMouthTrimmingValue(value);
                mtSDK.setMouthTrimmingValue(value);
                break;
            case RxBusAction.ACTION_MOUTH_SMILING:
                sp.setMouthSmilingEnlargingValue(value);
                mtSDK.setMouthSmilingEnlargingValue(value);
                break;
            default:
                break;
        }
    }
}
