/*
 * Wraps only a list of changed options for kotlinx.serialization under the name ChangedOptions.
 * The single element is optional: it defaults to an empty list when absent on decode and is left
 * out on encode while it equals an empty list. Its list serializer lives lazily in slot 0 of the
 * shared serializers array, which writeSelf, deserialize and childSerializers read. The nested
 * serializer drives decoding through a one-bit presence mask passed to the marker constructor.
 */
package order.complete.dto;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class CompleteOrderIntermediateBody {

    public static final Companion Companion = new Companion(null);
    /**
     * A single lazy slot, index 0, matching the one descriptor element.
     */
    private static final Lazy[] serializers;
    private final List changedOptions;

    /**
     * Deserialization path: bit 1 of i tells whether ChangedOptions was read. With i = 0, the
     * field becomes an empty list, so it is never left null by a missing key.
     */
    public CompleteOrderIntermediateBody(int i, List changedOptions, SerializationConstructorMarker marker) {
        if ((i & 1) == 0) {
            this.changedOptions = CollectionsKt.emptyList();
        } else {
            this.changedOptions = changedOptions;
        }
    }

    /**
     * Direct constructor; rejects a null list up front.
     */
    public CompleteOrderIntermediateBody(List changedOptions) {
        Intrinsics.checkNotNullParameter(changedOptions, "changedOptions");
        this.changedOptions = changedOptions;
    }

    private static final KSerializer createChangedOptionsSerializer() {
        CompleteOrderOption.CompleteOrderOptionSerializer completeOrderOptionSerializerINSTANCE = CompleteOrderOption.CompleteOrderOptionSerializer.INSTANCE;
        return new ArrayListSerializer(completeOrderOptionSerializerINSTANCE);
    }

    public static final Lazy[] getSerializers() {
        return serializers;
    }

    public static final void writeSelf(CompleteOrderIntermediateBody self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The comparison uses list equality, so any empty list counts as the default and is
        // skipped unless the encoder asks for defaults. A body built with an empty list therefore
        // round-trips through an absent key back to an empty list.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.changedOptions, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 0, (SerializationStrategy) serializers[0].getValue(), self.changedOptions);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CompleteOrderIntermediateBody) && Intrinsics.areEqual(this.changedOptions, ((CompleteOrderIntermediateBody) other).changedOptions);
    }

    @Override
    public int hashCode() {
        return this.changedOptions.hashCode();
    }

    @Override
    public String toString() {
        return "CompleteOrderIntermediateBody(changedOptions=" + this.changedOptions + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return CompleteOrderIntermediateBodySerializer.INSTANCE;
        }
    }

    public static final class CompleteOrderIntermediateBodySerializer implements GeneratedSerializer {
        public static final CompleteOrderIntermediateBodySerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            CompleteOrderIntermediateBodySerializer completeOrderIntermediateBodySerializer = new CompleteOrderIntermediateBodySerializer();
            INSTANCE = completeOrderIntermediateBodySerializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.order.complete.CompleteOrderIntermediateBody", completeOrderIntermediateBodySerializer, 1);
            pluginGeneratedSerialDescriptor.addElement("ChangedOptions", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private CompleteOrderIntermediateBodySerializer() {
        }

        @Override
        public final CompleteOrderIntermediateBody deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            // Same lazy array that writeSelf uses, so encoding and decoding share one list
            // serializer instance once it is built.
            Lazy[] lazies = CompleteOrderIntermediateBody.getSerializers();
            boolean reading = true;
            List list = null;
            int i = 0;
            // In sequential mode the single element is read directly and marked present.
            if (composite.decodeSequentially()) {
                list = (List) composite.decodeSerializableElement(descriptor2, 0, (DeserializationStrategy) lazies[0].getValue(), null);
                i = 1;
            } else {
                while (reading) {
                    int r = composite.decodeElementIndex(descriptor2);
                    if (r == -1) {
                        reading = false;
                    } else {
                        // Only index 0 exists; any other index aborts decoding.
                        if (r != 0) {
                            throw new UnknownFieldException(r);
                        }
                        // The list decoded so far is passed as the old value, letting the list
                        // serializer merge a repeated key into it.
                        list = (List) composite.decodeSerializableElement(descriptor2, 0, (DeserializationStrategy) lazies[0].getValue(), list);
                        i = 1;
                    }
                }
            }
            composite.endStructure(descriptor2);
            // When the key never appeared, i stays 0 and the constructor substitutes the empty
            // list for the null local.
            return new CompleteOrderIntermediateBody(i, list, (SerializationConstructorMarker) null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            writeValue(encoder, (CompleteOrderIntermediateBody) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        public final void writeValue(Encoder encoder, CompleteOrderIntermediateBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            CompleteOrderIntermediateBody.writeSelf(value, output, descriptor2);
            output.endStructure(descriptor2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Forces the lazy list serializer, so describing the structure also builds it.
            return new KSerializer[]{(KSerializer) CompleteOrderIntermediateBody.getSerializers()[0].getValue()};
        }
    }

    static {
        // PUBLICATION mode may build the serializer more than once under contention but publishes
        // a single instance.
        serializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0() {
            @Override
            public final Object invoke() {
                return CompleteOrderIntermediateBody.createChangedOptionsSerializer();
            }
        })};
    }
}
