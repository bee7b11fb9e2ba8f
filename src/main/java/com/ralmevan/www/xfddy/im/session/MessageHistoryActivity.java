/*
 * Shows the message history for one event. A launcher passes the event id in an Intent extra.
 * initView reads that id, binds a vertical list to the groupMsgs list and then calls initData. The
 * network callback in initData refills that same list in place and notifies the adapter, so the
 * adapter and the callback share one list instance.
 */
package com.ralmevan.www.xfddy.im.session;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.MessageHistroyAdapter;
import com.ralmevan.www.xfddy.entity.MessageBean;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.SpacingDecoration;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageHistoryActivity extends BaseActivity {

    private static final String EXTRA_DATA_EVENTID = "EXTRA_DATA_EVENTID";

    /**
     * Callers should go through this method so the id is stored under the key that initView reads
     * back. If the extra is absent, mEventId stays null and is handed to the request unchanged.
     */
    public static void start(Context context, String eventId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA_EVENTID, eventId);
        intent.setClass(context, MessageHistoryActivity.class);
        context.startActivity(intent);
    }

    private EmptyRecyclerView mRecyclerView;
    private MessageHistroyAdapter mAdapter;
    private String mEventId;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_message_histroy;
    }

    @Override
    protected void initView(TextView title, ImageView more, View childView) {
        more.setVisibility(View.GONE);
        title.setText("历史消息");
        mEventId = getIntent().getStringExtra(EXTRA_DATA_EVENTID);

        mRecyclerView = (EmptyRecyclerView) childView.findViewById(R.id.recycler_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // groupMsgs already exists at this point because field initializers run before initView.
        // The adapter is given this list, which initData later clears and refills.
        mAdapter = new MessageHistroyAdapter(this, groupMsgs);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpacingDecoration(20));
        View emptyView = View.inflate(this, R.layout.empty_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-size layout params are set by hand because the empty view is inflated with no
        // parent to supply them.
        emptyView.setLayoutParams(layoutParams);
        mRecyclerView.setEmptyView(emptyView);
        // The request is sent only after the adapter is set up, since the callback calls mAdapter.
        initData();

    }

    List<MessageBean.DataBean.GroupMsgsBean> groupMsgs = new ArrayList<>();

    private void initData() {
        new HttpRequestManager().getMessageHistroy(this, mEventId, new HttpRequestResultManager() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int res) {

                    }

                    @Override
                    public void onDone(int res, Exception error) {
                        // A res of 1 marks success. In both branches the error argument is cast to
                        // SFChatException, which carries either the parsed MessageBean through
                        // getObj or the failure text through getDetailMessage.
                        if (res == 1) {
                            // Clearing first makes a successful reply replace the old rows instead
                            // of appending to them.
                            groupMsgs.clear();
                            //获取结果
                           MessageBean bean = (MessageBean) ((SFChatException) error).getObj();
                            if(  bean != null &&  bean.getData() != null ){
                                groupMsgs.addAll( bean.getData().getGroupMsgs());
                                // This call is required because the adapter's list was changed in
                                // place rather than replaced.
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            Toast.makeText(MessageHistoryActivity.this, ((SFChatException) error).getDetailMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );

    }
}
