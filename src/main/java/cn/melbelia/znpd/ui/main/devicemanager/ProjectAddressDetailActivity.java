/*
 * Shows one project location. It takes a project id and image URL from the launching bundle,
 * requests the project's details once from init, and fills a banner of up to two images, the
 * address texts, a six-cell metric grid and a collapsible list of the project's power rooms.
 * initMenuData builds the grid cells in a fixed order. The response handler and the menu click
 * handler both address those cells by index (0 to 5), so all three must change together. Room rows
 * become TreeNode entries shared with TreeAdapter, and tapping one opens PeidianshiDetailActivity.
 * The banner's page listener and the two picture tabs keep each other in step through the tabs'
 * text colour.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.MainMenuDto;
import cn.melbelia.znpd.dto.ProjectDetailDto;
import cn.melbelia.znpd.ui.main.alarm.AlarmActivity;
import cn.melbelia.znpd.ui.main.devicemanager.adapter.ProjectAddressDetailMenuAdapter;
import cn.melbelia.znpd.ui.main.effanaly.EnergyStatusActivity;
import cn.melbelia.znpd.widget.BannerView;
import cn.melbelia.znpd.widget.ObservableScrollView;
import cn.melbelia.znpd.widget.tree.TreeAdapter;
import cn.melbelia.znpd.widget.tree.TreeNode;

import com.library.activity.BaseActivity;
import com.library.activity.BigImageShowActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;
import com.library.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目地点详情
 */
public class ProjectAddressDetailActivity extends BaseActivity {


    @BindView(R.id.v_status)
    View mVStatus;
    @BindView(R.id.banner)
    BannerView mBanner;
    @BindView(R.id.tv_pic1)
    TextView mTvPic1;
    @BindView(R.id.tv_pic2)
    TextView mTvPic2;
    @BindView(R.id.sv)
    ObservableScrollView mSv;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rv_menu)
    RecyclerView mRvMenu;
    @BindView(R.id.rv_project)
    RecyclerView mRvProject;
    @BindView(R.id.iv_pd_arrow)
    ImageView mIvPdArrow;
    @BindView(R.id.ll_pd)
    LinearLayout mLlPd;
    @BindView(R.id.tv_address_1)
    TextView mTvAddress1;
    @BindView(R.id.tv_address_2)
    TextView mTvAddress2;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_manager)
    TextView mTvManager;
    @BindView(R.id.iv_mask)
    ImageView mIvMask;

    /**
     * Project id from the launching bundle; it is sent with the detail request and forwarded to
     * AlarmActivity when the alarm cell is tapped.
     */
    private String mId;
    private String mPicUrl;
    private ProjectAddressDetailMenuAdapter mMenuAdapter;
    /**
     * Grid cells in the order set by initMenuData. mMenuAdapter holds this same list instance, so
     * values are changed in place and then announced with notifyDataSetChanged.
     */
    private List<MainMenuDto> mMenuData;
    /**
     * Banner image URLs, at most two: the pimg image first, then the eimg image. The banner click
     * handler indexes this list by page position.
     */
    private List<String> mBannerUrls;
    /**
     * Room rows shown in mRvProject. They are shared with mTreeAdapter and indexed by the tree
     * click handler, so the list is cleared and refilled, never replaced.
     */
    private List<TreeNode> mTreeNodes;
    private TreeAdapter mTreeAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Both keys are put by ProjectAddressListActivity's item click; Bundle.getString returns
        // null when a key is absent.
        mId = bundle.getString("id");
        mPicUrl = bundle.getString("img_url");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_project_address_detail;
    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With a translucent status bar the content draws beneath it, so the status spacer view is
        // shown and the mask image gets 96 dp instead of 76 dp, 20 dp more.
        if (StatusBarUtil.isSetFillBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mVStatus.setVisibility(View.VISIBLE);
            mIvMask.getLayoutParams().height = Dp2PxUtil.dip2px(mContext, 96);
        } else {
            mVStatus.setVisibility(View.GONE);
            mIvMask.getLayoutParams().height = Dp2PxUtil.dip2px(mContext, 76);
        }
        setTitle(R.string.project_location);

        // The lists are created before their adapters so each adapter holds these same instances.
        // initMenuData must run before any response arrives, because success() writes cells 0 to 5
        // by index.
        mBannerUrls = new ArrayList<>();
        mMenuData = new ArrayList<>();
        initMenuData();
        mMenuAdapter = new ProjectAddressDetailMenuAdapter(mMenuData);
        // Two columns, so the six cells form three rows.
        mRvMenu.setLayoutManager(new GridLayoutManager(mContext,2));
        mRvMenu.setAdapter(mMenuAdapter);

        mTreeNodes = new ArrayList<>();
        mTreeAdapter = new TreeAdapter(mTreeNodes);
        mRvProject.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProject.setAdapter(mTreeAdapter);


        // Listeners are attached before the request is sent, and init is the only caller of
        // getDetailRequest.
        initListener();
        getDetailRequest();
    }

    private void getDetailRequest() {
        showLoading();
        Api.DEVICE_API.project_info(Http.sessionId, mId)
                .enqueue(new CallBack<ProjectDetailDto>() {
                    @Override
                    public void success(ProjectDetailDto dto) {
                        dismissLoading();
                        if (dto != null) {
                            // Cleared first so a repeated response does not append duplicates.
                            // Null or empty URLs are skipped, so the list ends with 0, 1 or 2
                            // entries, and the banner is updated only when at least one exists.
                            mBannerUrls.clear();
                            if (!CheckUtil.isNull(dto.pimg_url)) {
                                mBannerUrls.add(dto.pimg_url);
                            }
                            if (!CheckUtil.isNull(dto.eimg_url)) {
                                mBannerUrls.add(dto.eimg_url);
                            }
                            if (mBannerUrls.size() > 0) {
                                mBanner.setViewUrls(mBannerUrls);
                            }


                            mTvAddress1.setText(dto.getProject_name());
                            mTvAddress2.setText(dto.getAddress());
                            // The label and the start time are joined with a full-width colon.
                            mTvTime.setText(getString(R.string.put_use_time) + "：" + dto.getStart_time());
                            // Cells are addressed in initMenuData's order: 5 energy, 4 alarm
                            // count, 1 temperature, 0 altitude, 2 humidity, 3 room count.
                            mMenuData.get(5).value = dto.getNh_count();
                            mMenuData.get(4).value = dto.getAlarm_count();

                            // Temperature is copied even when empty, while altitude and humidity
                            // keep their previous value when the response has none.
                            mMenuData.get(1).value = dto.temp;
                            if (!CheckUtil.isNull(dto.altitude)) {
                                mMenuData.get(0).value = dto.altitude;
                            }
                            if (!CheckUtil.isNull(dto.humidity)) {
                                mMenuData.get(2).value = dto.humidity;
                            }

                            // The room count defaults to "0" and is replaced by the list size when
                            // a room list is present; for example, three rooms give "3".
                            mMenuData.get(3).value = "0";
                            if (dto.getPd_room_list() != null) {
                                mMenuData.get(3).value = dto.getPd_room_list().size() + "";

                                mTreeNodes.clear();
                                for (ProjectDetailDto.PdRoomListEntity entity : dto.getPd_room_list()) {
                                    TreeNode treeNode = new TreeNode();
                                    treeNode.objId = entity.getRoom_id();
                                    // Every room is a flat leaf at depth 1 that is not a folder
                                    // and uses the same room icon.
                                    treeNode.depth = 1;
                                    treeNode.folder = false;
                                    treeNode.text = entity.getName();
                                    treeNode.icon = R.mipmap.c2_peidianshi;
                                    mTreeNodes.add(treeNode);
                                }
                                mTreeAdapter.notifyDataSetChanged();
                            }
                            mMenuAdapter.notifyDataSetChanged();

                            mTvManager.setText(dto.staff);

                            // After a successful load the room list is shown expanded, the same
                            // state that onViewClicked sets when it opens ll_pd.
                            mRvProject.setVisibility(View.VISIBLE);
                            mIvPdArrow.setImageResource(R.mipmap.ic_arrow_up);
                            mLlPd.setBackgroundColor(0xfffafafa);
                        }

                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        dismissLoading();
                        showErrorMsg(errorCode, errorMsg);
                    }
                });
    }


    /**
     * Builds the six grid cells in the order whose positions getDetailRequest and the menu click
     * handler depend on.
     */
    private void initMenuData() {
        MainMenuDto seaLevelDto = new MainMenuDto("海拔", R.mipmap.c2_1_ic_04);
        mMenuData.add(seaLevelDto);
        MainMenuDto tempDto = new MainMenuDto("温度", R.mipmap.c2_1_ic_06);
        mMenuData.add(tempDto);
        MainMenuDto humidityDto = new MainMenuDto("湿度", R.mipmap.c2_1_ic_03);
        mMenuData.add(humidityDto);
        MainMenuDto roomCountDto = new MainMenuDto("配电室数量", R.mipmap.c2_ic_04);
        mMenuData.add(roomCountDto);
        MainMenuDto alarmDto = new MainMenuDto("故障报警汇总", R.mipmap.c2_ic_02);
        mMenuData.add(alarmDto);
        MainMenuDto energyDto = new MainMenuDto("能效分析", R.mipmap.c2_ic_01);
        mMenuData.add(energyDto);
    }

    private void initListener() {
        mBanner.setOnPageChangedListener(new BannerView.OnPageChangedListener() {
            // Page 0 highlights the first tab (main text colour on a white background) and dims
            // the second tab to white text on gray; any other page does the reverse. onViewClicked
            // reads this white text colour to tell which tab is inactive.
            @Override
            public void onPageChanged(int position) {
                if (position == 0) {
                    mTvPic1.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                    mTvPic1.setBackgroundResource(R.drawable.shape_r10_white_bg);
                    mTvPic2.setTextColor(Color.WHITE);
                    mTvPic2.setBackgroundResource(R.drawable.shape_r10_gray_bg_white_border);
                } else {
                    mTvPic2.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                    mTvPic2.setBackgroundResource(R.drawable.shape_r10_white_bg);
                    mTvPic1.setTextColor(Color.WHITE);
                    mTvPic1.setBackgroundResource(R.drawable.shape_r10_gray_bg_white_border);
                }
            }
        });

        mBanner.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mBannerUrls, the same list the banner was given, and that
                // page's URL is opened full screen.
                BigImageShowActivity.start(mContext, mBannerUrls.get(position));
            }
        });
        mTreeAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mTreeNodes.get(position).objId);
                bundle.putString("name", mTreeNodes.get(position).text);
                startActivity(bundle, PeidianshiDetailActivity.class);
            }
        });
        mMenuAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // Position 4 is the alarm cell and opens AlarmActivity with type 1 and this
                // project's id. Position 5 opens EnergyStatusActivity with no extras. The other
                // four cells do nothing when tapped.
                if (position == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("id", mId);
                    startActivity(bundle, AlarmActivity.class);
                } else if (position == 5) {
                    startActivity(null, EnergyStatusActivity.class);
                }
            }
        });
    }

    @OnClick({R.id.tv_pic1, R.id.tv_pic2, R.id.ll_pd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pic1:
                // White text marks the inactive tab, so only a tap on the inactive tab calls
                // nextPage; a tap on the active tab does nothing.
                if (mTvPic1.getCurrentTextColor() == Color.WHITE) {
                    mBanner.nextPage();
                }
                break;
            case R.id.tv_pic2:
                if (mTvPic2.getCurrentTextColor() == Color.WHITE) {
                    mBanner.nextPage();
                }
                break;
            case R.id.ll_pd:
                // Toggles the room list between shown (up arrow, light gray header) and gone (down
                // arrow, white header).
                if (mRvProject.getVisibility() != View.VISIBLE) {
                    mRvProject.setVisibility(View.VISIBLE);
                    mIvPdArrow.setImageResource(R.mipmap.ic_arrow_up);
                    mLlPd.setBackgroundColor(0xfffafafa);
                } else {
                    mRvProject.setVisibility(View.GONE);
                    mIvPdArrow.setImageResource(R.mipmap.ic_arrow_down);
                    mLlPd.setBackgroundColor(Color.WHITE);
                }
                break;
        }
    }
}
