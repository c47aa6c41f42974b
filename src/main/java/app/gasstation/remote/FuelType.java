/*
 * Immutable value holding a fuel's code, name and price, with equality and hashing over all three
 * fields. The nested Price keeps a numeric value beside its display text, and both parts count in
 * its equality. Two prices with the same number but different text are therefore not equal.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.Intrinsics;

public final class FuelType {

    private final String code;

    private final String name;

    private final Price price;

    public FuelType(String code, String name, Price price) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        this.code = code;
        this.name = name;
        this.price = price;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final Price getPrice() {
        return this.price;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FuelType)) {
            return false;
        }
        FuelType fuelType = (FuelType) other;
        if (!Intrinsics.areEqual(this.code, fuelType.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, fuelType.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.price, fuelType.price);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the 31 multiplier in the same order as equals. It depends on
        // the constructor's non-null checks, since a null field would throw here.
        return ((this.code.hashCode() * 31) + this.name.hashCode()) * 31 + this.price.hashCode();
    }

    @Override
    public String toString() {
        return "FuelType(code=" + this.code + ", name=" + this.name + ", price=" + this.price + ")";
    }

    public static final class Price {

        private final double value;

        private final String formattedValue;

        /**
         * No range is checked on value; negative or NaN amounts are stored as given.
         */
        public Price(double value, String formattedValue) {
            Intrinsics.checkNotNullParameter(formattedValue, "formattedValue");
            this.value = value;
            this.formattedValue = formattedValue;
        }

        public final String getFormattedValue() {
            return this.formattedValue;
        }

        public final double getValue() {
            return this.value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Price)) {
                return false;
            } else {
                Price price = (Price) other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==. This keeps equals consistent with Double.hashCode.
                if (Double.compare(this.value, price.value) != 0) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.formattedValue, price.formattedValue);
                }
            }
        }

        public int hashCode() {
            return Double.hashCode(this.value) * 31 + this.formattedValue.hashCode();
        }

        public String toString() {
            return "Price(value=" + this.value + ", formattedValue=" + this.formattedValue + ")";
        }

    }
}
