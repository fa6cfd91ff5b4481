/*
 * Shows the detail screen for one electrical component, identified by the "id" string read from
 * the launching bundle. init sets up the status-bar spacing, a five-entry menu grid and an
 * expandable tree, builds the tree once with no data, then calls getDetailRequest. When the
 * machine_info call succeeds, the response is stored in mDqyjDetailDto, the banner and text fields
 * are filled, the tree is rebuilt from the response's key/value lists and the alarm badge on menu
 * entry 3 is updated. Click handlers on the menu grid, the tree and ll_pd open other screens,
 * passing values that are only set once that request has succeeded.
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
import cn.melbelia.znpd.dto.DqyjDetailDto;
import cn.melbelia.znpd.dto.KeyValueDto;
import cn.melbelia.znpd.dto.MainMenuDto;
import cn.melbelia.znpd.ui.main.aftersales.ClientCreateASOrderActivity;
import cn.melbelia.znpd.ui.main.alarm.AlarmActivity;
import cn.melbelia.znpd.ui.main.devicemanager.adapter.ProjectAddressDetailMenuAdapter;
import cn.melbelia.znpd.ui.main.effanaly.DLAnalysisActivity;
import cn.melbelia.znpd.ui.main.workorder.CreateNewOrderActivity;
import cn.melbelia.znpd.utils.Constants;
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

public class DianqiyuanjianDetailActivity extends BaseActivity {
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
    @BindView(R.id.tv_device_bran)
    TextView mTvDeviceBran;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_no)
    TextView mTvDeviceNo;
    @BindView(R.id.tv_device_status)
    TextView mTvDeviceStatus;
    @BindView(R.id.iv_mask)
    ImageView mIvMask;

    /**
     * Built over mTreeNodes in init; initTree clears and refills that same list and then notifies
     * this adapter.
     */
    private TreeAdapter mTreeAdapter;
    private List<TreeNode> mTreeNodes;
    /**
     * Holds at most one URL, the response's img_url; the banner click handler indexes into it by
     * page position.
     */
    private List<String> mBannerUrls;

    /**
     * mId comes from the launching bundle and is sent with the detail request; mSn and mDeviceType
     * stay null until a non-null response arrives, so clicks made before then pass null extras.
     */
    private String mId,mSn,mDeviceType;
    private List<MainMenuDto> mMenuData;
    private ProjectAddressDetailMenuAdapter mMenuAdapter;
    /**
     * Null until the detail request returns data; initTree and the click handlers check it before
     * reading fields.
     */
    private DqyjDetailDto mDqyjDetailDto;

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_dianqiyuanjian_detail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mId = bundle.getString("id");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With a translucent status bar, the v_status placeholder is shown and the mask is 96dp
        // tall; otherwise the placeholder is removed and the mask is 76dp tall.
        if (StatusBarUtil.isSetFillBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mVStatus.setVisibility(View.VISIBLE);
            mIvMask.getLayoutParams().height = Dp2PxUtil.dip2px(mContext, 96);
        } else {
            mVStatus.setVisibility(View.GONE);
            mIvMask.getLayoutParams().height = Dp2PxUtil.dip2px(mContext, 76);
        }

        setTitle(R.string.dianqiyuanjian);
        mBannerUrls = new ArrayList<>();

        mMenuData = new ArrayList<>();
        // Must fill mMenuData before the adapter is built, and in its fixed order, because
        // getDetailRequest writes to index 3 and the grid click handler dispatches on index.
        initMenuData();
        mMenuAdapter = new ProjectAddressDetailMenuAdapter(mMenuData, false);
        mRvMenu.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvMenu.setAdapter(mMenuAdapter);


        mTreeNodes = new ArrayList<>();
        mTreeAdapter = new TreeAdapter(mTreeNodes);
        mRvProject.setLayoutManager(new LinearLayoutManager(mContext));
        mRvProject.setAdapter(mTreeAdapter);
        // Runs while mDqyjDetailDto is still null, so the first tree has only the section titles,
        // the two empty base-info folders and the two repair entries; getDetailRequest calls it
        // again with data.
        initTree();
        initListener();
        getDetailRequest();
    }


    /**
     * Rebuilds the whole tree from scratch. Depth 0 holds the sections, depth 1 holds sub-folders
     * or actions, and depth 2 holds key/value leaves. For example, with permission granted and a
     * response carrying 3 base_info, 2 controller_info and 4 manu_info entries, the tree has 3
     * roots: the first holds 2 folders with 3 and 2 leaves, the second holds 2 action nodes, and
     * the third holds 4 leaves directly.
     */
    private void initTree() {
        mTreeNodes.clear();
        String[] titles = {"基本信息", "维护管理"};
        // The third section, 生产信息, is added only when Constants.checkUserPermission() returns
        // true.
        if (Constants.checkUserPermission()) {
            titles = new String[]{"基本信息", "维护管理", "生产信息"};
        }
        String[] base_infoTitles = {"本体", "控制器"};
        String[] repair_infoTitles = {"创建工单", "厂家报修"};

        for (int i = 0; i < titles.length; i++) {
            TreeNode treeNode = new TreeNode();
            treeNode.folder = true;
            treeNode.text = titles[i];
            treeNode.depth = 0;
            mTreeNodes.add(treeNode);
            if (i == 0) {
                for (int j = 0; j < base_infoTitles.length; j++) {
                    final TreeNode treeNode1 = new TreeNode();
                    treeNode1.depth = 1;
                    treeNode1.text = base_infoTitles[j];
                    treeNode1.folder = true;
                    treeNode.childs.add(treeNode1);
                    // j == 0 fills the 本体 folder from base_info and j == 1 fills the 控制器 folder
                    // from controller_info. If any level of the chain is null, the folder is kept
                    // but stays empty.
                    if (j == 0) {
                        if (mDqyjDetailDto != null && mDqyjDetailDto.getBasic_info() != null && mDqyjDetailDto.getBasic_info().getBase_info() != null) {
                            for (KeyValueDto dto : mDqyjDetailDto.getBasic_info().getBase_info()) {
                                TreeNode treeNode2 = new TreeNode();
                                treeNode2.depth = 2;
                                treeNode2.text = dto.name;
                                treeNode2.value = dto.value;
                                treeNode1.childs.add(treeNode2);
                            }
                        }

                    } else if (j == 1) {
                        if (mDqyjDetailDto != null && mDqyjDetailDto.getBasic_info() != null && mDqyjDetailDto.getBasic_info().getController_info() != null) {
                            for (KeyValueDto dto : mDqyjDetailDto.getBasic_info().getController_info()) {
                                TreeNode treeNode2 = new TreeNode();
                                treeNode2.depth = 2;
                                treeNode2.text = dto.name;
                                treeNode2.value = dto.value;
                                treeNode1.childs.add(treeNode2);
                            }
                        }
                    }

                }
            } else if (i == 1) {
                for (int j = 0; j < repair_infoTitles.length; j++) {
                    TreeNode treeNode1 = new TreeNode();
                    treeNode1.depth = 1;
                    treeNode1.text = repair_infoTitles[j];
                    // These are leaf actions rather than folders. Their text must stay equal to
                    // the strings the tree click handler compares against, or the clicks will do
                    // nothing.
                    treeNode1.folder = false;
                    treeNode1.more = true;
                    treeNode.childs.add(treeNode1);
                }
            } else if (i == 2) {
                // Production entries are attached straight under the section at depth 1, with no
                // sub-folder.
                if (mDqyjDetailDto != null && mDqyjDetailDto.getBasic_info() != null && mDqyjDetailDto.getBasic_info().getManu_info() != null) {
                    for (KeyValueDto dto : mDqyjDetailDto.getBasic_info().getManu_info()) {
                        TreeNode treeNode1 = new TreeNode();
                        treeNode1.depth = 1;
                        treeNode1.text = dto.name;
                        treeNode1.value = dto.value;
                        treeNode.childs.add(treeNode1);
                    }
                }
            }
        }
        // Refreshes the list once, after every node has been added.
        mTreeAdapter.notifyDataSetChanged();
    }

    /**
     * Both callbacks dismiss the loading indicator. A null success payload leaves every field, the
     * tree and the menu unchanged.
     */
    private void getDetailRequest() {
        showLoading();
        Api.DEVICE_API.machine_info(Http.sessionId, mId).enqueue(new CallBack<DqyjDetailDto>() {
            @Override
            public void success(DqyjDetailDto data) {
                dismissLoading();
                if (data != null) {
                    mDqyjDetailDto = data;
                    mBannerUrls.clear();
                    // The banner receives a URL list only when img_url is non-empty; otherwise
                    // setViewUrls is skipped and the banner keeps whatever it was showing.
                    if (!CheckUtil.isNull(data.img_url)) {
                        mBannerUrls.add(data.img_url);
                    }
                    if (mBannerUrls.size() > 0) {
                        mBanner.setViewUrls(mBannerUrls);
                    }

                    // Rebuilds the tree now that mDqyjDetailDto holds the key/value lists.
                    initTree();

                    mTvAddress1.setText("台账编号:"+ data.getMachine_code());
                    // These values are kept for the menu, tree and ll_pd click handlers, which
                    // pass them on as extras.
                    mSn = data.getMachine_sn();
                    mDeviceType = data.getM_type();
                    mTvTime.setText(getString(R.string.put_use_time)+ "："+data.getStart_time());
                    mTvDeviceBran.setText("设备品牌："+data.getM_brand());
                    mTvDeviceName.setText("设备名称："+data.getM_name());
                    mTvDeviceNo.setText("设备型号："+data.getM_model());
                    mTvDeviceStatus.setText("设备状态：合闸");
                    // Index 3 is the 故障报警汇总 entry from initMenuData. Its badge shows alarm_count
                    // when that value is non-empty and is hidden otherwise.
                    if(!CheckUtil.isNull(data.alarm_count)){
                        mMenuData.get(3).value = data.alarm_count;
                        mMenuData.get(3).showValue = true;
                    }else{
                        mMenuData.get(3).showValue = false;
                    }
                    mMenuAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String retCode, String retMsg) {
                dismissLoading();
                showErrorMsg(retCode, retMsg);
            }
        });
    }

    /**
     * Appends the five grid entries in a fixed order. Positions 0–4 are what the grid click
     * handler dispatches on, and position 3 receives the alarm count.
     */
    private void initMenuData() {
        MainMenuDto menuBean = new MainMenuDto("设备状态", R.mipmap.c2_3_ic_01);
        menuBean.showValue = false;
        mMenuData.add(menuBean);
        menuBean = new MainMenuDto("控制操作", R.mipmap.c2_3_ic_02);
        menuBean.showValue = false;
        mMenuData.add(menuBean);
        menuBean = new MainMenuDto("状态曲线", R.mipmap.c2_3_ic_03);
        menuBean.showValue = false;
        mMenuData.add(menuBean);
        // showValue is not forced false here, because getDetailRequest sets it from alarm_count.
        menuBean = new MainMenuDto("故障报警汇总", R.mipmap.c2_ic_02);
        mMenuData.add(menuBean);
        menuBean = new MainMenuDto("谐波质量", R.mipmap.c2_3_ic_05);
        menuBean.showValue = false;
        mMenuData.add(menuBean);

    }

    private void initListener(){
        mBanner.setOnPageChangedListener(new BannerView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int position) {
                // Only two page labels exist: page 0 highlights tv_pic1, and any other page
                // highlights tv_pic2 while greying tv_pic1.
                if (position == 0) {
                    mTvPic1.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                    mTvPic1.setBackgroundResource(R.drawable.shape_r10_white_bg);
                    mTvPic2.setTextColor(0xFFFFFFFF);
                    mTvPic2.setBackgroundResource(R.drawable.shape_r10_gray_bg_white_border);
                } else {
                    mTvPic2.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                    mTvPic2.setBackgroundResource(R.drawable.shape_r10_white_bg);
                    mTvPic1.setTextColor(0xFFFFFFFF);
                    mTvPic1.setBackgroundResource(R.drawable.shape_r10_gray_bg_white_border);
                }
            }
        });

        mBanner.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the full-size image for the tapped page, looked up by the same position in
                // mBannerUrls.
                BigImageShowActivity.start(mContext, mBannerUrls.get(position));
            }
        });

        mTreeAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // Tree clicks are matched by node text against the labels set in initTree, not by
                // position; any other node, such as a folder or a key/value leaf, does nothing
                // here.
                if(CheckUtil.checkEqual("创建工单",mTreeNodes.get(position).text)){
                    Bundle bundle=new Bundle();
                    bundle.putString("sn",mSn);
                    // Sends null for equipmentName if the detail request has not yet returned
                    // data.
                    bundle.putString("equipmentName",mDqyjDetailDto != null ? mDqyjDetailDto.getM_name() : null);
                    startActivity(bundle,CreateNewOrderActivity.class);
                }else if(CheckUtil.checkEqual("厂家报修",mTreeNodes.get(position).text)){
                    Bundle bundle=new Bundle();
                    bundle.putString("sn",mSn);
                    startActivity(bundle,ClientCreateASOrderActivity.class);
                }
            }
        });

        mMenuAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                // The positions map to initMenuData's order: 3 opens alarms with type 4, 1 opens
                // control operations, 0 opens device status, 2 opens status curves and 4 opens the
                // analysis screen.
                if (position == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);
                    bundle.putString("id", mSn);
                    startActivity(bundle, AlarmActivity.class);
                } else if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("device_sn", mSn);
                    bundle.putString("device_type", mDeviceType);
                    startActivity(bundle, ControlOperateActivity.class);
                } else if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sn", mSn);
                    // When the device name contains 双电源, device_type is sent as "1" in place of
                    // the server's m_type.
                    if(mDqyjDetailDto!=null&&mDqyjDetailDto.getM_name()!=null&&mDqyjDetailDto.getM_name().contains("双电源")){
                        bundle.putString("device_type","1");
                    }else{
                        bundle.putString("device_type", mDeviceType);
                    }
                    startActivity(bundle, DeviceStatusActivity.class);
                }else if(position==2){
                    Bundle bundle=new Bundle();
                    bundle.putString("sn",mSn);
                    bundle.putString("m_type",mDqyjDetailDto != null ? mDqyjDetailDto.getM_type() : null);
                    startActivity(bundle,StatusQXActivity.class);

                }else if(position==4){
                    // No extras are passed, so the analysis screen gets nothing from this device.
                    startActivity(null,DLAnalysisActivity.class);
                }
            }
        });
    }

    /**
     * A click on ll_pd opens JQWHActivity with mSn under the key "id", which is null before the
     * detail request succeeds.
     */
    @OnClick({R.id.ll_pd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pd:
                Bundle bundle = new Bundle();
                bundle.putString("id", mSn);
                startActivity(bundle, JQWHActivity.class);
                break;
        }
    }
}
