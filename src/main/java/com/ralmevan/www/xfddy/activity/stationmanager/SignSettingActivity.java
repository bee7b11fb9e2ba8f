/*
 * Shows and saves the check-in rule for the station held in MicroXFStationEntity. On create it
 * fetches the rule for napId and fills in latitude, longitude, range and address. It also keeps
 * the rule's ruleId in the "rule" SharedPreferences. The location can be changed through
 * SignAddressActivity, whose result overwrites the three text fields. Confirming validates the
 * fields and sends them with the stored ruleId, closing the screen on success.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.MicroXFStationEntity;
import com.ralmevan.www.xfddy.entity.SignRule;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

public class SignSettingActivity extends AppCompatActivity {

    /**
     * Request code for SignAddressActivity, checked again in onActivityResult.
     */
    private static final int RESULT_RULE = 0;
    @BindView(R.id.tv_signlat)
    TextView tvSignLat;
    @BindView(R.id.tv_signlng)
    TextView tvSignLng;
    @BindView(R.id.et_signrange)
    EditText etSignRange;
    @BindView(R.id.tv_signaddress)
    TextView tvSignAddress;

    private SharedPreferences sp;
    /**
     * Read once in onCreate and used both to load and to save the rule.
     */
    private String napId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_setting);
        ButterKnife.bind(this);
        napId = MicroXFStationEntity.getInstance().getNap().getId();
        init();

    }


    @OnClick({R.id.rl_signback, R.id.btn_sign_sure,R.id.tv_edit_sign})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_signback:
                finish();
                break;
            case R.id.btn_sign_sure:
                uploadSignRule();
                break;
            case R.id.tv_edit_sign:
                Intent intent = new Intent(this, SignAddressActivity.class);
                // The picked location comes back through onActivityResult.
                startActivityForResult(intent, RESULT_RULE);
                break;
        }

    }
    public void init() {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.getSignRule(napId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // A result of 1 means success, with the rule carried as the exception's object.
                // Both branches cast e to SFChatException.
                if (result == 1) {
                    SignRule signRule = (SignRule) (((SFChatException) e).getObj());
                    initRuleData(signRule);
                } else {
                    Toast.makeText(SignSettingActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /*
    *初始签到点
    * */
    @SuppressLint("SetTextI18n")
    private void initRuleData(SignRule signRule) {
        // sp is assigned even when the response holds no data, and then any ruleId stored by an
        // earlier load is cleared.
        sp = getSharedPreferences("rule", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (signRule != null && signRule.getData() != null) {
            SignRule.DataBean signRuleData = signRule.getData();
            // Stored so uploadSignRule can send it as the rule to update.
            edit.putString("ruleId", signRuleData.getRuleId()).apply();
            tvSignLat.setText(signRuleData.getRuleLat());
            tvSignLng.setText(signRuleData.getRuleLng());
            // Concatenation turns the range into text for the editable field.
            etSignRange.setText(signRuleData.getRuleRange() + "");
            tvSignAddress.setText(signRuleData.getRuleAddrees());
        } else {
            edit.remove("ruleId").apply();
        }

    }

    private void uploadSignRule() {
        String lat = tvSignLat.getText().toString();
        String lng = tvSignLng.getText().toString();
        String range = etSignRange.getText().toString();
        String address = tvSignAddress.getText().toString();
        // Latitude, longitude and range must be filled in; the address may be empty.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(range)) {
            Toast.makeText(this, "请将设置完整的签到信息", Toast.LENGTH_SHORT).show();
        } else if (parseRange(range) < 100 || parseRange(range) > 3000) {
            Toast.makeText(this, "请检查打卡范围，打卡范围最少100米，最大不超过3000米", Toast.LENGTH_SHORT).show();
        } else {
            // sp is only set once the rule has been loaded
            String ruleId = sp != null ? sp.getString("ruleId", "") : "";
            HttpRequestManager httpRequestManager = new HttpRequestManager();
            // If no rule was loaded, an empty ruleId is sent. The coordinates go as the text shown
            // in the views.
            httpRequestManager.setSignRule(this, ruleId, napId, lat, lng, range, address, new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDone(int result, Exception e) {
                    if (result == 1) {
                        Toast.makeText(SignSettingActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        Toast.makeText(SignSettingActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }


    }

    /**
     * Returns -1 for any text that is not a number, which the caller treats as out of range.
     */
    private static double parseRange(String range) {
        try {
            return Double.parseDouble(range);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick from the RESULT_RULE request updates the fields. Leaving the
        // picker with its back button returns no RESULT_OK, so the fields stay as they were.
        if (resultCode == RESULT_OK && requestCode == RESULT_RULE) {
            String lat = data.getStringExtra("lat");
            String lng = data.getStringExtra("lng");
            String addr = data.getStringExtra("addr");

            tvSignLat.setText(lat);
            tvSignLng.setText(lng);
            tvSignAddress.setText(addr);
        }

    }
}
