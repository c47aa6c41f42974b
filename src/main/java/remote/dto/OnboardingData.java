/*
 * Holds one onboarding entry of six optional strings and moves it to and from a serialized form
 * with kotlinx.serialization. Every element is optional and nullable. The deserializer records
 * which of the six elements it saw in a six-bit mask, and the mask constructor keeps a value only
 * when its bit is set, so anything absent becomes null. Writing skips null fields unless the
 * encoder asks for defaults. A plain constructor and a default-mask variant serve direct
 * construction, and equals, hashCode and toString cover all six fields.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class OnboardingData {

    public static final Companion Companion = new Companion(null);
    /**
     * Each of the six fields may be null: absent input, an explicit null or an omitted constructor
     * argument all produce null.
     */
    private final String type;
    private final String title;
    private final String description;
    private final String button;
    private final String buttonUrl;
    private final String imageUrl;

    /**
     * Stateless singleton serializer; its descriptor is created once in the static block below.
     */
    public static final class Serializer implements GeneratedSerializer<OnboardingData> {

        public static final Serializer INSTANCE = new Serializer();

        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            // Six elements, all flagged optional. Their order gives indices 0 to 5, which match
            // mask bits 1, 2, 4, 8, 16 and 32 here and in the constructor. The capitalized strings
            // are the keys used in the serialized form.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.OnboardingData", Serializer.INSTANCE, 6);
            serialDescriptor.addElement("Type", true);
            serialDescriptor.addElement("Title", true);
            serialDescriptor.addElement("Description", true);
            serialDescriptor.addElement("Button", true);
            serialDescriptor.addElement("ButtonUrl", true);
            serialDescriptor.addElement("ImageUrl", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Order must follow the descriptor indices; every element uses the nullable string
            // serializer.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public OnboardingData deserialize(Decoder decoder) {
            String imageUrl;
            String buttonUrl;
            String button;
            String description;
            String title;
            String type = null;
            int mask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            // Outside sequential mode, elements may arrive in any order or be missing. The loop
            // records each one it sees by OR-ing its bit into mask.
            if (!input.decodeSequentially()) {
                title = null;
                description = null;
                button = null;
                buttonUrl = null;
                imageUrl = null;
                boolean notDone = true;
                mask = 0;
                while (notDone) {
                    // -1 ends the structure; any index from 0 to 5 is read, and a repeated one
                    // simply overwrites the earlier value.
                    int index = input.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            notDone = false;
                            continue;
                        case 0:
                            // The previous local is passed as the old value; for a plain string it
                            // is replaced by the newly read value.
                            type = (String) input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, type);
                            mask |= 1;
                            continue;
                        case 1:
                            title = (String) input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, title);
                            mask |= 2;
                            continue;
                        case 2:
                            description = (String) input.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, description);
                            mask |= 4;
                            continue;
                        case 3:
                            button = (String) input.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, button);
                            mask |= 8;
                            continue;
                        case 4:
                            buttonUrl = (String) input.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, buttonUrl);
                            mask |= 16;
                            continue;
                        case 5:
                            imageUrl = (String) input.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, imageUrl);
                            mask |= 32;
                            continue;
                        default:
                            // Indices beyond 5 abort decoding instead of being skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            } else {
                // Sequential mode promises all six elements in order, so each is read once with no
                // old value.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                type = (String) input.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, null);
                title = (String) input.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, null);
                description = (String) input.decodeNullableSerializableElement(descriptor2, 2, stringSerializer, null);
                button = (String) input.decodeNullableSerializableElement(descriptor2, 3, stringSerializer, null);
                buttonUrl = (String) input.decodeNullableSerializableElement(descriptor2, 4, stringSerializer, null);
                imageUrl = (String) input.decodeNullableSerializableElement(descriptor2, 5, stringSerializer, null);
                // 63 is 1 + 2 + 4 + 8 + 16 + 32, marking all six elements present.
                mask = 63;
            }
            input.endStructure(descriptor2);
            // The mask, not the locals, decides which values the constructor keeps.
            return new OnboardingData(mask, type, title, description, button, buttonUrl, imageUrl, (SerializationConstructorMarker) null);
        }

        @Override
        public void serialize(Encoder encoder, OnboardingData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // Delegates to the static writer so that field-skipping rules live in one place.
            OnboardingData.write$Self$app_emulatorRelease(value, output, descriptor2);
            output.endStructure(descriptor2);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Always returns the same Serializer singleton.
         */
        public final KSerializer<OnboardingData> serializer() {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Stores the arguments as given; nulls are allowed for every field.
     */
    public OnboardingData(String type, String title, String description, String button, String buttonUrl, String imageUrl) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.button = button;
        this.buttonUrl = buttonUrl;
        this.imageUrl = imageUrl;
    }

    // Each bit of seen0 marks an element that was present in the input.
    public OnboardingData(int seen0, String type, String title, String description, String button, String buttonUrl, String imageUrl, SerializationConstructorMarker serializationConstructorMarker) {
        // A clear bit forces null whatever the argument holds. Example: seen0 = 3 keeps type and
        // title and nulls the other four.
        if ((seen0 & 1) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((seen0 & 2) == 0) {
            this.title = null;
        } else {
            this.title = title;
        }
        if ((seen0 & 4) == 0) {
            this.description = null;
        } else {
            this.description = description;
        }
        if ((seen0 & 8) == 0) {
            this.button = null;
        } else {
            this.button = button;
        }
        // 16 is bit 5, which the deserializer sets for buttonUrl at index 4.
        if ((seen0 & 16) == 0) {
            this.buttonUrl = null;
        } else {
            this.buttonUrl = buttonUrl;
        }
        if ((seen0 & 32) == 0) {
            this.imageUrl = null;
        } else {
            this.imageUrl = imageUrl;
        }
    }

    public static final void write$Self$app_emulatorRelease(OnboardingData self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Each field is written only when non-null or when the encoder asks for defaults. A
        // skipped field decodes back as null, the same value it had.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.type != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.type);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.title != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.title);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.description != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.description);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.button != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.button);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.buttonUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.buttonUrl);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.imageUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.imageUrl);
        }
    }

    /**
     * Each getter returns the stored value as is, which may be null.
     */
    public final String getType() {
        return this.type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getButton() {
        return this.button;
    }

    public final String getButtonUrl() {
        return this.buttonUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check is a shortcut; otherwise all six fields are compared in declaration
        // order.
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingData)) {
            return false;
        }
        OnboardingData onboardingData = (OnboardingData) other;
        // Intrinsics.areEqual compares null-safely, so two null fields count as equal.
        return Intrinsics.areEqual(this.type, onboardingData.type) && Intrinsics.areEqual(this.title, onboardingData.title) && Intrinsics.areEqual(this.description, onboardingData.description) && Intrinsics.areEqual(this.button, onboardingData.button) && Intrinsics.areEqual(this.buttonUrl, onboardingData.buttonUrl) && Intrinsics.areEqual(this.imageUrl, onboardingData.imageUrl);
    }

    @Override
    public int hashCode() {
        // Each step adds a field hash, with 0 for null, and multiplies by 31. Example: all fields
        // null except imageUrl = "x" gives 0 through the first five steps, then 0 + 120 = 120.
        int result = (this.type == null ? 0 : this.type.hashCode()) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.description == null ? 0 : this.description.hashCode())) * 31;
        result = (result + (this.button == null ? 0 : this.button.hashCode())) * 31;
        result = (result + (this.buttonUrl == null ? 0 : this.buttonUrl.hashCode())) * 31;
        return result + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
    }

    @Override
    public String toString() {
        // Prints null fields literally as "null", listing them in declaration order.
        return "OnboardingData(type=" + this.type + ", title=" + this.title + ", description=" + this.description + ", button=" + this.button + ", buttonUrl=" + this.buttonUrl + ", imageUrl=" + this.imageUrl + ")";
    }

    // Bits of i select which arguments fall back to null.
    public OnboardingData(String str, String str2, String str3, String str4, String str5, String str6, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: i = 33 (1 + 32) replaces type and imageUrl with null and keeps the other four
        // arguments.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6);
    }
}
