/*
 * Wraps a single String message; equals, hashCode and toString delegate to static helpers that
 * work on the raw string, and instances come only from create because the constructor is private.
 */
package app.transfer;

import kotlin.jvm.internal.Intrinsics;

public final class TransferResultMessage {

  private final String message;

  /**
   * Only null-checks its argument and returns it; create does not call it, so a null passed to
   * create is stored.
   */
  public static String checkMessage(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    return message;
  }

  public boolean equals(Object other) {
    return equalsMessage(this.message, other);
  }

  public final String getMessage() {
    return this.message;
  }

  public int hashCode() {
    return hashOf(this.message);
  }

  public String toString() {
    return describe(this.message);
  }

  private TransferResultMessage(String message) {
    this.message = message;
  }

  public static boolean equalsMessage(String message, Object other) {
    if (other instanceof TransferResultMessage) {
      if (Intrinsics.areEqual(message, ((TransferResultMessage) other).getMessage())) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Calls String.hashCode directly, so it throws NullPointerException for a null message.
   */
  public static int hashOf(String message) {
    return message.hashCode();
  }

  public static final TransferResultMessage create(String str) {
    return new TransferResultMessage(str);
  }

  public static String describe(String str) {
    return "MoneyTransferToDriverResultMessage(message=" + str + ")";
  }
}
