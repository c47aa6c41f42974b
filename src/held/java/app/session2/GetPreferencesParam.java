package app.session2;

import yd0.e_2;

/**
 * Single-method contract. The result type is left as Object for implementers.
 */
public interface GetPreferencesParam {
    Object getPreferences(e_2 continuation);
}
