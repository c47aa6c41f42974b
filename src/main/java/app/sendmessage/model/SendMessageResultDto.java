/*
 * Carries a send result, an int code and a text that may be null, in the serialized form
 * "result_code" and "result_text". The nested Serializer describes both elements, writes them in
 * order through writeSelf, and reads them in sequence or by key. It records each element it finds
 * as one bit of a mask, and the mask-taking constructor demands both bits before it builds the
 * object. Companion.serializer returns the shared Serializer instance.
 */
package app.sendmessage.model;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SendMessageResultDto {
    /**
     * Static holder whose serializer() method returns Serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Maps to element 0, "result_code".
     */
    private final int resultCode;
    /**
     * Maps to element 1, "result_text". It may hold null because that element is decoded with a
     * nullable serializer.
     */
    private final String resultText;

    // Used by the generated serializer; fails when a required field was not read.
    public SendMessageResultDto(int seenMask, int i2, String str, SerializationConstructorMarker marker) {
        // Bit 1 is result_code and bit 2 is result_text, so 3 means both were read. For example,
        // an input with only result_code gives seenMask 1, 1 & 3 = 1 differs from 3, and the
        // exception reports result_text as missing.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, Serializer.INSTANCE.getDescriptor());
        }
        this.resultCode = i2;
        this.resultText = str;
    }

    /**
     * Writes element 0 and then element 1 in descriptor order. The nullable call lets the format
     * write an explicit null text rather than failing.
     */
    public static final void writeSelf(SendMessageResultDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeIntElement(serialDesc, 0, self.resultCode);
        output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.resultText);
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final String getResultText() {
        return this.resultText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendMessageResultDto)) {
            return false;
        }
        SendMessageResultDto sendMessageResultDto = (SendMessageResultDto) obj;
        return this.resultCode == sendMessageResultDto.resultCode && Intrinsics.areEqual(this.resultText, sendMessageResultDto.resultText);
    }

    @Override
    public int hashCode() {
        // Same multiply-by-31 scheme as the other value classes; a null text adds 0, so code 2
        // with null text hashes to 62.
        int hashCode = Integer.hashCode(this.resultCode) * 31;
        String str = this.resultText;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "SendMessageResultDto(resultCode=" + this.resultCode + ", resultText=" + this.resultText + ")";
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            // The element count 2 must match the two addElement calls that follow, and their order
            // fixes indices 0 and 1.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.model.send_message.SendMessageResultDto", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("result_code", false);
            // false means not optional even though the value may be null, so "result_text" must be
            // present in the input, though its value may be null.
            pluginGeneratedSerialDescriptor.addElement("result_text", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SendMessageResultDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor fVar = descriptor;
            CompositeEncoder output = encoder.beginStructure(fVar);
            SendMessageResultDto.writeSelf(value, output, fVar);
            output.endStructure(fVar);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SendMessageResultDto) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final SendMessageResultDto deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = SendMessageResultDto.Serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int resultCode;
            String resultText;
            int seenMask;
            // In the in-order mode both elements are read by fixed index and the mask is set to 3
            // without inspecting keys.
            if (composite.decodeSequentially()) {
                resultCode = composite.decodeIntElement(descriptor, 0);
                resultText = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
                seenMask = 3;
            } else {
                int reading = 1;
                // Placeholders only: if a key never arrives, its bit stays clear and the
                // constructor throws before these defaults are stored.
                resultCode = 0;
                seenMask = 0;
                resultText = null;
                while (reading != 0) {
                    int index = composite.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            // Any index other than 0 or 1 throws UnknownFieldException; an index
                            // of -1 (DECODE_DONE) ends the loop instead.
                            if (index != 1) {
                                throw new UnknownFieldException(index);
                            }
                            // The earlier resultText is passed as the previous value, so a
                            // repeated "result_text" key replaces the first reading. OR-ing the
                            // bit keeps any result_code bit already set.
                            resultText = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, resultText);
                            seenMask |= 2;
                            continue;
                        }
                        resultCode = composite.decodeIntElement(descriptor, 0);
                        // Setting bit 1 with OR preserves bit 2 if the text came first, so keys in
                        // either order end at 3.
                        seenMask |= 1;
                        continue;
                    }
                    reading = 0;
                }
            }
            composite.endStructure(descriptor);
            return new SendMessageResultDto(seenMask, resultCode, resultText, null);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Wraps the String serializer as nullable so that element 1 accepts null, matching the
            // decode call for it.
            KSerializer nullableText = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            return new KSerializer[]{IntSerializer.INSTANCE, nullableText};
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }
    }
}
