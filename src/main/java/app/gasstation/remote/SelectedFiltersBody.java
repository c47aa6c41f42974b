/*
 * Request body carrying a list of selected filter strings, with a kotlinx.serialization serializer
 * writing it under the single required key SelectedFilters. Code outside the serializer uses the
 * public one-argument constructor, which rejects a null list. The serializer's deserialize path
 * uses the marker constructor, which requires bit 0 of the presence mask. The list serializer is
 * created lazily once and shared by write, deserialize and childSerializers.
 */
package app.gasstation.remote;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
final class SelectedFiltersBody {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * A single slot for element 0. The ArrayListSerializer of strings is built on first getValue,
     * and PUBLICATION mode publishes one instance to all threads.
     */
    private static final Lazy[] lazySerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSelectedFiltersSerializer())};
    private final List selectedFilters;

    /**
     * Deserialization path. The list key is required, so a mask without bit 0 (for example 0 when
     * the key is absent) throws the missing-field exception against the descriptor.
     */
    public SelectedFiltersBody(int bitMask, List selectedFilters2, SerializationConstructorMarker marker) {
        if (1 != (bitMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(bitMask, 1, SelectedFiltersBodySerializer.INSTANCE.getDescriptor());
        }
        this.selectedFilters = selectedFilters2;
    }

    /**
     * Builds the list serializer that wraps StringSerializer for each element.
     */
    private static final KSerializer createSelectedFiltersSerializer() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }

    public static final Lazy[] getLazySerializers() {
        return lazySerializers;
    }

    public static final void write(SelectedFiltersBody self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Uses the non-nullable encode call, so the list is always written as a value under
        // SelectedFilters.
        output.encodeSerializableElement(serialDesc, 0, (SerializationStrategy) lazySerializers[0].getValue(), self.selectedFilters);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectedFiltersBody)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedFilters, ((SelectedFiltersBody) other).selectedFilters)) {
            return false;
        }
        return true;
    }

    /**
     * Calls hashCode on the list directly without a null check; the public constructor rejects
     * null and the decode path uses a non-nullable list serializer.
     */
    public int hashCode() {
        return this.selectedFilters.hashCode();
    }

    public String toString() {
        List list = this.selectedFilters;
        return "SelectedFiltersBody(selectedFilters=" + list + ")";
    }

    /**
     * Constructor for building a request from a list of filter strings; it throws if the list is
     * null.
     */
    public SelectedFiltersBody(List selectedFilters2) {
        Intrinsics.checkNotNullParameter(selectedFilters2, "selectedFilters");
        this.selectedFilters = selectedFilters2;
    }

    public static final class SelectedFiltersBodySerializer implements GeneratedSerializer {
        public static final SelectedFiltersBodySerializer INSTANCE = new SelectedFiltersBodySerializer();
        private static final SerialDescriptor descriptor;

        public final KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        private SelectedFiltersBodySerializer() {
        }

        static {
            // One element, SelectedFilters, at index 0, marked required by the false flag.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.priravik.feature.gas_stations.model.SelectedFiltersBody", INSTANCE, 1);
            serialDesc.addElement("SelectedFilters", false);
            descriptor = serialDesc;
        }

        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, Object value) {
            encode(encoder, (SelectedFiltersBody) value);
        }

        public SelectedFiltersBody deserialize(Decoder decoder) {
            int bitMask;
            List selectedFilters;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            Lazy[] serializers = SelectedFiltersBody.getLazySerializers();
            // Holds the value decoded so far in the indexed loop, so a repeated key receives the
            // earlier list as its previous value.
            List list = null;
            // Sequential mode delivers the single element directly, so bit 0 is set without a
            // loop.
            if (input.decodeSequentially()) {
                selectedFilters = (List) input.decodeSerializableElement(descriptor2, 0, (DeserializationStrategy) serializers[0].getValue(), null);
                bitMask = 1;
            } else {
                boolean done = true;
                int bitMask2 = 0;
                // Reads indexes until -1. Index 0 decodes the list and sets bit 0, and any other
                // index throws UnknownFieldException.
                while (done) {
                    int index = input.decodeElementIndex(descriptor2);
                    if (index == -1) {
                        done = false;
                    } else if (index != 0) {
                        throw new UnknownFieldException(index);
                    } else {
                        list = (List) input.decodeSerializableElement(descriptor2, 0, (DeserializationStrategy) serializers[0].getValue(), list);
                        bitMask2 |= 1;
                    }
                }
                bitMask = bitMask2;
                selectedFilters = list;
            }
            // Ends the structure first; the marker constructor then throws if the key never
            // appeared.
            input.endStructure(descriptor2);
            return new SelectedFiltersBody(bitMask, selectedFilters, null);
        }

        /**
         * Null arguments are rejected, then write runs between beginStructure and endStructure so
         * the list sits inside one object.
         */
        public void encode(Encoder encoder, SelectedFiltersBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            SelectedFiltersBody.write(value, output, descriptor2);
            output.endStructure(descriptor2);
        }

        /**
         * Returns the same lazy list serializer that write and deserialize use, keeping the
         * element's serializer consistent across all three.
         */
        public KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) SelectedFiltersBody.getLazySerializers()[0].getValue()};
        }
    }

    /**
     * Gives outside code the serializer through Companion.serializer().
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return SelectedFiltersBody.SelectedFiltersBodySerializer.INSTANCE;
        }

        private Companion() {
        }
    }
}
