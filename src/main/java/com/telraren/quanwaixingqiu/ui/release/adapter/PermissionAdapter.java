/*
 * Lists visibility-permission options as PermissionBean rows and shows the chosen one with a check
 * icon. After setSelect, exactly one bean has isSelect set.
 */
package com.telraren.quanwaixingqiu.ui.release.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.release.bean.PermissionBean;
import com.example.framwork.adapter.CommonQuickAdapter;

public class PermissionAdapter extends CommonQuickAdapter<PermissionBean> {

    public int curPos = -1;

    public PermissionAdapter() {
        super(R.layout.item_choose_permission);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PermissionBean permissionBean) {

        baseViewHolder.setText(R.id.tv_permission_name, permissionBean.name);
        baseViewHolder.setText(R.id.tv_permission_desc, permissionBean.desc);
        baseViewHolder.setImageResource(R.id.iv_permission_select, permissionBean.isSelect ? R.mipmap.registered_icon_selected_pupo : R.mipmap.ic_chebox_false);
    }

    /**
     * 设置可见权限
     */
    public void setSelect(int pos) {
        // Clears every flag instead of tracking the last index, so selections that arrived with
        // the data are reset too. pos must be inside the data or get throws.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = false;
        }
        getData().get(pos).isSelect = true;
        notifyDataSetChanged();
    }

    /**
     * 获取可见权限
     */
    public int getSelect(){
        // Returns the first flagged index. With none flagged it returns 0, so a caller cannot tell
        // "no choice" apart from the first option.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect) {
               return i;
            }
        }

        return 0;
    }
}
