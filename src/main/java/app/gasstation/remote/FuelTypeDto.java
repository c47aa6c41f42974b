/*
 * Serializable wire form of a fuel type, with a kotlinx.serialization serializer that maps the
 * elements Code, Name, Price and PriceByLiter onto four fields. Decoding records in a bit mask
 * which elements arrived and passes the mask to the mask constructor, which fills in defaults for
 * absent ones. Encoding goes through writeSelf, which leaves out fields still at those defaults
 * unless the format asks for them. The companion hands out the single serializer instance.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
final class FuelTypeDto {

    public static final FuelTypeDtoCompanion Companion = new FuelTypeDtoCompanion(null);

    private final String code;
    private final String name;
    /**
     * Price arrives as text rather than a number. StationMapper uses it as the display string of
     * FuelType.Price.
     */
    private final String price;
    private final double priceByLiter;

    public static final class FuelTypeDtoSerializer implements GeneratedSerializer {

        public static final FuelTypeDtoSerializer INSTANCE = new FuelTypeDtoSerializer();
        private static final SerialDescriptor descriptor;

        static {
            // The descriptor lists the four elements in index order 0 to 3, and every index in
            // deserialize, writeSelf and childSerializers refers to this order. The true flag
            // marks each element optional, so a missing key does not fail decoding.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.feature.gas_stations.model.FuelTypeDto", INSTANCE, 4);
            serialDesc.addElement("Code", true);
            serialDesc.addElement("Name", true);
            serialDesc.addElement("Price", true);
            serialDesc.addElement("PriceByLiter", true);
            descriptor = serialDesc;
        }

        private FuelTypeDtoSerializer() {
        }

        @Override
        public final FuelTypeDto deserialize(Decoder decoder) {
            double priceByLiter;
            int seen;
            String code;
            String name;
            String price;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // In sequential mode the format supplies every element in declaration order. Each
            // element is therefore read once by index, and the mask is set to 15 (bits 1, 2, 4 and
            // 8) to mark all four as present.
            if (input.decodeSequentially()) {
                code = input.decodeStringElement(serialDesc, 0);
                name = input.decodeStringElement(serialDesc, 1);
                price = input.decodeStringElement(serialDesc, 2);
                priceByLiter = input.decodeDoubleElement(serialDesc, 3);
                seen = 15;
            } else {
                // These starting values are placeholders. Only the mask decides what is kept, and
                // the constructor replaces a never-seen field with its default.
                priceByLiter = 0.0d;
                boolean reading = true;
                code = null;
                name = null;
                price = null;
                seen = 0;
                while (reading) {
                    // Elements may arrive in any order, and -1 signals the end of the structure.
                    // For example, input with only Code and PriceByLiter sets seen to 1 | 8 = 9,
                    // so name and price take their defaults.
                    int index = input.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        code = input.decodeStringElement(serialDesc, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        name = input.decodeStringElement(serialDesc, 1);
                        seen |= 2;
                    } else if (index == 2) {
                        price = input.decodeStringElement(serialDesc, 2);
                        seen |= 4;
                    } else {
                        // Any index outside 0 to 3 is rejected with UnknownFieldException rather
                        // than skipped.
                        if (index != 3) {
                            throw new UnknownFieldException(index);
                        }
                        priceByLiter = input.decodeDoubleElement(serialDesc, 3);
                        seen |= 8;
                    }
                }
            }
            // endStructure comes after all element reads so the decoder can close the object
            // before the DTO is built.
            input.endStructure(serialDesc);
            return new FuelTypeDto(seen, code, name, price, priceByLiter, null);
        }

        public final void serialize(Encoder encoder, FuelTypeDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            FuelTypeDto.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, DoubleSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method. A value of any other type fails with
            // ClassCastException here.
            serialize(encoder, (FuelTypeDto) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    /**
     * Writes each element only when the format requests defaults or the value differs from the
     * default the mask constructor would fill in. Decoding the output therefore rebuilds an equal
     * object. For example, a priceByLiter of 0.0 is skipped unless shouldEncodeElementDefault
     * returns true.
     */
    public static final void writeSelf(FuelTypeDto fuelTypeDto, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(fuelTypeDto.code, "")) {
            output.encodeStringElement(serialDesc, 0, fuelTypeDto.code);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(fuelTypeDto.name, "")) {
            output.encodeStringElement(serialDesc, 1, fuelTypeDto.name);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(fuelTypeDto.price, "")) {
            output.encodeStringElement(serialDesc, 2, fuelTypeDto.price);
        }
        // Double.compare treats -0.0 as different from 0.0, so a negative zero is written out.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || Double.compare(fuelTypeDto.priceByLiter, 0.0d) != 0) {
            output.encodeDoubleElement(serialDesc, 3, fuelTypeDto.priceByLiter);
        }
    }

    public static final class FuelTypeDtoCompanion {
        public FuelTypeDtoCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private FuelTypeDtoCompanion() {
        }

        /**
         * Every call returns the same INSTANCE, so the serializer and its descriptor are shared.
         */
        public final KSerializer serializer() {
            return FuelTypeDtoSerializer.INSTANCE;
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    public final double getPriceByLiter() {
        return this.priceByLiter;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FuelTypeDto)) {
            return false;
        }
        FuelTypeDto fuelTypeDto = (FuelTypeDto) o;
        if (!Intrinsics.areEqual(this.code, fuelTypeDto.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, fuelTypeDto.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, fuelTypeDto.price)) {
            return false;
        }
        // Double.compare keeps a NaN price equal to itself, matching Double.hashCode in hashCode.
        return Double.compare(this.priceByLiter, fuelTypeDto.priceByLiter) == 0;
    }

    public int hashCode() {
        return (((((this.code.hashCode() * 31) + this.name.hashCode()) * 31) + this.price.hashCode()) * 31) + Double.hashCode(this.priceByLiter);
    }

    public String toString() {
        return "FuelTypeDto(code=" + this.code + ", name=" + this.name + ", price=" + this.price + ", priceByLiter=" + this.priceByLiter + ")";
    }

    // Fields missing from the seen mask fall back to their defaults.
    public FuelTypeDto(int seen, String code, String name, String price, double priceByLiter, SerializationConstructorMarker marker) {
        // Bit 1 belongs to element 0 (Code), bit 2 to Name, bit 4 to Price and bit 8 to
        // PriceByLiter, matching the bits set in deserialize.
        this.code = (seen & 1) == 0 ? "" : code;
        if ((seen & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen & 4) == 0) {
            this.price = "";
        } else {
            this.price = price;
        }
        this.priceByLiter = (seen & 8) == 0 ? 0.0d : priceByLiter;
    }
}
