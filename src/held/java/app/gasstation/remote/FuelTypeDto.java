package app.gasstation.remote;

import je0.DefaultConstructorMarker;
import je0.Intrinsics;
import lf0.KSerializer;
import lf0.Serializable;
import lf0.UnknownFieldException;
import nf0.SerialDescriptor;
import of0.CompositeDecoder;
import of0.CompositeEncoder;
import of0.Decoder;
import of0.Encoder;
import pf0.DoubleSerializer;
import pf0.GeneratedSerializer;
import pf0.PluginGeneratedSerialDescriptor;
import pf0.SerializationConstructorMarker;
import pf0.StringSerializer;

/**
 * Wire form of a fuel type. Any field absent from the input falls back to "" or 0.0 instead of
 * failing.
 */
@Serializable
final class FuelTypeDto {

    public static final FuelTypeDtoCompanion Companion = new FuelTypeDtoCompanion(null);

    private final String code;
    private final String name;
    private final String price;
    private final double priceByLiter;

    public static final class FuelTypeDtoSerializer implements GeneratedSerializer {

        public static final FuelTypeDtoSerializer INSTANCE = new FuelTypeDtoSerializer();
        private static final SerialDescriptor descriptor;

        static {
            // Element indices 0 to 3 declared here must stay in step with deserialize, writeSelf
            // and childSerializers, which all address fields by these numbers.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.feature.gas_stations.model.FuelTypeDto", INSTANCE, 4);
            serialDesc.p("Code", true);
            serialDesc.p("Name", true);
            serialDesc.p("Price", true);
            serialDesc.p("PriceByLiter", true);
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
            Intrinsics.g(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.c(serialDesc);
            if (input.z()) {
                code = input.n(serialDesc, 0);
                name = input.n(serialDesc, 1);
                price = input.n(serialDesc, 2);
                priceByLiter = input.h(serialDesc, 3);
                // 15 is 1|2|4|8, so every field counts as read and the constructor keeps all four
                // values.
                seen = 15;
            } else {
                // These values are placeholders only. A field whose bit never gets set is replaced
                // by its default in the constructor.
                priceByLiter = 0.0d;
                boolean reading = true;
                code = null;
                name = null;
                price = null;
                seen = 0;
                while (reading) {
                    int index = input.r(serialDesc);
                    // -1 ends the loop. Fields may arrive in any order, and a repeated field
                    // overwrites the earlier value.
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        code = input.n(serialDesc, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        name = input.n(serialDesc, 1);
                        seen |= 2;
                    } else if (index == 2) {
                        price = input.n(serialDesc, 2);
                        seen |= 4;
                    } else {
                        // Any index outside 0 to 3 is rejected instead of skipped.
                        if (index != 3) {
                            throw new UnknownFieldException(index);
                        }
                        priceByLiter = input.h(serialDesc, 3);
                        seen |= 8;
                    }
                }
            }
            input.b(serialDesc);
            return new FuelTypeDto(seen, code, name, price, priceByLiter, null);
        }

        public final void serialize(Encoder encoder, FuelTypeDto value) {
            Intrinsics.g(encoder, "encoder");
            Intrinsics.g(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.c(serialDesc);
            FuelTypeDto.writeSelf(value, output, serialDesc);
            output.b(serialDesc);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.a;
            // The order must match the element indices: three strings, then the double at index 3.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, DoubleSerializer.a};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (FuelTypeDto) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    public static final void writeSelf(FuelTypeDto fuelTypeDto, CompositeEncoder output, SerialDescriptor serialDesc) {
        // A field equal to its default is written only when the first check asks for it. Otherwise
        // it is left out, and reading it back yields the same default.
        if (output.z(serialDesc, 0) || !Intrinsics.b(fuelTypeDto.code, "")) {
            output.v(serialDesc, 0, fuelTypeDto.code);
        }
        if (output.z(serialDesc, 1) || !Intrinsics.b(fuelTypeDto.name, "")) {
            output.v(serialDesc, 1, fuelTypeDto.name);
        }
        if (output.z(serialDesc, 2) || !Intrinsics.b(fuelTypeDto.price, "")) {
            output.v(serialDesc, 2, fuelTypeDto.price);
        }
        // Uses Double.compare, so -0.0 and NaN count as non-default and are always written.
        if (output.z(serialDesc, 3) || Double.compare(fuelTypeDto.priceByLiter, 0.0d) != 0) {
            output.u(serialDesc, 3, fuelTypeDto.priceByLiter);
        }
    }

    public static final class FuelTypeDtoCompanion {
        public FuelTypeDtoCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private FuelTypeDtoCompanion() {
        }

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
        if (!Intrinsics.b(this.code, fuelTypeDto.code)) {
            return false;
        }
        if (!Intrinsics.b(this.name, fuelTypeDto.name)) {
            return false;
        }
        if (!Intrinsics.b(this.price, fuelTypeDto.price)) {
            return false;
        }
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
        // Example: seen = 5 (bits 1 and 4) keeps code and price, sets name to "" and sets
        // priceByLiter to 0.0.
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
