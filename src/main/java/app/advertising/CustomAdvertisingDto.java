/*
 * Holds the serialized advertising configuration: a Visibility string plus nested Banner and
 * Onboarding objects, all required. toCustomAdvertising maps it to an AdvertisingVisibilityConfig,
 * turning the visibility text into one of three modes and converting the nested objects, with the
 * auth token going to the onboarding part. The nested serializer decodes the string itself and
 * delegates the two nested objects to the BannerDto and OnboardingDto serializers. Their own
 * required-field checks therefore run inside this decode, before this object's mask is checked.
 */
package app.advertising;

import app.common.AuthToken;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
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
final class CustomAdvertisingDto {
   /**
    * Lets kotlinx.serialization look up the serializer for this class.
    */
   public static final CustomAdvertisingDtoCompanion Companion = new CustomAdvertisingDtoCompanion((DefaultConstructorMarker)null);
   /**
    * Raw mode text, interpreted only in toCustomAdvertising.
    */
   private final String visibility;
   private final BannerDto banner;
   private final OnboardingDto onboarding;

   public CustomAdvertisingDto(int seenFields, String visibility, BannerDto banner, OnboardingDto onboarding, SerializationConstructorMarker serializationConstructorMarker) {
      // seenFields is the bit mask of the fields read; all three are required
      if (7 != (seenFields & 7)) {
         // For example input with only Visibility and Banner gives seenFields 3, which lacks bit
         // 4, so Onboarding is reported missing.
         PluginExceptionsKt.throwMissingFieldException(seenFields, 7, CustomAdvertisingDto.CustomAdvertisingDtoSerializer.INSTANCE.getDescriptor());
      }

      this.visibility = visibility;
      this.banner = banner;
      this.onboarding = onboarding;
   }

   /**
    * Nested objects are encoded through their own serializers, so each is written as a structure
    * nested inside this one.
    */
   public static final void writeSelf(CustomAdvertisingDto self, CompositeEncoder output, SerialDescriptor serialDescriptor) {
      output.encodeStringElement(serialDescriptor, 0, self.visibility);
      output.encodeSerializableElement(serialDescriptor, 1, BannerDto.BannerDtoSerializer.INSTANCE, self.banner);
      output.encodeSerializableElement(serialDescriptor, 2, OnboardingDto.OnboardingDtoSerializer.INSTANCE, self.onboarding);
   }

   /**
    * Unrecognized visibility strings fall back to Off rather than failing; only the exact,
    * case-sensitive values "always" and "auto_on" select the other modes, so "Always" maps to Off.
    */
   public final AdvertisingVisibilityConfig toCustomAdvertising(AuthToken token) {
      Intrinsics.checkNotNullParameter(token, "token");
      String visibility = this.visibility;
      AdvertisingVisibilityConfig.Visibility mode;
      if (Intrinsics.areEqual(visibility, "always")) {
         mode = AdvertisingVisibilityConfig.Visibility.Always.INSTANCE;
      } else if (Intrinsics.areEqual(visibility, "auto_on")) {
         mode = AdvertisingVisibilityConfig.Visibility.AutoOn.INSTANCE;
      } else {
         mode = AdvertisingVisibilityConfig.Visibility.Off.INSTANCE;
      }

      // The token reaches only the onboarding conversion, where it is put into the action link;
      // the banner conversion takes none.
      return new AdvertisingVisibilityConfig(mode, this.banner.toBanner(), this.onboarding.toOnboarding(token));
   }

   @Override
   public boolean equals(Object other) {
      // The nested DTOs are compared by their own equals, field by field.
      if (this == other) {
         return true;
      } else if (!(other instanceof CustomAdvertisingDto)) {
         return false;
      } else {
         CustomAdvertisingDto otherDto = (CustomAdvertisingDto)other;
         if (!Intrinsics.areEqual(this.visibility, otherDto.visibility)) {
            return false;
         } else if (!Intrinsics.areEqual(this.banner, otherDto.banner)) {
            return false;
         } else if (!Intrinsics.areEqual(this.onboarding, otherDto.onboarding)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the visibility hash with the nested DTOs' own hashCode values, so equal nested
      // contents give equal hashes.
      return (this.visibility.hashCode() * 31 + this.banner.hashCode()) * 31 + this.onboarding.hashCode();
   }

   @Override
   public String toString() {
      String visibility = this.visibility;
      BannerDto banner = this.banner;
      OnboardingDto onboarding = this.onboarding;
      return "CustomAdvertisingDto(visibility=" + visibility + ", banner=" + banner + ", onboarding=" + onboarding + ")";
   }

   public static final class CustomAdvertisingDtoCompanion {
      private CustomAdvertisingDtoCompanion() {
      }

      public CustomAdvertisingDtoCompanion(DefaultConstructorMarker marker) {
         this();
      }

      public final KSerializer serializer() {
         return CustomAdvertisingDto.CustomAdvertisingDtoSerializer.INSTANCE;
      }
   }

   public static final class CustomAdvertisingDtoSerializer implements GeneratedSerializer {
      public static final CustomAdvertisingDtoSerializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         CustomAdvertisingDtoSerializer serializer = new CustomAdvertisingDtoSerializer();
         INSTANCE = serializer;
         // Three required elements: element 0 is a string, and elements 1 and 2 are described by
         // the nested serializers listed in childSerializers.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.order_list.model.CustomAdvertisingDto", serializer, 3);
         serialDescriptor.addElement("Visibility", false);
         serialDescriptor.addElement("Banner", false);
         serialDescriptor.addElement("Onboarding", false);
         descriptor = serialDescriptor;
      }

      private CustomAdvertisingDtoSerializer() {
      }

      @Override
      public final CustomAdvertisingDto deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = CustomAdvertisingDtoSerializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(descriptor);
         // In sequential mode the nested values are decoded with no previous value and the mask is
         // set straight to 7.
         boolean sequential = input.decodeSequentially();
         String visibility = null;
         OnboardingDto onboarding;
         BannerDto banner;
         int seenFields;
         if (sequential) {
            visibility = input.decodeStringElement(descriptor, 0);
            banner = (BannerDto)input.decodeSerializableElement(descriptor, 1, BannerDto.BannerDtoSerializer.INSTANCE, null);
            onboarding = (OnboardingDto)input.decodeSerializableElement(descriptor, 2, OnboardingDto.OnboardingDtoSerializer.INSTANCE, null);
            seenFields = 7;
         } else {
            int readMore = 1;
            seenFields = 0;
            banner = null;
            onboarding = null;
            // Reads elements by index until -1; each nested element passes its previously decoded
            // value, if any, to decodeSerializableElement.
            while (readMore != 0) {
               int index = input.decodeElementIndex(descriptor);
               if (index != -1) {
                  if (index != 0) {
                     if (index != 1) {
                        if (index != 2) {
                           // Indices above 2 have no matching element and abort decoding.
                           throw new UnknownFieldException(index);
                        }
                        onboarding = (OnboardingDto)input.decodeSerializableElement(descriptor, 2, OnboardingDto.OnboardingDtoSerializer.INSTANCE, onboarding);
                        seenFields |= 4;
                        continue;
                     }
                     banner = (BannerDto)input.decodeSerializableElement(descriptor, 1, BannerDto.BannerDtoSerializer.INSTANCE, banner);
                     seenFields |= 2;
                     continue;
                  }
                  visibility = input.decodeStringElement(descriptor, 0);
                  seenFields |= 1;
                  continue;
               }
               readMore = 0;
            }
         }

         // The constructor checks the mask after the structure is closed; a missing nested object
         // leaves its variable null and its bit clear.
         input.endStructure(descriptor);
         return new CustomAdvertisingDto(seenFields, visibility, banner, onboarding, null);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // The cast throws ClassCastException if value is not a CustomAdvertisingDto.
         this.writeValue(encoder, (CustomAdvertisingDto)value);
      }

      public final void writeValue(Encoder encoder, CustomAdvertisingDto value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = CustomAdvertisingDtoSerializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         CustomAdvertisingDto.writeSelf(value, output, descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public final KSerializer[] childSerializers() {
         // Order matches the element indices: string, banner, onboarding.
         return new KSerializer[]{StringSerializer.INSTANCE, BannerDto.BannerDtoSerializer.INSTANCE, OnboardingDto.OnboardingDtoSerializer.INSTANCE};
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return GeneratedSerializer.super.typeParametersSerializers();
      }
   }
}
