package com.telraren.base.adapter;

import java.util.Collection;

/**
 * 与 com.example.framwork 的 CommonQuickAdapter 相同, 只是两个助手的用法相反:
 * 这里 addNewData 替换全部数据(第一页), refreshData 追加到末尾(后续页)。
 */
public abstract class CommonQuickAdapter<T> extends com.example.framwork.adapter.CommonQuickAdapter<T> {

    public CommonQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** 替换全部数据, null 清空 */
    @Override
    public void addNewData(Collection<? extends T> list) {
        setList(list);
    }

    /** 追加数据, null 不变 */
    @Override
    public void refreshData(Collection<? extends T> list) {
        if (list != null) {
            addData(list);
        }
    }
}
