/*
 * Lets subclasses bind rows through a three-argument convert that also receives the holder's
 * layout position.
 */
package com.evradex.business.engine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @classname : BaseRyAdapter
 * @describe : Recyclerview Adapter 封装
 */
public abstract class BaseRyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRyAdapter(int layoutResId, List<T> data){
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        // The library's two-argument callback forwards here and adds holder.getLayoutPosition() as
        // pos.
        convert(holder, item, holder.getLayoutPosition());
    }

    protected abstract void convert(BaseViewHolder holder, T item, int pos);

    public void setDatas(List<T> datas) {
        // setNewInstance replaces the adapter's list with the one given.
        setNewInstance(datas);
    }
}
