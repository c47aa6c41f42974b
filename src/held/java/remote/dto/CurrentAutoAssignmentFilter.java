/*
 * Holds one filter record read through kotlinx.serialization, with eight required elements and
 * read-only getters. The nested serializer decodes the elements either in fixed order or by index,
 * and records each element it sees as one bit in a mask. It then passes the mask to the only
 * constructor, which rejects the record unless all eight bits are set. Encoding goes through the
 * static writeSelf, which uses the same index order as the descriptor.
 */
package remote.dto;

import filter.FilterOptions;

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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CurrentAutoAssignmentFilter {
    /**
     * Entry point for looking up the serializer: Companion.serializer() returns the shared
     * CurrentAutoAssignmentFilterSerializer instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * May be null, because element 5 is read and written with a nullable String serializer.
     */
    private final String color;

    private final int id;

    /**
     * The only element carried as a boolean on the wire; isCurrent and isReadonly below are plain
     * ints, despite their "is" names.
     */
    private final boolean isAlongWayOrder;

    /**
     * An int, not a boolean; the getter isCurrent() returns this number unchanged.
     */
    private final int isCurrent;

    private final int isReadonly;

    private final String name;

    /**
     * May be null, because element 1 is read and written with the nullable wrapper around
     * FilterOptionsSerializer.
     */
    private final FilterOptions options;

    /**
     * Stored exactly as decoded; nothing here checks it against the contents of options.
     */
    private final int optionsCount;


    /**
     * Singleton serializer; deserialize, writeSelf and childSerializers must all agree with the
     * element indexes the static block assigns.
     */
    public static final class CurrentAutoAssignmentFilterSerializer implements GeneratedSerializer {
        public static final CurrentAutoAssignmentFilterSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            CurrentAutoAssignmentFilterSerializer currentautoassignmentfilterserializer = new CurrentAutoAssignmentFilterSerializer();
            INSTANCE = currentautoassignmentfilterserializer;
            // The order of the addElement calls fixes the element indexes 0 to 7 used in every
            // switch and encode call; the false flag marks each element as not optional, so each
            // key must appear in the input.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.CurrentAutoAssignmentFilter", currentautoassignmentfilterserializer, 8);
            pluginDescriptor.addElement("IsAlongWayOrder", false);
            pluginDescriptor.addElement("Options", false);
            pluginDescriptor.addElement("Name", false);
            pluginDescriptor.addElement("Id", false);
            pluginDescriptor.addElement("IsCurrent", false);
            pluginDescriptor.addElement("Color", false);
            pluginDescriptor.addElement("IsReadonly", false);
            pluginDescriptor.addElement("OptionsCount", false);
            descriptor = pluginDescriptor;
        }

        private CurrentAutoAssignmentFilterSerializer() {}

        @Override
        public final CurrentAutoAssignmentFilter deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialdescriptor = descriptor;
            CompositeDecoder output = decoder.beginStructure(serialdescriptor);
            boolean isAlongWayOrder;
            FilterOptions options;
            String name;
            int id;
            int isCurrent;
            String color;
            int isReadonly;
            int optionsCount;
            int i;
            // In sequential mode the decoder supplies all elements in index order, so the mask is
            // set straight to 255 instead of being built bit by bit.
            if (output.decodeSequentially()) {
                isAlongWayOrder = output.decodeBooleanElement(serialdescriptor, 0);
                options = (FilterOptions) output.decodeNullableSerializableElement(serialdescriptor, 1, FilterOptions.FilterOptionsSerializer.INSTANCE, null);
                name = output.decodeStringElement(serialdescriptor, 2);
                id = output.decodeIntElement(serialdescriptor, 3);
                isCurrent = output.decodeIntElement(serialdescriptor, 4);
                color = (String) output.decodeNullableSerializableElement(serialdescriptor, 5, StringSerializer.INSTANCE, null);
                isReadonly = output.decodeIntElement(serialdescriptor, 6);
                optionsCount = output.decodeIntElement(serialdescriptor, 7);
                // 255 is binary 11111111: bits 0 to 7, one for each element.
                i = 255;
            } else {
                // Placeholders for elements that never arrive; any missing element leaves its bit
                // clear, and the constructor then rejects the record, so these defaults are never
                // kept.
                isAlongWayOrder = false;
                boolean endOfInput = true;
                color = null;
                name = null;
                id = 0;
                isCurrent = 0;
                options = null;
                isReadonly = 0;
                optionsCount = 0;
                // Bit mask of the elements that were present in the input
                i = 0;
                while (endOfInput) {
                    // Returns the index of the next key found in the input, or -1 once the
                    // structure is exhausted; an unrecognised key yields an index outside 0 to 7.
                    int decodeElement = output.decodeElementIndex(serialdescriptor);
                    switch (decodeElement) {
                        case -1:
                            endOfInput = false;
                            continue;
                        case 0:
                            isAlongWayOrder = output.decodeBooleanElement(serialdescriptor, 0);
                            // Each case ORs in its own bit; for example, input holding only Name
                            // and Id leaves the mask at 4 | 8 = 12.
                            i |= 1;
                            continue;
                        case 1:
                            // The value read so far is passed as the previous value, so a key that
                            // appears twice is decoded again over the first result.
                            options = (FilterOptions) output.decodeNullableSerializableElement(serialdescriptor, 1, FilterOptions.FilterOptionsSerializer.INSTANCE, options);
                            i |= 2;
                            continue;
                        case 2:
                            name = output.decodeStringElement(serialdescriptor, 2);
                            i |= 4;
                            continue;
                        case 3:
                            id = output.decodeIntElement(serialdescriptor, 3);
                            i |= 8;
                            continue;
                        case 4:
                            isCurrent = output.decodeIntElement(serialdescriptor, 4);
                            i |= 16;
                            continue;
                        case 5:
                            color = (String) output.decodeNullableSerializableElement(serialdescriptor, 5, StringSerializer.INSTANCE, color);
                            i |= 32;
                            continue;
                        case 6:
                            isReadonly = output.decodeIntElement(serialdescriptor, 6);
                            i |= 64;
                            continue;
                        case 7:
                            optionsCount = output.decodeIntElement(serialdescriptor, 7);
                            i |= 128;
                            continue;
                        default:
                            // Any index other than -1 and 0 to 7 aborts decoding with the
                            // offending index.
                            throw new UnknownFieldException(decodeElement);
                    }
                }
            }
            // Closes the structure opened by beginStructure; it must run before the object is
            // built so the decoder is left positioned after this record.
            output.endStructure(serialdescriptor);
            // The mask travels with the values; the constructor, not this method, decides whether
            // anything is missing.
            return new CurrentAutoAssignmentFilter(i, isAlongWayOrder, options, name, id, isCurrent, color, isReadonly, optionsCount, null);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // The untyped entry point casts its argument, so passing any other type fails with
            // ClassCastException before anything is written.
            encodeValue(encoder, (CurrentAutoAssignmentFilter) obj);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Rejects a null encoder or value, then wraps writeSelf in a begin/end structure pair on
         * the same descriptor.
         */
        public final void encodeValue(Encoder encoder, CurrentAutoAssignmentFilter currentAutoAssignmentFilter) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(currentAutoAssignmentFilter, "value");
            SerialDescriptor serialdescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialdescriptor);
            CurrentAutoAssignmentFilter.writeSelf(currentAutoAssignmentFilter, output, serialdescriptor);
            output.endStructure(serialdescriptor);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element in descriptor order; options and color are wrapped with
            // getNullable, matching the nullable calls in deserialize and writeSelf.
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(FilterOptions.FilterOptionsSerializer.INSTANCE), StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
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
            return CurrentAutoAssignmentFilterSerializer.INSTANCE;
        }

        private Companion() {}
    }


    public final String getColor() {
        return this.color;
    }


    public final int getId() {
        return this.id;
    }


    public final String getName() {
        return this.name;
    }

    public final int getOptionsCount() {
        return this.optionsCount;
    }


    public final FilterOptions getOptions() {
        return this.options;
    }

    /**
     * Writes all eight elements unconditionally, in index order, with no defaults skipped; a null
     * options or color is written through the nullable serializer, while name is written as a
     * plain string.
     */
    public static final void writeSelf(CurrentAutoAssignmentFilter currentAutoAssignmentFilter, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeBooleanElement(serialDesc, 0, currentAutoAssignmentFilter.isAlongWayOrder);
        output.encodeNullableSerializableElement(serialDesc, 1, FilterOptions.FilterOptionsSerializer.INSTANCE, currentAutoAssignmentFilter.options);
        output.encodeStringElement(serialDesc, 2, currentAutoAssignmentFilter.name);
        output.encodeIntElement(serialDesc, 3, currentAutoAssignmentFilter.id);
        output.encodeIntElement(serialDesc, 4, currentAutoAssignmentFilter.isCurrent);
        output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, currentAutoAssignmentFilter.color);
        output.encodeIntElement(serialDesc, 6, currentAutoAssignmentFilter.isReadonly);
        output.encodeIntElement(serialDesc, 7, currentAutoAssignmentFilter.optionsCount);
    }


    public final boolean isAlongWayOrder() {
        return this.isAlongWayOrder;
    }

    public final int isCurrent() {
        return this.isCurrent;
    }

    public final int isReadonly() {
        return this.isReadonly;
    }

    // Used by the generated serializer; fails when any of the 8 elements was missing.
    public CurrentAutoAssignmentFilter(int seenFields, boolean isAlongWayOrder, FilterOptions options, String name, int id, int isCurrent, String color, int isReadonly, int optionsCount, SerializationConstructorMarker serialisationconstructormarker) {
        // Masks with 255 and compares: if Color never arrived, bit 32 is clear, the mask is 223,
        // and the exception lists the missing element names taken from the descriptor.
        if (255 != (seenFields & 255)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 255, CurrentAutoAssignmentFilterSerializer.INSTANCE.getDescriptor());
        }
        this.isAlongWayOrder = isAlongWayOrder;
        this.options = options;
        this.name = name;
        this.id = id;
        this.isCurrent = isCurrent;
        this.color = color;
        this.isReadonly = isReadonly;
        this.optionsCount = optionsCount;
    }

}
