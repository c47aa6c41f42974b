/*
 * Holds a response with a nullable list of AutoAssignFilter items and two integer flags, on top of
 * the shared ApiResponse fields, and converts it to and from serialized form with
 * kotlinx.serialization. Serializer.deserialize reads up to nine elements and tracks which ones
 * arrived in a bit mask. The constructor rejects input that lacks the Filters key and defaults the
 * two flags to 0. writeSelf writes the base elements, always writes Filters, and writes each flag
 * only when it is non-zero or defaults are requested. The two boolean getters read a flag as true
 * only at the value 1.
 */
package remote.dto;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonNames;

import app.api.ApiResponse;
import app.api.PushPayload;

@Serializable
public final class AutoAssignFilterResponse extends ApiResponse {
    /**
     * Single shared companion whose serializer() returns the Serializer instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Nullable: deserialize reads Filters with a nullable decode call, and getFilterList returns
     * whatever was stored, null included.
     */
    private final List filterList;

    /**
     * Raw integer from FiltersAvailable, 0 when the key is absent; callers read it through
     * isFiltersAvailable.
     */
    private final int filtersAvailable;

    /**
     * Raw integer from AlongWayOrderFiltersAvailable, 0 when the key is absent; callers read it
     * through isAlongWayOrderFiltersAvailable.
     */
    private final int alongWayOrderFiltersAvailable;
    /**
     * Slot 6 lazily builds the list serializer for AutoAssignFilter items. Every other slot is
     * null because those elements use fixed serializers, and the array length of 9 matches the
     * element count.
     */
    private static final Lazy[] lazySerializers = {null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0() {
        @Override
        public final ArrayListSerializer invoke() {
            return new ArrayListSerializer(AutoAssignFilter.AutoAssignFilterSerializer.INSTANCE);
        }
    }), null, null};

    /**
     * seen has bit 2^i set for each element index i that was read. For example, a mask of 127
     * covers indices 0 to 6, so Filters passes the check and both flags fall back to 0.
     */
    public AutoAssignFilterResponse(int seen, boolean success, String message, Long id, ApiResponse.DialogInfo redirect, PushPayload universalDialog, ApiResponse.ErrorInfo error, List filterList, int filtersAvailable, int alongWayOrderFiltersAvailable, SerializationConstructorMarker marker) {
        super(seen, success, message, id, redirect, universalDialog, error, marker);
        // Bit 64 marks element 6, "Filters", which is the only required element, so input without
        // that key fails. An explicit null value still passes because the bit records presence,
        // not content.
        if (64 != (seen & 64)) {
            // Receives the whole mask and the required mask 64 together with the descriptor, from
            // which the library names the missing element in the exception.
            PluginExceptionsKt.throwMissingFieldException(seen, 64, Serializer.INSTANCE.getDescriptor());
        }
        // Stored without a null check, so a null list read from input reaches getFilterList
        // unchanged.
        this.filterList = filterList;
        if ((seen & 128) == 0) {
            this.filtersAvailable = 0;
        } else {
            this.filtersAvailable = filtersAvailable;
        }
        if ((seen & 256) == 0) {
            this.alongWayOrderFiltersAvailable = 0;
        } else {
            this.alongWayOrderFiltersAvailable = alongWayOrderFiltersAvailable;
        }
    }

    public static final Lazy[] getLazySerializers() {
        return lazySerializers;
    }

    /**
     * Filters is written every time, even when null, because it has no default to skip to. The two
     * flags are written only when they differ from 0 or the encoder asks for defaults.
     */
    public static final void writeSelf(AutoAssignFilterResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        ApiResponse.writeSelf(self, output, serialDesc);
        // The nullable encode call lets a null list be written as null instead of being passed to
        // the list serializer.
        output.encodeNullableSerializableElement(serialDesc, 6, (SerializationStrategy) lazySerializers[6].getValue(), self.filterList);
        // Example: a filtersAvailable of 0 is omitted by a default-skipping encoder, and reading
        // it back yields 0 again through the constructor's default.
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.filtersAvailable != 0) {
            output.encodeIntElement(serialDesc, 7, self.filtersAvailable);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.alongWayOrderFiltersAvailable != 0) {
            output.encodeIntElement(serialDesc, 8, self.alongWayOrderFiltersAvailable);
        }
    }

    /**
     * Compares the list and both raw integers; the base ApiResponse fields are not part of
     * equality.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AutoAssignFilterResponse)) {
            return false;
        }
        AutoAssignFilterResponse autoAssignFilterResponse = (AutoAssignFilterResponse) other;
        if (!Intrinsics.areEqual(this.filterList, autoAssignFilterResponse.filterList) || this.filtersAvailable != autoAssignFilterResponse.filtersAvailable || this.alongWayOrderFiltersAvailable != autoAssignFilterResponse.alongWayOrderFiltersAvailable) {
            return false;
        }
        return true;
    }

    /**
     * Uses a 31-based combination with 0 for a null list. For example, a null list with flags 1
     * and 0 gives ((0 * 31) + 1) * 31 + 0 = 31.
     */
    public int hashCode() {
        List list = this.filterList;
        return ((((list == null ? 0 : list.hashCode()) * 31) + Integer.hashCode(this.filtersAvailable)) * 31) + Integer.hashCode(this.alongWayOrderFiltersAvailable);
    }

    /**
     * Prints the raw integers, not the boolean views the getters expose.
     */
    public String toString() {
        List list = this.filterList;
        int filtersAvailable = this.filtersAvailable;
        int alongWayOrderFiltersAvailable = this.alongWayOrderFiltersAvailable;
        return "AutoAssignFilterResponse(filterList=" + list + ", filtersAvailable=" + filtersAvailable + ", alongWayOrderFiltersAvailable=" + alongWayOrderFiltersAvailable + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Can return null when the input carried Filters as an explicit null.
     */
    public final List getFilterList() {
        return this.filterList;
    }

    /**
     * True only for exactly 1; values such as 2 or -1 read as false.
     */
    public final boolean isAlongWayOrderFiltersAvailable() {
        return this.alongWayOrderFiltersAvailable == 1;
    }

    /**
     * Same rule as the getter above: only the value 1 counts as available.
     */
    public final boolean isFiltersAvailable() {
        return this.filtersAvailable == 1;
    }

    /**
     * Stateless singleton that encodes and decodes AutoAssignFilterResponse against one fixed
     * nine-element descriptor.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public AutoAssignFilterResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            Lazy[] serializers = AutoAssignFilterResponse.getLazySerializers();
            boolean success;
            List filterList;
            int filtersAvailable;
            ApiResponse.ErrorInfo error;
            ApiResponse.DialogInfo redirect;
            int alongWayOrderFiltersAvailable;
            PushPayload universalDialog;
            Long id;
            int seen;
            String message;
            // In sequential mode all nine elements are read in order and the mask becomes 511, so
            // the required check on bit 64 always passes.
            if (composite.decodeSequentially()) {
                success = composite.decodeBooleanElement(serialDesc, 0);
                message = (String) composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                id = (Long) composite.decodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, null);
                redirect = (ApiResponse.DialogInfo) composite.decodeNullableSerializableElement(serialDesc, 3, ApiResponse.DialogInfo.Companion.serializer(), null);
                universalDialog = (PushPayload) composite.decodeNullableSerializableElement(serialDesc, 4, PushPayload.Companion.serializer(), null);
                error = (ApiResponse.ErrorInfo) composite.decodeNullableSerializableElement(serialDesc, 5, ApiResponse.ErrorInfo.Companion.serializer(), null);
                filterList = (List) composite.decodeNullableSerializableElement(serialDesc, 6, (DeserializationStrategy) serializers[6].getValue(), null);
                filtersAvailable = composite.decodeIntElement(serialDesc, 7);
                alongWayOrderFiltersAvailable = composite.decodeIntElement(serialDesc, 8);
                seen = 511;
            } else {
                // Placeholders for elements that never appear; the constructor replaces the flag
                // values with 0 anyway when their bits are missing.
                boolean readMore = true;
                success = false;
                alongWayOrderFiltersAvailable = 0;
                seen = 0;
                filterList = null;
                universalDialog = null;
                error = null;
                redirect = null;
                id = null;
                filtersAvailable = 0;
                message = null;
                while (readMore) {
                    // -1 signals the end of the structure and stops the loop.
                    int index = composite.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            readMore = false;
                            continue;
                        case 0:
                            success = composite.decodeBooleanElement(serialDesc, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            message = (String) composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, message);
                            seen |= 2;
                            continue;
                        case 2:
                            id = (Long) composite.decodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, id);
                            seen |= 4;
                            continue;
                        case 3:
                            redirect = (ApiResponse.DialogInfo) composite.decodeNullableSerializableElement(serialDesc, 3, ApiResponse.DialogInfo.Companion.serializer(), redirect);
                            seen |= 8;
                            continue;
                        case 4:
                            universalDialog = (PushPayload) composite.decodeNullableSerializableElement(serialDesc, 4, PushPayload.Companion.serializer(), universalDialog);
                            seen |= 16;
                            continue;
                        case 5:
                            error = (ApiResponse.ErrorInfo) composite.decodeNullableSerializableElement(serialDesc, 5, ApiResponse.ErrorInfo.Companion.serializer(), error);
                            seen |= 32;
                            continue;
                        case 6:
                            // A present null still sets bit 64, because the bit is set after the
                            // decode regardless of the decoded value.
                            filterList = (List) composite.decodeNullableSerializableElement(serialDesc, 6, (DeserializationStrategy) serializers[6].getValue(), filterList);
                            seen |= 64;
                            continue;
                        case 7:
                            // Int elements take no previous value, so a repeated key simply
                            // overwrites the earlier number.
                            filtersAvailable = composite.decodeIntElement(serialDesc, 7);
                            seen |= 128;
                            continue;
                        case 8:
                            alongWayOrderFiltersAvailable = composite.decodeIntElement(serialDesc, 8);
                            seen |= 256;
                            continue;
                        default:
                            // An index outside 0 to 8 means the decoder reported an element this
                            // descriptor does not define.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before construction, so a missing-field exception from the
            // constructor is raised after the decoder has finished this structure.
            composite.endStructure(serialDesc);
            return new AutoAssignFilterResponse(seen, success, message, id, redirect, universalDialog, error, filterList, filtersAvailable, alongWayOrderFiltersAvailable, (SerializationConstructorMarker) null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Wraps writeSelf between beginStructure and endStructure, using the same descriptor as
         * deserialize.
         */
        public void serialize(Encoder encoder, AutoAssignFilterResponse value) {
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            AutoAssignFilterResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (AutoAssignFilterResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public KSerializer[] childSerializers() {
            Lazy[] serializers = AutoAssignFilterResponse.getLazySerializers();
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(ApiResponse.DialogInfo.Companion.serializer()), BuiltinSerializersKt.getNullable(PushPayload.Companion.serializer()), BuiltinSerializersKt.getNullable(ApiResponse.ErrorInfo.Companion.serializer()), BuiltinSerializersKt.getNullable((KSerializer) serializers[6].getValue()), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        static {
            // The instance is created before the descriptor because the descriptor constructor
            // takes the serializer it belongs to.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Nine elements are declared, and their addElement order fixes the indices 0 to 8 that
            // deserialize, writeSelf and childSerializers rely on.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.AutoAssignFilterResponse", serializer, 9);
            // The second argument marks the element optional, so input may omit it without a
            // missing-field error.
            pluginDescriptor.addElement("s", true);
            // alternative JSON key accepted for "s"
            String[] successNames = {"Success"};
            // pushAnnotation attaches to the most recently added element, so it must stay directly
            // after the addElement for "s".
            pluginDescriptor.pushAnnotation(new JsonNames() {
                @Override
                public final Class<? extends Annotation> annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object o) {
                    // Two JsonNames are equal when their names arrays hold the same strings in the
                    // same order.
                    if (!(o instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames other = (JsonNames) o;
                    if (!Arrays.equals(names(), other.names())) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final int hashCode() {
                    // Depends only on the names array, so instances that are equal under equals
                    // also share a hash.
                    return Arrays.hashCode(successNames) ^ 0x17afccb8;
                }

                @Override
                public final String[] names() {
                    return successNames;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(successNames) + ")";
                }
            });
            pluginDescriptor.addElement("m", true);
            // alternative JSON key accepted for "m"
            String[] messageNames = {"Message"};
            // Attaches to element 1 because it directly follows that element's addElement call.
            pluginDescriptor.pushAnnotation(new JsonNames() {
                @Override
                public final Class<? extends Annotation> annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object o) {
                    if (!(o instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames other = (JsonNames) o;
                    if (!Arrays.equals(names(), other.names())) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final int hashCode() {
                    return Arrays.hashCode(messageNames) ^ 0x17afccb8;
                }

                @Override
                public final String[] names() {
                    return messageNames;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(messageNames) + ")";
                }
            });
            // These elements have no alternative names and are matched only by these keys.
            pluginDescriptor.addElement("ID", true);
            pluginDescriptor.addElement("Redirect", true);
            pluginDescriptor.addElement("UniversalDialog", true);
            pluginDescriptor.addElement("Error", true);
            // false makes Filters the one required element. This matches the mask 64 checked in
            // the constructor, so changing one without the other would leave them out of step.
            pluginDescriptor.addElement("Filters", false);
            // Both flags are optional, and an absent flag becomes 0 in the constructor.
            pluginDescriptor.addElement("FiltersAvailable", true);
            pluginDescriptor.addElement("AlongWayOrderFiltersAvailable", true);
            // Assigned last, after every element and annotation has been added, so readers of
            // descriptor see it complete.
            descriptor = pluginDescriptor;
        }
    }
}
