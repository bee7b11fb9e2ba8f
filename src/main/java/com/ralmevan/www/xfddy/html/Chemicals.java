/*
 * Shows the hazardous chemicals web page and lets the user share the page's current URL as a text
 * message to one of their messaging groups. initView loads the page, sets up the share header
 * button and starts fetching the user's groups into allTeams. The share popup lists allTeams and
 * sends through the NIM message service. Web history drives the share button: moving forward shows
 * it and stepping back hides it. With no history left, back closes any open popup and finishes.
 */
package com.ralmevan.www.xfddy.html;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.entity.TeamInfo;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class Chemicals extends BaseWebviewActivity {
    private WebView mSafeWebView;
    /**
     * A new popup is created on each share tap; null until the first one.
     */
    private PopupWindow mPopupWindow;
    /**
     * Kept so history changes and back handling can show or hide the share button.
     */
    private TextView rightTv;
    /**
     * Filled by getTeams. The share button checks that it is non-empty, and the popup adapter
     * reads it directly for rows and count.
     */
    List<TeamInfo.DataBean> allTeams = new ArrayList<>();

    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("危化品");
        // Uses the passed-in web view, not getSafeWebView, so back handling and sharing act on the
        // view that loaded the page.
        mSafeWebView = mWebView;
        mWebView.loadUrl("https://app.example/h5/index/#/chemicals/" + MyApplication.user.getUserId());
        this.rightTv = rightTv;
        rightTv.setText("分享");
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allTeams stays empty until getTeams delivers a result, so a tap before then, or
                // with no groups, shows the "no groups to share" toast.
                if (allTeams.size() > 0) {
                    showShareWindow();
                } else {
                    Toast.makeText(Chemicals.this, "暂无可以分享的群组", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Fetched once per initView; nothing here refreshes the list later.
        getTeams();
    }

    /**
     * The share button shows once the page has moved on from its first page; stepping back hides it.
     */
    @Override
    protected void onHistoryChanged(WebView webView) {
        // Only shows the button; hiding is done in onClick and onKeyDown when they step back.
        if (webView.canGoBack()) {
            rightTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for every group of the current user. On taskId 1, the result is carried inside the
     * exception argument as an SFChatException and replaces allTeams. Any other task id leaves the
     * list unchanged.
     */
    private void getTeams() {
        HttpRequestManager manager = new HttpRequestManager();
        manager.getAllTeams(MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int taskId, Exception e) {
                if (taskId == 1) {
                    allTeams.clear();
                    // Unchecked casts: a taskId of 1 must come with an SFChatException whose
                    // object is a TeamInfo, or this throws.
                    TeamInfo teamInfo = (TeamInfo) ((SFChatException) e).getObj();
                    List<TeamInfo.DataBean> teams = teamInfo.getData();
                    allTeams.addAll(teams);
                }
            }
        });
    }

    /**
     * Sets the activity window alpha: 0.5 dims the screen behind the popup and 1 restores it.
     * FLAG_DIM_BEHIND is added on each call.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Builds a full-screen bottom popup listing allTeams. Picking a group sends the web view's
     * current URL as a team text message, closes the popup and shows a success toast. The window
     * is dimmed before showing and restored on dismiss.
     */
    private void showShareWindow() {
        mPopupWindow = new PopupWindow(this);
        View mPopView = LayoutInflater.from(this).inflate(R.layout.window_share_group, null, false);
        mPopupWindow.setContentView(mPopView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With a background drawable set, the focusable popup can be dismissed by outside touches
        // and the back key.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1);
            }
        });
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.CustomPopWindowStyle);
        bgAlpha(0.5f);
        // The dimming is applied just before showing; the dismiss listener undoes it however the
        // popup closes.
        mPopupWindow.showAtLocation(mPopView, Gravity.BOTTOM, 0, 0);
        mPopView.findViewById(R.id.tv_cancle_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    bgAlpha(1);
                    mPopupWindow.dismiss();
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) mPopView.findViewById(R.id.recycler_sharegroup);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<DefaultViewHolder>() {

            @Override
            public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
                DefaultViewHolder holder = new DefaultViewHolder(view);
                return holder;
            }

            @Override
            public void onBindViewHolder(DefaultViewHolder holder, int i) {
                final String groupName = allTeams.get(i).getGroupName();
                final String groupId = allTeams.get(i).getGroupId();
                holder.groupName.setText(groupName);
                holder.groupName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL is read at tap time, so the message carries whatever page the
                        // web view shows then.
                        IMMessage message = createTextMessage(groupId, mSafeWebView.getUrl());
                        NIMClient.getService(MsgService.class).sendMessage(message, false);
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            bgAlpha(1);
                            mPopupWindow.dismiss();
                        }
                        // The toast appears straight after sendMessage is called, without waiting
                        // for a send result.
                        Toast.makeText(Chemicals.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return allTeams.size();
            }
        });
    }

    /**
     * Wraps the NIM builder so the text goes to a team session addressed by groupId.
     */
    protected IMMessage createTextMessage(String groupId, String text) {
        return MessageBuilder.createTextMessage(groupId, SessionTypeEnum.Team, text);
    }

    @Override
    public void onClick(View v) {
        // Steps back in web history and hides the share button. With no history it closes any open
        // popup and finishes. The keyboard is hidden either way.
        if (mSafeWebView != null) {
            if (mSafeWebView.canGoBack()) {
                mSafeWebView.goBack();
                rightTv.setVisibility(View.GONE);
            } else {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    bgAlpha(1);
                    mPopupWindow.dismiss();
                }
                finish();
            }
        }

        CommonUtils.hideSoftKeyboard(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history steps back, hides the share button and returns true. Back with no
        // history finishes and then still passes the key to the superclass. Other keys go straight
        // to the superclass.
        boolean isBacked = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSafeWebView != null && mSafeWebView.canGoBack()) {
                mSafeWebView.goBack();
                rightTv.setVisibility(View.GONE);
                return isBacked;
            } else {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    bgAlpha(1);
                    mPopupWindow.dismiss();
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the group name text view of one item_group row; tapping it shares to that group.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        TextView groupName;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            groupName = (TextView) itemView.findViewById(R.id.tv_group_name);
        }
    }
}
