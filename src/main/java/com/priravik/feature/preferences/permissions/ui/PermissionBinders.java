/*
 * Fills a permission row each time the list binds it, reading the granted state at that moment
 * through the activity's permission checker. Granted rows get no click listener. Other rows store
 * the tapped permission on the activity, then either launch its system settings page or request
 * it, and the activity's result callbacks read that stored permission.
 */
package com.priravik.feature.preferences.permissions.ui;

import android.content.Intent;
import android.widget.TextView;

import adapter.DelegateViewHolder;

import com.priravik.R;
import com.quararo.permission_wizard.Permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Binds a permission's row (index 9): its name, what it is for and whether it is allowed. A tap on one not allowed
 * asks the system for it, or opens the system settings for one that only they allow.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PermissionBinders implements Function2 {
    private final int index;
    private final PermissionsActivity activity;

    public PermissionBinders(int index, PermissionsActivity activity) {
        // Only index 9 has a binder, so any other index fails here at construction rather than at
        // bind time.
        if (index != 9) {
            throw new IllegalArgumentException("no binder " + index);
        }
        this.index = index;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object holderObject, Object item) {
        DelegateViewHolder holder = (DelegateViewHolder) holderObject;
        Permission permission = (Permission) item;
        boolean granted = ((Function1<Permission, Boolean>) activity.permissionChecker.getValue()).invoke(permission);
        ((TextView) holder.itemView.findViewById(R.id.permission_title)).setText(permission.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.permission_description)).setText(permission.getDescription());
        ((TextView) holder.itemView.findViewById(R.id.permission_state))
                .setText(granted ? R.string.permission_granted : R.string.permission_allow);
        // Setting null clears a listener left from an earlier bind of a recycled row that was not
        // granted then.
        holder.itemView.setOnClickListener(granted ? null : v -> {
            // Stored before launching, so the result callback can read the permission when the
            // answer comes back.
            activity.selectedPermissionDelegate.setValue(activity, PermissionsActivity.delegatedProperties[1], permission);
            if (permission.isSettingOnly()) {
                Intent settings = ((Function1<Permission, Intent>) activity.settingsNavigator.getValue()).invoke(permission);
                activity.settingsLauncher.launch(settings);
            } else {
                activity.requestPermission(permission);
            }
        });
        return Unit.INSTANCE;
    }
}
