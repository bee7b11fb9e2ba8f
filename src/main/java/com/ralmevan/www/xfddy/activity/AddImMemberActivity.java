/*
 * Lets the user pick people in a DispatchMemberFragment and sends their ids to the server for the
 * group named by the "groupId" extra. The add button turns the fragment's selection map into a
 * list of ids and stops with a toast if none is chosen. On a successful request it returns the
 * number added and closes. On failure it shows the error text and stays open.
 */
package com.ralmevan.www.xfddy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.DispatchMember;
import com.ralmevan.www.xfddy.fragment.dispatch.DispatchMemberFragment;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds people to a linkage group ("groupId" extra): the same people list as the dispatch screen's;
 * on success returns how many were added as the "addim" extra.
 */
public class AddImMemberActivity extends AppCompatActivity {

    /**
     * The fragment is added in onCreate; its map and list are read only when the add button is
     * pressed.
     */
    private DispatchMemberFragment mMemberFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_im_member);
        final String groupId = getIntent().getStringExtra("groupId");
        mMemberFragment = new DispatchMemberFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_add_member, mMemberFragment).commit();
        findViewById(R.id.rl_add_member_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_add_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is keyed by position in getAllList. For example, with three people and
                // map {0: true, 2: false}, only the first person's id is collected.
                Map<Integer, Boolean> map = mMemberFragment.getMap();
                List<DispatchMember.DataBean> all = mMemberFragment.getAllList();
                final List<String> ids = new ArrayList<>();
                for (int i = 0; i < all.size(); i++) {
                    // Boolean.TRUE.equals treats a missing or null entry as unselected, without an
                    // unboxing failure.
                    if (Boolean.TRUE.equals(map.get(i))) {
                        ids.add(all.get(i).getId());
                    }
                }
                if (ids.isEmpty()) {
                    Toast.makeText(AddImMemberActivity.this, "请选择要添加的人员", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The ids are joined into one string by CommonUtils.stringListToString and sent
                // together with the group id.
                new HttpRequestManager().addImMember(AddImMemberActivity.this, CommonUtils.stringListToString(ids), groupId, new HttpRequestResultManager() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int value) {
                    }

                    @Override
                    public void onDone(int result, Exception e) {
                        if (result == HttpRequestManager.DONEFLAG_SUCCESS) {
                            Intent intent = new Intent();
                            // The reported count is the number of ids sent, not a number taken
                            // from the server's reply.
                            intent.putExtra("addim", ids.size());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // This relies on the request manager passing an SFChatException
                            // whenever the request fails.
                            Toast.makeText(AddImMemberActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
