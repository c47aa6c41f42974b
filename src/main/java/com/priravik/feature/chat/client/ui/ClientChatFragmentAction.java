/*
 * Supplies the client chat fragment's lazily built parts, chosen by kind. Each call first reads
 * the ClientChatArgs through fragment.viewModel and parses the id as a long. Kind 1 builds a Store
 * whose repository uses the profile's HTTP client and the chat component's URL resolver, starting
 * from an empty message list and empty text. Kind 2 builds a ChatController on the fragment's
 * store for the same order.
 */
package com.priravik.feature.chat.client.ui;

import com.priravik.feature.chat.client.presentation.ClientChatReducer;
import com.priravik.feature.chat.client.presentation.ClientChatRepository;
import com.priravik.feature.chat.client.presentation.ClientChatState;
import com.priravik.feature.order_actions.communication.OrderContactInfo;
import com.priravik.tea.Store;

import java.util.Collections;

import app.profile.ProfileComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * The client chat's providers, by kind: 0 the toolbar's up button (back), 1 a new store,
 * 2 the screen's controller. The chat loads when its session starts (each time the screen shows).
 */
@SuppressWarnings("rawtypes")
final class ClientChatFragmentAction implements Function0 {
    private final ClientChatFragment fragment;
    private final int kind;

    ClientChatFragmentAction(ClientChatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ClientChatArgs args = (ClientChatArgs) fragment.viewModel.getValue();
        // A non-numeric id gives null here, and kinds 1 and 2 then both use order 0. For example,
        // "123" gives 123 and "abc" gives 0.
        Long orderId = StringsKt.toLongOrNull(args.id);
        switch (kind) {
            case 0:
                // Going through the activity's OnBackPressedDispatcher lets a registered back
                // callback, such as the chat's own, handle the up button the same way as the
                // system back.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 1: {
                ChatComponents components = ChatComponents.from(fragment.requireContext());
                ClientChatRepository repository = new ClientChatRepository(
                        ProfileComponents.getCoreModule(fragment.requireContext()).getHttpClient(),
                        (app.fenrino.UrlResolver) components.chatComponent.getUrlResolver().getValue());
                OrderContactInfo info = args.orderContactInfo;
                // A chat the order's options say is off shows the disabled panel.
                ClientChatState state = new ClientChatState(orderId != null ? orderId : 0L, Collections.emptyList(), "",
                        false, false, info == null || info.isChatAvailable);
                // The empty third argument gives this store no start-up messages, unlike the
                // commission store, which starts with Load.
                return new Store<>(state, new ClientChatReducer(repository),
                        Collections.emptyList());
            }
            case 2:
                // Uses the same parsed order id as the store, so the store and the controller
                // agree on the order. Missing contact info is passed on as null.
                return new ChatController(fragment.getStore(), orderId != null ? orderId : 0L, args.orderContactInfo);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
