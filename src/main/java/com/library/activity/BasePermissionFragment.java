/*
 * Same permission flow as BasePermissionActivity, run from a fragment: requests go through
 * EasyPermissions with the fragment as target, so the system answer lands in this fragment's
 * onRequestPermissionsResult and is forwarded back to EasyPermissions. A held location permission
 * is also checked against its app-op before success is reported, and a permanent denial opens the
 * app settings dialog. mExcuteCount, reset by each new request, makes permissionsGranted fire once
 * even though both onPermissionsGranted and the annotated method can run.
 */
package com.library.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import com.library.R;
import com.library.utils.CheckUtil;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <b>功   能：</b>通过EasyPermissions对权限操作的封装 实现与具体要求无关的回调，在子类中具体实现<br>
 *
 * 具体调用步骤
 * 1.继承BasePermissionFragment
 * 2.实现抽象类
 * 3.调用requiresPermission(String[] mPerms, String mReason) mPerms描述权限的数组 mReason 描述的文字信息
 * 4.在permissionsGranted中处理获得权限后的操作
 */

public abstract class BasePermissionFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Compared in onPermissionsGranted; answers carrying another code are dropped.
     */
    private final static int RC_PERMISSION = 32770;
    protected String mReason = ""; // 申请权限原因的描述
    private String[] mPerms; // 申请的权限内容
    /**
     * Set to 1 once permissionsGranted has run for the current request.
     */
    private int mExcuteCount;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 委托给EasyPermissions 进行处理 并执行对应onPermissionsGranted，同意请求 和 onPermissionsDenied 拒绝的方法
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //请求的权限集合 以及原因
    protected void requiresPermission(String[] mPerms, String mReason) {
        this.mReason = mReason;
        this.mPerms = mPerms;
        // Clearing the counter lets a fresh request report success again.
        this.mExcuteCount = 0;
        requiresPermission();
    }

    // 请求权限 不会重复执行请求事件
    @AfterPermissionGranted(RC_PERMISSION)
    private void requiresPermission() {
        // Context comes from getContext(), so this must run while the fragment is attached.
        if (EasyPermissions.hasPermissions(getContext(), mPerms)) {
            //检查是否有定位权限
            boolean hasPermissionsLocation = false;
            for (String perm : mPerms) {
                if (CheckUtil.checkEqual(perm, Manifest.permission.ACCESS_COARSE_LOCATION)
                        || CheckUtil.checkEqual(perm, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    hasPermissionsLocation = true;
                    break;
                }
            }
            // Needs API 19 for AppOpsManager; an op in MODE_IGNORED means location is blocked
            // despite the granted permission, so success is withheld and the settings dialog
            // opens.
            if (Build.VERSION.SDK_INT >= 19 && hasPermissionsLocation) { //存在定位权限
                AppOpsManager appOps = (AppOpsManager) getContext().getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
                // FINE is checked whenever it is in the list, otherwise COARSE.
                String op = Arrays.asList(mPerms).contains(Manifest.permission.ACCESS_FINE_LOCATION)
                        ? AppOpsManager.OPSTR_FINE_LOCATION : AppOpsManager.OPSTR_COARSE_LOCATION;
                if (appOps.checkOp(op, android.os.Process.myUid(),
                        getContext().getPackageName()) == AppOpsManager.MODE_IGNORED) {
                    refuseOperate();
                    return;
                }
            }
            if (mExcuteCount == 0) { //未进入过该方法
                mExcuteCount += 1;
                permissionsGranted(mPerms);
            }
        } else {
            // Requested through the fragment, which routes the result to this class rather than to
            // the host activity.
            EasyPermissions.requestPermissions(this, mReason, RC_PERMISSION, mPerms);
        }
    }

    //权限授予回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode != RC_PERMISSION) return;
        // Copies the granted list into an array of the same size for the subclass callback; a
        // partial grant yields only the granted names.
        String[] getPerms = new String[perms.size()];
        int len = perms.size();
        for (int i = 0; i < len; i++) {
            getPerms[i] = perms.get(i);
        }
        if (mExcuteCount == 0) {
            mExcuteCount += 1;
            permissionsGranted(getPerms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 是否永久拒绝了当前请求的权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only a permanent denial reacts; an ordinary one is silent.
            refuseOperate();
        }
    }

    // 拒绝操作 以及如何手动打开设置中的权限列表
    protected void refuseOperate() {
        // refuseOperate is protected here, so a subclass may replace this settings dialog with its
        // own handling.
        new AppSettingsDialog
                .Builder(this)
                .setTitle(R.string.no_permission)
                .setRationale(mReason)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }


    /**
     * 获取对应权限 的回调 参数权限的集合
     *
     * @param getPerms
     */
    protected abstract void permissionsGranted(String[] getPerms);

}
