/*
 * Server response for refuel info, built on the shared ApiResponse base and read and written
 * through a kotlinx.serialization serializer. The descriptor has ten elements: indexes 0–5 are the
 * optional base fields, and 6–9 are this class's required CanCancel, Details, RefillUID and Status
 * keys. deserialize collects the elements into locals and a presence bitmask, then calls the
 * marker constructor, which throws if any of bits 6–9 is missing. write, deserialize and
 * childSerializers must all use the same index order as the descriptor's addElement calls, and the
 * three share one lazily built list serializer for index 7.
 */
package app.gasstation.remote;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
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

@Serializable
final class RefuelInfoResponse extends app.api.ApiResponse {
    /**
     * Entry point for callers that need the serializer, through Companion.serializer().
     */
    public static final RefuelInfoResponse.Companion Companion = new RefuelInfoResponse.Companion((DefaultConstructorMarker) null);
    /**
     * One slot per descriptor element. Only index 7, Details, needs a list serializer built on
     * demand; the others are null because their serializers are singletons. PUBLICATION mode lets
     * concurrent first calls each build one, but every caller then sees the same published
     * instance.
     */
    private static final Lazy[] lazySerializers = {null, null, null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createDetailsSerializer()), null, null};
    /**
     * All four fields stay nullable: the keys are required, but a present key may still carry
     * null. RefuelInfoMapper supplies the defaults.
     */
    private final Integer canCancel;
    private final List details;
    private final String uid;
    private final RefuelStatusDto status;

    /**
     * Used only by deserialize. Bit n of bitMask is set when element n was present in the input.
     * The base-class arguments and the bitmask pass up to ApiResponse first.
     */
    public RefuelInfoResponse(int bitMask, boolean success, String message, Long id, app.api.ApiResponse.DialogInfo redirect, app.api.PushPayload universalDialog, app.api.ApiResponse.ErrorInfo error, Integer canCancel2, List details2, String uid2, RefuelStatusDto status2, SerializationConstructorMarker marker) {
        super(bitMask, success, message, id, redirect, universalDialog, error, marker);
        // 960 is 64+128+256+512, which are bits 6–9. For example, input without Status yields
        // 64|128|256 = 448, and 448 & 960 = 448 ≠ 960, so the missing-field exception lists the
        // absent key against the descriptor.
        if (960 != (bitMask & 960)) {
            PluginExceptionsKt.throwMissingFieldException(bitMask, 960, RefuelInfoResponseSerializer.INSTANCE.getDescriptor());
        }
        this.canCancel = canCancel2;
        this.details = details2;
        this.uid = uid2;
        this.status = status2;
    }

    /**
     * Details is a list of DetailDto, so it needs an ArrayListSerializer wrapping the DetailDto
     * serializer.
     */
    private static final KSerializer createDetailsSerializer() {
        return new ArrayListSerializer(api.DetailDto.Companion.serializer());
    }

    /**
     * Exposes the shared cache so the nested serializer reads the same lazy instances instead of
     * building new ones.
     */
    public static final Lazy[] getLazySerializers() {
        return lazySerializers;
    }

    /**
     * The base class writes elements 0–5 first, then this method writes 6–9. The indexes must
     * match the descriptor order, or values would be written under the wrong keys.
     */
    public static final void write(RefuelInfoResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        app.api.ApiResponse.writeSelf(self, output, serialDesc);
        Lazy[] serializers = lazySerializers;
        output.encodeNullableSerializableElement(serialDesc, 6, IntSerializer.INSTANCE, self.canCancel);
        // getValue builds the Details list serializer on first use and reuses it afterwards.
        output.encodeNullableSerializableElement(serialDesc, 7, (SerializationStrategy) serializers[7].getValue(), self.details);
        output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, self.uid);
        output.encodeNullableSerializableElement(serialDesc, 9, RefuelStatusDto.RefuelStatusDtoSerializer.INSTANCE, self.status);
    }

    /**
     * Compares only the four fields declared here; fields held by ApiResponse, such as the
     * message, do not take part.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefuelInfoResponse)) {
            return false;
        }
        RefuelInfoResponse refuelInfoResponse = (RefuelInfoResponse) other;
        if (!Intrinsics.areEqual(this.canCancel, refuelInfoResponse.canCancel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.details, refuelInfoResponse.details)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uid, refuelInfoResponse.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, refuelInfoResponse.status)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields contribute 0, and the four values combine with multiplier 31 in the same order
     * equals compares them.
     */
    public int hashCode() {
        Integer num = this.canCancel;
        int i = 0;
        int result = num == null ? 0 : num.hashCode();
        List list = this.details;
        int result2 = (((result * 31) + (list == null ? 0 : list.hashCode())) * 31) + (this.uid == null ? 0 : this.uid.hashCode());
        RefuelStatusDto refuelStatusDto = this.status;
        if (refuelStatusDto != null) {
            i = refuelStatusDto.hashCode();
        }
        return (result2 * 31) + i;
    }

    public final Integer getCanCancel() {
        return this.canCancel;
    }

    public final List getDetails() {
        return this.details;
    }

    public final String getUid() {
        return this.uid;
    }

    public final RefuelStatusDto getStatus() {
        return this.status;
    }

    /**
     * Prints only this class's four fields, not the inherited ones.
     */
    public String toString() {
        Integer num = this.canCancel;
        List list = this.details;
        String str = this.uid;
        RefuelStatusDto refuelStatusDto = this.status;
        return "RefuelInfoResponse(canCancel=" + num + ", details=" + list + ", uid=" + str + ", status=" + refuelStatusDto + ")";
    }

    /**
     * Stateless singleton; the descriptor is built once in the static block and shared by every
     * encode and decode.
     */
    public static final class RefuelInfoResponseSerializer implements GeneratedSerializer {
        public static final RefuelInfoResponseSerializer INSTANCE = new RefuelInfoResponseSerializer();
        private static final SerialDescriptor descriptor;

        public final KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        private RefuelInfoResponseSerializer() {
        }

        static {
            // Ten elements. The order of the addElement calls below fixes each element's index,
            // which write, deserialize and childSerializers address by number.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.feature.gas_stations.model.RefuelInfoResponse", INSTANCE, 10);
            // true marks the key optional. The JsonNames annotation pushed next attaches to this
            // just-added element, so a Json decoder that uses alternative names also accepts
            // "Success" for element 0.
            serialDesc.addElement("s", true);
            String[] strArr = {"Success"};
            // Hand-built instance of the JsonNames annotation, because the descriptor needs an
            // annotation object at runtime. equals compares the names arrays, and names() returns
            // the captured array.
            serialDesc.pushAnnotation(new JsonNames() {
                {
                    Intrinsics.checkNotNullParameter(strArr, "names");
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
                    return Arrays.hashCode(strArr) ^ 0x17afccb8;
                }

                @Override
                public final String[] names() {
                    return strArr;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(strArr) + ")";
                }
            });
            // Same pattern as element 0: "m" is the primary key and "Message" is its alternative
            // name.
            serialDesc.addElement("m", true);
            String[] strArr2 = {"Message"};
            serialDesc.pushAnnotation(new JsonNames() {
                {
                    Intrinsics.checkNotNullParameter(strArr2, "names");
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
                    return Arrays.hashCode(strArr2) ^ 0x17afccb8;
                }

                @Override
                public final String[] names() {
                    return strArr2;
                }

                @Override
                public final String toString() {
                    return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(strArr2) + ")";
                }
            });
            // ID, Redirect, UniversalDialog and Error are optional base-class elements 2–5, so
            // their absence leaves bits 2–5 clear without an error.
            serialDesc.addElement("ID", true);
            serialDesc.addElement("Redirect", true);
            serialDesc.addElement("UniversalDialog", true);
            serialDesc.addElement("Error", true);
            // false marks elements 6–9 as required, which matches the 960 mask the constructor
            // checks.
            serialDesc.addElement("CanCancel", false);
            serialDesc.addElement("Details", false);
            serialDesc.addElement("RefillUID", false);
            serialDesc.addElement("Status", false);
            descriptor = serialDesc;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, Object value) {
            encode(encoder, (RefuelInfoResponse) value);
        }

        /**
         * Decodes into locals and records which elements were seen, then leaves all validation to
         * the marker constructor.
         */
        public RefuelInfoResponse deserialize(Decoder decoder) {
            int bitMask;
            boolean success;
            String message;
            Long id;
            app.api.ApiResponse.DialogInfo redirect;
            app.api.PushPayload universalDialog;
            app.api.ApiResponse.ErrorInfo error;
            Integer canCancel;
            List details;
            String uid;
            RefuelStatusDto status;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            Lazy[] serializers = RefuelInfoResponse.getLazySerializers();
            // In sequential mode the decoder guarantees every element in index order, so all ten
            // are read directly and the mask is 1023, with all ten bits set.
            if (input.decodeSequentially()) {
                success = input.decodeBooleanElement(descriptor2, 0);
                message = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, null);
                id = (Long) input.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, null);
                redirect = (app.api.ApiResponse.DialogInfo) input.decodeNullableSerializableElement(descriptor2, 3, app.api.ApiResponse.DialogInfo.Companion.serializer(), null);
                universalDialog = (app.api.PushPayload) input.decodeNullableSerializableElement(descriptor2, 4, app.api.PushPayload.Companion.serializer(), null);
                error = (app.api.ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(descriptor2, 5, app.api.ApiResponse.ErrorInfo.Companion.serializer(), null);
                canCancel = (Integer) input.decodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, null);
                details = (List) input.decodeNullableSerializableElement(descriptor2, 7, (DeserializationStrategy) serializers[7].getValue(), null);
                uid = (String) input.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, null);
                status = (RefuelStatusDto) input.decodeNullableSerializableElement(descriptor2, 9, RefuelStatusDto.RefuelStatusDtoSerializer.INSTANCE, null);
                bitMask = 1023;
            } else {
                // The loop keeps running while done is true; it becomes false only when the
                // decoder reports -1, meaning no more elements.
                boolean done = true;
                success = false;
                bitMask = 0;
                message = null;
                id = null;
                redirect = null;
                universalDialog = null;
                error = null;
                canCancel = null;
                details = null;
                uid = null;
                status = null;
                // Elements may arrive in any order. Each case stores the value and sets bit
                // 1<<index. The current local is passed as the previous value, so a repeated key
                // replaces or merges with the earlier one rather than failing.
                while (done) {
                    int index = input.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            done = false;
                            break;
                        case 0:
                            success = input.decodeBooleanElement(descriptor2, 0);
                            bitMask |= 1;
                            break;
                        case 1:
                            message = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, message);
                            bitMask |= 2;
                            break;
                        case 2:
                            id = (Long) input.decodeNullableSerializableElement(descriptor2, 2, LongSerializer.INSTANCE, id);
                            bitMask |= 4;
                            break;
                        case 3:
                            redirect = (app.api.ApiResponse.DialogInfo) input.decodeNullableSerializableElement(descriptor2, 3, app.api.ApiResponse.DialogInfo.Companion.serializer(), redirect);
                            bitMask |= 8;
                            break;
                        case 4:
                            universalDialog = (app.api.PushPayload) input.decodeNullableSerializableElement(descriptor2, 4, app.api.PushPayload.Companion.serializer(), universalDialog);
                            bitMask |= 16;
                            break;
                        case 5:
                            error = (app.api.ApiResponse.ErrorInfo) input.decodeNullableSerializableElement(descriptor2, 5, app.api.ApiResponse.ErrorInfo.Companion.serializer(), error);
                            bitMask |= 32;
                            break;
                        case 6:
                            canCancel = (Integer) input.decodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, canCancel);
                            bitMask |= 64;
                            break;
                        case 7:
                            details = (List) input.decodeNullableSerializableElement(descriptor2, 7, (DeserializationStrategy) serializers[7].getValue(), details);
                            bitMask |= 128;
                            break;
                        case 8:
                            uid = (String) input.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, uid);
                            bitMask |= 256;
                            break;
                        case 9:
                            status = (RefuelStatusDto) input.decodeNullableSerializableElement(descriptor2, 9, RefuelStatusDto.RefuelStatusDtoSerializer.INSTANCE, status);
                            bitMask |= 512;
                            break;
                        // Any index outside 0–9 from the decoder is rejected instead of ignored.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure must run before construction so the decoder finishes consuming the
            // object; the constructor then throws if a required key was absent.
            input.endStructure(descriptor2);
            return new RefuelInfoResponse(bitMask, success, message, id, redirect, universalDialog, error, canCancel, details, uid, status, null);
        }

        /**
         * Rejects null arguments, then wraps write between beginStructure and endStructure so all
         * ten elements land inside one object.
         */
        public void encode(Encoder encoder, RefuelInfoResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            RefuelInfoResponse.write(value, output, descriptor2);
            output.endStructure(descriptor2);
        }

        /**
         * One serializer per element in descriptor order. Only element 0 uses a non-null boolean;
         * every other element is wrapped as nullable so a present null decodes as null. Index 7
         * reuses the shared lazy list serializer.
         */
        public KSerializer[] childSerializers() {
            Lazy[] serializers = RefuelInfoResponse.getLazySerializers();
            KSerializer nullableStringSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            KSerializer nullableLongSerializer = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
            KSerializer nullableDialogInfoSerializer = BuiltinSerializersKt.getNullable(app.api.ApiResponse.DialogInfo.Companion.serializer());
            KSerializer nullablePushPayloadSerializer = BuiltinSerializersKt.getNullable(app.api.PushPayload.Companion.serializer());
            KSerializer nullableErrorSerializer = BuiltinSerializersKt.getNullable(app.api.ApiResponse.ErrorInfo.Companion.serializer());
            KSerializer nullableIntSerializer = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            KSerializer nullableDetailsSerializer = BuiltinSerializersKt.getNullable((KSerializer) serializers[7].getValue());
            KSerializer nullableUidSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            return new KSerializer[]{BooleanSerializer.INSTANCE, nullableStringSerializer, nullableLongSerializer, nullableDialogInfoSerializer, nullablePushPayloadSerializer, nullableErrorSerializer, nullableIntSerializer, nullableDetailsSerializer, nullableUidSerializer, BuiltinSerializersKt.getNullable(RefuelStatusDto.RefuelStatusDtoSerializer.INSTANCE)};
        }
    }

    /**
     * Holds only the accessor for the generated serializer singleton.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return RefuelInfoResponse.RefuelInfoResponseSerializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
