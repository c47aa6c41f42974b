/*
 * Holds a response that carries a list of filter options and an optional list of recommended
 * colors, on top of the shared ApiResponse fields, and converts it to and from serialized form
 * with kotlinx.serialization. Serializer.deserialize reads up to eight elements and records which
 * ones arrived in a bit mask. It passes that mask to the constructor, which fills in defaults for
 * any element that did not arrive. writeSelf goes the other way: it writes the base elements first
 * and then the two lists. toFilterInfo turns a decoded response into a FilterInfo model, and it
 * needs the colors list to be present.
 */
package remote.dto;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonNames;

import app.api.ApiResponse;
import app.api.PushPayload;

import model.FilterInfo;

@Serializable
public final class NewFilterInfoResponse extends ApiResponse {
    /**
     * Single shared companion whose serializer() gives callers the Serializer instance without
     * naming the nested class.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Null when the RecommendedColors key is absent from input or arrives as null; toFilterInfo
     * refuses to convert a response where this is null.
     */
    private final List recommendedColors;

    /**
     * Set to an empty list by the deserializing constructor when the Options key is absent, so
     * decoded instances do not hold null here.
     */
    private final List options;
    /**
     * Indexed by element position. Slots 0 to 5 stay null because the base elements use fixed
     * serializers. Slot 6 builds the list serializer for FilterOption items and slot 7 the list
     * serializer for strings. PUBLICATION mode lets concurrent first readers each build a value,
     * and one of them is kept for all later reads.
     */
    private static final Lazy[] lazySerializers = {null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0() {
        @Override
        public final ArrayListSerializer invoke() {
            return new ArrayListSerializer(FilterOption.Serializer.INSTANCE);
        }
    }), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0() {
        @Override
        public final ArrayListSerializer invoke() {
            return new ArrayListSerializer(StringSerializer.INSTANCE);
        }
    })};

    /**
     * Used by deserialization: seen has bit 2^i set for each element index i that was read, so bit
     * 64 covers Options and bit 128 covers RecommendedColors. For example, a mask of 63 means only
     * the base elements arrived, which leaves options as an empty list and recommendedColors as
     * null.
     */
    public NewFilterInfoResponse(int seen, boolean success, String message, Long id, ApiResponse.DialogInfo redirect, PushPayload universalDialog, ApiResponse.ErrorInfo error, List options, List recommendedColors, SerializationConstructorMarker marker) {
        super(seen, success, message, id, redirect, universalDialog, error, marker);
        this.options = (seen & 64) == 0 ? CollectionsKt.emptyList() : options;
        if ((seen & 128) == 0) {
            this.recommendedColors = null;
        } else {
            this.recommendedColors = recommendedColors;
        }
    }

    /**
     * Shared with Serializer so that encoding, decoding and childSerializers all use the same
     * lazily built list serializers.
     */
    public static final Lazy[] getLazySerializers() {
        return lazySerializers;
    }

    /**
     * The base elements 0 to 5 are written first so that output follows index order; this method
     * then adds indices 6 and 7.
     */
    public static final void writeSelf(NewFilterInfoResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        ApiResponse.writeSelf(self, output, serialDesc);
        Lazy[] serializers = lazySerializers;
        // Options is skipped when it equals an empty list by list equality, so any list with no
        // elements counts as the default unless the encoder asks for defaults to be written.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.options, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 6, (SerializationStrategy) serializers[6].getValue(), self.options);
        }
        // RecommendedColors is written only when non-null, unless defaults are forced, in which
        // case a null goes through the nullable encode call.
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.recommendedColors != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, (SerializationStrategy) serializers[7].getValue(), self.recommendedColors);
        }
    }

    /**
     * Compares only options and recommendedColors; fields held by ApiResponse take no part, so two
     * responses with different messages but equal lists are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewFilterInfoResponse)) {
            return false;
        }
        NewFilterInfoResponse newFilterInfoResponse = (NewFilterInfoResponse) other;
        if (!Intrinsics.areEqual(this.options, newFilterInfoResponse.options) || !Intrinsics.areEqual(this.recommendedColors, newFilterInfoResponse.recommendedColors)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: an empty options list hashes to 1 and a null colors list adds 0, giving 1 * 31
        // + 0 = 31.
        int hash = this.options.hashCode() * 31;
        List list = this.recommendedColors;
        return hash + (list == null ? 0 : list.hashCode());
    }

    /**
     * Maps each FilterOption to its model form in list order, then builds FilterInfo from the
     * given name, the mapped list, the colors and the base success flag and message.
     */
    public final FilterInfo toFilterInfo(String name) {
        List list = this.options;
        // The new list is sized to the options count, or to 10 if the source were not a
        // Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((FilterOption) it.next()).toModel());
        }
        List colors = this.recommendedColors;
        // A missing or null RecommendedColors makes this method throw IllegalStateException
        // instead of passing null on, so callers should convert only responses that include
        // colors.
        if (colors != null) {
            return new FilterInfo(name, arrayList, colors, isSuccess(), getMessage());
        }
        throw new IllegalStateException("Required value was null.");
    }

    /**
     * Shows only the two list fields, the same ones equals and hashCode use.
     */
    public String toString() {
        List list = this.options;
        List colors = this.recommendedColors;
        return "NewFilterInfoResponse(options=" + list + ", recommendedColors=" + colors + ")";
    }

    public static final class Companion {
        /**
         * Takes an unused marker argument and delegates to the private constructor.
         */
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
     * Stateless singleton that both encodes and decodes NewFilterInfoResponse against one fixed
     * descriptor.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public NewFilterInfoResponse deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            Lazy[] serializers = NewFilterInfoResponse.getLazySerializers();
            String message;
            Long id;
            ApiResponse.DialogInfo redirect;
            PushPayload universalDialog;
            ApiResponse.ErrorInfo error;
            List options;
            List colors;
            int seen;
            boolean success;
            // Sequential mode is used when the decoder promises every element in index order, so
            // each element is read once and the mask is set to 255, all eight bits.
            if (composite.decodeSequentially()) {
                success = composite.decodeBooleanElement(serialDesc, 0);
                message = (String) composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                id = (Long) composite.decodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, null);
                redirect = (ApiResponse.DialogInfo) composite.decodeNullableSerializableElement(serialDesc, 3, ApiResponse.DialogInfo.Companion.serializer(), null);
                universalDialog = (PushPayload) composite.decodeNullableSerializableElement(serialDesc, 4, PushPayload.Companion.serializer(), null);
                error = (ApiResponse.ErrorInfo) composite.decodeNullableSerializableElement(serialDesc, 5, ApiResponse.ErrorInfo.Companion.serializer(), null);
                options = (List) composite.decodeSerializableElement(serialDesc, 6, (DeserializationStrategy) serializers[6].getValue(), null);
                colors = (List) composite.decodeNullableSerializableElement(serialDesc, 7, (DeserializationStrategy) serializers[7].getValue(), null);
                seen = 255;
            } else {
                // Starts from nulls, false and an empty mask so that elements never read keep
                // these placeholders and the constructor applies its own defaults for them.
                message = null;
                id = null;
                redirect = null;
                universalDialog = null;
                error = null;
                options = null;
                colors = null;
                seen = 0;
                success = false;
                boolean readMore = true;
                while (readMore) {
                    // Returns the next element index found in the input, or -1 once the structure
                    // has no more elements.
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
                            // The value decoded so far is handed back as the previous value, so a
                            // repeated key is decoded with the earlier result available to the
                            // serializer.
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
                            options = (List) composite.decodeSerializableElement(serialDesc, 6, (DeserializationStrategy) serializers[6].getValue(), options);
                            seen |= 64;
                            continue;
                        case 7:
                            colors = (List) composite.decodeNullableSerializableElement(serialDesc, 7, (DeserializationStrategy) serializers[7].getValue(), colors);
                            seen |= 128;
                            continue;
                        default:
                            // An index outside 0 to 7 means the decoder reported an element this
                            // descriptor does not define, and decoding stops with this exception.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the object is built, so the decoder finishes
            // consuming this structure even if the constructor later fails.
            composite.endStructure(serialDesc);
            return new NewFilterInfoResponse(seen, success, message, id, redirect, universalDialog, error, options, colors, (SerializationConstructorMarker) null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Wraps writeSelf between beginStructure and endStructure, using the same descriptor as
         * deserialize.
         */
        public void serialize(Encoder encoder, NewFilterInfoResponse value) {
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            NewFilterInfoResponse.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (NewFilterInfoResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public KSerializer[] childSerializers() {
            Lazy[] serializers = NewFilterInfoResponse.getLazySerializers();
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(ApiResponse.DialogInfo.Companion.serializer()), BuiltinSerializersKt.getNullable(PushPayload.Companion.serializer()), BuiltinSerializersKt.getNullable(ApiResponse.ErrorInfo.Companion.serializer()), (KSerializer) serializers[6].getValue(), BuiltinSerializersKt.getNullable((KSerializer) serializers[7].getValue())};
        }

        static {
            // The instance is created before the descriptor because the descriptor constructor
            // takes the serializer it belongs to.
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Eight elements are declared, and their addElement order fixes the indices 0 to 7
            // used by deserialize, writeSelf and childSerializers, so reordering them would
            // mismatch fields.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.NewFilterInfoResponse", serializer, 8);
            // The second argument marks the element optional, so input may leave it out without a
            // missing-field error.
            pluginDescriptor.addElement("s", true);
            // alternative JSON key accepted for "s"
            String[] successNames = {"Success"};
            // pushAnnotation attaches to the most recently added element, so it has to stay
            // directly after the addElement it belongs to.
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
                    // Depends only on the names array, so two instances with equal names also get
                    // equal hashes, as equals requires.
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
            // Attaches to element 1 for the same reason, because it directly follows that
            // element's addElement call.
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
            // The remaining elements have no alternative names and are matched only by these keys.
            pluginDescriptor.addElement("ID", true);
            pluginDescriptor.addElement("Redirect", true);
            pluginDescriptor.addElement("UniversalDialog", true);
            pluginDescriptor.addElement("Error", true);
            // Options and RecommendedColors are optional like the others; the constructor supplies
            // an empty list and null when they are missing.
            pluginDescriptor.addElement("Options", true);
            pluginDescriptor.addElement("RecommendedColors", true);
            // Assigned last, after all elements and annotations are in place, so readers of
            // descriptor see it complete.
            descriptor = pluginDescriptor;
        }
    }
}
