/*
 * Binds the splash layout's logo, network-problems overlay, its container, message text and
 * connect button to typed fields. inflate inflates the layout detached, adds it to the parent
 * itself when asked, then hands the root to bind. bind looks the ids up in order, and the first
 * one not found leaves the labelled block with id still holding that view's id, which becomes a
 * resource name in the exception message.
 */
package com.priravik.screen.login_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priravik.screen.login_impl.R;

/**
 * Holds the views of the splash screen; the root must be a RelativeLayout.
 */
public final class LayoutSplashFragmentBinding implements ViewBinding {
  private final RelativeLayout root;

  public final ImageView ivLogo;

  public final View vNetworkProblemsOverlay;

  public final LinearLayout vNetworkProblemsContainer;

  public final TextView vTvNetworkProblemsMessage;

  public final Button vConnectToService;

  private LayoutSplashFragmentBinding(RelativeLayout root, ImageView ivLogo,
      View vNetworkProblemsOverlay, LinearLayout vNetworkProblemsContainer,
      TextView vTvNetworkProblemsMessage, Button vConnectToService) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.vNetworkProblemsOverlay = vNetworkProblemsOverlay;
    this.vNetworkProblemsContainer = vNetworkProblemsContainer;
    this.vTvNetworkProblemsMessage = vTvNetworkProblemsMessage;
    this.vConnectToService = vConnectToService;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static LayoutSplashFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root, which bind needs;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSplashFragmentBinding bind(View rootView) {
    // id is declared outside the block so the code after it can still read the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.vNetworkProblemsOverlay;
      View vNetworkProblemsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vNetworkProblemsOverlay == null) {
        break missingId;
      }

      id = R.id.vNetworkProblemsContainer;
      LinearLayout vNetworkProblemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vNetworkProblemsContainer == null) {
        break missingId;
      }

      id = R.id.vTvNetworkProblemsMessage;
      TextView vTvNetworkProblemsMessage = ViewBindings.findChildViewById(rootView, id);
      if (vTvNetworkProblemsMessage == null) {
        break missingId;
      }

      id = R.id.vConnectToService;
      Button vConnectToService = ViewBindings.findChildViewById(rootView, id);
      if (vConnectToService == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five
      // children were found.
      return new LayoutSplashFragmentBinding((RelativeLayout) rootView, ivLogo,
          vNetworkProblemsOverlay, vNetworkProblemsContainer, vTvNetworkProblemsMessage,
          vConnectToService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
