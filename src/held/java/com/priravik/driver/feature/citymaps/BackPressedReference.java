package com.priravik.driver.feature.citymaps;

import androidx.fragment.app.d;

import l.a0.d.b0;
import l.a0.d.k_2;
import l.u;

/**
 * Callable bound to the captured activity's onBackPressed. d() presses back, while g() and m()
 * return the method's name and JVM signature.
 */
final class BackPressedReference extends k_2 implements l.a0.c.a {
    BackPressedReference(d activity) {
        super(0, activity);
    }

    public final void goBack() {
        ((d) this.b_3).onBackPressed();
    }

    @Override
    public final String g() {
        return "onBackPressed";
    }

    @Override
    public final l.f0.c j() {
        return b0.b(d.class);
    }

    @Override
    public final String m() {
        return "onBackPressed()V";
    }

    @Override
    public Object d() {
        goBack();
        return u.a;
    }
}
