package com.elvobex.im.live.function;

/**
 * 列表条目点击回调
 *
 * @param <T> 条目数据
 */
public interface OnItemClickListener<T> {

    void onItemClick(T bean, int position);
}
