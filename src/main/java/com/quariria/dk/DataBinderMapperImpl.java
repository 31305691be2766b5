/*
 * Maps Android layout resource ids and root-view tags to the ViewDataBinding class for each of 38
 * layouts, so the data binding library can build a binding object for an inflated view. In
 * getDataBinder, INTERNAL_LAYOUT_ID_LOOKUP first turns an R.layout id into a local number from 1
 * to 38. A switch on that number then picks the binding class, and the root view's tag must equal
 * "layout/<name>_0" before that class is constructed. getLayoutId goes the other way, from a tag
 * string to a resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a
 * bindable-property number into its name through InnerBrLookup. All three tables are static and
 * filled once when their class initializes, and are only read after that.
 */
package com.quariria.dk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.databinding.ActivityAddFriendLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityAgreementLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityApplyFriendInfoLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityContactLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityEnableLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityFriendApplysLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityFriendInfoLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityFriendsLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityHelpLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityHomeLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityKeyInfoLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityKeyShareLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityKeyUpdateLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityLocationLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityMoreActionLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityOtaBindingImpl;
import com.quariria.dk.databinding.ActivityOtaConditionCheckBindingImpl;
import com.quariria.dk.databinding.ActivityOtaInstallBindingImpl;
import com.quariria.dk.databinding.ActivityOtaNewVersionBindingImpl;
import com.quariria.dk.databinding.ActivityOtaNewVersionDetailBindingImpl;
import com.quariria.dk.databinding.ActivitySelectVehicleBindingImpl;
import com.quariria.dk.databinding.ActivityShareListLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityShareOutletLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityVehicleSetLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityVehicleStatusLayoutBindingImpl;
import com.quariria.dk.databinding.ActivityVehiclesLayoutBindingImpl;
import com.quariria.dk.databinding.DialogCmdPermissionBindingImpl;
import com.quariria.dk.databinding.DialogRemarkBindingImpl;
import com.quariria.dk.databinding.FragmentShareListBindingImpl;
import com.quariria.dk.databinding.LayoutDisconnectWarnBindingImpl;
import com.quariria.dk.databinding.LayoutInvalidBindingImpl;
import com.quariria.dk.databinding.LayoutNoVehicleBindingImpl;
import com.quariria.dk.databinding.LayoutOwnerBindingImpl;
import com.quariria.dk.databinding.LayoutTitleBarBindingImpl;
import com.quariria.dk.databinding.LayoutVehicleStatus090BindingImpl;
import com.quariria.dk.databinding.LayoutVehicleStatus850BindingImpl;
import com.quariria.dk.databinding.LayoutVehicleStatusBindingImpl;
import com.quariria.dk.databinding.LayoutVehicleStatusGrBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state: every method reads the static tables below, so any number of
 * instances behave the same and can share them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These are local numbers for each layout, dense from 1 to 38 and ordered by layout name. Zero
   * is never used, because SparseIntArray.get returns 0 for an absent key, and getDataBinder reads
   * 0 as "not one of ours". The only rules are that each value stays unique and positive.
   */
  private static final int LAYOUT_ACTIVITYADDFRIENDLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENTLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYAPPLYFRIENDINFOLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYCONTACTLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYENABLELAYOUT = 5;

  private static final int LAYOUT_ACTIVITYFRIENDAPPLYSLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYFRIENDINFOLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYFRIENDSLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYHELPLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYHOMELAYOUT = 10;

  private static final int LAYOUT_ACTIVITYKEYINFOLAYOUT = 11;

  private static final int LAYOUT_ACTIVITYKEYSHARELAYOUT = 12;

  private static final int LAYOUT_ACTIVITYKEYUPDATELAYOUT = 13;

  private static final int LAYOUT_ACTIVITYLOCATIONLAYOUT = 14;

  private static final int LAYOUT_ACTIVITYMOREACTIONLAYOUT = 15;

  /**
   * Entries 16 to 20 belong to the layouts whose names start with activity_ota. Each gets its own
   * case below, so adding one more in between would mean renumbering every later constant or
   * appending it at the end.
   */
  private static final int LAYOUT_ACTIVITYOTA = 16;

  private static final int LAYOUT_ACTIVITYOTACONDITIONCHECK = 17;

  private static final int LAYOUT_ACTIVITYOTAINSTALL = 18;

  private static final int LAYOUT_ACTIVITYOTANEWVERSION = 19;

  private static final int LAYOUT_ACTIVITYOTANEWVERSIONDETAIL = 20;

  private static final int LAYOUT_ACTIVITYSELECTVEHICLE = 21;

  private static final int LAYOUT_ACTIVITYSHARELISTLAYOUT = 22;

  private static final int LAYOUT_ACTIVITYSHAREOUTLETLAYOUT = 23;

  private static final int LAYOUT_ACTIVITYVEHICLESETLAYOUT = 24;

  private static final int LAYOUT_ACTIVITYVEHICLESTATUSLAYOUT = 25;

  private static final int LAYOUT_ACTIVITYVEHICLESLAYOUT = 26;

  private static final int LAYOUT_DIALOGCMDPERMISSION = 27;

  private static final int LAYOUT_DIALOGREMARK = 28;

  private static final int LAYOUT_FRAGMENTSHARELIST = 29;

  private static final int LAYOUT_LAYOUTDISCONNECTWARN = 30;

  private static final int LAYOUT_LAYOUTINVALID = 31;

  private static final int LAYOUT_LAYOUTNOVEHICLE = 32;

  private static final int LAYOUT_LAYOUTOWNER = 33;

  private static final int LAYOUT_LAYOUTTITLEBAR = 34;

  /**
   * The plain layout_vehicle_status sorts before its _090, _850 and _gr variants, which is why it
   * is 35 and they follow as 36 to 38.
   */
  private static final int LAYOUT_LAYOUTVEHICLESTATUS = 35;

  private static final int LAYOUT_LAYOUTVEHICLESTATUS090 = 36;

  private static final int LAYOUT_LAYOUTVEHICLESTATUS850 = 37;

  /**
   * 38 is both the highest local number and the entry count, which matches the initial capacities
   * given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_LAYOUTVEHICLESTATUSGR = 38;

  /**
   * Keys are R.layout resource ids and values are the local constants above. A capacity of 38
   * holds every entry without growing the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each put links one resource id to its local number. A new layout needs an entry here, a
    // matching case in getDataBinder and a tag key in InnerLayoutIdLookup. Without the entry here,
    // getDataBinder returns null for that layout even though the other two exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_friend_layout, LAYOUT_ACTIVITYADDFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement_layout, LAYOUT_ACTIVITYAGREEMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_friend_info_layout, LAYOUT_ACTIVITYAPPLYFRIENDINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_layout, LAYOUT_ACTIVITYCONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enable_layout, LAYOUT_ACTIVITYENABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_applys_layout, LAYOUT_ACTIVITYFRIENDAPPLYSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_info_layout, LAYOUT_ACTIVITYFRIENDINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friends_layout, LAYOUT_ACTIVITYFRIENDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_layout, LAYOUT_ACTIVITYHELPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_layout, LAYOUT_ACTIVITYHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_info_layout, LAYOUT_ACTIVITYKEYINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_share_layout, LAYOUT_ACTIVITYKEYSHARELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_update_layout, LAYOUT_ACTIVITYKEYUPDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_layout, LAYOUT_ACTIVITYLOCATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_action_layout, LAYOUT_ACTIVITYMOREACTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota, LAYOUT_ACTIVITYOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota_condition_check, LAYOUT_ACTIVITYOTACONDITIONCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota_install, LAYOUT_ACTIVITYOTAINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota_new_version, LAYOUT_ACTIVITYOTANEWVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota_new_version_detail, LAYOUT_ACTIVITYOTANEWVERSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_vehicle, LAYOUT_ACTIVITYSELECTVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_list_layout, LAYOUT_ACTIVITYSHARELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_outlet_layout, LAYOUT_ACTIVITYSHAREOUTLETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_set_layout, LAYOUT_ACTIVITYVEHICLESETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_status_layout, LAYOUT_ACTIVITYVEHICLESTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicles_layout, LAYOUT_ACTIVITYVEHICLESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cmd_permission, LAYOUT_DIALOGCMDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remark, LAYOUT_DIALOGREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_list, LAYOUT_FRAGMENTSHARELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_disconnect_warn, LAYOUT_LAYOUTDISCONNECTWARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invalid, LAYOUT_LAYOUTINVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_vehicle, LAYOUT_LAYOUTNOVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_owner, LAYOUT_LAYOUTOWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_status, LAYOUT_LAYOUTVEHICLESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_status_090, LAYOUT_LAYOUTVEHICLESTATUS090);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_status_850, LAYOUT_LAYOUTVEHICLESTATUS850);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_status_gr, LAYOUT_LAYOUTVEHICLESTATUSGR);
  }

  /**
   * Builds the binding for a single root view. layoutId is looked up, the tag is checked against
   * the one literal accepted for that layout, and the matching BindingImpl is constructed with the
   * given component and view. The result is null only when layoutId is not in the table. A mapped
   * id either yields a binding or throws, so callers never get null for one of these 38 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_remark maps to 28 (LAYOUT_DIALOGREMARK). Any id not put in the
    // static block comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown id skips the tag check completely and falls through to return null, so a view of
    // a layout this mapper does not own is never rejected for its tag here.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. Nothing about its children is checked before the binding
      // constructor runs.
      final Object tag = view.getTag();
      // A mapped layout whose root carries no tag fails at once with an unchecked exception,
      // before the switch, so no case ever sees a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control reaches the final return
      // only when localizedLayoutId was 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDFRIENDLAYOUT: {
          // The literal is the receiver of equals, so a tag that is not a String, or any other
          // text, compares false and leads to the throw below. Only the "_0" form of each name is
          // accepted. For example, the id for activity_add_friend_layout with tag
          // "layout/activity_add_friend_layout_0" gives an ActivityAddFriendLayoutBindingImpl.
          if ("layout/activity_add_friend_layout_0".equals(tag)) {
            return new ActivityAddFriendLayoutBindingImpl(component, view);
          }
          // The message includes the received tag, so a view inflated from a different layout, but
          // passed with this layout's id, shows which layout it really came from.
          throw new IllegalArgumentException("The tag for activity_add_friend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGREEMENTLAYOUT: {
          if ("layout/activity_agreement_layout_0".equals(tag)) {
            return new ActivityAgreementLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYFRIENDINFOLAYOUT: {
          if ("layout/activity_apply_friend_info_layout_0".equals(tag)) {
            return new ActivityApplyFriendInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_friend_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTLAYOUT: {
          if ("layout/activity_contact_layout_0".equals(tag)) {
            return new ActivityContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENABLELAYOUT: {
          if ("layout/activity_enable_layout_0".equals(tag)) {
            return new ActivityEnableLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enable_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDAPPLYSLAYOUT: {
          if ("layout/activity_friend_applys_layout_0".equals(tag)) {
            return new ActivityFriendApplysLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_applys_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDINFOLAYOUT: {
          if ("layout/activity_friend_info_layout_0".equals(tag)) {
            return new ActivityFriendInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDSLAYOUT: {
          if ("layout/activity_friends_layout_0".equals(tag)) {
            return new ActivityFriendsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friends_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPLAYOUT: {
          if ("layout/activity_help_layout_0".equals(tag)) {
            return new ActivityHelpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMELAYOUT: {
          if ("layout/activity_home_layout_0".equals(tag)) {
            return new ActivityHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYINFOLAYOUT: {
          if ("layout/activity_key_info_layout_0".equals(tag)) {
            return new ActivityKeyInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYSHARELAYOUT: {
          if ("layout/activity_key_share_layout_0".equals(tag)) {
            return new ActivityKeyShareLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_share_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYUPDATELAYOUT: {
          if ("layout/activity_key_update_layout_0".equals(tag)) {
            return new ActivityKeyUpdateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_update_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONLAYOUT: {
          if ("layout/activity_location_layout_0".equals(tag)) {
            return new ActivityLocationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREACTIONLAYOUT: {
          if ("layout/activity_more_action_layout_0".equals(tag)) {
            return new ActivityMoreActionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_action_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTA: {
          if ("layout/activity_ota_0".equals(tag)) {
            return new ActivityOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ota is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTACONDITIONCHECK: {
          if ("layout/activity_ota_condition_check_0".equals(tag)) {
            return new ActivityOtaConditionCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ota_condition_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTAINSTALL: {
          if ("layout/activity_ota_install_0".equals(tag)) {
            return new ActivityOtaInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ota_install is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTANEWVERSION: {
          if ("layout/activity_ota_new_version_0".equals(tag)) {
            return new ActivityOtaNewVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ota_new_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTANEWVERSIONDETAIL: {
          if ("layout/activity_ota_new_version_detail_0".equals(tag)) {
            return new ActivityOtaNewVersionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ota_new_version_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTVEHICLE: {
          if ("layout/activity_select_vehicle_0".equals(tag)) {
            return new ActivitySelectVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARELISTLAYOUT: {
          if ("layout/activity_share_list_layout_0".equals(tag)) {
            return new ActivityShareListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREOUTLETLAYOUT: {
          if ("layout/activity_share_outlet_layout_0".equals(tag)) {
            return new ActivityShareOutletLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_outlet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLESETLAYOUT: {
          if ("layout/activity_vehicle_set_layout_0".equals(tag)) {
            return new ActivityVehicleSetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_set_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLESTATUSLAYOUT: {
          if ("layout/activity_vehicle_status_layout_0".equals(tag)) {
            return new ActivityVehicleStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLESLAYOUT: {
          if ("layout/activity_vehicles_layout_0".equals(tag)) {
            return new ActivityVehiclesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicles_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCMDPERMISSION: {
          if ("layout/dialog_cmd_permission_0".equals(tag)) {
            return new DialogCmdPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cmd_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMARK: {
          if ("layout/dialog_remark_0".equals(tag)) {
            return new DialogRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARELIST: {
          if ("layout/fragment_share_list_0".equals(tag)) {
            return new FragmentShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDISCONNECTWARN: {
          if ("layout/layout_disconnect_warn_0".equals(tag)) {
            return new LayoutDisconnectWarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_disconnect_warn is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVALID: {
          if ("layout/layout_invalid_0".equals(tag)) {
            return new LayoutInvalidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invalid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOVEHICLE: {
          if ("layout/layout_no_vehicle_0".equals(tag)) {
            return new LayoutNoVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOWNER: {
          if ("layout/layout_owner_0".equals(tag)) {
            return new LayoutOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_owner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new LayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLESTATUS: {
          if ("layout/layout_vehicle_status_0".equals(tag)) {
            return new LayoutVehicleStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_status is invalid. Received: " + tag);
        }
        // The _090, _850 and _gr variants each have their own binding class and tag, with no
        // fallback between them. A view tagged "layout/layout_vehicle_status_850_0" but passed
        // with the _090 id throws rather than binding as the other variant.
        case  LAYOUT_LAYOUTVEHICLESTATUS090: {
          if ("layout/layout_vehicle_status_090_0".equals(tag)) {
            return new LayoutVehicleStatus090BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_status_090 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLESTATUS850: {
          if ("layout/layout_vehicle_status_850_0".equals(tag)) {
            return new LayoutVehicleStatus850BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_status_850 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLESTATUSGR: {
          if ("layout/layout_vehicle_status_gr_0".equals(tag)) {
            return new LayoutVehicleStatusGrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_status_gr is invalid. Received: " + tag);
        }
      }
    }
    // This return is reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP,
    // including 0 and negative values.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. Only views[0] supplies the tag. No case
   * is listed in its switch, so for a mapped id it still returns null after the tag check, while
   * an unmapped id returns null without reading any tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so a null or empty array returns null instead of
    // throwing an index or null-pointer exception, even for a mapped layout id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Tags on views after the first are never read, so they may differ or be absent without
      // effect.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a mapped id whose first view has no tag throws, even
      // though no binding would be built afterwards.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, returning 0 for a null or unknown tag.
   * Example: "layout/dialog_remark_0" gives R.layout.dialog_remark, while "layout/dialog_remark_1"
   * or "dialog_remark" gives 0. A nonzero result fed back into the single-view getDataBinder, with
   * a view carrying the same tag, always finds a case and a matching literal.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before InnerLayoutIdLookup is touched, so a null tag never triggers that class's
    // static initializer.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers InnerLayoutIdLookup's static block and builds all 38 entries.
    // Later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly for a missing key would
    // throw a NullPointerException instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property number into its name by plain lookup, with no default. Example: 16
   * gives "vehicle", 0 gives "_all", and 21 or -1 gives null because SparseArray.get returns null
   * for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh one-element list on each call. The only dependency is the data binding
   * library's base-adapter mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this class's table is built the first time convertBrIdToString reads it,
   * not when the outer mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 21 matches keys 0 to 20, so the puts below never grow the array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Numbers are consecutive from 0. After "_all", names follow alphabetical order, so
      // inserting a new name in the middle shifts every later number by one.
      sKeys.put(0, "_all");
      sKeys.put(1, "appModel");
      sKeys.put(2, "applyBean");
      sKeys.put(3, "connectAction");
      sKeys.put(4, "connectDesc");
      sKeys.put(5, "connectStatus");
      sKeys.put(6, "enableStatus");
      sKeys.put(7, "friendBean");
      sKeys.put(8, "image");
      sKeys.put(9, "keyStatus");
      sKeys.put(10, "location");
      sKeys.put(11, "menuContent");
      sKeys.put(12, "showClear");
      sKeys.put(13, "showEmpty");
      sKeys.put(14, "showOta");
      sKeys.put(15, "userPhone");
      sKeys.put(16, "vehicle");
      sKeys.put(17, "vehicleBean");
      sKeys.put(18, "vehicleItem");
      sKeys.put(19, "vehicleStatusBean");
      sKeys.put(20, "viewModel");
    }
  }

  /**
   * A separate holder class for the tag-to-id map, built the first time getLayoutId reads it with
   * a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 38 up to 64 buckets, with a resize threshold of 48
     * at the default 0.75 load factor, so the 38 puts never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key must equal, character for character, the literal compared in the matching
      // getDataBinder case. A mismatch makes getLayoutId return an id whose tag the binder then
      // rejects with IllegalArgumentException.
      sKeys.put("layout/activity_add_friend_layout_0", R.layout.activity_add_friend_layout);
      sKeys.put("layout/activity_agreement_layout_0", R.layout.activity_agreement_layout);
      sKeys.put("layout/activity_apply_friend_info_layout_0", R.layout.activity_apply_friend_info_layout);
      sKeys.put("layout/activity_contact_layout_0", R.layout.activity_contact_layout);
      sKeys.put("layout/activity_enable_layout_0", R.layout.activity_enable_layout);
      sKeys.put("layout/activity_friend_applys_layout_0", R.layout.activity_friend_applys_layout);
      sKeys.put("layout/activity_friend_info_layout_0", R.layout.activity_friend_info_layout);
      sKeys.put("layout/activity_friends_layout_0", R.layout.activity_friends_layout);
      sKeys.put("layout/activity_help_layout_0", R.layout.activity_help_layout);
      sKeys.put("layout/activity_home_layout_0", R.layout.activity_home_layout);
      sKeys.put("layout/activity_key_info_layout_0", R.layout.activity_key_info_layout);
      sKeys.put("layout/activity_key_share_layout_0", R.layout.activity_key_share_layout);
      sKeys.put("layout/activity_key_update_layout_0", R.layout.activity_key_update_layout);
      sKeys.put("layout/activity_location_layout_0", R.layout.activity_location_layout);
      sKeys.put("layout/activity_more_action_layout_0", R.layout.activity_more_action_layout);
      // "layout/activity_ota_0" and the longer activity_ota_* keys are separate exact-match
      // entries. HashMap lookups never match by prefix, so a tag such as
      // "layout/activity_ota_install_0" returns only its own id.
      sKeys.put("layout/activity_ota_0", R.layout.activity_ota);
      sKeys.put("layout/activity_ota_condition_check_0", R.layout.activity_ota_condition_check);
      sKeys.put("layout/activity_ota_install_0", R.layout.activity_ota_install);
      sKeys.put("layout/activity_ota_new_version_0", R.layout.activity_ota_new_version);
      sKeys.put("layout/activity_ota_new_version_detail_0", R.layout.activity_ota_new_version_detail);
      sKeys.put("layout/activity_select_vehicle_0", R.layout.activity_select_vehicle);
      sKeys.put("layout/activity_share_list_layout_0", R.layout.activity_share_list_layout);
      sKeys.put("layout/activity_share_outlet_layout_0", R.layout.activity_share_outlet_layout);
      sKeys.put("layout/activity_vehicle_set_layout_0", R.layout.activity_vehicle_set_layout);
      sKeys.put("layout/activity_vehicle_status_layout_0", R.layout.activity_vehicle_status_layout);
      sKeys.put("layout/activity_vehicles_layout_0", R.layout.activity_vehicles_layout);
      sKeys.put("layout/dialog_cmd_permission_0", R.layout.dialog_cmd_permission);
      sKeys.put("layout/dialog_remark_0", R.layout.dialog_remark);
      sKeys.put("layout/fragment_share_list_0", R.layout.fragment_share_list);
      sKeys.put("layout/layout_disconnect_warn_0", R.layout.layout_disconnect_warn);
      sKeys.put("layout/layout_invalid_0", R.layout.layout_invalid);
      sKeys.put("layout/layout_no_vehicle_0", R.layout.layout_no_vehicle);
      sKeys.put("layout/layout_owner_0", R.layout.layout_owner);
      sKeys.put("layout/layout_title_bar_0", R.layout.layout_title_bar);
      sKeys.put("layout/layout_vehicle_status_0", R.layout.layout_vehicle_status);
      // The three status variants map to three distinct resource ids, so getLayoutId keeps them
      // apart just as the switch in getDataBinder does.
      sKeys.put("layout/layout_vehicle_status_090_0", R.layout.layout_vehicle_status_090);
      sKeys.put("layout/layout_vehicle_status_850_0", R.layout.layout_vehicle_status_850);
      sKeys.put("layout/layout_vehicle_status_gr_0", R.layout.layout_vehicle_status_gr);
    }
  }
}
