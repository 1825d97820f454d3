package com.example.framwork.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;

/**
 * 单一布局的 BRVAH 适配器。refreshData 用新数据替换全部(第一页), addNewData 追加到末尾(后续页)。
 */
public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** 替换全部数据, null 清空 */
    public void refreshData(Collection<? extends T> list) {
        setList(list);
    }

    /** 追加数据, null 不变 */
    public void addNewData(Collection<? extends T> list) {
        if (list != null) {
            addData(list);
        }
    }
}
