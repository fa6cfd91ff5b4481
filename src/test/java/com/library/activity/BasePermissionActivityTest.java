/*
 * Checks how the permission base activity reports granted runtime permissions through
 * permissionsGranted, counted in the granted field. CameraActivity asks for the camera permission
 * in init, and LocationActivity keeps that counter but asks for coarse location instead. The first
 * test walks the request and answer by hand. Nothing is reported after setup, the last recorded
 * request names the camera permission, and after the grant is delivered through
 * onRequestPermissionsResult the count is exactly one. The second test grants coarse location up
 * front and sets the fine location app-op to ignored, then expects the grant to be reported during
 * setup alone.
 */
package com.library.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Runtime permissions: once the user grants them, permissionsGranted runs exactly once. */
@RunWith(RobolectricTestRunner.class)
public class BasePermissionActivityTest {

    public static class CameraActivity extends BasePermissionActivity {
        /**
         * Number of permissionsGranted calls. The tests expect exactly 0 or 1.
         */
        int granted;

        @Override
        protected int getViewId() {
            return com.library.R.layout.layout_emptydata;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
            requiresPermission(new String[]{Manifest.permission.CAMERA}, "扫码需要相机权限");
        }

        @Override
        protected void onGetBundle(Bundle bundle) {
        }

        @Override
        protected void permissionsGranted(String[] getPerms) {
            granted++;
        }
    }

    /**
     * Inherits the counter and callbacks, changing only the permission asked for.
     */
    public static class LocationActivity extends CameraActivity {
        @Override
        protected void init(Bundle savedInstanceState) {
            requiresPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, "需要定位权限");
        }
    }

    @Test
    public void grantedPermissionsReachTheScreenOnce() {
        CameraActivity activity = Robolectric.setupActivity(CameraActivity.class);
        assertEquals(0, activity.granted);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Both steps are needed. The shadow's grant makes later permission checks pass, and the
        // callback delivers the answer a permission dialog would give.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, activity.granted);
    }

    @Test
    public void grantedCoarseLocationReachesTheScreenWithoutFineLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Fine location is switched off at the app-op level for this app, so only coarse location
        // is held.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        LocationActivity activity = Robolectric.setupActivity(LocationActivity.class);
        // The permission is already held at setup, so the count reaches 1 without any request
        // being answered.
        assertEquals(1, activity.granted);
    }
}
