/*
 * Shows a dispatch group session as a plain text list and sends text, location and action messages
 * into it. onCreateView reads the session from the arguments, builds the list over the shared
 * messages list, and wires the send, location and action buttons. It then starts listening for
 * incoming messages, loads history asynchronously and clears the unread count. Every path that
 * changes messages (the history load, the incoming observer and sendMessage) ends in
 * refreshMessageList. The observer is registered in onCreateView and removed in onDestroyView, so
 * keep the two paired.
 */
package com.netease.nim.uikit.session.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.LocationProvider;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.activity.SendLocationActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Message module of a dispatch group session: the session's messages, a text input, the location
 * button and the input-panel actions of the session's customization. The session comes from the
 * arguments: "account" (the team id), "type", "customization", the user's "lat"/"lng" and "userId".
 */
public class DispatchMessageFragment extends Fragment {

    /** How many earlier messages are loaded when the session opens. */
    private static final int LOAD_COUNT = 100;

    /**
     * DispatchBaseMessageActivity reads this through getContainerId as the target of its replace
     * call, so set it before the fragment is committed.
     */
    private int containerId;
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    /**
     * This is the adapter's backing list. After any change, call refreshMessageList so the list
     * view matches it.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private ArrayAdapter<IMMessage> adapter;
    private EditText mEtInput;

    /**
     * Receives new messages for all sessions. Only those whose session type and session id both
     * match this session are appended.
     */
    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> list) {
            boolean mine = false;
            for (IMMessage m : list) {
                // This requires sessionId to be non-null, which means the "account" argument must
                // be set.
                if (m.getSessionType() == sessionType && sessionId.equals(m.getSessionId())) {
                    messages.add(m);
                    mine = true;
                }
            }
            // The unread count is cleared and the list redrawn only when at least one message
            // belonged here, so a batch for other sessions changes nothing.
            if (mine) {
                NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
                refreshMessageList();
            }
        }
    };

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    /** Whether the message may be sent; subclasses refuse it, e.g. when the user left the team. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_dispatch_message_fragment, container, false);
        // An arguments bundle is required; every session value below is read from it without a
        // null check.
        Bundle args = getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        // When "type" is missing, the session falls back to a team session.
        if (sessionType == null) {
            sessionType = SessionTypeEnum.Team;
        }
        // Bundle.getDouble returns 0.0 for an absent key, so without "lat" and "lng" the location
        // picker starts at 0, 0.
        final double lat = args.getDouble("lat");
        final double lng = args.getDouble("lng");

        ListView listView = (ListView) view.findViewById(R.id.messageListView);
        // ArrayAdapter's own getView needs the item layout's root to be a TextView. That view's
        // text is then replaced with the line built by describe.
        adapter = new ArrayAdapter<IMMessage>(getActivity(), R.layout.nim_dispatch_message_item, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(describe(getItem(position)));
                return tv;
            }
        };
        listView.setAdapter(adapter);

        mEtInput = (EditText) view.findViewById(R.id.editTextMessage);
        view.findViewById(R.id.buttonSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEtInput.getText().toString();
                // Input that is empty or only whitespace is dropped. Any other text is sent
                // exactly as typed, including leading and trailing spaces.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                // The box is cleared only when sendMessage accepted the message, so refused text
                // stays there.
                if (sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
                    mEtInput.setText("");
                }
            }
        });

        LinearLayout actionsLayout = (LinearLayout) view.findViewById(R.id.actionsLayout);
        Button location = (Button) view.findViewById(R.id.buttonLocation);
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback delivers longitude before latitude, and the two are passed to
                // createLocationMessage latitude first. The picker opens at the user's lat and lng
                // from the arguments.
                SendLocationActivity.start(getActivity(), new LocationProvider.Callback() {
                    @Override
                    public void onSuccess(double longitude, double latitude, String address) {
                        sendMessage(MessageBuilder.createLocationMessage(sessionId, sessionType, latitude, longitude, address));
                    }
                }, lat, lng, null);
            }
        });
        // Each action gets the session and the "userId" argument before its button is built.
        // Buttons are added in list order, with the icon drawn above the title.
        SessionCustomization customization = (SessionCustomization) args.getSerializable("customization");
        if (customization != null && customization.actions != null) {
            for (final BaseAction action : customization.actions) {
                action.setContainer(getActivity(), sessionId, sessionType, args.getString("userId"));
                Button button = new Button(getActivity());
                button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.onClick();
                    }
                });
                actionsLayout.addView(button);
            }
        }

        // The observer is registered before the history query. A message that arrives during the
        // load is appended to the end of the list, and the history is then inserted in front of
        // it, so the order holds.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, 0, LOAD_COUNT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            // Inserting at index 0 keeps messages received or sent while the query
                            // ran after the history. A null result leaves the list unchanged.
                            messages.addAll(0, result);
                            refreshMessageList();
                        }
                    }
                });
        // The unread count is cleared once when the screen opens, and again on each matching
        // arrival.
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        return view;
    }

    /** Sends the message when allowed and shows it in the list; returns whether it went out. */
    public boolean sendMessage(IMMessage message) {
        // A refused message is neither sent nor added to the list.
        if (!isAllowSendMessage(message)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The message is listed as soon as the send call returns, without waiting for any delivery
        // result.
        messages.add(message);
        refreshMessageList();
        return true;
    }

    /** Redraws the message list, e.g. after member names changed. */
    public void refreshMessageList() {
        // The adapter is null until onCreateView runs, so earlier calls do nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one list line: the cached name, or the account when the cache has no name, then a
     * full-width colon, then the body. Location messages get a marker before their content. For
     * example, sender "u1" with no cached name and text "hi" gives "u1：hi".
     */
    private String describe(IMMessage m) {
        String name = NimUserInfoCache.getInstance().getUserName(m.getFromAccount());
        String body = m.getMsgType() == MsgTypeEnum.location ? "[位置] " + m.getContent() : m.getContent();
        return (TextUtils.isEmpty(name) ? m.getFromAccount() : name) + "：" + body;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing false unregisters the observer; otherwise it would keep updating this fragment's
        // list after its view is gone.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
    }
}
