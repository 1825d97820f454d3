/*
 * Shows the audit-management menu. On first display, and each time the activity returns from being
 * stopped, it fetches pending counts from the server and sets a numeric badge for each of three
 * categories. Tapping a category row opens ExamineListActivity with an int "type" extra of 1, 2 or
 * 3. The coin row opens GiveAwayCoinsActivity, and back finishes the screen.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.ui.mine.bean.ExamineManageBean;

public class ExamineManageActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_theme_unread)
    TextView tvThemeUnread;
    @BindView(R.id.tv_professional_certification_unread)
    TextView tvProfessionalCertificationUnread;
    @BindView(R.id.tv_hobby_tags_unread)
    TextView tvHobbyTagsUnread;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_examine_manager;
    }

    @Override
    protected void initViewsAndEvents() {
        centerTitle.setText("审核管理");
        loadData();
    }

    /**
     * onRestart runs when the activity comes back from the stopped state, such as after a pushed
     * list screen is closed, so the badges are reloaded then.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    /**
     * Requests the counts with postAsync and no parameters. The response's activityNum, careerNum
     * and hobbiesNum drive the theme, professional-certification and hobby-tag badges, in that
     * order.
     */
    private void loadData() {
        ProRequest.get(this).setUrl(AppConfig.getUrl("/quanwai-app/api/v1/personCenter/auditManagement")).build().postAsync(new ICallback<MyBaseResponse<ExamineManageBean>>() {
            @Override
            public void onSuccess(MyBaseResponse<ExamineManageBean> response) {
                // 页面已关闭时不再更新视图
                if (isFinishing()) return;
                // A failed or data-less response leaves each badge as it was, including its
                // initial layout state.
                if (response.isSucc()) {
                    if (response.data != null) {
                        ExamineManageBean messageCenterBean = response.data;
                        int activityNum = messageCenterBean.getActivityNum();
                        // Only a positive count shows its badge with the number. Zero or less
                        // hides the badge.
                        if (activityNum > 0) {
                            tvThemeUnread.setVisibility(View.VISIBLE);
                            // For example, a count of 7 shows the badge with the text "7".
                            // String.valueOf is needed because setText(int) would treat the number
                            // as a string resource id.
                            tvThemeUnread.setText(String.valueOf(activityNum));
                        } else {
                            tvThemeUnread.setVisibility(View.GONE);
                        }
                        int careerNum = messageCenterBean.getCareerNum();
                        if (careerNum > 0) {
                            tvProfessionalCertificationUnread.setVisibility(View.VISIBLE);
                            tvProfessionalCertificationUnread.setText(String.valueOf(careerNum));
                        } else {
                            tvProfessionalCertificationUnread.setVisibility(View.GONE);
                        }
                        int hobbiesNum = messageCenterBean.getHobbiesNum();
                        if (hobbiesNum > 0) {
                            tvHobbyTagsUnread.setVisibility(View.VISIBLE);
                            tvHobbyTagsUnread.setText(String.valueOf(hobbiesNum));
                        } else {
                            tvHobbyTagsUnread.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Network failures are ignored, so the badges keep their last values.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }


    /**
     * One handler serves five rows, and the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.rl_back, R.id.rl_profession, R.id.rl_label, R.id.rl_theme, R.id.rl_give_away_coins})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_profession:
                bundle = new Bundle();
                // The value 1, 2 or 3 under the key "type" tells the profession, label and theme
                // rows apart for the screen that opens.
                bundle.putInt("type", 1);
                openActivity(ExamineListActivity.class, bundle);
                break;
            case R.id.rl_label:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                openActivity(ExamineListActivity.class, bundle);
                break;
            case R.id.rl_theme:
                bundle = new Bundle();
                bundle.putInt("type", 3);
                openActivity(ExamineListActivity.class, bundle);
                break;
            case R.id.rl_give_away_coins:
                openActivity(GiveAwayCoinsActivity.class);
                break;
        }
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity through
        // ExamineManageActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
