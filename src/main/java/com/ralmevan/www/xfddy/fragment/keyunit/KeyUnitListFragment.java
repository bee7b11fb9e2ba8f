/*
 * Shows the user's key units as a list that grows ten rows per load-more, and lets the user search
 * by name with filters picked in a drop-down panel. Each page load appends to keyUnitList and
 * posts the whole list on the event bus. A search that returns rows replaces the list and turns
 * load-more off. The panel keeps its choices in fields (unitType, floors and the team adapter's
 * selection), and the next submitted query reads them. An AddUnitlEvent with a true message resets
 * paging and reloads from page one, and tapping a row opens that unit's detail screen.
 */
package com.ralmevan.www.xfddy.fragment.keyunit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;
import com.ralmevan.www.xfddy.adapter.KeyUnitAdapter;
import com.ralmevan.www.xfddy.adapter.TeamAdapter;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.KeyUnit;
import com.ralmevan.www.xfddy.entity.KeyUnitTeam;
import com.ralmevan.www.xfddy.event.AddUnitlEvent;
import com.ralmevan.www.xfddy.event.UnitEvent;
import com.ralmevan.www.xfddy.html.AddUnit;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.GridSpacingItemDecoration;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * UnitList
 */

public class KeyUnitListFragment extends Fragment implements OnItemViewClickListener, SearchView.OnQueryTextListener {

    private static final int SEARCH_CODE = 1;
    private KeyUnitAdapter mAdapter;
    /**
     * Rows behind the list: page loads append to it, a search with results replaces it, and
     * refreshList empties it. Each change is followed by mAdapter.notifyDataSetChanged.
     */
    private List<KeyUnit.DataBean> keyUnitList = new ArrayList<>();

    @BindView(R.id.recycler_keyunit_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_search_block)
    LinearLayout mLinearLayout;
    @BindView(R.id.search_keyunitlist)
    SearchView mSearchView;
    @BindView(R.id.refresh_keyunit)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_select_rule)
    ImageView ivRule;
    @BindView(R.id.fa_add_unit)
    ImageView mFloatingActionButton;

    private PopupWindow mPopupWindow;
    private TextView mTvUnit;
    private RecyclerView mGridView;
    /**
     * Floor filter from the panel: 1 to 5 from setFloorListener, or 0 for none. It is sent with
     * the next search and reset to 0 after it.
     */
    private int floors;
    /**
     * Team names joined by CommonUtils.stringListToString for the search, or an empty string when
     * no TeamAdapter exists yet because the panel has never been opened.
     */
    private String orgName;
    private TeamAdapter mTeamAdapter;
    /**
     * Team names shown in the panel's grid; emptied and refilled each time getSearchTeam succeeds.
     */
    private List<String> title = new ArrayList<>();
    /**
     * Asks for the page after the last one requested, ten rows at a time.
     */
    private OnLoadmoreListener loadmoreLisener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            pageIndex++;
            initData(pageIndex, 10);
        }
    };
    /**
     * Last page requested. It starts at 1 because onCreateView loads page 1 directly, so the first
     * load-more asks for page 2; a search sets it to 0 and refreshList sets it back to 1.
     */
    private int pageIndex = 1;
    private List<String> teamList = new ArrayList<>();
    /**
     * Unit categories ticked in the panel, in tick order. They are joined into the category of the
     * next search and then cleared.
     */
    private List<String> unitType=new ArrayList<>();
    /**
     * Passed to each new TeamAdapter; the shown code never changes it from true.
     */
    private boolean flag=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keyunit_list, container, false);
        ButterKnife.bind(this, view);
        init();
        // Loads page 1 before registering for events, so its UnitEvent is posted whether or not
        // this fragment is subscribed yet.
        initData(1, 10);
        // Registered here and unregistered in onDestroyView, so refreshList runs only while the
        // view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Needs the bound views, so it runs after ButterKnife.bind.
     */
    public void init() {
        CommonUtils.delLine(mSearchView);
        // Pull-to-refresh is off; only load-more at the bottom brings in new rows.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(loadmoreLisener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new KeyUnitAdapter(getActivity(), keyUnitList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftKeyboard(getActivity());
                showPop();
            }
        });
        mSearchView.setOnQueryTextListener(this);
        mRefreshLayout.setOnLoadmoreListener(loadmoreLisener);
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),
                        AddUnit.class);
                getActivity().startActivity(intent);
            }
        });
    }



    /**
     * Requests one page for the current user and appends its rows on success. The parameter
     * pageIndex shadows the field, so the failure path reaches the field through
     * KeyUnitListFragment.this.
     */
    private void initData(int pageIndex, final int pageSize) {
        new HttpRequestManager().getKeyUnit(getActivity(), MyApplication.user.getUserId(), pageIndex, pageSize, new HttpRequestResultManager() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int type, Exception e) {
                // type 1 means success; the result object arrives inside the SFChatException
                // passed to onDone.
                if (type == 1) {
                    KeyUnit unit = (KeyUnit) ((SFChatException)e).getObj();
                    // A missing or empty page adds nothing and shows a toast, but the adapter is
                    // still notified and the list is still posted.
                    if (null != unit && null != unit.getData() && unit.getData().size() > 0) {
                        keyUnitList.addAll(unit.getData());
                    } else {
                        // getActivity() is checked because the reply can arrive after the fragment
                        // has left its activity.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "重点单位数据为空", Toast.LENGTH_SHORT).show();
                    }
                    mAdapter.notifyDataSetChanged();
                    // Subscribers receive the whole accumulated list, not only the new page.
                    EventBus.getDefault().post(new UnitEvent(keyUnitList));
                } else {
                    // The failed page was never loaded, so step back and let the next load-more
                    // ask for it again.
                    if (KeyUnitListFragment.this.pageIndex > 0)
                        KeyUnitListFragment.this.pageIndex--;
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "获取重点单位失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                // Stops the load-more spinner after both success and failure. The null check
                // covers the view binding's unbind, which sets this field to null.
                if (mRefreshLayout != null) mRefreshLayout.finishLoadmore(true);
            }
        });
    }

    /**
     * Opens the detail screen for row i, passing the unit's id, name and drilled and familiar
     * flags as extras. i indexes keyUnitList, so it must match the adapter's row position.
     */
    @Override
    public void onItemViewClick(int i, View v) {
        if (keyUnitList.get(i) != null) {
            Intent intent = new Intent(getActivity(), KeyUnitDetailActivity.class);
            intent.putExtra("unitId", keyUnitList.get(i).getUnitId());
            intent.putExtra("unitName", keyUnitList.get(i).getUnitName());
            intent.putExtra("drill", keyUnitList.get(i).isDrilled());
            intent.putExtra("familiar", keyUnitList.get(i).isFamiliared());
            getActivity().startActivity(intent);
        }

    }


    /**
     * Combines the query with the panel's choices, then clears the category and floor filters; the
     * team selection held by mTeamAdapter is kept for later searches. Returning false leaves the
     * SearchView's default submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if(null!=mTeamAdapter){
            List<String> team = mTeamAdapter.getTeam();
            orgName = CommonUtils.stringListToString(team);
        }else{
            orgName="";
        }
        getSearchResult(query, orgName, CommonUtils.stringListToString(unitType), floors);
        unitType.clear();
        floors=0;
        return false;
    }

    /**
     * 显示pop
     */
    private void showPop() {
        // A new window, grid and TeamAdapter are built on every open. initView restores the
        // checkboxes and floor highlight from unitType and floors, and getSearchTeam fetches the
        // team names again.
        mPopupWindow = new PopupWindow(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.window_keyunit_search, null);
        initView(view);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_search_sure);
        mTvUnit = (TextView) view.findViewById(R.id.text_unit);
        mGridView = (RecyclerView) view.findViewById(R.id.recycler_team);
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
        mGridView.setLayoutManager(manager);
        // The adapter is given the title list, which getSearchTeam fills once its request returns.
        mTeamAdapter = new TeamAdapter(title,flag);
        mGridView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.height_space), true));
        mGridView.setHasFixedSize(true);
        mGridView.setAdapter(mTeamAdapter);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        // With focusable and outside-touchable set and a background drawable in place, a touch
        // outside the panel closes it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.CustomPopWindowStyle);
        mPopupWindow.showAsDropDown(mSearchView);
        // Runs after mTvUnit and mTeamAdapter are assigned above, because its reply writes to
        // both.
        getSearchTeam();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button only closes the panel; the choices already sit in fields and
                // are used when a query is submitted.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                Logger.e(mTeamAdapter.getTeam().toString()+floors+unitType.toString());
            }
        });
    }

    /**
     * Fills the squadron grid with the squadron names that have key units.
     */
    private void getSearchTeam() {
        // The reply updates the mTvUnit and mTeamAdapter of the panel that was opened last.
        new HttpRequestManager().getSearchTeam(MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int type, Exception e) {
                if (type == 1) {
                    // title is cleared on every success, so an empty answer leaves the grid
                    // without names, and mTvUnit is made visible only when names arrive.
                    title.clear();
                    KeyUnitTeam unitTeam = (KeyUnitTeam) ((SFChatException) e).getObj();
                    if (unitTeam != null && unitTeam.getData().size() > 0) {
                        mTvUnit.setVisibility(View.VISIBLE);
                        title.addAll(unitTeam.getData());
                        mTeamAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Sends the name, team names, categories and floor to the search. When the request fails,
     * nothing is shown and the list stays as it was.
     */
    private void getSearchResult(String unitName, String bumen, String category, int number) {

        new HttpRequestManager().getSearchResult(unitName, bumen, category, number, new HttpRequestResultManager() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int type, Exception e) {
                if (type == 1) {
                    KeyUnit unit= (KeyUnit) ((SFChatException)e).getObj();
                    if (null != unit && null != unit.getData() && unit.getData().size() > 0) {
                        // Resets paging after a search. The search answers every match at once,
                        // so load-more stays off until refreshList lists all units again.
                        pageIndex = 0;
                        mRefreshLayout.setEnableLoadmore(false);
                        // The list is replaced only when the search returns rows; an empty result
                        // keeps the current rows on screen, and their paging, and only shows a
                        // toast.
                        keyUnitList.clear();
                        keyUnitList.addAll(unit.getData());
                    } else {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "未搜索到满足条件结果", Toast.LENGTH_SHORT).show();
                    }
                    // Notified in both cases, even though an empty result leaves keyUnitList
                    // unchanged.
                    mAdapter.notifyDataSetChanged();

                }
            }
        });


    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone does nothing; a search runs only on submit.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives focus to the search block rather than the SearchView each time the fragment
        // resumes.
        mLinearLayout.setFocusable(true);
        mLinearLayout.setFocusableInTouchMode(true);
        mLinearLayout.requestFocus();
    }

    /**
     * Binds the panel's five category checkboxes and five floor labels, restores their state from
     * unitType and floors, and wires the reset button.
     */
    private void initView(View view) {
        TextView tvReset = (TextView) view.findViewById(R.id.tv_search_reset);
        final CheckBox cbOne = (CheckBox) view.findViewById(R.id.cb_one);
        final CheckBox cbTwo = (CheckBox) view.findViewById(R.id.cb_two);
        final CheckBox cbThree = (CheckBox) view.findViewById(R.id.cb_three);
        final CheckBox cbFour = (CheckBox) view.findViewById(R.id.cb_four);
        final CheckBox cbFive = (CheckBox) view.findViewById(R.id.cb_five);
        // The floor labels are kept in fields because changeShow and getTextViewByIndex look them
        // up after this method returns.
        mSix= (TextView) view.findViewById(R.id.cb_six);
        mSeven= (TextView) view.findViewById(R.id.cb_seven);
        mEight= (TextView) view.findViewById(R.id.cb_eight);
        mNine= (TextView) view.findViewById(R.id.cb_nine);
        mTen= (TextView) view.findViewById(R.id.cb_ten);
        // Each checkbox adds or removes its category text in unitType; these strings are what the
        // search sends.
        setTypeListener(cbOne,"消防重点单位");
        setTypeListener(cbTwo,"非消防重点单位");
        setTypeListener(cbThree,"一般单位");
        setTypeListener(cbFour,"九小场所");
        setTypeListener(cbFive,"其他单位");
        setFloorListener(mSix,1);
        setFloorListener(mSeven,2);
        setFloorListener(mEight,3);
        setFloorListener(mNine,4);
        setFloorListener(mTen,5);
        // index records which floor label is lit, so changeShow knows which one to dim. When
        // floors is 0, getTextViewByIndex returns null and light does nothing.
        index = floors;
        light(getTextViewByIndex(floors));
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unitType.clear();
                changeShow(0);
                floors=0;
                // Empties the adapter's selected teams, and initCheck(false) below unchecks its
                // grid items.
                mTeamAdapter.getTeam().clear();
                // Unchecking fires each checkbox listener, which removes its key only if present,
                // and every key is already gone after the clear above.
                cbOne.setChecked(false);
                cbTwo.setChecked(false);
                cbThree.setChecked(false);
                cbFour.setChecked(false);
                cbFive.setChecked(false);
                mTeamAdapter.initCheck(false);
            }
        });
    }
    /**
     * setChecked runs before the listener is attached, so restoring a ticked box does not add its
     * key to unitType a second time.
     */
    private void setTypeListener(CheckBox cb, final String key){
        cb.setChecked(unitType.contains(key));
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Appended without a duplicate check. The listener fires only on a change of
                    // state, so each box adds its key once per tick.
                    unitType.add(key);
                }else{
                    if(unitType.contains(key))
                        unitType.remove(key);
                }
                Logger.e(unitType.toString());
            }
        });
    }
    /**
     * Clicking a floor label lights it, dims the previously lit one and sets floors. Clicking the
     * lit label again changes nothing, because changeShow returns when the index is unchanged.
     */
    private void setFloorListener(TextView cb, final int key){
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeShow(key);
                floors=key;
                Logger.e(floors+"");
            }
        });
    }
    private TextView mSix;
    private TextView mSeven;
    private TextView mEight;
    private TextView mNine;
    private TextView mTen;
    /**
     * Floor number whose label is currently lit, or 0 when none is.
     */
    private int index;
    /**
     * Moves the highlight to floor type. For example, going from index 2 to 4 dims label 2, lights
     * label 4 and sets index to 4. Type 0 dims the labels for numbers 0 to 4 and the old one, and
     * lights nothing because getTextViewByIndex(0) is null; type -1 only dims the old one.
     */
    private void changeShow(int type) {
        if (index == type)
            return;
        if (type == 0) {
            for (int i = 0; i < 5; i++) {
                restore(getTextViewByIndex(i));
            }
        }
        restore(getTextViewByIndex(index));
        if (type != -1)
            light(getTextViewByIndex(type));
        index = type;
    }
    /**
     * Maps floors 1 to 5 to their labels; any other number gives null, which restore and light
     * ignore.
     */
    private TextView getTextViewByIndex(int i) {
        TextView textView = null;
        switch (i) {
            case 1:
                textView = mSix;
                break;
            case 2:
                textView = mSeven;
                break;
            case 3:
                textView = mEight;
                break;
            case 4:
                textView = mNine;
                break;
            case 5:
                textView = mTen;
                break;
        }
        return textView;
    }

    /***
     * 恢复
     *
     * @param textView
     */
    private void restore(TextView textView) {
        // The null check lets callers pass getTextViewByIndex results for 0 or out-of-range
        // numbers.
        if (null != textView) {
            textView.setTextColor(Color.GRAY);
            textView.setBackgroundResource(R.drawable.keyunit_shape_uncheck);
        }
    }

    /***
     * 亮灯
     *
     * @param textView
     */
    private void light(TextView textView) {
        if (null != textView) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.keyunit_shape_checked);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; a view created again later registers
        // again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs when an AddUnitlEvent is posted. A true message restarts paging at page 1, turns
     * load-more back on after a search turned it off, and reloads from an empty list.
     */
    @Subscribe
    public void refreshList(AddUnitlEvent refreshEvent){
        if (refreshEvent.getMessage()){
            pageIndex = 1;
            mRefreshLayout.setEnableLoadmore(true);
            // Cleared before the load because initData only appends.
            keyUnitList.clear();
            initData(1, 10);
        }
    }
}
