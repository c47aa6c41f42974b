/*
 * Base holder for one chat message row: the constructor looks up the title, subtitle, location,
 * avatar and container views, and bind fills them from a ChatMessage. Subclasses choose the bubble
 * through getBubbleDrawable and getBubbleColor, and may change getTextColor. Click callbacks start
 * as no-ops and are replaced by the adapter through the setters, while bind attaches view
 * listeners that pass the bound message to whichever callback is set at tap time. The nested
 * factory maps a message status to a view type, and a view type to a concrete subclass.
 */
package app.chat.messages;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.design.DesignColors;
import app.resource.design.DesignDrawables;

import drawables.DrawableTint;
import drawables.ThemeDrawables;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

    private final View containerView;
    private final TextView titleText;
    private final TextView subtitleText;
    private final ImageView locationView;
    private final ImageView avatarView;
    /**
     * Replaced by the adapter on every bind; never null, because the constructor seeds a no-op.
     */
    private Function1 onClick;
    private Function1 onLongClick;
    private Function1 onLocationClick;
    /**
     * Built on first use and then reused for the holder's lifetime, so each holder tints its icon
     * once.
     */
    private final Lazy checkDrawable;
    private final Lazy warningDrawable;

    private static final void onClick(MessageViewHolder holder, ChatMessage message, View it) {
        holder.onClick.n(message);
    }

    /**
     * Returning true tells Android the long press was consumed, so no ordinary click follows it.
     */
    private static final boolean onLongClick(MessageViewHolder holder, ChatMessage message, View it) {
        holder.onLongClick.n(message);
        return true;
    }

    private static final void onLocationClick(MessageViewHolder holder, ChatMessage message, View it) {
        holder.onLocationClick.n(message);
    }

    private final Drawable getWarningDrawable() {
        return (Drawable) warningDrawable.getValue();
    }

    private final Drawable getCheckDrawable() {
        return (Drawable) checkDrawable.getValue();
    }

    /**
     * Loads the warning icon and tints it with statusIconTint; it runs only through
     * warningDrawable's lazy initializer.
     */
    private static final Drawable createWarningDrawable(MessageViewHolder holder) {
        Drawable warning = m1.b_2.e(holder.a.getContext(), DesignDrawables.warningIcon);
        ColorStateList color = ColorStateList.valueOf(holder.a.getContext().getColor(ColorIds.statusIconTint));
        return DrawableTint.tint(warning, color);
    }

    private static final Drawable createCheckDrawable(MessageViewHolder holder) {
        Drawable check = m1.b_2.e(holder.a.getContext(), DesignDrawables.checkIcon);
        ColorStateList color = ColorStateList.valueOf(holder.a.getContext().getColor(ColorIds.statusIconTint));
        return DrawableTint.tint(check, color);
    }

    private static final Unit emptyLocationClick(ChatMessage it) {
        return Unit.INSTANCE;
    }

    private static final Unit emptyClick(ChatMessage it) {
        return Unit.INSTANCE;
    }

    private static final Unit emptyLongClick(ChatMessage it) {
        return Unit.INSTANCE;
    }

    /**
     * Stacks a tinted rectangle under the theme's selectableItemBackground, so press feedback
     * draws over the color. If DrawableTint.tint yields null, only the ripple layer remains.
     */
    private final Drawable createBubbleBackground(Context context, int color) {
        ArrayList layers = new ArrayList();
        Drawable solid = DrawableTint.tint(new ShapeDrawable(new RectShape()), ColorStateList.valueOf(color));
        if (solid != null) {
            layers.add(solid);
        }
        Drawable ripple = ThemeDrawables.fromAttribute(context, android.R.attr.selectableItemBackground);
        layers.add(ripple);
        return new LayerDrawable((Drawable[]) layers.toArray(new Drawable[0]));
    }

    public void bind(ChatMessage message) {
        // The subclass picks both the drawable and the color; for a TextMessageHolder with a
        // TextBubble, this is defaultBubble tinted with textBubble.
        containerView.setBackground(DrawableTint.tint(getBubbleDrawable(message), ColorStateList.valueOf(getBubbleColor(message))));
        // The listeners capture this bind's message, so a recycled holder reports the message it
        // now shows.
        containerView.setOnClickListener((view) -> {
            onClick(this, message, view);
        });
        containerView.setOnLongClickListener((view) -> {
            return onLongClick(this, message, view);
        });
        titleText.setText(message.getTitle());
        titleText.setTextColor(getTextColor());

        // avatarView is cleared for NoAvatar and hidden avatars, so a recycled holder does not
        // keep a previous image.
        if (message.isAvatarShown()) {
            Drawable icon = null;
            ChatMessage.AvatarType t = message.getAvatarType();
            // UserAvatar shows the check icon and DefaultAvatar the warning icon; an unknown
            // subtype throws.
            if (t instanceof ChatMessage.AvatarType.NoAvatar) {
                icon = null;
            } else if (t instanceof ChatMessage.AvatarType.UserAvatar) {
                icon = getCheckDrawable();
            } else if (t instanceof ChatMessage.AvatarType.DefaultAvatar) {
                icon = getWarningDrawable();
            } else
                throw new NoWhenBranchMatchedException();

            avatarView.setImageDrawable(icon);
        } else {
            avatarView.setImageDrawable(null);
        }

        subtitleText.setText(message.getSubtitle());
        subtitleText.setTextColor(a.getContext().getColor(ColorIds.subtitleText));
        View locationBackgroundView = locationView;
        Context context = a.getContext();
        // Built fresh on each bind from locationBackground via createBubbleBackground, giving the
        // location view a color layer under press feedback.
        locationBackgroundView.setBackground(createBubbleBackground(context, a.getContext().getColor(DesignColors.locationBackground)));
        View locationVisibilityView = locationView;
        // GONE rather than INVISIBLE, so a message without a location also frees the space.
        locationVisibilityView.setVisibility((message.getLocation() == null ? false : true) ? View.VISIBLE : View.GONE);
        locationView.setOnClickListener((view) -> {
            onLocationClick(this, message, view);
        });
    }

    public int getTextColor() {
        return a.getContext().getColor(DesignColors.primaryText);
    }

    public final void setOnLocationClick(Function1 onLocationClick) {
        this.onLocationClick = onLocationClick;
    }

    public final void setOnMessageClick(Function1 onMessageClick) {
        this.onClick = onMessageClick;
    }

    public final void setOnLongClick(Function1 onLongClick) {
        this.onLongClick = onLongClick;
    }

    public abstract Drawable getBubbleDrawable(ChatMessage message);

    public abstract int getBubbleColor(ChatMessage message);

    public static final MessageViewHolderFactory FACTORY = new MessageViewHolderFactory();

    public static final class MessageViewHolderFactory {
        private MessageViewHolderFactory() { }

        /**
         * Must stay in step with getViewType: 0 is Outgoing, 1 Plain, 2 TextMessage and 3
         * SenderLabel, and any other value, such as 4, goes to UnknownMessageHolder.
         */
        public final MessageViewHolder create(ViewGroup parent, int viewType) {
            switch(viewType) {
                case 0: return OutgoingMessageHolder.FACTORY.create(parent);
                case 1: return PlainMessageHolder.FACTORY.create(parent);
                case 2: return TextMessageHolder.FACTORY.create(parent);
                case 3: return SenderLabelHolder.FACTORY.create(parent);
                default: {
                    return UnknownMessageHolder.FACTORY.create(parent);
                }
            }
        }

        // View type per message status; any other status gets the fallback holder.
        public final int getViewType(ChatMessage message) {
            // For example, a FailedStatus message gets type 1 and so a PlainMessageHolder.
            ChatMessage.StatusType status = message.getStatus();
            if (status instanceof ChatMessage.StatusType.SentStatus) {
                return 0;
            } else if (status instanceof ChatMessage.StatusType.FailedStatus) {
                return 1;
            } else if (status instanceof ChatMessage.StatusType.SendingStatus) {
                return 2;
            } else if (status instanceof ChatMessage.StatusType.ReadStatus) {
                return 3;
            } else
                return 4;
        }
    }

    public MessageViewHolder(View view) {
        super(view);
        containerView = view.findViewById(ViewIds.containerId);
        titleText = view.findViewById(ViewIds.titleId);
        subtitleText = view.findViewById(ViewIds.subtitleId);
        locationView = view.findViewById(ViewIds.locationId);
        avatarView = view.findViewById(ViewIds.avatarId);
        onClick = (m) -> emptyClick((ChatMessage) m);
        onLongClick = (m) -> emptyLongClick((ChatMessage) m);
        onLocationClick = (m) -> emptyLocationClick((ChatMessage) m);
        // The lambdas run only on first access, after construction has finished.
        checkDrawable = LazyKt.lazy(() -> {
            return createCheckDrawable(this);
        });
        warningDrawable = LazyKt.lazy(() -> {
            return createWarningDrawable(this);
        });
    }
}
