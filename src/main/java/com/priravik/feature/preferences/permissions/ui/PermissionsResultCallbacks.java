package com.priravik.feature.preferences.permissions.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.quararo.permission_wizard.Permission;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * PermissionsActivity's answers, by index: 0 back from a system settings page, 1 the system's answer to a
 * permission request. Each shows the permissions' states again; a permission the driver refused for good (the
 * system shows no dialog for it any more) opens its settings page.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PermissionsResultCallbacks implements ActivityResultCallback {
    private final PermissionsActivity activity;
    private final int index;

    public PermissionsResultCallbacks(PermissionsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onActivityResult(Object result) {
        if (index == 1 && result instanceof Map && ((Map<String, Boolean>) result).containsValue(Boolean.FALSE)) {
            Permission permission = (Permission) activity.selectedPermissionDelegate.getValue(activity,
                    PermissionsActivity.delegatedProperties[1]);
            if (!permission.isGranted(activity) && !permission.canAsk(activity)) {
                Intent settings = ((Function1<Permission, Intent>) activity.settingsNavigator.getValue()).invoke(permission);
                activity.settingsLauncher.launch(settings);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
