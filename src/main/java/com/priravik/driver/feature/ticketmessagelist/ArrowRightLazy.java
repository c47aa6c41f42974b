/*
 * Reads the arrow_right string resource from the given context when invoked; AttachedOrderView
 * wraps it in a Lazy, so the lookup happens once, on first use in setOrder.
 */
package com.priravik.driver.feature.ticketmessagelist;

import android.content.Context;

import com.priravik.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ArrowRightLazy extends Lambda<String> implements Function0<String> {
    final Context context;

    @Override
    public final String invoke() {
        String string = this.context.getString(R.string.arrow_right);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.arrow_right)");
        return string;
    }

    ArrowRightLazy(Context context) {
        super(0);
        this.context = context;
    }
}
