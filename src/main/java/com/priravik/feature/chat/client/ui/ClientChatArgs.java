/*
 * Reads the client chat's navigation arguments from a Bundle. Only the id key is required; name
 * and the contact info are taken as they are and may be null.
 */
package com.priravik.feature.chat.client.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.priravik.feature.order_actions.communication.OrderContactInfo;

/** The arguments of the client chat (nav client_chat): the order id as text, the title, and the order's contact options. */
public final class ClientChatArgs implements NavArgs {
    public final String id;
    public final String name;
    public final OrderContactInfo orderContactInfo;

    public ClientChatArgs(String id, String name, OrderContactInfo orderContactInfo) {
        this.id = id;
        this.name = name;
        this.orderContactInfo = orderContactInfo;
    }

    public static ClientChatArgs fromBundle(Bundle bundle) {
        // The class loader is set before getParcelable so the Bundle can rebuild the
        // OrderContactInfo parcelable from this app's classes.
        bundle.setClassLoader(ClientChatArgs.class.getClassLoader());
        // A missing id key fails at once. An id key that is present but holds null passes and
        // gives a null id.
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        Parcelable info = bundle.getParcelable("orderContactInfo");
        return new ClientChatArgs(bundle.getString("id"), bundle.getString("name"), (OrderContactInfo) info);
    }
}
