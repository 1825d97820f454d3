/*
 * Shows a contact-customer-service screen, titled 联系客服, with a back button that closes it and a
 * call button that opens the phone dialer with a fixed number filled in.
 */
package com.telraren.quanwaixingqiu.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseActivity;

public class ContactCustomerServiceActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contact_customer_service;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.rl_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.center_title)).setText("联系客服");
        ((TextView) findViewById(R.id.tv_call)).setOnClickListener(view -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "12345678900");
            intent.setData(data);
            startActivity(intent);
        });
    }
}
