/*
 * Binds each OrganizeBean row to item_organize with its circle name, creation time and gold.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.OrganizeBean;

public class OrganizeAdapter extends CommonQuickAdapter<OrganizeBean.RowsBean> {
    public OrganizeAdapter() {
        super(R.layout.item_organize);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizeBean.RowsBean item) {
        // Appending "" makes the gold value a String, so the CharSequence overload of setText is
        // used.
        helper.setText(R.id.tv_name, item.getCircleName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_gold, item.getGold() + "");
    }
}
