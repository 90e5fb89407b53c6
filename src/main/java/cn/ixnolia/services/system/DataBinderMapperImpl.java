/*
 * Resolves Android layout resource ids to the data-binding class for each of forty layouts, and
 * answers the reverse lookups that the androidx DataBinderMapper contract asks for. getDataBinder
 * turns a resource id into a local index from 1 to 40 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the string expected for that layout, and either builds the
 * matching binding or throws. getLayoutId goes the other way, from tag string to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString names the two property ids held in
 * InnerBrLookup. All three tables are static, filled once in static initializers and only read
 * afterwards, while collectDependencies lists two further mappers for layouts outside these
 * tables.
 */
package cn.ixnolia.services.system;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.ixnolia.services.system.databinding.ActivityBigPhotoServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ActivityLoginServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ActivityMainServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ActivityPhotoSelectSdkLayoutBindingImpl;
import cn.ixnolia.services.system.databinding.ActivityServicesServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ActivityVisitorServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkActivityComplainBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkDialogEnterLineBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkDialogPermissionExplainBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkDialogPermissionOpenSettingBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkDialogWaitingForServingBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkItemMessageServerEnterLineNodeBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkLayoutChatEmojiListBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkLayoutComplaintReasonItemViewBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkLayoutCopyTextPopupViewBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkLayoutCustomerVideoMessageNodeBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkLayoutMediaBrowserBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkLayoutMessageServerTypingNodeBindingImpl;
import cn.ixnolia.services.system.databinding.CsSdkLayoutMineVideoMessageNodeBindingImpl;
import cn.ixnolia.services.system.databinding.DialogChatVoiceServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.DialogServerEndServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.DialogServerEvaServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.DialogServerMoreServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemChatAskQuicklyItemLayoutBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMessageEvaluateServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMessageGuessServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMessagePhotoServerServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMessagePhotoServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMessageRebootMultiServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMessageRebootServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMessageServerServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMessageTimeServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMessageVoiceServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ItemNodeMyMessageServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ViewAllServerServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ViewChatAddServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ViewChatGuessServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ViewChatRebootMultiServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.ViewChatVoiceServicesSdkBindingImpl;
import cn.ixnolia.services.system.databinding.WindowChatServicesSdkBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three places must stay in step for each layout: a resource-id key in INTERNAL_LAYOUT_ID_LOOKUP,
 * a case in the single-view getDataBinder switch, and a tag key in InnerLayoutIdLookup. Leaving
 * out the first makes getDataBinder return null for that layout. Leaving out the second lets the
 * switch fall through to null. Leaving out the third makes getLayoutId return 0 for a tag that
 * getDataBinder accepts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes run from 1 to 40 with no gaps, and none of them is 0. This matters because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats any value not above 0
   * as a layout it does not own.
   */
  private static final int LAYOUT_ACTIVITYBIGPHOTOSERVICESSDK = 1;

  private static final int LAYOUT_ACTIVITYLOGINSERVICESSDK = 2;

  private static final int LAYOUT_ACTIVITYMAINSERVICESSDK = 3;

  private static final int LAYOUT_ACTIVITYPHOTOSELECTSDKLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYSERVICESSERVICESSDK = 5;

  private static final int LAYOUT_ACTIVITYVISITORSERVICESSDK = 6;

  private static final int LAYOUT_CSSDKACTIVITYCOMPLAIN = 7;

  private static final int LAYOUT_CSSDKDIALOGENTERLINE = 8;

  private static final int LAYOUT_CSSDKDIALOGPERMISSIONEXPLAIN = 9;

  private static final int LAYOUT_CSSDKDIALOGPERMISSIONOPENSETTING = 10;

  private static final int LAYOUT_CSSDKDIALOGWAITINGFORSERVING = 11;

  private static final int LAYOUT_CSSDKITEMMESSAGESERVERENTERLINENODE = 12;

  private static final int LAYOUT_CSSDKLAYOUTCHATEMOJILIST = 13;

  private static final int LAYOUT_CSSDKLAYOUTCOMPLAINTREASONITEMVIEW = 14;

  private static final int LAYOUT_CSSDKLAYOUTCOPYTEXTPOPUPVIEW = 15;

  private static final int LAYOUT_CSSDKLAYOUTCUSTOMERVIDEOMESSAGENODE = 16;

  private static final int LAYOUT_CSSDKLAYOUTMEDIABROWSER = 17;

  private static final int LAYOUT_CSSDKLAYOUTMESSAGESERVERTYPINGNODE = 18;

  private static final int LAYOUT_CSSDKLAYOUTMINEVIDEOMESSAGENODE = 19;

  /**
   * Indexes follow the alphabetical order of the layout names, which keeps these constants, the
   * static puts and the switch cases in the same sequence. The order has no effect on lookups;
   * only the distinctness of the values matters.
   */
  private static final int LAYOUT_DIALOGCHATVOICESERVICESSDK = 20;

  private static final int LAYOUT_DIALOGSERVERENDSERVICESSDK = 21;

  private static final int LAYOUT_DIALOGSERVEREVASERVICESSDK = 22;

  private static final int LAYOUT_DIALOGSERVERMORESERVICESSDK = 23;

  private static final int LAYOUT_ITEMCHATASKQUICKLYITEMLAYOUT = 24;

  private static final int LAYOUT_ITEMNODEMESSAGEEVALUATESERVICESSDK = 25;

  private static final int LAYOUT_ITEMNODEMESSAGEGUESSSERVICESSDK = 26;

  private static final int LAYOUT_ITEMNODEMESSAGEPHOTOSERVERSERVICESSDK = 27;

  private static final int LAYOUT_ITEMNODEMESSAGEPHOTOSERVICESSDK = 28;

  private static final int LAYOUT_ITEMNODEMESSAGEREBOOTMULTISERVICESSDK = 29;

  private static final int LAYOUT_ITEMNODEMESSAGEREBOOTSERVICESSDK = 30;

  private static final int LAYOUT_ITEMNODEMESSAGESERVERSERVICESSDK = 31;

  private static final int LAYOUT_ITEMNODEMESSAGETIMESERVICESSDK = 32;

  private static final int LAYOUT_ITEMNODEMESSAGEVOICESERVICESSDK = 33;

  private static final int LAYOUT_ITEMNODEMYMESSAGESERVICESSDK = 34;

  private static final int LAYOUT_VIEWALLSERVERSERVICESSDK = 35;

  private static final int LAYOUT_VIEWCHATADDSERVICESSDK = 36;

  private static final int LAYOUT_VIEWCHATGUESSSERVICESSDK = 37;

  private static final int LAYOUT_VIEWCHATREBOOTMULTISERVICESSDK = 38;

  private static final int LAYOUT_VIEWCHATVOICESERVICESSDK = 39;

  /**
   * The highest index, 40, equals the number of layouts and the initial capacity given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout would take 41 and would
   * need a matching case in the switch.
   */
  private static final int LAYOUT_WINDOWCHATSERVICESSDK = 40;

  /**
   * Keys are R.layout resource ids and values are the local indexes above. The capacity of 40
   * matches the number of puts below. Both getDataBinder overloads read this table, and nothing in
   * this class writes to it after the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // The static block runs once, when the class is initialised, so the table is complete before
    // any getDataBinder call on an instance.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_photo_services_sdk, LAYOUT_ACTIVITYBIGPHOTOSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_services_sdk, LAYOUT_ACTIVITYLOGINSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_services_sdk, LAYOUT_ACTIVITYMAINSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_select_sdk_layout, LAYOUT_ACTIVITYPHOTOSELECTSDKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_services_services_sdk, LAYOUT_ACTIVITYSERVICESSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visitor_services_sdk, LAYOUT_ACTIVITYVISITORSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_activity_complain, LAYOUT_CSSDKACTIVITYCOMPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_dialog_enter_line, LAYOUT_CSSDKDIALOGENTERLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_dialog_permission_explain, LAYOUT_CSSDKDIALOGPERMISSIONEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_dialog_permission_open_setting, LAYOUT_CSSDKDIALOGPERMISSIONOPENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_dialog_waiting_for_serving, LAYOUT_CSSDKDIALOGWAITINGFORSERVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_item_message_server_enter_line_node, LAYOUT_CSSDKITEMMESSAGESERVERENTERLINENODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_layout_chat_emoji_list, LAYOUT_CSSDKLAYOUTCHATEMOJILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_layout_complaint_reason_item_view, LAYOUT_CSSDKLAYOUTCOMPLAINTREASONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_layout_copy_text_popup_view, LAYOUT_CSSDKLAYOUTCOPYTEXTPOPUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_layout_customer_video_message_node, LAYOUT_CSSDKLAYOUTCUSTOMERVIDEOMESSAGENODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_layout_media_browser, LAYOUT_CSSDKLAYOUTMEDIABROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_layout_message_server_typing_node, LAYOUT_CSSDKLAYOUTMESSAGESERVERTYPINGNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_sdk_layout_mine_video_message_node, LAYOUT_CSSDKLAYOUTMINEVIDEOMESSAGENODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_voice_services_sdk, LAYOUT_DIALOGCHATVOICESERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_server_end_services_sdk, LAYOUT_DIALOGSERVERENDSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_server_eva_services_sdk, LAYOUT_DIALOGSERVEREVASERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_server_more_services_sdk, LAYOUT_DIALOGSERVERMORESERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_ask_quickly_item_layout, LAYOUT_ITEMCHATASKQUICKLYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_message_evaluate_services_sdk, LAYOUT_ITEMNODEMESSAGEEVALUATESERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_message_guess_services_sdk, LAYOUT_ITEMNODEMESSAGEGUESSSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_message_photo_server_services_sdk, LAYOUT_ITEMNODEMESSAGEPHOTOSERVERSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_message_photo_services_sdk, LAYOUT_ITEMNODEMESSAGEPHOTOSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_message_reboot_multi_services_sdk, LAYOUT_ITEMNODEMESSAGEREBOOTMULTISERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_message_reboot_services_sdk, LAYOUT_ITEMNODEMESSAGEREBOOTSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_message_server_services_sdk, LAYOUT_ITEMNODEMESSAGESERVERSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_message_time_services_sdk, LAYOUT_ITEMNODEMESSAGETIMESERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_message_voice_services_sdk, LAYOUT_ITEMNODEMESSAGEVOICESERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_node_my_message_services_sdk, LAYOUT_ITEMNODEMYMESSAGESERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_all_server_services_sdk, LAYOUT_VIEWALLSERVERSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_add_services_sdk, LAYOUT_VIEWCHATADDSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_guess_services_sdk, LAYOUT_VIEWCHATGUESSSERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_reboot_multi_services_sdk, LAYOUT_VIEWCHATREBOOTMULTISERVICESSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_voice_services_sdk, LAYOUT_VIEWCHATVOICESERVICESSDK);
    // Last entry, mapping to index 40. Any resource id not put here reads back as 0 in
    // getDataBinder, which means "not this mapper's layout".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_chat_services_sdk, LAYOUT_WINDOWCHATSERVICESSDK);
  }

  /**
   * Returns a fresh list on every call, holding new instances of two mappers from libraries this
   * module depends on. A caller that merges mappers can then resolve those libraries' layouts,
   * which this class's own tables do not contain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second mapper handles layouts of the com.chad.library package; none of its tables appear
    // in this class.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout in two steps. The resource id must be in
   * INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must equal the string for that layout; failing
   * the first gives null, failing the second throws. Example: R.layout.window_chat_services_sdk
   * maps to 40, and case 40 expects the tag "layout/window_chat_services_sdk_0". A view carrying
   * that tag yields a new WindowChatServicesSdkBindingImpl built from the given component and
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table reads back as 0, the default that SparseIntArray.get returns for an
    // absent key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All stored indexes are 1 to 40, so this test passes exactly for this module's forty layouts.
    // Any other id skips straight to the final return null without touching the view.
    if(localizedLayoutId > 0) {
      // The view is only dereferenced after the id check. A null view with a foreign id therefore
      // returns null, while a null view with a known id throws NullPointerException here.
      final Object tag = view.getTag();
      // A known layout whose root has no tag counts as an error rather than a miss, so callers
      // must pass a root view that carries its layout tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 40 has a case, so once control reaches this switch with a value from
      // the lookup, it always returns or throws. The missing default is never taken for those
      // values.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBIGPHOTOSERVICESSDK: {
          // Expected tags follow one pattern: "layout/", then the layout name, then "_0". Each one
          // is also a key in InnerLayoutIdLookup.sKeys, which getLayoutId uses to map the tag back
          // to this same resource id.
          if("layout/activity_big_photo_services_sdk_0".equals(tag)) {
            return new ActivityBigPhotoServicesSdkBindingImpl(component, view);
          }
          // The comparison uses equals on the literal, so a tag that is not a String fails and is
          // reported through its toString. A String tag for another layout also fails; for
          // example, "layout/activity_login_services_sdk_0" reaching this case throws here.
          // IllegalArgumentException keeps a wrong tag distinguishable from the plain
          // RuntimeException thrown for a missing tag.
          throw new IllegalArgumentException("The tag for activity_big_photo_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSERVICESSDK: {
          if("layout/activity_login_services_sdk_0".equals(tag)) {
            return new ActivityLoginServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINSERVICESSDK: {
          if("layout/activity_main_services_sdk_0".equals(tag)) {
            return new ActivityMainServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSELECTSDKLAYOUT: {
          if("layout/activity_photo_select_sdk_layout_0".equals(tag)) {
            return new ActivityPhotoSelectSdkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_select_sdk_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICESSERVICESSDK: {
          if("layout/activity_services_services_sdk_0".equals(tag)) {
            return new ActivityServicesServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_services_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISITORSERVICESSDK: {
          if("layout/activity_visitor_services_sdk_0".equals(tag)) {
            return new ActivityVisitorServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visitor_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKACTIVITYCOMPLAIN: {
          if("layout/cs_sdk_activity_complain_0".equals(tag)) {
            return new CsSdkActivityComplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_activity_complain is invalid. Received: " + tag);
        }
        // Index 8 is reached only for R.layout.cs_sdk_dialog_enter_line, per its put in the static
        // block. Only the one tag literal below is accepted for it.
        case  LAYOUT_CSSDKDIALOGENTERLINE: {
          if("layout/cs_sdk_dialog_enter_line_0".equals(tag)) {
            return new CsSdkDialogEnterLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_dialog_enter_line is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKDIALOGPERMISSIONEXPLAIN: {
          if("layout/cs_sdk_dialog_permission_explain_0".equals(tag)) {
            return new CsSdkDialogPermissionExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_dialog_permission_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKDIALOGPERMISSIONOPENSETTING: {
          if("layout/cs_sdk_dialog_permission_open_setting_0".equals(tag)) {
            return new CsSdkDialogPermissionOpenSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_dialog_permission_open_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKDIALOGWAITINGFORSERVING: {
          if("layout/cs_sdk_dialog_waiting_for_serving_0".equals(tag)) {
            return new CsSdkDialogWaitingForServingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_dialog_waiting_for_serving is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKITEMMESSAGESERVERENTERLINENODE: {
          if("layout/cs_sdk_item_message_server_enter_line_node_0".equals(tag)) {
            return new CsSdkItemMessageServerEnterLineNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_item_message_server_enter_line_node is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKLAYOUTCHATEMOJILIST: {
          if("layout/cs_sdk_layout_chat_emoji_list_0".equals(tag)) {
            return new CsSdkLayoutChatEmojiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_layout_chat_emoji_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKLAYOUTCOMPLAINTREASONITEMVIEW: {
          if("layout/cs_sdk_layout_complaint_reason_item_view_0".equals(tag)) {
            return new CsSdkLayoutComplaintReasonItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_layout_complaint_reason_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKLAYOUTCOPYTEXTPOPUPVIEW: {
          if("layout/cs_sdk_layout_copy_text_popup_view_0".equals(tag)) {
            return new CsSdkLayoutCopyTextPopupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_layout_copy_text_popup_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKLAYOUTCUSTOMERVIDEOMESSAGENODE: {
          if("layout/cs_sdk_layout_customer_video_message_node_0".equals(tag)) {
            return new CsSdkLayoutCustomerVideoMessageNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_layout_customer_video_message_node is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKLAYOUTMEDIABROWSER: {
          if("layout/cs_sdk_layout_media_browser_0".equals(tag)) {
            return new CsSdkLayoutMediaBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_layout_media_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_CSSDKLAYOUTMESSAGESERVERTYPINGNODE: {
          if("layout/cs_sdk_layout_message_server_typing_node_0".equals(tag)) {
            return new CsSdkLayoutMessageServerTypingNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_layout_message_server_typing_node is invalid. Received: " + tag);
        }
        // The customer and mine video nodes, 16 and 19, are separate layouts with separate tags. A
        // tag from one never satisfies the other's case.
        case  LAYOUT_CSSDKLAYOUTMINEVIDEOMESSAGENODE: {
          if("layout/cs_sdk_layout_mine_video_message_node_0".equals(tag)) {
            return new CsSdkLayoutMineVideoMessageNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cs_sdk_layout_mine_video_message_node is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHATVOICESERVICESSDK: {
          if("layout/dialog_chat_voice_services_sdk_0".equals(tag)) {
            return new DialogChatVoiceServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_voice_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVERENDSERVICESSDK: {
          if("layout/dialog_server_end_services_sdk_0".equals(tag)) {
            return new DialogServerEndServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_server_end_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVEREVASERVICESSDK: {
          if("layout/dialog_server_eva_services_sdk_0".equals(tag)) {
            return new DialogServerEvaServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_server_eva_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVERMORESERVICESSDK: {
          if("layout/dialog_server_more_services_sdk_0".equals(tag)) {
            return new DialogServerMoreServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_server_more_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATASKQUICKLYITEMLAYOUT: {
          if("layout/item_chat_ask_quickly_item_layout_0".equals(tag)) {
            return new ItemChatAskQuicklyItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_ask_quickly_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNODEMESSAGEEVALUATESERVICESSDK: {
          if("layout/item_node_message_evaluate_services_sdk_0".equals(tag)) {
            return new ItemNodeMessageEvaluateServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_message_evaluate_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNODEMESSAGEGUESSSERVICESSDK: {
          if("layout/item_node_message_guess_services_sdk_0".equals(tag)) {
            return new ItemNodeMessageGuessServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_message_guess_services_sdk is invalid. Received: " + tag);
        }
        // Entries 27 and 28 have names sharing the prefix "item_node_message_photo_", but equals
        // needs the whole string. So "layout/item_node_message_photo_services_sdk_0" matches only
        // case 28, and arriving here with it throws.
        case  LAYOUT_ITEMNODEMESSAGEPHOTOSERVERSERVICESSDK: {
          if("layout/item_node_message_photo_server_services_sdk_0".equals(tag)) {
            return new ItemNodeMessagePhotoServerServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_message_photo_server_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNODEMESSAGEPHOTOSERVICESSDK: {
          if("layout/item_node_message_photo_services_sdk_0".equals(tag)) {
            return new ItemNodeMessagePhotoServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_message_photo_services_sdk is invalid. Received: " + tag);
        }
        // Likewise the multi and plain reboot layouts, 29 and 30, each accept only their own tag.
        case  LAYOUT_ITEMNODEMESSAGEREBOOTMULTISERVICESSDK: {
          if("layout/item_node_message_reboot_multi_services_sdk_0".equals(tag)) {
            return new ItemNodeMessageRebootMultiServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_message_reboot_multi_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNODEMESSAGEREBOOTSERVICESSDK: {
          if("layout/item_node_message_reboot_services_sdk_0".equals(tag)) {
            return new ItemNodeMessageRebootServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_message_reboot_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNODEMESSAGESERVERSERVICESSDK: {
          if("layout/item_node_message_server_services_sdk_0".equals(tag)) {
            return new ItemNodeMessageServerServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_message_server_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNODEMESSAGETIMESERVICESSDK: {
          if("layout/item_node_message_time_services_sdk_0".equals(tag)) {
            return new ItemNodeMessageTimeServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_message_time_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNODEMESSAGEVOICESERVICESSDK: {
          if("layout/item_node_message_voice_services_sdk_0".equals(tag)) {
            return new ItemNodeMessageVoiceServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_message_voice_services_sdk is invalid. Received: " + tag);
        }
        // Index 34 is the only layout whose name begins with "item_node_my"; its tag differs from
        // the "item_node_message" family from the ninth character on.
        case  LAYOUT_ITEMNODEMYMESSAGESERVICESSDK: {
          if("layout/item_node_my_message_services_sdk_0".equals(tag)) {
            return new ItemNodeMyMessageServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_node_my_message_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWALLSERVERSERVICESSDK: {
          if("layout/view_all_server_services_sdk_0".equals(tag)) {
            return new ViewAllServerServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_all_server_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHATADDSERVICESSDK: {
          if("layout/view_chat_add_services_sdk_0".equals(tag)) {
            return new ViewChatAddServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chat_add_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHATGUESSSERVICESSDK: {
          if("layout/view_chat_guess_services_sdk_0".equals(tag)) {
            return new ViewChatGuessServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chat_guess_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHATREBOOTMULTISERVICESSDK: {
          if("layout/view_chat_reboot_multi_services_sdk_0".equals(tag)) {
            return new ViewChatRebootMultiServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chat_reboot_multi_services_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHATVOICESERVICESSDK: {
          if("layout/view_chat_voice_services_sdk_0".equals(tag)) {
            return new ViewChatVoiceServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chat_voice_services_sdk is invalid. Received: " + tag);
        }
        // Last case, index 40. No code after the switch can run for a known layout, because every
        // case returns or throws.
        case  LAYOUT_WINDOWCHATSERVICESSDK: {
          if("layout/window_chat_services_sdk_0".equals(tag)) {
            return new WindowChatServicesSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_chat_services_sdk is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not one of the forty. Null tells the caller that this
    // mapper has no binding for the id.
    return null;
  }

  /**
   * The multi-root overload never builds a binding. It returns null for a null or empty array and
   * for ids not in the table. For known ids it only checks the first view's tag, throwing if that
   * tag is null and otherwise returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 for absent ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view overload for a missing tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that did not throw, including each known layout whose first view
    // has a tag.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. Given "layout/cs_sdk_layout_media_browser_0", it
   * returns R.layout.cs_sdk_layout_media_browser; a null tag and an unknown string both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null key would only miss in the HashMap and still give 0, but returning here skips the
    // lookup and the initialisation of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys initialises that nested class on first access, so its
    // forty puts run at the first access rather than when DataBinderMapperImpl loads. In this
    // class, this line is the only such access.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw NullPointerException, so this check maps a miss to
    // 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding property id. Id 0 gives "_all", id 1 gives "viewModel", and any
   * other id gives null, the SparseArray default for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys initialises that holder on first use. No null check follows, so
    // callers get null back for unknown ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the property-id names; it has two entries, so the SparseArray is sized 2.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 carries the name "_all", which data binding uses for a change to every property at
      // once.
      sKeys.put(0, "_all");
      // Id 1 maps to "viewModel". An id that is not put here reads back as null from
      // convertBrIdToString.
      sKeys.put(1, "viewModel");
    }

    /**
     * The private constructor keeps this holder of the static table from being instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps each expected root tag string to its layout resource id, mirroring the tag literals in
   * the getDataBinder cases.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 40, HashMap allocates 64 buckets with a resize threshold of 48
     * at the default load factor of 0.75. The forty puts below therefore never trigger a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Key strings must match the getDataBinder literals character for character. A mismatch
      // would make getLayoutId return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_big_photo_services_sdk_0", R.layout.activity_big_photo_services_sdk);
      sKeys.put("layout/activity_login_services_sdk_0", R.layout.activity_login_services_sdk);
      sKeys.put("layout/activity_main_services_sdk_0", R.layout.activity_main_services_sdk);
      sKeys.put("layout/activity_photo_select_sdk_layout_0", R.layout.activity_photo_select_sdk_layout);
      sKeys.put("layout/activity_services_services_sdk_0", R.layout.activity_services_services_sdk);
      sKeys.put("layout/activity_visitor_services_sdk_0", R.layout.activity_visitor_services_sdk);
      sKeys.put("layout/cs_sdk_activity_complain_0", R.layout.cs_sdk_activity_complain);
      sKeys.put("layout/cs_sdk_dialog_enter_line_0", R.layout.cs_sdk_dialog_enter_line);
      sKeys.put("layout/cs_sdk_dialog_permission_explain_0", R.layout.cs_sdk_dialog_permission_explain);
      sKeys.put("layout/cs_sdk_dialog_permission_open_setting_0", R.layout.cs_sdk_dialog_permission_open_setting);
      sKeys.put("layout/cs_sdk_dialog_waiting_for_serving_0", R.layout.cs_sdk_dialog_waiting_for_serving);
      sKeys.put("layout/cs_sdk_item_message_server_enter_line_node_0", R.layout.cs_sdk_item_message_server_enter_line_node);
      sKeys.put("layout/cs_sdk_layout_chat_emoji_list_0", R.layout.cs_sdk_layout_chat_emoji_list);
      sKeys.put("layout/cs_sdk_layout_complaint_reason_item_view_0", R.layout.cs_sdk_layout_complaint_reason_item_view);
      sKeys.put("layout/cs_sdk_layout_copy_text_popup_view_0", R.layout.cs_sdk_layout_copy_text_popup_view);
      sKeys.put("layout/cs_sdk_layout_customer_video_message_node_0", R.layout.cs_sdk_layout_customer_video_message_node);
      sKeys.put("layout/cs_sdk_layout_media_browser_0", R.layout.cs_sdk_layout_media_browser);
      sKeys.put("layout/cs_sdk_layout_message_server_typing_node_0", R.layout.cs_sdk_layout_message_server_typing_node);
      sKeys.put("layout/cs_sdk_layout_mine_video_message_node_0", R.layout.cs_sdk_layout_mine_video_message_node);
      sKeys.put("layout/dialog_chat_voice_services_sdk_0", R.layout.dialog_chat_voice_services_sdk);
      sKeys.put("layout/dialog_server_end_services_sdk_0", R.layout.dialog_server_end_services_sdk);
      sKeys.put("layout/dialog_server_eva_services_sdk_0", R.layout.dialog_server_eva_services_sdk);
      sKeys.put("layout/dialog_server_more_services_sdk_0", R.layout.dialog_server_more_services_sdk);
      sKeys.put("layout/item_chat_ask_quickly_item_layout_0", R.layout.item_chat_ask_quickly_item_layout);
      sKeys.put("layout/item_node_message_evaluate_services_sdk_0", R.layout.item_node_message_evaluate_services_sdk);
      sKeys.put("layout/item_node_message_guess_services_sdk_0", R.layout.item_node_message_guess_services_sdk);
      sKeys.put("layout/item_node_message_photo_server_services_sdk_0", R.layout.item_node_message_photo_server_services_sdk);
      sKeys.put("layout/item_node_message_photo_services_sdk_0", R.layout.item_node_message_photo_services_sdk);
      sKeys.put("layout/item_node_message_reboot_multi_services_sdk_0", R.layout.item_node_message_reboot_multi_services_sdk);
      sKeys.put("layout/item_node_message_reboot_services_sdk_0", R.layout.item_node_message_reboot_services_sdk);
      sKeys.put("layout/item_node_message_server_services_sdk_0", R.layout.item_node_message_server_services_sdk);
      sKeys.put("layout/item_node_message_time_services_sdk_0", R.layout.item_node_message_time_services_sdk);
      sKeys.put("layout/item_node_message_voice_services_sdk_0", R.layout.item_node_message_voice_services_sdk);
      sKeys.put("layout/item_node_my_message_services_sdk_0", R.layout.item_node_my_message_services_sdk);
      sKeys.put("layout/view_all_server_services_sdk_0", R.layout.view_all_server_services_sdk);
      sKeys.put("layout/view_chat_add_services_sdk_0", R.layout.view_chat_add_services_sdk);
      sKeys.put("layout/view_chat_guess_services_sdk_0", R.layout.view_chat_guess_services_sdk);
      sKeys.put("layout/view_chat_reboot_multi_services_sdk_0", R.layout.view_chat_reboot_multi_services_sdk);
      sKeys.put("layout/view_chat_voice_services_sdk_0", R.layout.view_chat_voice_services_sdk);
      // Last of the forty entries, corresponding to index 40 in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/window_chat_services_sdk_0", R.layout.window_chat_services_sdk);
    }

    /**
     * Same holder pattern as InnerBrLookup: only the static map is used, and the class is never
     * instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
