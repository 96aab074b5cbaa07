/*
 * Lazily lists every MtFaceShape constant in a horizontal RecyclerView through MtFaceShapeAdapter,
 * without any MtSDK.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtFaceShapeAdapter;
import com.zenrovo.mt.model.MtFaceShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MtFaceShapeFragment extends LazyFragment {

    private List<MtFaceShape> faceTrimList = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);

        // Cleared before refilling from values(), so a rebuilt view holds each shape once, in enum
        // declaration order.
        faceTrimList.clear();
        faceTrimList.addAll(Arrays.asList(MtFaceShape.values()));

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter is a local variable. The fragment keeps no reference to it and exposes no
        // cancel method for it.
        MtFaceShapeAdapter adapter = new MtFaceShapeAdapter(faceTrimList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));//线性布局管理器
        mRecyclerView.setAdapter(adapter);
    }
}
