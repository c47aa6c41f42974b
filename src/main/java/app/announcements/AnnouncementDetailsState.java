/*
 * Immutable state of the announcement details screen: a single non-null ProfileItems holding the
 * announcement data and its load status. Equality, hashing and text all follow that one field, so
 * two states with equal announcements are equal. The reducer never mutates a state and always
 * writes a new copy.
 */
package app.announcements;

import app.store.ProfileItems;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementDetailsState {
   private final ProfileItems announcement;

   public AnnouncementDetailsState(ProfileItems announcement) {
      Intrinsics.checkNotNullParameter(announcement, "announcement");
      this.announcement = announcement;
   }

   /**
    * Default-argument constructor: bit 1 of the mask substitutes a new ProfileItems built with its
    * own defaults (mask 3) and drops the passed value. With the bit set, the argument may be null.
    */
   public AnnouncementDetailsState(ProfileItems announcement, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new ProfileItems(null, null, 3, null) : announcement);
   }

   public final AnnouncementDetailsState copy(ProfileItems announcement) {
      Intrinsics.checkNotNullParameter(announcement, "announcement");
      return new AnnouncementDetailsState(announcement);
   }

   public final ProfileItems getAnnouncement() {
      return this.announcement;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof AnnouncementDetailsState) {
            AnnouncementDetailsState state = (AnnouncementDetailsState)other;
            if (Intrinsics.areEqual(this.announcement, state.announcement)) {
               return true;
            }
         }

         return false;
      }
   }

   public int hashCode() {
      return this.announcement.hashCode();
   }

   public String toString() {
      return "AnnouncementDetailsState(announcement=" + this.announcement + ")";
   }
}
