/*
 * Emptiness checks that accept null: a null collection or array counts as empty.
 */
package lib.common.core.helpers;

import java.util.Collection;

public class TextUtils2 {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
