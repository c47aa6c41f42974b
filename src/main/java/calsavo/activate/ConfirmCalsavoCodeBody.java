/*
 * Request body carrying a phone and a code, with a kotlinx.serialization serializer that writes
 * the phone as "Phone" and the code as "ShortCode". Encoding runs from Serializer.serialize into
 * writeSelf. Decoding runs from Serializer.deserialize into the marker constructor, which rejects
 * input lacking either element. The Companion exposes the single Serializer instance, and every
 * encode and decode shares its static descriptor.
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
public final class ConfirmCalsavoCodeBody {

    /**
     * Holds serializer(), the entry point callers use to obtain Serializer.INSTANCE.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final String phone;

    @NotNull
    private final String code;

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
     * Stateless singleton: every encode and decode shares INSTANCE and the one static descriptor.
     */
    public static final class Serializer implements GeneratedSerializer {

        @NotNull
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The descriptor is created with 2 elements, and indexes 0 and 1 must match those used
            // in childSerializers, deserialize and writeSelf.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.calsavo.model.activate.ConfirmCalsavoCodeBody", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("Phone", false);
            // The code field goes over the wire as "ShortCode"; false marks each element as
            // required rather than optional.
            pluginGeneratedSerialDescriptor.addElement("ShortCode", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        @NotNull
        public KSerializer[] childSerializers() {
            // One string serializer per element, in index order: phone, then code.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        @NotNull
        public final ConfirmCalsavoCodeBody deserialize(@NotNull Decoder decoder) {
            String str;
            String str2;
            int i;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptorGetDescriptor = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptorGetDescriptor);
            // Sequential mode reads elements by fixed index without asking the decoder which comes
            // next, so both are assumed present and the mask is set to 3 (bits 0 and 1).
            if (compositeDecoderBeginStructure.decodeSequentially()) {
                String stringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 0);
                str2 = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 1);
                str = stringElement;
                i = 3;
            } else {
                String string = null;
                String str3 = null;
                int i2 = 0;
                boolean z = true;
                // Otherwise the decoder reports indexes in any order until it returns -1 for done,
                // and each decoded element sets its bit; for example, input with the phone only
                // leaves i2 = 1.
                while (z) {
                    int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptorGetDescriptor);
                    if (iDecodeElementIndex == -1) {
                        z = false;
                    } else if (iDecodeElementIndex == 0) {
                        string = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 0);
                        i2 |= 1;
                    } else {
                        if (iDecodeElementIndex != 1) {
                            // Any index other than 0 or 1 aborts decoding.
                            throw new UnknownFieldException(iDecodeElementIndex);
                        }
                        str3 = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 1);
                        // If an index repeats, the later value overwrites the earlier one and the
                        // bit is simply set again.
                        i2 |= 2;
                    }
                }
                str = string;
                str2 = str3;
                i = i2;
            }
            // Closes the structure on both paths before the object is built.
            compositeDecoderBeginStructure.endStructure(serialDescriptorGetDescriptor);
            // The null marker argument only selects the deserialization constructor, which is
            // where missing elements are checked.
            return new ConfirmCalsavoCodeBody(i, str, str2, null);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(@NotNull Encoder encoder, @NotNull ConfirmCalsavoCodeBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptorGetDescriptor = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptorGetDescriptor);
            // Element writing lives in writeSelf, so the encoder receives the phone at index 0 and
            // then the code at index 1.
            ConfirmCalsavoCodeBody.writeSelf(value, compositeEncoderBeginStructure, serialDescriptorGetDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptorGetDescriptor);
        }

        @Override
        public void serialize(@NotNull Encoder encoder, Object value) {
            // Untyped bridge for the KSerializer interface; a value of another type fails the cast
            // with ClassCastException.
            serialize(encoder, (ConfirmCalsavoCodeBody) value);
        }

        @Override
        @NotNull
        public KSerializer[] typeParametersSerializers() {
            // Uses the interface default, since the class takes no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    /**
     * Both fields must be non-null, and the checks throw before any field is set.
     */
    public ConfirmCalsavoCodeBody(@NotNull String phone, @NotNull String code) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(code, "code");
        this.phone = phone;
        this.code = code;
    }

    // Used by the serializer; fails when a required element was not decoded
    public /* synthetic */ ConfirmCalsavoCodeBody(int i, String str, String str2, SerializationConstructorMarker serializationConstructorMarker) {
        // Both required bits must be set. With the phone only, i = 1 and 1 & 3 = 1, so the missing
        // code is reported against the descriptor; with both elements, i = 3 passes.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, Serializer.INSTANCE.getDescriptor());
        }
        this.phone = str;
        this.code = str2;
    }

    public static final /* synthetic */ void writeSelf(ConfirmCalsavoCodeBody confirmCalsavoCodeBody, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        // The order matches the descriptor indexes; wire names come from the descriptor, not from
        // the field names.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, confirmCalsavoCodeBody.phone);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, confirmCalsavoCodeBody.code);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmCalsavoCodeBody)) {
            return false;
        }
        ConfirmCalsavoCodeBody confirmCalsavoCodeBody = (ConfirmCalsavoCodeBody) obj;
        return Intrinsics.areEqual(this.phone, confirmCalsavoCodeBody.phone) && Intrinsics.areEqual(this.code, confirmCalsavoCodeBody.code);
    }

    public int hashCode() {
        // Standard 31-multiplier combination of both fields, consistent with equals.
        return (this.phone.hashCode() * 31) + this.code.hashCode();
    }

    @NotNull
    public String toString() {
        return "ConfirmCalsavoCodeBody(phone=" + this.phone + ", code=" + this.code + ")";
    }
}
