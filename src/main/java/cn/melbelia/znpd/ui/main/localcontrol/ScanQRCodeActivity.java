/*
 * Reads one code with the camera, looks it up with machine_info, and passes the device name and
 * the scanned text to finishResult. Decoding starts only after the camera permission is granted;
 * decodeSingle arms a one-shot callback, so each failed lookup re-arms it to let the user scan
 * again. onResume and onPause start and stop the camera preview, with resume gated on the
 * permission flag.
 */
package cn.melbelia.znpd.ui.main.localcontrol;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.melbelia.znpd.R;
import cn.melbelia.znpd.api.Api;
import cn.melbelia.znpd.dto.DqyjDetailDto;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.library.activity.BasePermissionActivity;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.List;

/**
 * Scans a device code with the camera. The callers (CreateNewOrderActivity,
 * CreateAfterSalesOrderActivity) pass type 1: the code is a device sn, and the screen returns
 * RESULT_OK with "name" and "sn" as DeviceListActivity does.
 */
public class ScanQRCodeActivity extends BasePermissionActivity {
    @BindView(R.id.barcode_view)
    DecoratedBarcodeView mBarcodeView;

    /**
     * Set once the permission arrives; before that onResume must not start the camera.
     */
    private boolean mCameraGranted;

    private final BarcodeCallback mCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            onScanned(result.getText());
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("扫一扫");
        mBarcodeView.setStatusText("将二维码放入框内，即可自动扫描");
        requiresPermission(new String[]{Manifest.permission.CAMERA}, "扫描二维码需要相机权限");
    }

    @Override
    protected void permissionsGranted(String[] getPerms) {
        mCameraGranted = true;
        // decodeSingle delivers one result and then stops decoding, which is why the lookup paths
        // below call it again.
        mBarcodeView.decodeSingle(mCallback);
        mBarcodeView.resume();
    }

    /**
     * Handles the decoded text: a device sn whose name comes from machine_info.
     */
    void onScanned(final String text) {
        showLoading();
        // The scanned text is sent unchanged as the machine_info argument; the loading stays up
        // until either callback runs.
        Api.DEVICE_API.machine_info(Http.sessionId, text).enqueue(new CallBack<DqyjDetailDto>() {
            @Override
            public void success(DqyjDetailDto dto) {
                dismissLoading();
                // A null body means no device; decoding is re-armed so the screen stays open for
                // another code.
                if (dto == null) {
                    showToast("未找到该设备");
                    mBarcodeView.decodeSingle(mCallback);
                    return;
                }
                //same keys as DeviceListActivity
                Intent intent = new Intent();
                intent.putExtra("name", dto.getM_name());
                intent.putExtra("sn", text);
                finishResult(intent);
            }

            @Override
            public void fail(String code, String msg) {
                // On failure no result is returned and the activity stays open.
                dismissLoading();
                showErrorMsg(code, msg);
                //scan again
                mBarcodeView.decodeSingle(mCallback);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCameraGranted) {
            mBarcodeView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is called whether or not the camera was started.
        mBarcodeView.pause();
    }
}
