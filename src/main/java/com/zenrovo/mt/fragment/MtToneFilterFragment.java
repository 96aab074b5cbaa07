/*
 * Fills a horizontal row with every MtToneFilterEnum constant and gives the list to
 * MtToneFilterAdapter. No SDK object is passed in, so the adapter is built from the list alone
 * each time the lazy view is created.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtToneFilterAdapter;
import com.zenrovo.mt.model.MtToneFilterEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MtToneFilterFragment extends LazyFragment {
    private List<MtToneFilterEnum> filterList = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);

        // Cleared first because the list field outlives the view; without this a re-created view
        // would repeat every entry.
        filterList.clear();
        filterList.addAll(Arrays.asList(MtToneFilterEnum.values()));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        MtToneFilterAdapter adapter = new MtToneFilterAdapter(filterList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
