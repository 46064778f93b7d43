/*
 * Binds the web-view screen layout, exposing the web view, a no-network panel with its icon, tip
 * text and reconnect control, and the root layout. The inflate overloads inflate fragment_webview
 * and pass the root to bind. bind looks up five children by id and throws with the name of the
 * first one that is absent; parentLayout is taken from the root itself and needs no lookup.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView h5Webview;

  @NonNull
  public final ImageView noNetworkIcon;

  @NonNull
  public final RelativeLayout noNetworkView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * A TextView in the layout, used under a button-like name; no Button type is involved.
   */
  @NonNull
  public final TextView reconnectButton;

  @NonNull
  public final TextView tipWord;

  public FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView h5Webview,
      @NonNull ImageView noNetworkIcon, @NonNull RelativeLayout noNetworkView,
      @NonNull LinearLayout parentLayout, @NonNull TextView reconnectButton,
      @NonNull TextView tipWord) {
    this.rootView = rootView;
    this.h5Webview = h5Webview;
    this.noNetworkIcon = noNetworkIcon;
    this.noNetworkView = noNetworkView;
    this.parentLayout = parentLayout;
    this.reconnectButton = reconnectButton;
    this.tipWord = tipWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      id = R.id.h5_webview;
      WebView h5Webview = ViewBindings.findChildViewById(rootView, id);
      if (h5Webview == null) {
        break missingId;
      }

      id = R.id.no_network_icon;
      ImageView noNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkIcon == null) {
        break missingId;
      }

      id = R.id.no_network_view;
      RelativeLayout noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      // No findChildViewById call and no id update here: the root view is this layout, so
      // parentLayout cannot be missing and a later failure still reports the id of the view that
      // was actually absent.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.reconnect_button;
      TextView reconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (reconnectButton == null) {
        break missingId;
      }

      id = R.id.tip_word;
      TextView tipWord = ViewBindings.findChildViewById(rootView, id);
      if (tipWord == null) {
        break missingId;
      }

      // rootView and parentLayout are passed the same instance, and both casts need the layout's
      // root element to be a LinearLayout.
      return new FragmentWebviewBinding((LinearLayout) rootView, h5Webview, noNetworkIcon,
          noNetworkView, parentLayout, reconnectButton, tipWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
