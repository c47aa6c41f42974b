package com.priravik.feature.registration.confirm_document;

import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The document confirmation's actions and handlers, by kind: 0 the toolbar's up (back in the graph), 1 the back
 * handler, 2 the handler of each change of the document, 3 the handler of a click on the input (the cursor goes to
 * the end of the number), 4 the handler of the finished edit (the number is confirmed).
 */
@SuppressWarnings("rawtypes")
final class DocumentAction implements Function0 {
    private final ConfirmDocumentFragment fragment;
    private final int kind;

    DocumentAction(ConfirmDocumentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                return Unit.INSTANCE;
            case 1:
                return (Function0<Unit>) () -> {
                    NavHostFragment.findNavController(fragment).popBackStack();
                    return Unit.INSTANCE;
                };
            case 2:
                return (Function1<String, Unit>) text -> {
                    viewModel().onDocumentChanged(text);
                    return Unit.INSTANCE;
                };
            case 3:
                return (Function0<Unit>) () -> {
                    EditText input = fragment.getBinding().documentInput;
                    input.setSelection(input.length());
                    return Unit.INSTANCE;
                };
            case 4:
                return (Function0<Unit>) () -> {
                    viewModel().onConfirm();
                    return Unit.INSTANCE;
                };
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private ConfirmDocumentViewModel viewModel() {
        return (ConfirmDocumentViewModel) fragment.viewModelLazy.getValue();
    }
}
