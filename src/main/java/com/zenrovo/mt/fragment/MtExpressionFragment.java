/*
 * Lazily builds a five-column grid of expression items backed by MtExpressionAdapter.
 * onCreateViewLazy takes MtJsonParser's cached expressions. When that cache is null or empty, it
 * requests them asynchronously and builds the grid in the callback. setMtSDK must run before
 * showExpression, which passes the current mtSDK to the adapter.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtExpressionAdapter;
import com.zenrovo.mt.model.MtExpression;
import com.zenrovo.mt.utils.MtCallback;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.sdk.MtSDK;

import java.util.ArrayList;
import java.util.List;

public class MtExpressionFragment extends LazyFragment {
    private MtExpressionAdapter adapter;
    private List<MtExpression> list = new ArrayList<>();
    private MtSDK mtSDK;

    public MtExpressionFragment setMtSDK(MtSDK mtSDK) {
        this.mtSDK = mtSDK;
        return this;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sticker_recyclerview);

        if (getContext() == null) {
            return;
        }

        // Cleared first so a rebuilt view does not hold each expression twice.
        list.clear();
        List<MtExpression> tempList = MtJsonParser.getInstance().getAllExpressions();
        if(tempList == null || tempList.size() == 0) {
            // Runs only when the cache is null or empty. A null result leaves the grid without an
            // adapter.
            MtJsonParser.getInstance().getExpressions(getContext(), new MtCallback<List<MtExpression>>() {
                @Override
                public void callback(List<MtExpression> obj) {
                    if(obj != null) {
                        list.addAll(obj);
                        showExpression();
                    }
                }
            });
        }else {
            list.addAll(tempList);
            showExpression();
        }

    }

    private void showExpression() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MtExpressionAdapter(list, mtSDK);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing until showExpression has run, such as while the async load is still pending.
     */
    public void cancelExpression() {
        if(adapter != null) {
            adapter.cancelSelected();
        }
    }
}
