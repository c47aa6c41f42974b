/*
 * Holds the chat input row's three views, found by id under a root view. The enclosing chat
 * binding reads these public fields to wire the send and attach clicks and to read the typed text.
 */
package com.priravik.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of the support chat's input row: attaching an order, the message and its send button. */
public final class BottomContainerBinding implements ViewBinding {
    private final View root;

    public final AppCompatImageButton ivAttachOrder;

    public final EditText etMessage;

    public final TextView btnSend;

    private BottomContainerBinding(View root, AppCompatImageButton ivAttachOrder, EditText etMessage, TextView btnSend) {
        this.root = root;
        this.ivAttachOrder = ivAttachOrder;
        this.etMessage = etMessage;
        this.btnSend = btnSend;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A null root throws NullPointerException with the message "rootView". The ids are not
     * checked, so a view the layout lacks leaves its field null, because findViewById returns
     * null.
     */
    public static BottomContainerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BottomContainerBinding(rootView, rootView.findViewById(R.id.ivAttachOrder), rootView.findViewById(R.id.etMessage),
                rootView.findViewById(R.id.btnSend));
    }
}
