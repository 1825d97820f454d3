/*
 * Hosts the bottom-tab shell: selectTab is how a tab gets shown, creating its Fragment on first
 * use, hiding the others and restyling the four tab buttons. Tab Fragments live in the fragments
 * array and are tagged "tab0" to "tab3" so they can be found again after re-creation. The activity
 * also takes unread counts from EventBus and runs a flow of camera permission, then scan, then
 * open homepage for QR codes.
 */
package com.telraren.quanwaixingqiu.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.tablayout.CommonTabLayout;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.BaseActivity;
import com.telraren.quanwaixingqiu.common.Goto;
import com.telraren.quanwaixingqiu.ui.discover.DiscoverFragment;
import com.telraren.quanwaixingqiu.ui.home.HomeFragment;
import com.telraren.quanwaixingqiu.ui.home.event.UnReadNumEvent;
import com.telraren.quanwaixingqiu.ui.message.MessageFragment;
import com.telraren.quanwaixingqiu.ui.mine.MineFragment;
import com.telraren.quanwaixingqiu.ui.release.PublishActivity;
import com.telraren.quanwaixingqiu.zxing.ui.CaptureActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: fl_change holds the four Fragments "首页", "发现", "消息" and "我的", switched by
 * ll_a..ll_d at the bottom; iv_e in the middle opens publishing. tv_msg is the unread count on the message tab
 * (UnReadNumEvent).
 */
public class MainActivity extends BaseActivity {

    /**
     * REQUEST_CAMERA matches the permission request in onRequestPermissionsResult; REQUEST_SCAN
     * matches the CaptureActivity result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 11003;
    private static final int REQUEST_SCAN = 11005;

    CommonTabLayout tlMain;
    FrameLayout frameLayout;
    TextView tvMsg;
    ImageView ivA;
    TextView tvA;
    LinearLayout llA;
    ImageView ivB;
    TextView tvB;
    LinearLayout llB;
    ImageView ivE;
    ImageView ivC;
    TextView tvC;
    LinearLayout llC;
    ImageView ivD;
    TextView tvD;
    LinearLayout llD;

    /**
     * Slot i holds the Fragment for tab i, or null until that tab is first shown. current is the
     * shown index and is -1 before the first selectTab, so selectTab(0) is never skipped.
     */
    private final Fragment[] fragments = new Fragment[4];
    private int current = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // On re-creation the FragmentManager has restored the tabs; get them by tag, not add again
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        // Because current starts at -1, this call always runs, so the home tab is shown on launch
        // and after re-creation.
        selectTab(0);
        // Every login ends here; after code login or sign-up IM is not logged in yet, so log in
        // here (skipped when already logged in)
        if (AccountManger.getInstance().isLogin()) {
            AccountManger.getInstance().loginTim();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_a:
                selectTab(0);
                break;
            case R.id.ll_b:
                selectTab(1);
                break;
            case R.id.ll_c:
                selectTab(2);
                break;
            case R.id.ll_d:
                selectTab(3);
                break;
            case R.id.iv_e:
                // Publishing needs an account, so a guest is sent to login and the publish screen
                // is not opened.
                if (!AccountManger.getInstance().isLogin()) {
                    Goto.goLogin(mActivity);
                    return;
                }
                openActivity(PublishActivity.class);
                break;
        }
    }

    private void selectTab(int index) {
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            // The tag must match the "tab" + i lookup in initViewsAndEvents; otherwise a
            // re-created activity would add a second copy of the tab.
            ft.add(R.id.fl_change, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // Allowing state loss keeps a tab switch from throwing if it happens after the activity
        // state is saved, though that switch may then not be restored.
        ft.commitAllowingStateLoss();
        current = index;
        ImageView[] icons = {ivA, ivB, ivC, ivD};
        TextView[] texts = {tvA, tvB, tvC, tvD};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setSelected(i == index);
            texts[i].setSelected(i == index);
            // The selected tab's text is dark and the other three are grey; setSelected lets
            // state-dependent drawables change too.
            texts[i].setTextColor(Color.parseColor(i == index ? "#272B3F" : "#B0B2BF"));
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new DiscoverFragment();
            case 2:
                return new MessageFragment();
            // Index 3, and any other value, yields the mine tab.
            default:
                return new MineFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadNumEvent(UnReadNumEvent event) {
        // Delivered on the main thread, so the badge can be changed directly. For example, 5 shows
        // "5", 150 shows "99+", and 0 or a negative count hides the badge.
        if (event.num > 0) {
            tvMsg.setText(event.num > 99 ? "99+" : String.valueOf(event.num));
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Scans a QR code (my QR code holds the user id) and opens that user's homepage.
     */
    public void startQrCode() {
        // Without camera permission the scan waits: onRequestPermissionsResult calls startQrCode
        // again once the user grants it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults means the request was interrupted, and that is handled like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startQrCode();
            } else {
                toast("请在设置中打开相机权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text is passed unchanged as the user id. A cancelled scan, missing data or
        // empty text opens nothing.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra(CaptureActivity.CODED_CONTENT);
            if (!StringUtils.isEmpty(content)) {
                Goto.goOthersHomepageActivity(mActivity, content);
            }
        }
    }
}
