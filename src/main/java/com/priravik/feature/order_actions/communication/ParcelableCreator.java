/*
 * Rebuilds three parcelable types from a Parcel, with one creator per kind chosen at construction:
 * createFromParcel reads fields in a fixed order and newArray makes a typed array. A client is
 * read by one shared helper, both on its own and inside an order.
 */
package com.priravik.feature.order_actions.communication;

import android.os.Parcel;
import android.os.Parcelable;

import com.priravik.feature.order_actions.communication.ui.ClientPickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The creators of this package's parcelables, by kind: 7 ClientContactInfo, 8 ui.ClientPickerItem, 29 OrderContactInfo; each reads the
 * layout its class's writeToParcel writes.
 */
@SuppressWarnings("rawtypes")
public final class ParcelableCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 7:
                return readClient(parcel);
            case 8: {
                // A null marker comes first: 0 means no id and no long follows, so 0 gives null,
                // while 1 then 42 gives 42.
                Long clientId = parcel.readInt() == 0 ? null : parcel.readLong();
                return new ClientPickerItem(clientId, parcel.readString());
            }
            case 29: {
                // Four flags come as ints, any non-zero being true, then the client count and that
                // many clients; a count of zero gives an empty list.
                boolean isAccepted = parcel.readInt() != 0;
                boolean isSharedIntercity = parcel.readInt() != 0;
                boolean isChatAvailable = parcel.readInt() != 0;
                boolean canCallToClient = parcel.readInt() != 0;
                int count = parcel.readInt();
                List<ClientContactInfo> clients = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    clients.add(readClient(parcel));
                }
                return new OrderContactInfo(isAccepted, isSharedIntercity, isChatAvailable, canCallToClient, clients);
            }
            default:
                // An unknown kind throws, so a wrong creator fails at once.
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private static ClientContactInfo readClient(Parcel parcel) {
        Long id = parcel.readInt() == 0 ? null : parcel.readLong();
        String name = parcel.readString();
        // The type is stored by name; an unknown name makes valueOf throw
        // IllegalArgumentException, and a null one NullPointerException.
        ContactType type = ContactType.valueOf(parcel.readString());
        boolean callAvailable = parcel.readInt() != 0;
        return new ClientContactInfo(id, name, type, callAvailable);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new ClientContactInfo[size];
            case 8:
                return new ClientPickerItem[size];
            case 29:
                return new OrderContactInfo[size];
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
