/*
 * Gives typed access to the self-employment phone layout: the toolbar's layout, the title,
 * description and note texts, and the decline and confirm buttons, all found once by bind. The
 * root is kept as a plain View in a private field and reached through getRoot.
 */
package com.priravik.feature.self_employment.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/**
 * Binding of layout fragment_self_employments_enter_phone: the toolbar's layout, the texts and the decline and
 * confirm buttons.
 */
public final class FragmentSelfEmploymentsEnterPhoneBinding implements ViewBinding {
    private final View root;
    public final View toolbarLayout;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView noteText;
    public final Button declineButton;
    public final Button confirmButton;

    /**
     * Private, so every instance comes from bind. The two buttons share a type, and so do the
     * three texts, so the argument order must match the field order.
     */
    private FragmentSelfEmploymentsEnterPhoneBinding(View root, View toolbarLayout, TextView titleText,
                                                     TextView descriptionText, TextView noteText, Button declineButton,
                                                     Button confirmButton) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.declineButton = declineButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * There is no null check or cast here. A null view fails with NullPointerException at the
     * first findViewById, and each lookup takes its type from the parameter it fills, so a view of
     * another type throws ClassCastException. An absent id leaves its field null.
     */
    public static FragmentSelfEmploymentsEnterPhoneBinding bind(View rootView) {
        return new FragmentSelfEmploymentsEnterPhoneBinding(rootView, rootView.findViewById(R.id.toolbarLayout),
                rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.descriptionText),
                rootView.findViewById(R.id.noteText), rootView.findViewById(R.id.declineButton),
                rootView.findViewById(R.id.confirmButton));
    }
}
