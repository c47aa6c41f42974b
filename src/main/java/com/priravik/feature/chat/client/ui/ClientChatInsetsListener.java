package com.priravik.feature.chat.client.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Ref;

/**
 * Keeps the client chat's input above the keyboard and the system bars, by kind: 0 the bottom container is padded by
 * the bottom inset, less the bottom navigation's height while that shows (it already takes that room). paddingRef
 * keeps the container's own padding, read the first time.
 */
final class ClientChatInsetsListener implements OnApplyWindowInsetsListener {
    private final Ref.ObjectRef paddingRef;
    private final ClientChatFragment fragment;
    private final BottomNavigationView bottomNavigation;
    private final int kind;

    ClientChatInsetsListener(Ref.ObjectRef paddingRef, ClientChatFragment fragment, BottomNavigationView bottomNavigation, int kind) {
        this.paddingRef = paddingRef;
        this.fragment = fragment;
        this.bottomNavigation = bottomNavigation;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind != 0) {
            return insets;
        }
        View container = fragment.getBinding().bottomContainer;
        if (paddingRef.element == null) {
            paddingRef.element = container.getPaddingBottom();
        }
        int bottom = Math.max(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
        if (bottomNavigation != null && bottomNavigation.getVisibility() == View.VISIBLE) {
            bottom = Math.max(0, bottom - bottomNavigation.getHeight());
        }
        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(),
                (Integer) paddingRef.element + bottom);
        return insets;
    }
}
