/*
 * Parcelable row for a client chooser, holding an optional client id and a label; equality covers
 * both fields, and the parcel form flags whether the id is present.
 */
package com.priravik.feature.order_actions.communication.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.priravik.feature.order_actions.communication.ParcelableCreator;

public final class ClientPickerItem implements Parcelable {
   public static final Parcelable.Creator<ClientPickerItem> CREATOR = new ParcelableCreator(8);
   public final Long clientId;
   public final String label;

   public ClientPickerItem(Long clientId, String label) {
      this.clientId = clientId;
      this.label = label;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ClientPickerItem)) {
         return false;
      }
      ClientPickerItem item = (ClientPickerItem) other;
      // Two null ids compare equal through areEqual.
      if (!Intrinsics.areEqual(clientId, item.clientId)) {
         return false;
      }
      if (!Intrinsics.areEqual(label, item.label)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      Long clientId = this.clientId;
      int result = (clientId == null ? 0 : clientId.hashCode()) * 31;
      // label is hashed without a null check, so it must be non-null; a null id contributes 0,
      // which leaves label.hashCode() alone as the result.
      return label.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "ClientPickerItem(clientId=" + clientId + ", label=" + label + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Long clientId = this.clientId;
      // 0 marks a missing id and 1 comes before the long value; the label follows, and reading has
      // to use the same order.
      if (clientId == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         parcel.writeLong(clientId);
      }

      parcel.writeString(label);
   }
}
