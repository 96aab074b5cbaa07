/*
 * Fills a horizontal row with every MtMagicFilterEnum constant, in declaration order, and hands
 * the list and the SDK object to MtMagicFilterAdapter. The SDK object is read only when the lazy
 * view is built, so setMtSDK has to be called before then for the adapter to receive it.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtMagicFilterAdapter;
import com.zenrovo.mt.model.MtMagicFilterEnum;
import com.zenrovo.sdk.MtSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MtMagicFilterFragment extends LazyFragment {
    private List<MtMagicFilterEnum> list = new ArrayList<>();
    private MtSDK mtSDK;

    /**
     * Returns this so the call can be chained onto construction when the fragment is created.
     */
    public MtMagicFilterFragment setMtSDK(MtSDK mtSDK) {
        this.mtSDK = mtSDK;
        return this;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        // Clearing first stops a re-created view from appending a second copy of the constants to
        // the retained list.
        list.clear();
        list.addAll(Arrays.asList(MtMagicFilterEnum.values()));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        MtMagicFilterAdapter adapter = new MtMagicFilterAdapter(list, mtSDK);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


}
