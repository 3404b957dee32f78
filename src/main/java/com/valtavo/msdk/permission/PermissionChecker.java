/*
 * Checks runtime permission state for permission names against the application context: whether
 * any are denied, which ones are denied, and whether either external storage permission is
 * missing. Every check ends in isDenied.
 */
package com.valtavo.msdk.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: android M权限检查器
 */

public class PermissionChecker {

    private final Context context;

    public PermissionChecker(Context context) {
        // Keeps the application context, so an Activity passed in is not held here; a null context
        // throws NullPointerException.
        this.context = context.getApplicationContext();
    }

    /**
     * 判断是否有未申请到的权限
     */
    public boolean hasAnyDenied(List<String> permissions) {
        // Stops at the first denied permission; an empty list gives false and a null list throws
        // NullPointerException.
        for (String permit : permissions) {
            if (isDenied(permit)) {//true 拒绝
                return true;
            }
        }
        return false;
    }

    /**
     * 筛选出未申请权限的权限
     */
    public List<String> filterDenied(List<String> permissions) {
        // Returns a new list that keeps input order and duplicates, and is empty when all are
        // granted.
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (isDenied(permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 判断是否缺少游戏存储权限
     */
    public boolean lacksStoragePermission(){
        return isDenied(Manifest.permission.READ_EXTERNAL_STORAGE)||
                isDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 判断权限是否被拒绝
     */
    private boolean isDenied(String permission) {
        // Only an exact PERMISSION_DENIED result counts as denied.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

}
