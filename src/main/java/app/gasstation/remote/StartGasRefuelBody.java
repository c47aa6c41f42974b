/*
 * The request body that starts a refuel: a fuel code plus an optional money sum and an optional
 * liter amount. It serializes as "FuelCode", "Price" and "Liters", in that index order. All three
 * elements are required keys, though sum and liters may carry null. Application code uses the
 * plain constructor. The Serializer uses the mask-taking constructor, which first checks that all
 * three keys were read.
 */
package app.gasstation.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
final class StartGasRefuelBody {

    public static final Companion Companion = new Companion(null);
    private final String fuelCode;
    private final Double liters;
    private final Double sum;

    /**
     * All three bits must be set. For example, input without "Liters" gives seen=3, and 3&7=3 is
     * not 7, so it throws. An explicit JSON null still counts as present, because the bit is set
     * whenever the key is read.
     */
    public StartGasRefuelBody(int seen, String fuelCode, Double sum, Double liters, SerializationConstructorMarker serializationConstructorMarker) {
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, Serializer.INSTANCE.getDescriptor());
        }
        this.fuelCode = fuelCode;
        this.sum = sum;
        this.liters = liters;
    }

    /**
     * The fuel code must be non-null. Either amount may be null, and nothing here checks that at
     * least one is given.
     */
    public StartGasRefuelBody(String fuelCode, Double sum, Double liters) {
        Intrinsics.checkNotNullParameter(fuelCode, "fuelCode");
        this.fuelCode = fuelCode;
        this.sum = sum;
        this.liters = liters;
    }

    /**
     * There are no defaults to skip, so all three elements are always written. A null sum or
     * liters is written as an explicit null.
     */
    public static final void writeSelf(StartGasRefuelBody self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.fuelCode);
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 1, doubleSerializer, self.sum);
        output.encodeNullableSerializableElement(serialDesc, 2, doubleSerializer, self.liters);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartGasRefuelBody)) {
            return false;
        }
        StartGasRefuelBody startGasRefuelBody = (StartGasRefuelBody) other;
        if (!Intrinsics.areEqual(this.fuelCode, startGasRefuelBody.fuelCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sum, startGasRefuelBody.sum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.liters, startGasRefuelBody.liters)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three fields with multiplier 31. A null sum or liters contributes 0, so
        // (code, null, null) hashes to code.hashCode()*31*31.
        int hashCode = this.fuelCode.hashCode() * 31;
        Double sum = this.sum;
        int litersHash = 0;
        int sumHash = sum == null ? 0 : sum.hashCode();
        int partial = (hashCode + sumHash) * 31;
        Double liters = this.liters;
        if (liters != null) {
            litersHash = liters.hashCode();
        }
        return partial + litersHash;
    }

    @Override
    public String toString() {
        return "StartGasRefuelBody(fuelCode=" + this.fuelCode + ", sum=" + this.sum + ", liters=" + this.liters + ")";
    }

    public static final class Serializer implements GeneratedSerializer {

        public static final StartGasRefuelBody.Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            StartGasRefuelBody.Serializer serializer = new StartGasRefuelBody.Serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.gas_stations.model.StartGasRefuelBody", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("FuelCode", false);
            // "Price" is the serial name of the sum field, which sits at index 1 and is passed
            // second to both constructors.
            pluginGeneratedSerialDescriptor.addElement("Price", false);
            pluginGeneratedSerialDescriptor.addElement("Liters", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public final StartGasRefuelBody deserialize(Decoder decoder) {
            String str;
            Double liters;
            Double sum;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            // Sequential mode reads all three elements in order, so the mask is set to 7 without
            // checking.
            if (input.decodeSequentially()) {
                String code = input.decodeStringElement(desc, 0);
                DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
                sum = (Double) input.decodeNullableSerializableElement(desc, 1, doubleSerializer, null);
                liters = (Double) input.decodeNullableSerializableElement(desc, 2, doubleSerializer, null);
                str = code;
                mask = 7;
            } else {
                String readCode = null;
                Double readSum = null;
                liters = null;
                int readMask = 0;
                boolean reading = true;
                while (reading) {
                    // Reads keys in any order until -1. Each key sets its bit, and any other index
                    // throws.
                    int index = input.decodeElementIndex(desc);
                    if (index != -1) {
                        if (index == 0) {
                            readCode = input.decodeStringElement(desc, 0);
                            readMask |= 1;
                        } else if (index == 1) {
                            readSum = (Double) input.decodeNullableSerializableElement(desc, 1, DoubleSerializer.INSTANCE, readSum);
                            readMask |= 2;
                        } else if (index == 2) {
                            liters = (Double) input.decodeNullableSerializableElement(desc, 2, DoubleSerializer.INSTANCE, liters);
                            readMask |= 4;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        reading = false;
                    }
                }
                str = readCode;
                sum = readSum;
                mask = readMask;
            }
            input.endStructure(desc);
            // A mask below 7 makes this constructor throw a missing-field exception.
            return new StartGasRefuelBody(mask, str, sum, liters, (SerializationConstructorMarker) null);
        }

        public final void serialize(Encoder encoder, StartGasRefuelBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            StartGasRefuelBody.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (StartGasRefuelBody) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final KSerializer[] childSerializers() {
            DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
            KSerializer nullableSum = BuiltinSerializersKt.getNullable(doubleSerializer);
            // Indices 1 and 2 use nullable Double serializers so null amounts round-trip. Index 0
            // is a plain non-null string.
            return new KSerializer[]{StringSerializer.INSTANCE, nullableSum, BuiltinSerializersKt.getNullable(doubleSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final KSerializer serializer() {
            return StartGasRefuelBody.Serializer.INSTANCE;
        }
    }
}
