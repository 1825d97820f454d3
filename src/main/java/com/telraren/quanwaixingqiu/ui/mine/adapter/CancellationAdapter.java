/*
 * Shows one checkbox image per CancellationBean, chosen from its checked flag; no other field of
 * the item is bound.
 */
package com.telraren.quanwaixingqiu.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.mine.bean.CancellationBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class CancellationAdapter extends CommonQuickAdapter<CancellationBean> {

    public CancellationAdapter() {
        super(R.layout.item_cancellation);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancellationBean item) {
      // Both states set an image so a recycled row never keeps the previous item's checkbox.
      if (item.isChecked()){
          helper.setImageResource(R.id.img_selector,R.mipmap.ic_chebox_true);
      }else {
          helper.setImageResource(R.id.img_selector,R.mipmap.ic_chebox_false);
      }
    }
}
