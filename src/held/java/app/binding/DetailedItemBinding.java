package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import j4.a_2;
import j4.b_2;

import kn.ViewIds;

/**
 * Holds a detail row under a ConstraintLayout root, including a nested info layout.
 */
public final class DetailedItemBinding implements a_2 {
  private final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final AppCompatImageView badge;

  public final Group group;

  public final MaterialTextView title;

  public final MaterialTextView subtitle;

  public final MaterialTextView value;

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
    // Every failed lookup breaks out of this block; id keeps the ID that failed, so the thrown
    // message names it.
    missingId: {
      id = ViewIds.detailIcon;
      AppCompatImageView icon = b_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.detailBadge;
      AppCompatImageView badge = b_2.a(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // A ConstraintLayout Group is a helper that only lists other views, yet it is still required
      // here.
      id = ViewIds.detailGroup;
      Group group = b_2.a(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.detailTitle;
      MaterialTextView title = b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.detailSubtitle;
      MaterialTextView subtitle = b_2.a(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.detailValue;
      MaterialTextView value = b_2.a(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Looked up last, so any earlier missing view is reported before the nested layout is
      // checked.
      id = ViewIds.includedInfo;
      View includedInfo = b_2.a(rootView, id);
      if (includedInfo == null) {
        break missingId;
      }
      // ShapeImageItemBinding.bind casts this view to ConstraintLayout and checks its four
      // children, throwing on its own if one is absent.
      ShapeImageItemBinding binding_includedInfo = ShapeImageItemBinding.bind(includedInfo);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DetailedItemBinding((ConstraintLayout) rootView, (AppCompatImageView) icon,
          (AppCompatImageView) badge, (Group) group, (MaterialTextView) title,
          (MaterialTextView) subtitle, (MaterialTextView) value, binding_includedInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
