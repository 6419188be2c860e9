/*
 * Binds the three children of view_audio_player_content to an existing container instead of to a
 * root of their own. inflate adds the layout's views directly into the given parent and then binds
 * that parent, so getRoot returns the caller's container. bind can also be called on any container
 * that already holds views with these ids.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrenia.writing.R;

public final class ViewAudioPlayerContentBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied. bind performs
   * no cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final TextView audioTitle;

  private ViewAudioPlayerContentBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull ImageView playPauseButton, @NonNull TextView audioTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.playPauseButton = playPauseButton;
    this.audioTitle = audioTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayerContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this check fails fast with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent, so no separate
    // addView is needed. Unlike the other bindings, there is no overload without a parent.
    inflater.inflate(R.layout.view_audio_player_content, parent);
    // The parent itself, not the inflated result, is bound, which makes it the binding's root and
    // the place where the children are searched.
    return bind(parent);
  }

  @NonNull
  public static ViewAudioPlayerContentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      // No cast is needed here, so the constructor accepts any View as the root.
      return new ViewAudioPlayerContentBinding(rootView, closeButton, playPauseButton, audioTitle);
    }
    // Example: if btn_play_pause is missing, the lookup for closeButton succeeds, id is left at
    // R.id.btn_play_pause, and that resource name ends up in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
