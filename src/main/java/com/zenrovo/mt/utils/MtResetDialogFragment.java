/*
 * Cancel only closes the dialog, while Confirm first calls reset and then closes it. reset clears
 * the stored settings, points the shared quick-beauty state back at the standard preset and posts
 * false on the reset-enabled RxBus tag. onStart styles the window once the dialog exists.
 */
package com.zenrovo.mt.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hwangjr.rxbus.RxBus;
import com.zenrovo.mt.R;
import com.zenrovo.mt.model.MtQuickBeautyDefault;
import com.zenrovo.mt.model.MtSharedPrefKey;
import com.zenrovo.mt.model.RxBusAction;

/**
 * 重置美颜、美型参数的确认对话框
 * 确定后恢复所有美颜、美型参数的默认值，并通过RxBus通知重置按钮置灰
 */
public class MtResetDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, so it runs here during
        // inflation; the null checks skip it when the fragment is not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_mt_reset, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tvResetCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tvResetConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 75% of the display width, truncated: 1080 px gives 810 px.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void reset() {
        MtSharedPreferences.getInstance().reset();
        //默认值即标准的一键美颜
        MtSharedPrefKey.quickBeautyDefault = MtQuickBeautyDefault.STANDARD_DEFAULT;
        MtSharedPrefKey.selectedPositionQuick = 0;
        // MtBarView posts true on this same tag after any change, so false here marks that nothing
        // is left to reset.
        RxBus.get().post(RxBusAction.ACTION_RESET_IS_ENABLED, false);
    }
}
