/*
 * Describes one generic form field: an optional FieldRange of the same type, a read-only flag and
 * an optional value, with kotlinx.serialization support. Companion.serializer wraps a serializer
 * for T. The resulting Serializer reuses that type serializer for the value and wraps it in a
 * FieldRange serializer for the range. Decoding builds a presence mask and passes it to the
 * bitmask constructor, and encoding passes through writeSelf. An absent range or value becomes
 * null, and an absent ReadOnly becomes false.
 */
package dto.intercity;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class FormField<T> {
    public static final Companion Companion = new Companion(null);
    private static final SerialDescriptor cachedDescriptor;
    /**
     * Raw FieldRange whose bounds use the same serializer as value, so they have the same type T.
     */
    private final FieldRange range;
    /**
     * False unless the input has ReadOnly. writeSelf treats false as the default and may omit it.
     */
    private final boolean readOnly;
    private final T value;

    static {
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.sharedintercity.FormField", null, 3);
        serialDesc.addElement("Range", true);
        serialDesc.addElement("ReadOnly", true);
        serialDesc.addElement("Value", true);
        cachedDescriptor = serialDesc;
    }

    /**
     * Bits 0, 1 and 2 of seen mark Range, ReadOnly and Value. Each clear bit puts that field's
     * default in place of the passed argument.
     */
    public FormField(int seen,
                     FieldRange range,
                     boolean readOnly,
                     T value,
                     SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen & 1) == 0) {
            this.range = null;
        } else {
            this.range = range;
        }
        if ((seen & 2) == 0) {
            this.readOnly = false;
        } else {
            this.readOnly = readOnly;
        }
        if ((seen & 4) == 0) {
            this.value = null;
        } else {
            this.value = value;
        }
    }

    /**
     * typeSerial0 must serialize T. It is used directly for value and wrapped in a FieldRange
     * serializer for range.
     */
    public static final <T> void writeSelf(FormField<T> self, CompositeEncoder output, SerialDescriptor serialDesc, KSerializer typeSerial0) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.range != null) {
            // Creates a new FieldRange serializer on each call; a null range is omitted unless the
            // format asks for defaults.
            output.encodeNullableSerializableElement(serialDesc, 0, (SerializationStrategy) FieldRange.Companion.serializer(typeSerial0), self.range);
        }
        // ReadOnly is written only when it is true, or when defaults are requested. With defaults
        // off, false is left out, and decoding then sets it back to false.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.readOnly) {
            output.encodeBooleanElement(serialDesc, 1, self.readOnly);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.value != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, (SerializationStrategy) typeSerial0, self.value);
        }
    }

    public final FieldRange getRange() {
        return range;
    }

    public final T getValue() {
        return value;
    }

    public final boolean getReadOnly() {
        return readOnly;
    }

    @Override
    public String toString() {
        return "FormField(ro=" + readOnly + ", val=" + value + ", range=" + range + ")";
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns a new Serializer on each call, wrapping the required element-type serializer.
         */
        public final <T> KSerializer serializer(KSerializer typeSerial0) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            return new Serializer(typeSerial0);
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        private final SerialDescriptor descriptor;

        /**
         * Serializer for T, set only by the public constructor. Every decode, encode and
         * child-serializer call depends on it.
         */
        private KSerializer typeSerial;

        private Serializer() {
            // Per-instance descriptor with three optional elements, in the order Range, ReadOnly,
            // Value.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.sharedintercity.FormField", this, 3);
            serialDesc.addElement("Range", true);
            serialDesc.addElement("ReadOnly", true);
            serialDesc.addElement("Value", true);
            descriptor = serialDesc;
        }

        public Serializer(KSerializer typeSerial0) {
            this();
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            typeSerial = typeSerial0;
        }

        @Override
        public final FormField deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);

            int seen;
            FieldRange range;
            boolean readOnly;
            Object value;
            if (input.decodeSequentially()) {
                // Range is decoded with a FieldRange serializer built from the same typeSerial, so
                // its bounds share T with value.
                range = (FieldRange) input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) FieldRange.Companion.serializer(typeSerial), null);
                readOnly = input.decodeBooleanElement(descriptor, 1);
                value = input.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy) typeSerial, null);
                // 7 sets bits 0 to 2, because sequential decoding reads all three elements.
                seen = 7;
            } else {
                range = null;
                readOnly = false;
                value = null;
                seen = 0;
                boolean endOfInput = false;
                while (!endOfInput) {
                    // Example: input {"ReadOnly":true,"Value":x} gives seen = 2 | 4 = 6, so range
                    // stays null, readOnly is true and value is x.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            endOfInput = true;
                            break;
                        case 0:
                            range = (FieldRange) input.decodeNullableSerializableElement(descriptor, 0, (DeserializationStrategy) FieldRange.Companion.serializer(typeSerial), range);
                            seen |= 1;
                            break;
                        case 1:
                            readOnly = input.decodeBooleanElement(descriptor, 1);
                            seen |= 2;
                            break;
                        case 2:
                            value = input.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy) typeSerial, value);
                            seen |= 4;
                            break;
                        default:
                            // Any index outside 0 to 2 ends decoding with an exception.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor);
            // The structure is closed before the object is built, and a null marker is passed.
            return new FormField(seen, range, readOnly, value, null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (FormField) value);
        }

        public final void encodeValue(Encoder encoder, FormField value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");

            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            FormField.writeSelf(value, output, descriptor, typeSerial);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The order must follow the element indices: nullable range, plain Boolean flag,
            // nullable value.
            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(FieldRange.Companion.serializer(typeSerial)),
                    BooleanSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(typeSerial),
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            // Exposes the single type argument's serializer, which is the same one used for value
            // and inside range.
            return new KSerializer[]{
                    typeSerial,
            };
        }
    }
}
