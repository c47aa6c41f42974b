/*
 * Bound function reference that forwards each EditFilterNews to the fragment's private handleNews
 * through access$handleNews. The fragment passes it to StoreBindings as the news callback.
 */
package com.priravik.shared.feature.auto_assign_order.edit.edit_filter.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import presentation.EditFilterNews;

import kotlin.Unit;

final class EditFilterFragment$HandleNews extends FunctionReferenceImpl implements Function1 {
    EditFilterFragment$HandleNews(Object target) {
        super(1, target, EditFilterFragment.class, "handleNews",
                "handleNews(Lcom/priravik/shared/feature/auto_assign_order/edit/edit_filter/presentation/EditFilterNews;)V",
                0);
    }

    public final void invoke(EditFilterNews p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        EditFilterFragment.access$handleNews((EditFilterFragment) receiver, p0);
    }

    @Override
    public Object invoke(Object value) {
        // Untyped Function1 entry point. It casts the value, so anything that is not an
        // EditFilterNews fails with ClassCastException, and it returns Unit as Function1 requires.
        invoke((EditFilterNews) value);
        return Unit.INSTANCE;
    }
}
