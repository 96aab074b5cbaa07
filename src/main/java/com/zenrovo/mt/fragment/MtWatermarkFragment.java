/*
 * Shows every MtWatermark constant in a five-column grid through MtWatermarkAdapter and lets the
 * host clear the selection. The SDK object set by setMtSDK is passed to the adapter when the view
 * is built, and cancelWatermark forwards to that adapter.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtWatermarkAdapter;
import com.zenrovo.mt.model.MtWatermark;
import com.zenrovo.sdk.MtSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MtWatermarkFragment extends LazyFragment {
    private List<MtWatermark> list = new ArrayList<>();
    private MtWatermarkAdapter adapter;
    private MtSDK mtSDK;

    public MtWatermarkFragment setMtSDK(MtSDK mtSDK) {
        this.mtSDK = mtSDK;
        return this;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sticker_recyclerview);
        // Emptied before refilling so repeated view creation does not duplicate the constants.
        list.clear();
        list.addAll(Arrays.asList(MtWatermark.values()));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MtWatermarkAdapter(list, mtSDK);
        // Five columns, the same span the mask grid uses.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing before the view has been created, since the adapter is only assigned there.
     */
    public void cancelWatermark() {
        if (adapter != null) {
            adapter.cancelSelected();
        }
    }
}
