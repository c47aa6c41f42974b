/*
 * Bound function reference that forwards each EditFilterState to the fragment's private render
 * through access$render. The fragment passes it to StoreBindings as the state callback.
 */
package com.priravik.shared.feature.auto_assign_order.edit.edit_filter.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import presentation.EditFilterState;

import kotlin.Unit;

final class EditFilterFragment$Render extends FunctionReferenceImpl implements Function1 {
    EditFilterFragment$Render(Object target) {
        super(1, target, EditFilterFragment.class, "render",
                "render(Lcom/priravik/shared/feature/auto_assign_order/edit/edit_filter/presentation/EditFilterState;)V",
                0);
    }

    public final void invoke(EditFilterState p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        EditFilterFragment.access$render((EditFilterFragment) receiver, p0);
    }

    @Override
    public Object invoke(Object value) {
        // Untyped Function1 entry point. It casts the value, so a non-EditFilterState fails with
        // ClassCastException, and it returns Unit for the Function1 contract.
        invoke((EditFilterState) value);
        return Unit.INSTANCE;
    }
}
