package com.priravik.feature.self_employment.enter_phone.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** What a fragment's view model lazy asks for, by kind: 19 the fragment's view model store, 20 its default factory. */
final class ViewModelStoreLambda implements Function0<Object> {
    private final int kind;
    private final Fragment fragment;

    ViewModelStoreLambda(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 19:
                return fragment.getViewModelStore();
            case 20:
                return fragment.getDefaultViewModelProviderFactory();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
