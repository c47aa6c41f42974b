/*
 * Serializable value holding one order id, with a kotlinx.serialization serializer written out by
 * hand in the generated style. Encoding writes orderId as element 0. Decoding reads it either in
 * sequential mode or with an index loop, and records the fields it saw in a bitmask. The marker
 * constructor then checks that mask and throws when orderId was never read. The plain public
 * constructor skips that check.
 */
package chat.list.typing;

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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class TypingData {

    public static final Companion Companion = new Companion(null);

    private final long orderId;

    public static final class TypingDataSerializer implements GeneratedSerializer {

        public static final TypingDataSerializer INSTANCE = new TypingDataSerializer();

        private static final SerialDescriptor descriptor;

        static {
            // The descriptor has exactly one element, and its serial name is this string rather
            // than the Java class name.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.quararo.chat_list.chat.logic.typing.TypingData", INSTANCE, 1);
            // false marks orderId as required, which is why the decoder tracks whether it was
            // seen.
            pluginDescriptor.addElement("orderId", false);
            descriptor = pluginDescriptor;
        }

        private TypingDataSerializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            encodeValue(encoder, (TypingData) obj);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One child serializer per element, matching element 0's long type.
            return new KSerializer[]{LongSerializer.INSTANCE};
        }

        public final void encodeValue(Encoder encoder, TypingData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // Field writing is delegated to writeSelf between beginStructure and endStructure, so
            // the structure is always closed after the field.
            TypingData.writeSelf(value, output, descriptor2);
            output.endStructure(descriptor2);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final TypingData deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            // In sequential mode the decoder supplies elements in order, so element 0 is read
            // directly and counted as seen.
            boolean sequential = input.decodeSequentially();
            int seenFields = 1;
            long orderId;
            if (sequential) {
                orderId = input.decodeLongElement(descriptor2, 0);
            } else {
                orderId = 0L;
                boolean reading = true;
                // The mask starts at 0 here and only becomes 1 once index 0 is read. If index 0
                // repeats, the later value replaces the earlier one.
                seenFields = 0;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor2);
                    // -1 ends the loop; any index other than 0, for example 1, throws
                    // UnknownFieldException.
                    if (index != -1) {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        orderId = input.decodeLongElement(descriptor2, 0);
                        seenFields = 1;
                        continue;
                    }
                    reading = false;
                }
            }
            input.endStructure(descriptor2);
            // The mask goes to the checking constructor rather than being validated here.
            return new TypingData(seenFields, orderId, null);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return TypingDataSerializer.INSTANCE;
        }

        private Companion() {
        }
    }

    public TypingData(int seenFields, long orderId, SerializationConstructorMarker marker) {
        // Bit 0 must be set. Example: input with no orderId leaves seenFields 0, 0 & 1 is 0, and
        // the missing-field exception is thrown.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, TypingDataSerializer.INSTANCE.getDescriptor());
        }
        this.orderId = orderId;
    }

    /**
     * Writes the single field at element index 0, matching the descriptor.
     */
    public static final void writeSelf(TypingData self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeLongElement(serialDesc, 0, self.orderId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypingData)) {
            return false;
        }
        TypingData typingData = (TypingData) other;
        return this.orderId == typingData.orderId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.orderId);
    }

    @Override
    public String toString() {
        return "TypingData(orderId=" + this.orderId + ")";
    }

    /**
     * Direct constructor for code, with no seen-field check.
     */
    public TypingData(long orderId) {
        this.orderId = orderId;
    }
}
