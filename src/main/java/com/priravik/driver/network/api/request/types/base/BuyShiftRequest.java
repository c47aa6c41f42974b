package com.priravik.driver.network.api.request.types.base;

import android.content.Context;
import android.text.TextUtils;

import com.priravik.R;
import com.priravik.driver.common.CheckArgs;
import com.priravik.driver.common.ui.ToastUtils;
import com.priravik.driver.core.network.api.requests.base.ApiRequest;

/**
 * A purchase by method name: its answer is shown to the driver, the server's message (or the
 * answer's text) on success as on failure.
 */
public abstract class BuyShiftRequest extends ApiRequest<String> {
    private final Context context;

    public BuyShiftRequest(Context context, String method) {
        super(method);
        this.context = context;
    }

    @Override
    public void onResult(String data, CheckArgs args) {
        String text = !TextUtils.isEmpty(args.message) ? args.message : data;
        ToastUtils.show(context, TextUtils.isEmpty(text) ? context.getString(R.string.ErrorExcl) : text, true);
    }
}
