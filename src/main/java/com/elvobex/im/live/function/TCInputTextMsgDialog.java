/*
 * Bottom-anchored chat input dialog. The confirm button and the keyboard's send or Enter key share
 * one send path. It trims the text, rejects an empty message, and passes the text and the barrage
 * checkbox state to the listener. It then clears the field and dismisses. Showing focuses the
 * field and opens the keyboard, and every dismissal hides it. setAtName can prefill a mention
 * before showing.
 */
package com.elvobex.im.live.function;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvobex.im.R;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 直播间文字输入框
 * 可选择是否以弹幕形式发送，@某人时预先填入“@昵称 ”
 */
public class TCInputTextMsgDialog extends Dialog {

    /**
     * 发送文字回调
     */
    public interface OnTextSendListener {
        /**
         * @param msg       输入的内容
         * @param tanmuOpen 是否以弹幕发送
         */
        void onTextSend(String msg, boolean tanmuOpen);
    }

    private final EditText mEtInput;
    private final CheckBox mCbBarrage;
    private final InputMethodManager mImm;
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text);
        // May be null, so both keyboard calls check it first.
        mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mEtInput = findViewById(R.id.et_input_message);
        mCbBarrage = findViewById(R.id.barrage_btn);
        TextView confirmBtn = findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hardware Enter is handled on key down only, so a key press does not send twice.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    send();
                    // Returning true consumes the action, so the keyboard does not also add a
                    // newline or move focus.
                    return true;
                }
                return false;
            }
        });
        mCbBarrage.setOnCheckedChangeListener((buttonView, isChecked) ->
                mEtInput.setHint(isChecked ? "开启弹幕，发送弹幕消息" : "和主播说点什么..."));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Set as a dismiss listener, so the keyboard also closes on back or outside taps, not only
        // after sending.
        setOnDismissListener(dialog -> hideKeyboard());
    }

    private void send() {
        // Text that is only whitespace trims to empty and is rejected below.
        String msg = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, mCbBarrage.isChecked());
        }
        // The field is cleared even with no listener, so the next opening starts empty.
        mEtInput.setText("");
        dismiss();
    }

    /**
     * @某人：输入框中预先填入“@昵称 ”
     */
    public void setAtName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // A name "Tom" gives "@Tom " with a trailing space; an empty or null name leaves the field
        // untouched.
        String at = "@" + name + " ";
        mEtInput.setText(at);
        // The cursor is placed after the space so typing continues the mention.
        mEtInput.setSelection(at.length());
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void show() {
        super.show();
        mEtInput.requestFocus();
        // Posted, so the keyboard request runs after the window has focus; asking earlier can be
        // ignored.
        mEtInput.post(new Runnable() {
            @Override
            public void run() {
                if (mImm != null) {
                    mImm.showSoftInput(mEtInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private void hideKeyboard() {
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }
}
