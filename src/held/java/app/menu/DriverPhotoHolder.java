/*
 * Renders a menu group as a single profile row whose photo comes from the driver photo held in the
 * session. bindSection rebuilds the items container from scratch, inflates the profile row layout,
 * loads the photo into the row's image view and sets the title from the group's first item. A
 * click on the row tags it with that item and hands it to the holder's item-click callback, if one
 * is set. bind casts its argument to MenuGroup and forwards it.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import icons.IconRes;

import com.priravik.remote.dto.DriverPhoto;

import remote.dto.MenuGroup;

import resources.Ids;
import resources.Layouts;

import session.AppSession;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import remote.dto.MenuItem;

import viewext.ImageViewKt;

public final class DriverPhotoHolder
extends SectionViewHolder {
    public DriverPhotoHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
    }

    /**
     * Passed to loadImage as a callback, it removes the tint list from whatever drawable the image
     * view currently holds.
     */
    private static final Unit bindSection$clearImageTint(ImageView imageView) {
        imageView.getDrawable().setTintList(null);
        return Unit.INSTANCE;
    }

    /**
     * The tag is set when the click happens, not at bind time, and nothing happens when no click
     * callback is registered.
     */
    private static final void bindSection$onPhotoClick(DriverPhotoHolder holder, View itemView, MenuItem item, View clicked) {
        Function1<View, Unit> onItemClick = holder.getOnItemClick();
        if (onItemClick != null) {
            itemView.setTag(item);
            onItemClick.invoke(itemView);
        }
    }

    @Override
    public void bind(Object value) {
        this.bindSection((MenuGroup)value);
    }

    @Override
    public void bindSection(MenuGroup value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Removing the old rows first keeps repeated binds from stacking several profile rows in
        // the container.
        this.getBinding().itemsContainer.removeAllViews();
        View container = this.getBinding().itemsContainer;
        Intrinsics.checkNotNullExpressionValue(container, "itemsContainer");
        container.setVisibility(0);
        View itemView = LayoutInflater.from(this.itemView.getContext()).inflate(Layouts.itemMenuProfile, this.getBinding().itemsContainer, false);
        // first throws on an empty item list, so a group routed to this holder needs at least one
        // item.
        MenuItem item = (MenuItem)CollectionsKt.first(value.getItems());
        ImageView imageView = (ImageView)itemView.findViewById(Ids.photo);
        Intrinsics.checkNotNull(imageView);
        DriverPhoto photo = AppSession.driverPhoto;
        // The array always has exactly one element, and it is null when the session holds no
        // driver photo; icProfile is passed to loadImage alongside it.
        String[] stringArray = new String[]{photo != null ? photo.getUrl() : null};
        ImageViewKt.loadImage(imageView, stringArray, IconRes.icProfile, true, () -> DriverPhotoHolder.bindSection$clearImageTint(imageView), null, null, 48, null);
        View titleView = itemView.findViewById(Ids.title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.bindTitle((TextView)titleView, item);
        this.getBinding().itemsContainer.addView(itemView);
        itemView.setOnClickListener(clicked -> DriverPhotoHolder.bindSection$onPhotoClick(this, itemView, item, clicked));
    }
}
