/*
 * Immutable integer id with a flag that marks a fallback value. Equality and hashing use both
 * fields, but toString prints only the number, so BaseId(5, true) and BaseId(5, false) print alike
 * yet are not equal.
 */
package app.baseid;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BaseId {
   private final int value;
   private final boolean fallback;

   public BaseId(int value, boolean fallback) {
      this.value = value;
      this.fallback = fallback;
   }

   /** fallback false: an id the server or the driver gave. */
   public BaseId(int value) {
      this(value, false);
   }

   public final int getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BaseId)) {
         return false;
      } else {
         BaseId otherId = (BaseId)other;
         if (this.value != otherId.value) {
            return false;
         } else {
            return this.fallback == otherId.fallback;
         }
      }
   }

   public int hashCode() {
      // Example: value 5 with fallback true gives 5 * 31 + 1231 = 1386, since
      // Boolean.hashCode(true) is 1231.
      return Integer.hashCode(this.value) * 31 + Boolean.hashCode(this.fallback);
   }

   public String toString() {
      return String.valueOf(this.value);
   }

   // Default-argument form: bit 2 of the mask leaves fallback at false.
   public BaseId(int value, boolean fallback, int mask, DefaultConstructorMarker marker) {
      this(value, (mask & 2) != 0 ? false : fallback);
   }
}
