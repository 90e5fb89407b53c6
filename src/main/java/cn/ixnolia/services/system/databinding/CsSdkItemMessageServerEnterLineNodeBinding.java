/*
 * Gives typed access to the category label TextView and category RecyclerView of the
 * cs_sdk_item_message_server_enter_line_node layout, plus the static inflate and bind overloads
 * that create it. Each overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The overloads without a component pass DataBindingUtil's default component.
 * The subclass resolves both views by id and supplies them to the constructor.
 */
package cn.ixnolia.services.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CsSdkItemMessageServerEnterLineNodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryLabel;

  /**
   * The RecyclerView is exposed as is. Nothing here sets its adapter or layout manager, so the
   * caller has to.
   */
  @NonNull
  public final RecyclerView categoryListView;

  /**
   * Parameter order is label then list, which the subclass matches with slots 1 then 2.
   */
  public CsSdkItemMessageServerEnterLineNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryLabel, RecyclerView categoryListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLabel = categoryLabel;
    this.categoryListView = categoryListView;
  }

  @NonNull
  public static CsSdkItemMessageServerEnterLineNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkItemMessageServerEnterLineNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is attached to root depends on attachToRoot.
    return ViewDataBinding.<CsSdkItemMessageServerEnterLineNodeBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_item_message_server_enter_line_node, root, attachToRoot, component);
  }

  @NonNull
  public static CsSdkItemMessageServerEnterLineNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CsSdkItemMessageServerEnterLineNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false mean the item root comes back detached, with its layout parameters
    // unresolved against a parent. The three-argument form is the one that takes a parent.
    return ViewDataBinding.<CsSdkItemMessageServerEnterLineNodeBinding>inflateInternal(inflater, cn.ixnolia.services.system.R.layout.cs_sdk_item_message_server_enter_line_node, null, false, component);
  }

  public static CsSdkItemMessageServerEnterLineNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CsSdkItemMessageServerEnterLineNodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (CsSdkItemMessageServerEnterLineNodeBinding)bind(component, view, cn.ixnolia.services.system.R.layout.cs_sdk_item_message_server_enter_line_node);
  }
}
