/*
 * Hosts the group member deletion layout. It inflates the view, attaches a new GroupInfoPresenter
 * built around that layout, hands the layout the GroupInfo passed in the fragment arguments, and
 * makes the title bar's left button go back.
 */
package com.tencent.qcloud.tuikit.tuigroup.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;
import com.tencent.qcloud.tuikit.tuigroup.ui.view.GroupMemberDeleteLayout;

public class GroupMemberDeleteFragment extends BaseFragment {

    private View mBaseView;

    private GroupMemberDeleteLayout mMemberDelLayout;

    private GroupInfo groupInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.group_fragment_del_members, container, false);
        mMemberDelLayout = mBaseView.findViewById(R.id.group_member_del_layout);
        init();
        return mBaseView;
    }

    private void init() {
        GroupInfoPresenter presenter = new GroupInfoPresenter(mMemberDelLayout);
        mMemberDelLayout.setPresenter(presenter);

        // Expects a Serializable under "groupInfo"; getArguments() is read directly, so the
        // fragment must be created with an arguments bundle.
        groupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        mMemberDelLayout.onGroupInfoChanged(groupInfo);

        mMemberDelLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
    }
}
