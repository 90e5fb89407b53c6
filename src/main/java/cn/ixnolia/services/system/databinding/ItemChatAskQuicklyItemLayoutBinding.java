/*
 * Gives typed access to tvBottom, the only id-bearing view of the
 * item_chat_ask_quickly_item_layout layout, and offers static factories that inflate that layout
 * or attach to an existing view. Each overload without a component argument forwards with
 * DataBindingUtil's default component, and every route ends in ViewDataBinding's inflateInternal
 * or bind with the same layout id.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.R;

public abstract class ItemChatAskQuicklyItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvBottom;

  public ItemChatAskQuicklyItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottom = tvBottom;
  }

  @NonNull
  public static ItemChatAskQuicklyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatAskQuicklyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list items, pass the parent with attachToRoot false, so the item takes the parent's
    // layout params while the adapter adds it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatAskQuicklyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatAskQuicklyItemLayoutBinding>inflateInternal(inflater, R.layout.item_chat_ask_quickly_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemChatAskQuicklyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the item gets no layout params from a container.
    return ViewDataBinding.<ItemChatAskQuicklyItemLayoutBinding>inflateInternal(inflater, R.layout.item_chat_ask_quickly_item_layout, null, false, component);
  }

  public static ItemChatAskQuicklyItemLayoutBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout, for example in a recycled holder, without
    // inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAskQuicklyItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemChatAskQuicklyItemLayoutBinding)bind(component, view, R.layout.item_chat_ask_quickly_item_layout);
  }
}
