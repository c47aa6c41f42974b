/*
 * Sets up a toolbar with an optional back action and tinted navigation icon, the title text, and
 * an optional menu. setupToolbar$default fills omitted arguments according to the caller's bit
 * mask and then calls setupToolbar.
 */
package app.driver.status;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.ViewIds;

import design.ColorIds;
import design.DrawableIds;

import drawables.DrawableTint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class ToolbarExtensionsKt {
    public static final void setupToolbar(Toolbar toolbar, String title, Function0 onBackClick, Integer menuRes, int navigationIconRes) {
        Intrinsics.checkNotNullParameter(toolbar, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");

        // With a back action, the icon is tinted with the navigation tint colour, and both the
        // navigation button and the view found by ViewIds.iconView call onBackClick. Without one,
        // no icon or click listeners are set.
        if (onBackClick != null) {
            Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(toolbar.getContext(), navigationIconRes);
            ColorStateList tint = ColorStateList.valueOf(toolbar.getContext().getColor(ColorIds.navigationIconTint));
            Intrinsics.checkNotNullExpressionValue(tint, "valueOf(...)");
            toolbar.setNavigationIcon(DrawableTint.tint(drawable, tint));
            toolbar.setNavigationOnClickListener(view -> onBackClick.invoke());
            ViewGroup iconView = (ViewGroup) toolbar.findViewById(ViewIds.iconView);
            iconView.setOnClickListener(view -> onBackClick.invoke());
        }

        setToolbarTitle(toolbar, title);

        // menuRes is inflated only when it is given.
        if (menuRes != null) {
            toolbar.inflateMenu(menuRes);
        }

    }

    // Applies the default arguments whose bits are set in the mask.
    public static void setupToolbar$default(Toolbar toolbar, String title, Function0 onBackClick, Integer menuRes, int navigationIconRes, int mask, Object marker) {
        // Bit 2 drops onBackClick, bit 4 drops menuRes, and bit 8 uses the default icon; title
        // has no default. Mask 10 means no back handler and the default icon.
        setupToolbar(toolbar, title, (mask & 2) != 0 ? null : onBackClick, (mask & 4) != 0 ? null : menuRes, (mask & 8) != 0 ? DrawableIds.defaultNavigationIcon : navigationIconRes);
    }

  /**
   * The title goes into the TextView found by ViewIds.progressView, not into the toolbar's own
   * title.
   */
  private static final void setToolbarTitle(Toolbar $this$setToolbarTitle, String title) {
      TextView progressView = (TextView)$this$setToolbarTitle.findViewById(ViewIds.progressView);
      progressView.setText(title);
   }


}
