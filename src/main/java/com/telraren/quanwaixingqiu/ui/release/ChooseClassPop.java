/*
 * Shows a bottom popup that lists choices in a RecyclerView with dividers. Tapping a row marks it
 * selected in the adapter, and the complete button reports the chosen row's index and name through
 * OnSelect, then closes the popup. The back button only closes it. ButterKnife wires the views and
 * clicks in onCreate, so the adapter and view fields exist only once the popup has been created.
 * OnSelect may be set at any time, and a null listener just skips the report.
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
import com.telraren.quanwaixingqiu.ui.release.adapter.ClassAdapter;
import com.telraren.quanwaixingqiu.ui.release.bean.PermissionBean;
import com.example.framwork.adapter.ListItemDecoration;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class ChooseClassPop  extends BottomPopupView {
    @BindView(R.id.tv_permission_back)
    TextView tvPermissionBack;
    @BindView(R.id.tv_permission_complete)
    TextView tvPermissionComplete;
    @BindView(R.id.rcv_permission)
    RecyclerView rcvPermission;

    private ClassAdapter mAdapter;

    private OnSelect onSelect;

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }


    public ChooseClassPop(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to run before the next line, because it fills rcvPermission and hooks both
        // buttons to onViewClicked.
        ButterKnife.bind(this);
        rcvPermission.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ClassAdapter();
        ListItemDecoration decoration = new ListItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getContext().getDrawable(R.drawable.recycle_divider));
        rcvPermission.addItemDecoration(decoration);
        rcvPermission.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The selection lives only in the adapter, and onViewClicked reads it back through
                // getSelect.
                mAdapter.setSelect(position);
            }
        });
        ArrayList<PermissionBean> list = new ArrayList<>();
        mAdapter.addNewData(list);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_choose_class;
    }


    @OnClick({R.id.tv_permission_back, R.id.tv_permission_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_permission_back:
                dismiss();
                break;
            case R.id.tv_permission_complete:
                int index = mAdapter.getSelect();
                // Guards against no selection or an out-of-range index, such as getSelect()
                // returning -1, or any index while the data list is empty; in that case the popup
                // stays open and nothing is reported.
                if (index < 0 || index >= mAdapter.getData().size()) {
                    break;
                }
                String content = mAdapter.getData().get(index).name;//确定选择的权限
                if(onSelect!=null){
                    onSelect.onSelect(index,content);
                }
                dismiss();
                break;
        }
    }

    public interface OnSelect{
        void onSelect(int index,String content);
    }
}
