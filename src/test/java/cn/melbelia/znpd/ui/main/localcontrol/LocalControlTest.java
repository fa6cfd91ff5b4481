/*
 * Runs the Bluetooth scan and control screens end to end under Robolectric. The home menu opens
 * the scan list, a scan result is tapped to connect, and the control screen then exchanges Modbus
 * frames with a BleService subclass bound as the service. The subclass records every frame sent as
 * hex, and tests answer it by passing hand-built read replies to the listener the screens
 * register. The static registers map and inRange flag on BleService set what the device holds and
 * whether it can be reached, and the @Before step resets that shared state for each test.
 */
package cn.melbelia.znpd.ui.main.localcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melbelia.znpd.AppTest;
import cn.melbelia.znpd.MainActivity;
import cn.melbelia.znpd.R;
import cn.melbelia.znpd.utils.CRC16Util;

import com.ble.api.DataUtil;
import com.ble.ble.BleService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J21 Bluetooth devices (home menu 本地控制 → LocalControlActivity) and J22 Bluetooth control
 * (BlueToothControlActivity), against the BleService stand-in and Robolectric's Bluetooth adapter.
 */
public class LocalControlTest extends AppTest {
    /**
     * Device address used for the scan result, the notifications and the mac extra the scan screen
     * passes on.
     */
    private static final String MAC = "C8:FD:19:4A:10:2B";
    /** The status query and every command: their bytes are empty in the source, so only the CRC goes out. */
    private static final String EMPTY_COMMAND = "FF FF";

    /** The BleService stand-in, keeping the frames written to it and the listener LeProxy gives it. */
    public static class Device extends BleService {
        /**
         * Hex strings of every frame passed to send, oldest first; tests compare its size before
         * and after an action to see whether anything went out.
         */
        final List<String> frames = new ArrayList<>();
        /**
         * Set when a screen registers its listener; notify() calls it directly, so a screen must
         * have registered before any reply is fed.
         */
        OnLeListener listener;

        @Override
        public void setOnLeListener(OnLeListener listener) {
            this.listener = listener;
            super.setOnLeListener(listener);
        }

        @Override
        public boolean send(String address, byte[] data, boolean encode) {
            // Recorded before delegating, so a frame is counted whatever the super call returns.
            frames.add(DataUtil.byteArrayToHex(data));
            return super.send(address, data, encode);
        }

        /**
         * Latest frame sent, or null before any.
         */
        String last() {
            return frames.isEmpty() ? null : frames.get(frames.size() - 1);
        }
    }

    private Device device;

    @Before
    public void bindDevice() throws Exception {
        // Registers and range are static on BleService, so each test starts with an empty register
        // map and the device reachable.
        BleService.registers.clear();
        BleService.inRange = true;
        // receivers of earlier tests' screens stay in the static LocalBroadcastManager otherwise
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the subclass and runs its onCreate; its binder is then returned for
        // any bindService aimed at BleService, so the screens talk to this instance.
        device = Robolectric.setupService(Device.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                device.onBind(null));
        // Both location permissions are granted before any screen opens, so the screens find them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View row(RecyclerView rv, int position) {
        // Measuring and laying out at 1080 by 8000 pixels makes the list bind view holders for the
        // rows these tests use; findViewHolderForAdapterPosition returns null for a position that
        // is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        // Idling after the click runs whatever the click posted to the main looper before the test
        // checks results.
        view.performClick();
        idle();
    }

    /** Taps 本地控制 (second item of the home menu) and returns the screen it opens. */
    private static Activity openLocalControl() {
        Activity main = open(MainActivity.class, null);
        // The menu is a pager; the RecyclerView on its first page holds the items, and position 1
        // is the second item.
        RecyclerView menu = ((ViewPager) main.findViewById(R.id.vp_menu)).getChildAt(0).findViewById(R.id.rv);
        click(row(menu, 1));
        return next(main);
    }

    /** The radio finds the device (twice, as an advertising device is seen again and again). */
    private static void advertise(String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice found = adapter.getRemoteDevice(MAC);
        shadowOf(found).setName(name);
        // getSingleLeScanCallback expects exactly one scan running, the one the scan screen
        // started.
        BluetoothAdapter.LeScanCallback callback = shadowOf(adapter).getSingleLeScanCallback();
        callback.onLeScan(found, -60, new byte[0]);
        callback.onLeScan(found, -58, new byte[0]);
        idle();
    }

    private BlueToothControlActivity openControl() {
        Activity local = openLocalControl();
        advertise("ZN-BLE-01");
        click(row((RecyclerView) local.findViewById(R.id.rv), 0));
        return (BlueToothControlActivity) next(local);
    }

    /** A Modbus read reply: address 1, function 0x03, byte count, the registers, CRC. */
    private static byte[] reply(int... registers) {
        // For example, reply(0x8000, 0x0000) builds 01 03 04 80 00 00 00, each register big-endian
        // in two bytes, and appendCrc16 then adds the two CRC bytes.
        byte[] frame = new byte[3 + registers.length * 2];
        frame[0] = 0x01;
        frame[1] = 0x03;
        frame[2] = (byte) (registers.length * 2);
        for (int i = 0; i < registers.length; i++) {
            frame[3 + i * 2] = (byte) (registers[i] >> 8);
            // The byte cast keeps the low eight bits, so a value above 0xFFFF loses its upper
            // bits.
            frame[4 + i * 2] = (byte) registers[i];
        }
        return CRC16Util.appendCrc16(frame);
    }

    /** A notification from the device, as the service hands it to LeProxy. */
    private void notify(byte[] data) {
        // Hands the frame straight to the registered listener as data on the notify
        // characteristic, then idles so the screen's handling runs.
        device.listener.onDataAvailable(MAC, BleService.NOTIFY_UUID, data);
        idle();
    }

    private static int background(Activity activity, int id) {
        // Backgrounds are compared by the resource they were created from rather than as
        // drawables.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static String value(Activity activity, int position) {
        // Reads a row's tv_value text after laying the list out.
        return ((TextView) row((RecyclerView) activity.findViewById(R.id.rv), position).findViewById(R.id.tv_value))
                .getText().toString();
    }

    private static void tapNode(Activity activity, int position) {
        click(row((RecyclerView) activity.findViewById(R.id.rv), position));
    }

    private static void passwords(Activity activity, String tutelage, String control) {
        ((EditText) activity.findViewById(R.id.tutelage_pwd)).setText(tutelage);
        ((EditText) activity.findViewById(R.id.control_pwd)).setText(control);
    }

    @Test
    public void foundDeviceIsListedOnceAndOpensControlOnceConnected() throws Exception {
        signIn(true);
        Activity local = openLocalControl();
        assertEquals(LocalControlActivity.class, local.getClass());
        advertise("ZN-BLE-01");
        RecyclerView rv = local.findViewById(R.id.rv);
        // Two scan results for the same address still give one row.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("ZN-BLE-01", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());

        // out of range: the attempt times out and no control screen opens; nor does a bare connection
        BleService.inRange = false;
        click(row(rv, 0));
        // Idling the full connect timeout lets the failed attempt time out; a connection reported
        // afterwards must still open no screen.
        idleFor(BleService.CONNECT_TIMEOUT_MS);
        assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
        device.listener.onConnected(MAC);
        idle();
        assertNull(shadowOf(local).peekNextStartedActivity());

        BleService.inRange = true;
        // No idle after this click, so the next check sees the state before any posted work has
        // run.
        row(rv, 0).performClick();
        assertNull("opened before the services were discovered", shadowOf(local).peekNextStartedActivity());
        idle();
        // The intent carries the device address as mac and type 0.
        assertEquals(MAC, shadowOf(local).peekNextStartedActivity().getStringExtra("mac"));
        assertEquals(0, shadowOf(local).peekNextStartedActivity().getIntExtra("type", -1));
        assertFalse(local.isFinishing());
        assertEquals(BlueToothControlActivity.class, next(local).getClass());
        assertTrue("the scan screen stays after the control screen bound the service", local.isFinishing());
    }

    @Test
    public void controlScreenReadsStatusAndPollsTheLastQueryUntilDisconnect() throws Exception {
        signIn(true);
        BlueToothControlActivity control = openControl();
        // Opening the screen sends the status query at once; until a status reply arrives, both
        // buttons show btn_line.
        assertEquals(EMPTY_COMMAND, device.last());
        assertEquals(R.mipmap.btn_line, background(control, R.id.on));
        assertEquals(R.mipmap.btn_line, background(control, R.id.off));

        // status: bit 7 of the first register set = switched on; then the frequency register is read
        BleService.registers.put(0x1B, 501);
        notify(reply(0x8000, 0x0000));
        assertEquals(R.mipmap.btn_gray, background(control, R.id.on));
        assertEquals(R.mipmap.btn_line, background(control, R.id.off));
        // The read asks for one register from 0x001B: address 01, function 03, start 00 1B, count
        // 00 01, then the CRC. The register value 501 shows as 50, and 2309 below shows as 230, so
        // the display is the value divided by ten with the fraction dropped.
        assertEquals("01 03 00 1B 00 01 F4 0D", device.last());
        assertEquals("50", value(control, 0));

        int sent = device.frames.size();
        BleService.registers.put(0x1B, 2309);
        // Every 1500 ms the last query is sent again, and each reply refreshes the row.
        idleFor(1500);
        assertEquals(sent + 1, device.frames.size());
        assertEquals("01 03 00 1B 00 01 F4 0D", device.last());
        assertEquals("230", value(control, 0));
        idleFor(1500);
        assertEquals(sent + 2, device.frames.size());

        device.disconnect(MAC);
        idle();
        // After the disconnect, three more polling intervals pass with no frame sent.
        idleFor(4500);
        assertEquals(sent + 2, device.frames.size());
    }

    @Test
    public void statusReplyAndErrorReplies() throws Exception {
        signIn(true);
        BlueToothControlActivity control = openControl();
        BleService.registers.put(0x1B, 500);

        // an exception reply (function 0x83) and a frame too short are ignored
        notify(new byte[]{0x01, (byte) 0x83, 0x02, (byte) 0xC0, (byte) 0xF1});
        notify(new byte[]{0x01, 0x03});
        // Only the opening status query was sent: neither rejected frame led to the frequency
        // read.
        assertEquals(1, device.frames.size());
        assertEquals(R.mipmap.btn_line, background(control, R.id.on));

        // only bit 7 of the first register byte counts: 0x7F is off
        notify(reply(0x7FFF, 0xFFFF));
        assertEquals(R.mipmap.btn_line, background(control, R.id.on));
        assertEquals(R.mipmap.btn_gray, background(control, R.id.off));
        // A valid status reply, even one meaning off, still leads to the frequency read, and 500
        // shows as 50.
        assertEquals("50", value(control, 0));
    }

    @Test
    public void registerRepliesFillTheTappedBranchScaledPerView() throws Exception {
        signIn(true);
        BlueToothControlActivity control = openControl();

        // single view: a tap on any row reads 3 registers from 0x0E into the tapped branch's leaves, raw
        tapNode(control, 0);
        // The read uses function 03, starting at 0x000E, for a count of 3.
        assertEquals("01 03 00 0E 00 03 64 08", device.last());
        BleService.registers.put(0x0E, 2200);
        BleService.registers.put(0x0F, 15);
        BleService.registers.put(0x10, 65535);
        tapNode(control, 1);
        assertEquals("01 03 00 0E 00 03 64 08", device.last());
        // The reply's values land unscaled in the rows at positions 2 to 4, so 65535 stays 65535.
        assertEquals("2200", value(control, 2));
        assertEquals("15", value(control, 3));
        assertEquals("65535", value(control, 4));

        // dual view: only rows 3 and 4 read; row 3 (first board, first branch) gets 3 registers from 0x11, /10
        click(control.findViewById(R.id.tv_2));
        int sent = device.frames.size();
        tapNode(control, 0);
        tapNode(control, 1);
        // In dual view, taps on the first two rows send nothing.
        assertEquals(sent, device.frames.size());
        BleService.registers.put(0x11, 2200);
        BleService.registers.put(0x12, 2215);
        BleService.registers.put(0x13, 5);
        tapNode(control, 2);
        assertEquals("01 03 00 11 00 03 55 CE", device.last());
        // In dual view each register is divided by ten and shown with one decimal: 2200 gives
        // 220.0, 2215 gives 221.5 and 5 gives 0.5.
        assertEquals("220.0", value(control, 3));
        assertEquals("221.5", value(control, 4));
        assertEquals("0.5", value(control, 5));
    }

    @Test
    public void commandsNeedBothPasswords() throws Exception {
        signIn(true);
        BlueToothControlActivity control = openControl();
        notify(reply(0x8000, 0x0000));
        int sent = device.frames.size();

        click(control.findViewById(R.id.off));
        // Checks run in order: guardian password empty, then operating password empty, then the
        // pair must be the one the screen accepts; a wrong operating password gets its own toast.
        assertEquals("请输入监护密码", ShadowToast.getTextOfLatestToast());
        passwords(control, "123456", "");
        click(control.findViewById(R.id.off));
        assertEquals("请输入操作密码", ShadowToast.getTextOfLatestToast());
        passwords(control, "123456", "654321");
        click(control.findViewById(R.id.off));
        assertEquals("操作密码错误", ShadowToast.getTextOfLatestToast());
        // With the two values swapped, the toast is empty and nothing is sent; the on button keeps
        // its switched-on look.
        passwords(control, "654321", "123456");
        click(control.findViewById(R.id.off));
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, device.frames.size());
        assertEquals(R.mipmap.btn_gray, background(control, R.id.on));

        passwords(control, "123456", "123456");
        // The accepted pair sends one frame, flips the buttons to the off look and clears the
        // guardian password field.
        click(control.findViewById(R.id.off));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, device.frames.size());
        assertEquals(EMPTY_COMMAND, device.last());
        assertEquals(R.mipmap.btn_gray, background(control, R.id.off));
        assertEquals(R.mipmap.btn_line, background(control, R.id.on));
        assertEquals("", ((EditText) control.findViewById(R.id.tutelage_pwd)).getText().toString());

        // already off: a second 分闸 does nothing
        passwords(control, "123456", "123456");
        click(control.findViewById(R.id.off));
        assertEquals(sent + 1, device.frames.size());

        // dual view: 实验 sends nothing and keeps the passwords
        click(control.findViewById(R.id.tv_2));
        click(control.findViewById(R.id.test));
        assertEquals(sent + 1, device.frames.size());
        assertEquals("123456", ((EditText) control.findViewById(R.id.control_pwd)).getText().toString());
        // In dual view, 复位 does send a frame and reports success.
        click(control.findViewById(R.id.restoration));
        assertEquals(sent + 2, device.frames.size());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithoutRightsCannotCommand() throws Exception {
        signIn(false);
        BlueToothControlActivity control = openControl();
        // With signIn(false), the password field takes no focus and the on button uses the gray
        // shape.
        assertFalse(control.findViewById(R.id.tutelage_pwd).isFocusable());
        assertEquals(R.drawable.shape_r40_gray_bg, background(control, R.id.on));
        passwords(control, "123456", "123456");
        click(control.findViewById(R.id.on));
        // Only the opening status query was sent; the tap sends nothing and shows no toast.
        assertEquals(1, device.frames.size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
