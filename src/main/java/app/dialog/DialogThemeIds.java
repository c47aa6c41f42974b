/*
 * Holds one static, non-final int theme resource identifier.
 */
package app.dialog;

public abstract class DialogThemeIds {
    public static int dialogTheme = 2132017745;
}
