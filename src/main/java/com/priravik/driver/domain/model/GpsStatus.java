/*
 * Models GPS state as one of two singleton subclasses, DisabledGps and EnabledGps. Callers obtain
 * the right singleton from an integer code through the static createByCode, which delegates to the
 * Companion instance.
 */
package com.priravik.driver.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class GpsStatus {
   public static final GpsStatus.Companion Companion = new GpsStatus.Companion((DefaultConstructorMarker)null);

   private GpsStatus() {
   }

   public GpsStatus(DefaultConstructorMarker marker) {
      this();
   }

   public static final GpsStatus createByCode(int code) {
      return Companion.createByCode(code);
   }

   public static final class DisabledGps extends GpsStatus {
      public static final DisabledGps INSTANCE = new DisabledGps();

      private DisabledGps() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class EnabledGps extends GpsStatus {
      public static final EnabledGps INSTANCE = new EnabledGps();

      private EnabledGps() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public final GpsStatus createByCode(int code) {
         GpsStatus status;
         // Any code below 1, including 0 and negatives, maps to DisabledGps, and 1 or more maps to
         // EnabledGps. For example, 0 gives DisabledGps and 2 gives EnabledGps.
         if (code < 1) {
            status = GpsStatus.DisabledGps.INSTANCE;
         } else {
            status = GpsStatus.EnabledGps.INSTANCE;
         }

         return status;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
