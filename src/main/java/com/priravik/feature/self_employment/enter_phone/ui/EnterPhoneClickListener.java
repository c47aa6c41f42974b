/*
 * Turns a click on either phone step button into a store event: action 0 sends Decline, and any
 * other value sends Confirm.
 */
package com.priravik.feature.self_employment.enter_phone.ui;

import android.view.View;

import com.priravik.feature.self_employment.enter_phone.presentation.SelfEmploymentEnterPhoneEvent;

/** The phone step's buttons: 0 declines, 1 confirms. */
final class EnterPhoneClickListener implements View.OnClickListener {
    private final SelfEmploymentEnterPhoneFragment fragment;
    private final int action;

    EnterPhoneClickListener(SelfEmploymentEnterPhoneFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // While a send is in progress, the reducer ignores repeated Confirm clicks.
        fragment.getStore().accept(action == 0 ? SelfEmploymentEnterPhoneEvent.Decline.INSTANCE
                : SelfEmploymentEnterPhoneEvent.Confirm.INSTANCE);
    }
}
