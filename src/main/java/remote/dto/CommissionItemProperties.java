/*
 * Holds a required warning text and an optional link, and converts them to and from
 * kotlinx.serialization formats through the nested serializer. Decoding reads elements into locals
 * and records each one in a bit mask. It then passes the mask to the four-argument constructor,
 * which rejects input that lacks WarningText and sets Link to null when Link was absent. Encoding
 * goes through writeSelf, which always writes WarningText and writes Link only when it is non-null
 * or the encoder asks for defaults.
 */
package remote.dto;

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
public final class CommissionItemProperties {
    /**
     * Callers reach the serializer through Companion.serializer(), which returns the single
     * serializer instance.
     */
    public static final Companion Companion = new Companion(null);
    private final String WarningText;
    private final String Link;

    // Used by the serializer; seen holds one bit per decoded element
    public CommissionItemProperties(int seen, String WarningText, String Link, SerializationConstructorMarker marker) {
        // Bit 0 (value 1) marks WarningText. If it is clear, throwMissingFieldException throws, so
        // this constructor builds no instance without a warning text. Example: input carrying only
        // Link gives seen = 2, and 2 & 1 = 0, so the throw runs.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, CommissionItemPropertiesSerializer.INSTANCE.getDescriptor());
        }
        this.WarningText = WarningText;
        // Bit 1 (value 2) marks Link. When it is clear, the Link argument is ignored and the field
        // is null, which gives the same result as an explicit null in the input.
        if ((seen & 2) == 0) {
            this.Link = null;
            return;
        }
        this.Link = Link;
    }

    public final String getWarningText() {
        return WarningText;
    }

    public final String getLink() {
        return Link;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommissionItemProperties)) {
            return false;
        }
        CommissionItemProperties that = (CommissionItemProperties) other;
        // Intrinsics.areEqual treats two nulls as equal, so two instances whose links are both
        // null compare equal.
        if (!Intrinsics.areEqual(WarningText, that.WarningText)) {
            return false;
        }
        if (!Intrinsics.areEqual(Link, that.Link)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // WarningText is hashed without a null check, while a null Link adds 0. Example: ("a",
        // null) hashes to 97 * 31 = 3007.
        int hash = WarningText.hashCode() * 31;
        String link = Link;
        return hash + (link == null ? 0 : link.hashCode());
    }

    @Override
    public String toString() {
        // The labels use lowercase names, which differ from the serial names WarningText and Link.
        return "CommissionItemProperties(warningText=" + WarningText + ", link=" + Link + ")";
    }

    /**
     * Writes elements by descriptor index. The caller must open the structure first and close it
     * afterwards, as encodeValue does.
     */
    public static final void writeSelf(CommissionItemProperties self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.WarningText);
        // A null link is skipped unless the encoder is set to encode defaults. On decoding, that
        // leaves bit 1 clear, and the field still ends up null.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.Link != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.Link);
        }
    }

    public static final class CommissionItemPropertiesSerializer implements GeneratedSerializer {
        public static final CommissionItemPropertiesSerializer INSTANCE = new CommissionItemPropertiesSerializer();

        private CommissionItemPropertiesSerializer() {
            super();
        }

        private static final SerialDescriptor descriptor;

        static {
            // Index 0 (WarningText) is required and index 1 (Link) is optional. The indices must
            // match those used in writeSelf, in deserialize and in the seen bits.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.CommissionItemProperties", INSTANCE, 2);
            serialDescriptor.addElement("WarningText", false);
            serialDescriptor.addElement("Link", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order follows the element indices, and only the Link serializer accepts null.
            return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final CommissionItemProperties deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = CommissionItemPropertiesSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String warningText;
            String link;
            int seen;
            // In sequential mode the decoder supplies every element in index order, so both are
            // read directly and seen is set to 3, with both bits on.
            if (input.decodeSequentially()) {
                warningText = input.decodeStringElement(descriptor, 0);
                link = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
                seen = 3;
            } else {
                // In this branch elements may arrive in any order until decodeElementIndex returns
                // -1. Each read sets its bit, and any index other than 0 or 1 throws
                // UnknownFieldException.
                int reading = 1;
                seen = 0;
                warningText = null;
                link = null;
                while (reading != 0) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                throw new UnknownFieldException(index);
                            }
                            // The current link value is passed in as the previous value for this
                            // element.
                            link = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, link);
                            seen |= 2;
                            continue;
                        }
                        warningText = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        continue;
                    }
                    reading = 0;
                }
            }
            // endStructure closes the input before construction. The constructor then checks seen,
            // so a missing WarningText fails only after the whole object has been read.
            input.endStructure(descriptor);
            return new CommissionItemProperties(seen, warningText, link, null);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (CommissionItemProperties) value);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void encodeValue(Encoder encoder, CommissionItemProperties value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = CommissionItemPropertiesSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            CommissionItemProperties.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super();
        }

        public final KSerializer<CommissionItemProperties> serializer() {
            return CommissionItemPropertiesSerializer.INSTANCE;
        }
    }
}
