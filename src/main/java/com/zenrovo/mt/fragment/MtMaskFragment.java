/*
 * Shows masks in a five-column grid and lets the host clear the current selection. Mask data comes
 * from the MtJsonParser singleton: a non-empty cached list is used at once, otherwise getMasks
 * loads them with the fragment's context and its callback fills the list and builds the grid.
 * cancelMask only forwards to the adapter, so it does nothing until the grid has been shown.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtMaskAdapter;
import com.zenrovo.mt.model.MtMask;
import com.zenrovo.mt.utils.MtCallback;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.sdk.MtSDK;

import java.util.ArrayList;
import java.util.List;

public class MtMaskFragment extends LazyFragment {
    private List<MtMask> list = new ArrayList<>();
    private MtSDK mtSDK;
    private MtMaskAdapter adapter;

    public MtMaskFragment setMtSDK(MtSDK mtSDK) {
        this.mtSDK = mtSDK;
        return this;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sticker_recyclerview);
        // getMasks needs a context, so without one the layout is set but no list or adapter is
        // built.
        if (getContext() == null) {
            return;
        }
        list.clear();
        List<MtMask> masks = MtJsonParser.getInstance().getAllMasks();
        // A null or empty cached list both count as not loaded yet and trigger the context-based
        // load.
        if (masks == null || masks.size() == 0) {
            MtJsonParser.getInstance().getMasks(getContext(), new MtCallback<List<MtMask>>() {
                @Override
                public void callback(List<MtMask> masks) {
                    // A null result leaves the grid with no adapter, so cancelMask stays a no-op.
                    if (masks != null) {
                        list.addAll(masks);
                        showMask();
                    }
                }
            });
        } else {
            list.addAll(masks);
            showMask();
        }
    }

    /**
     * Builds a fresh adapter over the shared list on each call and keeps it in the field that
     * cancelMask uses.
     */
    private void showMask() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MtMaskAdapter(list, mtSDK);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);
    }

    public void cancelMask() {
        if (adapter != null) {
            adapter.cancelSelected();
        }
    }
}
