/*
 * Lets the user pick up to three hobby labels, from a server list of popular labels or custom
 * ones, and saves them to the profile. mHotAdapter holds the popular labels, each with a select
 * flag. mLabelAdapter holds the chosen labels followed by one add placeholder that stays last,
 * which is why new entries go in at index 0. The profile and popular-list requests run in parallel
 * and each calls isHotSelect, so the chosen row is rebuilt once both have arrived. Confirming
 * joins the chosen ids and names into comma lists, posts them, updates the cached account and
 * returns them as the activity result.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.model.UserInfo;
import com.telraren.quanwaixingqiu.ui.mine.adapter.HotLabelAdapter;
import com.telraren.quanwaixingqiu.ui.mine.adapter.LoveLabelAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.HobbiesListModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.LoveLabelBean;
import com.telraren.quanwaixingqiu.widget.CustomRecyclerView;
import com.telraren.quanwaixingqiu.widget.FlowLayoutManager;
import com.example.framwork.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoveLabelActivity extends BaseActivity {

    @BindView(R.id.rv_select)
    CustomRecyclerView rvSelect;
    @BindView(R.id.rv_hot)
    CustomRecyclerView rvHot;
    @BindView(R.id.center_title)
    TextView centerTitle;

    /**
     * Popular labels; an item's select flag marks whether it is currently shown in the selected
     * row.
     */
    private HotLabelAdapter mHotAdapter;
    /**
     * Chosen labels plus a trailing add placeholder, so the count of real labels is
     * getData().size() - 1.
     */
    private LoveLabelAdapter mLabelAdapter;
    /**
     * Hobby ids from the saved profile. It is null until a profile response arrives, and empty if
     * that response failed or had no names.
     */
    private List<String> selectIds;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_love_label;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("\u7231\u597d\u6807\u7b7e");
        getIntent().getStringExtra("hobbyIds");
        getIntent().getStringExtra("hobbyNames");

        mLabelAdapter = new LoveLabelAdapter();
        rvSelect.setAdapter(mLabelAdapter);
        rvSelect.setLayoutManager(new FlowLayoutManager());
        // Tapping the placeholder opens the custom-label screen unless three real labels are
        // already chosen. Tapping any other item removes it and clears the select flag of the hot
        // label with the same id.
        mLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mLabelAdapter.getData().get(position).isAdd()) {
                    // The placeholder is left out of the count: with [A, B, C, add] the size is 4,
                    // and 4 - 1 = 3 reaches the limit, so a toast is shown instead.
                    if (mLabelAdapter.getData().size() - 1 >= 3) {
                        toast("\u6700\u591a\u9009\u62e93\u4e2a\u6807\u7b7e");
                    } else {
                        // Request code 10086 is the one matched in onActivityResult.
                        openActivityForResult(AddLabelActivity.class, 10086);
                    }
                } else {
                    LoveLabelBean tag = mLabelAdapter.getData().get(position);
                    mLabelAdapter.getData().remove(tag);
                    mLabelAdapter.notifyDataSetChanged();
                    List<LoveLabelBean> hotList = mHotAdapter.getData();
                    // Matching is by id, so the hot item is found even when the removed entry is a
                    // separate instance with the same id. Only the first match is cleared.
                    for (int i = 0; i < hotList.size(); i++) {
                        String id = hotList.get(i).getId();
                        if (TextUtils.equals(tag.getId(), id)) {
                            mHotAdapter.getData().get(i).setSelect(false);
                            mHotAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
        mHotAdapter = new HotLabelAdapter();
        rvHot.setAdapter(mHotAdapter);
        rvHot.setLayoutManager(new FlowLayoutManager());
        // Tapping a hot label toggles it. A selected one is unflagged and removed from the
        // selected row. An unselected one is flagged and inserted at the front of that row,
        // subject to the three-label limit.
        mHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LoveLabelBean tag = mHotAdapter.getData().get(position);
                if (tag.isSelect()) {
                    tag.setSelect(false);
                    // remove(tag) finds the same instance that was placed in the selected row from
                    // this list.
                    mLabelAdapter.remove(tag);
                    mHotAdapter.notifyDataSetChanged();
                } else {
                    // Same limit as the placeholder tap: three real labels plus the placeholder
                    // gives 4 - 1 = 3, which blocks a fourth.
                    if (mLabelAdapter.getData().size() - 1 >= 3) {
                        toast("\u6700\u591a\u9009\u62e93\u4e2a\u6807\u7b7e");
                    } else {
                        List<LoveLabelBean> otherList = mHotAdapter.getData();
                        for (int i = 0; i < otherList.size(); i++) {
                            otherList.get(i).isSelect();
                        }

                        LoveLabelBean tag1 = mHotAdapter.getData().get(position);
                        if (tag1.isSelect()) {
                            tag1.setSelect(false);
                            mLabelAdapter.remove(tag1);
                        } else {
                            tag1.setSelect(true);
                            // The id check stops a label already in the selected row from
                            // appearing twice, for example one with the same id added through the
                            // custom-label screen. Inserting at index 0 keeps the placeholder
                            // last.
                            if (!isContains(tag1.getId())) {
                                mLabelAdapter.addData(0, tag1);
                            }
                        }
                        mHotAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        // Both requests are asynchronous and may finish in either order. isHotSelect runs from
        // each callback and only acts once selectIds is set.
        loadUserInfo();
        getHotLabelList();

    }

    /**
     * Flags every hot label whose id is in selectIds and collects those labels in hot-list order,
     * then appends the placeholder and replaces the selected row. For example, hot ids [1, 4, 9]
     * and selectIds [9, 1] give [1, 9, add]. If the hot list is still empty, the row becomes just
     * the placeholder until the hot-list callback runs this again.
     */
    public void isHotSelect() {
        if (mLabelAdapter == null || mHotAdapter == null) {
            return;
        }
        // Returns early if the profile has not arrived.
        if (selectIds == null) {
            return;
        }
        List<LoveLabelBean> list = new ArrayList<>();
        for (int i = 0; i < mHotAdapter.getData().size(); i++) {
            LoveLabelBean labelBean = mHotAdapter.getData().get(i);
            if (selectIds.contains(labelBean.getId())) {
                labelBean.setSelect(true);
                list.add(labelBean);
            }
        }
        list.add(new LoveLabelBean(true));
        mLabelAdapter.setList(list);
        mHotAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true if any entry before the last one in the selected row has this id.
     * TextUtils.equals is used, so two null ids also count as a match.
     */
    public boolean isContains(String id) {
        // the last item is the "add" placeholder
        for (int i = 0; i < mLabelAdapter.getData().size() - 1; i++) {
            if (TextUtils.equals(mLabelAdapter.getData().get(i).getId(), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the profile, turns its comma-separated hobby ids into selectIds, then merges them
     * with the hot list through isHotSelect and stores the profile in the account cache. The
     * isFinishing checks drop responses that arrive while the screen is closing.
     */
    private void loadUserInfo() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/personalDetails"))
                .build()
                .postAsync(new ICallback<MyBaseResponse<UserInfo.UserVoBean>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<UserInfo.UserVoBean> result) {
                        if (isFinishing()) return;
                        // selectIds is created before the success check, so even a failed response
                        // lets isHotSelect proceed with an empty selection.
                        selectIds = new ArrayList<>();
                        if (result.isSucc()) {
                            if (result.data != null) {
                                if (!TextUtils.isEmpty(result.data.getHobbyNames())) {
                                    // Ids and names are split on commas and paired by position,
                                    // looping over the names count. For example, ids "3,7" with
                                    // names "Run,Swim" make selectIds [3, 7].
                                    String[] idsArr = result.data.getHobbyIds().split(",");
                                    String[] namesArr = result.data.getHobbyNames().split(",");
                                    for (int i = 0; i < namesArr.length; i++) {
                                        selectIds.add(idsArr[i]);
                                    }
                                }
                            }
                            isHotSelect();
                            UserInfo userInfo = AccountManger.getInstance().getUserInfo();
                            userInfo.setUserVo(result.data);
                            AccountManger.getInstance().setUserInfo(userInfo);
                        } else {
                            isHotSelect();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        if (isFinishing()) return;

                        // On a network failure selectIds stays null, so the row is set directly to
                        // just the placeholder. A later hot-list load leaves it that way because
                        // isHotSelect returns early.
                        List<LoveLabelBean> list = new ArrayList<>();
                        list.add(new LoveLabelBean(true));
                        mLabelAdapter.setList(list);
                    }
                });

    }

    /**
     * Posts the joined ids as hobbyIds, or an empty string when there are none, and toasts the
     * server message. On success it updates and saves the cached profile's hobby ids and names. It
     * then finishes with RESULT_OK, carrying them as "tags" and "tagsName".
     */
    private void setTags(final String ids, final String names) {
        AccountManger.getInstance().getUserInfo().getUserVo();
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/improveInformation"))
                .addParam("hobbyIds", StringUtils.isEmpty(ids) ? "" : ids)
                .build()
                .postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse result) {
                        toast(result.msg);
                        if (result.isSucc()) {
                            AccountManger.getInstance().getUserInfo().getUserVo().setHobbyIds(ids);
                            AccountManger.getInstance().getUserInfo().getUserVo().setHobbyNames(names);
                            AccountManger.getInstance().setUserInfo(AccountManger.getInstance().getUserInfo());
                            Intent intent = new Intent();
                            intent.putExtra("tags", ids);
                            intent.putExtra("tagsName", names);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        toast(message);
                    }
                });

    }

    /**
     * Requests the first page of up to 20 hobbies with status 2, then replaces the selected row
     * with them plus a trailing placeholder.
     */
    public void getLabelList() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/queryHobbiesList"))
                .addParam("status", 2)
                .addParam("pageSize", 20)
                .addParam("pageNum", 1)
                .build()
                .getAsync(new ICallback<MyBaseResponse<HobbiesListModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HobbiesListModel> result) {
                        if (result.isSucc()) {
                            if (result.data.getRows() != null) {
                                result.data.getRows().add(new LoveLabelBean(true));
                                mLabelAdapter.setNewInstance(result.data.getRows());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                    }
                });

    }

    /**
     * Loads up to 2000 popular labels into the hot list, then calls isHotSelect so saved
     * selections get flagged. A failed request leaves the hot list unchanged.
     */
    public void getHotLabelList() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/hobby/popularHobbyList"))
                .addParam("num", "2000")
                .build()
                .postAsync(new ICallback<MyBaseResponse<HobbiesListModel>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<HobbiesListModel> result) {
                        if (result.isSucc()) {
                            if (result.data.getRows() != null) {
                                mHotAdapter.setNewInstance(result.data.getRows());
                                isHotSelect();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                    }
                });

    }


    /**
     * Takes a label from the custom-label screen opened with request code 10086 and inserts it at
     * index 0, ahead of the placeholder. Results with another request code, a non-OK result or no
     * "tag" extra are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10086) {
                if (data != null) {
                    LoveLabelBean tag = (LoveLabelBean) data.getSerializableExtra("tag");
                    if (tag != null) {
                        mLabelAdapter.addData(0, tag);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views, after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Back closes without saving. Confirm collects every non-placeholder label, refuses more than
     * three with a toast, and builds matching comma-separated id and name strings for setTags.
     */
    @OnClick({R.id.rl_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_sure:
                List<LoveLabelBean> list = new ArrayList();
                for (int i = 0; i <= mLabelAdapter.getData().size() - 1; i++) {
                    LoveLabelBean tag = mLabelAdapter.getData().get(i);
                    if (!tag.isAdd()) {
                        list.add(tag);
                    }
                }
                if (list.size() > 3) {
                    toast("\u6700\u591a\u9009\u62e93\u4e2a\u6807\u7b7e");
                    return;
                }

                StringBuilder tagId = new StringBuilder();
                StringBuilder tagName = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    String id = list.get(i).getId();
                    String name = list.get(i).getTagName();
                    if (i == (list.size() - 1)) {
                        // Entries whose id is empty or the text "null" are skipped in both
                        // strings, so ids and names stay aligned by position.
                        if (!StringUtils.isEmpty(id) && !"null".equals(id)) {
                            tagId.append(id);
                            tagName.append(name);
                        }
                    } else {
                        if (!StringUtils.isEmpty(id) && !"null".equals(id)) {
                            tagId.append(id);
                            tagId.append(",");
                            tagName.append(name);
                            tagName.append(",");
                        }
                    }
                }

                // A trailing comma remains when the last entry was skipped: ids [5, "null"] leave
                // "5," in the builder, which is trimmed here to "5". If every entry is skipped,
                // both strings are empty.
                String idtags1 = tagId.toString();
                String idTags = idtags1;
                if (idtags1.endsWith(",")) {
                    idTags = idtags1.substring(0, idtags1.length() - 1);
                }

                String nameTags1 = tagName.toString();
                String nameTags = nameTags1;
                if (nameTags1.endsWith(",")) {
                    nameTags = nameTags1.substring(0, nameTags1.length() - 1);
                }
                setTags(idTags, nameTags);
                break;
            default:
                break;
        }
    }
}
