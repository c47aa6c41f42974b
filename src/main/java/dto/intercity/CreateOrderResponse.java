/*
 * Maps a create-order reply to and from kotlinx.serialization formats. It adds one long element,
 * the order id, to the elements it inherits from ApiResponse. Decoding goes through
 * Serializer.deserialize, which fills a presence bitmask and passes it to the bitmask constructor.
 * That constructor hands the inherited values to ApiResponse and keeps only orderId. Encoding goes
 * from Serializer.encodeValue to writeSelf$p, which writes the inherited part first and then
 * orderId at index 6. The descriptor's element order, childSerializers and the decode switch must
 * all agree on indices 0 to 6.
 */
package dto.intercity;

import java.util.Arrays;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonNames;

import app.api.ApiResponse;
import app.api.PushPayload;

/**
 * Indices 0 to 5 of the descriptor belong to the inherited ApiResponse elements, and index 6 holds
 * orderId, so bit 6 (value 64) of the presence mask tracks orderId.
 */
@Serializable
public final class CreateOrderResponse extends ApiResponse {
    /**
     * Shared holder whose serializer() returns the single Serializer instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Defaults to 0 when the input has no OrderId element; writeSelf$p treats 0 as the default
     * when deciding whether to omit it.
     */
    private final long orderId;

    /**
     * The seen mask carries one presence bit per descriptor index. Bits 0 to 5 are only forwarded
     * to ApiResponse, and bit 6 decides orderId here. The marker parameter only sets this
     * signature apart from other constructors, and deserialize passes null for it.
     */
    public CreateOrderResponse(int seen,
                               boolean succ,
                               String msg,
                               Long state,
                               ApiResponse.DialogInfo dialog,
                               PushPayload pushPayload,
                               ApiResponse.ErrorInfo error,
                               long orderId,
                               SerializationConstructorMarker serializationConstructorMarker) {
        // The inherited fields are set by the superclass from the same mask, so each absent
        // inherited element is resolved there, not here.
        super(seen, succ, msg, state, dialog, pushPayload, error, serializationConstructorMarker);
        // bit 6 of seen tells whether orderId was present in the input
        if ((seen & 64) == 0) {
            // An absent OrderId becomes 0. For example, input without that key leaves seen at most
            // 63, so 63 & 64 == 0 and orderId is 0.
            this.orderId = 0L;
        } else {
            this.orderId = orderId;
        }
    }

    /**
     * Writes the inherited elements through ApiResponse.writeSelf before element 6, so the output
     * order follows the descriptor indices.
     */
    public static final void writeSelf$p(CreateOrderResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        ApiResponse.writeSelf(self, output, serialDesc);
        // orderId is omitted when it equals its default of 0, unless the format asks for defaults
        // to be encoded. Example: orderId 0 with defaults off writes nothing, and decoding that
        // output sets orderId back to 0, so the value survives a round trip.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.orderId != 0L) {
            output.encodeLongElement(serialDesc, 6, self.orderId);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof CreateOrderResponse))
            return false;

        CreateOrderResponse o = (CreateOrderResponse) other;
        return orderId == o.orderId;
    }

    @Override
    public int hashCode() {
        // Hashes only orderId, the same field equals compares, so equal objects get equal hashes.
        return Long.hashCode(orderId);
    }

    @Override
    public String toString() {
        return "CreateOrderResponse(orderId=" + orderId + ")";
    }

    public static final class Companion {
        /**
         * A public overload that lets the static Companion field be created with a null marker
         * while the no-argument constructor stays private.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Always returns the same stateless instance, because this class has no type parameters to
         * configure.
         */
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        /**
         * Must stay declared above the static block. Static initializers run in text order, so
         * INSTANCE is already non-null when the block passes it to the descriptor.
         */
        public static final Serializer INSTANCE = new Serializer();

        /**
         * Built once in the static block and shared by every encode and decode call.
         */
        private final static SerialDescriptor descriptor;

        static {
            // The count of 7 must equal the number of addElement calls below and the length of
            // childSerializers.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.sharedintercity.CreateOrderResponse", INSTANCE, 7);
            // The second argument marks the element optional, so input that lacks the key still
            // decodes and falls back to the default.
            serialDesc.addElement("s", true);
            String[] valueForS = {"Success"};
            // Attaches a JsonNames annotation to element 0, so JSON decoding with alternative
            // names enabled also accepts the key "Success" for this element.
            serialDesc.pushAnnotation(new JsonNames() {
                {
                    // Rejects a null names array before the annotation instance can be used.
                    Intrinsics.checkNotNullParameter(valueForS, "names");
                }

                @Override
                public final Class annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object other) {
                    // Follows the annotation equality rule: any JsonNames with an equal names
                    // array compares equal, whatever its class.
                    if (!(other instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames that = (JsonNames) other;
                    return Arrays.equals(names(), that.names());
                }

                @Override
                public final int hashCode() {
                    // XORs a fixed constant with the array hash, so two instances with equal names
                    // arrays hash the same, matching equals.
                    return 0x17afccb8 ^ Arrays.hashCode(valueForS);
                }

                @Override
                public final String[] names() {
                    return valueForS;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(valueForS) + ")";
                }
            });
            serialDesc.addElement("m", true);
            String[] valueForM = new String[]{"Message"};
            // Gives element 1 the alternative JSON key "Message", in the same way element 0 is
            // given "Success".
            serialDesc.pushAnnotation(new JsonNames() {
                {
                    Intrinsics.checkNotNullParameter(valueForM, "names");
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
                    JsonNames that = (JsonNames) other;
                    return Arrays.equals(names(), that.names());
                }

                @Override
                public final int hashCode() {
                    return 0x17afccb8 ^ Arrays.hashCode(valueForM);
                }

                @Override
                public final String[] names() {
                    return valueForM;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(valueForM) + ")";
                }
            });
            // These four inherited elements and OrderId have no aliases, and their addElement
            // order fixes indices 2 to 6.
            serialDesc.addElement("ID", true);
            serialDesc.addElement("Redirect", true);
            serialDesc.addElement("UniversalDialog", true);
            serialDesc.addElement("Error", true);
            serialDesc.addElement("OrderId", true);
            descriptor = serialDesc;
        }

        private Serializer() {
        }

        @Override
        public final CreateOrderResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            // The local copy shadows the static field. The same descriptor must be passed to
            // beginStructure, every element call and endStructure.
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);

            boolean succ;
            String msg;
            Long state;
            ApiResponse.DialogInfo dialog;
            PushPayload pushPayload;
            ApiResponse.ErrorInfo error;
            int seen;
            long orderId;
            // Formats that deliver every element in descriptor order take this branch, reading all
            // seven elements by index with no key lookup.
            if (input.decodeSequentially()) {
                succ = input.decodeBooleanElement(descriptor, 0);
                msg = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
                state = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, null);
                dialog = (ApiResponse.DialogInfo) input.decodeNullableSerializableElement(descriptor, 3, ApiResponse.DialogInfo.Companion.serializer(), null);
                pushPayload = (PushPayload) input.decodeNullableSerializableElement(descriptor, 4, PushPayload.Companion.serializer(), null);
                error = (ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(descriptor, 5, ApiResponse.ErrorInfo.Companion.serializer(), null);
                // 127 is binary 1111111, bits 0 to 6, because the sequential branch read every
                // element.
                seen = 127;
                orderId = input.decodeLongElement(descriptor, 6);
            } else {
                // These starting values stay in place for any element the loop never sees, and its
                // bit in seen stays clear.
                succ = false;
                msg = null;
                state = null;
                dialog = null;
                pushPayload = null;
                error = null;
                seen = 0;
                orderId = 0L;
                boolean endOfInput = false;
                while (!endOfInput) {
                    // Returns the next element index present in the input, in whatever order the
                    // input has it, or -1 once the structure is exhausted.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            endOfInput = true;
                            break;
                        case 0:
                            succ = input.decodeBooleanElement(descriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            // Passes the value decoded so far as the previous value, so a key that
                            // appears twice is decoded with the earlier result available.
                            msg = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, msg);
                            seen |= 2;
                            break;
                        case 2:
                            state = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, state);
                            seen |= 4;
                            break;
                        case 3:
                            dialog = (ApiResponse.DialogInfo) input.decodeNullableSerializableElement(descriptor, 3, ApiResponse.DialogInfo.Companion.serializer(), dialog);
                            seen |= 8;
                            break;
                        case 4:
                            pushPayload = (PushPayload) input.decodeNullableSerializableElement(descriptor, 4, PushPayload.Companion.serializer(), pushPayload);
                            seen |= 16;
                            break;
                        case 5:
                            error = (ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(descriptor, 5, ApiResponse.ErrorInfo.Companion.serializer(), error);
                            seen |= 32;
                            break;
                        case 6:
                            orderId = input.decodeLongElement(descriptor, 6);
                            seen |= 64;
                            break;
                        default:
                            // An index outside 0 to 6 cannot be mapped to a field, so decoding
                            // stops with an exception and does not skip the element.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure before the object is built, so the decoder can check or consume
            // what remains of the structure.
            input.endStructure(descriptor);
            // Example: input holding only "s" and "OrderId" gives seen = 1 | 64 = 65. ApiResponse
            // receives bit 0, and orderId is kept because bit 6 is set.
            return new CreateOrderResponse(seen, succ, msg, state, dialog, pushPayload, error, orderId, null);
        }

        /**
         * Null checks come first, then writeSelf$p runs between beginStructure and endStructure on
         * the same descriptor.
         */
        public final void encodeValue(Encoder encoder, CreateOrderResponse createOrderResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(createOrderResponse, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            CreateOrderResponse.writeSelf$p(createOrderResponse, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer booleanSerializer = BooleanSerializer.INSTANCE;
            return new KSerializer[]{
                    booleanSerializer,
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ApiResponse.DialogInfo.Companion.serializer()),
                    BuiltinSerializersKt.getNullable(PushPayload.Companion.serializer()),
                    BuiltinSerializersKt.getNullable(ApiResponse.ErrorInfo.Companion.serializer()),
                    LongSerializer.INSTANCE,
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point required by the serializer interface. Any value that is not a
            // CreateOrderResponse fails at this cast.
            encodeValue(encoder, (CreateOrderResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so the interface's default result is kept.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }
}
