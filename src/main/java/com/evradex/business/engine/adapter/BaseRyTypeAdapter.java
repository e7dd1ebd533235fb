/*
 * Base for multi-type quick adapters whose items report their view type through MultiItemEntity.
 * Binding is forwarded to a convert that also receives the layout position.
 */
package com.evradex.business.engine.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @classname : BaseRyTypeAdapter
 * @describe : Recyclerview Adapter 封装
 */
public abstract class BaseRyTypeAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Each item type's layout must be registered by the subclass before rows of that type are
     * created.
     */
    public BaseRyTypeAdapter(List<T> data){
        super(data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        // Only delegates to the library's binding.
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        // Forwards to the abstract convert, adding holder.getLayoutPosition() as pos.
        convert(holder, item, holder.getLayoutPosition());
    }

    protected abstract void convert(BaseViewHolder holder, T item, int pos);

    public void setDatas(List<T> datas) {
        // setNewInstance replaces the current list with the one given.
        setNewInstance(datas);
    }
}
