/*
 * Serializable form of a group list with kotlinx.serialization: a required list of GroupItemDto
 * and an optional nullable hint flag. The nested Serializer describes two elements and decodes
 * them in either sequential or indexed order. It collects a bitmask of seen fields and hands it to
 * the mask constructor, which rejects input without groups. writeSelf encodes groups always and
 * the hint only when needed, and the Companion exposes the single Serializer instance.
 */
package app.grouplist;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
final class GroupListDto {
    public static final Companion Companion = new Companion(null);
    /**
     * Element serializers indexed by field position. Slot 0 builds the list serializer lazily in
     * PUBLICATION mode: concurrent first calls may each run the factory, but one result is kept.
     * Slot 1 is null because the hint uses BooleanSerializer directly.
     */
    private static final Lazy[] serializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createGroupsSerializer()), null};
    private final List<GroupItemDto> groups;
    private final Boolean showAutoAssignmentHint;

    /**
     * Receives the seen-fields mask from deserialize. Bit 1 is groups and bit 2 is the hint.
     */
    public GroupListDto(int i, List list, Boolean bool, SerializationConstructorMarker serializationConstructorMarker) {
        // Without bit 1 the input had no groups element, so a missing-field exception is thrown
        // before the null list is stored.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, Serializer.INSTANCE.getDescriptor());
        }
        this.groups = list;
        // An absent hint becomes null. For example, input with only groups gives mask 1, so the
        // hint is null.
        if ((i & 2) == 0) {
            this.showAutoAssignmentHint = null;
            return;
        }
        this.showAutoAssignmentHint = bool;
    }

    private static final KSerializer createGroupsSerializer() {
        return new ArrayListSerializer(GroupItemDto.Serializer.INSTANCE);
    }

    public final List<GroupItemDto> getGroups() {
        return this.groups;
    }

    public final Boolean getShowAutoAssignmentHint() {
        return this.showAutoAssignmentHint;
    }

    public static final Lazy[] getSerializers() {
        return serializers;
    }

    public static final void writeSelf(GroupListDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // groups is written unconditionally because the descriptor marks it required.
        output.encodeSerializableElement(serialDesc, 0, (SerializationStrategy) serializers[0].getValue(), self.groups);
        // The hint is skipped when it is null, unless the output format asks to encode default
        // values.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.showAutoAssignmentHint != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, BooleanSerializer.INSTANCE, self.showAutoAssignmentHint);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupListDto)) {
            return false;
        }
        GroupListDto groupListDto = (GroupListDto) other;
        if (!Intrinsics.areEqual(this.groups, groupListDto.groups)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showAutoAssignmentHint, groupListDto.showAutoAssignmentHint)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.groups.hashCode();
        // Combines the two fields the way equals compares them. For example, a groups hash of 7
        // and a null hint give 7 * 31 + 0 = 217.
        return (result * 31) + (this.showAutoAssignmentHint == null ? 0 : this.showAutoAssignmentHint.hashCode());
    }

    @Override
    public String toString() {
        List<GroupItemDto> list = this.groups;
        Boolean bool = this.showAutoAssignmentHint;
        return "GroupListDto(groups=" + list + ", showAutoAssignmentHint=" + bool + ")";
    }

    public static final class Serializer implements GeneratedSerializer<GroupListDto> {
        public static final Serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        private Serializer() {
        }

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Declares two elements. The names added below are the field names read from and
            // written to the encoded form.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.zone_groups.model.GroupListDto", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("groups", false);
            // The true flag marks the hint optional, which is why its absence only leaves bit 2
            // unset.
            pluginGeneratedSerialDescriptor.addElement("showAutoAssignmentHint", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, GroupListDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            GroupListDto.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Order must match the element indices: the list serializer for index 0 and a nullable
            // Boolean for index 1.
            return new KSerializer[]{(KSerializer) GroupListDto.getSerializers()[0].getValue(), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        public final GroupListDto deserialize(Decoder decoder) {
            int seen1;
            List groups;
            Boolean showAutoAssignmentHint;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            Lazy[] lazyArr = GroupListDto.getSerializers();
            // In sequential mode the format supplies every element in order, so both fields are
            // read directly and the mask is set to 3.
            if (composite.decodeSequentially()) {
                groups = (List) composite.decodeSerializableElement(serialDesc, 0, (DeserializationStrategy) lazyArr[0].getValue(), null);
                seen1 = 3;
                showAutoAssignmentHint = (Boolean) composite.decodeNullableSerializableElement(serialDesc, 1, BooleanSerializer.INSTANCE, null);
            } else {
                boolean isDone = true;
                List list = null;
                showAutoAssignmentHint = null;
                int seen1_local = 0;
                while (isDone) {
                    // The loop reads fields in whatever order the input gives. decodeElementIndex
                    // returns -1 (DECODE_DONE) when no fields remain, which ends the loop.
                    int index = composite.decodeElementIndex(serialDesc);
                    switch (index) {
                        case -1:
                            isDone = false;
                            break;
                        case 0:
                            // The previous value is passed in, so a repeated element is decoded
                            // with the earlier one available.
                            list = (List) composite.decodeSerializableElement(serialDesc, 0, (DeserializationStrategy) lazyArr[0].getValue(), list);
                            seen1_local |= 1;
                            break;
                        case 1:
                            showAutoAssignmentHint = (Boolean) composite.decodeNullableSerializableElement(serialDesc, 1, BooleanSerializer.INSTANCE, showAutoAssignmentHint);
                            seen1_local |= 2;
                            break;
                        default:
                            // Any index beyond the two declared elements aborts decoding.
                            throw new UnknownFieldException(index);
                    }
                }
                seen1 = seen1_local;
                groups = list;
            }
            composite.endStructure(serialDesc);
            // Validation of the required field happens inside this constructor, not in the loop.
            return new GroupListDto(seen1, groups, showAutoAssignmentHint, (SerializationConstructorMarker) null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Entry point for obtaining the serializer; it always returns the same INSTANCE.
         */
        public final KSerializer<GroupListDto> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
