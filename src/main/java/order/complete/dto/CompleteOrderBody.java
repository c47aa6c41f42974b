/*
 * Describes the data for completing an order (a price, a change type, an optional review, a
 * location, a list of changed options and an optional confirmation code) and maps it to
 * kotlinx.serialization under capitalized names such as ChangedPrice. The nested serializer's
 * static descriptor fixes element indexes 0–5. writeSelf encodes by those indexes, and deserialize
 * collects them into a presence bitmask that the marker constructor checks before it assigns
 * fields. The options-list serializer is built lazily in slot 4 of the shared serializers array,
 * which writeSelf, deserialize and childSerializers all read. Companion.create builds instances
 * with the review left null.
 */
package order.complete.dto;

import remote.dto.LocationPoint;

import java.util.List;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CompleteOrderBody {

    public static final Companion Companion = new Companion(null);
    /**
     * Indexed like the descriptor elements, but the static initializer fills only slot 4; the
     * other slots stay null, so only element 4's serializer may be fetched from here.
     */
    private static final Lazy[] serializers;
    /**
     * Raw list whose elements are serialized as CompleteOrderOption through the slot-4 list
     * serializer.
     */
    private final List changedOptions;
    private final String changeType;
    /**
     * Nullable; omitted from output while null unless the format asks for defaults to be encoded.
     */
    private final String confirmCode;
    private final LocationPoint location;
    private final double price;
    /**
     * Nullable; Companion.create always passes null here.
     */
    private final String review;

    /**
     * Deserialization path: bit n of i is set when element n was read. With i = 27, for example,
     * the required check passes, bits 4 and 32 are clear, and both review and confirmCode become
     * null. A missing required bit makes throwMissingFieldException fail using this descriptor.
     */
    public CompleteOrderBody(int i, double price, String changeType, String review, LocationPoint location, List changedOptions, String confirmCode, SerializationConstructorMarker marker) {
        // Mask 27 covers the fields without a default: price, change type, location and options.
        if (27 != (i & 27)) {
            PluginExceptionsKt.throwMissingFieldException(i, 27, CompleteOrderBodySerializer.INSTANCE.getDescriptor());
        }
        this.price = price;
        this.changeType = changeType;
        // Bit 4 is element 2 (Review); when absent, the default is null rather than the unread
        // parameter.
        if ((i & 4) == 0) {
            this.review = null;
        } else {
            this.review = review;
        }
        this.location = location;
        this.changedOptions = changedOptions;
        // Bit 32 is element 5 (ConfirmationCode), which also defaults to null.
        if ((i & 32) == 0) {
            this.confirmCode = null;
        } else {
            this.confirmCode = confirmCode;
        }
    }

    /**
     * Direct constructor for code-built bodies; the three non-null checks fail fast here instead
     * of later in hashCode or serialization.
     */
    public CompleteOrderBody(double d, String changeType, String review, LocationPoint location, List changedOptions, String confirmCode) {
        Intrinsics.checkNotNullParameter(changeType, "changeType");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(changedOptions, "changedOptions");
        this.price = d;
        this.changeType = changeType;
        this.review = review;
        this.location = location;
        this.changedOptions = changedOptions;
        this.confirmCode = confirmCode;
    }

    /**
     * Wraps the option serializer in an ArrayList serializer; reached only through the lazy in
     * slot 4.
     */
    private static final KSerializer createChangedOptionsSerializer() {
        CompleteOrderOption.CompleteOrderOptionSerializer completeOrderOptionSerializerINSTANCE = CompleteOrderOption.CompleteOrderOptionSerializer.INSTANCE;
        return new ArrayListSerializer(completeOrderOptionSerializerINSTANCE);
    }

    public static final Lazy[] getSerializers() {
        return serializers;
    }

    /**
     * Writes elements in descriptor index order. Price, change type, location and options are
     * written unconditionally; the two nullable strings are written only when present or when the
     * encoder wants defaults.
     */
    public static final void writeSelf(CompleteOrderBody self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Lazy[] lazies = CompleteOrderBody.serializers;
        output.encodeDoubleElement(serialDesc, 0, self.price);
        output.encodeStringElement(serialDesc, 1, self.changeType);
        // With review null and default encoding off, the Review key is left out entirely; decoding
        // then sees bit 4 clear and restores null.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.review != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.review);
        }
        output.encodeSerializableElement(serialDesc, 3, LocationPoint.Serializer.INSTANCE, self.location);
        // The first getValue call builds the list serializer; later calls reuse it.
        output.encodeSerializableElement(serialDesc, 4, (SerializationStrategy) lazies[4].getValue(), self.changedOptions);
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.confirmCode != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, self.confirmCode);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompleteOrderBody)) {
            return false;
        }
        CompleteOrderBody body = (CompleteOrderBody) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(this.price, body.price) == 0 && Intrinsics.areEqual(this.changeType, body.changeType) && Intrinsics.areEqual(this.review, body.review) && Intrinsics.areEqual(this.location, body.location) && Intrinsics.areEqual(this.changedOptions, body.changedOptions) && Intrinsics.areEqual(this.confirmCode, body.confirmCode);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same six fields that equals compares; null review
        // or confirm code contributes 0, so equal objects hash alike.
        int hashCode = ((Double.hashCode(this.price) * 31) + this.changeType.hashCode()) * 31;
        String review = this.review;
        int result = (((((hashCode + (review == null ? 0 : review.hashCode())) * 31) + this.location.hashCode()) * 31) + this.changedOptions.hashCode()) * 31;
        String confirmCode = this.confirmCode;
        return result + (confirmCode != null ? confirmCode.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CompleteOrderBody(price=" + this.price + ", changeType=" + this.changeType + ", review=" + this.review + ", location=" + this.location + ", changedOptions=" + this.changedOptions + ", confirmCode=" + this.confirmCode + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Convenience factory without a review; confirmationCode may be null and is then skipped
         * on encode.
         */
        public final CompleteOrderBody create(double price, String changeType, LocationPoint location, List options, String confirmationCode) {
            Intrinsics.checkNotNullParameter(changeType, "changeType");
            Intrinsics.checkNotNullParameter(location, "location");
            Intrinsics.checkNotNullParameter(options, "options");
            return new CompleteOrderBody(price, changeType, null, location, options, confirmationCode);
        }

        public final KSerializer serializer() {
            return CompleteOrderBodySerializer.INSTANCE;
        }
    }

    public static final class CompleteOrderBodySerializer implements GeneratedSerializer {
        public static final CompleteOrderBodySerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            CompleteOrderBodySerializer completeOrderBodySerializer = new CompleteOrderBodySerializer();
            INSTANCE = completeOrderBodySerializer;
            // The order of the addElement calls defines indexes 0–5 used by writeSelf and
            // deserialize, and the boolean marks an element optional; reordering or flipping these
            // changes the wire mapping and the required-field check.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.remote.dto.order.complete.CompleteOrderBody", completeOrderBodySerializer, 6);
            pluginGeneratedSerialDescriptor.addElement("ChangedPrice", false);
            pluginGeneratedSerialDescriptor.addElement("SelectedChangeType", false);
            pluginGeneratedSerialDescriptor.addElement("Review", true);
            pluginGeneratedSerialDescriptor.addElement("GeoLocationPoint", false);
            pluginGeneratedSerialDescriptor.addElement("ChangedOptions", false);
            pluginGeneratedSerialDescriptor.addElement("ConfirmationCode", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private CompleteOrderBodySerializer() {
        }

        @Override
        public final CompleteOrderBody deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor2);
            Lazy[] lazies = CompleteOrderBody.getSerializers();
            double price = 0.0d;
            int i = 0;
            LocationPoint locationPoint = null;
            List changedOptions = null;
            String changeType = null;
            String review = null;
            String confirmCode = null;
            // When the format promises every element in order, all six are read directly and the
            // mask is set to 63 (all bits), so the required check cannot fail.
            if (composite.decodeSequentially()) {
                price = composite.decodeDoubleElement(descriptor2, 0);
                changeType = composite.decodeStringElement(descriptor2, 1);
                review = (String) composite.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, null);
                locationPoint = (LocationPoint) composite.decodeSerializableElement(descriptor2, 3, LocationPoint.Serializer.INSTANCE, null);
                changedOptions = (List) composite.decodeSerializableElement(descriptor2, 4, (DeserializationStrategy) lazies[4].getValue(), null);
                confirmCode = (String) composite.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, null);
                i = 63;
            } else {
                boolean reading = true;
                // Otherwise the decoder reports indexes in any order until -1 ends the structure;
                // each case records its element's bit for the constructor.
                while (reading) {
                    int r = composite.decodeElementIndex(descriptor2);
                    switch (r) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            price = composite.decodeDoubleElement(descriptor2, 0);
                            i |= 1;
                            break;
                        case 1:
                            changeType = composite.decodeStringElement(descriptor2, 1);
                            i |= 2;
                            break;
                        case 2:
                            // The previous value is passed as the old value, so a repeated key
                            // simply decodes again over the earlier one.
                            review = (String) composite.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, review);
                            i |= 4;
                            break;
                        case 3:
                            locationPoint = (LocationPoint) composite.decodeSerializableElement(descriptor2, 3, LocationPoint.Serializer.INSTANCE, locationPoint);
                            i |= 8;
                            break;
                        case 4:
                            changedOptions = (List) composite.decodeSerializableElement(descriptor2, 4, (DeserializationStrategy) lazies[4].getValue(), changedOptions);
                            i |= 16;
                            break;
                        case 5:
                            confirmCode = (String) composite.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, confirmCode);
                            i |= 32;
                            break;
                        default:
                            // An index outside 0–5 aborts decoding.
                            throw new UnknownFieldException(r);
                    }
                }
            }
            composite.endStructure(descriptor2);
            // Fields not present are still null or 0.0 here; the constructor either applies
            // defaults or rejects the missing required ones.
            return new CompleteOrderBody(i, price, changeType, review, locationPoint, changedOptions, confirmCode, (SerializationConstructorMarker) null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // The cast fails with ClassCastException if given anything other than a
            // CompleteOrderBody.
            writeValue(encoder, (CompleteOrderBody) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        public final void writeValue(Encoder encoder, CompleteOrderBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            CompleteOrderBody.writeSelf(value, output, descriptor2);
            output.endStructure(descriptor2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazies = CompleteOrderBody.getSerializers();
            // One serializer per element index; elements 2 and 5 use nullable string wrappers to
            // match their nullable fields.
            return new KSerializer[]{DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), LocationPoint.Serializer.INSTANCE, (KSerializer) lazies[4].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }
    }

    static {
        Lazy[] lazyArr = new Lazy[6];
        // PUBLICATION mode lets concurrent first calls each build a serializer, but only one
        // result is kept and returned afterwards.
        lazyArr[4] = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0() {
            @Override
            public final Object invoke() {
                return CompleteOrderBody.createChangedOptionsSerializer();
            }
        });
        serializers = lazyArr;
    }
}
