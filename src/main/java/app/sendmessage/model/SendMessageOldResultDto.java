/*
 * Wraps one message string that kotlinx.serialization reads and writes as a single required
 * element named "Message". The nested Serializer builds a one-element descriptor once, writes
 * through writeSelf between beginStructure and endStructure, and reads back by recording each
 * element it finds in a bit mask. The mask-taking constructor checks that mask before it stores
 * the value. Companion.serializer returns the shared Serializer instance. Equality, hashing and
 * the text form depend only on the message.
 */
package app.sendmessage.model;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SendMessageOldResultDto {
    /**
     * Static holder whose serializer() method returns Serializer.INSTANCE, so callers reach the
     * serializer through the class itself.
     */
    public static final Companion Companion = new Companion(null);
    private final String message;

    // Used by the generated serializer; fails when the required field was not read.
    public SendMessageOldResultDto(int seenMask, String str, SerializationConstructorMarker marker) {
        // Bit 0 stands for element 0 ("Message"). For example, an input with no elements leaves
        // seenMask 0, 0 & 1 = 0 differs from 1, and throwMissingFieldException names that element
        // by looking it up in the descriptor.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, Serializer.INSTANCE.getDescriptor());
        }
        this.message = str;
    }

    /**
     * Writes element 0 only. The caller must already have opened the structure with this same
     * descriptor and must close it afterwards, as Serializer.serialize does.
     */
    public static final void writeSelf(SendMessageOldResultDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.message);
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendMessageOldResultDto)) {
            return false;
        }
        SendMessageOldResultDto sendMessageOldResultDto = (SendMessageOldResultDto) obj;
        return Intrinsics.areEqual(this.message, sendMessageOldResultDto.message);
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        return "SendMessageOldResultDto(message=" + this.message + ")";
    }

    /**
     * Stateless serializer shared through INSTANCE. The descriptor filled in by the static block
     * is the schema that both serialize and deserialize walk.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            // The last argument is the element count and must equal the number of addElement calls
            // below. The string is the serial name recorded for this type.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.model.send_message.SendMessageOldResultDto", INSTANCE, 1);
            // false marks the element as not optional, which is why a decode without it fails in
            // the constructor. The key on the wire is "Message" with a capital M, not the field
            // name.
            pluginGeneratedSerialDescriptor.addElement("Message", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SendMessageOldResultDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor fVar = descriptor;
            CompositeEncoder output = encoder.beginStructure(fVar);
            SendMessageOldResultDto.writeSelf(value, output, fVar);
            output.endStructure(fVar);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SendMessageOldResultDto) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final SendMessageOldResultDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = SendMessageOldResultDto.Serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // When the decoder promises elements in declaration order, element 0 is read directly
            // with no key lookup, and the mask stays 1.
            boolean sequential = composite.decodeSequentially();
            int seenMask = 1;
            String message;
            if (sequential) {
                message = composite.decodeStringElement(descriptor, 0);
            } else {
                int reading = 1;
                seenMask = 0;
                message = null;
                // The loop ends when decodeElementIndex returns -1, CompositeDecoder.DECODE_DONE.
                // Any other index except 0 throws UnknownFieldException, and a repeated "Message"
                // key overwrites the earlier value.
                while (reading != 0) {
                    int index = composite.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        message = composite.decodeStringElement(descriptor, 0);
                        seenMask = 1;
                        continue;
                    }
                    reading = 0;
                }
            }
            // Closes the structure before construction. If the loop found no "Message", message is
            // still null and seenMask 0, so the constructor throws rather than store it.
            composite.endStructure(descriptor);
            return new SendMessageOldResultDto(seenMask, message, null);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element in descriptor order: element 0 is a non-null String.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            // Returns the same INSTANCE on every call, so every caller shares one descriptor.
            return Serializer.INSTANCE;
        }
    }
}
