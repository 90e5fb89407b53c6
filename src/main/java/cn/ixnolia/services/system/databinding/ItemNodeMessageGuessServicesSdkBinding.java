/*
 * Holds typed references to three views of the item_node_message_guess_services_sdk layout and
 * offers static factories that either inflate that layout or attach to a view that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with this one layout id,
 * and the shorter overloads only fill in the default binding component or a null parent.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNodeMessageGuessServicesSdkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGuess;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatTextView tvServer;

  /**
   * Stores the views exactly as passed, so callers must keep the order llGuess, llRoot, tvServer;
   * swapping the two LinearLayout arguments still compiles but points each field at the other
   * view. _localFieldCount tells the base class how many observable fields it tracks.
   */
  public ItemNodeMessageGuessServicesSdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGuess, LinearLayout llRoot, AppCompatTextView tvServer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGuess = llGuess;
    this.llRoot = llRoot;
    this.tvServer = tvServer;
  }

  @NonNull
  public static ItemNodeMessageGuessServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so this gives the same result as the four-argument form called
    // with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageGuessServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNodeMessageGuessServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_guess_services_sdk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNodeMessageGuessServicesSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNodeMessageGuessServicesSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is detached and has no parent
    // layout params applied, so the caller must add it to a hierarchy.
    return ViewDataBinding.<ItemNodeMessageGuessServicesSdkBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.item_node_message_guess_services_sdk, null, false, component);
  }

  public static ItemNodeMessageGuessServicesSdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNodeMessageGuessServicesSdkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of item_node_message_guess_services_sdk, because the
    // layout id passed here decides which binding class the base method builds.
    return (ItemNodeMessageGuessServicesSdkBinding)bind(component, view, cn.ixnolia.services.system.R.layout.item_node_message_guess_services_sdk);
  }
}
