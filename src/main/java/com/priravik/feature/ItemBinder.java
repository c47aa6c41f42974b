package com.priravik.feature;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.priravik.R;
import com.priravik.feature.registration.country.CountryItem;
import com.priravik.feature.registration.country.RegistrationCountriesFragment;
import com.priravik.feature.registration.country.RegistrationCountriesViewModel;
import com.priravik.feature.chat.channels.presentation.ChannelClickMessage;
import com.priravik.feature.chat.channels.ui.ChannelItem;
import com.priravik.feature.chat.channels.ui.ChannelsFragment;
import com.priravik.tea.Store;

import adapter.DelegateViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Binds one list row of a screen, by kind: 10 a channel row of the channel list (its name and unread count; a tap
 * opens the channel), 14 a country of the registration's countries (bold when it is the one picked before; a tap
 * picks it).
 */
public final class ItemBinder implements Function2<DelegateViewHolder, Object, Unit> {
    private final int kind;
    private final Object owner;

    public ItemBinder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke(DelegateViewHolder holder, Object item) {
        switch (kind) {
            case 10:
                bindChannel(holder, (ChannelItem) item, (ChannelsFragment) owner);
                return Unit.INSTANCE;
            case 14:
                bindCountry(holder, (CountryItem) item, (RegistrationCountriesFragment) owner);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private static void bindChannel(DelegateViewHolder holder, final ChannelItem item, final ChannelsFragment fragment) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.channel_name)).setText(item.getName());
        TextView unread = view.findViewById(R.id.channel_unread);
        // A channel without unread messages shows no count.
        unread.setText(item.getUnread() > 0 ? String.valueOf(item.getUnread()) : "");
        view.setOnClickListener(v -> ((Store) fragment.lazyStore.getValue()).accept(new ChannelClickMessage(item)));
    }

    private static void bindCountry(DelegateViewHolder holder, final CountryItem item, final RegistrationCountriesFragment fragment) {
        TextView name = holder.itemView.findViewById(R.id.country_name);
        name.setText(item.getName());
        name.setTypeface(null, item.getCode().equals(fragment.selectedCountryId.getValue()) ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(v -> ((RegistrationCountriesViewModel) fragment.viewModel.getValue()).onCountryClicked(item));
    }
}
