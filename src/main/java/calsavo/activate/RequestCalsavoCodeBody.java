/*
 * Request body holding only a phone, with a kotlinx.serialization serializer that writes it as the
 * single element "Phone". Serializer.serialize encodes through writeSelf. Serializer.deserialize
 * fills a one-bit mask that the marker constructor checks, so input without Phone is rejected. The
 * Companion returns the shared singleton serializer.
 */
package calsavo.activate;

import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.Serializable;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

@Serializable
public final class RequestCalsavoCodeBody {

    /**
     * Gives callers Serializer.INSTANCE through serializer().
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final String phone;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }

        private Companion() {
        }
    }

    /**
     * Stateless singleton; every call shares INSTANCE and one descriptor.
     */
    public static final class Serializer implements GeneratedSerializer {

        @NotNull
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // One element at index 0; this count must match childSerializers and the indexes used
            // below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.calsavo.model.activate.RequestCalsavoCodeBody", serializer, 1);
            // false marks Phone as required.
            pluginGeneratedSerialDescriptor.addElement("Phone", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        @NotNull
        public KSerializer[] childSerializers() {
            // A single string serializer for index 0.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        @NotNull
        public final RequestCalsavoCodeBody deserialize(@NotNull Decoder decoder) {
            int i;
            String string;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptorGetDescriptor = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptorGetDescriptor);
            boolean zDecodeSequentially = compositeDecoderBeginStructure.decodeSequentially();
            // Sequential mode reads index 0 directly and marks it as seen with i = 1.
            if (zDecodeSequentially) {
                string = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 0);
                i = 1;
            } else {
                boolean z = true;
                i = 0;
                string = null;
                // Loops until the decoder returns -1; an empty structure exits at once with i = 0
                // and string null.
                while (z) {
                    int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptorGetDescriptor);
                    if (iDecodeElementIndex == -1) {
                        z = false;
                    } else {
                        if (iDecodeElementIndex != 0) {
                            // Any index besides 0 aborts decoding.
                            throw new UnknownFieldException(iDecodeElementIndex);
                        }
                        string = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 0);
                        // Sets the mask to 1 instead of OR-ing, which gives the same result with
                        // one element; a repeated Phone overwrites the earlier value.
                        i = 1;
                    }
                }
            }
            // Closes the structure on both paths before building the object.
            compositeDecoderBeginStructure.endStructure(serialDescriptorGetDescriptor);
            // The null marker selects the deserialization constructor, which is where the mask is
            // checked.
            return new RequestCalsavoCodeBody(i, string, null);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(@NotNull Encoder encoder, @NotNull RequestCalsavoCodeBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptorGetDescriptor = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptorGetDescriptor);
            // writeSelf emits the phone at index 0 inside the structure opened just above.
            RequestCalsavoCodeBody.writeSelf(value, compositeEncoderBeginStructure, serialDescriptorGetDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptorGetDescriptor);
        }

        @Override
        public void serialize(@NotNull Encoder encoder, Object value) {
            // Untyped bridge for KSerializer; a value of another type fails the cast.
            serialize(encoder, (RequestCalsavoCodeBody) value);
        }

        @Override
        @NotNull
        public KSerializer[] typeParametersSerializers() {
            // Interface default, since the class has no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    public RequestCalsavoCodeBody(@NotNull String phone) {
        // Throws on a null phone before storing it.
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
    }

    // Used by the serializer; fails when a required element was not decoded
    public /* synthetic */ RequestCalsavoCodeBody(int i, String str, SerializationConstructorMarker serializationConstructorMarker) {
        // In the empty-structure case i = 0 and 0 & 1 = 0, so the missing Phone is reported; i = 1
        // passes and the phone is stored.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, Serializer.INSTANCE.getDescriptor());
        }
        this.phone = str;
    }

    public static final /* synthetic */ void writeSelf(RequestCalsavoCodeBody requestCalsavoCodeBody, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // Index 0 matches the descriptor's "Phone" element.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, requestCalsavoCodeBody.phone);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when the other object is a RequestCalsavoCodeBody with an equal phone.
        return (obj instanceof RequestCalsavoCodeBody) && Intrinsics.areEqual(this.phone, ((RequestCalsavoCodeBody) obj).phone);
    }

    public int hashCode() {
        // Uses the phone's hash alone, consistent with equals.
        return this.phone.hashCode();
    }

    @NotNull
    public String toString() {
        return "RequestCalsavoCodeBody(phone=" + this.phone + ")";
    }
}
