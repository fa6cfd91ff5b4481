/*
 * Shows the details of one record, looked up by the id passed in the bundle. init builds a fixed
 * six-entry menu grid and an empty tree list, wires the listeners, then starts a single request.
 * On success the callback fills the banner URL list, the text rows, the menu values (addressed by
 * fixed index) and the tree nodes, then notifies both adapters. The banner, tree and menu click
 * handlers read those same lists, so they rely on the order set in initMenuData and on what the
 * request stored. Tapping the ll_pd header collapses or expands the tree list.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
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
import cn.melbelia.znpd.dto.PdsDetailDto;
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
 * @description :配电室详情页面
 */
public class PeidianshiDetailActivity extends BaseActivity {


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
     * Holds at most two image URLs, img_url first and eimg_url second. A banner position indexes
     * this list when an image is tapped.
     */
    private List<String> mBannerUrls;
    /**
     * Backing list for mTreeAdapter. The response handler refills it in place and then notifies
     * the adapter.
     */
    private List<TreeNode> mTreeNodes;
    /**
     * Six entries whose order comes from initMenuData: 0 temperature, 1 humidity, 2 cabinet count,
     * 3 pollution level, 4 alarm summary, 5 energy statistics. Both the response handler and the
     * menu click handler address entries by these indices.
     */
    private List<MainMenuDto> mMenuData;
    private TreeAdapter mTreeAdapter;
    private ProjectAddressDetailMenuAdapter mMenuAdapter;
    /**
     * Sent with the detail request and forwarded to the alarm screen.
     */
    private String mId;
    private String mName;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // getString returns null for a missing key, so an absent "id" reaches the request as null.
        mId = bundle.getString("id");
        mName = bundle.getString("name");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_peidianshi_detail;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // When the status bar is made translucent, the spacer view is shown and the mask is made
        // 20 dp taller (96 dp instead of 76 dp).
        if (StatusBarUtil.isSetFillBar()) {
            Window window = getWindow();
            //设置状态栏半透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mVStatus.setVisibility(View.VISIBLE);
            mIvMask.getLayoutParams().height = Dp2PxUtil.dip2px(mContext, 96);
        } else {
            mVStatus.setVisibility(View.GONE);
            mIvMask.getLayoutParams().height = Dp2PxUtil.dip2px(mContext, 76);
        }


        setTitle(R.string.peidianshi);

        mBannerUrls = new ArrayList<>();


        mMenuData = new ArrayList<>();
        // Must run before the adapter is created and before the request, because the success
        // handler writes to indices 0 to 5 and would fail on a shorter list.
        initMenuData();
        mMenuAdapter = new ProjectAddressDetailMenuAdapter(mMenuData);
        // Two columns, so the six entries form three rows.
        mRvMenu.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvMenu.setAdapter(mMenuAdapter);


        mTreeNodes = new ArrayList<>();
        mTreeAdapter = new TreeAdapter(mTreeNodes);
        mRvProject.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProject.setAdapter(mTreeAdapter);


        // Called after both adapters exist, because it sets click listeners on them.
        initListener();
        getDetailRequest();
    }

    private void getDetailRequest() {
        // Paired with dismissLoading in both success and fail, so the indicator is cleared either
        // way.
        showLoading();
        Api.DEVICE_API.pd_room_info(Http.sessionId, mId)
                .enqueue(new CallBack<PdsDetailDto>() {
                    @Override
                    public void success(PdsDetailDto data) {
                        dismissLoading();
                        // With a null body only the loading indicator is dismissed, and every view
                        // keeps its current content.
                        if (data != null) {
                            // Clearing first keeps the list at no more than two URLs if the
                            // request runs again.
                            mBannerUrls.clear();
                            if (!CheckUtil.isNull(data.img_url)) {
                                mBannerUrls.add(data.img_url);
                            }
                            if (!CheckUtil.isNull(data.eimg_url)) {
                                mBannerUrls.add(data.eimg_url);
                            }
                            // With no URL the banner is left untouched rather than given an empty
                            // list.
                            if (mBannerUrls.size() > 0) {
                                mBanner.setViewUrls(mBannerUrls);
                            }
                            mTvAddress1.setText("楼层位置:" + data.getLocation());
                            mTvAddress2.setText("配电等级：" + data.getPd_level());
                            mTvTime.setText("运行时间：" + data.getStart_time());
                            // Indices follow initMenuData, for example index 4 is the alarm count
                            // and index 5 the energy count.
                            mMenuData.get(5).value = data.getNh_count();
                            mMenuData.get(4).value = data.getAlarm_count();
                            mMenuData.get(1).value = data.getHumidity();
                            mMenuData.get(3).value = data.getPollution_level();
                            mMenuData.get(0).value = data.temp;
                            // Defaults to "0" and is replaced by the list size when a list is
                            // present, so three cabinets show "3". When the list is null, the tree
                            // nodes are left as they were.
                            mMenuData.get(2).value = "0";
                            if (data.getPd_bin_list() != null) {
                                mMenuData.get(2).value = data.getPd_bin_list().size() + "";
                                mTreeNodes.clear();
                                for (PdsDetailDto.PdBinListEntity pdBinListEntity : data.getPd_bin_list()) {
                                    TreeNode treeNode = new TreeNode();
                                    treeNode.objId = pdBinListEntity.getBin_id();
                                    // Each cabinet becomes a depth-1 leaf node (folder false), so
                                    // the tree shows a flat list of cabinets.
                                    treeNode.depth = 1;
                                    treeNode.folder = false;
                                    treeNode.text = pdBinListEntity.getBin_name();
                                    treeNode.icon = R.mipmap.c2_peidiangui;
                                    mTreeNodes.add(treeNode);
                                }
                                mTreeAdapter.notifyDataSetChanged();
                            }
                            mMenuAdapter.notifyDataSetChanged();
                            mTvManager.setText(data.staff);
                            // Shows the list expanded, using the same arrow and 0xFFFAFAFA
                            // background that onViewClicked uses for the expanded state.
                            mRvProject.setVisibility(View.VISIBLE);
                            mIvPdArrow.setImageResource(R.mipmap.ic_arrow_up);
                            mLlPd.setBackgroundColor(0xFFFAFAFA);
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
     * Insertion order fixes the indices that getDetailRequest and the menu click handler depend
     * on.
     */
    private void initMenuData() {
        MainMenuDto mainMenuDto = new MainMenuDto("室内温度", R.mipmap.c2_1_ic_06);
        mMenuData.add(mainMenuDto);
        mainMenuDto = new MainMenuDto("室内湿度", R.mipmap.c2_1_ic_03);
        mMenuData.add(mainMenuDto);
        mainMenuDto = new MainMenuDto("配电柜数量", R.mipmap.c2_ic_04);
        mMenuData.add(mainMenuDto);
        mainMenuDto = new MainMenuDto("污染等级", R.mipmap.c2_1_ic_05);
        mMenuData.add(mainMenuDto);
        mainMenuDto = new MainMenuDto("故障报警汇总", R.mipmap.c2_ic_02);
        mMenuData.add(mainMenuDto);
        mainMenuDto = new MainMenuDto("能耗统计", R.mipmap.c2_ic_01);
        mMenuData.add(mainMenuDto);
    }

    private void initListener() {
        mBanner.setOnPageChangedListener(new BannerView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int position) {
                // Position 0 highlights the first tab, and any other position highlights the
                // second. The inactive tab gets white text (0xffffffff), and onViewClicked checks
                // that color to find which tab is inactive.
                if (position == 0) {
                    mTvPic1.setTextColor(
                            ContextCompat.getColor(mContext, R.color.main_text_color));
                    mTvPic1.setBackgroundResource(
                            R.drawable.shape_r10_white_bg);
                    mTvPic2.setTextColor(0xffffffff);
                    mTvPic2.setBackgroundResource(
                            R.drawable.shape_r10_gray_bg_white_border);
                } else {
                    mTvPic2.setTextColor(
                            ContextCompat.getColor(mContext, R.color.main_text_color));
                    mTvPic2.setBackgroundResource(
                            R.drawable.shape_r10_white_bg);
                    mTvPic1.setTextColor(0xffffffff);
                    mTvPic1.setBackgroundResource(
                            R.drawable.shape_r10_gray_bg_white_border);
                }
            }
        });
        mBanner.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Assumes the banner's positions line up with mBannerUrls, which holds img_url
                // before eimg_url.
                BigImageShowActivity.start(mContext, mBannerUrls.get(position));
            }
        });
        mTreeAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                Bundle bundle = new Bundle();
                // Uses the same "id" and "name" keys that this activity reads in onGetBundle.
                bundle.putString("id", mTreeNodes.get(position).objId);
                bundle.putString("name", mTreeNodes.get(position).text);
                startActivity(bundle, PeidianguiDetailActivity.class);
            }
        });
        mMenuAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // Only index 4 (alarm summary) and index 5 (energy statistics) navigate, and the
                // other four entries ignore taps. The alarm screen receives type 2 together with
                // this record's id.
                if (position == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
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
                // Only the inactive tab, recognised by its white text, advances the banner.
                // Tapping the tab already highlighted does nothing.
                if (mTvPic1.getCurrentTextColor() == 0xffffffff)
                    mBanner.nextPage();
                break;
            case R.id.tv_pic2:
                if (mTvPic2.getCurrentTextColor() == 0xffffffff)
                    mBanner.nextPage();
                break;
            case R.id.ll_pd:
                // Visibility serves as the toggle state. Collapsed shows the down arrow on white,
                // and expanded shows the up arrow on 0xFFFAFAFA.
                if (mRvProject.getVisibility() == View.VISIBLE) {
                    mRvProject.setVisibility(View.GONE);
                    mIvPdArrow.setImageResource(R.mipmap.ic_arrow_down);
                    mLlPd.setBackgroundColor(0xFFFFFFFF);
                } else {
                    mRvProject.setVisibility(View.VISIBLE);
                    mIvPdArrow.setImageResource(R.mipmap.ic_arrow_up);
                    mLlPd.setBackgroundColor(0xFFFAFAFA);
                }
                break;
        }
    }
}
