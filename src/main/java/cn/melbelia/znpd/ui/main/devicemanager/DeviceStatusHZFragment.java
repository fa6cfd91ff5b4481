/*
 * Shows a live status list for one device as a tree of labelled rows and polls the server to fill
 * in their values. A factory stores the device id and type as fragment arguments, and firstInit
 * reads them, builds the row tree for that type and sends the first request. Each reply, good or
 * failed, queues a handler message that calls getDataRequest again 5000 ms later, so polling
 * continues until onDestroy removes the queued message. The node list is shared by the adapter and
 * the update code, so it is changed in place and never replaced.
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
import cn.melbelia.znpd.dto.DeviceStatusDto1;
import cn.melbelia.znpd.dto.DeviceStatusDto2;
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

public class DeviceStatusHZFragment extends BaseFragment {

    /**
     * Message code used both to schedule the next poll and to cancel it in onDestroy.
     */
    private static final int MSG_REFRESH_DATA = 112;

    private String mId;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Overwritten in firstInit by the "type" argument; only the value "2" selects the six-row
     * layout and the first status endpoint.
     */
    private String mDeviceType = "1";
    /**
     * Created once in firstInit and handed to the adapter, so the init and update methods clear or
     * mutate this same list rather than assigning a new one.
     */
    private List<TreeNode> mTreeNodes;
    private TreeAdapter mTreeAdapter;
    /**
     * Root-row labels for the current type; they must be set before initTree1 or initTree2 runs,
     * since both loops read them.
     */
    private String[] mTypes;


    /**
     * Runs on the thread the handler was created on, so each delayed refresh starts the next
     * request from there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_DATA) {
                getDataRequest();
            }
            return false;
        }
    });

    /**
     * The "id" and "type" keys written here are the ones firstInit reads back.
     */
    public static DeviceStatusHZFragment newInstance(String id, String deviceType) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", deviceType);
        DeviceStatusHZFragment fragment = new DeviceStatusHZFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_device_status_hz;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mId = getArguments().getString("id");
        mDeviceType = getArguments().getString("type");

        mTreeNodes = new ArrayList<>();

        mTreeAdapter = new TreeAdapter(mTreeNodes);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mTreeAdapter);

        // Chooses the labels and the tree builder together, so the rows always match the endpoint
        // chosen later in getDataRequest.
        if (CheckUtil.checkEqual("2", mDeviceType)) {
            mTypes = new String[]{"运行时长", "合分闸次数", "故障分闸次数",
                    "通信状态", "故障状态", "触头磨损"};
            initTree2();
        } else {
            mTypes = new String[]{"Ⅰ电源状态", "II电源状态", "转换次数", "拒动次数", "相序测量", "油机状态", "旁路状态", "抽出状态", "通信状态"};
            initTree1();
        }
        mTreeAdapter.notifyDataSetChanged();
        getDataRequest();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Builds nine root rows; the third (index 2) and seventh (index 6) are folders with two
     * children each. A child's nameWithParent joins parent and child text with "-", so the second
     * child of index 6 gets the same string that getDataRequest later uses as a map key.
     */
    private void initTree1() {
        mTreeNodes.clear();
        for (int i = 0; i < mTypes.length; i++) {
            TreeNode treeNode = new TreeNode();
            treeNode.depth = 0;
            treeNode.text = mTypes[i];
            treeNode.nameWithParent = treeNode.text;
            // Only these two indexes are marked as folders, matching the two branches below that
            // add children.
            if (i == 2 || i == 6) {
                treeNode.folder = true;
            }
            mTreeNodes.add(treeNode);
            if (i == 2) {
                String[] childs = new String[]{"Ⅰ-Ⅱ电源", "Ⅱ-Ⅰ电源"};
                for (int j = 0; j < childs.length; j++) {
                    TreeNode childNode = new TreeNode();
                    childNode.depth = 1;
                    childNode.text = childs[j];
                    childNode.nameWithParent = treeNode.nameWithParent + "-" + childNode.text;
                    treeNode.childs.add(childNode);
                }
            } else if (i == 6) {
                String[] childs = new String[]{"Ⅰ电源旁路", "Ⅱ电源旁路"};
                for (int j = 0; j < childs.length; j++) {
                    TreeNode childNode = new TreeNode();
                    childNode.depth = 1;
                    childNode.text = childs[j];
                    childNode.nameWithParent = treeNode.nameWithParent + "-" + childNode.text;
                    treeNode.childs.add(childNode);
                }
            }
        }
        mTreeAdapter.notifyDataSetChanged();
    }


    /**
     * Builds a flat list of root rows, one per label, with no folders or children.
     */
    private void initTree2() {
        mTreeNodes.clear();
        for (int i = 0; i < mTypes.length; i++) {
            TreeNode treeNode = new TreeNode();
            treeNode.depth = 0;
            treeNode.text = mTypes[i];
            treeNode.nameWithParent = treeNode.text;
            mTreeNodes.add(treeNode);
        }

        mTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Drops any queued refresh so no new request starts after the fragment is destroyed.
        mHandler.removeMessages(MSG_REFRESH_DATA);
        super.onDestroy();
    }

    /**
     * This fetches the status for the current device type and schedules the next refresh 5000 ms
     * later, whether the request succeeds or fails, while the fragment is still in its activity. The
     * rows are updated only when the result is non-null.
     */
    private void getDataRequest() {
        if (CheckUtil.checkEqual("2", mDeviceType)) {
            Api.DEVICE_API.machine_status1(Http.sessionId, mId).enqueue(new CallBack<DeviceStatusDto1>() {
                @Override
                public void success(DeviceStatusDto1 result) {
                    if (getActivity() != null) {
                        // Removing before sending leaves at most one refresh queued by this call,
                        // even if a retry has queued another.
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                    }
                    if (result != null) {
                        // Keys are root labels, matched against the rows built by initTree2;
                        // nothing is put here for the second or sixth label.
                        Map<String, String> data = new HashMap<>();
                        data.put("运行时长", result.getRt());
                        data.put("故障分闸次数", result.getEc());
                        data.put("通信状态", result.getCos());
                        data.put("故障状态", result.getEs());
                        TreeUtil.breadthFirst(mTreeNodes, data);
                        mTreeAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void fail(String code, String msg) {
                    dismissLoading();
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                    }
                }
            });
        } else {
            Api.DEVICE_API.machine_status2(Http.sessionId, mId).enqueue(new CallBack<DeviceStatusDto2>() {
                @Override
                public void success(DeviceStatusDto2 result) {
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                    }
                    if (result != null) {
                        // Child values are keyed by the parent label, "-" and the child label, the
                        // same form initTree1 stores in nameWithParent, so they can reach rows
                        // nested under the bypass folder.
                        Map<String, String> data = new HashMap<>();
                        data.put("拒动次数", result.getRc());
                        data.put("相序测量", result.getXxca());
                        data.put("油机状态", result.getYsa());
                        data.put("旁路状态-Ⅰ电源旁路", result.getPsa());
                        data.put("旁路状态-Ⅱ电源旁路", result.getPsb());
                        data.put("通信状态", result.getCos());
                        TreeUtil.depthFirst(mTreeNodes, data);
                        mTreeAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void fail(String code, String msg) {
                    dismissLoading();
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000);
                    }
                }
            });
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Starts a new request at once, without waiting for any refresh already queued.
        getDataRequest();
    }

}
