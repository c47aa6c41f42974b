/*
 * Parcelable snapshot of an order's contact options: four flags and a list of ClientContactInfo
 * entries. equals and hashCode combine the flags with the list's own equality. writeToParcel
 * writes the flags as ints, then the client count, then each client inline in list order.
 */
package com.priravik.feature.order_actions.communication;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.priravik.feature.order_actions.communication.CommonUtils;

public final class OrderContactInfo implements Parcelable {
   public static final Parcelable.Creator<OrderContactInfo> CREATOR = new ParcelableCreator(29);
   public final boolean isAccepted;
   public final boolean isSharedIntercity;
   public final boolean isChatAvailable;
   public final boolean canCallToClient;
   /**
    * Must be non-null and hold only ClientContactInfo elements, because equals, hashCode and
    * writeToParcel all use it directly.
    */
   public final List clients;

   public OrderContactInfo(boolean isAccepted, boolean isSharedIntercity, boolean isChatAvailable,
         boolean canCallToClient, List clients) {
      this.isAccepted = isAccepted;
      this.isSharedIntercity = isSharedIntercity;
      this.isChatAvailable = isChatAvailable;
      this.canCallToClient = canCallToClient;
      this.clients = clients;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof OrderContactInfo) {
            OrderContactInfo info = (OrderContactInfo) other;
            if (isAccepted == info.isAccepted && isSharedIntercity == info.isSharedIntercity
                  && isChatAvailable == info.isChatAvailable && canCallToClient == info.canCallToClient
                  && clients.equals(info.clients)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Starts from the first flag's hash times 31, folds each later flag in through
      // CommonUtils.hashBoolean with multiplier 31, and adds the list's hash last.
      int result = CommonUtils.hashBoolean(CommonUtils.hashBoolean(CommonUtils.hashBoolean(
            Boolean.hashCode(isAccepted) * 31, 31, isSharedIntercity), 31, isChatAvailable), 31, canCallToClient);
      return clients.hashCode() + result;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("OrderContactInfo(isAccepted=");
      builder.append(isAccepted);
      builder.append(", isSharedIntercity=");
      builder.append(isSharedIntercity);
      builder.append(", isChatAvailable=");
      StringAppender.appendTwoBooleans(builder, isChatAvailable, ", canCallToClient=", canCallToClient, ", clients=");
      return StringFinisher.appendAndBuild(builder, clients, ")");
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(isAccepted ? 1 : 0);
      parcel.writeInt(isSharedIntercity ? 1 : 0);
      parcel.writeInt(isChatAvailable ? 1 : 0);
      parcel.writeInt(canCallToClient ? 1 : 0);
      List clients = this.clients;
      // The count goes first, and each client is then written inline by its own writeToParcel, so
      // no class name is stored. Two clients give the int 2 followed by two client records. An
      // element of another type fails the cast with a ClassCastException.
      parcel.writeInt(clients.size());
      for (ClientContactInfo info : (List<ClientContactInfo>) clients) {
         info.writeToParcel(parcel, flags);
      }
   }
}
