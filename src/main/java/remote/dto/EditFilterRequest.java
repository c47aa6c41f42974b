/*
 * Builds the request body for editing a filter and defines the option pairs it carries. Callers
 * use the five-argument constructor; the serializer writes all five elements through writeSelf and
 * can also rebuild a request from input using a presence bitmask. The options list is encoded with
 * a list serializer of SelectedOptionParam. That list serializer is created lazily and shared
 * through the static lazySerializers array, which deserialize, childSerializers and writeSelf all
 * read by element index. Both classes compare by value.
 */
package remote.dto;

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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class EditFilterRequest {
    public static final Companion Companion = new Companion(null);

    /**
     * Indexed like the descriptor's elements: only slot 1 (options) is filled, because its list
     * serializer is built on demand; the other slots stay null because those elements use
     * singleton serializers directly. PUBLICATION mode lets racing threads each build a
     * serializer, but only one value is kept.
     */
    private static final Lazy[] lazySerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createOptionsSerializer()), null, null, null};

    private final String color;

    /**
     * An int on the wire, not a boolean.
     */
    private final int isAlongWayOrder;

    private final int isCurrent;

    private final String name;

    /**
     * Raw List whose entries are SelectedOptionParam; it is never null, because the public
     * constructor rejects null and the list is decoded with a non-nullable serializer.
     */
    private final List options;


    public static final class EditFilterRequestSerializer implements GeneratedSerializer {
        public static final EditFilterRequestSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            EditFilterRequestSerializer editfilterrequestserializer = new EditFilterRequestSerializer();
            INSTANCE = editfilterrequestserializer;
            // Serial names differ in case: four start lower-case, while "IsAlongWayOrder" is
            // capitalised, so input keys must match these exact spellings. The false flag marks
            // every element as required.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.EditFilterRequest", editfilterrequestserializer, 5);
            pluginDescriptor.addElement("isCurrent", false);
            pluginDescriptor.addElement("options", false);
            pluginDescriptor.addElement("name", false);
            pluginDescriptor.addElement("color", false);
            pluginDescriptor.addElement("IsAlongWayOrder", false);
            descriptor = pluginDescriptor;
        }

        private EditFilterRequestSerializer() {}

        @Override
        public final EditFilterRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialdescriptor = descriptor;
            CompositeDecoder output = decoder.beginStructure(serialdescriptor);
            // Read once per call; getValue() on slot 1 creates the list serializer on first use.
            Lazy[] lazySerializers = EditFilterRequest.getLazySerializers();
            int isCurrent;
            List options;
            String name;
            String color;
            int isAlongWayOrder;
            int i;
            // In sequential mode all five elements come in index order, so the mask is set
            // straight to 31, binary 11111, bits 0 to 4.
            if (output.decodeSequentially()) {
                isCurrent = output.decodeIntElement(serialdescriptor, 0);
                // Decoded with the non-nullable list serializer, unlike color, which goes through
                // the nullable String serializer.
                options = (List) output.decodeSerializableElement(serialdescriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), null);
                name = output.decodeStringElement(serialdescriptor, 2);
                color = (String) output.decodeNullableSerializableElement(serialdescriptor, 3, StringSerializer.INSTANCE, null);
                isAlongWayOrder = output.decodeIntElement(serialdescriptor, 4);
                i = 31;
            } else {
                // Placeholders for absent elements; the constructor rejects any record whose mask
                // is not full, so these defaults never reach a result.
                options = null;
                boolean endOfInput = true;
                name = null;
                isCurrent = 0;
                // Bit mask of the elements that were present in the input
                i = 0;
                color = null;
                isAlongWayOrder = 0;
                while (endOfInput) {
                    int decodeElement = output.decodeElementIndex(serialdescriptor);
                    switch (decodeElement) {
                        case -1:
                            endOfInput = false;
                            continue;
                        case 0:
                            isCurrent = output.decodeIntElement(serialdescriptor, 0);
                            i |= 1;
                            continue;
                        case 1:
                            // The list decoded so far is passed as the previous value, so a
                            // repeated options key is decoded again with that list supplied.
                            options = (List) output.decodeSerializableElement(serialdescriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), options);
                            i |= 2;
                            continue;
                        case 2:
                            name = output.decodeStringElement(serialdescriptor, 2);
                            i |= 4;
                            continue;
                        case 3:
                            color = (String) output.decodeNullableSerializableElement(serialdescriptor, 3, StringSerializer.INSTANCE, color);
                            i |= 8;
                            continue;
                        case 4:
                            isAlongWayOrder = output.decodeIntElement(serialdescriptor, 4);
                            // For example, input with only name and color gives a mask of 4 | 8 =
                            // 12, which the constructor rejects.
                            i |= 16;
                            continue;
                        default:
                            // Any key index other than -1 and 0 to 4 stops decoding.
                            throw new UnknownFieldException(decodeElement);
                    }
                }
            }
            output.endStructure(serialdescriptor);
            // Hands the mask and values to the checking constructor, after endStructure has closed
            // the structure.
            return new EditFilterRequest(i, isCurrent, options, name, color, isAlongWayOrder, null);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Casts the untyped argument, so any other type fails with ClassCastException.
            encodeValue(encoder, (EditFilterRequest) obj);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Rejects a null encoder or value, then brackets writeSelf with beginStructure and
         * endStructure on the shared descriptor.
         */
        public final void encodeValue(Encoder encoder, EditFilterRequest editFilterRequest) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(editFilterRequest, "value");
            SerialDescriptor serialdescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialdescriptor);
            EditFilterRequest.writeSelf(editFilterRequest, output, serialdescriptor);
            output.endStructure(serialdescriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] all = EditFilterRequest.getLazySerializers();
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Reuses one IntSerializer for elements 0 and 4, and takes the lazy list serializer
            // from slot 1 so that it matches the one used for encoding and decoding.
            return new KSerializer[]{intSerializer, (KSerializer) all[1].getValue(), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), intSerializer};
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
            return EditFilterRequestSerializer.INSTANCE;
        }

        private Companion() {}
    }


    /**
     * Constructor for callers: options and name must be non-null, while color may be null. The
     * list is stored as given, so later changes to it by the caller show up in this request.
     */
    public EditFilterRequest(int isCurrent, List options, String name, String color, int isAlongWayOrder) {
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(name, "name");
        this.isCurrent = isCurrent;
        this.options = options;
        this.name = name;
        this.color = color;
        this.isAlongWayOrder = isAlongWayOrder;
    }

    /**
     * Writes all five elements unconditionally in index order; element 1 goes through the lazy
     * list serializer, and a null color is written through the nullable String serializer.
     */
    public static final void writeSelf(EditFilterRequest editFilterRequest, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] lazySerializers = EditFilterRequest.getLazySerializers();
        output.encodeIntElement(serialDesc, 0, editFilterRequest.isCurrent);
        output.encodeSerializableElement(serialDesc, 1, (SerializationStrategy) lazySerializers[1].getValue(), editFilterRequest.options);
        output.encodeStringElement(serialDesc, 2, editFilterRequest.name);
        output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, editFilterRequest.color);
        output.encodeIntElement(serialDesc, 4, editFilterRequest.isAlongWayOrder);
    }

    /**
     * One code/value pair inside options, written with the serial names "Code" and "Value"; both
     * parts are required, non-null strings.
     */
    @Serializable
    public static final class SelectedOptionParam {
        public static final Companion Companion = new Companion(null);

        private final String code;

        private final String value;

        /**
         * Companion.serializer() returns the shared SelectedOptionParamSerializer instance.
         */
        public static final class Companion {
            public Companion(DefaultConstructorMarker defaultconstructormarker) {
                this();
            }


            public final KSerializer serializer() {
                return SelectedOptionParamSerializer.INSTANCE;
            }

            private Companion() {}
        }


        public static final class SelectedOptionParamSerializer implements GeneratedSerializer {
            public static final SelectedOptionParamSerializer INSTANCE;
            private static final SerialDescriptor descriptor;

            static {
                SelectedOptionParamSerializer selectedoptionparamserializer = new SelectedOptionParamSerializer();
                INSTANCE = selectedoptionparamserializer;
                // Two elements: Code at index 0 and Value at index 1.
                PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.EditFilterRequest.SelectedOptionParam", selectedoptionparamserializer, 2);
                pluginDescriptor.addElement("Code", false);
                pluginDescriptor.addElement("Value", false);
                descriptor = pluginDescriptor;
            }

            private SelectedOptionParamSerializer() {}

            @Override
            public final SelectedOptionParam deserialize(Decoder decoder) {
                String code;
                String value;
                int i;
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                SerialDescriptor serialdescriptor = descriptor;
                CompositeDecoder output = decoder.beginStructure(serialdescriptor);
                // Sequential mode reads both strings in order and sets the mask to 3, binary 11.
                if (output.decodeSequentially()) {
                    code = output.decodeStringElement(serialdescriptor, 0);
                    value = output.decodeStringElement(serialdescriptor, 1);
                    i = 3;
                } else {
                    // Locals that stay null if their key never arrives; the constructor then fails
                    // on the incomplete mask.
                    String decodedValue = null;
                    boolean endOfInput = true;
                    String decodedCode = null;
                    // Bit mask of the elements that were present in the input
                    i = 0;
                    while (endOfInput) {
                        int decodeElement = output.decodeElementIndex(serialdescriptor);
                        if (decodeElement == -1) {
                            endOfInput = false;
                        } else if (decodeElement == 0) {
                            decodedCode = output.decodeStringElement(serialdescriptor, 0);
                            i |= 1;
                        } else if (decodeElement != 1) {
                            throw new UnknownFieldException(decodeElement);
                        } else {
                            decodedValue = output.decodeStringElement(serialdescriptor, 1);
                            i |= 2;
                        }
                    }
                    value = decodedValue;
                    code = decodedCode;
                }
                output.endStructure(serialdescriptor);
                return new SelectedOptionParam(i, code, value, null);
            }

            @Override
            public void serialize(Encoder encoder, Object obj) {
                encodeValue(encoder, (SelectedOptionParam) obj);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            /**
             * Rejects a null encoder or value, then brackets writeSelf in one structure.
             */
            public final void encodeValue(Encoder encoder, SelectedOptionParam selectedOptionParam) {
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(selectedOptionParam, "value");
                SerialDescriptor serialdescriptor = descriptor;
                CompositeEncoder output = encoder.beginStructure(serialdescriptor);
                writeSelf(selectedOptionParam, output, serialdescriptor);
                output.endStructure(serialdescriptor);
            }

            @Override
            public final KSerializer[] childSerializers() {
                // Both elements use the same non-nullable String serializer.
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            @Override
            public KSerializer[] typeParametersSerializers() {
                return GeneratedSerializer.super.typeParametersSerializers();
            }

        }

        /**
         * Rejects a null code or value, so equals, hashCode and toString can use both fields
         * without null checks.
         */
        public SelectedOptionParam(String code, String value) {
            super();
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(value, "value");
            this.code = code;
            this.value = value;
        }

        /**
         * Writes Code and then Value, matching descriptor indexes 0 and 1.
         */
        public static final void writeSelf(SelectedOptionParam selectedOptionParam, CompositeEncoder output, SerialDescriptor serialDesc) {
            output.encodeStringElement(serialDesc, 0, selectedOptionParam.code);
            output.encodeStringElement(serialDesc, 1, selectedOptionParam.value);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            boolean sameType = obj instanceof SelectedOptionParam;
            if (sameType) {
                SelectedOptionParam other = (SelectedOptionParam) obj;
                if (!Intrinsics.areEqual(this.code, other.code)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.value, other.value)) {
                    return false;
                }
                return true;

            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // 31-based combination: with code hash h1 and value hash h2 the result is 31 * h1 +
            // h2, so pairs that are equal under equals hash alike.
            return (this.code.hashCode() * 31) + this.value.hashCode();
        }

        @Override
        public String toString() {
            return "SelectedOptionParam(code=" + this.code + ", value=" + this.value + ")";
        }

        // Used by the generated serializer; fails when Code or Value was missing.
        public SelectedOptionParam(int seenFields, String code, String value, SerializationConstructorMarker serialisationconstructormarker) {
            // For example, input with only Code sets the mask to 1; 1 & 3 is not 3, so the missing
            // Value is reported.
            if (3 != (seenFields & 3)) {
                PluginExceptionsKt.throwMissingFieldException(seenFields, 3, SelectedOptionParamSerializer.INSTANCE.getDescriptor());
            }
            this.code = code;
            this.value = value;
        }

    }

    /**
     * Wraps the element serializer in ArrayListSerializer, so decoded options come back as an
     * ArrayList of SelectedOptionParam.
     */
    private static final KSerializer createOptionsSerializer() {
        return new ArrayListSerializer(SelectedOptionParam.SelectedOptionParamSerializer.INSTANCE);
    }


    /**
     * Exposes the shared array so the serializer and writeSelf use the same lazy list serializer.
     */
    public static final Lazy[] getLazySerializers() {
        return lazySerializers;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof EditFilterRequest;
        if (sameType) {
            EditFilterRequest other = (EditFilterRequest) obj;
            if (this.isCurrent != other.isCurrent) {
                return false;
            }
            if (!Intrinsics.areEqual(this.options, other.options)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.color, other.color)) {
                return false;
            }
            if (this.isAlongWayOrder != other.isAlongWayOrder) {
                return false;
            }
            return true;

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order; options and name are hashed
        // directly because both are non-null whenever the five-argument constructor or a full mask
        // built the request.
        int result = (((((Integer.hashCode(this.isCurrent) * 31) + this.options.hashCode()) * 31) + this.name.hashCode()) * 31);
        // A null color adds 0, so two requests that differ only by null color and a color whose
        // hash is 0 still hash alike; equals tells them apart.
        int colorHash = 0;
        String color = this.color;
        if (color != null) {
            colorHash = color.hashCode();
        }
        return (result + colorHash) * 31 + Integer.hashCode(this.isAlongWayOrder);
    }

    @Override
    public String toString() {
        int isCurrent = this.isCurrent;
        List list = this.options;
        String name = this.name;
        // The options text comes from the list's own toString, which in turn prints each pair
        // through SelectedOptionParam.toString.
        return "EditFilterRequest(isCurrent=" + isCurrent + ", options=" + list + ", name=" + name + ", color=" + this.color + ", isAlongWayOrder=" + this.isAlongWayOrder + ")";
    }

    // Used by the generated serializer; fails when any of the 5 elements was missing.
    public EditFilterRequest(int seenFields, int isCurrent, List options, String name, String color, int isAlongWayOrder, SerializationConstructorMarker serialisationconstructormarker) {
        // Color may be null but its key is still required: input without color has mask 1 | 2 | 4
        // | 16 = 23, which fails this check.
        if (31 != (seenFields & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 31, EditFilterRequestSerializer.INSTANCE.getDescriptor());
        }
        this.isCurrent = isCurrent;
        this.options = options;
        this.name = name;
        this.color = color;
        this.isAlongWayOrder = isAlongWayOrder;
    }
}
