/*
 * Builds the phone step's store when asked, using the fragment's context at call time; the factory
 * hands the store the application context.
 */
package com.priravik.feature.self_employment.enter_phone.ui;

import com.priravik.feature.self_employment.enter_phone.presentation.SelfEmploymentEnterPhoneStoreFactory;

import com.priravik.tea.Store;

import kotlin.jvm.functions.Function0;

/** Makes a self-employment screen's store, by kind: 8 the phone step's. */
final class StoreOwnerLambda implements Function0<Store> {
    private final int kind;
    private final SelfEmploymentEnterPhoneFragment fragment;

    StoreOwnerLambda(int kind, SelfEmploymentEnterPhoneFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Store invoke() {
        if (kind == 8) {
            // requireContext throws IllegalStateException if the fragment is not attached, so this
            // must run after attachment.
            return SelfEmploymentEnterPhoneStoreFactory.create(fragment.requireContext());
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
