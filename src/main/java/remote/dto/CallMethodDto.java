/*
 * Carries one call-method record between a serialized form and the CallMethod domain object, using
 * kotlinx.serialization. Serializer.deserialize gathers elements into locals and records which
 * ones it saw in a bitmask. It then passes them to the mask-checking constructor, which rejects
 * input lacking type or phone and fills an absent name or description with an empty string.
 * serialize hands off to write$Self$app_emulatorRelease, which leaves out an empty name or
 * description unless the encoder asks for defaults. Both directions take the CallType serializer
 * from the shared lazy $childSerializers array, and toCallMethod picks a CallMethod.Type through
 * WhenMappings.
 */
package remote.dto;

import call.CallMethod;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CallMethodDto {

    public static final Companion Companion = new Companion(null);
    // Element serializers created on first use; null where a built-in one is used directly.
    private static final Lazy[] $childSerializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0<KSerializer<?>>() {
        @Override
        public final KSerializer<?> invoke() {
            // Only element 0 needs a lazily resolved serializer. With PUBLICATION mode, concurrent
            // first callers may each run this factory, but a single result is kept.
            return CallType.Companion.serializer();
        }
    }), null, null, null};
    private final String description;
    /**
     * Set to an empty string when absent from the input, and left out of the output while it stays
     * empty.
     */
    private final String name;
    /**
     * Required in the input, yet it may still be null because it is read and written with a
     * nullable serializer.
     */
    private final String phone;
    /**
     * May be null; toCallMethod turns a null type into CallMethod.Type.Other.
     */
    private final CallType type;

    /**
     * A stateless singleton. The descriptor is built once in the static block, and INSTANCE is
     * assigned before that block runs, so the descriptor can reference it.
     */
    public static final class Serializer implements GeneratedSerializer<CallMethodDto> {

        public static final Serializer INSTANCE = new Serializer();

        private static final SerialDescriptor descriptor;

        private Serializer() {
        }

        static {
            // Element order fixes indices 0 to 3 used by every decode and encode call and by mask
            // bits 1, 2, 4 and 8. The boolean marks an element as optional, so only name and
            // description may be missing from input.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.CallMethodDto", Serializer.INSTANCE, 4);
            serialDescriptor.addElement("type", false);
            serialDescriptor.addElement("name", true);
            serialDescriptor.addElement("phone", false);
            serialDescriptor.addElement("description", true);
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
            // Array order must match the descriptor indices; type and phone are wrapped as
            // nullable to match how they are decoded and encoded.
            return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) CallMethodDto.$childSerializers[0].getValue()), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE};
        }

        @Override
        public CallMethodDto deserialize(Decoder decoder) {
            int mask;
            CallType type = null;
            String description;
            String phone;
            String name;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            Lazy[] lazyArr = CallMethodDto.$childSerializers;
            // A decoder that reports sequential mode supplies every element in index order. That
            // branch reads all four directly and needs no presence tracking.
            if (!input.decodeSequentially()) {
                name = null;
                phone = null;
                description = null;
                mask = 0;
                boolean notDone = true;
                while (notDone) {
                    // -1 ends the structure. A repeated index decodes again and overwrites the
                    // earlier value; setting its mask bit a second time changes nothing.
                    int index = input.decodeElementIndex(descriptor2);
                    if (index == -1) {
                        notDone = false;
                    } else if (index == 0) {
                        // The previous type is passed as the old value, so a repeated element can
                        // build on what was already decoded.
                        type = (CallType) input.decodeNullableSerializableElement(descriptor2, 0, (DeserializationStrategy) lazyArr[0].getValue(), type);
                        mask |= 1;
                    } else if (index == 1) {
                        name = input.decodeStringElement(descriptor2, 1);
                        mask |= 2;
                    } else if (index == 2) {
                        phone = (String) input.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, phone);
                        mask |= 4;
                    } else if (index == 3) {
                        description = input.decodeStringElement(descriptor2, 3);
                        mask |= 8;
                    } else {
                        // Any index outside 0 to 3 fails the whole decode instead of being
                        // skipped.
                        throw new UnknownFieldException(index);
                    }
                }
            } else {
                type = (CallType) input.decodeNullableSerializableElement(descriptor2, 0, (DeserializationStrategy) lazyArr[0].getValue(), null);
                name = input.decodeStringElement(descriptor2, 1);
                phone = (String) input.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, null);
                description = input.decodeStringElement(descriptor2, 3);
                // 15 sets all four presence bits, so the constructor applies no defaults here.
                mask = 15;
            }
            input.endStructure(descriptor2);
            // Example: input carrying only type and name gives mask 3; 3 & 5 is 1, not 5, so the
            // constructor throws for the missing phone.
            return new CallMethodDto(mask, type, name, phone, description, (SerializationConstructorMarker) null);
        }

        @Override
        public void serialize(Encoder encoder, CallMethodDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            CallMethodDto.write$Self$app_emulatorRelease(value, output, descriptor2);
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
         * Returns the same singleton Serializer every time.
         */
        public final KSerializer<CallMethodDto> serializer() {
            return Serializer.INSTANCE;
        }
    }

    // Maps CallType ordinals to the cases used in toCallMethod.
    public abstract static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized to every CallType constant. Slots not assigned below stay 0, which
            // toCallMethod treats as Other.
            int[] mapping = new int[CallType.values().length];
            // Catching NoSuchFieldError leaves the slot at 0 when this constant is absent at
            // runtime, instead of failing class initialization.
            try {
                mapping[CallType.DIRECT_CALL.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                mapping[CallType.SIP_CALL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            $EnumSwitchMapping$0 = mapping;
        }
    }

    /**
     * Returns the shared array itself, so callers see the same lazy instances used by the
     * serializer.
     */
    public static final Lazy[] getLazySerializers() {
        return $childSerializers;
    }

    // type and phone (bits 1 and 4) are required.
    public CallMethodDto(int seen0, CallType type, String name, String phone, String description, SerializationConstructorMarker serializationConstructorMarker) {
        // Masking with 5 checks bits 1 and 4 only. Example: seen0 = 13 (1 + 4 + 8) passes, because
        // 13 & 5 is 5.
        if (5 != (seen0 & 5)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 5, Serializer.INSTANCE.getDescriptor());
        }
        this.type = type;
        // Bit 2 clear means name was absent, so the empty-string default replaces the null local.
        if ((seen0 & 2) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        this.phone = phone;
        if ((seen0 & 8) == 0) {
            this.description = "";
        } else {
            this.description = description;
        }
    }

    public static final void write$Self$app_emulatorRelease(CallMethodDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Always written, even when null, because type has no default and is required on input.
        output.encodeNullableSerializableElement(serialDesc, 0, (SerializationStrategy) $childSerializers[0].getValue(), self.type);
        // Written only when the encoder wants defaults or the name is non-empty, matching the
        // empty-string default applied on decode.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.name, "")) {
            output.encodeStringElement(serialDesc, 1, self.name);
        }
        // Always written, null included, since phone is required when decoding.
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.phone);
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.description, "")) {
            output.encodeStringElement(serialDesc, 3, self.description);
        }
    }

    public final CallMethod toCallMethod(long idResource) {
        CallType callType = this.type;
        // A null type is settled here before the ordinal lookup, which would otherwise dereference
        // null.
        CallMethod.Type type = callType == null ? CallMethod.Type.Other.INSTANCE : null;
        if (type == null) {
            // Example: DIRECT_CALL maps to 1 and gives Direct; SIP_CALL maps to 2 and gives Sip;
            // any other constant reads 0 and gives Other.
            int i = CallMethodDto.WhenMappings.$EnumSwitchMapping$0[callType.ordinal()];
            if (i == 1) {
                type = CallMethod.Type.Direct.INSTANCE;
            } else if (i != 2) {
                type = CallMethod.Type.Other.INSTANCE;
            } else {
                type = CallMethod.Type.Sip.INSTANCE;
            }
        }
        // idResource is taken from the caller, because the DTO holds no resource id of its own.
        return new CallMethod(type, this.name, idResource, this.phone, this.description);
    }
}
