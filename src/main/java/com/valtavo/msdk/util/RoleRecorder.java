/*
 * Records which role reports have already happened, using one persistent flag per state, server,
 * role and level, and checks that a role has every identifying field filled in.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.valtavo.msdk.model.RoleModel;

/**
 * 角色上报记录
 *
 */
public class RoleRecorder {

    private static RoleRecorder instance;

    public static RoleRecorder getInstance() {
        if (instance == null) {
            synchronized (RoleRecorder.class) {
                if (instance == null) {
                    instance = new RoleRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * 角色上报
     *
     * @param context   实例
     * @param stateType 状态
     * @param info      角色信息
     * @return 是否上报过
     */
    public Boolean recordRoleOnce(final Activity context, String stateType, RoleModel info) {
        // 按状态、区服、角色与等级记录一次
        String key = stateType + ":" + info.getServerid() + ":" + info.getRoleid() + ":" + info.getRolelevel();
        // Returns false and sets the flag on the first call for a key, and true afterwards; for
        // example, state "a", server "1", role "9" and level "10" give "a:1:9:10", and reaching
        // level 11 makes a new key.
        if (!SharedPrefsHelper.getFlag(context, key)) {
            SharedPrefsHelper.setFlag(context, key);
            return false;
        } else {
            return true;
        }
    }

    public boolean isRoleInfoIncomplete(RoleModel roleModel) {
        // True when any of the five fields is null or empty.
        return TextUtils.isEmpty(roleModel.getServerid())
                || TextUtils.isEmpty(roleModel.getServername())
                || TextUtils.isEmpty(roleModel.getRoleid())
                || TextUtils.isEmpty(roleModel.getRolename())
                || TextUtils.isEmpty(roleModel.getRolelevel());
    }
}
