/*
 * Holds one organization entry for a picker as an immutable value: id, title, account id and a
 * selection flag. Equality, hashing and toString all cover these four fields. writeToParcel writes
 * them in the order id, title, accountId, isSelected, with the flag stored as an int. The CREATOR
 * must read them back in that same order.
 */
package com.priravik.feature.replenish.replenishment.ui;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.priravik.feature.replenish.replenishment.ui.InlineHelpers;
import com.priravik.feature.replenish.SharedHelpers;

public final class OrganizationPickerItem implements Parcelable {
  public final long id;
  public final String title;
  public final long accountId;
  public final boolean isSelected;
  public static final Parcelable.Creator<OrganizationPickerItem> CREATOR = new ParcelCreatorLambda(0);
  public OrganizationPickerItem(long id, String title, long accountId, boolean isSelected) {
    // Calling getClass on a null title throws NullPointerException, so an item can never hold a
    // null title.
    title.getClass();
    this.id = id;
    this.title = title;
    this.accountId = accountId;
    this.isSelected = isSelected;
  }
  @Override
  public final int describeContents() {
    // Zero means the parcel contains no file descriptors.
    return 0;
  }
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof OrganizationPickerItem)) {
      return false;
    }
    OrganizationPickerItem item = (OrganizationPickerItem) other;
    if (this.id != item.id) {
      return false;
    } else {
      // Uses a null-tolerant comparison, although the constructor already rules out a null title.
      if (!Intrinsics.areEqual(this.title, item.title)) {
        return false;
      }
      if (this.accountId != item.accountId) {
        return false;
      }
      return this.isSelected == item.isSelected;
    }
  }
  @Override
  public final int hashCode() {
    int idHash = Long.hashCode(this.id);
    // Mixes the fields in declaration order with multiplier 31, starting from the id, so equal
    // items always produce equal hashes.
    int result = Boolean.hashCode(this.isSelected) + InlineHelpers.addLongHashCode(this.accountId, SharedHelpers.addHashCode(idHash * 31, 31, this.title), 31);
    return result;
  }
  @Override
  public final String toString() {
    StringBuilder builder = SharedHelpers.startBuilder(this.id, "OrganizationPickerItem(id=", ", title=", this.title);
    SharedHelpers.appendLong(builder, ", accountId=", this.accountId, ", isSelected=");
    return InlineHelpers.appendBooleanAndBuild(builder, this.isSelected, ")");
  }
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // A null destination parcel fails here, before any field is written.
    dest.getClass();
    dest.writeLong(this.id);
    dest.writeString(this.title);
    dest.writeLong(this.accountId);
    // The flag is written as 1 for true and 0 for false, since it is stored in the parcel as an
    // int.
    dest.writeInt(this.isSelected ? 1 : 0);
  }
}
