/*
 * Closed pair of one-off screen events, Refresh and Dismiss. Each is held as a single shared
 * instance, so the two is-checks reduce to a type test. Neither carries data. The public
 * constructor takes only a marker and delegates to the private one.
 */
package app.main;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScreenEvent {

   public ScreenEvent(DefaultConstructorMarker marker) {
      this();
   }

   private ScreenEvent() {
   }

   public final boolean isRefresh() {
      return this instanceof ScreenEvent.Refresh;
   }

   public final boolean isDismiss() {
      return this instanceof ScreenEvent.Dismiss;
   }

   public static final class Dismiss extends ScreenEvent {
      public static final ScreenEvent.Dismiss INSTANCE;

      static {
         INSTANCE = new ScreenEvent.Dismiss();
      }

      private Dismiss() {
         super(null);
      }
   }

   public static final class Refresh extends ScreenEvent {
      public static final ScreenEvent.Refresh INSTANCE = new ScreenEvent.Refresh();

      private Refresh() {
         super(null);
      }
   }
}
