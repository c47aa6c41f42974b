/*
 * Immutable value describing one review option: its code, name, whether it is positive and whether
 * a comment is required, with equality over all four fields.
 */
package app.orderreview;

import kotlin.jvm.internal.Intrinsics;

public final class OrderReviewType {
    private final String code;
    private final String name;
    private final boolean positive;
    private final boolean commentRequired;

    /**
     * The code and name are null-checked; both flags are primitives and cannot be null.
     */
    public OrderReviewType(String code, String name, boolean positive, boolean commentRequired) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        this.code = code;
        this.name = name;
        this.positive = positive;
        this.commentRequired = commentRequired;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isCommentRequired() {
        return this.commentRequired;
    }

    public final boolean isPositive() {
        return this.positive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderReviewType)) {
            return false;
        }
        OrderReviewType other = (OrderReviewType) o;
        if (!Intrinsics.areEqual(this.code, other.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.positive != other.positive) {
            return false;
        }
        return this.commentRequired == other.commentRequired;
    }

    @Override
    public int hashCode() {
        // Uses Boolean.hashCode, which is 1231 for true and 1237 for false. For code and name
        // hashes 1 and 2, positive true and comment not required, the result is
        // ((1*31+2)*31+1231)*31+1237 = 71111.
        return (((((this.code.hashCode() * 31) + this.name.hashCode()) * 31) + Boolean.hashCode(this.positive)) * 31) + Boolean.hashCode(this.commentRequired);
    }

    @Override
    public String toString() {
        // Prints the flags under the names isPositive and isCommentRequired, matching the getter
        // names rather than the field names.
        return "OrderReviewType(code=" + this.code + ", name=" + this.name + ", isPositive=" + this.positive + ", isCommentRequired=" + this.commentRequired + ")";
    }
}
