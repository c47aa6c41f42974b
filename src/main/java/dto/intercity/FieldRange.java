/*
 * Holds an optional lower and upper bound of one generic type and converts it through
 * kotlinx.serialization. The element type is not fixed here, so Companion.serializer takes a
 * serializer for T and builds a new Serializer around it. That serializer decodes "Min" and "Max"
 * into a presence mask and passes it to the bitmask constructor. On output it passes itself to
 * writeSelf. Both bounds are nullable, and an absent bound stays null.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class FieldRange<T> {
    public static final Companion Companion = new Companion(null);
    private static final SerialDescriptor cachedDescriptor;
    /**
     * Each bound is null when its key was missing from the input. Nothing here requires min not to
     * exceed max.
     */
    private final T min;
    private final T max;

    static {
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.sharedintercity.FieldRange", null, 2);
        serialDesc.addElement("Min", true);
        serialDesc.addElement("Max", true);
        cachedDescriptor = serialDesc;
    }

    /**
     * Bit 0 of seen covers min and bit 1 covers max. The marker parameter only sets this
     * constructor apart, and deserialize passes null for it.
     */
    public FieldRange(int seen,
                      T min,
                      T max,
                      SerializationConstructorMarker serializationConstructorMarker) {
        if ((seen & 1) == 0) {
            this.min = null;
        } else {
            this.min = min;
        }
        if ((seen & 2) == 0) {
            this.max = null;
        } else {
            this.max = max;
        }
    }

    /**
     * typeSerial0 must serialize T, because it is used for both bounds.
     */
    public static final <T> void writeSelf(FieldRange<T> self, CompositeEncoder output, SerialDescriptor serialDesc, KSerializer typeSerial0) {
        // A null bound is left out unless the format asks for defaults. Example: min 5 and max
        // null writes only Min.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.min != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, (SerializationStrategy) typeSerial0, self.min);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.max != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, (SerializationStrategy) typeSerial0, self.max);
        }
    }

    public final T getMin() {
        return min;
    }

    public final T getMax() {
        return max;
    }

    @Override
    public String toString() {
        return "Range(min=" + min + ", max=" + max + ")";
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Builds a new Serializer on every call, because each element type needs its own; the null
         * check rejects a missing type serializer.
         */
        public final <T> KSerializer serializer(KSerializer typeSerial0) {
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            return new Serializer(typeSerial0);
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        private final SerialDescriptor descriptor;

        /**
         * Serializer for T, set only by the public constructor. deserialize, encodeValue,
         * childSerializers and typeParametersSerializers all read it.
         */
        private KSerializer typeSerial;

        /**
         * Builds a per-instance descriptor and passes this serializer to it. Only the public
         * constructor below also sets typeSerial.
         */
        private Serializer() {
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.sharedintercity.FieldRange", this, 2);
            serialDesc.addElement("Min", true);
            serialDesc.addElement("Max", true);
            descriptor = serialDesc;
        }

        public Serializer(KSerializer typeSerial0) {
            this();
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            typeSerial = typeSerial0;
        }

        @Override
        public final FieldRange deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);

            // Min and Max share this serializer, because both have type T.
            DeserializationStrategy serializer = (DeserializationStrategy) typeSerial;
            Object min;
            Object max;
            int seen;
            if (input.decodeSequentially()) {
                min = input.decodeNullableSerializableElement(descriptor, 0, serializer, null);
                max = input.decodeNullableSerializableElement(descriptor, 1, serializer, null);
                // 3 sets bits 0 and 1, since sequential decoding reads both elements.
                seen = 3;
            } else {
                min = null;
                max = null;
                seen = 0;
                boolean endOfInput = false;
                while (!endOfInput) {
                    // Example: input holding only "Max" gives index 1 and then -1, so seen ends at
                    // 2, min stays null and max is decoded.
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            endOfInput = true;
                            break;
                        case 0:
                            min = input.decodeNullableSerializableElement(descriptor, 0, serializer, min);
                            seen |= 1;
                            break;
                        case 1:
                            max = input.decodeNullableSerializableElement(descriptor, 1, serializer, max);
                            seen |= 2;
                            break;
                        default:
                            // Any index other than 0 or 1 is rejected, not skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor);
            // A raw FieldRange is built here because T is known only through typeSerial at run
            // time.
            return new FieldRange(seen, min, max, null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (FieldRange) value);
        }

        public final void encodeValue(Encoder encoder, FieldRange fieldRange) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(fieldRange, "value");
            SerialDescriptor descriptor = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            FieldRange.writeSelf(fieldRange, output, descriptor, typeSerial);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Both positions wrap typeSerial as nullable, matching the two nullable bounds at
            // indices 0 and 1.
            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(typeSerial),
                    BuiltinSerializersKt.getNullable(typeSerial)
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            // Exposes the one type argument's serializer so the descriptor can report T.
            return new KSerializer[]{
                    typeSerial
            };
        }
    }
}
