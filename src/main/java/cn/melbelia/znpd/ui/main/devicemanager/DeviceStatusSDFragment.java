/*
 * Shows a device's status as a tree of fixed labels and refreshes it from the server every five
 * seconds. firstInit reads the id and type arguments and builds one of two trees: a flat six-label
 * tree for type "2", or a nine-label tree with two folders for any other type. It then issues the
 * first request. Each response, success or failure, queues MSG_REFRESH_DATA five seconds ahead,
 * and the handler answers that message with the next request, so polling runs as a chain. Returned
 * values are put in a map keyed by node label and the adapter is redrawn.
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

/**
 * Description:设备状态，按设备类型构建状态树并每5秒刷新一次
 */

public class DeviceStatusSDFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Any value other than "2", including this default "1", selects the nine-label tree and the
     * machine_status2 request.
     */
    private String mDeviceType = "1";
    private String mId;
    private TreeAdapter mTreeAdapter;
    /**
     * The adapter is built on this same list, so initTree1 and initTree2 clear and refill it in
     * place rather than replacing it.
     */
    private List<TreeNode> mTreeNodes;
    /**
     * Labels for the top-level nodes; they must be set before initTree1 or initTree2 runs, since
     * both iterate this array.
     */
    private String[] mTypes;
    /**
     * Code of the delayed refresh; every send is preceded by removeMessages on it, so at most one
     * refresh is queued.
     */
    private static final int MSG_REFRESH_DATA = 0x70;

    /**
     * firstInit dereferences getArguments() without a null check and reads the keys "id" and
     * "type", so create the fragment through this method.
     */
    public static DeviceStatusSDFragment newInstance(String id, String deviceType) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", deviceType);
        DeviceStatusSDFragment fragment = new DeviceStatusSDFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_device_status_sd;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mId = getArguments().getString("id");
        mDeviceType = getArguments().getString("type");
        // The list is created before the adapter, so the adapter and the tree builders share one
        // instance.
        mTreeNodes = new ArrayList<>();
        mTreeAdapter = new TreeAdapter(mTreeNodes);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mTreeAdapter);

        // Type "2" gets a flat tree; "合分闸次数" and "触头磨损" get no entry from machine_status1's map
        // and stay without a value from it.
        if (CheckUtil.checkEqual("2",mDeviceType)){
            mTypes = new String[]{"运行时长","合分闸次数","故障分闸次数","通信状态","故障状态","触头磨损"};
            initTree2();
        }else {
            mTypes = new String[]{"Ⅰ电源状态","II电源状态","转换次数","拒动次数","相序测量","油机状态","旁路状态","抽出状态","通信状态"};
            initTree1();
        }

        mTreeAdapter.notifyDataSetChanged();

        // Starts the polling chain; later requests come only from the handler and onRetry.
        getDataRequest();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Builds the non-"2" tree. The nodes at indices 2 and 6 become folders with two children each.
     * A child's nameWithParent is "<parent>-<child>", for example "旁路状态-Ⅰ电源旁路". Reordering mTypes
     * would move the folders onto the wrong labels.
     */
    private void initTree1() {
        mTreeNodes.clear();
        for (int i = 0; i < mTypes.length; i++) {
            TreeNode treeNode = new TreeNode();
            treeNode.depth = 0;
            treeNode.text = mTypes[i];
            treeNode.nameWithParent = treeNode.text;
            if (i == 2 || i == 6) treeNode.folder = true;
            mTreeNodes.add(treeNode);
            if (i == 2) {
                String[] strs = new String[]{"Ⅰ-Ⅱ电源", "Ⅱ-Ⅰ电源"};
                for (int j = 0; j < strs.length; j++) {
                    TreeNode child = new TreeNode();
                    child.depth = 1;
                    child.text = strs[j];
                    child.nameWithParent = treeNode.nameWithParent + "-" + child.text;
                    treeNode.childs.add(child);
                }
            } else if (i == 6) {
                String[] strs = new String[]{"Ⅰ电源旁路", "Ⅱ电源旁路"};
                for (int j = 0; j < strs.length; j++) {
                    TreeNode child = new TreeNode();
                    child.depth = 1;
                    child.text = strs[j];
                    child.nameWithParent = treeNode.nameWithParent + "-" + child.text;
                    treeNode.childs.add(child);
                }
            }
        }
        mTreeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the flat type "2" tree: one depth-0 node per label and no folders, so each
     * nameWithParent equals its text and matches the plain keys used in getDataRequest.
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

    /**
     * Bound to the looper of the thread that constructs the fragment; the callback returns false,
     * so the base Handler.handleMessage also receives the message and ignores it.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_DATA:
                    getDataRequest();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    @Override
    public void onDestroy() {
        // Cancels the pending refresh so polling stops once the fragment is destroyed. A callback
        // that arrives after the fragment has left its activity schedules none.
        mHandler.removeMessages(MSG_REFRESH_DATA);
        super.onDestroy();
    }

    /**
     * "2" calls machine_status1 and applies its map with TreeUtil.breadthFirst; any other type
     * calls machine_status2 and uses TreeUtil.depthFirst, whose map also holds child paths such as
     * "旁路状态-Ⅰ电源旁路".
     */
    private void getDataRequest() {
        if (CheckUtil.checkEqual("2", mDeviceType)) {
            Api.DEVICE_API.machine_status1(Http.sessionId, mId).enqueue(new CallBack<DeviceStatusDto1>() {
                @Override
                public void success(DeviceStatusDto1 deviceStatusDto) {
                    // Rescheduling comes before the null check, so an empty body still polls
                    // again; removing first drops any refresh already queued, for example one left
                    // by onRetry's extra request.
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA,5000L);
                    }
                    if (deviceStatusDto != null) {
                        // Keys are node texts; a label with no entry here gets nothing from this
                        // map.
                        Map<String, String> mapTree = new HashMap<>();
                        mapTree.put("运行时长", deviceStatusDto.getRt());
                        mapTree.put("故障分闸次数", deviceStatusDto.getEc());
                        mapTree.put("通信状态", deviceStatusDto.getCos());
                        mapTree.put("故障状态", deviceStatusDto.getEs());

                        TreeUtil.breadthFirst(mTreeNodes, mapTree);
                        mTreeAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void fail(String code, String error) {
                    // A failure hides the loading view and retries after five seconds; the tree is
                    // not touched, so it keeps its last values.
                    dismissLoading();
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA,5000L);
                    }
                }
            });
        }else {
            Api.DEVICE_API.machine_status2(Http.sessionId, mId).enqueue(new CallBack<DeviceStatusDto2>() {
                @Override
                public void success(DeviceStatusDto2 deviceStatusDto) {
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA,5000L);
                    }
                    if (deviceStatusDto != null) {

                        // For example, getPsa() goes to the child built as "旁路状态" + "-" + "Ⅰ电源旁路";
                        // labels such as "转换次数" and "Ⅰ电源状态" get no entry.
                        Map<String, String> mapTree = new HashMap<>();
                        mapTree.put("拒动次数", deviceStatusDto.getRc());
                        mapTree.put("相序测量", deviceStatusDto.getXxca());
                        mapTree.put("油机状态", deviceStatusDto.getYsa());
                        // The lookup goes by nameWithParent, so these keys use the same "Ⅰ" and
                        // "Ⅱ" (U+2160, U+2161) as initTree1's child names.
                        mapTree.put("旁路状态-Ⅰ电源旁路", deviceStatusDto.getPsa());//Ⅰ电源旁路
                        mapTree.put("旁路状态-Ⅱ电源旁路", deviceStatusDto.getPsb());//Ⅱ电源旁路
                        mapTree.put("通信状态", deviceStatusDto.getCos());

                        TreeUtil.depthFirst(mTreeNodes, mapTree);
                        mTreeAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void fail(String code, String error) {
                    dismissLoading();
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA,5000L);
                    }
                }
            });
        }
    }

    @Override
    protected void onRetry() {
        // Runs the base retry handling first, then a new request whose callback re-arms the
        // five-second refresh.
        super.onRetry();
        getDataRequest();
    }
}
