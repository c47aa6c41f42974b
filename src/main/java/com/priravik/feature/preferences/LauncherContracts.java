package com.priravik.feature.preferences;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The preferences screens' result contracts, by index: 2 starts a system settings page (its ActivityResult comes
 * back), 3 asks the system for permissions (String[] in, the answer per permission out).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LauncherContracts extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract contract;

    public LauncherContracts(int index) {
        switch (index) {
            case 2:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
            case 3:
                contract = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            default:
                throw new IllegalArgumentException("no result contract " + index);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
