/*
 * Carries the single filterId element of a request that picks the active filter. Callers create it
 * with the one-argument constructor, and the serializer writes it through writeSelf. On decoding,
 * one presence bit is tracked and passed to the checking constructor, which rejects input without
 * filterId. Equality, hashing and toString all rest on that one int.
 */
package remote.dto;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * Companion.serializer() below is how callers get the shared serializer for this request.
 */
@Serializable
public final class SetActiveFilterRequest {
    public static final Companion Companion = new Companion(null);
    /**
     * Any int is accepted, including zero and negative values; nothing here checks it.
     */
    private final int filterId;


    public static final class SetActiveFilterRequestSerializer implements GeneratedSerializer {
        public static final SetActiveFilterRequestSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            SetActiveFilterRequestSerializer setactivefilterrequestserializer = new SetActiveFilterRequestSerializer();
            INSTANCE = setactivefilterrequestserializer;
            // A single required element whose serial name, "filterId", is the key the input must
            // contain.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.SetActiveFilterRequest", setactivefilterrequestserializer, 1);
            pluginDescriptor.addElement("filterId", false);
            descriptor = pluginDescriptor;
        }

        private SetActiveFilterRequestSerializer() {}

        @Override
        public final SetActiveFilterRequest deserialize(Decoder decoder) {
            int filterId;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialdescriptor = descriptor;
            CompositeDecoder output = decoder.beginStructure(serialdescriptor);
            // Sequential mode reads the one int and marks bit 0 as present.
            if (output.decodeSequentially()) {
                filterId = output.decodeIntElement(serialdescriptor, 0);
                i = 1;
            } else {
                filterId = 0;
                boolean endOfInput = true;
                // Bit mask of the elements that were present in the input
                i = 0;
                while (endOfInput) {
                    int decodeElement = output.decodeElementIndex(serialdescriptor);
                    // Loops until the decoder reports -1; a repeated filterId key overwrites the
                    // earlier value.
                    if (decodeElement == -1) {
                        endOfInput = false;
                    } else if (decodeElement != 0) {
                        // Any index other than 0 means a key this descriptor does not know, and
                        // decoding stops.
                        throw new UnknownFieldException(decodeElement);
                    } else {
                        filterId = output.decodeIntElement(serialdescriptor, 0);
                        i |= 1;
                    }
                }
            }
            output.endStructure(serialdescriptor);
            // The constructor checks the mask before storing filterId.
            return new SetActiveFilterRequest(i, filterId, null);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Casts the untyped argument, so any other type fails with ClassCastException.
            encodeValue(encoder, (SetActiveFilterRequest) obj);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Rejects a null encoder or value, then writes the single element inside one structure.
         */
        public final void encodeValue(Encoder encoder, SetActiveFilterRequest setActiveFilterRequest) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(setActiveFilterRequest, "value");
            SerialDescriptor serialdescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialdescriptor);
            SetActiveFilterRequest.writeSelf(setActiveFilterRequest, output, serialdescriptor);
            output.endStructure(serialdescriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE};
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }


        public final KSerializer serializer() {
            return SetActiveFilterRequestSerializer.INSTANCE;
        }

        private Companion() {}
    }


    /**
     * Stores the id as given, with no range or sign check.
     */
    public SetActiveFilterRequest(int filterId) {
        this.filterId = filterId;
    }

    /**
     * Writes filterId at index 0, the only element in the descriptor.
     */
    public static final void writeSelf(SetActiveFilterRequest setActiveFilterRequest, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeIntElement(serialDesc, 0, setActiveFilterRequest.filterId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetActiveFilterRequest)) {
            return false;
        }
        SetActiveFilterRequest other = (SetActiveFilterRequest) obj;
        return this.filterId == other.filterId;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the hash equals filterId; for example, 42
        // hashes to 42.
        return Integer.hashCode(this.filterId);
    }

    @Override
    public String toString() {
        return "SetActiveFilterRequest(filterId=" + this.filterId + ")";
    }

    // Used by the generated serializer; fails when filterId was missing.
    public SetActiveFilterRequest(int seenFields, int filterId, SerializationConstructorMarker serialisationconstructormarker) {
        // An empty input object leaves the mask at 0, and 0 & 1 is not 1, so the missing filterId
        // is reported.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, SetActiveFilterRequestSerializer.INSTANCE.getDescriptor());
        }
        this.filterId = filterId;
    }

}
