/*
 * Shows a key unit's registered details as labelled text rows plus up to six photos. Details
 * arrive in onKeyUnitEvent and are stored in mData; onCreateView binds the views and draws mData
 * if it already exists, while the event handler draws at once only when the views are bound, so
 * the event and the view may come in either order. refresh fills the rows from mData's plain
 * fields and from the JSON in othersJson, using blank beans in place of missing sections. A tap
 * folds or unfolds a long text row, previews a photo or opens the unit editor.
 */
package com.ralmevan.www.xfddy.fragment.keyunit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;
import com.ralmevan.www.xfddy.entity.KeyUnitInfo;
import com.ralmevan.www.xfddy.entity.KeyUnitOther;
import com.ralmevan.www.xfddy.event.KeyUnitEvent;
import com.ralmevan.www.xfddy.html.EditUnit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重点单位基本信息：单位属性、毗邻建筑、内部设施及水源、重点部位、提示事项、干部人员和单位照片。
 * KeyUnitDetailActivity 在 EventBus 上替本 fragment 注册和注销，数据随 KeyUnitEvent 到达，
 * 可能早于视图创建，所以先存下，视图绑定后再显示。
 */
public class KeyUnitInfoFragment extends Fragment {

    // 单位属性，十一到十五是可点击展开的长文本（毗邻建筑和备注）
    @BindView(R.id.tv_attribute_one) TextView mTvAttributeOne;
    @BindView(R.id.tv_attribute_two) TextView mTvAttributeTwo;
    @BindView(R.id.tv_attribute_three) TextView mTvAttributeThree;
    @BindView(R.id.tv_attribute_four) TextView mTvAttributeFour;
    @BindView(R.id.tv_attribute_five) TextView mTvAttributeFive;
    @BindView(R.id.tv_attribute_six) TextView mTvAttributeSix;
    @BindView(R.id.tv_attribute_seven) TextView mTvAttributeSeven;
    @BindView(R.id.tv_attribute_eight) TextView mTvAttributeEight;
    @BindView(R.id.tv_attribute_nine) TextView mTvAttributeNine;
    @BindView(R.id.tv_attribute_ten) TextView mTvAttributeTen;
    @BindView(R.id.tv_attribute_eleven) TextView mTvAttributeEleven;
    @BindView(R.id.tv_attribute_twelf) TextView mTvAttributeTwelf;
    @BindView(R.id.tv_attribute_thirteen) TextView mTvAttributeThirteen;
    @BindView(R.id.tv_attribute_fourteen) TextView mTvAttributeFourteen;
    @BindView(R.id.tv_attribute_fifteen) TextView mTvAttributeFifteen;
    // 内部设施（十一项）和消防水源（八项）
    @BindView(R.id.tv_construct_one) TextView mTvConstructOne;
    @BindView(R.id.tv_construct_two) TextView mTvConstructTwo;
    @BindView(R.id.tv_construct_three) TextView mTvConstructThree;
    @BindView(R.id.tv_construct_four) TextView mTvConstructFour;
    @BindView(R.id.tv_construct_five) TextView mTvConstructFive;
    @BindView(R.id.tv_construct_six) TextView mTvConstructSix;
    @BindView(R.id.tv_construct_seven) TextView mTvConstructSeven;
    @BindView(R.id.tv_construct_eight) TextView mTvConstructEight;
    @BindView(R.id.tv_construct_nine) TextView mTvConstructNine;
    @BindView(R.id.tv_construct_ten) TextView mTvConstructTen;
    @BindView(R.id.tv_construct_eleven) TextView mTvConstructEleven;
    @BindView(R.id.tv_construct_twelf) TextView mTvConstructTwelf;
    @BindView(R.id.tv_construct_thirteen) TextView mTvConstructThirteen;
    @BindView(R.id.tv_construct_fourteen) TextView mTvConstructFourteen;
    @BindView(R.id.tv_construct_fifteen) TextView mTvConstructFifteen;
    @BindView(R.id.tv_construct_sisteen) TextView mTvConstructSisteen;
    @BindView(R.id.tv_construct_seventeen) TextView mTvConstructSeventeen;
    @BindView(R.id.tv_construct_eighteen) TextView mTvConstructEighteen;
    @BindView(R.id.tv_construct_nineteen) TextView mTvConstructNineteen;
    // 重点部位：部位一、位置一、部位二、位置二、危险性；两个位置可点击展开
    @BindView(R.id.tv_point_one) TextView mTvPointOne;
    @BindView(R.id.tv_point_two) TextView mTvPointTwo;
    @BindView(R.id.tv_point_three) TextView mTvPointThree;
    @BindView(R.id.tv_point_four) TextView mTvPointFour;
    @BindView(R.id.tv_point_five) TextView mTvPointFive;
    // 提示事项
    @BindView(R.id.tv_tip) TextView mTvTip;
    // 干部、班组人员
    @BindView(R.id.tv_ganbu_one) TextView mTvGanbuOne;
    @BindView(R.id.tv_ganbu_two) TextView mTvGanbuTwo;
    // 单位照片，点击预览
    @BindView(R.id.iv_one) ImageView mIvOne;
    @BindView(R.id.iv_two) ImageView mIvTwo;
    @BindView(R.id.iv_three) ImageView mIvThree;
    @BindView(R.id.iv_four) ImageView mIvFour;
    @BindView(R.id.iv_five) ImageView mIvFive;
    /**
     * Matched by index to the photo list in initPhotos: iv_one shows photo 0 and opens the preview
     * at 0.
     */
    @BindView(R.id.iv_six) ImageView mIvSix;

    /** 收起时长文本显示的行数 */
    private static final int FOLD_LINES = 2;

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    private Unbinder mUnbinder;
    /**
     * Latest details from an event; null until the first event with data, and kept across view
     * recreation so that a new view is filled at once.
     */
    private KeyUnitInfo.DataBean mData;
    /**
     * Preview list for PictureSelector, rebuilt by initPhotos so that index i matches the i-th
     * visible photo view.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keyunit_info, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Draws details that arrived while no view existed, for example from an event that came
        // before this page was first created.
        if (mData != null) {
            refresh();
        }
        return view;
    }

    //重点单位详情，由KeyUnitDetailActivity请求后发出
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyUnitEvent(KeyUnitEvent event) {
        KeyUnitInfo info = event.getKeyUnitInfo();
        // An event without data leaves whatever was shown before in place and does not clear
        // mData.
        if (info == null || info.getData() == null) {
            return;
        }
        mData = info.getData();
        // Bound fields are non-null only between onCreateView and onDestroyView, because unbinding
        // clears them; this skips drawing while there is no view and leaves it to onCreateView.
        if (mTvAttributeOne != null) {
            refresh();
        }
    }

    /**
     * Precondition: mData is non-null and the views are bound; both callers check this before
     * calling.
     */
    private void refresh() {
        show(mTvAttributeOne, "单位名称：", mData.getName());
        show(mTvAttributeTwo, "单位地址：", mData.getAddress());
        show(mTvAttributeThree, "单位类别：", mData.getCategory());
        show(mTvAttributeFour, "建筑层数：", mData.getFloors());
        show(mTvAttributeFive, "消防安全负责人：", mData.getFirePrincipal());
        show(mTvAttributeSix, "负责人电话：", mData.getFirePrincipalPhone());
        show(mTvAttributeSeven, "管辖单位：", mData.getSquadronName());
        show(mTvAttributeEight, "经度：", mData.getLng());
        show(mTvAttributeNine, "纬度：", mData.getLat());

        // 其余信息是JSON文本，为空时按全部未填写显示
        KeyUnitOther other = TextUtils.isEmpty(mData.getOthersJson()) ? null
                : new Gson().fromJson(mData.getOthersJson(), KeyUnitOther.class);
        // An empty othersJson, or JSON that is the literal null, yields null here; the blank bean
        // then makes every later row show only its label.
        if (other == null) {
            other = new KeyUnitOther();
        }
        show(mTvAttributeTen, "消防车停靠位置：", other.getFireCarPosition());
        // Each nested section gets the same blank-bean substitution, so JSON holding only some
        // sections still fills every row.
        KeyUnitOther.AdjoinBuildsBean adjoin = other.getAdjoinBuilds() == null
                ? new KeyUnitOther.AdjoinBuildsBean() : other.getAdjoinBuilds();
        show(mTvAttributeEleven, "东邻：", adjoin.getEast());
        show(mTvAttributeTwelf, "南邻：", adjoin.getSouth());
        show(mTvAttributeThirteen, "西邻：", adjoin.getWest());
        show(mTvAttributeFourteen, "北邻：", adjoin.getNorth());
        show(mTvAttributeFifteen, "备注：", other.getRemarks());

        KeyUnitOther.PointInFacilitiesBean facilities = other.getPointInFacilities() == null
                ? new KeyUnitOther.PointInFacilitiesBean() : other.getPointInFacilities();
        show(mTvConstructOne, "消防控制室：", facilities.getControlRoom());
        show(mTvConstructTwo, "控制室电话：", facilities.getRoomTel());
        show(mTvConstructThree, "安全出口：", facilities.getExitInfo());
        show(mTvConstructFour, "疏散楼梯：", facilities.getStairsInfo());
        show(mTvConstructFive, "消防电梯：", facilities.getXfLiftInfo());
        show(mTvConstructSix, "室内消火栓：", facilities.getIndoorTaps());
        show(mTvConstructSeven, "消火栓系统：", facilities.getTapsInfo());
        show(mTvConstructEight, "自动喷水灭火系统：", facilities.getSysDabble());
        show(mTvConstructNine, "防排烟系统：", facilities.getSysEjectSmoke());
        show(mTvConstructTen, "应急照明及疏散指示：", facilities.getSysUrgent());
        show(mTvConstructEleven, "火灾自动报警系统：", facilities.getSysWarning());
        // The water section is read from facilities, which may itself be the blank bean put in
        // above.
        KeyUnitOther.PointInFacilitiesBean.WaterBean water = facilities.getWater() == null
                ? new KeyUnitOther.PointInFacilitiesBean.WaterBean() : facilities.getWater();
        show(mTvConstructTwelf, "消防水池位置：", water.getPosition());
        show(mTvConstructThirteen, "总容量：", water.getTotalContent());
        show(mTvConstructFourteen, "补水方式：", water.getRechargeMode());
        show(mTvConstructFifteen, "取水口数量：", water.getWaterNum());
        show(mTvConstructSisteen, "市政消火栓一：", water.getTapPosition1());
        show(mTvConstructSeventeen, "市政消火栓二：", water.getTapPosition2());
        show(mTvConstructEighteen, "距离：", water.getDistance());
        show(mTvConstructNineteen, "其他水源：", water.getOtherWater());

        KeyUnitOther.PointUnitBean point = other.getPointUnit() == null
                ? new KeyUnitOther.PointUnitBean() : other.getPointUnit();
        show(mTvPointOne, "重点部位一：", point.getPointPart1());
        show(mTvPointTwo, "所在位置：", point.getPosition1());
        show(mTvPointThree, "重点部位二：", point.getPointPart2());
        show(mTvPointFour, "所在位置：", point.getPosition2());
        show(mTvPointFive, "危险性：", point.getDangers());

        // With an empty label the tip row shows only the prompt text, or nothing at all when that
        // is empty too.
        show(mTvTip, "", other.getPromptItems());
        KeyUnitOther.PartMembersBean members = other.getPartMembers() == null
                ? new KeyUnitOther.PartMembersBean() : other.getPartMembers();
        show(mTvGanbuOne, "干部：", members.getCadreName());
        show(mTvGanbuTwo, "班组人员：", members.getLochusMen());

        // The photo list comes from mData itself, not from the JSON text.
        initPhotos();
    }

    /**
     * 值为空时只显示标签
     */
    private void show(TextView tv, String label, String value) {
        // Example: label 经度： with a null or empty value shows just 经度：, and with value 120.1 it
        // shows 经度：120.1.
        tv.setText(TextUtils.isEmpty(value) ? label : label + value);
    }

    /**
     * 最多显示六张照片，没有照片的位置隐藏
     */
    private void initPhotos() {
        // Order must match the preview positions in onViewClicked: view i shows photo i and
        // preview(i) opens at it.
        ImageView[] views = {mIvOne, mIvTwo, mIvThree, mIvFour, mIvFive, mIvSix};
        // Example: with 8 photos all six views are shown and selectList gets 6 entries, the last
        // two never shown; with 2 photos views 0 and 1 are shown and views 2 to 5 are set to GONE.
        List<String> photos = mData.getPhotos() == null ? new ArrayList<String>() : mData.getPhotos();
        selectList.clear();
        for (int i = 0; i < views.length; i++) {
            if (i < photos.size()) {
                views[i].setVisibility(View.VISIBLE);
                Glide.with(this).load(photos.get(i)).into(views[i]);
                // Added in the same order as the views are filled, so the selectList index equals
                // the view index; the path is the same string Glide loads.
                selectList.add(new LocalMedia(photos.get(i), 0, PictureMimeType.ofImage(), "image/jpeg"));
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_attribute_eleven, R.id.tv_attribute_twelf, R.id.tv_attribute_thirteen, R.id.tv_attribute_fourteen,
            R.id.tv_attribute_fifteen, R.id.tv_point_two, R.id.tv_point_four, R.id.iv_one, R.id.iv_two, R.id.iv_three,
            R.id.iv_four, R.id.iv_five, R.id.iv_six, R.id.btn_edit_keyunit})
    public void onViewClicked(View view) {
        // The photo views map to fixed preview positions 0 to 5; every id not matched below is one
        // of the foldable text rows.
        switch (view.getId()) {
            case R.id.iv_one:
                preview(0);
                break;
            case R.id.iv_two:
                preview(1);
                break;
            case R.id.iv_three:
                preview(2);
                break;
            case R.id.iv_four:
                preview(3);
                break;
            case R.id.iv_five:
                preview(4);
                break;
            case R.id.iv_six:
                preview(5);
                break;
            case R.id.btn_edit_keyunit:
                // 编辑本单位的登记信息
                Intent intent = new Intent(getActivity(), EditUnit.class);
                // Casts the host to KeyUnitDetailActivity to get the unit id, so this fragment
                // must be hosted by that activity.
                intent.putExtra("unitId", ((KeyUnitDetailActivity) getActivity()).getUnitId());
                startActivity(intent);
                break;
            default:
                // 长文本点击展开，再点收起
                TextView tv = (TextView) view;
                // Toggles: a row showing FOLD_LINES (2) lines unfolds to no limit, and any other
                // limit folds it to 2, so if the layout starts a row at a limit other than 2, the
                // first tap folds it.
                tv.setMaxLines(tv.getMaxLines() == FOLD_LINES ? Integer.MAX_VALUE : FOLD_LINES);
                break;
        }
    }

    private void preview(int position) {
        // Ignores a tap whose index has no entry in the preview list, for example before any
        // details have arrived.
        if (position < selectList.size()) {
            PictureSelector.create(getActivity()).externalPicturePreview(position, selectList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which is what makes onKeyUnitEvent store data without
        // drawing while no view exists.
        mUnbinder.unbind();
    }
}
