/*
 * Shows details for one item, identified by the bundle "id": an image banner, a ledger number, six
 * menu tiles of readings and counts, a collapsible machine list and a staff name. init sizes the
 * status-bar area, builds the tiles in a fixed order, attaches adapters to lists it owns,
 * registers listeners, then calls getDetailRequest. Its success callback fills those same lists in
 * place and notifies the adapters. Taps send banner images to a full-screen viewer, machines to
 * DianqiyuanjianDetailActivity by machine serial, and tiles 4 and 5 to AlarmActivity and
 * EnergyStatusActivity, while the ll_pd header toggles the machine list.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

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
import cn.melbelia.znpd.dto.PdgDetailDto;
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

public class PeidianguiDetailActivity extends BaseActivity {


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
     * Tile order is fixed by initMenuData. getDetailRequest and the menu click handler both
     * address tiles by index 0 to 5, so adding or reordering tiles means updating both.
     */
    private List<MainMenuDto> mMenuData;

    private ProjectAddressDetailMenuAdapter mMenuAdapter;
    private List<TreeNode> mTreeNodes;
    private TreeAdapter mTreeAdapter;

    /**
     * Holds at most the one img_url. The banner click indexes into this list, so it must match
     * what was passed to setViewUrls.
     */
    private List<String> mBannerUrls;

    private String mId;
    private String mName;

    /**
     * Opts out of the BaseActivity title bar through this hook.
     */
    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mId = bundle.getString("id");
        mName = bundle.getString("name");

    }

    @Override
    protected void init(Bundle bundle) {

        // With a filled status bar the window turns translucent, so content draws under the bar.
        // The v_status spacer is then shown and the mask grows to 96dp instead of 76dp, which is
        // 20dp more to cover the bar.
        if (StatusBarUtil.isSetFillBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mVStatus.setVisibility(View.VISIBLE);
            mIvMask.getLayoutParams().height = Dp2PxUtil.dip2px(mContext, 96);
        } else {
            mVStatus.setVisibility(View.GONE);
            mIvMask.getLayoutParams().height = Dp2PxUtil.dip2px(mContext, 76);
        }

        setTitle(R.string.peidiangui);
        mBannerUrls = new ArrayList<>();

        mMenuData = new ArrayList<>();

        // Must run before any response arrives, because getDetailRequest writes into
        // mMenuData.get(0) through get(5) and would throw IndexOutOfBoundsException on a shorter
        // list.
        initMenuData();

        mMenuAdapter = new ProjectAddressDetailMenuAdapter(mMenuData);
        mRvMenu.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvMenu.setAdapter(mMenuAdapter);

        mTreeNodes = new ArrayList<>();
        // The adapter keeps mTreeNodes by reference, and the response callback clears and refills
        // it in place.
        mTreeAdapter = new TreeAdapter(mTreeNodes);
        mRvProject.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProject.setAdapter(mTreeAdapter);

        // Runs after both adapters exist, because it registers click listeners on mTreeAdapter and
        // mMenuAdapter.
        initListener();

        getDetailRequest();
    }


    private void getDetailRequest() {
        showLoading();
        Api.DEVICE_API.pd_bin_info(Http.sessionId, mId)
                .enqueue(new CallBack<PdgDetailDto>() {
                    @Override
                    public void success(PdgDetailDto pdgDetailDto) {
                        dismissLoading();
                        // A null DTO only dismisses loading and leaves every view as it was.
                        if (pdgDetailDto != null) {

                            // Clearing before adding keeps the list at one URL at most, however
                            // often this runs.
                            mBannerUrls.clear();

                            if (!CheckUtil.isNull(pdgDetailDto.img_url)) {
                                mBannerUrls.add(pdgDetailDto.img_url);
                            }
                            // With a null or empty img_url, setViewUrls is never called and the
                            // banner keeps whatever it showed before.
                            if (mBannerUrls.size() > 0) {
                                mBanner.setViewUrls(mBannerUrls);
                            }
                            mTvAddress1.setText("台账编号:" + pdgDetailDto.getBin_sn());

                            // Index mapping follows initMenuData: 0 inv, 1 ina, 2 intemp, 3
                            // byq_temp, 4 alarm_count, 5 nh_count.
                            mMenuData.get(5).value = pdgDetailDto.getNh_count();
                            mMenuData.get(4).value = pdgDetailDto.getAlarm_count();

                            mMenuData.get(3).value = pdgDetailDto.getByq_temp();
                            mMenuData.get(0).value = pdgDetailDto.inv;
                            mMenuData.get(1).value = pdgDetailDto.ina;
                            mMenuData.get(2).value = pdgDetailDto.intemp;



                            // A null machine list leaves the previous nodes and the adapter
                            // untouched, while an empty list clears them.
                            if (pdgDetailDto.getMachine_list() != null) {
                                mTreeNodes.clear();
                                for (PdgDetailDto.MachineListEntity machine : pdgDetailDto.getMachine_list()) {
                                    TreeNode treeNode = new TreeNode();
                                    treeNode.objId = machine.getMachine_sn();
                                    // Each machine becomes a depth-1 leaf node (folder false)
                                    // keyed by its machine serial, which the tree click later
                                    // sends as "id".
                                    treeNode.depth = 1;
                                    treeNode.folder = false;
                                    treeNode.text = machine.getMachine_name();
                                    treeNode.icon = R.mipmap.c2_yuanqijian;
                                    mTreeNodes.add(treeNode);

                                }
                                mTreeAdapter.notifyDataSetChanged();
                            }
                            mMenuAdapter.notifyDataSetChanged();

                            mTvManager.setText(pdgDetailDto.staff);
                            // Opens the machine list in the same expanded state onViewClicked
                            // produces: list visible, arrow up, background 0xfffafafa.
                            mRvProject.setVisibility(View.VISIBLE);
                            mIvPdArrow.setImageResource(R.mipmap.ic_arrow_up);
                            mLlPd.setBackgroundColor(0xfffafafa);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        dismissLoading();
                        showErrorMsg(errCode, errMsg);
                    }
                });

    }

    private void initMenuData() {
        MainMenuDto mainMenu = new MainMenuDto("进线电压",
                R.mipmap.icon1);
        mMenuData.add(mainMenu);
        mainMenu = new MainMenuDto("进线电流",
                R.mipmap.icon2);
        mMenuData.add(mainMenu);
        mainMenu = new MainMenuDto("进线温度",
                R.mipmap.icon3);
        mMenuData.add(mainMenu);
        mainMenu = new MainMenuDto("变压器温度",
                R.mipmap.c2_2_ic_05);
        mMenuData.add(mainMenu);
        mainMenu = new MainMenuDto("故障报警汇总",
                R.mipmap.c2_ic_02);
        mMenuData.add(mainMenu);
        mainMenu = new MainMenuDto("能效分析",
                R.mipmap.c2_ic_01);
        mMenuData.add(mainMenu);
    }

    private void initListener() {
        mBanner.setOnPageChangedListener(new BannerView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int position) {
                // Page 0 highlights tv_pic1 (main text color, white rounded background) and dims
                // tv_pic2. Any other page does the reverse.
                if (position == 0) {
                    mTvPic1.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                    mTvPic1.setBackgroundResource(R.drawable.shape_r10_white_bg);
                    mTvPic2.setTextColor(0xffffffff);
                    mTvPic2.setBackgroundResource(R.drawable.shape_r10_gray_bg_white_border);
                } else {
                    mTvPic2.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                    mTvPic2.setBackgroundResource(R.drawable.shape_r10_white_bg);
                    mTvPic1.setTextColor(0xffffffff);
                    mTvPic1.setBackgroundResource(R.drawable.shape_r10_gray_bg_white_border);
                }
            }
        });

        mBanner.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The position indexes mBannerUrls directly, which relies on the banner showing
                // exactly that list.
                BigImageShowActivity.start(mContext, mBannerUrls.get(position));
            }
        });

        mTreeAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {

                Bundle bundle = new Bundle();
                // objId holds the machine serial set in getDetailRequest, so the detail screen
                // receives it under "id".
                bundle.putString("id", mTreeNodes.get(position).objId);

                startActivity(bundle, DianqiyuanjianDetailActivity.class);


            }
        });

        mMenuAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {

                // Only tiles 4 and 5 navigate, and tiles 0 to 3 are display only. The alarm screen
                // gets type 3 plus this item's id, and the energy screen gets no bundle.
                if(position == 4) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("type",3);
                    bundle.putString("id",mId);

                    startActivity(bundle,AlarmActivity.class);
                }else if(position == 5) {

                    startActivity(null,EnergyStatusActivity.class);
                }

            }
        });
    }


    @OnClick({R.id.ll_pd})
    public void onViewClicked(View view) {

        // Both branches set visibility, arrow icon and background together, so the three stay in
        // step with each other and with the expanded state set after loading.
        if (view.getId() == R.id.ll_pd) {
            if (mRvProject.getVisibility() != View.VISIBLE) {
                mRvProject.setVisibility(View.VISIBLE);
                mIvPdArrow.setImageResource(R.mipmap.ic_arrow_up);
                mLlPd.setBackgroundColor(0xfffafafa);
            } else {
                mRvProject.setVisibility(View.GONE);
                mIvPdArrow.setImageResource(R.mipmap.ic_arrow_down);
                mLlPd.setBackgroundColor(0xffffffff);
            }
        }

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_peidiangui_detail;
    }

}
