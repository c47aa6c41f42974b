/*
 * Routes a one-argument call to one of several screen methods, chosen by a fixed kind number, so
 * that one class can serve as a Kotlin one-argument function for many fragments and for a result
 * launcher. The constructor hands the reference's details to FunctionReferenceImpl and keeps the
 * kind. invoke switches on that kind, casts the inherited receiver and the argument to the types
 * the chosen method expects, makes the call and returns Unit.
 */
package com.priravik;

import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberFragment;
import com.priravik.feature.registration.confirm_change_number.ConfirmChangeNumberViewModel;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentFragment;
import com.priravik.feature.registration.confirm_document.ConfirmDocumentViewModel;
import com.priravik.feature.registration.document.EnterDocumentFragment;
import com.priravik.feature.registration.document.EnterDocumentViewModel;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsNews;
import com.priravik.shared.feature.shared_intercity.order.actions.presentation.SharedIntercityOrderActionsState;
import com.priravik.shared.feature.shared_intercity.order.actions.ui.SharedIntercityOrderActionsFragment;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsNews;
import com.priravik.shared.feature.shared_intercity.order.details.presentation.SharedIntercityOrderDetailsState;
import com.priravik.shared.feature.shared_intercity.order.details.ui.SharedIntercityOrderDetailsFragment;
import com.priravik.shared.feature.shared_intercity.order.current.ui.SharedIntercityCurrentOrderDetailsFragment;
import androidx.activity.result.ActivityResultLauncher;
import com.priravik.shared.feature.shared_intercity.order.map.presentation.SharedIntercityOrderMapNews;
import com.priravik.shared.feature.shared_intercity.order.map.presentation.SharedIntercityOrderMapState;
import com.priravik.shared.feature.shared_intercity.order.map.ui.SharedIntercityOrderMapFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A one-argument method bound to its receiver, as the compiler writes `receiver::method`; the last argument tells
 * which: 1 the document form's handleMsg, 9 the document confirmation's handleMsg, 15 an ActivityResultLauncher's launch, 16 SharedIntercityCurrentOrderDetailsFragment.render, 17 its handleNews, 8 the number change's handleMsg, 22 SharedIntercityOrderActionsFragment.render,
 * 23 its handleNews, 24 SharedIntercityOrderDetailsFragment.render, 25 its handleNews, 26 SharedIntercityOrderMapFragment.render, 27 its handleNews.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class MethodReference extends FunctionReferenceImpl implements Function1 {
    // Set once in the constructor and only read in invoke, so a given instance always calls the
    // same method.
    private final int kind;

    // The first six arguments go unchanged to FunctionReferenceImpl, which holds the receiver that
    // invoke casts. The kind is not passed on.
    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Nothing checks at construction that the receiver or the value fits the kind. A mismatch
        // shows up only here, as a ClassCastException at the cast.
        switch (kind) {
            case 1:
                ((EnterDocumentFragment) receiver).handleMsg((EnterDocumentViewModel.Msg) value);
                break;
            case 8:
                ((ConfirmChangeNumberFragment) receiver).handleMsg((ConfirmChangeNumberViewModel.Msg) value);
                break;
            case 9:
                ((ConfirmDocumentFragment) receiver).handleMsg((ConfirmDocumentViewModel.Msg) value);
                break;
            // The launcher is a raw type, so the value goes to launch without any cast and its
            // input type is not checked here.
            case 15:
                ((ActivityResultLauncher) receiver).launch(value);
                break;
            // Kinds 16 and 24 both take SharedIntercityOrderDetailsState, and kinds 17 and 25 both
            // take SharedIntercityOrderDetailsNews. The current-order screen and the order details
            // screen render the same state and news types.
            case 16:
                ((SharedIntercityCurrentOrderDetailsFragment) receiver).render((SharedIntercityOrderDetailsState) value);
                break;
            case 17:
                ((SharedIntercityCurrentOrderDetailsFragment) receiver).handleNews((SharedIntercityOrderDetailsNews) value);
                break;
            case 22:
                ((SharedIntercityOrderActionsFragment) receiver).render((SharedIntercityOrderActionsState) value);
                break;
            case 23:
                ((SharedIntercityOrderActionsFragment) receiver).handleNews((SharedIntercityOrderActionsNews) value);
                break;
            case 24:
                ((SharedIntercityOrderDetailsFragment) receiver).render((SharedIntercityOrderDetailsState) value);
                break;
            case 25:
                ((SharedIntercityOrderDetailsFragment) receiver).handleNews((SharedIntercityOrderDetailsNews) value);
                break;
            case 26:
                ((SharedIntercityOrderMapFragment) receiver).render((SharedIntercityOrderMapState) value);
                break;
            case 27:
                ((SharedIntercityOrderMapFragment) receiver).handleNews((SharedIntercityOrderMapNews) value);
                break;
            // A number with no case, for example 18, ends here with the message "kind 18".
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
        // Whatever the called method returns is dropped, so every handled kind gives the caller
        // Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
