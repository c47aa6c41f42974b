package com.priravik.feature.registration.confirm_document;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

/**
 * Sets up a document number input: one line, typed on a capital letters keyboard, whose keyboard action "done" finishes the
 * edit (the owning confirmation's edit handler confirms the number).
 */
public final class EditTextHelper {
    private EditTextHelper() {
    }

    @SuppressWarnings("rawtypes")
    public static void configure(EditText input) {
        // Only setters that leave the text as it is: the input's watcher is already attached, and setFilters,
        // setInputType or setSingleLine would set the text again (an empty one before the state is shown).
        input.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        input.setMaxLines(1);
        input.setHorizontallyScrolling(true);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            ConfirmDocumentFragment fragment = FragmentManager.findFragment(view);
            ((Function0) fragment.onDocumentEditHandler.getValue()).invoke();
            return true;
        });
    }
}
