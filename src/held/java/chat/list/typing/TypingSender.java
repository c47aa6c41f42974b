/*
 * Turns an order id into a typing message on the chat websocket: sendTypingEvent serializes a
 * TypingData with the app-wide Json and hands the string to the controller inside a
 * ChatSocketMessage of type Typing.
 */
package chat.list.typing;

import chat.socket.ChatSocketMessage;
import chat.socket.ChatWebSocketController;

import app.serialization.AppJsonKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.json.Json;

public final class TypingSender {

    /**
     * The only transport; no availability check happens here, so ChatRemoteSender is what gates
     * sending.
     */
    private final ChatWebSocketController chatWebSocketController;

    public TypingSender(ChatWebSocketController chatWebSocketController) {
        Intrinsics.checkNotNullParameter(chatWebSocketController, "chatWebSocketController");
        this.chatWebSocketController = chatWebSocketController;
    }

    /**
     * Each call builds a fresh TypingData and serializes it with the shared Json instance. The
     * payload is the JSON string, not the object.
     */
    public final void sendTypingEvent(long orderId) {
        ChatSocketMessage.Type.Typing type = ChatSocketMessage.Type.Typing.INSTANCE;
        TypingData typingData = new TypingData(orderId);
        Json json = AppJsonKt.getAppJson();
        json.getSerializersModule();
        String payload = json.encodeToString((SerializationStrategy) TypingData.Companion.serializer(), typingData);
        this.chatWebSocketController.send(new ChatSocketMessage(null, type, payload, 1, null));
    }
}
