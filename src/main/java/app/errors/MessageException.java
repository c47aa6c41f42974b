/*
 * Unchecked exception carrying just the given message, without a cause.
 */
package app.errors;

public class MessageException extends RuntimeException {
	public MessageException(final String message) {
		super(message);
	}
}
