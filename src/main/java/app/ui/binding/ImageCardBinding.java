/*
 * Binds a card layout rooted at a MaterialCardView that holds one required image, the view under
 * ViewIds.photo, and getRoot returns that card.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.orders2.ViewIds;

public final class ImageCardBinding implements ViewBinding {
    public final AppCompatImageView photo;

    private final MaterialCardView rootCard;

    private ImageCardBinding(MaterialCardView rootCard, AppCompatImageView photo) {
        this.rootCard = rootCard;
        this.photo = photo;
    }

    /**
     * Throws a NullPointerException naming the photo's resource if the image is absent; otherwise
     * it wraps the root and image in a new binding.
     */
    public static ImageCardBinding bind(View rootView) {
        int id;
        id = ViewIds.photo;
        AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
        if (photo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(id));
        }

        // The cast comes after the photo check, so a missing photo is reported before a wrong root
        // type would be.
        return new ImageCardBinding((MaterialCardView) rootView, photo);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }
}
