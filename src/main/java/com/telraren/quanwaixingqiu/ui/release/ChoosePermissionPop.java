/*
 * Shows a bottom popup with four visibility options in a divided list, each a name with a short
 * description, and the first option starts selected. Tapping a row moves the selection in the
 * adapter. The complete button passes the selected index and name to OnSelect, if one is set, and
 * closes the popup, while back just closes it. ButterKnife binding in onCreate must come first,
 * because the list and buttons are used right after it.
 */
package com.telraren.quanwaixingqiu.ui.release;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.release.adapter.PermissionAdapter;
import com.telraren.quanwaixingqiu.ui.release.bean.PermissionBean;
import com.example.framwork.adapter.ListItemDecoration;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ChoosePermissionPop extends BottomPopupView {
    @BindView(R.id.tv_permission_back)
    TextView tvPermissionBack;
    @BindView(R.id.tv_permission_complete)
    TextView tvPermissionComplete;
    @BindView(R.id.rcv_permission)
    RecyclerView rcvPermission;

    private PermissionAdapter mAdapter;

    private OnSelect onSelect;

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * names and descs are parallel arrays read by the same index in onCreate, so both need the
     * same length, at least four.
     */
    private String[] names = {"所有人可见", "仅陌生人可见", "仅圈友可见", "仅自己可见"};
    private String[] descs = {"不限制，所有人可见", "圈友、关注你的人均不可见", "仅相互关注的圈友可见。", "只有你自己才能看到"};


    public ChoosePermissionPop(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        rcvPermission.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PermissionAdapter();
        ListItemDecoration decoration = new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getContext().getDrawable(R.drawable.recycle_divider));
        rcvPermission.addItemDecoration(decoration);
        rcvPermission.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter holds the selection, and onViewClicked reads it back with getSelect.
                mAdapter.setSelect(position);
            }
        });

        List<PermissionBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PermissionBean bean = new PermissionBean();
            bean.name = names[i];
            bean.desc = descs[i];
            // Only the first bean gets isSelect set; the other three keep their default.
            if (i == 0) {
                bean.isSelect = true;
            }
            list.add(bean);
        }
        mAdapter.addNewData(list);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_permission;
    }


    @OnClick({R.id.tv_permission_back, R.id.tv_permission_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_permission_back:
                dismiss();
                break;
            case R.id.tv_permission_complete:
                int index = mAdapter.getSelect();
                // The index from the adapter is used directly as a position in its data, so
                // selecting the third row gives index 2 and the name taken from names[2].
                String content = mAdapter.getData().get(index).name;//确定选择的权限
                if (onSelect != null) {
                    onSelect.onSelect(index, content);
                }
                dismiss();
                break;
        }
    }

    public interface OnSelect {
        void onSelect(int index, String content);
    }
}
