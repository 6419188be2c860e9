/*
 * Wraps the activity_login layout as a view binding. It holds the email and password inputs with
 * their TextInputLayout wrappers, the sign-in button, the QQ and WeChat image buttons, the agree
 * checkbox, the privacy text, the logo and the name text. inflate builds the tree from the layout
 * and hands the root to bind. bind resolves twelve ids in turn and builds the binding only if
 * every one of them is found; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.ixrenia.writing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrenia.writing.R;
import com.ixrenia.writing.view.SafeEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  /**
   * Found under id email. The matching wrapper, emailLayout, comes from the separate id tl1.
   */
  @NonNull
  public final AutoCompleteTextView emailInput;

  /**
   * Bound from id tl1. The two TextInputLayout fields differ only by id, so swapping tl1 and tl2
   * in bind would compile and silently mix them up.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  /**
   * Found under id password and wrapped by passwordLayout, which comes from tl2.
   */
  @NonNull
  public final SafeEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * A TextView bound from id bt_private; despite the prefix of that id, it is not typed as a
   * Button.
   */
  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView qqLoginButton;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final ImageView weChatLoginButton;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox agreeCheckBox,
      @NonNull AutoCompleteTextView emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull LinearLayout loginForm, @NonNull ImageView logoImage, @NonNull TextView nameText,
      @NonNull SafeEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView privacyText, @NonNull ImageView qqLoginButton,
      @NonNull Button signInButton, @NonNull ImageView weChatLoginButton) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.loginForm = loginForm;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.privacyText = privacyText;
    this.qqLoginButton = qqLoginButton;
    this.signInButton = signInButton;
    this.weChatLoginButton = weChatLoginButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since it is used directly for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of name, from bt_LoginQQ through tl2. When several
      // views are missing, the error names bt_LoginQQ before any later id.
      id = R.id.bt_LoginQQ;
      ImageView qqLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (qqLoginButton == null) {
        break missingId;
      }

      id = R.id.bt_LoginWeChat;
      ImageView weChatLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (weChatLoginButton == null) {
        break missingId;
      }

      id = R.id.bt_private;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.email;
      AutoCompleteTextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_name;
      // The id iv_name resolves to a TextView, so the cast target is TextView and not ImageView.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.password;
      SafeEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.tl1;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tl2;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Arguments are positional, and three ImageViews, two TextViews and two TextInputLayouts
      // share types. A reordering here would compile but bind the wrong views to the fields.
      return new ActivityLoginBinding((RelativeLayout) rootView, agreeCheckBox, emailInput,
          emailLayout, loginForm, logoImage, nameText, passwordInput, passwordLayout, privacyText,
          qqLoginButton, signInButton, weChatLoginButton);
    }
    // id still holds the value set just before the failed lookup, and getResourceName makes it
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
