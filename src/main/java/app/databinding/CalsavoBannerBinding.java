/*
 * Wraps a banner view that is already inflated and keeps its picture and title views, found by id
 * once, as fields. There is no inflate here, so bind only wraps a view it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.priravik.R;

/** Binding of calsavo_banner: the wallet banner's picture and title. */
public final class CalsavoBannerBinding implements ViewBinding {
    private final View root;

    public final ImageView ivPreview;

    public final TextView tvCalsavoBannerTitle;

    private CalsavoBannerBinding(View root, ImageView ivPreview, TextView tvCalsavoBannerTitle) {
        this.root = root;
        this.ivPreview = ivPreview;
        this.tvCalsavoBannerTitle = tvCalsavoBannerTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CalsavoBannerBinding bind(View rootView) {
        // A null view is refused at once with a NullPointerException naming rootView, before any
        // lookup runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CalsavoBannerBinding(rootView, rootView.findViewById(R.id.ivPreview), rootView.findViewById(R.id.tvCalsavoBannerTitle));
    }
}
