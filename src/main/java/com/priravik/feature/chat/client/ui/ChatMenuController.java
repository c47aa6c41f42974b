package com.priravik.feature.chat.client.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The client chat's toolbar item (call the client): shown while the screen is added and enabled says so; a tap goes
 * to the chat's controller.
 */
public final class ChatMenuController {

    /**
     * showWhenDisabled: the item stays shown (greyed) when enabled says no; hideOnDetach: the item hides when the
     * fragment's view goes.
     */
    public void bind(Fragment fragment, MenuItemAction action, FragmentActivity activity, ChatController controller,
                     boolean showWhenDisabled, boolean hideOnDetach, Function0<Boolean> enabled) {
        boolean on = fragment.isAdded() && activity != null && enabled.invoke();
        action.invoke(on || showWhenDisabled);
        action.item.setEnabled(on);
        action.item.setOnMenuItemClickListener(item -> {
            controller.onMenuItemClick();
            return true;
        });
        if (hideOnDetach) {
            fragment.getViewLifecycleOwner().getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                @Override
                public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                    action.item.setOnMenuItemClickListener(null);
                }
            });
        }
    }
}
