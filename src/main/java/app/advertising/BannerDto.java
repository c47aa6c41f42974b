/*
 * Holds a banner as serialized data with three required strings, Image, Text and Button, and
 * converts it to the domain Banner with the image treated as a remote source. The nested
 * serializer singleton describes the three elements and decodes them either in one sequential pass
 * or by index in any order, rejecting unknown indices. The constructor then checks that every
 * field was seen. Encoding writes the fields back in index order through writeSelf.
 */
package app.advertising;

import image.ImageSource;
import app.orders2.Banner;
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
final class BannerDto {
   /**
    * The companion exposes the serializer so kotlinx.serialization can find it for this class.
    */
   public static final BannerDtoCompanion Companion = new BannerDtoCompanion((DefaultConstructorMarker)null);
   private final String image;
   private final String text;
   private final String button;

   public BannerDto(int seenFields, String image, String text, String button, SerializationConstructorMarker serializationConstructorMarker) {
      // seenFields is the bit mask of the fields read; all three are required
      if (7 != (seenFields & 7)) {
         // For example seenFields 5 has bits 1 and 4 but not 2, so Text is reported missing and
         // the object is never built.
         PluginExceptionsKt.throwMissingFieldException(seenFields, 7, BannerDto.BannerDtoSerializer.INSTANCE.getDescriptor());
      }

      this.image = image;
      this.text = text;
      this.button = button;
   }

   /**
    * Writes the three strings under indices 0, 1 and 2, the order the descriptor declares them in
    * and the decoder reads them by.
    */
   public static final void writeSelf(BannerDto self, CompositeEncoder output, SerialDescriptor serialDescriptor) {
      output.encodeStringElement(serialDescriptor, 0, self.image);
      output.encodeStringElement(serialDescriptor, 1, self.text);
      output.encodeStringElement(serialDescriptor, 2, self.button);
   }

   public final Banner toBanner() {
      // The image string becomes a remote ImageSource; text and button pass through unchanged.
      return new Banner(new ImageSource(this.image, ImageSource.Type.Remote), this.text, this.button);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BannerDto)) {
         return false;
      } else {
         BannerDto otherDto = (BannerDto)other;
         if (!Intrinsics.areEqual(this.image, otherDto.image)) {
            return false;
         } else if (!Intrinsics.areEqual(this.text, otherDto.text)) {
            return false;
         } else if (!Intrinsics.areEqual(this.button, otherDto.button)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the three field hashes with factor 31 in declaration order, consistent with
      // equals comparing the same three fields.
      return (this.image.hashCode() * 31 + this.text.hashCode()) * 31 + this.button.hashCode();
   }

   @Override
   public String toString() {
      return "BannerDto(image=" + this.image + ", text=" + this.text + ", button=" + this.button + ")";
   }

   public static final class BannerDtoCompanion {
      private BannerDtoCompanion() {
      }

      public BannerDtoCompanion(DefaultConstructorMarker marker) {
         this();
      }

      public final KSerializer serializer() {
         return BannerDto.BannerDtoSerializer.INSTANCE;
      }
   }

   public static final class BannerDtoSerializer implements GeneratedSerializer {
      /**
       * Created once in the static block and reused for every decode and encode.
       */
      public static final BannerDtoSerializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         BannerDtoSerializer serializer = new BannerDtoSerializer();
         INSTANCE = serializer;
         // Declares the serial name and three elements; the false flag marks each element as not
         // optional, which is why a missing one fails in the constructor.
         PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.priravik.feature.order_list.model.BannerDto", serializer, 3);
         serialDescriptor.addElement("Image", false);
         serialDescriptor.addElement("Text", false);
         serialDescriptor.addElement("Button", false);
         descriptor = serialDescriptor;
      }

      private BannerDtoSerializer() {
      }

      @Override
      public final BannerDto deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor descriptor = BannerDtoSerializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(descriptor);
         String image;
         String button;
         String text;
         int seenFields;
         // Sequential mode lets the decoder supply the elements in index order, so all three are
         // read directly and the mask is set to 7 (bits 1, 2 and 4).
         if (input.decodeSequentially()) {
            image = input.decodeStringElement(descriptor, 0);
            text = input.decodeStringElement(descriptor, 1);
            button = input.decodeStringElement(descriptor, 2);
            seenFields = 7;
         } else {
            image = null;
            button = null;
            text = null;
            int readMore = 1;
            seenFields = 0;
            // decodeElementIndex returns the next element index present in the input, or -1
            // (DECODE_DONE) when the structure ends; each read sets that field's bit.
            while (readMore != 0) {
               int index = input.decodeElementIndex(descriptor);
               if (index != -1) {
                  if (index != 0) {
                     if (index != 1) {
                        if (index != 2) {
                           // An index beyond 2 maps to no declared element, so decoding stops with
                           // an error.
                           throw new UnknownFieldException(index);
                        }
                        button = input.decodeStringElement(descriptor, 2);
                        seenFields |= 4;
                        continue;
                     }
                     text = input.decodeStringElement(descriptor, 1);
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

         // The structure is closed before the constructor validates the mask; a field absent from
         // the input leaves its variable null and its bit clear.
         input.endStructure(descriptor);
         return new BannerDto(seenFields, image, text, button, null);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         this.writeValue(encoder, (BannerDto)value);
      }

      public final void writeValue(Encoder encoder, BannerDto value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor descriptor = BannerDtoSerializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         BannerDto.writeSelf(value, output, descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public final KSerializer[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // One String serializer per element, in index order.
         return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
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
