package com.priravik.feature.preferences.permissions.ui;

import com.quararo.permission_wizard.Permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * PermissionsActivity's small functions, by index: 0 the toolbar's back (closes the screen), 1 the permission
 * checker (whether a permission is granted), 2 the settings navigator (the system page that allows a permission).
 */
@SuppressWarnings("rawtypes")
public final class PermissionsLambdas implements Function0 {
    private final PermissionsActivity activity;
    private final int index;

    public PermissionsLambdas(PermissionsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                activity.finish();
                return Unit.INSTANCE;
            case 1:
                return (Function1<Permission, Boolean>) permission -> permission.isGranted(activity);
            case 2:
                return (Function1<Permission, android.content.Intent>) permission -> permission.settingsIntent(activity);
            default:
                throw new IllegalArgumentException("no function " + index);
        }
    }
}
