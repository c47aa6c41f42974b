package com.priravik.driver.core.network.api.requests.base;

import android.content.Context;
import android.text.TextUtils;

import com.priravik.R;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.common.ui.ToastUtils;

/**
 * A request by method name made from a screen, whose answer is its message: the server's message
 * is shown to the driver, or on failure without one a general error text.
 */
public abstract class ActivityRequest extends ApiRequest<String> {
    private final Context context;

    public ActivityRequest(Context context, String method) {
        super(method);
        this.context = context;
    }

    @Override
    public void onResult(String result, CheckArgs args) {
        if (!TextUtils.isEmpty(args.message)) {
            ToastUtils.show(context, args.message, !args.success);
        } else if (!args.success) {
            ToastUtils.show(context, context.getString(R.string.ErrorExcl), true);
        }
    }
}
