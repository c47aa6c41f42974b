/*
 * Request body with a phone, a first name and a nullable last name, plus a kotlinx.serialization
 * serializer that writes them as "Phone", "FirstName" and "LastName". Encoding flows from
 * Serializer.serialize into writeSelf. Decoding flows from Serializer.deserialize into the marker
 * constructor, which checks a 3-bit mask of the elements seen. The last name may be null in value,
 * but its element is still required on input, so a body that omits it fails.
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

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

@Serializable
public final class CreateCalsavoBody {

    /**
     * Entry point for callers needing the serializer: serializer() hands back the singleton
     * Serializer.INSTANCE.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final String phone;

    @NotNull
    private final String firstName;

    /**
     * The only field allowed to be null; it is encoded through a nullable string serializer rather
     * than as a plain string.
     */
    @Nullable
    private final String lastName;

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

    public static final class Serializer implements GeneratedSerializer {

        @NotNull
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Three elements at indexes 0 to 2, and the same indexes appear in childSerializers,
            // deserialize and writeSelf.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.calsavo.model.activate.CreateCalsavoBody", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("Phone", false);
            pluginGeneratedSerialDescriptor.addElement("FirstName", false);
            // false makes LastName required in input even though its value may be null.
            pluginGeneratedSerialDescriptor.addElement("LastName", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private Serializer() {
        }

        @Override
        @NotNull
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Index 2 gets the nullable wrapper so that a null last name can be written and read.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        @NotNull
        public final CreateCalsavoBody deserialize(@NotNull Decoder decoder) {
            String str;
            String string;
            int i;
            String str2;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptorGetDescriptor = getDescriptor();
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptorGetDescriptor);
            boolean zDecodeSequentially = compositeDecoderBeginStructure.decodeSequentially();
            // On the non-sequential path str3 holds the phone until the swap after the loop.
            String str3 = null;
            if (zDecodeSequentially) {
                String stringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 0);
                String stringElement2 = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 1);
                // Sequential mode assumes all three elements arrive in index order and sets the
                // mask to 7 without checking; the null argument is the prior value handed to the
                // element decoder.
                str2 = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptorGetDescriptor, 2, StringSerializer.INSTANCE, null);
                str = stringElement;
                string = stringElement2;
                i = 7;
            } else {
                str = null;
                string = null;
                int i2 = 0;
                boolean z = true;
                // Reads indexes until the decoder returns -1; for example, input with Phone and
                // FirstName only ends with i2 = 1 | 2 = 3.
                while (z) {
                    int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptorGetDescriptor);
                    if (iDecodeElementIndex == -1) {
                        z = false;
                    } else if (iDecodeElementIndex == 0) {
                        str3 = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 0);
                        i2 |= 1;
                    } else if (iDecodeElementIndex == 1) {
                        string = compositeDecoderBeginStructure.decodeStringElement(serialDescriptorGetDescriptor, 1);
                        i2 |= 2;
                    } else {
                        if (iDecodeElementIndex != 2) {
                            // An index outside 0 to 2 aborts decoding.
                            throw new UnknownFieldException(iDecodeElementIndex);
                        }
                        // During the loop str holds the last name and its current value is passed
                        // as the previous value; a repeated element overwrites the earlier one.
                        str = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptorGetDescriptor, 2, StringSerializer.INSTANCE, str);
                        i2 |= 4;
                    }
                }
                i = i2;
                // The swap restores the layout the sequential path leaves: str2 becomes the last
                // name and str the phone.
                str2 = str;
                str = str3;
            }
            // Closes the structure on both paths before the object is built.
            compositeDecoderBeginStructure.endStructure(serialDescriptorGetDescriptor);
            // Arguments follow field order: mask, phone, first name, last name.
            return new CreateCalsavoBody(i, str, string, str2, null);
        }

        @Override
        @NotNull
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(@NotNull Encoder encoder, @NotNull CreateCalsavoBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptorGetDescriptor = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptorGetDescriptor);
            // writeSelf emits the three elements in index order inside the structure opened just
            // above.
            CreateCalsavoBody.writeSelf(value, compositeEncoderBeginStructure, serialDescriptorGetDescriptor);
            compositeEncoderBeginStructure.endStructure(serialDescriptorGetDescriptor);
        }

        @Override
        public void serialize(@NotNull Encoder encoder, Object value) {
            // Untyped bridge for KSerializer; a value of another type fails the cast.
            serialize(encoder, (CreateCalsavoBody) value);
        }

        @Override
        @NotNull
        public KSerializer[] typeParametersSerializers() {
            // Interface default, since the class has no type parameters.
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    /**
     * phone and firstName are null-checked, while lastName is stored as given, null included.
     */
    public CreateCalsavoBody(@NotNull String phone, @NotNull String firstName, @Nullable String str) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        this.phone = phone;
        this.firstName = firstName;
        this.lastName = str;
    }

    // Used by the serializer; fails when a required element was not decoded
    public /* synthetic */ CreateCalsavoBody(int i, String str, String str2, String str3, SerializationConstructorMarker serializationConstructorMarker) {
        // All three bits must be set. The Phone-and-FirstName example gives i = 3, and 3 & 7 = 3,
        // not 7, so a missing LastName throws even though null would be a valid value.
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, Serializer.INSTANCE.getDescriptor());
        }
        this.phone = str;
        this.firstName = str2;
        this.lastName = str3;
    }

    public static final /* synthetic */ void writeSelf(CreateCalsavoBody createCalsavoBody, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        compositeEncoder.encodeStringElement(serialDescriptor, 0, createCalsavoBody.phone);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, createCalsavoBody.firstName);
        // The last name goes through the nullable serializer, so null is handed to the encoder as
        // a value instead of being skipped here.
        compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, createCalsavoBody.lastName);
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateCalsavoBody)) {
            return false;
        }
        CreateCalsavoBody createCalsavoBody = (CreateCalsavoBody) obj;
        return Intrinsics.areEqual(this.phone, createCalsavoBody.phone) && Intrinsics.areEqual(this.firstName, createCalsavoBody.firstName) && Intrinsics.areEqual(this.lastName, createCalsavoBody.lastName);
    }

    public int hashCode() {
        // Each field folds in with the 31 multiplier, and a null last name adds 0.
        int iHashCode = ((this.phone.hashCode() * 31) + this.firstName.hashCode()) * 31;
        String str = this.lastName;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    @NotNull
    public String toString() {
        return "CreateCalsavoBody(phone=" + this.phone + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ")";
    }
}
