/*
 * Lets the user pick up to three hobby tags from a list fetched from the server, saves the picked
 * ids to the user's profile, and then moves on to the profile-editing step. On start it reads age,
 * address and sex from the launching intent, requests the popular hobby list, and shows it in a
 * flow layout. Each tap toggles a tag's selected flag, and a fourth pick is refused. The next-step
 * click joins the selected ids and names into strings and posts the ids; only a successful reply
 * opens EditInfoActivity with the bundle and closes this screen. Pressing back logs the account
 * out before leaving.
 */
package com.telraren.quanwaixingqiu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telraren.base.utils.StatusBarUtils;
import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.ui.login.HotTagAdapter;
import com.telraren.quanwaixingqiu.ui.mine.bean.HobbiesListModel;
import com.telraren.quanwaixingqiu.ui.mine.bean.LoveLabelBean;
import com.telraren.quanwaixingqiu.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseTagActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Selection is kept on each LoveLabelBean in this adapter's data, so the adapter's list is the
     * only record of which tags are chosen.
     */
    private HotTagAdapter mHotAdapter;
    private String sex;
    private String age;
    private String address;
    /**
     * Comma-joined ids of the selected tags; onViewClicked sets it and upUserInfo sends it.
     */
    private String ids;
    /**
     * Built in onViewClicked and passed to EditInfoActivity by upUserInfo on success; it stays
     * null until the first valid click.
     */
    private Bundle bundle;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tag;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Values handed over by the previous screen. They are copied into the bundle built in
        // onViewClicked and handed on to the profile step.
        age = getIntent().getStringExtra("age");
        address = getIntent().getStringExtra("address");
        sex = getIntent().getStringExtra("sex");
        StatusBarUtils.translucentStatusBar(this, true, true);
        // The response callback writes into mHotAdapter, which is assigned just below, so the rows
        // can only be shown if the reply arrives after that assignment.
        getHotLabelList();

        mHotAdapter = new HotTagAdapter();
        recycler.setAdapter(mHotAdapter);
        recycler.setLayoutManager(new FlowLayoutManager());

        mHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LoveLabelBean loveLabelBean = mHotAdapter.getData().get(position);
                // Deselecting is always allowed; only adding a selection is limited.
                if (loveLabelBean.isSelect()) {
                    loveLabelBean.setSelect(false);
                    mHotAdapter.notifyDataSetChanged();
                } else {
                    // Counts the tags that are already selected. For example, with A, B and C
                    // selected, a tap on D gives count 3, so a toast is shown and D stays
                    // unselected; with only A and B selected, D becomes the third.
                    int count = 0;
                    for (int i = 0; i < mHotAdapter.getData().size(); i++) {
                        if (mHotAdapter.getData().get(i).isSelect()) {
                            count++;
                        }
                    }
                    if (count == 3) {
                        toast("最多选择3个标签");
                    } else {
                        loveLabelBean.setSelect(true);
                        mHotAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Posts a num parameter of 2000 and fills the tag list from the reply.
     */
    public void getHotLabelList() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/hobby/popularHobbyList"))
                .addParam("num", "2000")
                .build().postAsync(new ICallback<MyBaseResponse<HobbiesListModel>>() {
            @Override
            public void onSuccess(MyBaseResponse<HobbiesListModel> body) {
                if (body.isSucc()) {
                    // An unsuccessful body, null rows or a failed request (onFail is empty) leave
                    // the adapter as it is, with no message to the user.
                    if (body.data.getRows() != null) {
                        // setNewInstance replaces the adapter's whole data list with the returned
                        // rows.
                        mHotAdapter.setNewInstance(body.data.getRows());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


    /**
     * Gathers the selected tags in list order, requires at least one, builds the bundle for the
     * next screen, then starts the profile update.
     */
    @OnClick(R.id.tv_next_step)
    public void onViewClicked() {
        StringBuilder sb = new StringBuilder();
        StringBuilder tagsName = new StringBuilder();
        int count = 0;
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mHotAdapter.getData().size(); i++) {
            LoveLabelBean loveLabelBean = mHotAdapter.getData().get(i);
            if (loveLabelBean.isSelect()) {
                count++;
                // Every selected name is followed by a comma, so tagsName ends with one, for
                // example "Music,Travel,".
                tagsName.append(loveLabelBean.getTagName());
                tagsName.append(",");
                ids.add(loveLabelBean.getId());
            }
        }
        // With no tag selected, a toast asks the user to choose one and nothing is sent.
        if (count == 0) {
            toast("请选择标签");
            return;
        }
        // Joins the ids with commas between them and no trailing comma: ids [7, 9] give "7,9".
        for (int i = 0; i < ids.size(); i++) {
            if (i == ids.size() - 1) {
                sb.append(ids.get(i));
            } else {
                sb.append(ids.get(i));
                sb.append(",");
            }
        }


        // upUserInfo reads these fields, so they must be set before that call.
        this.ids = sb.toString();
        bundle = new Bundle();
        bundle.putString("age", age);
        bundle.putString("address", address);
        bundle.putString("sex", sex);
        // EditInfoActivity reads the values back under these same keys ("sbId", "sbName").
        bundle.putString("sbId", sb.toString());
        bundle.putString("sbName", tagsName.toString());
        upUserInfo();
    }


    /**
     * Posts the joined ids as hobbyIds. On success it opens EditInfoActivity and finishes, so this
     * screen is not on the back stack. A server error shows its message, a failed request shows
     * nothing, and either way the user stays here and can click again.
     */
    public void upUserInfo() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/user/improveInformation"))
                .addParam("hobbyIds", ids)

                .build().postAsync(new ICallback<MyBaseResponse>() {
            @Override
            public void onSuccess(MyBaseResponse body) {
                if (body.isSucc()) {
                    openActivity(EditInfoActivity.class, bundle);
                    finish();
                } else {
                    toast(body.msg);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The logout runs before the default back handling closes the screen.
        AccountManger.getInstance().logout();
        super.onBackPressed();
    }
}
