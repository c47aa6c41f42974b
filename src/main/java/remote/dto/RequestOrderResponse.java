/*
 * Extends ApiResponse with a required integer, needToReload, and supplies a serializer that
 * handles six base elements plus NeedToReload as element 6. Decoding gathers all seven elements
 * and one presence mask. It passes the mask and base values to the ApiResponse constructor, and
 * this class's constructor then demands bit 6. Encoding calls ApiResponse.writeSelf for the base
 * part, then writes needToReload. The descriptor gives the success and message elements short
 * serial names with alternate JSON names attached. equals, hashCode and toString look only at
 * needToReload.
 */
package remote.dto;

import java.lang.annotation.Annotation;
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
public final class RequestOrderResponse extends ApiResponse {
    /**
     * Element 6 of the descriptor, flagged required.
     */
    private final int needToReload;
    public static final Companion Companion = new Companion(null);

    // Used by the serializer; seen holds one bit per decoded element
    public RequestOrderResponse(int seen, boolean success, String message, Long id, ApiResponse.DialogInfo redirect,
            PushPayload universalDialog, ApiResponse.ErrorInfo error, int needToReload, SerializationConstructorMarker marker) {
        // Java requires the super call first, so the base values and the full mask go to
        // ApiResponse before this class checks its own bit.
        super(seen, success, message, id, redirect, universalDialog, error, marker);
        // 0x40 = 64 is bit 6, NeedToReload. Example: input without it leaves seen at most 63, and
        // 63 & 64 = 0, so the throw runs.
        if (64 != (seen & 0x40)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 64, RequestOrderResponseSerializer.INSTANCE.getDescriptor());
        }
        this.needToReload = needToReload;
    }

    public final int getNeedToReload() {
        return needToReload;
    }

    @Override
    public int hashCode() {
        // Only needToReload is hashed, so two responses with the same value but different base
        // fields hash alike.
        return Integer.hashCode(needToReload);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestOrderResponse)) {
            return false;
        }
        RequestOrderResponse that = (RequestOrderResponse) other;
        // Equality compares only needToReload; the inherited fields are not consulted.
        return needToReload == that.needToReload;
    }

    @Override
    public String toString() {
        return "RequestOrderResponse(needToReload=" + needToReload + ")";
    }

    /**
     * ApiResponse.writeSelf receives this class's descriptor, so indices 0 to 5 must mean the same
     * elements in both classes. needToReload is then written at index 6.
     */
    public static final void writeSelf(RequestOrderResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        ApiResponse.writeSelf(self, output, serialDesc);
        // needToReload is written without a default check, because the descriptor marks it
        // required.
        output.encodeIntElement(serialDesc, 6, self.needToReload);
    }

    public static final class RequestOrderResponseSerializer implements GeneratedSerializer {
        public static final RequestOrderResponseSerializer INSTANCE = new RequestOrderResponseSerializer();

        private RequestOrderResponseSerializer() {
            super();
        }

        private static final SerialDescriptor descriptor;

        static {
            // Seven elements: "s" and "m" with alternate names, then the other base elements, then
            // NeedToReload. Only NeedToReload is flagged required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.RequestOrderResponse", INSTANCE, 7);
            serialDescriptor.addElement("s", true);
            // Alternative JSON names accepted for the element just added
            String[] successNames = {"Success"};
            // The annotation interface is implemented by an anonymous class. names() returns the
            // captured array, and equals matches any JsonNames whose names array is equal.
            serialDescriptor.pushAnnotation(new JsonNames() {
                {
                    Intrinsics.checkNotNullParameter(successNames, "names");
                }

                @Override
                public final Class<? extends Annotation> annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object other) {
                    if (!(other instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames that = (JsonNames) other;
                    if (!Arrays.equals(names(), that.names())) {
                        return false;
                    }
                    return true;
                }

                @Override
                public final int hashCode() {
                    // Combines the array hash with a fixed constant by XOR. The message annotation
                    // below uses the same formula.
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
            // The message element, named "m", gets the alternate name "Message" through the same
            // annotation pattern as "s".
            serialDescriptor.addElement("m", true);
            String[] messageNames = {"Message"};
            serialDescriptor.pushAnnotation(new JsonNames() {
                {
                    Intrinsics.checkNotNullParameter(messageNames, "names");
                }

                @Override
                public final Class<? extends Annotation> annotationType() {
                    return JsonNames.class;
                }

                @Override
                public final boolean equals(Object other) {
                    if (!(other instanceof JsonNames)) {
                        return false;
                    }
                    JsonNames that = (JsonNames) other;
                    if (!Arrays.equals(names(), that.names())) {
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
            // The remaining base elements have no alternates. Only "NeedToReload", added last, is
            // flagged required.
            serialDescriptor.addElement("ID", true);
            serialDescriptor.addElement("Redirect", true);
            serialDescriptor.addElement("UniversalDialog", true);
            serialDescriptor.addElement("Error", true);
            serialDescriptor.addElement("NeedToReload", false);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Each base reference type is wrapped as nullable, so absent or null values decode to
            // null. The order in the array below follows the element indices.
            KSerializer nullableString = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            KSerializer nullableLong = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            KSerializer nullableRedirect = BuiltinSerializersKt.getNullable(ApiResponse.DialogInfo.Companion.serializer());
            KSerializer nullableDialog = BuiltinSerializersKt.getNullable(PushPayload.Companion.serializer());
            KSerializer nullableError = BuiltinSerializersKt.getNullable(ApiResponse.ErrorInfo.Companion.serializer());
            return new KSerializer[]{BooleanSerializer.INSTANCE, nullableString, nullableLong, nullableRedirect, nullableDialog,
                    nullableError, IntSerializer.INSTANCE};
        }

        @Override
        public final RequestOrderResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = RequestOrderResponseSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            boolean success;
            int needToReload;
            ApiResponse.ErrorInfo error;
            ApiResponse.DialogInfo redirect;
            PushPayload universalDialog;
            Long id;
            String message;
            int seen;
            // Sequential decoding reads every element in index order and sets all seven bits
            // (127).
            if (input.decodeSequentially()) {
                success = input.decodeBooleanElement(descriptor, 0);
                message = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
                id = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, null);
                redirect = (ApiResponse.DialogInfo) input.decodeNullableSerializableElement(descriptor, 3, ApiResponse.DialogInfo.Companion.serializer(), null);
                universalDialog = (PushPayload) input.decodeNullableSerializableElement(descriptor, 4, PushPayload.Companion.serializer(), null);
                error = (ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(descriptor, 5, ApiResponse.ErrorInfo.Companion.serializer(), null);
                needToReload = input.decodeIntElement(descriptor, 6);
                seen = 127;
            } else {
                int reading = 1;
                // Defaults such as success = false and needToReload = 0 hold only until the
                // element is read. A missing NeedToReload is still rejected by the constructor's
                // bit-6 check.
                success = false;
                seen = 0;
                message = null;
                id = null;
                redirect = null;
                universalDialog = null;
                needToReload = 0;
                error = null;
                while (reading != 0) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            reading = 0;
                            continue;
                        case 0:
                            success = input.decodeBooleanElement(descriptor, 0);
                            seen |= 1;
                            continue;
                        case 1:
                            message = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, message);
                            seen |= 2;
                            continue;
                        case 2:
                            id = (Long) input.decodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, id);
                            seen |= 4;
                            continue;
                        case 3:
                            // The base object types are decoded through their Companion
                            // serializers, with the current value passed as the previous one.
                            redirect = (ApiResponse.DialogInfo) input.decodeNullableSerializableElement(descriptor, 3, ApiResponse.DialogInfo.Companion.serializer(), redirect);
                            seen |= 8;
                            continue;
                        case 4:
                            universalDialog = (PushPayload) input.decodeNullableSerializableElement(descriptor, 4, PushPayload.Companion.serializer(), universalDialog);
                            seen |= 0x10;
                            continue;
                        case 5:
                            error = (ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(descriptor, 5, ApiResponse.ErrorInfo.Companion.serializer(), error);
                            seen |= 0x20;
                            continue;
                        case 6:
                            needToReload = input.decodeIntElement(descriptor, 6);
                            seen |= 0x40;
                            continue;
                        // Any index outside 0 to 6 aborts decoding with UnknownFieldException.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure is closed before the mask checks in the two constructors run.
            input.endStructure(descriptor);
            return new RequestOrderResponse(seen, success, message, id, redirect, universalDialog, error, needToReload, null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (RequestOrderResponse) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Checks both arguments for null, then runs writeSelf between beginStructure and
         * endStructure on this descriptor.
         */
        public final void encodeValue(Encoder encoder, RequestOrderResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = RequestOrderResponseSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RequestOrderResponse.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }

        /**
         * Returns the single serializer instance that holds the shared descriptor.
         */
        public final KSerializer<RequestOrderResponse> serializer() {
            return RequestOrderResponseSerializer.INSTANCE;
        }
    }
}
