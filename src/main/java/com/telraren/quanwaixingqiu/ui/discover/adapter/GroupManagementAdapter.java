/*
 * Renders each group as a collapsible row holding a nested list of its members, built from a
 * GroupBean.RowsBean. Each bind creates a fresh GroupManagementClassAdapter for the inner
 * RecyclerView, gives it a copy of the group's member list and wires its clicks. A tap on a
 * member's header, arrow or delete control goes to the host through
 * OnGroupManagementClassClickListener, while a tap on the trailing add row opens
 * CustomGroupingActivity. The isGroup flag, fixed at construction, decides whether that add row
 * exists and whether member rows show editing controls, and the title strip opens or closes the
 * inner list.
 */
package com.telraren.quanwaixingqiu.ui.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telraren.base.adapter.CommonQuickAdapter;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.discover.activity.CustomGroupingActivity;
import com.telraren.quanwaixingqiu.ui.discover.bean.GroupBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class GroupManagementAdapter extends CommonQuickAdapter<GroupBean.RowsBean> {

    /**
     * Used only to build the inner LinearLayoutManager; the click handlers use getContext()
     * instead.
     */
    private final Context context;
    /**
     * Passed to every inner adapter, and also decides whether the add row is appended and whether
     * tapping it does anything.
     */
    private final boolean isGroup;

    public void setOnGroupManagementClassClickListener(OnGroupManagementClassClickListener onGroupManagementClassClickListener) {
        this.onGroupManagementClassClickListener = onGroupManagementClassClickListener;
    }

    /**
     * Optional; each forwarding call checks it for null, so member taps are dropped until a
     * listener is set.
     */
    private OnGroupManagementClassClickListener onGroupManagementClassClickListener;

    public GroupManagementAdapter(Context context, boolean isGroup) {
        super(R.layout.item_group_management);
        this.context = context;
        this.isGroup = isGroup;
    }

    /**
     * Callbacks for member rows; delete also receives the id of the group that owns the row.
     */
    public interface OnGroupManagementClassClickListener {
        void header (GroupBean.RowsBean.UserBean rowsBean);
        void arrow (GroupBean.RowsBean.UserBean rowsBean);
        void delete (GroupBean.RowsBean.UserBean rowsBean, String groupId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, GroupBean.RowsBean rowsBean) {
        // The count comes from the bean's own list, so it excludes the add row appended further
        // down: a group of 3 members shows (3) while the inner list holds 4 rows.
        baseViewHolder.setText(R.id.tv_group_name, rowsBean.getName())
                .setText(R.id.tv_group_num, "("+ rowsBean.getAttList().size() +")");

       RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new inner adapter per bind means the listeners below capture this row's bean and
        // adapter, not those of whatever row a recycled holder showed before.
        GroupManagementClassAdapter adapter = new GroupManagementClassAdapter(isGroup);
        recyclerView.setAdapter(adapter);
        // A tap on the last position opens CustomGroupingActivity with this group's id and type
        // -1, only where that row is the placeholder.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                //最后一个是添加
                if (isGroup && !"未分组".equals(rowsBean.getName()) && i == adapter.getData().size() - 1) {
                    Intent intent1 = new Intent(getContext(), CustomGroupingActivity.class);
                    intent1.putExtra("id", rowsBean.getId());
                    intent1.putExtra("type", -1);
                    getContext().startActivity(intent1);
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The row at i is read from the inner adapter's data, which in group mode can
                // include the appended add row.
                GroupBean.RowsBean.UserBean user = (GroupBean.RowsBean.UserBean) adapter.getData().get(i);
                switch (view.getId()) {
                    case R.id.riv_header:
                        if (onGroupManagementClassClickListener != null) {
                            onGroupManagementClassClickListener.header(user);
                        }
                        break;
                    case R.id.iv_arrow:
                        if (onGroupManagementClassClickListener != null) {
                            onGroupManagementClassClickListener.arrow(user);
                        }
                        break;
                    case R.id.btn_delete:
                        if (onGroupManagementClassClickListener != null) {
                            onGroupManagementClassClickListener.delete(user, rowsBean.getId());
                        }
                        break;
                }
            }
        });
        // This is a copy of the bean's list sharing its members, so member changes below reach
        // the model while the placeholder does not.
        List<GroupBean.RowsBean.UserBean> data = new ArrayList<>(rowsBean.getAttList());

        LinearLayout llTitle = baseViewHolder.getView(R.id.ll_title);
        // The group named 未分组 starts expanded, and each of its members gets isShow set, which
        // makes the inner adapter hide their delete button; every other group starts collapsed.
        if ("未分组".equals(rowsBean.getName())) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isShow = true;
            }
            recyclerView.setVisibility(View.VISIBLE);
            baseViewHolder.setImageResource(R.id.iv_group_state, R.mipmap.icon_group_deft);
        } else {
            recyclerView.setVisibility(View.GONE);
            baseViewHolder.setImageResource(R.id.iv_group_state, R.mipmap.icon_group_select);
            if (isGroup) {
                // Add row appended only in group mode; isShow hides its delete button, and the
                // inner adapter treats rows with an empty user id as the add row.
                GroupBean.RowsBean.UserBean userBean = new GroupBean.RowsBean.UserBean();
                userBean.isShow = true;
                data.add(userBean);
            }
        }
        adapter.setList(data);

        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expansion lives only in the views, not the bean, so any rebind resets it to the
                // default chosen above by group name.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                    baseViewHolder.setImageResource(R.id.iv_group_state, R.mipmap.icon_group_select);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    baseViewHolder.setImageResource(R.id.iv_group_state, R.mipmap.icon_group_deft);
                }
            }
        });
    }
}
