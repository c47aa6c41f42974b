package com.priravik.feature.registration;

import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberFragment;
import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberNavigation;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentFragment;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentNavigation;
import com.priravik.feature.registration.country.CountriesNavigation;
import com.priravik.feature.registration.country.RegistrationCountriesFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** A registration screen's work while its view lives, by kind: 13 the number change ends the flow once the change is taken,
 * 14 the document confirmation hands the confirmed number back,
 * 28 the countries screen hands each picked country back. */
public final class CoroutineBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Object fragment;
    private final int kind;

    public CoroutineBlock(Object fragment, Continuation<? super Unit> completion, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (kind == 13) {
            return ConfirmChangeNumberNavigation.collectFinished((ConfirmChangeNumberFragment) fragment, continuation);
        }
        if (kind == 14) {
            return ConfirmDocumentNavigation.collectConfirmed((ConfirmDocumentFragment) fragment, continuation);
        }
        if (kind == 28) {
            return CountriesNavigation.collectPicked((RegistrationCountriesFragment) fragment, continuation);
        }
        throw new IllegalArgumentException("kind " + kind);
    }
}
