/*
 * Carries a list of call type DTOs on top of the ApiResponse fields and picks one of them as a
 * CallType model through findCallType. Its descriptor has seven elements. Indices 0 to 5 are the
 * inherited response fields, handed to the ApiResponse constructor and written by
 * ApiResponse.writeSelf; index 6 is the list, serialized under the name callTypes. Deserialization
 * reads all seven into locals with a presence mask, and the mask constructor then requires the
 * list element and passes the rest upward. Two of the inherited elements have short serial names,
 * with longer alternative names attached for decoding.
 */
package remote.dto;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import model.CallType;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.json.JsonNames;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.api.ApiResponse;
import app.api.PushPayload;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class CallTypeListDto extends ApiResponse {

    /**
     * Element 6; it may be null, in which case findCallType falls back to the empty CallType.
     */
    @Nullable
    private final List<CallTypeDto> types;

    /**
     * Seven slots indexed by element position. Only the list at index 6 needs a lazily built
     * serializer; the others are fixed serializers referenced directly.
     */
    @NotNull
    private static final Lazy[] serializers = {
            null, null, null, null, null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> typesSerializer())
    };
    public static final Companion Companion = new Companion(null);

    /**
     * Mask constructor: bit 6 (value 64) marks the list element, the only one this class checks,
     * while bits 0 to 5 go to the parent together with the parent's fields. Example: a seen1 of 63
     * has every inherited bit, but 63 & 64 is 0, so this check throws a missing-field exception.
     */
    public CallTypeListDto(int seen1, boolean success, String message, Long id, ApiResponse.DialogInfo redirect, PushPayload universalDialog, ApiResponse.ErrorInfo error, List callTypes,
            SerializationConstructorMarker serializationConstructorMarker
            )
    {

        super(seen1, success, message, id, redirect, universalDialog, error, serializationConstructorMarker);

        // Only presence is tested, so a list element that is present but null passes, and the
        // field then holds null.
        if (64 != (seen1 & 64)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 64, CallTypeListDtoSerializer.INSTANCE.getDescriptor());
        }

        this.types = callTypes;

    }


    /**
     * List serializer for element 6, reusing the CallTypeDto singleton for each entry.
     */
    private static final KSerializer typesSerializer() {
        return new ArrayListSerializer(CallTypeDto.CallTypeDtoSerializer.INSTANCE);
    }

    public static final Lazy[] getSerializers() {
        return serializers;
    }

    /**
     * Writes the inherited elements through the parent first, then always writes element 6, null
     * or not, with no default comparison.
     */
    public static final void writeSelf(
            @NotNull CallTypeListDto self, @NotNull CompositeEncoder output, @NotNull SerialDescriptor serialDesc
    ) {

        ApiResponse.writeSelf(self, output, serialDesc);
        output.encodeNullableSerializableElement(
                serialDesc, 6, (SerializationStrategy) serializers[6].getValue(),
                self.types
        );

    }

    /**
     * Returns the model for the first entry whose clientId equals the argument, or for the first
     * entry of all when the argument is null. A null list, an empty list or no match yields
     * CallType.Companion.empty(). Example: with entries whose clientIds are 3 and 7, 7L gives the
     * second entry, null gives the first and 9L gives the empty type.
     */
    @NotNull
    public final CallType findCallType(@Nullable Long callTypeId) {

        List list = types;

        if (list != null) {

            Iterator
            iterator = list.iterator();
            Object next;
            while ( true ) {

                if ( ! iterator.hasNext()) {
                    // Exhausting the list leaves next null, which the check below turns into the
                    // empty fallback.
                    next = null;
                    break;
                }
                next = iterator.next();
                CallTypeDto candidate = (CallTypeDto) next;

                // The null argument is caught here by short-circuit, so the comparison that
                // unboxes the argument only ever sees a non-null value.
                boolean anyClientId = callTypeId == null ;
                if (  anyClientId  || candidate.getClientId() == callTypeId ) {
                    break;
                }
            }
            CallTypeDto callTypeDto = (CallTypeDto) next;
            if ( callTypeDto != null ) {
                CallType callType = callTypeDto.toCallType();
                if (callType != null ) {
                    return callType;
                }
            }

        }
        return CallType.Companion.empty();
    }



    /**
     * Singleton serializer for the whole response, inherited elements included; its descriptor,
     * child serializers and decode indices all share the same numbering from 0 to 6.
     */
    public final static class CallTypeListDtoSerializer implements GeneratedSerializer {

        public final static CallTypeListDtoSerializer INSTANCE= new CallTypeListDtoSerializer();

        @NotNull
        private static final SerialDescriptor descriptor;

        private CallTypeListDtoSerializer() {
        }

        /**
         * Index order must match the descriptor; every element except the boolean at index 0 is
         * wrapped as nullable, so those elements accept null values.
         */
        @NotNull
        public KSerializer[] childSerializers() {
            Lazy lazy = CallTypeListDto.getSerializers()[6];
            return new KSerializer[] {
                    BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ApiResponse.DialogInfo.Companion.serializer()),
                    BuiltinSerializersKt.getNullable(PushPayload.Companion.serializer()),
                    BuiltinSerializersKt.getNullable(ApiResponse.ErrorInfo.Companion.serializer()),
                    BuiltinSerializersKt.getNullable((KSerializer) lazy.getValue())
            };
    }

    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }


    /**
     * Opens the structure, lets writeSelf emit all seven elements, then closes it.
     */
    public final void write(@NotNull Encoder encoder, @NotNull CallTypeListDto callTypeListDto) {
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        CallTypeListDto.writeSelf(callTypeListDto, output, serialDesc);
        output.endStructure(serialDesc);
    }


    public void serialize(Encoder encoder, Object obj) {
        write(encoder, (CallTypeListDto) obj);
    }


    /**
     * Starts every local at its empty value and sets one mask bit per element read; elements
     * missing from the input keep these values and reach the constructor with their bit clear.
     */
    @NotNull
    public final CallTypeListDto deserialize(@NotNull Decoder decoder) {

        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] serialDeserializers = CallTypeListDto.getSerializers();

        int i = 0;

        boolean _success = false;

        String _message = null;
        Long _id = null;
        ApiResponse.DialogInfo _redirect = null;
        PushPayload _universalDialog = null;
        ApiResponse.ErrorInfo _error = null;
        List _types = null;

        if (!beginStructure.decodeSequentially()) {

            boolean z3 = false;
            while ( ! z3) {

                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);

                // Indices come in input order; -1 ends the loop and anything above 6 throws.
                switch (decodeElementIndex) {

                    case -1:
                        z3 = true;
                        break;

                    case 0:
                        /* i tells which fields have been read */
                        _success = beginStructure.decodeBooleanElement(serialDescriptor, 0);
                        i |= 1;
                        break;

                    case 1:
                        _message = (String) beginStructure.decodeNullableSerializableElement(
                                serialDescriptor, 1, StringSerializer.INSTANCE, _message
                        );
                        i |= 2;
                        break;

                    case 2:
                        _id = (Long) beginStructure.decodeNullableSerializableElement(
                                serialDescriptor, 2, LongSerializer.INSTANCE, _id
                        );
                        i |= 4;
                        break;

                    case 3:
                        _redirect = (ApiResponse.DialogInfo) beginStructure.decodeNullableSerializableElement(
                                serialDescriptor, 3, ApiResponse.DialogInfo.Companion.serializer(), _redirect
                        );
                        i |= 8;
                        break;

                    case 4:
                        _universalDialog = (PushPayload) beginStructure.decodeNullableSerializableElement(
                                serialDescriptor, 4, PushPayload.Companion.serializer(), _universalDialog
                        );
                        i |= 16;
                        break;

                    case 5:
                        _error = (ApiResponse.ErrorInfo) beginStructure.decodeNullableSerializableElement(
                                serialDescriptor, 5, ApiResponse.ErrorInfo.Companion.serializer(), _error
                        );
                        i |= 32;
                        break;

                    case 6:
                        // The bit 64 set here is the one the constructor requires.
                        _types = (List) beginStructure.decodeNullableSerializableElement(
                                serialDescriptor, 6, (DeserializationStrategy) serialDeserializers[6].getValue(), _types
                        );
                        i |= 64;
                        break;

                    default:
                        throw new UnknownFieldException(decodeElementIndex);
                }

            }

        } else {
            // In-order decoding reads all seven elements and marks them all present.
            _success = beginStructure.decodeBooleanElement(serialDescriptor, 0);
            _message = (String) beginStructure.decodeNullableSerializableElement(
                    serialDescriptor, 1, StringSerializer.INSTANCE, null
            );
            _id = (Long) beginStructure.decodeNullableSerializableElement(
                    serialDescriptor, 2, LongSerializer.INSTANCE, null
            );
            _redirect = (ApiResponse.DialogInfo) beginStructure.decodeNullableSerializableElement(
                    serialDescriptor, 3, ApiResponse.DialogInfo.Companion.serializer(),
                    null
            );
            _universalDialog = (PushPayload) beginStructure.decodeNullableSerializableElement(
                    serialDescriptor, 4, PushPayload.Companion.serializer(),
                    null
            );
            _error = (ApiResponse.ErrorInfo) beginStructure.decodeNullableSerializableElement(
                    serialDescriptor, 5, ApiResponse.ErrorInfo.Companion.serializer(),
                    null
            );
            _types = (List) beginStructure.decodeNullableSerializableElement(
                    serialDescriptor, 6, (DeserializationStrategy) serialDeserializers[6].getValue(), null
            );
            // 127 is bits 0 to 6 all set, one per element.
            i = 127;
        }
        beginStructure.endStructure(serialDescriptor);

        return new CallTypeListDto(
                i, _success, _message, _id, _redirect, _universalDialog,
                _error, _types, null
        );
    }


    @NotNull
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        static {

            // Seven elements; each optional flag tells the format whether the element may be
            // absent, and only the last one is required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(

                    "com.priravik.remote.dto.CallTypeListDto",
                    INSTANCE, 7
            );

            // Serial name s. The JsonNames annotation pushed next attaches to this element because
            // pushAnnotation applies to the most recently added element, so it must follow
            // addElement.
            pluginGeneratedSerialDescriptor.addElement("s", true);

            // Alternative name that Json decoding accepts for element 0, in addition to s.
            String[] successNames = new String[]{"Success"};
            pluginGeneratedSerialDescriptor.pushAnnotation(
                    new JsonNames() {
                        private final String[] names = successNames;

                        public final String[] names() {
                            return this.names;
                        }

                        @NotNull
                        public Class annotationType() {
                            return JsonNames.class;
                        }

                        public final int hashCode() {
                            return Arrays.hashCode(this.names) ^ 0x17afccb8;
                        }

                        public final boolean equals(@Nullable Object other) {
                            return other instanceof JsonNames && Arrays.equals(
                                    this.names(),
                                    ((JsonNames) other).names()
                            );
                        }

                        public final String toString() {
                            return "@kotlinx.serialization.json.JsonNames(names=" + Arrays
                                    .toString(
                                    this.names) + ")";
                        }
                    }
            );

            pluginGeneratedSerialDescriptor.addElement("m", true);

            // Same pattern for element 1, whose serial name m also accepts Message.
            String[] messageNames = new String[]{"Message"};
            pluginGeneratedSerialDescriptor.pushAnnotation(
                    new JsonNames() {
                        private final String[] names = messageNames;

                        public final String[] names() {
                            return this.names;
                        }

                        @NotNull
                        public Class annotationType() {
                            return JsonNames.class;
                        }

                        public final int hashCode() {
                            return Arrays.hashCode(this.names) ^ 0x17afccb8;
                        }

                        public final boolean equals(@Nullable Object other) {
                            return other instanceof JsonNames && Arrays.equals(
                                    this.names(),
                                    ((JsonNames) other).names()
                            );
                        }

                        public final String toString() {
                            return "@kotlinx.serialization.json.JsonNames(names=" + Arrays
                                    .toString(
                                    this.names) + ")";
                        }
                    }
            );

            // The remaining inherited elements carry no alternative names.
            pluginGeneratedSerialDescriptor.addElement("ID", true);
            pluginGeneratedSerialDescriptor.addElement("Redirect", true);
            pluginGeneratedSerialDescriptor.addElement("UniversalDialog", true);
            pluginGeneratedSerialDescriptor.addElement("Error", true);
            // The types field is serialized under this name; it is marked not optional, matching
            // the bit 64 that the constructor requires.
            pluginGeneratedSerialDescriptor.addElement("callTypes", false);
            descriptor = (SerialDescriptor) pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Only types takes part in toString, hashCode and equals; the inherited fields are ignored, so
     * responses with equal lists compare equal whatever their inherited fields hold.
     */
    @NotNull public final String toString() {
        return "CallTypeListDto(types=" + types + ")";
    }

    public final int hashCode() {
        // A null list hashes to 0.
        return types == null ? 0 : types.hashCode();
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CallTypeListDto)) {
            return false;
        }
        var it = (CallTypeListDto) other;
        return Intrinsics.areEqual(types, it.types);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() { }

        public final KSerializer serializer() {
            return CallTypeListDtoSerializer.INSTANCE;
        }
    }
}
