/*
 * Attaches an editor-action listener to an EditText that runs a callback only for one chosen
 * action id.
 */
package viewhelpers;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class EditTextExtensionsKt {
    public static final void setOnEditorAction(EditText editText, int actionId, Function0 action) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // This replaces any editor-action listener already set on the view.
        editText.setOnEditorActionListener((view, id, keyEvent) -> handleEditorAction(actionId, action, view, id, keyEvent));
    }

    private static final boolean handleEditorAction(int actionId, Function0 action, TextView view, int id, KeyEvent keyEvent) {
        // Returning false leaves other ids to default handling; returning true marks the matching
        // action as consumed.
        if (id != actionId) {
            return false;
        }
        action.invoke();
        return true;
    }
}
