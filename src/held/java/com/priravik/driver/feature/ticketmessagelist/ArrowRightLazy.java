package com.priravik.driver.feature.ticketmessagelist;

import android.content.Context;

import com.priravik.R;

import n.a0.d.m_2;
import n.a0.d.n_2;

/**
 * Reads arrow_right from the context given at construction, each time a() runs.
 */
final class ArrowRightLazy extends n_2<String> implements n.a0.c.a<String> {
    final Context context;

    @Override
    public final String a() {
        String string = this.context.getString(R.string.arrow_right);
        m_2.e(string, "context.getString(R.string.arrow_right)");
        return string;
    }

    ArrowRightLazy(Context context) {
        super(0);
        this.context = context;
    }
}
