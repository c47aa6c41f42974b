/*
 * Immutable parcelable value for one client contact: an optional id, a name, a ContactType and
 * whether a call is allowed. equals and hashCode cover all four fields. writeToParcel flattens
 * them in a fixed order, and reading them back must follow that order.
 */
package com.priravik.feature.order_actions.communication;

import android.os.Parcel;
import android.os.Parcelable;

import com.priravik.feature.order_actions.communication.ContactType;
import kotlin.jvm.internal.Intrinsics;

public final class ClientContactInfo implements Parcelable {
   public static final Parcelable.Creator<ClientContactInfo> CREATOR = new ParcelableCreator(7);
   public final Long id;
   public final String name;
   public final ContactType type;
   public final boolean callAvailable;

   public ClientContactInfo(Long id, String name, ContactType type, boolean callAvailable) {
      this.id = id;
      this.name = name;
      this.type = type;
      this.callAvailable = callAvailable;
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
      if (!(other instanceof ClientContactInfo)) {
         return false;
      }
      ClientContactInfo info = (ClientContactInfo) other;
      // areEqual treats two nulls as equal, so two contacts without an id match on this field.
      if (!Intrinsics.areEqual(id, info.id)) {
         return false;
      }
      if (!Intrinsics.areEqual(name, info.name)) {
         return false;
      }
      // Enum values are compared by identity.
      if (type != info.type) {
         return false;
      }
      return callAvailable == info.callAvailable;
   }

   @Override
   public final int hashCode() {
      Long id = this.id;
      // A null id or name contributes 0, but type must be non-null or this throws; for example, a
      // null id, a null name and callAvailable true give (type hash) * 31 + 1231.
      int result = (id == null ? 0 : id.hashCode()) * 31;
      String name = this.name;
      result = (result + (name != null ? name.hashCode() : 0)) * 31;
      result = (type.hashCode() + result) * 31;
      return Boolean.hashCode(callAvailable) + result;
   }

   @Override
   public final String toString() {
      return "ClientContactInfo(id=" + id + ", name=" + name + ", type=" + type + ", callAvailable=" + callAvailable + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Long id = this.id;
      // A 0/1 presence marker goes before the id so that null can be restored; the enum is written
      // as its name and the flag as an int 0 or 1.
      if (id == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         parcel.writeLong(id);
      }

      parcel.writeString(name);
      parcel.writeString(type.name());
      parcel.writeInt(callAvailable ? 1 : 0);
   }
}
