/*
 * Holds one static, non-final int layout identifier, sheetLayout.
 */
package app.ui;

public abstract class LayoutIds {
	public static int sheetLayout = 2131559022;
}
