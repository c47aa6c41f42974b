/*
 * Wraps a single non-null string that kotlinx.serialization reads and writes as one required
 * element named "value". Instances come either from the public constructor, which rejects null, or
 * from Serializer.deserialize through the mask-taking constructor. The Serializer writes through
 * writeSelf and reads by recording the element in a bit mask before construction.
 * Companion.serializer returns the shared Serializer instance.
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
public final class Text {
    /**
     * Static holder whose serializer() method returns Serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion(null);
    private final String value;

    // Used by the generated serializer; fails when the required field was not read.
    public Text(int seenMask, String str, SerializationConstructorMarker marker) {
        // Bit 0 marks element "value". For example, an empty input leaves seenMask 0, 0 & 1 = 0
        // differs from 1, and throwMissingFieldException reports "value" as missing.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, Serializer.INSTANCE.getDescriptor());
        }
        this.value = str;
    }

    /**
     * Throws if value is null, so instances built here always hold a string. That is the
     * precondition hashCode relies on.
     */
    public Text(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    /**
     * Writes element 0 only; Serializer.serialize opens and closes the structure around this call.
     */
    public static final void writeSelf(Text self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.value);
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Text)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((Text) obj).value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "Text(value=" + this.value + ")";
    }

    /**
     * Stateless serializer shared through INSTANCE, and its descriptor is built once in the static
     * block.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            // The element count 1 must match the single addElement call below. The string is the
            // serial name of this type.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.model.send_message.Text", INSTANCE, 1);
            // false makes "value" required, so decoding without it fails in the mask-taking
            // constructor.
            pluginGeneratedSerialDescriptor.addElement("value", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, Text value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor fVar = descriptor;
            CompositeEncoder output = encoder.beginStructure(fVar);
            Text.writeSelf(value, output, fVar);
            output.endStructure(fVar);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; any other type fails with
            // ClassCastException.
            serialize(encoder, (Text) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final Text deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = Text.Serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // When the decoder promises declaration order, "value" is read directly as element 0
            // and the mask stays 1.
            boolean sequential = composite.decodeSequentially();
            int seenMask = 1;
            String value;
            if (sequential) {
                value = composite.decodeStringElement(descriptor, 0);
            } else {
                int reading = 1;
                seenMask = 0;
                value = null;
                // Reads until decodeElementIndex returns -1. Any index other than 0 throws
                // UnknownFieldException, and a repeated "value" key overwrites the earlier string.
                while (reading != 0) {
                    int index = composite.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        value = composite.decodeStringElement(descriptor, 0);
                        seenMask = 1;
                        continue;
                    }
                    reading = 0;
                }
            }
            // Closes the structure; if "value" never arrived, value is still null and seenMask 0,
            // and the constructor throws.
            composite.endStructure(descriptor);
            return new Text(seenMask, value, null);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element: element 0 is a non-null String, matching
            // decodeStringElement.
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
            // Returns the same INSTANCE on every call.
            return Serializer.INSTANCE;
        }
    }
}
