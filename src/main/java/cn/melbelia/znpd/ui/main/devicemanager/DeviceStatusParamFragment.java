/*
 * Shows a device's live electrical readings as an expandable tree in a RecyclerView and keeps them
 * current. After firstInit binds the adapter to the shared mTreeNodes list, getDataRequest polls
 * one of two device endpoints chosen by the device type. It flattens each reply into a map keyed
 * by hyphen-joined node paths and hands that map, with the tree, to TreeUtil before redrawing;
 * every reply or failure queues the next poll five seconds later through mHandler. EventBus events
 * carrying realtime_data are turned into a tree on a worker thread by handleData, which either
 * seeds an empty list or is merged into the nodes already shown. initTree1 and initTree2 build
 * fixed trees with sample values from the mTypes and mPowers labels.
 */
package cn.melbelia.znpd.ui.main.devicemanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.DeviceParamDto;
import cn.melbelia.znpd.dto.DeviceParamDto1;
import cn.melbelia.znpd.dto.DeviceParamDto2;
import cn.melbelia.znpd.dto.KeyValueValueDto;
import cn.melbelia.znpd.widget.tree.TreeAdapter;
import cn.melbelia.znpd.widget.tree.TreeNode;
import cn.melbelia.znpd.widget.tree.TreeUtil;

import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备状态参数
 */
public class DeviceStatusParamFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    private TreeAdapter mTreeAdapter;
    /**
     * The adapter holds this same list object, so every change to the tree must be made in place
     * on this list and followed by a notify call; assigning a new list here would leave the
     * adapter drawing the old one.
     */
    private List<TreeNode> mTreeNodes;
    /**
     * Second-level labels that initTree1 places under every top-level node.
     */
    private String[] mPowers;
    /**
     * Top-level labels; the position of each entry, not its text, decides which sample children
     * initTree1 and initTree2 give it.
     */
    private String[] mTypes;
    /**
     * Device id sent with every poll request; read from the "id" argument.
     */
    private String mId;
    /**
     * Picks the endpoint: "2" uses machine_pram1, any other value machine_pram2. The "1" default
     * lasts only until firstInit overwrites it with the "type" argument.
     */
    private String mDeviceType = "1";
    /**
     * what code of the single self-rescheduling poll message; removeMessages finds the pending
     * poll by this value.
     */
    private static final int MSG_REFRESH_DATA = 112;
    /**
     * Built with only a callback, so it runs on the looper of the thread that creates the
     * fragment, keeping getDataRequest and its rescheduling on that thread. Returning false passes
     * the message on to the Handler's own handleMessage, which does nothing.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == MSG_REFRESH_DATA) {
                getDataRequest();
            }
            return false;
        }
    });

    /**
     * Empty public constructor, required because the system recreates fragments reflectively;
     * state travels through the arguments set in newInstance.
     */
    public DeviceStatusParamFragment() {
    }

    /**
     * The "id" and "type" keys written here must match the ones firstInit reads.
     */
    public static DeviceStatusParamFragment newInstance(String id, String type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        DeviceStatusParamFragment fragment = new DeviceStatusParamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_device_status_param;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * The adapter receives mTreeNodes itself, not a copy, so later in-place edits of that list
     * appear after a notify call. No request starts here; getDataRequest is started by onRetry and
     * then keeps rescheduling itself.
     */
    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mId = getArguments().getString("id");
        // If the "type" argument is absent, Bundle.getString returns null and the "1" default is
        // lost, so the request branch then depends on how CheckUtil compares "2" with null.
        mDeviceType = getArguments().getString("type");
        mTreeNodes = new ArrayList<>();
        mTreeAdapter = new TreeAdapter(mTreeNodes);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mTreeAdapter);
    }

    @Override
    public void onDestroy() {
        // This drops the queued refresh so no request starts after the fragment is destroyed. A
        // request already in flight queues none once the fragment has left its activity.
        mHandler.removeMessages(MSG_REFRESH_DATA);
        super.onDestroy();
    }

    /**
     * Builds a fixed sample tree into mTreeNodes, one top-level node per mTypes entry, choosing
     * children by index alone: 0 gets 线电压 and 相电压 folders, 1 five current leaves, 2 and 8 four
     * leaves each, 4 four power folders with four leaves each, and 3, 5, 6 and 7 become leaves.
     * Indexes past the array length are never reached. It adds nodes without notifying the
     * adapter, so a caller must call notifyDataSetChanged.
     */
    private void initTree2() {
        for (int i = 0; i < mTypes.length; i++) {
            TreeNode node = new TreeNode();
            node.depth = 0;
            node.text = mTypes[i];
            // A top-level path is the bare label; every node below extends its parent's path with
            // "-" and its own text, the same form as the keys built in getDataRequest.
            node.nameWithParent = node.text;
            node.folder = true;
            // These four indexes are leaves; only index 3 gets a sample value, the others carry
            // none until a data map fills them.
            if (i == 3 || i == 5 || i == 6 || i == 7) {
                node.folder = false;
                if (i == 3) {
                    node.value = "50Hz";
                }
            }
            mTreeNodes.add(node);

            if (i == 0) {
                String[] names = new String[]{"线电压", "相电压"};
                for (int j = 0; j < names.length; j++) {
                    TreeNode node1 = new TreeNode();
                    node1.folder = true;

                    node1.text = names[j];
                    node1.depth = 1;
                    node1.nameWithParent = node.nameWithParent + "-" + node1.text;
                    node.childs.add(node1);

                    String[] child1 = new String[]{"A", "B", "C"};
                    // The first folder (线电压) uses the line pairs AB, BC, CA; the second keeps A,
                    // B, C.
                    if (j == 0) {
                        child1 = new String[]{"AB", "BC", "CA"};
                    }
                    for (int k = 0; k < child1.length; k++) {
                        TreeNode node2 = new TreeNode();
                        node2.text = child1[k];
                        node2.depth = 2;
                        node2.nameWithParent = node1.nameWithParent + "-" + node2.text;
                        if (j == 0) {
                            // Sample voltages rise by one per child: for 线电压, k = 0, 1, 2 give
                            // 220V, 221V, 222V; for 相电压 they give 387V, 388V, 389V.
                            node2.value = (220 + k) + "V";
                        } else {
                            node2.value = (387 + k) + "V";
                        }
                        node1.childs.add(node2);
                    }
                }
            }else if (i == 1){
                String[] names = new String[]{"A","B","C","N","G"};
                String[] values = new String[]{"700A","640A","620A","100A","0A"};
                for (int j = 0; j < names.length; j++) {
                    TreeNode node1 = new TreeNode();
                    node1.text = names[j];
                    node1.nameWithParent = node.nameWithParent + "-" + node1.text;
                    node1.depth = 1;
                    node1.value = values[j];
                    node.childs.add(node1);
                }
            }else if (i == 2){
                String[] names = new String[]{"A","B","C","N"};
                for (int j = 0; j < names.length; j++) {
                    TreeNode node1 = new TreeNode();
                    node1.text = names[j];
                    node1.nameWithParent = node.nameWithParent + "-" + node1.text;
                    node1.depth = 1;
                    node1.value = "36℃";
                    node.childs.add(node1);
                }
            }else if (i == 4){
                String[] names = new String[]{"有功","无功","视在","总功率"};
                for (int j = 0; j < names.length; j++) {
                    TreeNode node1 = new TreeNode();
                    node1.folder = true;

                    node1.text = names[j];
                    node1.nameWithParent = node.nameWithParent + "-" + node1.text;
                    node1.depth = 1;
                    node.childs.add(node1);

                    String[] child1 = new String[]{"A", "B", "C","N"};
                    // Bounded by names.length (4), which equals child1.length, so each power
                    // folder gets A, B, C and N.
                    for (int k = 0; k < names.length; k++) {
                        TreeNode node2 = new TreeNode();
                        node2.text = child1[k];
                        node2.nameWithParent = node1.nameWithParent + "-" + node2.text;
                        node2.depth = 2;
                        node2.value = "65530KW";
                        node1.childs.add(node2);
                    }
                }
            }else if (i == 8){
                String[] names = new String[]{"A","B","C","N"};
                for (int j = 0; j < names.length; j++) {
                    TreeNode node1 = new TreeNode();
                    node1.text = names[j];
                    node1.nameWithParent = node.nameWithParent + "-" + node1.text;
                    node1.depth = 1;
                    node1.value = "965";
                    node.childs.add(node1);
                }
            }
        }
    }

    /**
     * Builds the sample tree with an extra level: each mTypes node gets one child per mPowers
     * entry, and the per-type children hang below that power node, giving paths of the form
     * type-power-线电压-AB, the shape the machine_pram2 keys use. Unlike initTree2 it notifies the
     * adapter itself once all nodes are added.
     */
    private void initTree1() {
        for (int i = 0; i < mTypes.length; i++) {
            TreeNode node = new TreeNode();
            node.depth = 0;
            node.text = mTypes[i];
            node.nameWithParent = node.text;
            node.folder = true;
            mTreeNodes.add(node);

            for (int j = 0; j < mPowers.length; j++) {
                TreeNode node1 = new TreeNode();
                node1.folder = true;
                // For index 3 every power node is a leaf carrying 50Hz instead of a folder.
                if (i == 3) {
                    node1.folder = false;
                    node1.value = "50Hz";
                }
                node1.text = mPowers[j];
                node1.nameWithParent = node.nameWithParent + "-" + node1.text;
                node1.depth = 1;

                //电流层级 少一级
                if (i == 1) {
                    // Current skips the power level: its A, B, C leaves are attached to the type
                    // node with paths of the form type-A, built from node rather than node1, and
                    // the node1 made in this pass is not attached.
                    String[] names = new String[]{"A", "B", "C"};
                    String[] values = new String[]{"700A", "640A", "620A"};
                    for (int k = 0; k < names.length; k++) {
                        TreeNode node2 = new TreeNode();
                        node2.text = names[k];
                        node2.nameWithParent = node.nameWithParent + "-" + node2.text;
                        node2.depth = 2;
                        node2.value = values[k];
                        node.childs.add(node2);
                    }
                } else {
                    // Every type except index 1 attaches the power node built in this pass.
                    node.childs.add(node1);
                }

                //线电压、相电压
                if (i == 0) {
                    String[] names = new String[]{"线电压", "相电压"};
                    for (int k = 0; k < names.length; k++) {
                        TreeNode node2 = new TreeNode();
                        node2.folder = true;

                        node2.text = names[k];
                        node2.nameWithParent = node1.nameWithParent + "-" + node2.text;
                        node2.depth = 2;
                        node1.childs.add(node2);

                        String[] child1 = new String[]{"A", "B", "C"};
                        if (k == 0) {
                            child1 = new String[]{"AB", "BC", "CA"};
                        }
                        for (int m = 0; m < child1.length; m++) {
                            TreeNode node3 = new TreeNode();
                            node3.text = child1[m];
                            node3.nameWithParent = node2.nameWithParent + "-" + node3.text;
                            node3.depth = 3;
                            if (k == 0) {
                                node3.value = (220 + m) + "V";
                            } else {
                                node3.value = (387 + m) + "V";
                            }
                            node2.childs.add(node3);
                        }
                    }
                }

                //温度层级 少一级
                if (i == 2) {
                    // Temperature leaves sit directly under the power node at depth 2, so their
                    // paths take the form type-power-A.
                    String[] names = new String[]{"A", "B", "C", "N"};
                    for (int k = 0; k < names.length; k++) {
                        TreeNode node2 = new TreeNode();
                        node2.text = names[k];
                        node2.nameWithParent = node1.nameWithParent + "-" + node2.text;
                        node2.depth = 2;
                        node2.value = "36℃";
                        node1.childs.add(node2);
                    }
                }

                //功率
                if (i == 4) {
                    String[] names = new String[]{"有功", "无功", "视在", "总功率"};
                    for (int k = 0; k < names.length; k++) {
                        TreeNode node2 = new TreeNode();
                        node2.folder = true;

                        node2.text = names[k];

                        node2.nameWithParent = node1.nameWithParent + "-" + node2.text;
                        node2.depth = 2;
                        node1.childs.add(node2);

                        String[] child1 = new String[]{"A", "B", "C", "N"};
                        for (int m = 0; m < names.length; m++) {
                            TreeNode node3 = new TreeNode();
                            node3.text = child1[m];
                            node3.nameWithParent = node2.nameWithParent + "-" + node3.text;
                            node3.depth = 3;
                            node3.value = "65530KW";
                            node2.childs.add(node3);
                        }
                    }
                }
            }
        }
        // One full refresh after all nodes are in place.
        mTreeAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    /**
     * Fetches one snapshot for device mId with the session id from Http and writes it into the
     * existing tree; it never adds or removes nodes. Both callbacks of each branch queue the next
     * call five seconds later, so one call starts a poll loop that continues while the fragment is
     * attached to an activity.
     */
    private void getDataRequest() {
        if (CheckUtil.checkEqual("2", mDeviceType)) {
            Api.DEVICE_API.machine_pram1(Http.sessionId, mId).enqueue(new CallBack<DeviceParamDto1>() {
                @Override
                public void success(DeviceParamDto1 deviceParamDto) {
                    // Rescheduling comes before the null check so an empty reply does not end
                    // polling; removing first keeps at most one poll queued even when onRetry
                    // starts an extra request.
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                    }
                    // A null body leaves the tree and its values unchanged.
                    if (deviceParamDto == null) {
                        return;
                    }
                    // Each key names a node by its hyphen-joined path, as nameWithParent does:
                    // "电压-线电压-AB" is the AB leaf under 线电压 under 电压.
                    Map<String, String> dataMap = new HashMap<>();
                    //电压
                    dataMap.put("电压-线电压-AB", deviceParamDto.getUab());
                    dataMap.put("电压-线电压-BC", deviceParamDto.getUbc());
                    dataMap.put("电压-线电压-CA", deviceParamDto.getUca());
                    dataMap.put("电压-相电压-A", deviceParamDto.getVa());
                    dataMap.put("电压-相电压-B", deviceParamDto.getVb());
                    dataMap.put("电压-相电压-C", deviceParamDto.getVc());
                    //电流
                    dataMap.put("电流-A", deviceParamDto.getIa());
                    dataMap.put("电流-B", deviceParamDto.getIb());
                    dataMap.put("电流-C", deviceParamDto.getIc());
                    dataMap.put("电流-N", deviceParamDto.getIn());
                    dataMap.put("电流-G", deviceParamDto.getIg());
                    //频率
                    dataMap.put("频率", deviceParamDto.getFp());
                    //电压不平衡率
                    dataMap.put("电压不平衡率", deviceParamDto.getUimb());
                    dataMap.put("电流不平衡率", deviceParamDto.getIimb_max());
                    //功率-有功
                    dataMap.put("功率-有功-A", deviceParamDto.getPa());
                    dataMap.put("功率-有功-B", deviceParamDto.getPb());
                    dataMap.put("功率-有功-C", deviceParamDto.getPc());
                    dataMap.put("功率-有功-N", deviceParamDto.getPt());
                    //功率-无功
                    dataMap.put("功率-无功-A", deviceParamDto.getQa());
                    dataMap.put("功率-无功-B", deviceParamDto.getQb());
                    dataMap.put("功率-无功-C", deviceParamDto.getQc());
                    dataMap.put("功率-无功-N", deviceParamDto.getQt());
                    //功率-视在
                    dataMap.put("功率-视在-A", deviceParamDto.getSa());
                    dataMap.put("功率-视在-B", deviceParamDto.getSb());
                    dataMap.put("功率-视在-C", deviceParamDto.getSc());
                    dataMap.put("功率-视在-N", deviceParamDto.getSt());
                    //功率-总功率
                    dataMap.put("功率-总功率-A", deviceParamDto.getSa());
                    dataMap.put("功率-总功率-B", deviceParamDto.getSb());
                    dataMap.put("功率-总功率-C", deviceParamDto.getSc());
                    dataMap.put("功率-总功率-N", deviceParamDto.getSt());
                    //相序
                    dataMap.put("相序", deviceParamDto.getPhase());
                    //功率因数
                    dataMap.put("功率因素-A", deviceParamDto.getCos1());
                    dataMap.put("功率因素-B", deviceParamDto.getCos2());
                    dataMap.put("功率因素-C", deviceParamDto.getCos3());
                    dataMap.put("功率因素-N", deviceParamDto.getCos());
                    //温度
                    dataMap.put("温度-A", deviceParamDto.getTemp_a());
                    dataMap.put("温度-B", deviceParamDto.getTemp_b());
                    dataMap.put("温度-C", deviceParamDto.getTemp_c());
                    dataMap.put("温度-N", deviceParamDto.getTemp_n());

                    // TreeUtil gets the very list the adapter draws, so its changes become visible
                    // only through the notify on the next line.
                    TreeUtil.breadthFirst(mTreeNodes, dataMap);
                    mTreeAdapter.notifyDataSetChanged();
                }

                @Override
                public void fail(String code, String msg) {
                    dismissLoading();
                    // A failed request keeps polling on the same five-second cycle as a successful
                    // one.
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                    }
                }
            });
        } else {
            // Any type other than "2" reports two supplies, so its keys carry a Ⅰ电源 or Ⅱ电源 segment
            // after the category, for example "电压-Ⅱ电源-相电压-C".
            Api.DEVICE_API.machine_pram2(Http.sessionId, mId).enqueue(new CallBack<DeviceParamDto2>() {
                @Override
                public void success(DeviceParamDto2 deviceParamDto) {
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                    }
                    if (deviceParamDto == null) {
                        return;
                    }
                    Map<String, String> dataMap = new HashMap<>();
                    //电压
                    dataMap.put("电压-Ⅰ电源-线电压-AB", deviceParamDto.getUaab());
                    dataMap.put("电压-Ⅰ电源-线电压-BC", deviceParamDto.getUabc());
                    dataMap.put("电压-Ⅰ电源-线电压-CA", deviceParamDto.getUaca());
                    dataMap.put("电压-Ⅰ电源-相电压-A", deviceParamDto.getUaa());
                    dataMap.put("电压-Ⅰ电源-相电压-B", deviceParamDto.getUab());
                    dataMap.put("电压-Ⅰ电源-相电压-C", deviceParamDto.getUac());
                    //Ⅱ电源
                    dataMap.put("电压-Ⅱ电源-线电压-AB", deviceParamDto.getUbab());
                    dataMap.put("电压-Ⅱ电源-线电压-BC", deviceParamDto.getUbbc());
                    dataMap.put("电压-Ⅱ电源-线电压-CA", deviceParamDto.getUbca());
                    dataMap.put("电压-Ⅱ电源-相电压-A", deviceParamDto.getUba());
                    dataMap.put("电压-Ⅱ电源-相电压-B", deviceParamDto.getUbb());
                    dataMap.put("电压-Ⅱ电源-相电压-C", deviceParamDto.getUbc());
                    //电流
                    dataMap.put("电流-A", deviceParamDto.getIa());
                    dataMap.put("电流-B", deviceParamDto.getIb());
                    dataMap.put("电流-C", deviceParamDto.getIc());
                    //频率
                    dataMap.put("频率-Ⅰ电源", deviceParamDto.getFa());
                    dataMap.put("频率-Ⅱ电源", deviceParamDto.getFb());
                    //功率-有功
                    dataMap.put("功率-Ⅰ电源-有功-A", deviceParamDto.getPa());
                    dataMap.put("功率-Ⅰ电源-有功-B", deviceParamDto.getPb());
                    dataMap.put("功率-Ⅰ电源-有功-C", deviceParamDto.getPc());
                    dataMap.put("功率-Ⅰ电源-有功-N", deviceParamDto.getPt());
                    //功率-无功
                    dataMap.put("功率-Ⅰ电源-无功-A", deviceParamDto.getQa());
                    dataMap.put("功率-Ⅰ电源-无功-B", deviceParamDto.getQb());
                    dataMap.put("功率-Ⅰ电源-无功-C", deviceParamDto.getQc());
                    dataMap.put("功率-Ⅰ电源-无功-N", deviceParamDto.getQt());
                    //功率-视在
                    dataMap.put("功率-Ⅰ电源-视在-A", deviceParamDto.getSa());
                    dataMap.put("功率-Ⅰ电源-视在-B", deviceParamDto.getSb());
                    dataMap.put("功率-Ⅰ电源-视在-C", deviceParamDto.getSc());
                    dataMap.put("功率-Ⅰ电源-视在-N", deviceParamDto.getSt());
                    //功率-总功率
                    dataMap.put("功率-Ⅰ电源-总功率-A", deviceParamDto.getSa());
                    dataMap.put("功率-Ⅰ电源-总功率-B", deviceParamDto.getSb());
                    dataMap.put("功率-Ⅰ电源-总功率-C", deviceParamDto.getSc());
                    dataMap.put("功率-Ⅰ电源-总功率-N", deviceParamDto.getSt());
                    //Ⅱ电源
                    dataMap.put("功率-Ⅱ电源-有功-A", deviceParamDto.getPa());
                    dataMap.put("功率-Ⅱ电源-有功-B", deviceParamDto.getPb());
                    dataMap.put("功率-Ⅱ电源-有功-C", deviceParamDto.getPc());
                    dataMap.put("功率-Ⅱ电源-有功-N", deviceParamDto.getPt());
                    //功率-无功
                    dataMap.put("功率-Ⅱ电源-无功-A", deviceParamDto.getQa());
                    dataMap.put("功率-Ⅱ电源-无功-B", deviceParamDto.getQb());
                    dataMap.put("功率-Ⅱ电源-无功-C", deviceParamDto.getQc());
                    dataMap.put("功率-Ⅱ电源-无功-N", deviceParamDto.getQt());
                    //功率-视在
                    dataMap.put("功率-Ⅱ电源-视在-A", deviceParamDto.getSa());
                    dataMap.put("功率-Ⅱ电源-视在-B", deviceParamDto.getSb());
                    dataMap.put("功率-Ⅱ电源-视在-C", deviceParamDto.getSc());
                    dataMap.put("功率-Ⅱ电源-视在-N", deviceParamDto.getSt());
                    //功率-总功率
                    dataMap.put("功率-Ⅱ电源-总功率-A", deviceParamDto.getSa());
                    dataMap.put("功率-Ⅱ电源-总功率-B", deviceParamDto.getSb());
                    dataMap.put("功率-Ⅱ电源-总功率-C", deviceParamDto.getSc());
                    dataMap.put("功率-Ⅱ电源-总功率-N", deviceParamDto.getSt());
                    //温度
                    dataMap.put("温度-Ⅰ电源-A", deviceParamDto.getTemp_a());
                    dataMap.put("温度-Ⅰ电源-B", deviceParamDto.getTemp_b());
                    dataMap.put("温度-Ⅰ电源-C", deviceParamDto.getTemp_c());
                    dataMap.put("温度-Ⅰ电源-N", deviceParamDto.getTemp_n());
                    // The Ⅱ-supply temperatures are a fixed "0℃" text, not read from the reply.
                    dataMap.put("温度-Ⅱ电源-A", "0℃");
                    dataMap.put("温度-Ⅱ电源-B", "0℃");
                    dataMap.put("温度-Ⅱ电源-C", "0℃");
                    dataMap.put("温度-Ⅱ电源-N", "0℃");

                    // This branch updates through depthFirst, where the single-supply branch uses
                    // breadthFirst; both receive the same list and a map of the same key form.
                    TreeUtil.depthFirst(mTreeNodes, dataMap);
                    mTreeAdapter.notifyDataSetChanged();
                }

                @Override
                public void fail(String code, String msg) {
                    // As in the other branch, failure still queues the next poll while attached.
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                    }
                }
            });
        }
    }

    /**
     * Runs the base retry and then polls again; because getDataRequest reschedules itself, this
     * starts the five-second loop, and the removeMessages before each send keeps repeated retries
     * from stacking extra queued polls.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        getDataRequest();
    }

    /**
     * EventBus delivers this on the main thread; a null event or null realtime_data is ignored.
     * The recursion in handleData runs on a new Thread, and only the adapter calls are posted back
     * through mContext.runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final DeviceParamDto event) {
        if (event == null || event.realtime_data == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                final List<TreeNode> treeNodes = handleData(event.realtime_data, null);
                // The first event that finds the tree empty supplies the whole structure; later
                // events only update values in the nodes already shown.
                if (mTreeNodes.size() == 0) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // clear and addAll edit the adapter's own list in place, keeping the
                            // adapter and mTreeNodes pointing at one list.
                            mTreeNodes.clear();
                            mTreeNodes.addAll(treeNodes);
                            mTreeAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // treeToMap turns the freshly built tree into a map that depthFirst applies to
                    // mTreeNodes; this step runs on the worker thread and only the redraw is
                    // posted to the UI thread.
                    Map<String, String> dataMap = TreeUtil.treeToMap(treeNodes);
                    TreeUtil.depthFirst(mTreeNodes, dataMap);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTreeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Recursively turns the KeyValueValueDto list into TreeNodes: each dto becomes one node with
     * its name and value, and a dto with a non-empty child list becomes a folder whose children
     * are built with this node as parent. synchronized on the fragment, so threads from two events
     * build one at a time. dtos must not be null, as the for-each reads it. Example: top-level
     * "电流" gets path "电流"; its child "A" gets path "电流-A" and depth one more.
     */
    private synchronized List<TreeNode> handleData(List<KeyValueValueDto> dtos, TreeNode parentNode) {
        List<TreeNode> treeNodes = new ArrayList<>();
        for (KeyValueValueDto dto : dtos) {
            TreeNode node = new TreeNode();
            // A null or empty child list yields a leaf, so recursion stops there.
            node.folder = dto.child != null && dto.child.size() > 0;
            node.text = dto.name;
            node.value = dto.value;
            if (parentNode != null) {
                // A parent with no path passes none down: the child's path restarts at its own
                // text.
                if (parentNode.nameWithParent != null) {
                    node.nameWithParent = parentNode.nameWithParent + "-" + node.text;
                } else {
                    node.nameWithParent = node.text;
                }
                // Depth counts from the parent; top-level nodes keep TreeNode's initial depth.
                node.depth = parentNode.depth + 1;
            } else {
                node.nameWithParent = node.text;
            }
            // Children are built only after this node's path and depth are set, because the
            // recursive call reads both from it.
            if (node.folder) {
                node.childs.addAll(handleData(dto.child, node));
            }
            treeNodes.add(node);
        }
        return treeNodes;
    }
}
