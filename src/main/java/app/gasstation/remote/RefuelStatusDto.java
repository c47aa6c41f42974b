/*
 * Status part of a refuel response, with a nullable code and name and a kotlinx.serialization
 * serializer for both directions. deserialize collects the Code and Name elements and a presence
 * bitmask, then hands both to the marker constructor, which throws if either key was absent.
 * RefuelInfoMapper reads getCode to decide the closed flag and getName for display text,
 * substituting "" for null. Equality and hashing cover both fields and tolerate nulls.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
final class RefuelStatusDto {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final String code;
    private final String name;

    /**
     * 3 sets bits 0 and 1, so both Code and Name keys must be present, although either value may
     * be null. For example, input with only Code gives mask 1, and 1 & 3 = 1 ≠ 3, so the
     * missing-field exception is thrown.
     */
    public RefuelStatusDto(int bitMask, String code2, String name2, SerializationConstructorMarker marker) {
        if (3 != (bitMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(bitMask, 3, RefuelStatusDtoSerializer.INSTANCE.getDescriptor());
        }
        this.code = code2;
        this.name = name2;
    }

    /**
     * Both elements go through the nullable path, so a null code or name is handed to the encoder
     * as null rather than rejected.
     */
    public static final void write(RefuelStatusDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 0, stringSerializer, self.code);
        output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, self.name);
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Field-by-field comparison in which two null codes or two null names count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefuelStatusDto)) {
            return false;
        }
        RefuelStatusDto refuelStatusDto = (RefuelStatusDto) other;
        if (!Intrinsics.areEqual(this.code, refuelStatusDto.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, refuelStatusDto.name)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields contribute 0. For example, code null and name "x" give 0*31 + "x".hashCode().
     */
    public int hashCode() {
        String str = this.code;
        int i = 0;
        int result = str == null ? 0 : str.hashCode();
        String str2 = this.name;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return (result * 31) + i;
    }

    public String toString() {
        String str = this.code;
        String str2 = this.name;
        return "RefuelStatusDto(code=" + str + ", name=" + str2 + ")";
    }

    /**
     * Stateless singleton shared by RefuelInfoResponse and the Companion accessor; the descriptor
     * is built once.
     */
    public static final class RefuelStatusDtoSerializer implements GeneratedSerializer {
        public static final RefuelStatusDtoSerializer INSTANCE = new RefuelStatusDtoSerializer();
        private static final SerialDescriptor descriptor;

        public final KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        private RefuelStatusDtoSerializer() {
        }

        static {
            // Two required elements: Code is index 0 and Name is index 1. write, deserialize and
            // childSerializers rely on this order.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.feature.gas_stations.model.RefuelStatusDto", INSTANCE, 2);
            serialDesc.addElement("Code", false);
            serialDesc.addElement("Name", false);
            descriptor = serialDesc;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, Object value) {
            encode(encoder, (RefuelStatusDto) value);
        }

        /**
         * Decodes both strings and the presence mask, then lets the constructor enforce that both
         * keys appeared.
         */
        public RefuelStatusDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            String code;
            String name;
            int bitMask;
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                code = (String) input.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, null);
                name = (String) input.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, null);
                // Sequential mode delivers both elements in order, so the mask is set to 3
                // directly.
                bitMask = 3;
            } else {
                name = null;
                code = null;
                boolean done = true;
                bitMask = 0;
                // Reads indexes until -1. Each recognised index stores its value and sets its bit,
                // and a repeated key overwrites the earlier value.
                while (done) {
                    int index = input.decodeElementIndex(descriptor2);
                    if (index != -1) {
                        if (index == 0) {
                            code = (String) input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, code);
                            bitMask |= 1;
                        } else if (index == 1) {
                            name = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, name);
                            bitMask |= 2;
                        } else {
                            // Any index other than 0 or 1 from the decoder aborts decoding.
                            throw new UnknownFieldException(index);
                        }
                    } else {
                        done = false;
                    }
                }
            }
            // Ends the structure before building, so a missing-key exception is raised only after
            // the input object is fully consumed.
            input.endStructure(descriptor2);
            return new RefuelStatusDto(bitMask, code, name, null);
        }

        /**
         * Null arguments are rejected before any output starts.
         */
        public void encode(Encoder encoder, RefuelStatusDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            RefuelStatusDto.write(value, output, descriptor2);
            output.endStructure(descriptor2);
        }

        /**
         * Both elements are nullable strings, matching the nullable decode and encode calls above.
         */
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }
    }

    /**
     * Exposes the generated serializer singleton to callers outside this class.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return RefuelStatusDto.RefuelStatusDtoSerializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
