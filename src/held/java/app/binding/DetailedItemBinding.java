/*
 * Binds a ConstraintLayout-rooted row made of six directly found children plus one included
 * sub-layout, which ShapeImageItemBinding.bind binds in turn. Lookups run in a fixed order and
 * stop at the first missing ID, so only the earliest absence is ever reported. The resulting
 * object only holds the references and never searches the hierarchy again.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kn.ViewIds;

public final class DetailedItemBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final AppCompatImageView badge;

  public final Group group;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  public final MaterialTextView value;

  /**
   * Nested binding for the included view, so its own children are reached through this field
   * rather than through lookups on rootView.
   */
  public final ShapeImageItemBinding includedInfo;

  private DetailedItemBinding(ConstraintLayout root, AppCompatImageView icon,
      AppCompatImageView badge, Group group, MaterialTextView title,
      MaterialTextView subtitle, MaterialTextView value,
      ShapeImageItemBinding includedInfo) {
    this.root = root;
    this.icon = icon;
    this.badge = badge;
    this.group = group;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
    this.includedInfo = includedInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DetailedItemBinding bind(View rootView) {
    int id;
    // Each null result breaks here and leaves id set to the ID that failed. For example, a missing
    // subtitle leaves ViewIds.detailSubtitle for the message.
    missingId: {
      id = ViewIds.detailIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.detailBadge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.detailGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.detailTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.detailSubtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.detailValue;
      MaterialTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = ViewIds.includedInfo;
      // Fetched as a plain View because it is only handed to the nested bind, which does its own
      // child lookups and type checks.
      View includedInfo = ViewBindings.findChildViewById(rootView, id);
      if (includedInfo == null) {
        break missingId;
      }
      // The nested bind runs before the root cast, so any failure inside it surfaces first, even
      // when the root type is also wrong.
      ShapeImageItemBinding binding_includedInfo = ShapeImageItemBinding.bind(includedInfo);

      return new DetailedItemBinding((ConstraintLayout) rootView, (AppCompatImageView) icon,
          (AppCompatImageView) badge, (Group) group, (MaterialTextView) title,
          (MaterialTextView) subtitle, (MaterialTextView) value, binding_includedInfo);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
