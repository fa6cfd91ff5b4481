/*
 * Builds the home tab: a two-page ViewPager whose first page is a grid of feature entries and
 * whose second is a grid of four summary figures, plus text views for customer, address, start
 * time and manager. firstInit creates both lists, their adapters, the page views and the pager.
 * init then requests totals with the session token and writes them into the summary items by index
 * and into the text views. Menu taps map list positions to screens, and two extra admin entries
 * exist only when Constants.checkUserPermission returns true.
 */
package cn.melbelia.znpd.ui.main;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.InfoDto;
import cn.melbelia.znpd.dto.MainMenuDto;
import cn.melbelia.znpd.ui.main.adapter.MainMenu2Adapter;
import cn.melbelia.znpd.ui.main.adapter.MainMenuAdapter;
import cn.melbelia.znpd.ui.main.aftersales.AfterSalesManagerActivity;
import cn.melbelia.znpd.ui.main.alarm.AlarmActivity;
import cn.melbelia.znpd.ui.main.company.CompanyManagerActivity;
import cn.melbelia.znpd.ui.main.devicemanager.ProjectAddressListActivity;
import cn.melbelia.znpd.ui.main.effanaly.EfficiencyAnalysisActivity;
import cn.melbelia.znpd.ui.main.helpcenter.HelpCenterActivity;
import cn.melbelia.znpd.ui.main.localcontrol.LocalControlActivity;
import cn.melbelia.znpd.ui.main.workorder.WorkOrderActivity;
import cn.melbelia.znpd.utils.Constants;
import cn.melbelia.znpd.widget.CircleViewPagerIndicator;

import com.library.activity.BaseFragment;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {


    @BindView(R.id.v_status)
    View mVStatus;
    @BindView(R.id.tv_add_1)
    TextView mTvAdd1;
    @BindView(R.id.tv_add_2)
    TextView mTvAdd2;
    @BindView(R.id.vp_menu)
    ViewPager mVpMenu;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.cpi)
    CircleViewPagerIndicator mCpi;
    @BindView(R.id.tv_manager)
    TextView mTvManager;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;

    /**
     * Feature entries in a fixed order that the item click handler maps by position.
     */
    private List<MainMenuDto> mMenuData;
    private MainMenuAdapter mMenuAdapter;
    /**
     * Both page views are inflated once in firstInit and kept for as long as the pager lives.
     */
    private View mMenuView;
    private View mSummaryView;

    /**
     * Holds exactly four items after initSummaryData, which getInfoRequest addresses directly by
     * index.
     */
    private List<MainMenuDto> mSummaryData;
    private MainMenu2Adapter mSummaryAdapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_main;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The status spacer is shown only when StatusBarUtil reports the fill-bar mode; otherwise
        // it is GONE and takes no space.
        if (StatusBarUtil.isSetFillBar()) {
            mVStatus.setVisibility(View.VISIBLE);
        } else {
            mVStatus.setVisibility(View.GONE);
        }

        // Runs on every init. It fills the fields with mSummaryData values, so it relies on
        // firstInit having built mSummaryData and mSummaryAdapter first.
        getInfoRequest();

    }

    private void getInfoRequest() {
        // Sends the session token that login stored in Http.sessionId.
        Api.AUTH_API.get_totalinfo(Http.sessionId)
                .enqueue(new CallBack<InfoDto>() {
                    @Override
                    public void success(InfoDto infoDto) {
                        // A null body leaves every text view and summary value as it was, and the
                        // fail callback does the same by doing nothing.
                        if (infoDto != null) {
                            mTvAdd1.setText(infoDto.getCustomer_info());
                            mTvAdd2.setText(infoDto.getAddress());
                            mTvTime.setText(getString(R.string.put_use_time) + "：" + infoDto.getStart_time());

                            // Indexes 0 to 3 follow the order set in initSummaryData: total
                            // power, active power, total devices, alarm devices. Reordering
                            // either list mixes up the values.
                            mSummaryData.get(0).value = infoDto.getEnergy_comsumption();
                            mSummaryData.get(1).value = infoDto.getPt();
                            mSummaryData.get(2).value = infoDto.getTotal_machine();
                            mSummaryData.get(3).value = infoDto.getAlarm_machine();
                            // The values are written in place on the list items, so the adapter
                            // has to be told once afterwards to redraw all four cards.
                            mSummaryAdapter.notifyDataSetChanged();

                            //负责人
                            mTvManager.setText(getString(R.string.manager) + "：" + infoDto.staff);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mMenuData = new ArrayList<>();
        initMenuData();
        mMenuAdapter = new MainMenuAdapter(mMenuData);

        // Inflated with a null parent, so the layout file's root layout parameters are not applied
        // at this point; the pager adds the view later.
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_main_menu_rv, null);
        RecyclerView menuRv = mMenuView.findViewById(R.id.rv);
        // Both this line and initMenuData call checkUserPermission, so the column count follows
        // the item count. With permission that gives 8 items in two rows of 4; without it, 6 items
        // in two rows of 3.
        menuRv.setLayoutManager(new GridLayoutManager(mContext,
                Constants.checkUserPermission() ? 4 : 3));
        menuRv.setAdapter(mMenuAdapter);

        mSummaryData = new ArrayList<>();
        initSummaryData();
        mSummaryAdapter = new MainMenu2Adapter(mSummaryData);
        mSummaryView = LayoutInflater.from(mContext).inflate(R.layout.layout_main_menu_rv, null);
        RecyclerView summaryRv = mSummaryView.findViewById(R.id.rv);
        // Two columns lay the four summary items out as a 2 by 2 grid.
        summaryRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        summaryRv.setAdapter(mSummaryAdapter);

        // The views must be inflated before this, since the adapter captures mMenuView and
        // mSummaryView in its constructor.
        mVpMenu.setAdapter(new MyVPAdapter());
        mCpi.setViewPager(mVpMenu);

        mVpMenu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCpi.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mMenuAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int pos) {
                // Positions map to the insertion order in initMenuData. Positions 6 and 7 exist
                // only when the permission check added the two admin items.
                if (pos == 0) {
                    startActivity(null, ProjectAddressListActivity.class);
                } else if (pos == 3) {
                    startActivity(null, AlarmActivity.class);
                } else if (pos == 2) {//能效分析
                    startActivity(null, EfficiencyAnalysisActivity.class);
                } else if (pos == 1) {//本地控制
                    startActivity(null, LocalControlActivity.class);
                } else if (pos == 5) {//帮助中心
                    startActivity(null, HelpCenterActivity.class);
                } else if (pos == 4) {//工单管理
                    startActivity(null, WorkOrderActivity.class);
                } else if (pos == 6) {
                    //售后管理
                    startActivity(null, AfterSalesManagerActivity.class);
                } else if (pos == 7) {
                    //企业管理
                    startActivity(null, CompanyManagerActivity.class);
                }
            }
        });
    }

    private void initSummaryData() {
        // The insertion order here fixes which index in getInfoRequest gets which value: 0 energy,
        // 1 active power, 2 total devices, 3 alarm devices.
        MainMenuDto dto = new MainMenuDto(getString(R.string.all_power), R.mipmap.icon_7);
        mSummaryData.add(dto);
        dto = new MainMenuDto(getString(R.string.yougonggonglv), R.mipmap.icon_8);
        mSummaryData.add(dto);
        dto = new MainMenuDto(getString(R.string.all_smart_device), R.mipmap.icon_9);
        mSummaryData.add(dto);
        dto = new MainMenuDto(getString(R.string.exception_device), R.mipmap.icon_10);
        mSummaryData.add(dto);
    }

    /**
     * Six base entries take positions 0 to 5; the two admin entries take 6 and 7 only when
     * permitted, so the list has 6 or 8 items.
     */
    private void initMenuData() {
        MainMenuDto dto = new MainMenuDto(getString(R.string.device_manager), R.mipmap.icon_1);
        mMenuData.add(dto);

        dto = new MainMenuDto(getString(R.string.local_control), R.mipmap.icon_2);
        mMenuData.add(dto);

        dto = new MainMenuDto(getString(R.string.nengxiaofenxi), R.mipmap.icon_3);
        mMenuData.add(dto);

        dto = new MainMenuDto(getString(R.string.event_alarm), R.mipmap.icon_4);
        mMenuData.add(dto);

        dto = new MainMenuDto(getString(R.string.weihugongdan), R.mipmap.icon_5);
        mMenuData.add(dto);

        dto = new MainMenuDto(getString(R.string.help_center), R.mipmap.icon_6);
        mMenuData.add(dto);

        //管理员权限
        if (Constants.checkUserPermission()) {
            dto = new MainMenuDto(getString(R.string.shouhouguanli), R.mipmap.home_ic_07);
            mMenuData.add(dto);

            dto = new MainMenuDto(getString(R.string.qiyeguanli), R.mipmap.home_ic_08);
            mMenuData.add(dto);
        }
    }


    private class MyVPAdapter extends PagerAdapter {
        /**
         * Page 0 is the feature menu and page 1 is the summary grid, in the order the constructor
         * adds them.
         */
        private List<View> mViews = new ArrayList<>();

        public MyVPAdapter() {
            mViews.add(mMenuView);
            mViews.add(mSummaryView);
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which matches the identity check in
            // isViewFromObject.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in mViews, so instantiateItem can add the same
            // instance back later.
            container.removeView(mViews.get(position));
        }
    }


    @OnClick({R.id.iv_top, R.id.iv_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_search) {
            //搜索设备
            startActivity(null, SearchPJLocationActivity.class);
        }
    }
}
