/*
 * Creates a holder object for a parent ViewGroup and an int view type.
 */
package viewhelpers;

import android.view.ViewGroup;

public interface ViewHolderFactory {
    Object create(ViewGroup viewGroup, int i);
}
