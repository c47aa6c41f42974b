package resources;

import com.priravik.R;

/** Ids of the menu's section rows: title, subtitle and hint. */
public abstract class Ids {
    public static int title = R.id.title;
    public static int subtitle = R.id.subtitle;
    public static int hint = R.id.hint;
}
