/*
 * A response model for a list of pumps, built on ApiResponse. ApiResponse supplies elements 0 to
 * 5: success, message, id, dialog info, push payload and error info. This class adds "GasPumps" at
 * index 6, a list of GasStationPumpDto. Its Serializer declares all seven elements as optional. It
 * gives "s" and "m" the alternative JSON names "Success" and "Message". Decoding gathers all seven
 * values plus a presence bitmask and passes them to the constructor. The constructor hands the
 * first six to ApiResponse and defaults the pumps to an empty list.
 */
package app.gasstation.remote;

import java.util.Arrays;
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonNames;

import app.api.ApiResponse;
import app.api.PushPayload;

@Serializable
final class GasStationPumpsDto extends ApiResponse {

    public static final Companion Companion = new Companion(null);
    /**
     * Empty when "GasPumps" is absent from the input.
     */
    private final List<GasStationPumpDto> pumps;

    /**
     * Seven slots matching element indices 0 to 6. Only index 6, the pump list, gets a lazily
     * built serializer, in PUBLICATION mode.
     */
    private static final Lazy<KSerializer>[] childSerializers = new Lazy[]{null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> pumpsSerializer())};

    private static final KSerializer pumpsSerializer() {
        return new ArrayListSerializer(GasStationPumpDto.Serializer.INSTANCE);
    }

    public static final Lazy[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * The whole mask and the six base values go to ApiResponse's constructor. This class reads
     * only bit 64, which marks "GasPumps".
     */
    public GasStationPumpsDto(int seen, boolean success, String message, Long id, ApiResponse.DialogInfo dialogInfo, PushPayload pushPayload, ApiResponse.ErrorInfo errorInfo, List pumps, SerializationConstructorMarker serializationConstructorMarker) {
        super(seen, success, message, id, dialogInfo, pushPayload, errorInfo, serializationConstructorMarker);
        if ((seen & 64) == 0) {
            this.pumps = CollectionsKt.emptyList();
        } else {
            this.pumps = pumps;
        }
    }

    public final List<GasStationPumpDto> getPumps() {
        return this.pumps;
    }

    /**
     * The base elements are written first through ApiResponse.writeSelf, so index 6 follows
     * indices 0 to 5. Pumps are skipped when empty, unless the format asks for defaults.
     */
    public static final void writeSelf(GasStationPumpsDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        ApiResponse.writeSelf(self, output, serialDesc);
        Lazy<KSerializer>[] lazyArr = childSerializers;
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.pumps, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 6, (SerializationStrategy) lazyArr[6].getValue(), self.pumps);
        }
    }

    /**
     * Only the pump lists are compared. Two responses with equal pumps but different messages or
     * errors are therefore equal, and hashCode below stays consistent with that.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GasStationPumpsDto)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pumps, ((GasStationPumpsDto) other).pumps)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.pumps.hashCode();
    }

    @Override
    public String toString() {
        return "GasStationPumpsDto(pumps=" + this.pumps + ")";
    }

    public static final class Serializer implements GeneratedSerializer {

        public static final GasStationPumpsDto.Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            Lazy<KSerializer>[] lazyArr = GasStationPumpsDto.getChildSerializers();
            BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            LongSerializer longSerializer = LongSerializer.INSTANCE;
            // The boolean success element is non-null. Elements 1 to 5 are wrapped with
            // getNullable so JSON nulls decode to null, and element 6 reuses the lazy list
            // serializer.
            return new KSerializer[]{booleanSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(ApiResponse.DialogInfo.Companion.serializer()), BuiltinSerializersKt.getNullable(PushPayload.Companion.serializer()), BuiltinSerializersKt.getNullable(ApiResponse.ErrorInfo.Companion.serializer()), lazyArr[6].getValue()};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            GasStationPumpsDto.Serializer serializer = new GasStationPumpsDto.Serializer();
            INSTANCE = serializer;
            // Seven elements, each added with true, so each is optional and a missing key leaves
            // its mask bit clear.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.gas_stations.model.GasStationPumpsDto", serializer, 7);
            pluginGeneratedSerialDescriptor.addElement("s", true);
            String[] names = {"Success"};
            // pushAnnotation attaches to the most recently added element. The JsonNames instance
            // therefore lets Json accept "Success" as an alternative key for "s" when alternative
            // names are in use.
            pluginGeneratedSerialDescriptor.pushAnnotation(new JsonNames() {
                {
                    // A runtime instance of the JsonNames annotation, whose names array is fixed
                    // when the instance is built.
                    Intrinsics.checkNotNullParameter(names, "names");
                }

                @Override
                public final Class annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object other) {
                    if (!(other instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames jsonNames = (JsonNames) other;
                    // Equal to any JsonNames with the same names array, whatever its concrete
                    // class.
                    if (!Arrays.equals(names(), jsonNames.names())) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final int hashCode() {
                    // Combines the array hash with a fixed constant, so two instances with equal
                    // names give equal hashes, in step with equals.
                    return Arrays.hashCode(names) ^ 397397176;
                }

                @Override
                public final String[] names() {
                    return names;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(names) + ")";
                }
            });
            pluginGeneratedSerialDescriptor.addElement("m", true);
            String[] names2 = {"Message"};
            // Same pattern as above: "Message" becomes an alternative key for "m".
            pluginGeneratedSerialDescriptor.pushAnnotation(new JsonNames() {
                {
                    Intrinsics.checkNotNullParameter(names2, "names");
                }

                @Override
                public final Class annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object other) {
                    if (!(other instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames jsonNames = (JsonNames) other;
                    if (!Arrays.equals(names(), jsonNames.names())) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final int hashCode() {
                    return Arrays.hashCode(names2) ^ 397397176;
                }

                @Override
                public final String[] names() {
                    return names2;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(names2) + ")";
                }
            });
            // None of these elements gets alternative names, so only the exact keys match.
            pluginGeneratedSerialDescriptor.addElement("ID", true);
            pluginGeneratedSerialDescriptor.addElement("Redirect", true);
            pluginGeneratedSerialDescriptor.addElement("UniversalDialog", true);
            pluginGeneratedSerialDescriptor.addElement("Error", true);
            pluginGeneratedSerialDescriptor.addElement("GasPumps", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        public final GasStationPumpsDto deserialize(Decoder decoder) {
            int mask;
            Long id;
            ApiResponse.DialogInfo dialogInfo;
            PushPayload pushPayload;
            boolean success;
            ApiResponse.ErrorInfo errorInfo;
            String message;
            List list;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            Lazy<KSerializer>[] lazyArr = GasStationPumpsDto.getChildSerializers();
            // Sequential mode supplies all seven elements in order. The mask becomes 127, with all
            // seven bits set, and each nullable element starts from a null previous value.
            if (input.decodeSequentially()) {
                boolean decodedSuccess = input.decodeBooleanElement(desc, 0);
                String decodedMessage = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, null);
                Long decodedId = (Long) input.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, null);
                ApiResponse.DialogInfo decodedDialogInfo = (ApiResponse.DialogInfo) input.decodeNullableSerializableElement(desc, 3, ApiResponse.DialogInfo.Companion.serializer(), null);
                PushPayload decodedPushPayload = (PushPayload) input.decodeNullableSerializableElement(desc, 4, PushPayload.Companion.serializer(), null);
                ApiResponse.ErrorInfo decodedErrorInfo = (ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(desc, 5, ApiResponse.ErrorInfo.Companion.serializer(), null);
                list = (List) input.decodeSerializableElement(desc, 6, (DeserializationStrategy) lazyArr[6].getValue(), null);
                pushPayload = decodedPushPayload;
                success = decodedSuccess;
                id = decodedId;
                mask = 127;
                message = decodedMessage;
                dialogInfo = decodedDialogInfo;
                errorInfo = decodedErrorInfo;
            } else {
                // Every local starts at null, false or 0. An element that never arrives stays at
                // that value, and its bit stays clear.
                boolean reading = true;
                boolean readSuccess = false;
                ApiResponse.ErrorInfo readErrorInfo = null;
                String readMessage = null;
                id = null;
                ApiResponse.DialogInfo readDialogInfo = null;
                PushPayload readPushPayload = null;
                List readList = null;
                int readMask = 0;
                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            readSuccess = input.decodeBooleanElement(desc, 0);
                            readMask |= 1;
                            break;
                        case 1:
                            // Each nullable read passes the value read so far, so a repeated key
                            // is decoded against the earlier value.
                            readMessage = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, readMessage);
                            readMask |= 2;
                            break;
                        case 2:
                            id = (Long) input.decodeNullableSerializableElement(desc, 2, LongSerializer.INSTANCE, id);
                            readMask |= 4;
                            break;
                        case 3:
                            readDialogInfo = (ApiResponse.DialogInfo) input.decodeNullableSerializableElement(desc, 3, ApiResponse.DialogInfo.Companion.serializer(), readDialogInfo);
                            readMask |= 8;
                            break;
                        case 4:
                            readPushPayload = (PushPayload) input.decodeNullableSerializableElement(desc, 4, PushPayload.Companion.serializer(), readPushPayload);
                            readMask |= 16;
                            break;
                        case 5:
                            readErrorInfo = (ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(desc, 5, ApiResponse.ErrorInfo.Companion.serializer(), readErrorInfo);
                            readMask |= 32;
                            break;
                        case 6:
                            readList = (List) input.decodeSerializableElement(desc, 6, (DeserializationStrategy) lazyArr[6].getValue(), readList);
                            readMask |= 64;
                            break;
                        default:
                            // Any index outside 0 to 6, other than -1 for the end of input, is
                            // rejected.
                            throw new UnknownFieldException(index);
                    }
                }
                mask = readMask;
                success = readSuccess;
                message = readMessage;
                pushPayload = readPushPayload;
                dialogInfo = readDialogInfo;
                errorInfo = readErrorInfo;
                list = readList;
            }
            input.endStructure(desc);
            // The constructor applies the pump default and passes the rest to ApiResponse.
            return new GasStationPumpsDto(mask, success, message, id, dialogInfo, pushPayload, errorInfo, list, (SerializationConstructorMarker) null);
        }

        public final void serialize(Encoder encoder, GasStationPumpsDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // Delegates element writing to writeSelf between beginStructure and endStructure, so
            // the base fields and the pumps share one object.
            GasStationPumpsDto.writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (GasStationPumpsDto) value);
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
            return GasStationPumpsDto.Serializer.INSTANCE;
        }
    }
}
