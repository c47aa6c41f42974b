package resources;

import com.priravik.R;

/** Layouts of the menu's sections: a section's row. */
public abstract class Layouts {
    public static int itemMenuSectionRow = R.layout.item_menu_section_row;
}
