/*
 * Holds a request body with two required strings, type and comment, and serializes it with
 * kotlinx.serialization. Code that builds a body uses the two-argument constructor, which rejects
 * nulls. The nested serializer instead decodes both elements into locals with a presence mask and
 * calls the mask constructor, which throws when either element is missing. Writing passes through
 * write and writeSelf and always emits both elements, since there are no defaults to skip.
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
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class CancelOrderBody {

    /**
     * Element 0; required, with no default.
     */
    @NotNull
    private final String type;
    /**
     * Element 1; required, with no default.
     */
    @NotNull
    private final String comment;

    public static final Companion Companion = new Companion(null);

    /**
     * Mask constructor used by deserialize: bit 0 is type and bit 1 is comment, so both must be
     * set. Example: a mask of 1 gives 1 & 3 = 1, not 3, and throws a missing-field exception
     * naming comment.
     */
    public CancelOrderBody(
            int seen1, String type, String comment, SerializationConstructorMarker
            serializationConstructorMarker
    ) {

        if (3 != (seen1 & 3)) {

            PluginExceptionsKt.throwMissingFieldException(
                    seen1, 3,
                    CancelOrderBodySerializer.INSTANCE.getDescriptor()
            );

        }

        this.type = type;
        this.comment = comment;

    }

    /**
     * Always writes both elements in index order; unlike optional elements, there is no comparison
     * against a default.
     */
    public static final void writeSelf(
            @NotNull CancelOrderBody self, @NotNull CompositeEncoder output, @NotNull SerialDescriptor serialDesc
    ) {

        output.encodeStringElement(serialDesc, 0, self.type);
        output.encodeStringElement(serialDesc, 1, self.comment);

    }

    @NotNull
    public final String toString() {
        return "CancelOrderBody(type=" + type + ", comment=" + comment + ")";
    }

    /**
     * Combines both field hashes with the multiplier 31, consistent with equals comparing both
     * fields.
     */
    public final int hashCode() {
        var result = type.hashCode();
        result = result * 31 + comment.hashCode();
        return result;
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CancelOrderBody)) {
            return false;
        }
        var it = (CancelOrderBody) other;
        if (!Intrinsics.areEqual(type, it.type)) {
            return false;
        }
        return Intrinsics.areEqual(comment, it.comment);
    }

    /**
     * Constructor for callers; checkNotNullParameter throws at once, naming the parameter, if Java
     * code passes null.
     */
    public CancelOrderBody(@NotNull String type, @NotNull String comment) {

        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(comment, "comment");

        this.type = type;
        this.comment = comment;

    }


    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() { }

        @NotNull
        public final KSerializer serializer() {
            return CancelOrderBodySerializer.INSTANCE;
        }
    }

    public static final class CancelOrderBodySerializer implements GeneratedSerializer {

        @NotNull
        public static final CancelOrderBodySerializer INSTANCE = new CancelOrderBodySerializer();
        @NotNull private static final SerialDescriptor descriptor;

        private CancelOrderBodySerializer() {
        }

        @NotNull
        public KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Collects elements into locals and a mask, then hands off to the mask constructor for the
         * presence check.
         */
        @NotNull
        public CancelOrderBody deserialize(
                @NotNull Decoder decoder
        ) {

            int i = 0;
            String _type = null;
            String _comment = null;

            SerialDescriptor serialDescriptor = descriptor;

            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            boolean decodeSequentially = beginStructure.decodeSequentially();

            // In-order input carries both elements, so the mask is set to 3 without tracking each
            // one.
            if (decodeSequentially) {

                _type = beginStructure.decodeStringElement(serialDescriptor, 0);
                _comment = beginStructure.decodeStringElement(serialDescriptor, 1);
                i = 3;

            } else {

                boolean decodeElementIndex = false;

                while ( ! decodeElementIndex) {

                    // -1 ends decoding, and any index above 1 throws.
                    int element = beginStructure.decodeElementIndex(serialDescriptor);

                    switch (element) {

                        case -1:
                            decodeElementIndex = true;
                            break;

                        case 0:
                            _type = beginStructure.decodeStringElement(serialDescriptor, 0);
                            i |= 1;
                            break;

                        case 1:
                            _comment = beginStructure.decodeStringElement(serialDescriptor, 1);
                            i |= 2;
                            break;

                        default:
                            throw new UnknownFieldException(element);
                    }

                }

            }

            beginStructure.endStructure(serialDescriptor);

            return new CancelOrderBody(i, _type, _comment, null);

        }


        public void serialize(Encoder encoder, Object obj) {
            write(encoder, (CancelOrderBody) obj);
        }

        /**
         * Checks its arguments for null before opening the structure, then lets writeSelf fill it
         * and closes it.
         */
        public void write(@NotNull Encoder encoder, @NotNull CancelOrderBody value) {

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");

            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            CancelOrderBody.writeSelf(value, beginStructure, serialDescriptor);
            beginStructure.endStructure(serialDescriptor);
        }


        @NotNull
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        static {
            // Two required elements, in the same order as childSerializers and the mask bits.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.CancelOrderBody", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            pluginGeneratedSerialDescriptor.addElement("comment", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

}
