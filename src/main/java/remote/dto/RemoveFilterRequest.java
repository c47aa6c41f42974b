/*
 * Holds a request carrying one required integer, filterId, and serializes it with
 * kotlinx.serialization. Callers build it with the one-argument constructor. Decoding goes through
 * the nested serializer, which reads the single element into a local, records its presence in a
 * one-bit mask and calls the mask constructor. That constructor throws when the element is absent.
 * Writing always emits the integer.
 */
package remote.dto;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class RemoveFilterRequest {

    /**
     * Element 0; required, and any int value is accepted.
     */
    private final int filterId;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public RemoveFilterRequest(int filterId) {
        this.filterId = filterId;
    }

    /**
     * Mask constructor: bit 0 must be set. Example: input with no filterId leaves the mask at 0,
     * and since 1 != 0 a missing-field exception is thrown.
     */
    public RemoveFilterRequest(
            int seen1, int filterId, SerializationConstructorMarker serializationConstructorMarker
    ) {
        if (1 != (seen1 & 1)) {

            PluginExceptionsKt.throwMissingFieldException(
                    seen1, 1,
                    RemoveFilterRequestSerializer.INSTANCE.getDescriptor()
            );

        }

        this.filterId = filterId;
    }

    /**
     * Writes the only element; there is no default to skip.
     */
    public static final void writeSelf(
            @NotNull RemoveFilterRequest self, @NotNull CompositeEncoder output, @NotNull SerialDescriptor serialDesc
    ) {
        output.encodeIntElement(serialDesc, 0, self.filterId);
    }


    @NotNull
    public final String toString() {
        return "RemoveFilterRequest(filterId=" + filterId + ")";
    }

    /**
     * Integer.hashCode returns the value itself, so filterId 42 hashes to 42, matching equals on
     * the same int.
     */
    public final int hashCode() {
        return Integer.hashCode(filterId);
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {

            return true;

        } else {

            if (!(other instanceof RemoveFilterRequest)) {
                return false;
            }
            var it = (RemoveFilterRequest) other;
            return filterId == it.filterId;

        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() { }

        public final KSerializer serializer() {
            return RemoveFilterRequestSerializer.INSTANCE;
        }
    }

    public static final class RemoveFilterRequestSerializer implements GeneratedSerializer {

        @NotNull public static final RemoveFilterRequestSerializer INSTANCE = new RemoveFilterRequestSerializer();
        @NotNull private static final SerialDescriptor descriptor;

        private RemoveFilterRequestSerializer() {
        }

        @NotNull
        public KSerializer[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE};
        }

        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }


        /**
         * i is the presence mask and i2 the decoded value; both start at 0 until the element is
         * read.
         */
        @NotNull
        public RemoveFilterRequest deserialize(@NotNull Decoder decoder) {
            int i = 0;
            int i2 = 0;

            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);

            // Loop flag; it stays true until the decoder reports -1.
            boolean z = true;

            // In-order input always holds the element, so the mask is set directly to 1.
            if (beginStructure.decodeSequentially()) {
                i2 = beginStructure.decodeIntElement(serialDescriptor, 0);
                i = 1;
            } else {

                while (z) {

                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    if (decodeElementIndex != -1) {

                        // Only index 0 exists, so any other index throws.
                        if (decodeElementIndex != 0) {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        // A repeated element overwrites the earlier value, and the mask bit is
                        // simply set again.
                        i2 = beginStructure.decodeIntElement(serialDescriptor, 0);
                        i |= 1;

                    } else {
                        z = false;
                    }
                }
            }
            beginStructure.endStructure(serialDescriptor);

            return new RemoveFilterRequest(i, i2, null);

        }

        /**
         * Opens the structure, writes through writeSelf, then closes it.
         */
        public final void write(@NotNull Encoder encoder, @NotNull RemoveFilterRequest removeFilterRequest) {

            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            RemoveFilterRequest.writeSelf(removeFilterRequest, output, serialDesc);
            output.endStructure(serialDesc);

        }


        public void serialize(Encoder encoder, Object obj) {
            write(encoder, (RemoveFilterRequest) obj);
        }


        @NotNull public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        static {
            // One required element, matching childSerializers and the single mask bit.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.RemoveFilterRequest", INSTANCE, 1);
            pluginGeneratedSerialDescriptor.addElement("filterId", false);
            descriptor = (SerialDescriptor) pluginGeneratedSerialDescriptor;
        }
    }
}
