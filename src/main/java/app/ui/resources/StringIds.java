package app.ui.resources;

/**
 * A single non-final static id, read at run time wherever it is used.
 */
public abstract class StringIds {
    public static int stringId = 2131689496;
}
