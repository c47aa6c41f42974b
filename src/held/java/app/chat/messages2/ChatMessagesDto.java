package app.chat.messages2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.LazyThreadSafetyMode;

import ud0.r_2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

@Serializable
public final class ChatMessagesDto {

    /**
     * Entry point for callers that need the serializer without naming the nested class; it just
     * hands back the singleton.
     */
    public static final ChatMessagesDtoCompanion Companion = new ChatMessagesDtoCompanion(null);
    /**
     * Indexed by element position, so slot 1 matches the messages element. The other slots stay
     * null because their serializers are fixed singletons used directly. PUBLICATION mode lets
     * threads racing on first access each run the factory, but they all go on to use the first
     * value stored.
     */
    private static final Lazy[] serializers = {
        null,
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ChatMessagesDto::createMessagesSerializer),
        null,
        null
    };
    /**
     * May be null, but it must still be present in the input, because the descriptor marks every
     * element as required.
     */
    private final Long lastMessageReadId;
    private final List messages;
    private final int resultCode;
    private final String resultText;

    /**
     * seenFields has bit i set when element i was decoded, so index 0 gives 1, 1 gives 2, 2 gives
     * 4 and 3 gives 8. The marker parameter only sets this signature apart and is not read.
     */
    public ChatMessagesDto(int seenFields, Long lastMessageReadId, List messages, int resultCode, String resultText, SerializationConstructorMarker serializationConstructorMarker) {
        // All four fields are required.
        if (15 != (seenFields & 15)) {
            // For example, input without result_text gives a mask of 1|2|4 = 7, and 7 & 15 = 7 is
            // not 15, so this throws and names the missing field through the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, ChatMessagesDtoSerializer.INSTANCE.getDescriptor());
        }
        this.lastMessageReadId = lastMessageReadId;
        this.messages = messages;
        this.resultCode = resultCode;
        this.resultText = resultText;
    }

    /**
     * Stateless singleton. INSTANCE and the descriptor are set once in the static block and shared
     * by every use.
     */
    public static final class ChatMessagesDtoSerializer implements GeneratedSerializer {

        public static final ChatMessagesDtoSerializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            ChatMessagesDtoSerializer chatMessagesDtoSerializer = new ChatMessagesDtoSerializer();
            INSTANCE = chatMessagesDtoSerializer;
            // The order of the addElement calls below fixes indices 0 to 3. Every other method
            // refers to fields by those indices, so reordering here would misroute values. The
            // false flag marks each element as not optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.quararo.chat_list.chat.logic.chat_messages.ChatMessagesDto", chatMessagesDtoSerializer, 4);
            serialDescriptor.addElement("last_message_read_id", false);
            serialDescriptor.addElement("messages", false);
            serialDescriptor.addElement("result_code", false);
            serialDescriptor.addElement("result_text", false);
            descriptor = serialDescriptor;
        }

        private ChatMessagesDtoSerializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            Lazy[] lazySerializers = ChatMessagesDto.serializers;
            // Must line up with the descriptor indices. Elements 0 and 3 are wrapped as nullable
            // to match the nullable Long and String fields.
            return new KSerializer[]{
                BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE),
                (KSerializer) lazySerializers[1].getValue(),
                IntSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
            };
        }

        @Override
        public final ChatMessagesDto deserialize(Decoder decoder) {
            int resultCode;
            Long lastMessageReadId;
            List messages;
            String resultText;
            int seenFields;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            Lazy[] lazySerializers = ChatMessagesDto.serializers;
            // Declared outside both branches because the loop passes the previous value back in
            // when element 0 repeats.
            Long readLastMessageReadId = null;
            // This branch runs only when the decoder reports that it supplies every element once
            // and in index order. Each element is read straight through and the mask is set to 15
            // without tracking.
            if (composite.decodeSequentially()) {
                lastMessageReadId = (Long) composite.decodeNullableSerializableElement(serialDescriptor, 0, LongSerializer.INSTANCE, null);
                messages = (List) composite.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), null);
                int decodedResultCode = composite.decodeIntElement(serialDescriptor, 2);
                resultText = (String) composite.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, null);
                resultCode = decodedResultCode;
                seenFields = 15;
            } else {
                // Here elements may come in any order, or not at all. Each decoded index sets its
                // bit, so absent fields leave their bits clear for the constructor to catch.
                List readMessages = null;
                String readResultText = null;
                boolean reading = true;
                int readResultCode = 0;
                int readMask = 0;
                while (reading) {
                    int index = composite.decodeElementIndex(serialDescriptor);
                    // -1 is the decoder's end-of-structure signal, which ends the loop.
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The earlier value is passed in as the previous one, so a repeated key
                        // decodes with it as input. The bit is simply set again.
                        readLastMessageReadId = (Long) composite.decodeNullableSerializableElement(serialDescriptor, 0, LongSerializer.INSTANCE, readLastMessageReadId);
                        readMask |= 1;
                    } else if (index == 1) {
                        readMessages = (List) composite.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazySerializers[1].getValue(), readMessages);
                        readMask |= 2;
                    } else if (index == 2) {
                        readResultCode = composite.decodeIntElement(serialDescriptor, 2);
                        readMask |= 4;
                    } else {
                        // Any index outside 0 to 3 (and not -1) is rejected rather than skipped.
                        if (index != 3) {
                            throw new UnknownFieldException(index);
                        }
                        readResultText = (String) composite.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, readResultText);
                        readMask |= 8;
                    }
                }
                resultCode = readResultCode;
                lastMessageReadId = readLastMessageReadId;
                messages = readMessages;
                resultText = readResultText;
                seenFields = readMask;
            }
            // Closes the structure before the constructor runs. A missing field therefore throws
            // only after the whole input has been consumed.
            composite.endStructure(serialDescriptor);
            return new ChatMessagesDto(seenFields, lastMessageReadId, messages, resultCode, resultText, null);
        }

        /**
         * Typed entry point. Field writing is left to the outer class's writeFields, between
         * opening and closing the structure.
         */
        public final void serialize(Encoder encoder, ChatMessagesDto value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            ChatMessagesDto.writeFields(value, composite, serialDescriptor);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ChatMessagesDto) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.super.typeParametersSerializers();
        }
    }

    public final ChatMessageGroup toDomain() {
        Long lastReadId = this.lastMessageReadId;
        List<ChatMessageDto> list = this.messages;
        ArrayList arrayList = new ArrayList(r_2.w(list, 10));
        for (ChatMessageDto chatMessageDto : list) {
            arrayList.add(chatMessageDto.toDomain());
        }
        return new ChatMessageGroup(false, lastReadId, r_2.A0(arrayList), this.resultText);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessagesDto)) {
            return false;
        }
        ChatMessagesDto other = (ChatMessagesDto) obj;
        if (!Intrinsics.areEqual(this.lastMessageReadId, other.lastMessageReadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messages, other.messages)) {
            return false;
        }
        if (this.resultCode != other.resultCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultText, other.resultText)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Long lastReadId = this.lastMessageReadId;
        // Standard 31-multiplier chain over the four fields, with null counting as 0. For example,
        // a null id, an empty list (hash 1), code 0 and null text give ((0*31+1)*31+0)*31+0 = 961.
        int hash = (((((lastReadId == null ? 0 : lastReadId.hashCode()) * 31) + this.messages.hashCode()) * 31) + Integer.hashCode(this.resultCode)) * 31;
        String text = this.resultText;
        return hash + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        Long lastReadId = this.lastMessageReadId;
        List list = this.messages;
        int code = this.resultCode;
        String text = this.resultText;
        StringBuilder sb2 = new StringBuilder("ChatMessagesDto(lastMessageReadId=");
        sb2.append(lastReadId);
        sb2.append(", messages=");
        sb2.append(list);
        sb2.append(", resultCode=");
        sb2.append(code);
        sb2.append(", resultText=");
        sb2.append(text);
        sb2.append(")");
        return sb2.toString();
    }

    /**
     * Factory for serializers slot 1. It wraps the single-message serializer in a list serializer.
     */
    private static final KSerializer createMessagesSerializer() {
        return new ArrayListSerializer(ChatMessageDto.ChatMessageDtoSerializer.INSTANCE);
    }

    /**
     * Writes all four elements every time, in index order, with no skipping of defaults. Elements
     * 0 and 3 go through the nullable path, so null values are written as null.
     */
    public static final void writeFields(ChatMessagesDto self, CompositeEncoder output, SerialDescriptor serialDescriptor) {
        Lazy[] lazySerializers = serializers;
        output.encodeNullableSerializableElement(serialDescriptor, 0, LongSerializer.INSTANCE, self.lastMessageReadId);
        output.encodeSerializableElement(serialDescriptor, 1, (SerializationStrategy) lazySerializers[1].getValue(), self.messages);
        output.encodeIntElement(serialDescriptor, 2, self.resultCode);
        output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, self.resultText);
    }

    /**
     * Holds no state. The public constructor only forwards to the private one.
     */
    public static final class ChatMessagesDtoCompanion {
        public ChatMessagesDtoCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private ChatMessagesDtoCompanion() {
        }

        public final KSerializer serializer() {
            return ChatMessagesDtoSerializer.INSTANCE;
        }
    }
}
