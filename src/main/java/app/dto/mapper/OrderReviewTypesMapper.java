/*
 * Converts the order DTO's review type entries into OrderReviewType objects, one for one and in
 * order.
 */
package app.dto.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.orderreview.OrderReviewType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import remote.OrderDto;

public final class OrderReviewTypesMapper {

    public final List<OrderReviewType> mapOrderReviewTypes(OrderDto dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        // A null list gives Kotlin's empty list, while an empty list falls through and yields a
        // new empty ArrayList.
        if (dto.getOrderReviewTypes() == null) {
            return CollectionsKt.emptyList();
        }
        Iterable reviewTypes = dto.getOrderReviewTypes();
        // collectionSizeOrDefault presizes the list to the input size, or to 10 when the input is
        // not a Collection.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(reviewTypes, 10));
        for (Object item : reviewTypes) {
            OrderDto.OrderReviewTypeDto reviewType = (OrderDto.OrderReviewTypeDto) item;
            // positive is true only when the string equals "1", so "0", "true" and null all give
            // false. The code, name and commentRequired values are passed unchanged.
            destination.add(new OrderReviewType(reviewType.getCode(), reviewType.getName(), Intrinsics.areEqual(reviewType.getPositive(), "1"), reviewType.getCommentRequired()));
        }
        return (List) destination;
    }
}
