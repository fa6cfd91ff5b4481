/*
 * Shows a device's status or parameter tree, built from EventBus events that carry a
 * DeviceParamDto. firstInit only binds an empty list to the adapter. The first event fills that
 * list with a tree built on a worker thread, and later events copy their values into the existing
 * nodes through TreeUtil. The fragment also has a five-second polling chain: getDataRequest fills
 * nodes by label, each response queues MSG_REFRESH_DATA, and the handler answers it with the next
 * request. In this fragment that chain starts only from onRetry.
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
import cn.melbelia.znpd.dto.DeviceStatusDto1;
import cn.melbelia.znpd.dto.DeviceStatusDto2;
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
 * Description:设备状态，展示事件推送的状态参数树
 */

public class DeviceStatusStatusFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Selects the request in getDataRequest: "2" uses machine_status1, anything else uses
     * machine_status2.
     */
    private String mDeviceType = "1";
    private String mId;
    private TreeAdapter mTreeAdapter;
    /**
     * Shared by reference with mTreeAdapter; onMessageEvent refills or updates it in place, so the
     * adapter keeps reading the same list.
     */
    private List<TreeNode> mTreeNodes;
    private String[] mTypes;
    /**
     * Code of the delayed refresh; removeMessages runs before every send, so at most one refresh
     * stays queued.
     */
    private static final int MSG_REFRESH_DATA = 0x70;

    /**
     * firstInit reads "id" and "type" from the arguments without a null check on getArguments(),
     * so create the fragment here.
     */
    public static DeviceStatusStatusFragment newInstance(String id, String deviceType) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", deviceType);
        DeviceStatusStatusFragment fragment = new DeviceStatusStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_device_status_status;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mId = getArguments().getString("id");
        mDeviceType = getArguments().getString("type");
        mTreeNodes = new ArrayList<>();
        mTreeAdapter = new TreeAdapter(mTreeNodes);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // No tree is built here, so mTreeNodes stays empty until the first event; onMessageEvent
        // uses that emptiness to choose between replacing the tree and updating it.
        mRv.setAdapter(mTreeAdapter);
    }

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
     * Bound to the looper of the thread that constructs the fragment; returning false lets the
     * base Handler.handleMessage also receive the message, which it ignores.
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
        // The pending refresh is cancelled; a request already in flight no longer reschedules one
        // once the fragment has left its activity.
        mHandler.removeMessages(MSG_REFRESH_DATA);
        super.onDestroy();
    }

    /**
     * Map keys are labels or "parent-child" paths in the same form handleData gives
     * nameWithParent, for example "旁路状态-Ⅰ电源旁路" for a child "Ⅰ电源旁路" under "旁路状态".
     */
    private void getDataRequest() {
        if (CheckUtil.checkEqual("2", mDeviceType)) {
            Api.DEVICE_API.machine_status1(Http.sessionId, mId).enqueue(new CallBack<DeviceStatusDto1>() {
                @Override
                public void success(DeviceStatusDto1 deviceStatusDto) {
                    // The refresh is rescheduled before the null check, so an empty response still
                    // polls again; removing first keeps a single refresh queued.
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000L);
                    }
                    if (deviceStatusDto != null) {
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
                    // A failure leaves the tree untouched and retries after five seconds.
                    dismissLoading();
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000L);
                    }
                }
            });
        } else {
            Api.DEVICE_API.machine_status2(Http.sessionId, mId).enqueue(new CallBack<DeviceStatusDto2>() {
                @Override
                public void success(DeviceStatusDto2 deviceStatusDto) {
                    if (getActivity() != null) {
                        mHandler.removeMessages(MSG_REFRESH_DATA);
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000L);
                    }
                    if (deviceStatusDto != null) {

                        Map<String, String> mapTree = new HashMap<>();
                        mapTree.put("拒动次数", deviceStatusDto.getRc());
                        mapTree.put("相序测量", deviceStatusDto.getXxca());
                        mapTree.put("油机状态", deviceStatusDto.getYsa());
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
                        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_DATA, 5000L);
                    }
                }
            });
        }
    }

    @Override
    protected void onRetry() {
        // Runs the base retry handling, then issues a request; in this fragment this is what
        // starts the polling chain.
        super.onRetry();
        getDataRequest();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Runs on the main thread, where the list is chosen; getActivity() is cast to
     * DeviceStatusActivity, so the host must be that activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceParamDto deviceParamDto) {
        if (deviceParamDto == null) {
            return;
        }

        // status_data is the default source; whichever list is chosen, a null list ends the event
        // without touching the tree.
        List<KeyValueValueDto> list = deviceParamDto.status_data;
        // 从告警进入时展示参数数据
        if (!CheckUtil.isNull(((DeviceStatusActivity) getActivity()).mAlarmId))
            list = deviceParamDto.pram_data;
        if (list == null) {
            return;
        }

        // list is reassigned above, so a final copy is needed for the anonymous Thread to capture
        // it.
        final List<KeyValueValueDto> finalData = list;
        new Thread() {
            @Override
            public void run() {
                // The tree is built off the main thread; handleData is synchronized, so two events
                // arriving close together build their trees one after the other.
                final List<TreeNode> treeNodes = handleData(finalData, null);
                // An empty list means this is the first event, so the built tree becomes the
                // displayed structure; the swap is posted to the UI thread, where the adapter
                // reads the list.
                if (mTreeNodes.size() == 0)
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTreeNodes.clear();
                            mTreeNodes.addAll(treeNodes);
                            mTreeAdapter.notifyDataSetChanged();
                        }
                    });
                else {
                    // Later events keep the first tree's node objects: TreeUtil.treeToMap flattens
                    // the new tree, depthFirst writes those values into mTreeNodes, and then only
                    // a redraw is posted to the UI thread.
                    TreeUtil.depthFirst(mTreeNodes, TreeUtil.treeToMap(treeNodes));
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
     * Recursively turns KeyValueValueDto entries into TreeNodes. A node is a folder only when its
     * child list is non-empty, and only folders are recursed into, so a null child list is never
     * iterated. A child gets depth parent.depth + 1 and a path of the parent path, a hyphen and
     * its own name. For example, a parent "旁路状态" with child "Ⅰ电源旁路" yields "旁路状态-Ⅰ电源旁路" at depth
     * 1. Top-level nodes keep TreeNode's default depth. The lock is reentrant, so the recursive
     * calls do not block.
     */
    private synchronized List<TreeNode> handleData(List<KeyValueValueDto> list, TreeNode parent) {
        List<TreeNode> childTreeList = new ArrayList<>();
        for (KeyValueValueDto bean : list) {
            TreeNode treeNode = new TreeNode();
            treeNode.folder = bean.child != null && bean.child.size() > 0;
            treeNode.text = bean.name;
            treeNode.value = bean.value;
            if (parent != null) {
                // A parent whose path is null, because its name was null, passes nothing down, so
                // the child's path is just its own name.
                if (parent.nameWithParent != null) {
                    treeNode.nameWithParent = parent.nameWithParent + "-" + treeNode.text;
                } else {
                    treeNode.nameWithParent = treeNode.text;
                }
                treeNode.depth = parent.depth + 1;
            } else {
                treeNode.nameWithParent = treeNode.text;
            }
            if (treeNode.folder) {
                // Children are built before the node is added to the result, so each subtree is
                // complete when its parent is listed.
                treeNode.childs.addAll(handleData(bean.child, treeNode));
            }
            childTreeList.add(treeNode);
        }
        return childTreeList;
    }
}
