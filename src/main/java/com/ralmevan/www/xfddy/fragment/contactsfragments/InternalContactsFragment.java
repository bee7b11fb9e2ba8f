/*
 * Loads the signed-in user's internal contacts from the server and shows them in two panes: group
 * names on the left, and the members of the selected group on the right. initInternalContact sends
 * the request. Its callback clears all state and picks a parser based on which of the two response
 * lists are present. Each parser fills leftStr, flagArray and rightList in one pass and shows the
 * first group. Tapping a left item moves the selection flag and copies that group's members into
 * contactList; pull-to-refresh repeats the same request.
 */
package com.ralmevan.www.xfddy.fragment.contactsfragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.GroupAdapter;
import com.ralmevan.www.xfddy.adapter.GroupContactAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.ContactListUp;
import com.ralmevan.www.xfddy.entity.ContantsUsersBean;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * 消防内部联系人
 */
public class InternalContactsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The left pane lists group names; the right pane lists the members of the group whose flag is
     * set.
     */
    private RecyclerView mRecyclerViewLeft, mRecyclerViewRight;
    private GroupAdapter mLeftAdapter;
    private GroupContactAdapter mRightAdapter;
    /**
     * leftStr, flagArray and rightList are parallel lists: index i is the same group in all three.
     * For that reason they are cleared together and filled by the same loop.
     */
    private List<String> leftStr = new ArrayList<>();
    /**
     * Selection flags for the left pane. After a load or a click, at most one entry is true.
     */
    private List<Boolean> flagArray = new ArrayList<>();
    /**
     * Members shown in the right pane. This list is never reassigned, only cleared and refilled,
     * and each refill is followed by notifyDataSetChanged on the right adapter.
     */
    private List<ContantsUsersBean> contactList = new ArrayList<>();
    /**
     * Hidden once the contacts request finishes, whether it succeeded or failed.
     */
    private ProgressBar mProgressBar;

    private int position;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public InternalContactsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_internal_contacts, container, false);
        mRecyclerViewLeft = view.findViewById(R.id.recycler_left);
        mRecyclerViewRight = view.findViewById(R.id.recycler_right);
        mProgressBar = view.findViewById(R.id.progress_contacts);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout_internal);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.textcolor_red);
        // A pull gesture calls onRefresh, which repeats the contacts request.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The request starts before the adapters are built. Its callback notifies both adapters,
        // so initRecycler must already have run by the time the callback fires.
        initInternalContact();

        initRecycler();

        return view;
    }

    /**
     * Both panes use vertical linear layouts. The left adapter is given the group names and their
     * flags, and the right adapter is given contactList.
     */
    private void initRecycler() {
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mLeftAdapter = new GroupAdapter(getActivity(), leftStr, flagArray);
        mRecyclerViewLeft.setAdapter(mLeftAdapter);
        // Taps on group names go to leftListener, which switches the right pane to that group.
        mLeftAdapter.setOnItemClickListener(leftListener);

        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRightAdapter = new GroupContactAdapter(getActivity(), contactList);
        mRecyclerViewRight.setAdapter(mRightAdapter);
    }

    /**
     * this is left tab item click listener
     */
    private OnItemClickListener leftListener = new OnItemClickListener() {
        // Example: with three groups and position 2, flagArray becomes false, false, true, and
        // contactList is refilled from rightList.get(2). The position indexes leftStr, flagArray
        // and rightList alike, which holds only because the parsers fill all three together.
        @Override
        public void onItemClick(int position) {
            for (int i = 0; i < leftStr.size(); i++) {
                if (i == position) {
                    flagArray.set(i, true);
                } else {
                    flagArray.set(i, false);
                }
            }
            mLeftAdapter.notifyDataSetChanged();

            // The members are copied into contactList rather than handed over, so clearing
            // contactList later leaves the stored group intact.
            List<ContantsUsersBean> contantsUsersBeans = rightList.get(position);
            contactList.clear();
            contactList.addAll(contantsUsersBeans);
            mRightAdapter.notifyDataSetChanged();

        }
    };

    /**
     * 内部索引列表API
     */
    private void initInternalContact() {

        // Requests the internal contacts for MyApplication.user's id. The callback reports result
        // 1 for success. In both outcomes the payload arrives in the Exception argument as an
        // SFChatException: on success it holds the parsed ContactListUp, and on failure it holds
        // the message text.
        new HttpRequestManager()
                .getFireUsers(getActivity(),
                        MyApplication.user.getUserId(),
                        new HttpRequestResultManager() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int value) {

                            }

                            @Override
                            public void onDone(int result, Exception e) {
                                if (result == 1) {
                                    // Everything is cleared first, so a refresh replaces the
                                    // groups instead of appending to them. The adapters are
                                    // notified straight away so they stop showing rows whose data
                                    // is gone.
                                    leftStr.clear();
                                    rightList.clear();
                                    flagArray.clear();
                                    contactList.clear();
                                    mLeftAdapter.notifyDataSetChanged();
                                    mRightAdapter.notifyDataSetChanged();
                                    // getObj holds the parsed response only on this success path;
                                    // the failure path below reads the detail message instead.
                                    ContactListUp contactListUp
                                            = (ContactListUp) ((SFChatException) e).getObj();
                                    // The combined layout is used only when both lists are
                                    // non-null and non-empty. Otherwise the non-null list with
                                    // groups is shown on its own.
                                    if (contactListUp.getData().getFireUsers() != null
                                            && contactListUp.getData().getFireUsers().size() > 0
                                            && contactListUp.getData().getContacts() != null
                                            && contactListUp.getData().getContacts().size() > 0
                                            ) {
                                        // Example: 2 fire-user groups and 3 contact groups give 5
                                        // left items, and only the first fire-user group is
                                        // selected.
                                        traversalFireUsersAndContacts(contactListUp);
                                    } else if ((contactListUp.getData().getFireUsers() == null
                                            || contactListUp.getData().getFireUsers().isEmpty())
                                            && contactListUp.getData().getContacts() != null) {
                                        // This branch is reached when fire users are null or empty
                                        // and contacts are non-null. That includes an empty
                                        // contacts list, which leaves both panes empty.
                                        traversalContacts(contactListUp);

                                    } else if (contactListUp.getData().getFireUsers() != null
                                            && (contactListUp.getData().getContacts() == null
                                            || contactListUp.getData().getContacts().isEmpty())) {
                                        // This branch is reached when fire users are non-null and
                                        // contacts are null or empty. An empty fire-user list here
                                        // also leaves both panes empty.
                                        traversalFireUsers(contactListUp);

                                    } else if (contactListUp.getData().getFireUsers() == null
                                            && contactListUp.getData().getContacts() == null) {
                                        // The user gets a message only when both lists are null.
                                        // getContext returns null once the fragment is detached,
                                        // so it is checked before building the Toast.
                                        if (getContext() != null) {
                                            Toast.makeText(getContext(), "未获取到联系人,请稍后再试", Toast.LENGTH_LONG)
                                                    .show();
                                        }
                                    }

                                } else if (getActivity() != null) {
                                    // On failure, the server's message is shown only while the
                                    // fragment is still attached to an activity.
                                    Toast.makeText(getActivity(),
                                            ((SFChatException) e).getDetailMessage(),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                                // This step runs on success and on failure alike, so neither the
                                // refresh spinner nor the progress bar stays visible after a
                                // response.
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            }
                        });

    }

    /**
     * 解析逻辑数据
     *
     * @param contactListUp
     */
    private void traversalFireUsersAndContacts(ContactListUp contactListUp) {
        // Fire-user groups are added first, taking indexes 0 to n-1; contact groups follow from
        // index n. Only the first fire-user group starts selected.
        for (int i = 0; i < contactListUp.getData().getFireUsers().size(); i++) {
            List<ContantsUsersBean> strRight = new ArrayList<>();
            leftStr.add(contactListUp.getData().getFireUsers().get(i).getGroupName());
            if (i == 0) {
                flagArray.add(true);
            } else {
                flagArray.add(false);
            }

            for (int j = 0; j < contactListUp.getData().getFireUsers().get(i).getUsers().size(); j++) {
                ContactListUp.DataBean.FireUsersBean.UsersBean usersBean
                        = contactListUp.getData().getFireUsers().get(i).getUsers().get(j);
                // Each member is copied into a ContantsUsersBean, which also carries its group's
                // name as the last argument.
                ContantsUsersBean contantsUsersBean =
                        new ContantsUsersBean(usersBean.getId(),
                                usersBean.getAvatar(),
                                usersBean.getUsername(),
                                usersBean.getRoleId(),
                                usersBean.getMobile(),
                                usersBean.getCornet(),
                                usersBean.getPosition(),
                                usersBean.getDepartment(),
                                contactListUp.getData().getFireUsers().get(i).getGroupName());
                strRight.add(contantsUsersBean);
            }
            rightList.add(strRight);
        }
        // Contact groups are appended after the fire-user groups. Both branches add false, so
        // every contact group starts unselected and the flag set at index 0 above stays the only
        // true one.
        for (int i = 0; i < contactListUp.getData().getContacts().size(); i++) {
            List<ContantsUsersBean> strRight = new ArrayList<>();
            leftStr.add(contactListUp.getData().getContacts().get(i).getGroupName());
            if (i == 0) {
                flagArray.add(false);
            } else {
                flagArray.add(false);
            }

            for (int j = 0; j < contactListUp.getData().getContacts().get(i).getUsers().size(); j++) {
                ContactListUp.DataBean.ContactsBean.UsersBeanX usersBeanX
                        = contactListUp.getData().getContacts().get(i).getUsers().get(j);
                ContantsUsersBean contantsUsersBean =
                        new ContantsUsersBean(usersBeanX.getId(),
                                usersBeanX.getAvatar(),
                                usersBeanX.getUsername(),
                                usersBeanX.getRoleId(),
                                usersBeanX.getMobile(),
                                usersBeanX.getCornet(),
                                usersBeanX.getPosition(),
                                usersBeanX.getDepartment(),
                                contactListUp.getData().getContacts().get(i).getGroupName());
                strRight.add(contantsUsersBean);
            }
            rightList.add(strRight);
        }
        // get(0) cannot fail here, because this path runs only when the fire-user list is
        // non-empty. It fills the right pane with the first fire-user group, matching the selected
        // flag.
        contactList.addAll(rightList.get(0));
        mRightAdapter.notifyDataSetChanged();
        mLeftAdapter.notifyDataSetChanged();
    }

    /**
     * 解析 只有外部联系人分组逻辑数据
     *
     * @param contactListUp
     */
    private void traversalContacts(ContactListUp contactListUp) {
        // Uses the same scheme as the combined parser, but over contact groups only, and the first
        // contact group starts selected. Each group name is also written to the log at error
        // level.
        for (int i = 0; i < contactListUp.getData().getContacts().size(); i++) {
            Logger.e(contactListUp.getData().getContacts().get(i).getGroupName());
            leftStr.add(contactListUp.getData().getContacts().get(i).getGroupName());
            if (i == 0) {
                flagArray.add(true);
            } else {
                flagArray.add(false);
            }
            List<ContantsUsersBean> strRight = new ArrayList<>();
            for (int j = 0; j < contactListUp.getData().getContacts().get(i).getUsers().size(); j++) {
                ContactListUp.DataBean.ContactsBean.UsersBeanX usersBeanX
                        = contactListUp.getData().getContacts().get(i).getUsers().get(j);
                ContantsUsersBean contantsUsersBean =
                        new ContantsUsersBean(usersBeanX.getId(),
                                usersBeanX.getAvatar(),
                                usersBeanX.getUsername(),
                                usersBeanX.getRoleId(),
                                usersBeanX.getMobile(),
                                usersBeanX.getCornet(),
                                usersBeanX.getPosition(),
                                usersBeanX.getDepartment(),
                                contactListUp.getData().getContacts().get(i).getGroupName());
                strRight.add(contantsUsersBean);
            }
            rightList.add(strRight);
        }
        // With an empty contacts list no group is added. The guard keeps get(0) from throwing, and
        // the right pane stays empty.
        if (!rightList.isEmpty()) {
            contactList.addAll(rightList.get(0));
        }
        mRightAdapter.notifyDataSetChanged();
        mLeftAdapter.notifyDataSetChanged();
    }

    /**
     * Member lists per group, indexed like leftStr and flagArray. A left-pane click copies one
     * entry into contactList.
     */
    List<List<ContantsUsersBean>> rightList = new ArrayList<>();

    /**
     * 解析 只有消防人员分组逻辑数据
     *
     * @param contactListUp
     */
    private void traversalFireUsers(ContactListUp contactListUp) {
        // Mirrors traversalContacts for the fire-user groups: the first group starts selected, and
        // its members fill the right pane.
        for (int i = 0; i < contactListUp.getData().getFireUsers().size(); i++) {
            List<ContantsUsersBean> strRight = new ArrayList<>();
            leftStr.add(contactListUp.getData().getFireUsers().get(i).getGroupName());
            if (i == 0) {
                flagArray.add(true);
            } else {
                flagArray.add(false);
            }

            for (int j = 0; j < contactListUp.getData().getFireUsers().get(i).getUsers().size(); j++) {
                ContactListUp.DataBean.FireUsersBean.UsersBean usersBean
                        = contactListUp.getData().getFireUsers().get(i).getUsers().get(j);
                ContantsUsersBean contantsUsersBean =
                        new ContantsUsersBean(usersBean.getId(),
                                usersBean.getAvatar(),
                                usersBean.getUsername(),
                                usersBean.getRoleId(),
                                usersBean.getMobile(),
                                usersBean.getCornet(),
                                usersBean.getPosition(),
                                usersBean.getDepartment(),
                                contactListUp.getData().getFireUsers().get(i).getGroupName());
                strRight.add(contantsUsersBean);
            }
            rightList.add(strRight);
        }
        // Guards against an empty fire-user list in the same way as traversalContacts.
        if (!rightList.isEmpty()) {
            contactList.addAll(rightList.get(0));
        }
        mRightAdapter.notifyDataSetChanged();
        mLeftAdapter.notifyDataSetChanged();
    }

    /**
     * Repeats the request and also stops the spinner after 2000 ms whatever happens. The request
     * callback stops it too, so whichever comes first ends it.
     */
    @Override
    public void onRefresh() {
        initInternalContact();
        // A Handler created without a looper argument posts to the looper of the thread that
        // creates it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 2000);
    }
}
