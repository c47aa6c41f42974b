/*
 * Models a response that carries a list of order cards and an optional auto-assignment hint, and
 * converts it to and from kotlinx.serialization formats. The nested Serializer builds an
 * eight-element descriptor whose first six elements are shared with ApiResponse. Decoding collects
 * values and a presence mask, then hands both to the mask-taking constructor, which fills defaults
 * for absent keys. Encoding goes through write$Self$app_emulatorRelease, which lets ApiResponse
 * write its elements before adding the two of its own. The lazily built list serializer in
 * $childSerializers is shared by childSerializers, deserialize and the writer.
 */
package remote.dto;

import app.api.ApiResponse;
import app.api.PushPayload;

import java.lang.annotation.Annotation;
import java.util.Arrays;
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

import order.OrderCard;

/**
 * A response carrying a list of orders. Elements 0 to 5 belong to ApiResponse and are read and
 * written by its constructor and writer. This class adds OrderCards at index 6 and
 * ShowAutoAssignmentHint at index 7.
 */
@Serializable
public final class OrderListResponse extends ApiResponse {

    /**
     * Single entry point for callers that need this type's serializer without naming the nested
     * Serializer class.
     */
    public static final Companion Companion = new Companion(null);
    // Element serializers created on first use; only the order list needs one.
    private static final Lazy[] $childSerializers = {null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<KSerializer<?>>() {
        @Override
        public final KSerializer<?> invoke() {
            // This serializer yields a non-null list of OrderCard, so a JSON null for OrderCards
            // fails instead of giving an empty list.
            return new ArrayListSerializer(OrderCard.Serializer.INSTANCE);
        }
    }), null};

    /**
     * Set only in the constructor shown below, which replaces an absent key with an empty list.
     */
    private final List<OrderCard> orders;

    /**
     * Null both when the key is absent and when it arrived as an explicit JSON null.
     */
    private final Boolean showAutoAssignmentHint;

    /**
     * Pairs a descriptor built once at class load with element-by-element decode and encode logic
     * that must use the same indices as that descriptor.
     */
    public static final class Serializer implements GeneratedSerializer<OrderListResponse> {

        public static final Serializer INSTANCE = new Serializer();

        /**
         * Holds eight elements, each added with the optional flag true, so a decoder does not
         * reject input that lacks any of them.
         */
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            // Indices 0 to 5 must keep the order ApiResponse expects, because the super
            // constructor and the super writer use the same indices and mask bits.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.OrderListResponse", Serializer.INSTANCE, 8);
            // pushAnnotation attaches to the element added just before it, so each annotation must
            // directly follow its addElement.
            serialDescriptor.addElement("s", true);
            // Alternative JSON key accepted for the element above.
            final String[] successNames = {"Success"};
            // A runtime implementation of the JsonNames annotation, so a Json decoder that honours
            // alternative names also matches the key "Success" to index 0.
            serialDescriptor.pushAnnotation(new JsonNames() {
                @Override
                public Class<? extends Annotation> annotationType() {
                    return JsonNames.class;
                }

                @Override
                public String[] names() {
                    return successNames;
                }

                public String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(names()) + ")";
                }

                public int hashCode() {
                    // Equal name arrays give equal hashes, which keeps this consistent with equals
                    // below.
                    return Arrays.hashCode(successNames) ^ 0x17afccb8;
                }

                // Only the names are compared, so two annotations with the same names are equal.
                public boolean equals(Object other) {
                    if (!(other instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames jsonNames = (JsonNames) other;
                    return Arrays.equals(names(), jsonNames.names());
                }
            });
            // "m" may also arrive under the key "Message".
            serialDescriptor.addElement("m", true);
            final String[] messageNames = {"Message"};
            // Same construction as the annotation above, but for the message element at index 1.
            serialDescriptor.pushAnnotation(new JsonNames() {
                @Override
                public Class<? extends Annotation> annotationType() {
                    return JsonNames.class;
                }

                @Override
                public String[] names() {
                    return messageNames;
                }

                public String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(names()) + ")";
                }

                public int hashCode() {
                    return Arrays.hashCode(messageNames) ^ 0x17afccb8;
                }

                public boolean equals(Object other) {
                    if (!(other instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames jsonNames = (JsonNames) other;
                    return Arrays.equals(names(), jsonNames.names());
                }
            });
            // The elements from here on carry no alternative names, so only these exact keys
            // match.
            serialDescriptor.addElement("ID", true);
            serialDescriptor.addElement("Redirect", true);
            serialDescriptor.addElement("UniversalDialog", true);
            serialDescriptor.addElement("Error", true);
            serialDescriptor.addElement("OrderCards", true);
            serialDescriptor.addElement("ShowAutoAssignmentHint", true);
            descriptor = serialDescriptor;
        }

        /**
         * This type has no type parameters, so the inherited default result is kept.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Array positions must match descriptor indices, because format code may look up an
         * element's serializer by its index.
         */
        @Override
        public KSerializer<?>[] childSerializers() {
            // Success (index 0) is a plain boolean and the order list (index 6) is a non-null
            // list. Every other element accepts null.
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(DialogInfo.Serializer.INSTANCE), BuiltinSerializersKt.getNullable(PushPayload.Companion.serializer()), BuiltinSerializersKt.getNullable(ErrorInfo.Serializer.INSTANCE), (KSerializer) OrderListResponse.$childSerializers[6].getValue(), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        /**
         * Decodes by one of two paths: a sequential read when the format guarantees every element
         * in index order, or a keyed loop that records each key it meets in a bit mask.
         */
        @Override
        public OrderListResponse deserialize(Decoder decoder) {
            boolean success;
            Boolean showAutoAssignmentHint;
            List orders;
            ErrorInfo error;
            int mask;
            Long id;
            String message;
            DialogInfo dialog;
            PushPayload redirect;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            Lazy[] lazyArr = OrderListResponse.$childSerializers;
            // In the sequential path no index lookup happens; each element is read at its fixed
            // position.
            if (input.decodeSequentially()) {
                success = input.decodeBooleanElement(descriptor2, 0);
                message = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, null);
                id = (Long) input.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, null);
                dialog = (DialogInfo) input.decodeNullableSerializableElement(descriptor2, 3, DialogInfo.Serializer.INSTANCE, null);
                redirect = (PushPayload) input.decodeNullableSerializableElement(descriptor2, 4, PushPayload.Companion.serializer(), null);
                error = (ErrorInfo) input.decodeNullableSerializableElement(descriptor2, 5, ErrorInfo.Serializer.INSTANCE, null);
                // Uses the same lazily created list serializer that childSerializers reports, so
                // both see one instance.
                orders = (List) input.decodeSerializableElement(descriptor2, 6, (DeserializationStrategy) lazyArr[6].getValue(), null);
                showAutoAssignmentHint = (Boolean) input.decodeNullableSerializableElement(descriptor2, 7, BooleanSerializer.INSTANCE, null);
                // All eight elements are treated as present: 1+2+4+8+16+32+64+128 = 255.
                mask = 255;
            } else {
                // Cleared once decodeElementIndex reports that no elements remain.
                boolean notDone = true;
                // These are placeholders for absent keys. The constructors decide from the mask
                // bits which of them are kept.
                success = false;
                message = null;
                id = null;
                dialog = null;
                error = null;
                mask = 0;
                redirect = null;
                showAutoAssignmentHint = null;
                orders = null;
                while (notDone) {
                    // Returns the descriptor index of the next key found; -1 marks the end of the
                    // structure.
                    int index = input.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            notDone = false;
                            break;
                        case 0:
                            // A JSON null for "s" fails here, because this element is not
                            // nullable.
                            success = input.decodeBooleanElement(descriptor2, 0);
                            mask |= 1;
                            break;
                        case 1:
                            // Each case stores its value and sets the bit equal to 2 raised to the
                            // element's index, for example 2 for index 1 and 16 for index 4.
                            message = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, message);
                            mask |= 2;
                            break;
                        case 2:
                            id = (Long) input.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, id);
                            mask |= 4;
                            break;
                        case 3:
                            dialog = (DialogInfo) input.decodeNullableSerializableElement(descriptor2, 3, DialogInfo.Serializer.INSTANCE, dialog);
                            mask |= 8;
                            break;
                        case 4:
                            redirect = (PushPayload) input.decodeNullableSerializableElement(descriptor2, 4, PushPayload.Companion.serializer(), redirect);
                            mask |= 16;
                            break;
                        case 5:
                            error = (ErrorInfo) input.decodeNullableSerializableElement(descriptor2, 5, ErrorInfo.Serializer.INSTANCE, error);
                            mask |= 32;
                            break;
                        case 6:
                            // Unlike the other object elements, this uses the non-null decode
                            // call, so the list value itself cannot come back null.
                            orders = (List) input.decodeSerializableElement(descriptor2, 6, (DeserializationStrategy) lazyArr[6].getValue(), orders);
                            mask |= 64;
                            break;
                        case 7:
                            showAutoAssignmentHint = (Boolean) input.decodeNullableSerializableElement(descriptor2, 7, BooleanSerializer.INSTANCE, showAutoAssignmentHint);
                            mask |= 128;
                            break;
                        default:
                            // Thrown for any index outside 0 to 7, which keeps the mask within its
                            // eight bits.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Must run after the last element is read so the decoder can close the structure
            // before the object is built.
            input.endStructure(descriptor2);
            // The final null is the SerializationConstructorMarker.
            return new OrderListResponse(mask, success, message, id, dialog, redirect, error, orders, showAutoAssignmentHint, null);
        }

        /**
         * Wraps the writer between beginStructure and endStructure, so the writer itself never
         * opens or closes the structure.
         */
        @Override
        public void serialize(Encoder encoder, OrderListResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // Shared with subclass-style writing: the static writer takes the encoder and
            // descriptor already opened here.
            OrderListResponse.write$Self$app_emulatorRelease(value, output, descriptor2);
            output.endStructure(descriptor2);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns the same singleton as Serializer.INSTANCE, so repeated calls share one
         * descriptor.
         */
        public final KSerializer<OrderListResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Returns the static array itself, so any caller that changes an entry changes it for every
     * later serialization.
     */
    public static final Lazy[] getLazySerializers() {
        return $childSerializers;
    }

    public final List<OrderCard> getOrders() {
        return this.orders;
    }

    public final Boolean getShowAutoAssignmentHint() {
        return this.showAutoAssignmentHint;
    }

    /**
     * seen0 is the presence mask built in deserialize: bit 64 means OrderCards was present and bit
     * 128 means ShowAutoAssignmentHint was present.
     */
    public OrderListResponse(int seen0, boolean success, String message, Long id, DialogInfo dialog, PushPayload redirect, ErrorInfo error, List orders, Boolean showAutoAssignmentHint, SerializationConstructorMarker serializationConstructorMarker) {
        // The super constructor reads bits 1 to 32 for its own elements, so it receives the full
        // mask.
        super(seen0, success, message, id, dialog, redirect, error, serializationConstructorMarker);
        // An absent OrderCards key becomes an empty list, so orders is never null after decoding
        // and hashCode can call orders.hashCode() directly.
        this.orders = (seen0 & 64) == 0 ? CollectionsKt.emptyList() : orders;
        // When bit 128 is clear the passed argument is ignored; with a mask of 63 the hint is null
        // even if a non-null value was passed.
        if ((seen0 & 128) == 0) {
            this.showAutoAssignmentHint = null;
        } else {
            this.showAutoAssignmentHint = showAutoAssignmentHint;
        }
    }

    /**
     * Writes this object's elements to an already opened encoder; it does not call beginStructure
     * or endStructure itself.
     */
    public static final void write$Self$app_emulatorRelease(OrderListResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Inherited elements are written first, which keeps the output in index order 0 to 7.
        ApiResponse.writeSelf(self, output, serialDesc);
        // An empty list is omitted unless defaults are encoded, and an omitted list decodes back
        // to an empty list.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.orders, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 6, (SerializationStrategy) $childSerializers[6].getValue(), self.orders);
        }
        // A null hint is skipped unless defaults are encoded, and a skipped hint decodes back to
        // null, so the round trip keeps the value.
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.showAutoAssignmentHint != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, BooleanSerializer.INSTANCE, self.showAutoAssignmentHint);
        }
    }

    /**
     * Equality uses only the two fields declared here, so two responses with equal orders and
     * hints but different inherited messages compare equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderListResponse)) {
            return false;
        }
        OrderListResponse orderListResponse = (OrderListResponse) other;
        return Intrinsics.areEqual(this.orders, orderListResponse.orders) && Intrinsics.areEqual(this.showAutoAssignmentHint, orderListResponse.showAutoAssignmentHint);
    }

    /**
     * Combines the same two fields as equals, so equal objects always hash alike.
     */
    public int hashCode() {
        // For example, empty orders (hash 1) with a null hint gives 1 * 31 + 0 = 31.
        int iHashCode = this.orders.hashCode() * 31;
        Boolean bool = this.showAutoAssignmentHint;
        return iHashCode + (bool == null ? 0 : bool.hashCode());
    }

    /**
     * Prints only this class's two fields, such as OrderListResponse(orders=[],
     * showAutoAssignmentHint=null) for an empty decode.
     */
    public String toString() {
        return "OrderListResponse(orders=" + this.orders + ", showAutoAssignmentHint=" + this.showAutoAssignmentHint + ")";
    }
}
