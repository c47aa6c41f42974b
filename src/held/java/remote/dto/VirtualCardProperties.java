/*
 * Maps a payment item's properties JSON to one card number through a kotlinx.serialization
 * serializer. Companion.fromItem reads the item's JSON, decodes it with the shared Json instance
 * and builds an empty-number instance when there is no JSON or decoding yields nothing.
 * Serializer.deserialize records in a bit mask whether the Number element appeared and passes that
 * mask to the mask constructor, which puts an empty string in place of an absent number.
 * encodeValue calls writeSelf between beginStructure and endStructure. The descriptor declares a
 * single optional element, so index 0 is the only valid element index.
 */
package remote.dto;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.json.Json;

/**
 * Holds the card number found under the Number key of a payment item's properties JSON.
 */
@Serializable
public final class VirtualCardProperties {

    public static final Companion Companion = new Companion(null);
    private final String cardNumber;

    // Used by the generated serializer; an absent number becomes an empty string.
    public VirtualCardProperties(int seen, String cardNumber, SerializationConstructorMarker marker) {
        // Bit 0 of seen records whether element 0 (Number) was decoded; for example, seen 0 stores
        // "" and seen 1 keeps the decoded string, even if that string is itself empty.
        if ((seen & 1) == 0) {
            this.cardNumber = "";
            return;
        }
        this.cardNumber = cardNumber;
    }

    /**
     * Writes the only field into a structure that is already open; the caller must call
     * beginStructure first and endStructure afterwards, as encodeValue does.
     */
    public static final void writeSelf(VirtualCardProperties self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // An empty number is omitted unless the output's check for index 0 passes. On reading,
        // absence maps back to an empty string.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.cardNumber, "")) {
            output.encodeStringElement(serialDesc, 0, self.cardNumber);
        }
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    /**
     * The null check makes a missing card number fail at construction rather than later, so
     * callers with no number should pass "" or use the defaults constructor.
     */
    public VirtualCardProperties(String cardNumber) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        this.cardNumber = cardNumber;
    }

    /**
     * Bit 0 of defaults selects the default; for example, defaults 1 ignores cardNumber and passes
     * "", while defaults 0 passes cardNumber on to the main constructor's null check.
     */
    public VirtualCardProperties(String cardNumber, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : cardNumber);
    }

    public static final class Serializer implements GeneratedSerializer {

        public static final VirtualCardProperties.Serializer INSTANCE = new VirtualCardProperties.Serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The element count of 1 must match the single addElement call below and the single
            // entry returned by childSerializers.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.VirtualCardProperties", INSTANCE, 1);
            // The second argument marks Number as optional, so decoding succeeds when the key is
            // absent and the mask constructor then supplies "".
            serialDescriptor.addElement("Number", true);
            descriptor = serialDescriptor;
        }

        private Serializer() {}

        @Override
        public final VirtualCardProperties deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = VirtualCardProperties.Serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // In sequential mode the decoder provides elements in descriptor order, so the single
            // element is read directly without asking for an index.
            boolean sequential = input.decodeSequentially();
            // Starts at 1 because the first branch always reads the single element. The loop path
            // resets it to 0.
            int seen = 1;
            String cardNumber;
            if (sequential) {
                cardNumber = input.decodeStringElement(descriptor, 0);
            } else {
                boolean reading = true;
                seen = 0;
                cardNumber = null;
                while (reading) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index != -1) {
                        // Only index 0 exists, so any other index throws, and -1 ends the loop.
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        cardNumber = input.decodeStringElement(descriptor, 0);
                        seen = 1;
                        continue;
                    }
                    reading = false;
                }
            }
            // Runs on both decoding paths, closing the structure that beginStructure opened before
            // the object is built.
            input.endStructure(descriptor);
            return new VirtualCardProperties(seen, cardNumber, null);
        }

        public final void encodeValue(Encoder encoder, VirtualCardProperties value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = VirtualCardProperties.Serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            VirtualCardProperties.writeSelf(value, output, descriptor);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // A single string serializer, matching the type of element 0.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            encodeValue(encoder, (VirtualCardProperties) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Falls back to the interface default because the class has no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Parses the item's JSON properties; falls back to an empty card number when missing or invalid.
        public final VirtualCardProperties fromItem(vz.PaymentItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            String json = item.getPropertiesJson();
            VirtualCardProperties properties;
            if (json != null) {
                Object result;
                try {
                    // The format comes from a shared provider, so its configuration decides, for
                    // example, whether extra keys in the properties JSON are accepted or cause an
                    // error.
                    Json format = f20.JsonProvider.getJson();
                    format.getSerializersModule();
                    result = td0.u_2.b(format.decodeFromString((DeserializationStrategy) VirtualCardProperties.Companion.serializer(), json));
                } catch (Throwable th) {
                    result = td0.u_2.b(td0.v_2.a(th));
                }
                properties = (VirtualCardProperties) (td0.u_2.g(result) ? null : result);
                if (properties != null) {
                    return properties;
                }
            }
            // Bit 1 of defaults discards the null argument, giving an empty card number.
            properties = new VirtualCardProperties(null, 1, null);
            return properties;
        }

        public final KSerializer serializer() {
            // Returns the shared singleton, so every caller uses the same descriptor.
            return Serializer.INSTANCE;
        }

        private Companion() {}
    }
}
