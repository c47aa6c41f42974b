/*
 * Checked exception that carries an integer code in a public final field.
 */
package app.dialog;

public final class StatusCodeException extends Exception {
    
    public final int code;

    public StatusCodeException(int code) {
        this.code = code;
    }

}
