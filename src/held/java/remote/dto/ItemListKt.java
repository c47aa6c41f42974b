/*
 * Returns true as soon as one element, cast to vz.PaymentItem, reports isFlagged; an empty list
 * returns false at once, and a null list is rejected first.
 */
package remote.dto;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ItemListKt {
    public static final boolean hasAnyFlagged(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (list != null && list.isEmpty()) {
            return false;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((vz.PaymentItem) iterator.next()).isFlagged()) {
                return true;
            }
        }
        return false;
    }
}
