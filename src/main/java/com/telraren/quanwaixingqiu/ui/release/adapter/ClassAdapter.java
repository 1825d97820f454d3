/*
 * Lists class options as PermissionBean rows, each with a single-choice check icon driven by the
 * bean's isSelect flag.
 */
package com.telraren.quanwaixingqiu.ui.release.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.release.bean.PermissionBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ClassAdapter extends CommonQuickAdapter<PermissionBean> {

  /**
   * Holds the index setSelect last marked, or -1 before any call, so that setSelect only has to
   * clear that one item.
   */
  public int curPos = -1;

  public ClassAdapter() {
    super(R.layout.item_choose_class);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, PermissionBean permissionBean) {

    baseViewHolder.setText(R.id.tv_permission_name, permissionBean.name);
    baseViewHolder.setText(R.id.tv_permission_desc, permissionBean.desc);
    baseViewHolder.setImageResource(R.id.iv_permission_select,
        permissionBean.isSelect ? R.mipmap.registered_icon_selected_pupo : R.mipmap.ic_chebox_false);
  }

  /**
   * 设置选中项
   */
  public void setSelect(int pos) {
    // Example: with curPos 2 and pos 4, item 2 is cleared, item 4 is marked and 4 is stored. Flags
    // set in the data by other means are not cleared here.
    if (curPos >= 0) {
      getData().get(curPos).isSelect = false;
    }
    getData().get(pos).isSelect = true;
    curPos = pos;
    notifyDataSetChanged();
  }

  /**
   * 获取选中项
   */
  public int getSelect() {
    // Returns the first selected index, or 0 when nothing is selected, which looks the same as
    // selecting the first item.
    for (int i = 0; i < getData().size(); i++) {
      if (getData().get(i).isSelect) {
        return i;
      }
    }

    return 0;
  }
}
