/*
 * Holds onboarding content as serialized, with five required strings: Image, Title, Description,
 * Button and Action. toOnboarding turns it into an Onboarding for a given auth token, wrapping the
 * image and the token-filled action as remote ImageSources and passing the texts through. The
 * nested serializer singleton decodes the five strings sequentially or by index, marking each in a
 * bit mask that the constructor checks, and encodes them back in index order.
 * CustomAdvertisingDto's serializer uses it for its Onboarding element.
 */
package app.advertising;

import app.common.AuthToken;
import image.ImageSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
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
final class OnboardingDto {
   /**
    * Gives kotlinx.serialization access to the serializer singleton.
    */
   public static final OnboardingDtoCompanion Companion = new OnboardingDtoCompanion((DefaultConstructorMarker)null);
   private final String image;
   private final String title;
   private final String description;
   private final String button;
   /**
    * A link template that may contain the "#token#" marker replaced in toOnboarding.
    */
   private final String action;

   public OnboardingDto(int seenFields, String image, String title, String description, String button, String action, SerializationConstructorMarker serializationConstructorMarker) {
      // seenFields is the bit mask of the fields read; all five are required
      if (31 != (seenFields & 31)) {
         // Bits 1, 2, 4, 8 and 16 stand for elements 0 to 4; for example a mask of 23 (16+4+2+1)
         // lacks 8, so Button is reported missing.
         PluginExceptionsKt.throwMissingFieldException(seenFields, 31, OnboardingDto.OnboardingDtoSerializer.INSTANCE.getDescriptor());
      }

      this.image = image;
      this.title = title;
      this.description = description;
      this.button = button;
      this.action = action;
   }

   /**
    * Writes the five strings at indices 0 to 4, the same order the descriptor and decoder use.
    */
   public static final void writeSelf(OnboardingDto self, CompositeEncoder output, SerialDescriptor serialDescriptor) {
      output.encodeStringElement(serialDescriptor, 0, self.image);
      output.encodeStringElement(serialDescriptor, 1, self.title);
      output.encodeStringElement(serialDescriptor, 2, self.description);
      output.encodeStringElement(serialDescriptor, 3, self.button);
      output.encodeStringElement(serialDescriptor, 4, self.action);
   }

   /**
    * Needs a non-null token; the result gets remote ImageSources for both the image and the
    * action.
    */
   public final Onboarding toOnboarding(AuthToken token) {
      // The replace is literal, case-sensitive (ignoreCase false) and covers every occurrence; an
      // action "x?#token#" with token value "abc" becomes "x?t=abc", and an action without the
      // marker is kept as is.
      Intrinsics.checkNotNullParameter(token, "token");
      // The action link gets the token in place of its "#token#" marker
      return new Onboarding(new ImageSource(this.image, ImageSource.Type.Remote), this.title, this.description, this.button, new ImageSource(StringsKt.replace(this.action, "#token#", "t=" + token.getValue(), false), ImageSource.Type.Remote));
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnboardingDto)) {
         return false;
      } else {
         OnboardingDto otherDto = (OnboardingDto)other;
         if (!Intrinsics.areEqual(this.image, otherDto.image)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, otherDto.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, otherDto.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.button, otherDto.button)) {
            return false;
         } else if (!Intrinsics.areEqual(this.action, otherDto.action)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines all five field hashes with factor 31 in declaration order, matching the fields
      // equals checks.
      return (((this.image.hashCode() * 31 + this.title.hashCode()) * 31 + this.description.hashCode()) * 31 + this.button.hashCode()) * 31 + this.action.hashCode();
   }

   @Override
   public String toString() {
      return "OnboardingDto(image=" + this.image + ", title=" + this.title + ", description=" + this.description + ", button=" + this.button + ", action=" + this.action + ")";
   }

   public static final class OnboardingDtoCompanion {
      private OnboardingDtoCompanion() {
      }

      public OnboardingDtoCompanion(DefaultConstructorMarker marker) {
         this();
      }

      public final KSerializer serializer() {
         return OnboardingDto.OnboardingDtoSerializer.INSTANCE;
      }
   }

   public static final class OnboardingDtoSerializer implements GeneratedSerializer {
      /**
       * Built once in the static block; every decode and encode of this DTO goes through it.
       */
      public static final OnboardingDtoSerializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         OnboardingDtoSerializer serializer = new OnboardingDtoSerializer();
         INSTANCE = serializer;
         // Five elements, each flagged not optional, so the constructor treats any absent one as
         // missing.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.order_list.model.OnboardingDto", serializer, 5);
         serialDescriptor.addElement("Image", false);
         serialDescriptor.addElement("Title", false);
         serialDescriptor.addElement("Description", false);
         serialDescriptor.addElement("Button", false);
         serialDescriptor.addElement("Action", false);
         descriptor = serialDescriptor;
      }

      private OnboardingDtoSerializer() {
      }

      @Override
      public final OnboardingDto deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = OnboardingDtoSerializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String image;
         String button;
         String action;
         String description;
         String title;
         int seenFields;
         // In sequential mode the five strings are read in index order and the mask is set to 31,
         // all five bits.
         if (input.decodeSequentially()) {
            image = input.decodeStringElement(descriptor, 0);
            title = input.decodeStringElement(descriptor, 1);
            description = input.decodeStringElement(descriptor, 2);
            button = input.decodeStringElement(descriptor, 3);
            action = input.decodeStringElement(descriptor, 4);
            seenFields = 31;
         } else {
            image = null;
            button = null;
            action = null;
            description = null;
            title = null;
            int readMore = 1;
            seenFields = 0;
            // Loops until decodeElementIndex returns -1; each recognized index stores its string
            // and ORs in bit 1 << index, so index 3 sets 8.
            while (readMore != 0) {
               int index = input.decodeElementIndex(descriptor);
               if (index != -1) {
                  if (index != 0) {
                     if (index != 1) {
                        if (index != 2) {
                           if (index != 3) {
                              if (index != 4) {
                                 // An index outside 0 to 4 has no declared element, so decoding
                                 // fails.
                                 throw new UnknownFieldException(index);
                              }
                              action = input.decodeStringElement(descriptor, 4);
                              seenFields |= 16;
                              continue;
                           }
                           button = input.decodeStringElement(descriptor, 3);
                           seenFields |= 8;
                           continue;
                        }
                        description = input.decodeStringElement(descriptor, 2);
                        seenFields |= 4;
                        continue;
                     }
                     title = input.decodeStringElement(descriptor, 1);
                     seenFields |= 2;
                     continue;
                  }
                  image = input.decodeStringElement(descriptor, 0);
                  seenFields |= 1;
                  continue;
               }
               readMore = 0;
            }
         }

         // The structure is closed before validation; any element absent from the input stays null
         // with its bit clear, and the constructor then throws.
         input.endStructure(descriptor);
         return new OnboardingDto(seenFields, image, title, description, button, action, null);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Casting to OnboardingDto throws ClassCastException for any other value type.
         this.writeValue(encoder, (OnboardingDto)value);
      }

      /**
       * Checks both arguments for null, then brackets writeSelf with beginStructure and
       * endStructure on the same descriptor.
       */
      public final void writeValue(Encoder encoder, OnboardingDto value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = OnboardingDtoSerializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         OnboardingDto.writeSelf(value, output, descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public final KSerializer[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // Five String serializers, one per element in index order.
         return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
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
