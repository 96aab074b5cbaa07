/*
 * A bottom-anchored dialog that lists online live rooms for a link-mic request and hands every
 * user action back to the host through CreateLinstener. When the views are built it creates the
 * adapter and then calls doit(), so the host can load rooms and pass them in through setList. The
 * search button sends the trimmed keyword, and a tap on a row's child view sends that room's live
 * id and closes the dialog. setList needs the adapter, which exists only after onActivityCreated
 * has run.
 */
package com.elvobex.im.live.function;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elvobex.im.R;
import com.elvobex.im.live.adapter.ListPKAdapter;
import com.elvobex.im.live.bean.LiveAnchorOnlineInfo;

public class LiveLinkMicListDialogFragment extends AbsDialogFragment {

    private EditText etSearch;
    private TextView tvSearch;
    private RecyclerView shimmerRecycler;
    private LinearLayoutManager linearLayoutManager;
    private ListPKAdapter listPKAdapter;
    private TextView dialog_live_pk;

    /**
     * Callbacks to the host: doit fires once during view setup, onLinkMic gets the chosen room's
     * live id as a string, and onsearch gets the keyword or null.
     */
    public interface CreateLinstener {

        void doit();
        void onLinkMic(String liveId);     //去连麦

        void onsearch(String keyword);//搜索
    }

    /**
     * Must be set before the dialog's views are created; if it is still null then, doit is never
     * called and search and row taps do nothing.
     */
    private CreateLinstener linstener;

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.BottomDialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_pk;
    }

    /**
     * Full screen width, a fixed 350 dp height converted to pixels, and the window pinned to the
     * bottom edge with its own enter/exit animation.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ConvertUtils.dp2px(350);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        shimmerRecycler = mRootView.findViewById(R.id.recyclerView);
        dialog_live_pk = mRootView.findViewById(R.id.dialog_live_pk);
        etSearch = mRootView.findViewById(R.id.et_search_anthor);
        mRootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSearch = mRootView.findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != linstener) {
                    String trim = etSearch.getText().toString().trim();
                    // Empty or whitespace-only input is sent as null instead of an empty string,
                    // so the host sees "no keyword".
                    if (TextUtils.isEmpty(trim)) {
                        trim = null;
                    }
                    linstener.onsearch(trim);
                }
            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        shimmerRecycler.setLayoutManager(linearLayoutManager);
        listPKAdapter = new ListPKAdapter();
        shimmerRecycler.setAdapter(listPKAdapter);

        // Called only after the adapter is attached, so a setList call made from inside doit
        // already finds listPKAdapter non-null.
        if (null != linstener) {
            linstener.doit();
        }
        listPKAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data by position, and its live id is turned
                // into a string by concatenation.
                LiveAnchorOnlineInfo.Live live = (LiveAnchorOnlineInfo.Live) adapter.getData().get(position);
                if (null != linstener) {
                    linstener.onLinkMic(live.getLive_id()+"");
                    // The dialog closes only when a listener received the choice.
                    dismiss();
                }
            }
        });
    }

    private void notData() {
        dialog_live_pk.setVisibility(View.VISIBLE);
    }

    public void setOnCreateLinstener(CreateLinstener linstener) {
        this.linstener = linstener;
    }

    /**
     * An empty room list shows the empty-state view, and the list is still handed to the adapter
     * so the rows are replaced.
     */
    public void setList(LiveAnchorOnlineInfo info) {
        if (info.getLive_list().size() == 0) {
            //主播信息为空
            notData();
        }
        listPKAdapter.setList(info.getLive_list());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
