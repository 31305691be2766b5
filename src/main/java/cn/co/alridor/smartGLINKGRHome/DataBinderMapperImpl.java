/*
 * Maps layout resource ids and view tags to concrete binding classes for the Android data binding
 * library, covering forty layouts of this module. A call to getDataBinder takes a layout resource
 * id and translates it through INTERNAL_LAYOUT_ID_LOOKUP into a local constant from 1 to 40. It
 * then checks that the root view's tag matches the expected "layout/<name>_0" string and
 * constructs the matching binding class. getLayoutId runs the opposite direction, from tag string
 * back to resource id, and convertBrIdToString turns numeric bindable-property ids into their
 * names. All tables are static, filled once in static initializers and only read afterwards, while
 * collectDependencies hands the library three further mappers to merge with this one.
 */
package cn.co.alridor.smartGLINKGRHome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINKGRHome.databinding.ActivityBaseBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityCancellationBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityCarmsgDetailBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityChangePwdBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityCommonResultBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityCommunityCommonBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityConnectPrivacyBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityDetailedlistBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityInforNoticeNewBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityKeyGuideBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityLoginForPwdBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityLoginsplashAgreementsBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityLoginsplashAgreementsSubpageBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityMvMsgtypeBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityMyInfoBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityNdmsLoginBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityNdmsLoginIdentifyingcodeBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityNdmsLoginPhoneBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityNdmsLoginPhoneWithNoWxBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityNewCommonResultBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityOtaupdateBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityPrivacySettingBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityRealnameAuthenticationBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityRemoteOperationResultLogBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityVehicleGuideBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityWebPayBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.CustomFullPortBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.DialogCustomerBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.FragmentBaseBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.FragmentVehicleHomeBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ItemListNoticemsgBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ItemListRemoteOperationResultLogBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.ItemVehicleControlBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleApplyBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleHeaderBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleOperateBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleOtherBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleTitleBarBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.LayoutVehicleUsecarBindingImpl;
import cn.co.alridor.smartGLINKGRHome.databinding.RecyclerItemMvMsgtypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup goes through static tables, so any number of instances
 * behave identically and can be created freely, as collectDependencies does for its own
 * dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1, not 0, on purpose: SparseIntArray.get returns 0 for a
   * missing key, so 0 is reserved to mean "layout not handled here", and getDataBinder's check for
   * a value greater than 0 relies on no constant ever being 0.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYCANCELLATION = 2;

  private static final int LAYOUT_ACTIVITYCARMSGDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPWD = 4;

  private static final int LAYOUT_ACTIVITYCOMMONRESULT = 5;

  private static final int LAYOUT_ACTIVITYCOMMUNITYCOMMON = 6;

  private static final int LAYOUT_ACTIVITYCONNECTPRIVACY = 7;

  private static final int LAYOUT_ACTIVITYDETAILEDLIST = 8;

  private static final int LAYOUT_ACTIVITYINFORNOTICENEW = 9;

  private static final int LAYOUT_ACTIVITYKEYGUIDE = 10;

  private static final int LAYOUT_ACTIVITYLOGINFORPWD = 11;

  private static final int LAYOUT_ACTIVITYLOGINSPLASHAGREEMENTS = 12;

  private static final int LAYOUT_ACTIVITYLOGINSPLASHAGREEMENTSSUBPAGE = 13;

  private static final int LAYOUT_ACTIVITYMVMSGTYPE = 14;

  private static final int LAYOUT_ACTIVITYMYINFO = 15;

  private static final int LAYOUT_ACTIVITYNDMSLOGIN = 16;

  private static final int LAYOUT_ACTIVITYNDMSLOGINIDENTIFYINGCODE = 17;

  private static final int LAYOUT_ACTIVITYNDMSLOGINPHONE = 18;

  private static final int LAYOUT_ACTIVITYNDMSLOGINPHONEWITHNOWX = 19;

  private static final int LAYOUT_ACTIVITYNEWCOMMONRESULT = 20;

  private static final int LAYOUT_ACTIVITYOTAUPDATE = 21;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 22;

  private static final int LAYOUT_ACTIVITYREALNAMEAUTHENTICATION = 23;

  private static final int LAYOUT_ACTIVITYREMOTEOPERATIONRESULTLOG = 24;

  private static final int LAYOUT_ACTIVITYVEHICLEGUIDE = 25;

  private static final int LAYOUT_ACTIVITYWEBPAY = 26;

  /**
   * Constants from here on cover layouts that are not activities (custom views, dialogs,
   * fragments, list items and included sub-layouts); they go through the same tag check as the
   * activity layouts, so the numbering carries no meaning beyond being unique and positive.
   */
  private static final int LAYOUT_CUSTOMFULLPORT = 27;

  private static final int LAYOUT_DIALOGCUSTOMER = 28;

  private static final int LAYOUT_FRAGMENTBASE = 29;

  private static final int LAYOUT_FRAGMENTVEHICLEHOME = 30;

  private static final int LAYOUT_ITEMLISTNOTICEMSG = 31;

  private static final int LAYOUT_ITEMLISTREMOTEOPERATIONRESULTLOG = 32;

  private static final int LAYOUT_ITEMVEHICLECONTROL = 33;

  private static final int LAYOUT_LAYOUTVEHICLEAPPLY = 34;

  private static final int LAYOUT_LAYOUTVEHICLEHEADER = 35;

  private static final int LAYOUT_LAYOUTVEHICLEOPERATE = 36;

  private static final int LAYOUT_LAYOUTVEHICLEOTHER = 37;

  private static final int LAYOUT_LAYOUTVEHICLETITLEBAR = 38;

  private static final int LAYOUT_LAYOUTVEHICLEUSECAR = 39;

  /**
   * The highest constant, 40, equals the number of entries in both lookup tables and the number of
   * switch cases. Adding a layout means adding a constant, a lookup entry, a switch case and a tag
   * entry together, otherwise the layout silently falls through to a null result.
   */
  private static final int LAYOUT_RECYCLERITEMMVMSGTYPE = 40;

  /**
   * Keyed by the R.layout resource id and valued by the local constant above; the 40 passed in is
   * only the initial capacity, so extra entries would still fit, just with a resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table;
    // each resource id appears exactly once, so no entry overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation, LAYOUT_ACTIVITYCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_carmsg_detail, LAYOUT_ACTIVITYCARMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pwd, LAYOUT_ACTIVITYCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_result, LAYOUT_ACTIVITYCOMMONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_common, LAYOUT_ACTIVITYCOMMUNITYCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_privacy, LAYOUT_ACTIVITYCONNECTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detailedlist, LAYOUT_ACTIVITYDETAILEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_infor_notice_new, LAYOUT_ACTIVITYINFORNOTICENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_guide, LAYOUT_ACTIVITYKEYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_for_pwd, LAYOUT_ACTIVITYLOGINFORPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loginsplash_agreements, LAYOUT_ACTIVITYLOGINSPLASHAGREEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loginsplash_agreements_subpage, LAYOUT_ACTIVITYLOGINSPLASHAGREEMENTSSUBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mv_msgtype, LAYOUT_ACTIVITYMVMSGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_info, LAYOUT_ACTIVITYMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ndms_login, LAYOUT_ACTIVITYNDMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ndms_login_identifyingcode, LAYOUT_ACTIVITYNDMSLOGINIDENTIFYINGCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ndms_login_phone, LAYOUT_ACTIVITYNDMSLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ndms_login_phone_with_no_wx, LAYOUT_ACTIVITYNDMSLOGINPHONEWITHNOWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_common_result, LAYOUT_ACTIVITYNEWCOMMONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otaupdate, LAYOUT_ACTIVITYOTAUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_realname_authentication, LAYOUT_ACTIVITYREALNAMEAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_operation_result_log, LAYOUT_ACTIVITYREMOTEOPERATIONRESULTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_guide, LAYOUT_ACTIVITYVEHICLEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_pay, LAYOUT_ACTIVITYWEBPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_full_port, LAYOUT_CUSTOMFULLPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customer, LAYOUT_DIALOGCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_home, LAYOUT_FRAGMENTVEHICLEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_noticemsg, LAYOUT_ITEMLISTNOTICEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_remote_operation_result_log, LAYOUT_ITEMLISTREMOTEOPERATIONRESULTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_control, LAYOUT_ITEMVEHICLECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_apply, LAYOUT_LAYOUTVEHICLEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_header, LAYOUT_LAYOUTVEHICLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_operate, LAYOUT_LAYOUTVEHICLEOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_other, LAYOUT_LAYOUTVEHICLEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_title_bar, LAYOUT_LAYOUTVEHICLETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vehicle_usecar, LAYOUT_LAYOUTVEHICLEUSECAR);
    // Last of the forty entries; the order of puts does not matter, because SparseIntArray keeps
    // its keys sorted and searches them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_mv_msgtype, LAYOUT_RECYCLERITEMMVMSGTYPE);
  }

  /**
   * Builds the binding for a single root view in two stages: a table lookup decides whether this
   * mapper owns the layout at all, and a tag comparison confirms the view really came from that
   * layout before the binding class is constructed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table, for example a layout owned by one of the dependency mappers,
    // comes back as 0; it skips the whole block and reaches the final return null, which tells the
    // caller to look elsewhere.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other modules'
      // layouts never reach the tag check below.
      final Object tag = view.getTag();
      // A null tag on a recognised layout is treated as a hard error rather than a miss, because
      // the view cannot have been inflated from the expected binding layout; a RuntimeException
      // surfaces that instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one string literal and either builds the binding or
      // throws, so no case falls through to the next. For example, R.layout.activity_base maps to
      // 1, case LAYOUT_ACTIVITYBASE matches the tag "layout/activity_base_0", and an
      // ActivityBaseBindingImpl is returned.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // Calling equals on the literal rather than on the tag means a tag of any type, such as
          // an Integer, simply fails the comparison instead of throwing from a cast. The "_0"
          // suffix is part of the expected string and must stay identical to the key in
          // InnerLayoutIdLookup.
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          // A tag that does not match throws instead of returning null, and the message includes
          // the tag actually received, which shows which layout the view was really inflated from.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELLATION: {
          if ("layout/activity_cancellation_0".equals(tag)) {
            return new ActivityCancellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARMSGDETAIL: {
          if ("layout/activity_carmsg_detail_0".equals(tag)) {
            return new ActivityCarmsgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_carmsg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPWD: {
          if ("layout/activity_change_pwd_0".equals(tag)) {
            return new ActivityChangePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONRESULT: {
          if ("layout/activity_common_result_0".equals(tag)) {
            return new ActivityCommonResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITYCOMMON: {
          if ("layout/activity_community_common_0".equals(tag)) {
            return new ActivityCommunityCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTPRIVACY: {
          if ("layout/activity_connect_privacy_0".equals(tag)) {
            return new ActivityConnectPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILEDLIST: {
          if ("layout/activity_detailedlist_0".equals(tag)) {
            return new ActivityDetailedlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detailedlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORNOTICENEW: {
          if ("layout/activity_infor_notice_new_0".equals(tag)) {
            return new ActivityInforNoticeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_infor_notice_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYGUIDE: {
          if ("layout/activity_key_guide_0".equals(tag)) {
            return new ActivityKeyGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_key_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINFORPWD: {
          if ("layout/activity_login_for_pwd_0".equals(tag)) {
            return new ActivityLoginForPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_for_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSPLASHAGREEMENTS: {
          if ("layout/activity_loginsplash_agreements_0".equals(tag)) {
            return new ActivityLoginsplashAgreementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loginsplash_agreements is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSPLASHAGREEMENTSSUBPAGE: {
          if ("layout/activity_loginsplash_agreements_subpage_0".equals(tag)) {
            return new ActivityLoginsplashAgreementsSubpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loginsplash_agreements_subpage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMVMSGTYPE: {
          if ("layout/activity_mv_msgtype_0".equals(tag)) {
            return new ActivityMvMsgtypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mv_msgtype is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYINFO: {
          if ("layout/activity_my_info_0".equals(tag)) {
            return new ActivityMyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNDMSLOGIN: {
          if ("layout/activity_ndms_login_0".equals(tag)) {
            return new ActivityNdmsLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ndms_login is invalid. Received: " + tag);
        }
        // The three phone and code login layouts that follow have separate constants and separate
        // tags, so each must be checked against its own exact string; a shared prefix is not
        // enough for a match.
        case  LAYOUT_ACTIVITYNDMSLOGINIDENTIFYINGCODE: {
          if ("layout/activity_ndms_login_identifyingcode_0".equals(tag)) {
            return new ActivityNdmsLoginIdentifyingcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ndms_login_identifyingcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNDMSLOGINPHONE: {
          if ("layout/activity_ndms_login_phone_0".equals(tag)) {
            return new ActivityNdmsLoginPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ndms_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNDMSLOGINPHONEWITHNOWX: {
          if ("layout/activity_ndms_login_phone_with_no_wx_0".equals(tag)) {
            return new ActivityNdmsLoginPhoneWithNoWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ndms_login_phone_with_no_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCOMMONRESULT: {
          if ("layout/activity_new_common_result_0".equals(tag)) {
            return new ActivityNewCommonResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_common_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTAUPDATE: {
          if ("layout/activity_otaupdate_0".equals(tag)) {
            return new ActivityOtaupdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otaupdate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMEAUTHENTICATION: {
          if ("layout/activity_realname_authentication_0".equals(tag)) {
            return new ActivityRealnameAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_realname_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTEOPERATIONRESULTLOG: {
          if ("layout/activity_remote_operation_result_log_0".equals(tag)) {
            return new ActivityRemoteOperationResultLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_operation_result_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLEGUIDE: {
          if ("layout/activity_vehicle_guide_0".equals(tag)) {
            return new ActivityVehicleGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_guide is invalid. Received: " + tag);
        }
        // Every case builds its binding from the same two arguments, component and view; any extra
        // set-up belongs to the binding class itself, not to this switch.
        case  LAYOUT_ACTIVITYWEBPAY: {
          if ("layout/activity_web_pay_0".equals(tag)) {
            return new ActivityWebPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMFULLPORT: {
          if ("layout/custom_full_port_0".equals(tag)) {
            return new CustomFullPortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_full_port is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMER: {
          if ("layout/dialog_customer_0".equals(tag)) {
            return new DialogCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASE: {
          if ("layout/fragment_base_0".equals(tag)) {
            return new FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVEHICLEHOME: {
          if ("layout/fragment_vehicle_home_0".equals(tag)) {
            return new FragmentVehicleHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTNOTICEMSG: {
          if ("layout/item_list_noticemsg_0".equals(tag)) {
            return new ItemListNoticemsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_noticemsg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTREMOTEOPERATIONRESULTLOG: {
          if ("layout/item_list_remote_operation_result_log_0".equals(tag)) {
            return new ItemListRemoteOperationResultLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_remote_operation_result_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLECONTROL: {
          if ("layout/item_vehicle_control_0".equals(tag)) {
            return new ItemVehicleControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLEAPPLY: {
          if ("layout/layout_vehicle_apply_0".equals(tag)) {
            return new LayoutVehicleApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLEHEADER: {
          if ("layout/layout_vehicle_header_0".equals(tag)) {
            return new LayoutVehicleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLEOPERATE: {
          if ("layout/layout_vehicle_operate_0".equals(tag)) {
            return new LayoutVehicleOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLEOTHER: {
          if ("layout/layout_vehicle_other_0".equals(tag)) {
            return new LayoutVehicleOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_other is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLETITLEBAR: {
          if ("layout/layout_vehicle_title_bar_0".equals(tag)) {
            return new LayoutVehicleTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVEHICLEUSECAR: {
          if ("layout/layout_vehicle_usecar_0".equals(tag)) {
            return new LayoutVehicleUsecarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vehicle_usecar is invalid. Received: " + tag);
        }
        // Last case; a localized id greater than 0 that no case handles would leave the switch and
        // return null, but the static block only stores the forty constants listed in these cases.
        case  LAYOUT_RECYCLERITEMMVMSGTYPE: {
          if ("layout/recycler_item_mv_msgtype_0".equals(tag)) {
            return new RecyclerItemMvMsgtypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_mv_msgtype is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in this mapper's table; null is the signal to the
    // caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. It performs the same table lookup
   * and tag check as the single-view version, but no layout here has a case, so after the check it
   * returns null every time.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, before views[0] is read, which prevents an index
    // error on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views in the array are not checked
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a recognised layout whose first view carries no tag is
        // an error rather than a miss.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and, after a successful tag check, for known ones.
    return null;
  }

  /**
   * Turns a tag string back into a layout resource id, using 0 for "unknown". For example,
   * "layout/fragment_base_0" returns R.layout.fragment_base, while null, an empty string or a tag
   * from another module returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is rejected up front so it never reaches the map lookup.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what triggers its static initialiser, so the map is
    // built on the first call to this method and not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key; the null test comes before the Integer is
    // unboxed, which prevents a NullPointerException on unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable-property id to its name, for example 33 to "viewModel" and 0 to "_all". Ids
   * outside 0 to 33 come back as null, because SparseArray.get returns null for a missing key and
   * nothing here substitutes a default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the three other mappers whose layouts and property ids this one does not cover. A new
   * list with new instances is built on each call, and the order is the order of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.co.alridor.smartGLINK.common.DataBinderMapperImpl());
    result.add(new com.quariria.dk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-name table; as a static nested class it is initialised on first use,
   * so its 34 entries are only built once convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Ids run contiguously from 0 to 33 with names in alphabetical order, so the initial capacity
     * of 34 is exactly the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Id 0, "_all", is the data binding library's id meaning "every property", used when a whole
      // object reports a change instead of a single field.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "appModel");
      sKeys.put(3, "applyBean");
      sKeys.put(4, "connectAction");
      sKeys.put(5, "connectDesc");
      sKeys.put(6, "connectStatus");
      sKeys.put(7, "enableStatus");
      sKeys.put(8, "friendBean");
      sKeys.put(9, "image");
      sKeys.put(10, "isRead");
      sKeys.put(11, "keyStatus");
      sKeys.put(12, "location");
      sKeys.put(13, "menuContent");
      sKeys.put(14, "noticeContent");
      sKeys.put(15, "noticeDate");
      sKeys.put(16, "noticeId");
      // "noticeType" here and "noticetype" at 19 are separate keys with separate ids, because
      // property names are case-sensitive; a change notified under one id does not reach bindings
      // that listen on the other.
      sKeys.put(17, "noticeType");
      sKeys.put(18, "noticemsg");
      sKeys.put(19, "noticetype");
      sKeys.put(20, "onClickListener");
      sKeys.put(21, "showClear");
      sKeys.put(22, "showEmpty");
      sKeys.put(23, "showOta");
      sKeys.put(24, "text");
      sKeys.put(25, "typeCode");
      sKeys.put(26, "typeImg");
      sKeys.put(27, "typeTitle");
      sKeys.put(28, "userPhone");
      sKeys.put(29, "vehicle");
      sKeys.put(30, "vehicleBean");
      sKeys.put(31, "vehicleItem");
      sKeys.put(32, "vehicleStatusBean");
      sKeys.put(33, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId, keyed by the same tag strings that getDataBinder's switch
   * compares against and valued by the same R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP uses as
   * keys, so the three tables must list the same forty layouts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap built with capacity 40 resizes once the default 0.75 load factor is passed, which
     * happens before all forty entries are in; that affects only speed, not results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each key must match, character for character, the literal in the corresponding switch
      // case, including the "layout/" prefix and the "_0" suffix; if only one side is renamed,
      // getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_cancellation_0", R.layout.activity_cancellation);
      sKeys.put("layout/activity_carmsg_detail_0", R.layout.activity_carmsg_detail);
      sKeys.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
      sKeys.put("layout/activity_common_result_0", R.layout.activity_common_result);
      sKeys.put("layout/activity_community_common_0", R.layout.activity_community_common);
      sKeys.put("layout/activity_connect_privacy_0", R.layout.activity_connect_privacy);
      sKeys.put("layout/activity_detailedlist_0", R.layout.activity_detailedlist);
      sKeys.put("layout/activity_infor_notice_new_0", R.layout.activity_infor_notice_new);
      sKeys.put("layout/activity_key_guide_0", R.layout.activity_key_guide);
      sKeys.put("layout/activity_login_for_pwd_0", R.layout.activity_login_for_pwd);
      sKeys.put("layout/activity_loginsplash_agreements_0", R.layout.activity_loginsplash_agreements);
      sKeys.put("layout/activity_loginsplash_agreements_subpage_0", R.layout.activity_loginsplash_agreements_subpage);
      sKeys.put("layout/activity_mv_msgtype_0", R.layout.activity_mv_msgtype);
      sKeys.put("layout/activity_my_info_0", R.layout.activity_my_info);
      sKeys.put("layout/activity_ndms_login_0", R.layout.activity_ndms_login);
      sKeys.put("layout/activity_ndms_login_identifyingcode_0", R.layout.activity_ndms_login_identifyingcode);
      sKeys.put("layout/activity_ndms_login_phone_0", R.layout.activity_ndms_login_phone);
      sKeys.put("layout/activity_ndms_login_phone_with_no_wx_0", R.layout.activity_ndms_login_phone_with_no_wx);
      sKeys.put("layout/activity_new_common_result_0", R.layout.activity_new_common_result);
      sKeys.put("layout/activity_otaupdate_0", R.layout.activity_otaupdate);
      sKeys.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_realname_authentication_0", R.layout.activity_realname_authentication);
      sKeys.put("layout/activity_remote_operation_result_log_0", R.layout.activity_remote_operation_result_log);
      sKeys.put("layout/activity_vehicle_guide_0", R.layout.activity_vehicle_guide);
      sKeys.put("layout/activity_web_pay_0", R.layout.activity_web_pay);
      sKeys.put("layout/custom_full_port_0", R.layout.custom_full_port);
      sKeys.put("layout/dialog_customer_0", R.layout.dialog_customer);
      sKeys.put("layout/fragment_base_0", R.layout.fragment_base);
      sKeys.put("layout/fragment_vehicle_home_0", R.layout.fragment_vehicle_home);
      sKeys.put("layout/item_list_noticemsg_0", R.layout.item_list_noticemsg);
      sKeys.put("layout/item_list_remote_operation_result_log_0", R.layout.item_list_remote_operation_result_log);
      sKeys.put("layout/item_vehicle_control_0", R.layout.item_vehicle_control);
      sKeys.put("layout/layout_vehicle_apply_0", R.layout.layout_vehicle_apply);
      sKeys.put("layout/layout_vehicle_header_0", R.layout.layout_vehicle_header);
      sKeys.put("layout/layout_vehicle_operate_0", R.layout.layout_vehicle_operate);
      sKeys.put("layout/layout_vehicle_other_0", R.layout.layout_vehicle_other);
      sKeys.put("layout/layout_vehicle_title_bar_0", R.layout.layout_vehicle_title_bar);
      sKeys.put("layout/layout_vehicle_usecar_0", R.layout.layout_vehicle_usecar);
      // Last of the forty tag entries, matching the final constant LAYOUT_RECYCLERITEMMVMSGTYPE
      // and the final switch case.
      sKeys.put("layout/recycler_item_mv_msgtype_0", R.layout.recycler_item_mv_msgtype);
    }
  }
}
