/*
 * Holds a two-string result, code and status, and converts it to and from kotlinx.serialization
 * formats under the keys Code and Status. Serializer.deserialize reads the elements, marks each
 * seen one in a two-bit mask and passes the mask to the seen-constructor, which puts an empty
 * string in any field not seen. Encoding goes through write, which leaves out fields equal to the
 * empty string unless the format asks for defaults. The empty string therefore acts as the default
 * on both sides.
 */
package calsavo.upgrade;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class FileLoadState {
    /**
     * Companion.serializer() returns the shared Serializer.INSTANCE.
     */
    public static final FileLoadState.Companion Companion = new FileLoadState.Companion(null);

    private final String code;
    private final String status;

    // Used by the serializer: fields missing from the input default to an empty string.
    public FileLoadState(int seen, String code, String status, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: seen = 1 keeps code and sets status to "". Seen = 0 gives two empty strings,
        // whatever the arguments hold.
        if ((seen & 1) == 0) {
            this.code = "";
        } else {
            this.code = code;
        }
        if ((seen & 2) == 0) {
            this.status = "";
        } else {
            this.status = status;
        }
    }

    // Writes only the fields that differ from the empty default, unless defaults are to be encoded.
    public static final void write(FileLoadState self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Compares by value with "", so a code of "" is dropped when the format omits defaults and
        // written otherwise. encodeStringElement writes a plain, non-null string.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.code, "")) {
            output.encodeStringElement(serialDesc, 0, self.code);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.status, "")) {
            output.encodeStringElement(serialDesc, 1, self.status);
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileLoadState)) {
            return false;
        }
        FileLoadState state = (FileLoadState) other;
        if (!Intrinsics.areEqual(code, state.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, state.status)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields directly, so it relies on both being non-null, as both
        // deserialize paths give. Two empty strings hash to 0.
        return code.hashCode() * 31 + status.hashCode();
    }

    @Override
    public String toString() {
        return "FileLoadState(code=" + code + ", status=" + status + ")";
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final FileLoadState.Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        @Override
        public final FileLoadState deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            String code;
            String status;
            int seen;
            // When the format supplies every element in order, both are read by index and the mask
            // is 3, with both bits set.
            if (input.decodeSequentially()) {
                code = input.decodeStringElement(desc, 0);
                status = input.decodeStringElement(desc, 1);
                seen = 3;
            } else {
                boolean reading = true;
                seen = 0;
                // null marks a value not read yet, and the constructor swaps it for "" when the
                // matching bit is clear.
                code = null;
                status = null;

                while (reading) {
                    // -1 ends the object, and 0 and 1 are Code and Status. Any other index throws
                    // UnknownFieldException before endStructure is reached.
                    int index = input.decodeElementIndex(desc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        code = input.decodeStringElement(desc, 0);
                        seen |= 1;
                    } else if (index == 1) {
                        status = input.decodeStringElement(desc, 1);
                        seen |= 2;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(desc);
            return new FileLoadState(seen, code, status, (SerializationConstructorMarker) null);
        }

        public final void encode(Encoder encoder, FileLoadState value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            FileLoadState.write(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Two non-null string serializers, code then status, matching element indices 0 and 1.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        static {
            FileLoadState.Serializer serializer = new FileLoadState.Serializer();
            INSTANCE = serializer;
            // A serial name plus an element count of 2. The addElement order puts Code at 0 and
            // Status at 1, and true makes each element optional, so a missing key is accepted.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.calsavo.model.upgrade.FileLoadState", serializer, 2);
            serialDescriptor.addElement("Code", true);
            serialDescriptor.addElement("Status", true);
            descriptor = serialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Casts the untyped value to FileLoadState, so any other type throws
            // ClassCastException, then delegates to encode.
            this.encode(encoder, (FileLoadState) value);
        }
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return FileLoadState.Serializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
