/*
 * Equality, hashing and the text form all depend only on the wrapped string, computed by the
 * static helpers that the instance methods call.
 */
package app.transfer2;

import kotlin.jvm.internal.Intrinsics;

// Wraps a single message; the static helpers work on the raw string, as for an inline value class.
public final class MoneyTransferToClientResultMessage {
   private final String message;

   private MoneyTransferToClientResultMessage(String message) {
      this.message = message;
   }

   public static final MoneyTransferToClientResultMessage create(String message) {
      return new MoneyTransferToClientResultMessage(message);
   }

   /**
    * Throws for a null message through checkNotNullParameter, otherwise returns it unchanged.
    */
   public static String checkMessage(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      return message;
   }

   /**
    * Equal only to another wrapper holding an equal string; a bare String argument gives false
    * even when its text matches.
    */
   public static boolean messageEquals(String message, Object other) {
      if (!(other instanceof MoneyTransferToClientResultMessage)) {
         return false;
      } else if (!Intrinsics.areEqual(message, ((MoneyTransferToClientResultMessage)other).getMessage())) {
         return false;
      } else {
         return true;
      }
   }

   public static int messageHashCode(String message) {
      return message.hashCode();
   }

   public static String messageToString(String message) {
      // For the message "done" this gives MoneyTransferToClientResultMessage(message=done).
      return "MoneyTransferToClientResultMessage(message=" + message + ")";
   }

   @Override
   public boolean equals(Object other) {
      return messageEquals(this.message, other);
   }

   public final String getMessage() {
      return this.message;
   }

   @Override
   public int hashCode() {
      return messageHashCode(this.message);
   }

   @Override
   public String toString() {
      return messageToString(this.message);
   }
}
