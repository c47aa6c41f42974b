package app.chat.messages2;

import app.chat.messages.ChatMessage;
import app.sendmessage.model.MessageBody;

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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class ChatMessageDto {
    /**
     * Callers that look up the serializer through the companion get the single
     * ChatMessageDtoSerializer instance.
     */
    public static final ChatMessageDtoCompanion Companion = new ChatMessageDtoCompanion(null);
    private final String authorName;
    private final MessageBody bodyContent;
    private final long id;
    private final boolean isIncoming;
    private final boolean isNew;
    private final String time;
    private final String type;

    /**
     * Used only by deserialization. The value i is a bitmask in which bit k is set when element k
     * was decoded, and 127 has all seven bits set. For example, if "time" (element 5, bit 32) is
     * absent, the mask is 95, 95 & 127 is not 127, and a missing-field exception naming the
     * descriptor is thrown.
     */
    public ChatMessageDto(int i, long j, boolean z, String str, String str2, boolean z2, String str3, MessageBody messageBody, SerializationConstructorMarker serializationConstructorMarker) {
        if (127 != (i & 127)) {
            PluginExceptionsKt.throwMissingFieldException(i, 127, ChatMessageDtoSerializer.INSTANCE.getDescriptor());
        }
        this.id = j;
        this.isIncoming = z;
        this.authorName = str;
        this.type = str2;
        this.isNew = z2;
        this.time = str3;
        this.bodyContent = messageBody;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatMessageDto)) {
            return false;
        }
        ChatMessageDto chatMessageDto = (ChatMessageDto) other;
        // All seven fields take part in equality. areEqual handles authorName being null and
        // compares the other reference fields by equals.
        return this.id == chatMessageDto.id && this.isIncoming == chatMessageDto.isIncoming && Intrinsics.areEqual(this.authorName, chatMessageDto.authorName) && Intrinsics.areEqual(this.type, chatMessageDto.type) && this.isNew == chatMessageDto.isNew && Intrinsics.areEqual(this.time, chatMessageDto.time) && Intrinsics.areEqual(this.bodyContent, chatMessageDto.bodyContent);
    }

    @Override
    public int hashCode() {
        // Fields are folded in with the usual 31 multiplier. Only authorName is null-checked (null
        // counts as 0), which matches it being the one nullable element in childSerializers.
        int iHashCode = ((Long.hashCode(this.id) * 31) + Boolean.hashCode(this.isIncoming)) * 31;
        String str = this.authorName;
        return ((((((((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + this.type.hashCode()) * 31) + Boolean.hashCode(this.isNew)) * 31) + this.time.hashCode()) * 31) + this.bodyContent.hashCode();
    }

    @Override
    public String toString() {
        long j = this.id;
        boolean z = this.isIncoming;
        String str = this.authorName;
        String str2 = this.type;
        boolean z2 = this.isNew;
        String str3 = this.time;
        MessageBody messageBody = this.bodyContent;
        return "ChatMessageDto(id=" + j + ", isIncoming=" + z + ", authorName=" + str + ", type=" + str2
                + ", isNew=" + z2 + ", time=" + str3 + ", bodyContent=" + messageBody + ")";
    }

    /**
     * The hand-written serializer is a singleton, created in the static block together with its
     * descriptor.
     */
    public static final class ChatMessageDtoSerializer implements GeneratedSerializer<ChatMessageDto> {

        public static final ChatMessageDtoSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            ChatMessageDtoSerializer chatMessageDtoSerializer = new ChatMessageDtoSerializer();
            INSTANCE = chatMessageDtoSerializer;
            // The descriptor declares seven elements, and each index below is the index used by
            // deserialize, writeSelf and childSerializers. Passing false to addElement marks an
            // element as not optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.quararo.chat_list.chat.logic.chat_messages.ChatMessageDto", chatMessageDtoSerializer, 7);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            // The wire keys differ from the field names. For example, is_incoming feeds isIncoming
            // and body feeds bodyContent.
            pluginGeneratedSerialDescriptor.addElement("is_incoming", false);
            pluginGeneratedSerialDescriptor.addElement("author_name", false);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            pluginGeneratedSerialDescriptor.addElement("is_new", false);
            pluginGeneratedSerialDescriptor.addElement("time", false);
            pluginGeneratedSerialDescriptor.addElement("body", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private ChatMessageDtoSerializer() {
        }

        @Override
        public ChatMessageDto deserialize(Decoder decoder) {
            String authorName;
            String type;
            String time;
            int mask;
            boolean isIncoming;
            boolean isNew;
            long id;
            MessageBody messageBody;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
            // Formats that promise all elements in declared order take this path. Indices 0 to 6
            // are read directly and the mask is set to 127 at once.
            if (compositeDecoder.decodeSequentially()) {
                id = compositeDecoder.decodeLongElement(descriptor2, 0);
                isIncoming = compositeDecoder.decodeBooleanElement(descriptor2, 1);
                authorName = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, null);
                type = compositeDecoder.decodeStringElement(descriptor2, 3);
                isNew = compositeDecoder.decodeBooleanElement(descriptor2, 4);
                time = compositeDecoder.decodeStringElement(descriptor2, 5);
                messageBody = (MessageBody) compositeDecoder.decodeSerializableElement(descriptor2, 6, MessageBody.MessageBodyCompanion.INSTANCE, null);
                mask = 127;
            } else {
                // Otherwise fields arrive in whatever order the input has. Each one starts at a
                // default value, and the mask starts at 0 and gains a bit per field as it is read.
                id = 0L;
                isIncoming = false;
                authorName = null;
                type = null;
                isNew = false;
                time = null;
                messageBody = null;
                mask = 0;
                boolean decoding = true;
                while (decoding) {
                    // -1 is the decoder's signal that the structure has ended, and it stops the
                    // loop.
                    int index = compositeDecoder.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            decoding = false;
                            break;
                        case 0:
                            id = compositeDecoder.decodeLongElement(descriptor2, 0);
                            mask |= 1;
                            break;
                        case 1:
                            isIncoming = compositeDecoder.decodeBooleanElement(descriptor2, 1);
                            mask |= 2;
                            break;
                        case 2:
                            // The value read so far is passed back to the decoder as the previous
                            // value, which matters if a key appears twice.
                            authorName = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, authorName);
                            mask |= 4;
                            break;
                        case 3:
                            type = compositeDecoder.decodeStringElement(descriptor2, 3);
                            mask |= 8;
                            break;
                        case 4:
                            isNew = compositeDecoder.decodeBooleanElement(descriptor2, 4);
                            mask |= 16;
                            break;
                        case 5:
                            time = compositeDecoder.decodeStringElement(descriptor2, 5);
                            mask |= 32;
                            break;
                        case 6:
                            messageBody = (MessageBody) compositeDecoder.decodeSerializableElement(descriptor2, 6, MessageBody.MessageBodyCompanion.INSTANCE, messageBody);
                            mask |= 64;
                            break;
                        // An index the descriptor does not define raises UnknownFieldException and
                        // stops decoding.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(descriptor2);
            // Any field that never arrived keeps its default (null, 0 or false), but the
            // constructor throws before that can be seen because its mask bit is clear.
            return new ChatMessageDto(mask, id, isIncoming, authorName, type, isNew, time, messageBody, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, ChatMessageDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
            // Encoding is delegated to writeSelf between beginStructure and endStructure. The DTO
            // can therefore be written into any format the encoder supports.
            ChatMessageDto.writeSelf(value, compositeEncoder, descriptor2);
            compositeEncoder.endStructure(descriptor2);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }

        /**
         * The order here must match the element indices. Index 2 is the only nullable string, and
         * index 6 uses the MessageBody serializer.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{LongSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, BooleanSerializer.INSTANCE, stringSerializer, MessageBody.MessageBodyCompanion.INSTANCE};
        }
    }

    public static final class ChatMessageDtoCompanion {
        private ChatMessageDtoCompanion() {
        }

        public final KSerializer serializer() {
            return ChatMessageDtoSerializer.INSTANCE;
        }

        public ChatMessageDtoCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Writes every element in index order and skips none. A null authorName goes through the
     * nullable string serializer, while type and time use plain string elements.
     */
    public static final void writeSelf(ChatMessageDto self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeLongElement(serialDesc, 0, self.id);
        output.encodeBooleanElement(serialDesc, 1, self.isIncoming);
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.authorName);
        output.encodeStringElement(serialDesc, 3, self.type);
        output.encodeBooleanElement(serialDesc, 4, self.isNew);
        output.encodeStringElement(serialDesc, 5, self.time);
        output.encodeSerializableElement(serialDesc, 6, MessageBody.MessageBodyCompanion.INSTANCE, self.bodyContent);
    }

    /**
     * Builds a ChatMessage. An incoming message gets SendingStatus and any other gets Sent. The
     * bubble is always TextBubble and the avatar always NoAvatar. The author has an empty first
     * value and authorName second. The text comes from bodyContent's content, and the last two
     * arguments are null.
     */
    public final ChatMessage toDomain() {
        long j = this.id;
        ChatMessage.StatusType sentingStatus = this.isIncoming ? ChatMessage.StatusType.SendingStatus.INSTANCE : ChatMessage.StatusType.Sent.INSTANCE;
        ChatMessage.BubbleType.TextBubble textBubble = ChatMessage.BubbleType.TextBubble.INSTANCE;
        ChatMessage.Author author = new ChatMessage.Author("", this.authorName);
        String text = this.bodyContent.getContent().getText();
        String str = this.time;
        boolean z = this.isNew;
        ChatMessage.AvatarType.NoAvatar noAvatar = ChatMessage.AvatarType.NoAvatar.INSTANCE;
        return new ChatMessage(j, sentingStatus, textBubble, author, text, str, z, noAvatar, null, null);
    }
}
