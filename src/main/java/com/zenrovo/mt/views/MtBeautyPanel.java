/*
 * Hosts a camera beauty panel that moves between three layers by switching visibility: a mode bar
 * (beautyModeContainer), a category picker (cuteClassView) and a detail view (beautyView). Callers
 * must construct the panel and then call init, which stores the SDK, prepares preferences,
 * registers the panel on RxBus, inflates the layout and wires the listeners. Buttons, touches on
 * the panel and bus events all drive the same show and hide helpers. The isRatioFull flag and the
 * static isCuteClassVisible decide which background colors and back targets apply.
 */
package com.zenrovo.mt.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.zenrovo.mt.R;
import com.zenrovo.mt.model.MtSharedPrefKey;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.sdk.MtSDK;

public class MtBeautyPanel extends ConstraintLayout {
    /**
     * Kept only so initData can pass it to beautyView.init.
     */
    private MtSDK mtSDK;
    private View quickBeauty, beauty, faceTrim, cute, filter;
    private TextView interactionHintTV;
    private MtCuteClassView cuteClassView;
    private MtBeautyView beautyView;
    private ImageView btnBack;
    /**
     * Static, so it is shared by every panel instance. doHideBeautyView reads it and clears it to
     * choose its back target, and changeAllViewsBack reads it to pick the tab colors. Nothing in
     * this class ever sets it to true.
     */
    public static boolean isCuteClassVisible = false;
    private FrameLayout beautyModeContainer;
    /**
     * Read from the static MtSharedPrefKey.interactionHint when the panel is built. showHint
     * writes that static back, so a later panel starts with the last hint shown.
     */
    private String interactionHint = MtSharedPrefKey.interactionHint;
    /**
     * When true, the helpers apply the translucent color set; when false, they apply the opaque
     * one.
     */
    private boolean isRatioFull = true;
    private View indicatorLL, beautyLL, btnBottomContainer, btnBackBottom;
    private RecyclerView cuteRV;
    /**
     * None of the constructors inflates anything, so the panel stays empty until init runs.
     */
    public MtBeautyPanel(Context context) {
        super(context);
    }

    public MtBeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MtBeautyPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Preferences are set up here before initData calls initAllSPValues. Returning this lets the
     * call be chained onto construction.
     */
    public MtBeautyPanel init(MtSDK mtSDK){
        this.mtSDK = mtSDK;
        MtSharedPreferences.getInstance().init(getContext(), mtSDK);
        // Registration delivers the @Subscribe methods below. It is paired with unregister in
        // onDetachedFromWindow.
        RxBus.get().register(this);
        checkVersion();
        initView();
        initData();
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, the panel receives no bus events unless it is registered again.
        RxBus.get().unregister(this);
    }

    private void initView(){

        // The panel is passed as the root and attached, so the inflated children become its own
        // children and findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_beauty_panel,this);
        cuteClassView = findViewById(R.id.cute_class_view);
        beautyView = findViewById(R.id.mtBeautyView);
        beautyModeContainer = findViewById(R.id.beautyModeContainer);
        beauty = findViewById(R.id.beauty);
        faceTrim = findViewById(R.id.face_trim);
        cute = findViewById(R.id.cute);
        filter = findViewById(R.id.filter);
        quickBeauty = findViewById(R.id.quick_beauty);
        interactionHintTV = findViewById(R.id.interaction_hint);

    }

    private void initData(){
        cuteClassView.init();
        beautyView.init(mtSDK);

        // These views belong to the child views' own layouts, so they can only be found after
        // those views are set up. Every color helper null-checks them before use.
        indicatorLL = beautyView.findViewById(R.id.indicatorLL);
        beautyLL = beautyView.findViewById(R.id.beautyLL);
        btnBack = beautyView.findViewById(R.id.btn_back);
        btnBottomContainer = beautyView.findViewById(R.id.btn_bottom);
        btnBackBottom = beautyView.findViewById(R.id.btn_back_2);
        cuteRV = cuteClassView.findViewById(R.id.cute_recyclerview);

        // This call has to come after the lookups above. If it ran earlier, changeAllViewsBack's
        // null guard would skip all coloring.
        setRatioFull(true);
        MtSharedPreferences.getInstance().initAllSPValues();

        // An empty stored hint hides the hint text view.
        showHint(interactionHint);
        // Tabs 0 and 1 open the detail view with its bottom button row. Filter (3) and quick
        // beauty (4) open it without that row. The cute tab goes through the category picker,
        // whose choices map to indices 5 to 9.
        beauty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBeautyAndShapeView(0);
            }
        });

        faceTrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBeautyAndShapeView(1);
            }
        });

        cute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCuteView();

            }
        });
        filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFilterAndQuickView(3);
            }
        });
        quickBeauty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFilterAndQuickView(4);
            }
        });

        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                doHideBeautyView();
            }
        });

        // The bottom back button always returns to the mode bar, ignoring isCuteClassVisible,
        // unlike doHideBeautyView.
        btnBackBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (beautyView != null && beautyView.getVisibility() == VISIBLE) {
                    beautyView.setVisibility(GONE);
                    showBeautyModeContainer();
                }
            }
        });
        // Each touch on the panel closes the top visible layer: first the detail view, then the
        // category picker, then the mode bar. Closing the mode bar posts HIDE_BTN_CAPTURE with
        // false.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // performClick runs any click listener and accessibility click handling along with
                // this touch logic.
                view.performClick();
                if (beautyView != null && beautyView.getVisibility() == VISIBLE) {
                    doHideBeautyView();
                } else if (cuteClassView != null && cuteClassView.getVisibility() == VISIBLE) {
                    cuteClassView.setVisibility(GONE);
                    showBeautyModeContainer();
                } else if (beautyModeContainer != null && beautyModeContainer.getVisibility() == VISIBLE) {
                    beautyModeContainer.setVisibility(GONE);
                    RxBus.get().post("HIDE_BTN_CAPTURE",false);
                }

                // Returning false leaves the event to the view's normal touch handling.
                return false;
            }
        });

    }

    /**
     * If the detail view is hidden, this first readies its top back button and dark tab colors for
     * a later category choice and hides the mode bar. The picker is shown in either case.
     */
    public void loadCuteView(){
        if (beautyView != null && beautyView.getVisibility() == GONE) {
            hideBtnBottomContainer();
            changeBeautyViewBackBlack();
            hideBeautyModeContainer();
        }
        showCuteClassView();

    }

    /**
     * The data is refreshed even when the detail view is already open, so switching tabs only
     * reloads its content.
     */
    public void loadFilterAndQuickView(int index){
        beautyView.refreshData(index);
        if (beautyView != null && beautyView.getVisibility() == GONE) {
            hideBtnBottomContainer();
            changeBeautyViewBackWhite();
            beautyView.setVisibility(VISIBLE);
            hideBeautyModeContainer();
        }
    }

    /**
     * Same as loadFilterAndQuickView, except the bottom button row is shown and the top back
     * button is hidden.
     */
    public void loadBeautyAndShapeView(int index){
        beautyView.refreshData(index);
        if (beautyView != null && beautyView.getVisibility() == GONE) {
            showBtnBottomContainer();
            changeBeautyViewBackWhite();
            beautyView.setVisibility(VISIBLE);
            hideBeautyModeContainer();
        }
    }

    /**
     * Stores the flag and recolors every layer at once.
     */
    public void setRatioFull(boolean full){
        isRatioFull = full;
        changeAllViewsBack();
    }

    /**
     * Runs on the main thread because it changes views. Storing the hint in the static also
     * carries it to later panel instances.
     */
    @Subscribe(tags = @Tag("ACTION_SHOW_INTERACTION"), thread = EventThread.MAIN_THREAD)
    public void showHint(String tips){
        MtSharedPrefKey.interactionHint = tips;
        interactionHintTV.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        interactionHintTV.setText(tips);
    }

    @Subscribe(tags = @Tag("ACTION_CUTE_CLASS_SELECTED"), thread = EventThread.MAIN_THREAD)
    public void selectCuteClass(Integer index){
        changeBeautyViewBackBlack();
        switch(index){
            case 0:
                beautyView.refreshCuteData(5);
                break;
            case 1:
                beautyView.refreshCuteData(6);
                break;
            case 2:
                beautyView.refreshCuteData(7);
                break;
            case 3:
                beautyView.refreshCuteData(8);
                break;
            case 4:
                beautyView.refreshCuteData(9);
                break;
            default:
                break;
        }
        if (beautyView != null) {
            hideCuteClassView();
            beautyView.setVisibility(VISIBLE);
        }
    }

    /**
     * Goes back to the picker when the shared flag is set, clearing the flag on the way. Otherwise
     * it goes back to the mode bar.
     */
    private void doHideBeautyView() {
        beautyView.setVisibility(GONE);
        if (isCuteClassVisible) {
            isCuteClassVisible = false;
            showCuteClassView();
        } else {
            showBeautyModeContainer();
        }
    }

    /**
     * These show and hide helpers are null-safe and change visibility only when it actually
     * differs.
     */
    private void showBeautyModeContainer() {
        if (beautyModeContainer != null && beautyModeContainer.getVisibility() != VISIBLE) {
            beautyModeContainer.setVisibility(VISIBLE);
        }
    }

    private void hideBeautyModeContainer() {
        if (beautyModeContainer != null && beautyModeContainer.getVisibility() == VISIBLE) {
            beautyModeContainer.setVisibility(GONE);
        }
    }

    private void showCuteClassView() {
        if (cuteClassView != null && cuteClassView.getVisibility() != VISIBLE) {
            cuteClassView.setVisibility(VISIBLE);
        }
    }

    private void hideCuteClassView() {
        if (cuteClassView != null && cuteClassView.getVisibility() == VISIBLE) {
            cuteClassView.setVisibility(GONE);
        }
    }
    /**
     * The bottom button row and the top back button are kept mutually exclusive: showing one hides
     * the other.
     */
    private void showBtnBottomContainer() {
        if (btnBottomContainer != null && btnBack != null) {
            btnBottomContainer.setVisibility(VISIBLE);
            btnBack.setVisibility(GONE);
        }
    }

    private void hideBtnBottomContainer() {
        if (btnBottomContainer != null && btnBack != null) {
            btnBottomContainer.setVisibility(GONE);
            btnBack.setVisibility(VISIBLE);
        }
    }

    /**
     * Applies the panel colors to the tabs, the content area and the bottom row, plus the black
     * back icon. isRatioFull picks the translucent or the opaque shades.
     */
    private void changeBeautyViewBackWhite() {
        if (indicatorLL != null && beautyLL != null && btnBack != null && btnBottomContainer != null) {
            if (isRatioFull) {
                indicatorLL.setBackgroundColor(getResources().getColor(R.color.bg_panel_80_transparent));
                beautyLL.setBackgroundColor(getResources().getColor(R.color.bg_panel_80_transparent));
                btnBottomContainer.setBackgroundColor(getResources().getColor(R.color.bg_panel_80_transparent));
            } else {
                indicatorLL.setBackgroundColor(getResources().getColor(R.color.bg_panel_tab));
                beautyLL.setBackgroundColor(getResources().getColor(R.color.bg_panel_content));
                btnBottomContainer.setBackgroundColor(getResources().getColor(R.color.bg_panel_content));
            }
            btnBack.setImageResource(R.drawable.icon_back_black);
        }
    }

    /**
     * Applies the cute tab colors and the white back icon. Unlike the light variant, it does not
     * touch the bottom row.
     */
    private void changeBeautyViewBackBlack() {
        if (indicatorLL != null && beautyLL != null && btnBack != null) {
            if (isRatioFull) {
                indicatorLL.setBackgroundColor(getResources().getColor(R.color.bg_tab_cute_70_transparent));
                beautyLL.setBackgroundColor(getResources().getColor(R.color.bg_tab_cute_70_transparent));
            } else {
                indicatorLL.setBackgroundColor(getResources().getColor(R.color.bg_tab_cute));
                beautyLL.setBackgroundColor(getResources().getColor(R.color.bg_tab_cute));
            }
            btnBack.setImageResource(R.drawable.icon_back_white);
        }
    }


    /**
     * The mode bar and the picker list always get panel colors. The detail view tabs get cute or
     * panel colors depending on isCuteClassVisible, and the bottom row is recolored only in the
     * panel case.
     */
    private void changeAllViewsBack() {
        if (beautyModeContainer != null && cuteRV != null && indicatorLL != null && beautyLL != null && btnBottomContainer != null) {
            if (isRatioFull) {
                beautyModeContainer.setBackgroundColor(getResources().getColor(R.color.bg_panel_80_transparent));
                cuteRV.setBackgroundColor(getResources().getColor(R.color.bg_panel_80_transparent));
                if (isCuteClassVisible) {
                    indicatorLL.setBackgroundColor(getResources().getColor(R.color.bg_tab_cute_70_transparent));
                    beautyLL.setBackgroundColor(getResources().getColor(R.color.bg_tab_cute_70_transparent));
                } else {
                    indicatorLL.setBackgroundColor(getResources().getColor(R.color.bg_panel_80_transparent));
                    beautyLL.setBackgroundColor(getResources().getColor(R.color.bg_panel_80_transparent));
                    btnBottomContainer.setBackgroundColor(getResources().getColor(R.color.bg_panel_80_transparent));
                }
            } else {
                beautyModeContainer.setBackgroundColor(getResources().getColor(R.color.bg_panel_content));
                cuteRV.setBackgroundColor(getResources().getColor(R.color.bg_panel_content));
                if (isCuteClassVisible) {
                    indicatorLL.setBackgroundColor(getResources().getColor(R.color.bg_tab_cute));
                    beautyLL.setBackgroundColor(getResources().getColor(R.color.bg_tab_cute));
                } else {
                    indicatorLL.setBackgroundColor(getResources().getColor(R.color.bg_panel_tab));
                    beautyLL.setBackgroundColor(getResources().getColor(R.color.bg_panel_content));
                    btnBottomContainer.setBackgroundColor(getResources().getColor(R.color.bg_panel_content));
                }
            }
        }

    }


    /**
     * Shows the mode bar and posts HIDE_BTN_CAPTURE with true. This is the counterpart of the
     * false post made when a touch closes the mode bar.
     */
    public void setMtOnclickListener(){
        if (beautyModeContainer != null) {
            beautyModeContainer.setVisibility(VISIBLE);
        }
        RxBus.get().post("HIDE_BTN_CAPTURE", true);
    }

    private void checkVersion() {}

}
