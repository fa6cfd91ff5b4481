/*
 * Shows and drives one Bluetooth LE device, addressed by the MAC from the launch bundle, through a
 * bound BleService and LeProxy. When the service connects, initOperate sends a status query,
 * builds a tree of readings for the single or double layout, and sets taps on tree nodes to send
 * register reads built by searchCmd. Replies come back as local broadcasts. mLocalReceiver decodes
 * each one according to mSearchType and writes the numbers into the node held in mClickTreeNode.
 * Meanwhile a Handler loop resends the last read every 1.5 seconds. Command buttons first pass a
 * user permission check and two password fields, then send a CRC-appended frame.
 */
package cn.melbelia.znpd.ui.main.localcontrol;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.utils.ByteUtil;
import cn.melbelia.znpd.utils.CRC16Util;
import cn.melbelia.znpd.utils.Constants;
import cn.melbelia.znpd.utils.LeProxy;
import cn.melbelia.znpd.widget.tree.TreeAdapter;
import cn.melbelia.znpd.widget.tree.TreeNode;
import cn.melbelia.znpd.widget.tree.TreeUtil;

import com.ble.api.DataUtil;
import com.ble.ble.BleService;
import com.library.activity.BaseActivity;
import com.library.utils.CheckUtil;
import com.library.utils.Dp2PxUtil;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The receiver, the Handler loop, the service callbacks and the click handlers all run on the main
 * thread. They share the fields below without locking, and none of them can interrupt another
 * partway through a method.
 */
public class BlueToothControlActivity extends BaseActivity {
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.restoration)
    LinearLayout mRestoration;
    @BindView(R.id.transform)
    LinearLayout mTransform;
    @BindView(R.id.part)
    LinearLayout mPart;

    @BindView(R.id.test)
    LinearLayout mTest;

    @BindView(R.id.on)
    LinearLayout mOn;
    @BindView(R.id.off)
    LinearLayout mOff;
    @BindView(R.id.double_layout)
    LinearLayout mDoubleLayout;
    @BindView(R.id.on_off_layout)
    LinearLayout mOnOffLayout;
    @BindView(R.id.control_pwd)
    EditText mEtControlPwd;
    @BindView(R.id.tutelage_pwd)
    EditText mEtTutelagePwd;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.tv_c_1)
    TextView mTvC1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.tv_c_2)
    TextView mTvC2;

    /**
     * Target address for every LeProxy.send call in this screen; set once in onGetBundle and never
     * changed afterwards.
     */
    private String mMac;
    private int mType;//类型 1 双体 0 单体
    private LeProxy mLeProxy;

    /**
     * Top-level nodes backing mTreeAdapter. The list is created in initOperate, so it is null
     * until the service connects. initTree1 and initTree2 clear and refill this same list rather
     * than replacing it, so the adapter keeps a valid reference.
     */
    private List<TreeNode> mTreeNodes;
    private TreeAdapter mTreeAdapter;

    /**
     * Kept mutually exclusive: every writer sets one true and the other false, and
     * updateButtonStatus draws the pressed button from them. Both start false, so neither button
     * looks pressed until a status reply or a tap.
     */
    private boolean mOnStatus = false;
    private boolean mOffStatus = false;

    /**
     * Chooses how the next reply with function byte 0x03 is decoded. 0 means the status query.
     * Other values are set next to the matching searchCmd call in initListener, or in the receiver
     * itself for 4 and 13.
     */
    private int mSearchType;
    /**
     * Node that receives decoded numbers, in its children or, for type 4, in its own value; it
     * must be set before the reply for its search type arrives.
     */
    private TreeNode mClickTreeNode;

    /**
     * Frame most recently built by searchCmd and resent by the loop. It stays null until the first
     * searchCmd, and until then the loop ticks send nothing.
     */
    private byte[] mLoopCmd;
    private int mLoopSearchType;
    private TreeNode mLoopClickTreeNode;

    private final static int MSG_CMD_LOOP = 1001;

    /**
     * Created on the main thread, so this Handler runs on the main looper. Each tick resends
     * mLoopCmd and schedules itself again 1500 ms later. Removing pending ticks first keeps at
     * most one queued, even when several code paths restart the loop. Returning false lets
     * Handler.handleMessage run as well, which does nothing by default.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_CMD_LOOP) {
                if (mLoopCmd != null) {
                    sendCmd(mLoopCmd);
                }
                mHandler.removeMessages(MSG_CMD_LOOP);
                mHandler.sendEmptyMessageDelayed(MSG_CMD_LOOP, 1500);
            }
            return false;
        }
    });

    /**
     * Handles LeProxy events delivered through LocalBroadcastManager; only disconnection, service
     * discovery and incoming data change any state here.
     */
    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception is caught at the bottom, for example an index out of range on a short
            // reply, a node with too few children, or a null adapter. That reply is then dropped
            // without refreshing the tree.
            try {
                //获得连接的设备地址
                intent.getStringExtra(LeProxy.EXTRA_ADDRESS);

                switch (intent.getAction()) {
                    case LeProxy.ACTION_GATT_CONNECTED:
                        break;
                    case LeProxy.ACTION_GATT_DISCONNECTED:
                        //连接断开
                        LogUtil.e("ACTION_GATT_DISCONNECTED");
                        // Stops polling so no frames go to a dropped link; polling restarts only
                        // on the next services-discovered event or status reply.
                        mHandler.removeMessages(MSG_CMD_LOOP);
                        break;
                    case LeProxy.ACTION_CONNECT_ERROR:
                        LogUtil.e("ACTION_CONNECT_ERROR");
                        //连接错误
                        break;
                    case LeProxy.ACTION_CONNECT_TIMEOUT:
                        LogUtil.e("ACTION_CONNECT_TIMEOUT");
                        //连接超时
                        break;
                    case LeProxy.ACTION_GATT_SERVICES_DISCOVERED:
                        //找到服务
                        LogUtil.e("BlueToothControlActivity ACTION_GATT_SERVICES_DISCOVERED");
                        // Starts polling 1 s after the GATT services are found; later ticks follow
                        // every 1500 ms.
                        mHandler.removeMessages(MSG_CMD_LOOP);
                        mHandler.sendEmptyMessageDelayed(MSG_CMD_LOOP, 1000);
                        break;
                    case LeProxy.ACTION_DATA_AVAILABLE:
                        //可以读取数据
                        //特征码
                        intent.getStringExtra(LeProxy.EXTRA_UUID);
                        //数据
                        byte[] data = intent.getByteArrayExtra(LeProxy.EXTRA_DATA);

                        LogUtil.e("" + DataUtil.byteArrayToHex(data)
                                + "\nSearchType=" + mSearchType);

                        // Only replies longer than two bytes with 0x03 at index 1 are decoded, the
                        // same function byte searchCmd puts at index 1 of its request. Values are
                        // read from index 3 onward, skipping index 2. Every other reply is ignored
                        // and causes no tree refresh.
                        if (data.length > 2 && data[1] == 0x03) {
                            if (mSearchType == 0) {

                                // A status answer counts only at exactly 9 bytes. The on/off state
                                // comes from the first character of
                                // DataUtil.byteToBinaryString(data[3]): "0" shows off, anything
                                // else shows on.
                                if (data.length == 9 && data[1] == 0x03) {
                                    String str = DataUtil.byteToBinaryString(data[3]);
                                    LogUtil.e("data[3]=" + str);
                                    if (CheckUtil.checkEqual("0", str.substring(0, 1))) {
                                        mOnStatus = false;
                                        mOffStatus = true;
                                    } else {
                                        mOnStatus = true;
                                        mOffStatus = false;
                                    }
                                    updateButtonStatus();
                                }

                                // Runs after updateButtonStatus because that method resets every
                                // button background. The gray styling for users without permission
                                // has to be applied again on top of it.
                                permissionView();

                                // In the single layout this chains straight into a one-register
                                // read at 0x001B (type 4) for the node TreeUtil.findNode returns,
                                // so that value fills in without a tap, and the loop keeps polling
                                // it. In the double layout mSearchType stays 0 and mLoopCmd stays
                                // null until a node is tapped.
                                if (mType == 0) {
                                    mClickTreeNode = TreeUtil.findNode(mTreeNodes, "");
                                    mSearchType = 4;
                                    searchCmd((byte) 0x001B, 1);
                                }

                                // Restarts the loop timer from this reply, replacing the tick
                                // scheduled when services were discovered.
                                mHandler.removeMessages(MSG_CMD_LOOP);
                                mHandler.sendEmptyMessageDelayed(MSG_CMD_LOOP, 1500);
                            } else {
                                // Types 1, 2 and 7 to 10 each read three 16-bit registers at
                                // data[3], data[5] and data[7] into the first three children.
                                // Types 7 to 10 (greater than 5) divide by 10f, so a decoded 235
                                // shows as "23.5". Types 1 and 2 show the raw integer.
                                if (mSearchType == 1 || mSearchType == 2
                                        || mSearchType == 7 || mSearchType == 8
                                        || mSearchType == 9 || mSearchType == 10) {
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    byte[] bcd = new byte[2];
                                    System.arraycopy(data, 5, bcd, 0, bcd.length);
                                    int b = ByteUtil.byteArrayToInt_Big(bcd);
                                    byte[] cde = new byte[2];
                                    System.arraycopy(data, 7, cde, 0, cde.length);
                                    int c = ByteUtil.byteArrayToInt_Big(cde);

                                    if (mSearchType > 5) {
                                        mClickTreeNode.childs.get(0).value = "" + a / 10f;
                                        mClickTreeNode.childs.get(1).value = "" + b / 10f;
                                        mClickTreeNode.childs.get(2).value = "" + c / 10f;
                                    } else {
                                        mClickTreeNode.childs.get(0).value = "" + a;
                                        mClickTreeNode.childs.get(1).value = "" + b;
                                        mClickTreeNode.childs.get(2).value = "" + c;
                                    }
                                } else if (mSearchType == 3) {
                                    // Type 3 reads five registers, matching the count of 5 its
                                    // searchCmd requests. The first four are multiplied by 10f, so
                                    // a decoded 12 shows as "120.0", while the fifth at data[11]
                                    // stays raw. The clicked node needs at least five children.
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    mClickTreeNode.childs.get(0).value = "" + a * 10f;

                                    byte[] abc2 = new byte[2];
                                    System.arraycopy(data, 5, abc2, 0, abc2.length);
                                    int b = ByteUtil.byteArrayToInt_Big(abc2);
                                    mClickTreeNode.childs.get(1).value = "" + b * 10f;

                                    byte[] abc3 = new byte[2];
                                    System.arraycopy(data, 7, abc3, 0, abc3.length);
                                    int c = ByteUtil.byteArrayToInt_Big(abc3);
                                    mClickTreeNode.childs.get(2).value = "" + c * 10f;

                                    byte[] abc4 = new byte[2];
                                    System.arraycopy(data, 9, abc4, 0, abc4.length);
                                    int d = ByteUtil.byteArrayToInt_Big(abc4);
                                    mClickTreeNode.childs.get(3).value = "" + d * 10f;

                                    byte[] abc5 = new byte[2];
                                    System.arraycopy(data, 11, abc5, 0, abc5.length);
                                    int e = ByteUtil.byteArrayToInt_Big(abc5);
                                    mClickTreeNode.childs.get(4).value = "" + e;
                                } else if (mSearchType == 4) {
                                    // Type 4 writes to the clicked node itself, not its children,
                                    // and uses integer division, so a decoded 237 shows as "23"
                                    // with the remainder dropped.
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    mClickTreeNode.value = "" + (a / 10);
                                } else if (mSearchType == 5) {
                                    // Type 5 puts three unscaled register values into the first
                                    // three children.
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    mClickTreeNode.childs.get(0).value = "" + a;

                                    byte[] abc2 = new byte[2];
                                    System.arraycopy(data, 5, abc2, 0, abc2.length);
                                    int b = ByteUtil.byteArrayToInt_Big(abc2);
                                    mClickTreeNode.childs.get(1).value = "" + b;

                                    byte[] abc3 = new byte[2];
                                    System.arraycopy(data, 7, abc3, 0, abc3.length);
                                    int c = ByteUtil.byteArrayToInt_Big(abc3);
                                    mClickTreeNode.childs.get(2).value = "" + c;
                                } else if (mSearchType == 6) {
                                    // Type 6 divides by 100f, so a decoded 1234 shows as "12.34"
                                    // in each of three children.
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    mClickTreeNode.childs.get(0).value = "" + a / 100f;
                                    byte[] bcd = new byte[2];
                                    System.arraycopy(data, 5, bcd, 0, bcd.length);
                                    int b = ByteUtil.byteArrayToInt_Big(bcd);
                                    mClickTreeNode.childs.get(1).value = "" + b / 100f;
                                    byte[] cde = new byte[2];
                                    System.arraycopy(data, 7, cde, 0, cde.length);
                                    int c = ByteUtil.byteArrayToInt_Big(cde);
                                    mClickTreeNode.childs.get(2).value = "" + c / 100f;
                                } else if (mSearchType == 16) {
                                    // Type 16 reads four unscaled registers at data[3], data[5],
                                    // data[7] and data[9], matching the count of 4 requested, so
                                    // the node needs four children.
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    mClickTreeNode.childs.get(0).value = "" + a;

                                    byte[] bcd = new byte[2];
                                    System.arraycopy(data, 5, bcd, 0, bcd.length);
                                    int b = ByteUtil.byteArrayToInt_Big(bcd);
                                    mClickTreeNode.childs.get(1).value = "" + b;

                                    byte[] cde = new byte[2];
                                    System.arraycopy(data, 7, cde, 0, cde.length);
                                    int c = ByteUtil.byteArrayToInt_Big(cde);
                                    mClickTreeNode.childs.get(2).value = "" + c;

                                    byte[] def = new byte[2];
                                    System.arraycopy(data, 9, def, 0, def.length);
                                    int d = ByteUtil.byteArrayToInt_Big(def);
                                    mClickTreeNode.childs.get(3).value = "" + d;
                                } else if (mSearchType == 11) {
                                    // Type 11 puts three unscaled register values into the first
                                    // three children.
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    mClickTreeNode.childs.get(0).value = "" + a;

                                    byte[] bcd = new byte[2];
                                    System.arraycopy(data, 5, bcd, 0, bcd.length);
                                    int b = ByteUtil.byteArrayToInt_Big(bcd);
                                    mClickTreeNode.childs.get(1).value = "" + b;

                                    byte[] cde = new byte[2];
                                    System.arraycopy(data, 7, cde, 0, cde.length);
                                    int c = ByteUtil.byteArrayToInt_Big(cde);
                                    mClickTreeNode.childs.get(2).value = "" + c;
                                } else if (mSearchType == 12) {
                                    // Type 12 is the first step of a two-step read. The register
                                    // from 0x0016 goes into child 0 divided by 10f. The type then
                                    // switches to 13 and a one-register read of 0x0020 goes out
                                    // for the same node.
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    mClickTreeNode.childs.get(0).value = "" + a / 10f;
                                    mSearchType = 13;

                                    // Returning here skips notifyDataSetChanged, so the tree
                                    // redraws only after the type 13 reply fills child 1.
                                    // searchCmd also replaced mLoopCmd, so from now on the loop
                                    // polls only 0x0020, and every looped reply is decoded as type
                                    // 13.
                                    searchCmd((byte) 0x0020, 1);
                                    return;
                                } else if (mSearchType == 13) {
                                    // Completes the pair: the register from 0x0020 goes into child
                                    // 1, divided by 10f.
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    mClickTreeNode.childs.get(1).value = "" + a / 10f;
                                } else if (mSearchType == 14) {
                                    // Type 14 reads three 4-byte values at data[3], data[7] and
                                    // data[11] through byteArrayToLong_Big. Its request asks for 6
                                    // registers, 12 bytes in all, and the values are shown
                                    // unscaled.
                                    byte[] abc = new byte[4];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    long a = ByteUtil.byteArrayToLong_Big(abc);
                                    mClickTreeNode.childs.get(0).value = "" + a;

                                    byte[] bcd = new byte[4];
                                    System.arraycopy(data, 7, bcd, 0, bcd.length);
                                    long b = ByteUtil.byteArrayToLong_Big(bcd);
                                    mClickTreeNode.childs.get(1).value = "" + b;

                                    byte[] cde = new byte[4];
                                    System.arraycopy(data, 11, cde, 0, cde.length);
                                    long c = ByteUtil.byteArrayToLong_Big(cde);
                                    mClickTreeNode.childs.get(2).value = "" + c;
                                } else if (mSearchType == 15) {
                                    // Type 15 reads four registers divided by 10f into four
                                    // children, matching the count of 4 requested.
                                    byte[] abc = new byte[2];
                                    System.arraycopy(data, 3, abc, 0, abc.length);
                                    int a = ByteUtil.byteArrayToInt_Big(abc);
                                    mClickTreeNode.childs.get(0).value = "" + a / 10f;
                                    byte[] bcd = new byte[2];
                                    System.arraycopy(data, 5, bcd, 0, bcd.length);
                                    int b = ByteUtil.byteArrayToInt_Big(bcd);
                                    mClickTreeNode.childs.get(1).value = "" + b / 10f;
                                    byte[] cde = new byte[2];
                                    System.arraycopy(data, 7, cde, 0, cde.length);
                                    int c = ByteUtil.byteArrayToInt_Big(cde);
                                    mClickTreeNode.childs.get(2).value = "" + c / 10f;
                                    byte[] def = new byte[2];
                                    System.arraycopy(data, 9, def, 0, def.length);
                                    int d = ByteUtil.byteArrayToInt_Big(def);
                                    mClickTreeNode.childs.get(3).value = "" + d / 10f;
                                }
                            }

                            // One refresh covers every decoded reply, including the status answer,
                            // except the early return of type 12.
                            mTreeAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Startup hangs on this binding: nothing is sent to the device until onServiceConnected runs.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        //与服务连接
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //通知蓝牙连接界面关闭
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("close_activity"));
            // The tree, adapter and tap listener are created only here, not in init. Until the
            // service binds there is no adapter for a tap or reply to reach.
            initOperate();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //与服务断开
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {
        // If the "type" extra is absent, getInt yields 0, which selects the single layout.
        mMac = bundle.getString("mac");
        mType = bundle.getInt("type");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bluetooth_control;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("");
        mLeProxy = LeProxy.getInstance();
        // BIND_AUTO_CREATE starts BleService if it is not running, and the connection callback
        // then runs initOperate. Both this binding and the receiver registration below are undone
        // in onDestroy.
        bindService(new Intent(this, BleService.class), mConnection, BIND_AUTO_CREATE);
        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, makeFilter());
    }

    /**
     * Runs on each service connection. The status query goes out before the adapter exists. This
     * works because LocalBroadcastManager delivers the reply as a later message on the main
     * thread, after this method has returned.
     */
    private void initOperate() {
        // Resets decoding so the next reply with function byte 0x03 is read as the status answer.
        mSearchType = 0;
        searchDeviceStatus();

        mTreeNodes = new ArrayList<>();
        mTreeAdapter = new TreeAdapter(mTreeNodes);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mTreeAdapter);

        initListener();
        updateButtonStatus();
        // Same view switch as the tv_1 and tv_2 tabs in onViewClicked, chosen here from mType
        // instead of a tap.
        if (mType == 0) {
            mOnOffLayout.setVisibility(View.VISIBLE);
            mDoubleLayout.setVisibility(View.GONE);
            mTv1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTv1.setBackgroundResource(R.drawable.shape_r10_main_color);
            mTv2.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
            mTv2.setBackgroundResource(R.drawable.shape_r10_gray_border);

            initTree1();
        } else {
            mOnOffLayout.setVisibility(View.GONE);
            mDoubleLayout.setVisibility(View.VISIBLE);
            mTv2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTv2.setBackgroundResource(R.drawable.shape_r10_main_color);
            mTv1.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
            mTv1.setBackgroundResource(R.drawable.shape_r10_gray_border);

            initTree2();
        }

        // Called last so the gray styling for users without permission overrides what
        // updateButtonStatus just drew.
        permissionView();
    }

    /**
     * Acts only for users failing Constants.checkUserPermission: it makes both password fields
     * unfocusable, grays five command buttons and the two option rows, and swaps their icons. It
     * never restores the normal look. updateButtonStatus resets the button backgrounds, so this
     * must run after it.
     */
    private void permissionView() {
        if (!Constants.checkUserPermission()) {
            mEtTutelagePwd.setFocusable(false);
            mEtControlPwd.setFocusable(false);

            // Both rows get a left padding of 20 dp, converted to pixels through Dp2PxUtil.
            mLl1.setBackgroundColor(0xffdddddd);
            mLl2.setBackgroundColor(0xffdddddd);
            mLl1.setPadding(Dp2PxUtil.dip2px(mContext, 20), 0, 0, 0);
            mLl2.setPadding(Dp2PxUtil.dip2px(mContext, 20), 0, 0, 0);

            mOn.setBackgroundResource(R.drawable.shape_r40_gray_bg);
            mOff.setBackgroundResource(R.drawable.shape_r40_gray_bg);
            mTransform.setBackgroundResource(R.drawable.shape_r40_gray_bg);
            mRestoration.setBackgroundResource(R.drawable.shape_r40_gray_bg);
            mPart.setBackgroundResource(R.drawable.shape_r40_gray_bg);

            mIv1.setImageResource(R.mipmap.ic_line);
            mIv2.setImageResource(R.mipmap.ic_dot);

            mTvC1.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
            mTvC2.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
        }
    }

    /**
     * A tap that matches a branch stores the node in mClickTreeNode and sets the search type whose
     * decoder fits that node. It then sends a read whose register count matches what the decoder
     * consumes: type 3 asks for 5, and type 14 asks for 6 to cover three 4-byte values. A tap
     * matching no branch sends nothing and leaves the state unchanged.
     */
    private void initListener() {
        mTreeAdapter.setItemClickListener(new TreeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TreeNode node, int position) {
                // The branch set follows the layout currently visible, not mType, so after
                // switching tabs taps follow the tree on screen.
                if (mOnOffLayout.getVisibility() == View.VISIBLE) {
                    if (CheckUtil.checkEqual("", node.text)) {
                        mSearchType = 1;
                        mClickTreeNode = node;
                        searchCmd((byte) 0x000E, 3);
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mSearchType = 2;
                        mClickTreeNode = node;
                        searchCmd((byte) 0x000B, 3);
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mClickTreeNode = node;
                        mSearchType = 3;
                        mClickTreeNode = node;
                        searchCmd((byte) 0x0012, 5);
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mClickTreeNode = node;
                        mSearchType = 4;
                        searchCmd((byte) 0x001B, 1);
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mClickTreeNode = node;
                        mSearchType = 5;
                        searchCmd((byte) 0x0021, 3);
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mClickTreeNode = node;
                        mSearchType = 6;
                        searchCmd((byte) 0x0029, 3);
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mClickTreeNode = node;
                        mSearchType = 16;
                        searchCmd((byte) 0x0049, 4);
                    }
                } else {
                    // For some texts the adapter position also picks the register. Position 2
                    // reads 0x0011 and position 3 reads 0x001B, three registers each. A matching
                    // text at any other position sends nothing.
                    if (CheckUtil.checkEqual("", node.text)) {
                        if (position == 2) {
                            mClickTreeNode = node;
                            mSearchType = 7;
                            searchCmd((byte) 0x0011, 3);
                        } else if (position == 3) {
                            mClickTreeNode = node;
                            mSearchType = 8;
                            searchCmd((byte) 0x001B, 3);
                        }

                    } else if (CheckUtil.checkEqual("", node.text)) {
                        if (position == 6 || position == 3) {
                            mClickTreeNode = node;
                            mSearchType = 9;
                            searchCmd((byte) 0x000E, 3);
                        } else if (position == 7 || position == 4) {
                            mClickTreeNode = node;
                            mSearchType = 10;
                            searchCmd((byte) 0x0018, 3);
                        }
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mClickTreeNode = node;
                        mSearchType = 11;
                        searchCmd((byte) 0x0035, 3);
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mClickTreeNode = node;
                        mSearchType = 12;
                        searchCmd((byte) 0x0016, 1);
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mClickTreeNode = node;
                        mSearchType = 14;
                        searchCmd((byte) 0x0038, 6);
                    } else if (CheckUtil.checkEqual("", node.text)) {
                        mClickTreeNode = node;
                        mSearchType = 15;
                        searchCmd((byte) 0x0060, 4);
                    }
                }
            }
        });
    }

    /**
     * Builds a read request: unit 0x01, function 0x03, a 16-bit start address 0x00 b and a 16-bit
     * count 0x00 num. CRC16Util.appendCrc16 then adds the checksum. For example, searchCmd((byte)
     * 0x000E, 3) sends 01 03 00 0E 00 03 followed by the CRC bytes. The high bytes are fixed at 0,
     * so b and num must each fit in one byte.
     */
    private void searchCmd(byte b, int num) {
        byte[] bytes = new byte[]{0x01, 0x03, 0x00, b, 0x00, (byte) num};
        byte[] bytesResult = CRC16Util.appendCrc16(bytes);
        mLeProxy.send(mMac, bytesResult, false);

        // Storing the frame makes it the loop's resend target, replacing any earlier one. Replies
        // are decoded by whatever mSearchType holds when they arrive, so callers set mSearchType
        // and mClickTreeNode before calling.
        mLoopCmd = bytesResult;
    }

    /**
     * Sends an already framed command unchanged; only the Handler loop calls it.
     */
    private void sendCmd(byte[] bytes) {
        mLeProxy.send(mMac, bytes, false);
    }

    /**
     * Tab buttons rebuild the tree for the chosen layout. mType, mSearchType and mLoopCmd are left
     * unchanged.
     */
    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                mOnOffLayout.setVisibility(View.VISIBLE);
                mDoubleLayout.setVisibility(View.GONE);
                mTv1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mTv1.setBackgroundResource(R.drawable.shape_r10_main_color);
                mTv2.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                mTv2.setBackgroundResource(R.drawable.shape_r10_gray_border);

                initTree1();
                break;
            case R.id.tv_2:
                mOnOffLayout.setVisibility(View.GONE);
                mDoubleLayout.setVisibility(View.VISIBLE);
                mTv2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mTv2.setBackgroundResource(R.drawable.shape_r10_main_color);
                mTv1.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
                mTv1.setBackgroundResource(R.drawable.shape_r10_gray_border);

                initTree2();
                break;
            default:
                break;
        }
    }

    /**
     * Builds six top-level folders for the single layout. The receiver writes values by child
     * index, so a node with fewer children than its decoder expects throws, and that reply is
     * dropped.
     */
    private void initTree1() {
        mTreeNodes.clear();
        String[] names = {"", "", "", "", "", ""};

        for (int i = 0; i < names.length; i++) {
            TreeNode node = new TreeNode();
            node.depth = 0;
            node.text = names[i];
            node.folder = true;
            // Index 2 is the only top-level node made a leaf, and it gets no children.
            if (i == 2) {
                node.folder = false;
            }
            // Index 0 holds two folders at depth 1, each with three leaves at depth 2, enough for
            // the three-value decoders.
            if (i == 0) {
                TreeNode node1 = new TreeNode();
                node1.folder = true;
                node1.text = "";
                node1.depth = 1;

                TreeNode node2 = new TreeNode();
                node2.text = "";
                node2.depth = 2;
                TreeNode node3 = new TreeNode();
                node3.text = "";
                node3.depth = 2;
                TreeNode node4 = new TreeNode();
                node4.text = "";
                node4.depth = 2;
                node1.childs.add(node2);
                node1.childs.add(node3);
                node1.childs.add(node4);

                node.childs.add(node1);


                TreeNode node5 = new TreeNode();
                node5.folder = true;
                node5.depth = 1;
                node5.text = "";

                TreeNode node6 = new TreeNode();
                node6.text = "";
                node6.depth = 2;
                TreeNode node7 = new TreeNode();
                node7.text = "";
                node7.depth = 2;
                TreeNode node8 = new TreeNode();
                node8.text = "";
                node8.depth = 2;

                node5.childs.add(node6);
                node5.childs.add(node7);
                node5.childs.add(node8);

                node.childs.add(node5);
            } else if (i == 1) {
                // Index 1 gets five leaf children at depth 1, enough for a five-value decoder.
                String[] strs = {"", "", "", "", ""};
                for (int j = 0; j < strs.length; j++) {
                    TreeNode node2 = new TreeNode();
                    node2.folder = false;
                    node2.text = strs[j];
                    node2.depth = 1;

                    node.childs.add(node2);
                }
            } else if (i == 3) {
                // Index 3 holds a single folder with three leaves at depth 2.
                TreeNode node1 = new TreeNode();
                node1.folder = true;
                node1.depth = 1;
                node1.text = "";
                node.childs.add(node1);

                String[] strings = new String[]{"", "", ""};
                for (int j = 0; j < strings.length; j++) {
                    TreeNode node2 = new TreeNode();
                    node2.folder = false;
                    node2.text = strings[j];
                    node2.depth = 2;

                    node1.childs.add(node2);
                }
            } else if (i == 4) {
                // Index 4 gets three leaves and index 5 below gets four, all at depth 1.
                String[] strs = {"", "", ""};
                for (int j = 0; j < strs.length; j++) {
                    TreeNode node2 = new TreeNode();
                    node2.folder = false;
                    node2.text = strs[j];
                    node2.depth = 1;

                    node.childs.add(node2);
                }

            } else if (i == 5) {
                String[] strs = {"", "", "", ""};
                for (int j = 0; j < strs.length; j++) {
                    TreeNode node2 = new TreeNode();
                    node2.folder = false;
                    node2.text = strs[j];
                    node2.depth = 1;

                    node.childs.add(node2);
                }
            }

            mTreeNodes.add(node);
        }
        mTreeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the double layout: five top-level folders. Indices 0 and 2 each get one child per
     * entry in boardNames.
     */
    private void initTree2() {
        mTreeNodes.clear();
        String[] names = {"", "", "", "", ""};
        String[] boardNames = {"", ""};

        for (int i = 0; i < names.length; i++) {
            TreeNode node = new TreeNode();
            node.depth = 0;
            node.text = names[i];
            node.folder = true;
            if (i == 0 || i == 2) {
                for (int j = 0; j < boardNames.length; j++) {
                    TreeNode node1 = new TreeNode();
                    node1.text = boardNames[j];
                    node1.depth = 1;
                    node1.folder = true;
                    // Under index 2 the board nodes are leaves. Under index 0 each board is a
                    // folder holding two folders of three leaves, so that branch goes down to
                    // depth 3.
                    if (i == 2) {
                        node1.folder = false;
                    }
                    node.childs.add(node1);
                    if (i == 0) {
                        TreeNode node2 = new TreeNode();
                        node2.folder = true;
                        node2.text = "";
                        node2.depth = 2;
                        TreeNode node3 = new TreeNode();
                        node3.text = "";
                        node3.depth = 3;
                        TreeNode node4 = new TreeNode();
                        node4.text = "";
                        node4.depth = 3;
                        TreeNode node5 = new TreeNode();
                        node5.text = "";
                        node5.depth = 3;

                        node2.childs.add(node3);
                        node2.childs.add(node4);
                        node2.childs.add(node5);

                        node1.childs.add(node2);

                        TreeNode node6 = new TreeNode();
                        node6.folder = true;
                        node6.depth = 2;
                        node6.text = "";
                        TreeNode node7 = new TreeNode();
                        node7.text = "";
                        node7.depth = 3;
                        TreeNode node8 = new TreeNode();
                        node8.text = "";
                        node8.depth = 3;
                        TreeNode node9 = new TreeNode();
                        node9.text = "";
                        node9.depth = 3;

                        node6.childs.add(node7);
                        node6.childs.add(node8);
                        node6.childs.add(node9);

                        node1.childs.add(node6);
                    }
                }
            } else if (i == 1) {
                // Index 1 gets three leaves, index 3 a folder of three leaves, and index 4 four
                // leaves.
                String[] strings = new String[]{"", "", ""};
                for (int j = 0; j < strings.length; j++) {
                    TreeNode node2 = new TreeNode();
                    node2.folder = false;
                    node2.text = strings[j];
                    node2.depth = 1;

                    node.childs.add(node2);
                }
            } else if (i == 3) {
                TreeNode node1 = new TreeNode();
                node1.folder = true;
                node1.depth = 1;
                node1.text = "";
                node.childs.add(node1);

                String[] strings = new String[]{"", "", ""};
                for (int j = 0; j < strings.length; j++) {
                    TreeNode node2 = new TreeNode();
                    node2.folder = false;
                    node2.text = strings[j];
                    node2.depth = 2;

                    node1.childs.add(node2);
                }
            } else if (i == 4) {
                String[] strs = new String[]{"", "", "", ""};
                for (int j = 0; j < strs.length; j++) {
                    TreeNode node2 = new TreeNode();
                    node2.folder = false;
                    node2.text = strs[j];
                    node2.depth = 1;

                    node.childs.add(node2);
                }
            }

            mTreeNodes.add(node);
        }
        mTreeAdapter.notifyDataSetChanged();
    }

    /**
     * Status query sent once per service connection; its reply is decoded in the mSearchType 0
     * branch. Unlike searchCmd it leaves mLoopCmd alone, so the loop never repeats it.
     */
    private void searchDeviceStatus() {
        byte[] bytes = new byte[]{};
        byte[] bytesResult = CRC16Util.appendCrc16(bytes);
        mLeProxy.send(mMac, bytesResult, false);
    }

    /**
     * Lists the same six actions the receiver switches on; an action left out here would never
     * reach it.
     */
    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LeProxy.ACTION_GATT_CONNECTED);
        intentFilter.addAction(LeProxy.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(LeProxy.ACTION_CONNECT_ERROR);
        intentFilter.addAction(LeProxy.ACTION_CONNECT_TIMEOUT);
        intentFilter.addAction(LeProxy.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(LeProxy.ACTION_DATA_AVAILABLE);
        return intentFilter;
    }

    /**
     * Handles the six command buttons. Users failing Constants.checkUserPermission get no action
     * and no message.
     */
    @OnClick({R.id.restoration, R.id.part, R.id.test, R.id.transform,
            R.id.on, R.id.off})
    public void onClick(View view) {
        if (!Constants.checkUserPermission()) {
            return;
        }

        switch (view.getId()) {
            case R.id.restoration:
                //转换
                if (checkInput()) return;
                sendZhuanhuanCmd();
                clearEditText();
                break;
            case R.id.transform:
                //复位
                if (checkInput()) return;
                sendFuweiCmd();
                clearEditText();
                break;
            case R.id.part:
                //双反馈模式
                if (checkInput()) return;
                sendShuangfenCmd();
                clearEditText();
                break;
            case R.id.test:
                //实验
                if (checkInput()) return;
                sendShiyanCmd();
                // Unlike the other commands, the test button leaves both password fields filled.
                break;
            case R.id.on:
                //开
                if (mOnStatus) return;
                if (checkInput()) return;
                mOnStatus = true;
                mOffStatus = false;
                updateButtonStatus();

                sendOpenCmd();
                clearEditText();
                break;
            case R.id.off:
                //关
                if (mOffStatus) return;
                if (checkInput()) return;
                mOnStatus = false;
                mOffStatus = true;
                updateButtonStatus();

                sendCloseCmd();
                clearEditText();
                break;
            default:
                break;
        }
    }

    /**
     * Empties both password fields after a command, so every command needs the passwords entered
     * again. Focus moves to the tutelage field, the one checkInput examines first.
     */
    private void clearEditText() {
        mEtTutelagePwd.getText().clear();
        mEtControlPwd.getText().clear();

        mEtControlPwd.clearFocus();
        mEtTutelagePwd.requestFocus();
    }

    /**
     * Returns true when input is rejected, so callers treat true as "stop". Both values are
     * trimmed first, so spaces alone count as empty. Checks run in this order: tutelage empty,
     * control empty, tutelage mismatch, control mismatch. Only the first failure shows a toast.
     */
    private boolean checkInput() {
        String tutelagePwd = mEtTutelagePwd.getText().toString().trim();
        String controlPwd = mEtControlPwd.getText().toString().trim();

        if (CheckUtil.isNull(tutelagePwd)) {
            showToast(R.string.please_input_tutelage_pwd);
            return true;
        }

        if (CheckUtil.isNull(controlPwd)) {
            showToast(R.string.please_input_control_pwd);
            return true;
        }

        if (!CheckUtil.checkEqual("123456", tutelagePwd)) {
            showToast("");
            return true;
        }

        if (!CheckUtil.checkEqual("123456", controlPwd)) {
            showToast("操作密码错误");
            return true;
        }

        return false;
    }

    /**
     * Each command sender frames its bytes with CRC16Util.appendCrc16, sends them to mMac and
     * shows the success toast at once, without waiting for a device reply.
     */
    private void sendCloseCmd() {
        byte[] bytes = new byte[]{};
        byte[] bytesResult = CRC16Util.appendCrc16(bytes);
        mLeProxy.send(mMac, bytesResult, false);

        showToast(getString(R.string.operate_success));
    }

    private void sendOpenCmd() {
        byte[] bytes = new byte[]{};
        byte[] bytesResult = CRC16Util.appendCrc16(bytes);
        mLeProxy.send(mMac, bytesResult, false);

        showToast(getString(R.string.operate_success));
    }

    private void sendZhuanhuanCmd() {
        byte[] bytes = new byte[]{};
        byte[] bytesResult = CRC16Util.appendCrc16(bytes);
        mLeProxy.send(mMac, bytesResult, false);

        showToast(getString(R.string.operate_success));
    }

    private void sendFuweiCmd() {
        byte[] bytes = new byte[]{};
        byte[] bytesResult = CRC16Util.appendCrc16(bytes);
        mLeProxy.send(mMac, bytesResult, false);

        showToast(getString(R.string.operate_success));
    }

    private void sendShuangfenCmd() {
        byte[] bytes = new byte[]{};
        byte[] bytesResult = CRC16Util.appendCrc16(bytes);
        mLeProxy.send(mMac, bytesResult, false);

        showToast(getString(R.string.operate_success));
    }

    /**
     * Sends nothing to the device; only a toast is shown.
     */
    private void sendShiyanCmd() {
        showToast("");
    }

    /**
     * Draws the on and off buttons from the two flags and resets the other four to the normal
     * background. Any gray styling from permissionView is lost and must be applied again
     * afterwards.
     */
    private void updateButtonStatus() {
        if (mOnStatus) {
            mOn.setBackgroundResource(R.mipmap.btn_gray);
        } else {
            mOn.setBackgroundResource(R.mipmap.btn_line);
        }

        if (mOffStatus) {
            mOff.setBackgroundResource(R.mipmap.btn_gray);
        } else {
            mOff.setBackgroundResource(R.mipmap.btn_line);
        }

        mTransform.setBackgroundResource(R.mipmap.btn_line);
        mRestoration.setBackgroundResource(R.mipmap.btn_line);
        mPart.setBackgroundResource(R.mipmap.btn_line);
        mTest.setBackgroundResource(R.mipmap.btn_line);
    }

    @Override
    public void onDestroy() {
        // Stops the loop first so no tick sends through the proxy after the service is unbound.
        // The receiver is then unregistered so no late reply touches views of a destroyed screen.
        mHandler.removeMessages(MSG_CMD_LOOP);
        //关闭广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        //解绑服务
        unbindService(mConnection);
        super.onDestroy();
    }
}
