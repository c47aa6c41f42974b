/*
 * Turns the order DTO's list of onboarding code strings into OrderType singletons, in input order.
 */
package app.dto.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.session2.OrderType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import remote.OrderDto;

public final class OnboardingsMapper {

    public final List<OrderType> mapOnboardings(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        Collection dtoOnboardings = dto.getOnboardings();
        // Both a null and an empty list short-circuit to Kotlin's read-only empty list.
        if (dtoOnboardings == null || dtoOnboardings.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        Iterable onboardings = dto.getOnboardings();
        Collection destination = new ArrayList();
        for (Object element : onboardings) {
            // Each element is cast to String, so a non-string element would throw
            // ClassCastException.
            String code = (String) element;
            // Unknown codes are skipped
            Object mapped = Intrinsics.areEqual(code, "AUTO") ? OrderType.AutoOrderType.INSTANCE : Intrinsics.areEqual(code, "ALONG_WAY_ORDER") ? OrderType.AlongWayOrderType.INSTANCE : null;
            if (mapped != null) {
                destination.add(mapped);
            }
        }
        return (List) destination;
    }
}
