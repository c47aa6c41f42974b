/*
 * A kotlinx.serialization model of one pump: a uid, a number, an availability flag kept as an int,
 * and a list of fuel types. Its Serializer maps these to elements 0 to 3, named "UID", "Number",
 * "IsAvailable" and "FuelTypes". Decoding records which elements were present in a bitmask, and
 * the mask-taking constructor uses it to reject a missing UID or Number. That constructor also
 * fills the defaults for the optional pair, 0 and an empty list. Encoding goes through writeSelf,
 * which leaves those two out when they hold their defaults, unless the format asks for defaults.
 */
package app.gasstation.remote;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
final class GasStationPumpDto {

    public static final Companion Companion = new Companion(null);
    private final String uid;
    private final int number;
    /**
     * Holds 0 when "IsAvailable" is absent from the input.
     */
    private final int isAvailable;

    private final List<FuelTypeDto> fuelTypes;

    /**
     * Indexed by element position. Slots 0 to 2 stay null because their serializers are shared
     * singletons. Slot 3 builds the list serializer lazily, and PUBLICATION mode lets concurrent
     * first reads race while still publishing one value.
     */
    private static final Lazy<KSerializer>[] childSerializers = new Lazy[]{
        null,
        null,
        null,
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> fuelTypesSerializer())
    };

    private static final KSerializer fuelTypesSerializer() {
        return new ArrayListSerializer(FuelTypeDto.FuelTypeDtoSerializer.INSTANCE);
    }

    public static final Lazy[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Bits of seen: 1 is uid, 2 is number, 4 is isAvailable and 8 is fuelTypes. Both required bits
     * must be set. For example, seen=5 (uid and isAvailable) gives 5&3=1, which throws a
     * missing-field exception naming this descriptor.
     */
    public GasStationPumpDto(int seen, String uid, int number, int isAvailable, List fuelTypes, SerializationConstructorMarker serializationConstructorMarker) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, GasStationPumpDto.Serializer.INSTANCE.getDescriptor());
        }
        this.uid = uid;
        this.number = number;
        if ((seen & 4) == 0) {
            this.isAvailable = 0;
        } else {
            this.isAvailable = isAvailable;
        }
        if ((seen & 8) == 0) {
            this.fuelTypes = CollectionsKt.emptyList();
        } else {
            this.fuelTypes = fuelTypes;
        }
    }

    public final List<FuelTypeDto> getFuelTypes() {
        return this.fuelTypes;
    }

    public final int getNumber() {
        return this.number;
    }

    /**
     * UID and Number are always written. Each optional element is written only when the encoder
     * wants defaults for it or the value differs from its default.
     */
    public static final void writeSelf(GasStationPumpDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy<KSerializer>[] lazyArr = childSerializers;
        output.encodeStringElement(serialDesc, 0, self.uid);
        output.encodeIntElement(serialDesc, 1, self.number);
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.isAvailable != 0) {
            output.encodeIntElement(serialDesc, 2, self.isAvailable);
        }
        // The default test uses list equality, so any empty list counts as the default, not only
        // the emptyList instance.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.fuelTypes, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 3, (SerializationStrategy) lazyArr[3].getValue(), self.fuelTypes);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GasStationPumpDto)) {
            return false;
        }
        GasStationPumpDto gasStationPumpDto = (GasStationPumpDto) other;
        if (!Intrinsics.areEqual(this.uid, gasStationPumpDto.uid)) {
            return false;
        }
        if (this.number != gasStationPumpDto.number) {
            return false;
        }
        if (this.isAvailable != gasStationPumpDto.isAvailable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fuelTypes, gasStationPumpDto.fuelTypes)) {
            return false;
        }
        return true;
    }

    public final int getIsAvailable() {
        return this.isAvailable;
    }

    public final String getUid() {
        return this.uid;
    }

    @Override
    public int hashCode() {
        return (((((this.uid.hashCode() * 31) + Integer.hashCode(this.number)) * 31) + Integer.hashCode(this.isAvailable)) * 31) + this.fuelTypes.hashCode();
    }

    @Override
    public String toString() {
        return "GasStationPumpDto(uid=" + this.uid + ", number=" + this.number + ", isAvailable=" + this.isAvailable + ", fuelTypes=" + this.fuelTypes + ")";
    }

    /**
     * Singleton serializer, created in the static block together with its descriptor.
     */
    public static final class Serializer implements GeneratedSerializer {

        public static final GasStationPumpDto.Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            Lazy<KSerializer>[] lazyArr = GasStationPumpDto.getChildSerializers();
            // The order must match the descriptor's element indices 0 to 3. Index 3 reuses the
            // lazily created list serializer shared with writeSelf and deserialize.
            return new KSerializer[]{
                StringSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                lazyArr[3].getValue()
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Declares four elements. The boolean passed to addElement marks an element as
            // optional, so only "UID" and "Number" are required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.gas_stations.model.GasStationPumpDto", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("UID", false);
            pluginGeneratedSerialDescriptor.addElement("Number", false);
            pluginGeneratedSerialDescriptor.addElement("IsAvailable", true);
            pluginGeneratedSerialDescriptor.addElement("FuelTypes", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public final GasStationPumpDto deserialize(Decoder decoder) {
            int mask, number, isAvailable;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy<KSerializer>[] lazyArr = GasStationPumpDto.getChildSerializers();
            String str = null;
            boolean reading = true;
            int readMask = 0;
            int readNumber = 0;
            int readIsAvailable = 0;
            List list = null;
            // In sequential mode the format delivers every element in index order. That is why all
            // four are read directly and the mask is set to 15, meaning all bits present.
            if (input.decodeSequentially()) {
                str = input.decodeStringElement(desc, 0);
                number = input.decodeIntElement(desc, 1);
                int available = input.decodeIntElement(desc, 2);
                list = (List) input.decodeSerializableElement(desc, 3, (DeserializationStrategy) lazyArr[3].getValue(), null);
                isAvailable = available;
                mask = 15;
            } else {
                while (reading) {
                    // Reads keys in any order until -1 signals the end. Each element sets its bit,
                    // so absent elements leave their bits clear for the constructor to handle.
                    int index = input.decodeElementIndex(desc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        str = input.decodeStringElement(desc, 0);
                        readMask |= 1;
                    } else if (index == 1) {
                        readNumber = input.decodeIntElement(desc, 1);
                        readMask |= 2;
                    } else if (index == 2) {
                        readIsAvailable = input.decodeIntElement(desc, 2);
                        readMask |= 4;
                    } else if (index == 3) {
                        // Passes the current list as the previous value, so a repeated key is
                        // handed to the decoder along with what was already read.
                        list = (List) input.decodeSerializableElement(desc, 3, (DeserializationStrategy) lazyArr[3].getValue(), list);
                        readMask |= 8;
                    } else {
                        // Any index other than -1 and 0 to 3 is rejected.
                        throw new UnknownFieldException(index);
                    }
                }
                mask = readMask;
                number = readNumber;
                isAvailable = readIsAvailable;
            }
            input.endStructure(desc);
            // The required-field check and the default filling happen in this constructor, not in
            // the loop above.
            return new GasStationPumpDto(mask, str, number, isAvailable, list, (SerializationConstructorMarker) null);
        }

        public final void serialize(Encoder encoder, GasStationPumpDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            GasStationPumpDto.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        /**
         * The untyped bridge from the serializer interface casts and delegates to the typed
         * overload.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (GasStationPumpDto) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The entry point kotlinx.serialization uses to find this class's serializer.
         */
        public final KSerializer serializer() {
            return GasStationPumpDto.Serializer.INSTANCE;
        }
    }
}
