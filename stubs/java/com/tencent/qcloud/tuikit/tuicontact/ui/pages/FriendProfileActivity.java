// Stand-in for TUIKit's TUIContact (com.tencent.qcloud.tuikit.tuicontact, not served): the profile screen the
// one-to-one chat's menu opens with "chatId" and "userInfo" (the app's QwUserInfo). It shows the user and a
// remark row that opens ModifyNameActivity as a friend remark (type 2); the chat takes the ModifyNameEvent
// (layout activity_friend_profile).
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.TimAppConfig;
import com.tencent.qcloud.tuicore.bean.QwUserInfo;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuigroup.ui.page.ModifyNameActivity;

public class FriendProfileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_profile);
        QwUserInfo user = (QwUserInfo) getIntent().getSerializableExtra("userInfo");
        String name = user == null || user.nickname == null ? "" : user.nickname;
        TitleBarLayout titleBar = findViewById(R.id.friend_profile_title_bar);
        titleBar.setTitle("详细资料", ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(v -> finish());
        ((TextView) findViewById(R.id.friend_profile_name)).setText(name);
        ImageView avatar = findViewById(R.id.friend_profile_avatar);
        if (user != null && !TextUtils.isEmpty(user.avatar)) {
            Glide.with(this).load(TimAppConfig.getImageUrl(user.avatar)).into(avatar);
        }
        findViewById(R.id.friend_profile_remark).setOnClickListener(v -> startActivity(
                new Intent(this, ModifyNameActivity.class)
                        .putExtra("title", "设置备注")
                        .putExtra("name", name)
                        .putExtra("tips", "备注名仅自己可见")
                        .putExtra("type", 2)));
    }
}
