/*
 * Lazily builds a five-column grid of atmosphere items backed by MtAtmosphereAdapter.
 * onCreateViewLazy fills list from MtJsonParser's cached atmospheres. When that cache is null or
 * empty, it asks the parser to load them and builds the grid inside the callback. setMtSDK must
 * run before the grid is built, because showAtmosphere hands the current mtSDK to the adapter.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtAtmosphereAdapter;
import com.zenrovo.mt.model.MtAtmosphere;
import com.zenrovo.mt.utils.MtCallback;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.sdk.MtSDK;

import java.util.ArrayList;
import java.util.List;

public class MtAtmosphereFragment extends LazyFragment {

    private MtAtmosphereAdapter adapter;
    private List<MtAtmosphere> list = new ArrayList<>();
    private MtSDK mtSDK;

    public MtAtmosphereFragment setMtSDK(MtSDK mtSDK) {
        this.mtSDK = mtSDK;
        return this;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sticker_recyclerview);

        if(getContext() == null) {
            return;
        }

        // Cleared first so a rebuilt view does not add the atmospheres twice.
        list.clear();
        List<MtAtmosphere> tempList = MtJsonParser.getInstance().getAllAtmospheres();
        if(tempList == null || tempList.size() == 0) {
            MtJsonParser.getInstance().getAtmospheres(getContext(), new MtCallback<List<MtAtmosphere>>() {
                @Override
                public void callback(List<MtAtmosphere> obj) {
                    // A null load result leaves list empty and the grid without an adapter.
                    if(obj != null) {
                        list.addAll(obj);
                        showAtmosphere();
                    }
                }
            });
        }else {
            list.addAll(tempList);
            showAtmosphere();
        }
    }

    private void showAtmosphere() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MtAtmosphereAdapter(list, mtSDK);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing until showAtmosphere has created the adapter, for example while the async load
     * is pending.
     */
    public void cancelAtmosphere() {
        if(adapter != null) {
            adapter.cancelSelected();
        }
    }
}
