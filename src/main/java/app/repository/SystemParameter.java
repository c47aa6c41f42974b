/*
 * Immutable key-value pair of non-null strings. Equality and hash compare both fields exactly,
 * case included, unlike findParameter, which matches keys ignoring case.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

public final class SystemParameter {
   private final String key;
   private final String value;

   public SystemParameter(String key, String value) {
      Intrinsics.checkNotNullParameter(key, "key");
      // A null key or value is rejected here with a NullPointerException that names the parameter.
      Intrinsics.checkNotNullParameter(value, "value");
      this.key = key;
      this.value = value;
   }

   public final String getKey() {
      return this.key;
   }

   public final String getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SystemParameter)) {
         return false;
      } else {
         SystemParameter parameter = (SystemParameter)other;
         if (!Intrinsics.areEqual(this.key, parameter.key)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.value, parameter.value);
         }
      }
   }

   public int hashCode() {
      return this.key.hashCode() * 31 + this.value.hashCode();
   }

   public String toString() {
      return "SystemParameter(key=" + this.key + ", value=" + this.value + ")";
   }
}
