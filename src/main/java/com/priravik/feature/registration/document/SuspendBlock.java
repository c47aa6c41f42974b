package com.priravik.feature.registration.document;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The document form's work while its view lives (kind 22): the continue button waits while the application is sent. */
final class SuspendBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EnterDocumentFragment fragment;
    private final int kind;

    SuspendBlock(EnterDocumentFragment fragment, Continuation<? super Unit> completion, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (kind != 22) {
            throw new IllegalArgumentException("kind " + kind);
        }
        return DocumentNavigation.collectSending(fragment, continuation);
    }
}
