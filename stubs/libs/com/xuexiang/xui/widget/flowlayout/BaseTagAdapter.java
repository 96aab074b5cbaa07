/* Stand-in for XUI's BaseTagAdapter (XUI is not served here): a list adapter for FlowTagLayout, one view holder per tag. */
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T, H> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    /** Appends tags. */
    public void addTags(List<T> tags) {
        if (tags != null) items.addAll(tags);
        notifyDataSetChanged();
    }

    /** Replaces all tags. */
    public void clearAndAddTags(List<T> tags) {
        items.clear();
        addTags(tags);
    }

    /** Replaces all tags. */
    public void clearAndAddAll(List<T> tags) {
        clearAndAddTags(tags);
    }

    /** Removes all tags. */
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    protected abstract H newViewHolder(View convertView);

    protected abstract int getLayoutId();

    protected abstract void convert(H holder, T item, int position);
}
