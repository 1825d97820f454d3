// Stand-in for TUIKit's TUIGroup module (com.tencent.qcloud.tuikit.tuigroup, not served): the page that lists
// a group's members (all but the owner) with check boxes and removes the checked ones on the right title
// (layout group_member_delete_layout).
package com.tencent.qcloud.tuikit.tuigroup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberDeleteLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ListView listView;
    private final List<GroupMemberInfo> members = new ArrayList<>();
    private GroupInfoPresenter presenter;
    private GroupInfo groupInfo;

    public GroupMemberDeleteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.group_member_delete_layout, this);
        titleBar = findViewById(R.id.group_member_delete_title_bar);
        listView = findViewById(R.id.group_member_delete_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        titleBar.setTitle("删除群成员", ITitleBarLayout.Position.MIDDLE);
        titleBar.setTitle("删除", ITitleBarLayout.Position.RIGHT);
        titleBar.setOnRightClickListener(v -> deleteChecked());
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void setPresenter(GroupInfoPresenter presenter) {
        this.presenter = presenter;
    }

    public void onGroupInfoChanged(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        presenter.loadRemovableMembers(groupInfo.getId());
    }

    public void setMembers(List<GroupMemberInfo> list) {
        members.clear();
        members.addAll(list);
        List<String> names = new ArrayList<>();
        for (GroupMemberInfo m : members) names.add(m.getNickName());
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void deleteChecked() {
        List<String> accounts = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < members.size(); i++) {
            if (checked != null && checked.get(i)) accounts.add(members.get(i).getAccount());
        }
        if (accounts.isEmpty()) {
            ToastUtil.toastShortMessage("请选择要删除的成员");
            return;
        }
        presenter.removeGroupMembers(groupInfo.getId(), accounts);
    }
}
