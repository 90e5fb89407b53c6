/*
 * Holds direct references to the six views of the chat emoji list layout: a list, send and delete
 * controls, a mask and a divider line. It also offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Every factory ends in the base class's
 * inflateInternal or bind with the cs_sdk_layout_chat_emoji_list resource, and a concrete subclass
 * fills the fields.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixnolia.services.system.R;

public abstract class CsSdkLayoutChatEmojiListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout deleteButton;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View maskSection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final View viewLine;

  /**
   * The subclass passes views it found in the inflated tree; _localFieldCount tells the base class
   * how many observable fields to track, and the Impl passes 0.
   */
  public CsSdkLayoutChatEmojiListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout deleteButton, ImageView deleteIcon, View maskSection, RecyclerView recyclerView,
      TextView sendButton, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.deleteIcon = deleteIcon;
    this.maskSection = maskSection;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.viewLine = viewLine;
  }

  /**
   * Uses the default component and delegates to the two-argument overload, so the result has no
   * parent and is not attached.
   */
  @NonNull
  public static CsSdkLayoutChatEmojiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with the default component; when attachToRoot is true the
   * inflated views are also added to root.
   */
  @NonNull
  public static CsSdkLayoutChatEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkLayoutChatEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CsSdkLayoutChatEmojiListBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_chat_emoji_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so no parent layout parameters apply and
   * the caller must add the root view itself.
   */
  @NonNull
  @Deprecated
  public static CsSdkLayoutChatEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CsSdkLayoutChatEmojiListBinding>inflateInternal(inflater, R.layout.cs_sdk_layout_chat_emoji_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from cs_sdk_layout_chat_emoji_list instead of inflating a new
   * one.
   */
  public static CsSdkLayoutChatEmojiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkLayoutChatEmojiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, hence the cast to this class.
    return (CsSdkLayoutChatEmojiListBinding)bind(component, view, R.layout.cs_sdk_layout_chat_emoji_list);
  }
}
