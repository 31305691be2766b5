/*
 * Builds and shows the app's modal message dialogs, toasts and a wait dialog, and maps server
 * result codes to message resource IDs. The many show overloads fill in defaults and funnel into
 * three full show methods. Those methods build the message text from string resources, a format
 * argument and a prefix, then call prepare to inflate a LoadDialog from a layout. prepare keeps
 * one dialog in a static field and returns null while it is showing, so at most one such dialog is
 * on screen at a time. The wait dialog is created and closed on the main thread through a Handler,
 * so startProgress and stopProgress can be called from any thread and run in the order they were
 * sent.
 */
package cn.co.alridor.smartGLINKGRHome.form;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.BadTokenException;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.BaseFormActivity;
import cn.co.alridor.smartGLINKGRHome.util.LoadDialog;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

/**
 * アプリで使用するダイアログのFactoryクラス
 *
 */
public class DialogFactory {
    /**
     * The single LoadDialog shared by every show call. prepare replaces it with a new instance and
     * refuses to do so while it is showing. The OK and cancel click listeners dismiss through this
     * field rather than a local, which works because the field cannot be replaced while the dialog
     * it points to is on screen.
     */
    static LoadDialog dialog;
    /**
     * ダイアログの種類
     */
    public enum DialogType {
        /**
         * One OK button only, with the divider line hidden; prepare gives ERROR exactly the same
         * layout.
         */
        INFORMATION,
        ERROR,
        /**
         * Two buttons, labelled yes and no; only OK notifies the handler.
         */
        CONFIRMATION,
        /**
         * Two buttons, labelled yes and terminate; the terminate button only dismisses.
         */
        TERMINATE,
        /**
         * Two buttons, with OK labelled by the help string and the other labelled no.
         */
        FIRST_USE;
    }

    /**
     * ダイアログの「OK」
     */
    public static final int DIALOG_OK = 1;

    /**
     * ダイアログの「キャンセル」
     */
    public static final int DIALOG_CANCEL = 0;

    // ダイアログメッセージID
    // エラーメッセージ(Error)
    /**登録されていないIDが入力された*/
    public static final int MSG_WRONG_ID = R.string.dlg_msg_error_wrong_id;
    /**NickNameが入力されていない*/
    public static final int MSG_ID_REQUIRED = R.string.dlg_msg_id_required;
    /**docomoでG'msを登録していない*/
    public static final int MSG_NO_G_MEMORY = R.string.dlg_msg_no_g_memory;
    /**名称ブランクエラー*/
    public static final int MSG_WRONG_NAME = R.string.dlg_msg_error_wrong_name;
    /**名称入力エラー*/
    public static final int MSG_WRONG_NAME_FORMAT = R.string.dlg_msg_error_wrong_name_format;
    /**生年月日ブランクエラー*/
    public static final int MSG_WRONG_INPUT = R.string.dlg_msg_error_wrong_input;
    /**不足項目ありエラー*/
    public static final int MSG_NO_INPUT = R.string.dlg_msg_error_no_input;
    /** パスワード入力エラー*/
    public static final int MSG_WRONG_PIN = R.string.dlg_msg_error_wrong_pin;
    /**アカウントロックエラー*/
    public static final int MSG_ACCOUNT_LOCKED = R.string.dlg_msg_error_account_locked;
    /**アクティベート依頼*/
    public static final int MSG_ACTIVATE_REQUIRED = R.string.dlg_msg_activate_required;
    /**登録済みエラー*/
    public static final int MSG_ALREADY_REGISTERED = R.string.dlg_msg_error_already_registered;

    /**IDが間違っているエラー*/
    public static final int MSG_ID_INCORRECT = R.string.dlg_msg_id_incorrect;
    /**ID登録済み*/
    public static final int MSG_ID_REGISTERED = R.string.dlg_msg_id_registered;
    /**IDとエンジン保護スイッチの前回通信結果が一致しない */
    public static final int MSG_DIFFERENCE_WAS_FOUND  = R.string.dlg_msg_error_difference_was_found;
    /**G-mems上その場所が見つからない */
    public static final int MSG_SPOT_NOT_FOUND    = R.string.dlg_msg_spot_not_found;
    /** 不明エラー*/
    public static final int MSG_SYSTEM_ERROR = R.string.dlg_msg_error_default;
    /** 新規会員登録システムエラー*/
    public static final int MSG_ERROR_NO_MESSAGE = R.string.dlg_msg_error_connection_failed;
    /** 会社メールアドレス重複エラー*/
    public static final int MSG_MAIL_ADDRESS_DUPLICATED = R.string.dlg_msg_error_mail_address_duplicated;
    /** G'mems互換機能未対応機種*/
    public static final int MSG_ERROR_REMORT_USE = R.string.dlg_msg_error_remort_use;
    /** ヘルプネット登録済み車両エラー*/
    public static final int MSG_ERROR_INFO_MYCAR = R.string.dlg_msg_error_info_car;
    /** ヘルプネット既にヘルプネットに登録されている */
    public static final int MSG_HELPNET_DUPLICATED = R.string.dlg_msg_error_helpnet_duplicated;
    /**
     * A string resource ID passed as message_id like the other MSG_ constants; getErrMeg does not
     * return it.
     */
    public static final int MSG_ERROR_PROPEMOVE_117001 = R.string.dlg_msg_error_propemove_117001;
    /** 車種エラー*/
    public static final int MSG_ERROR_LIMITING_117003 = R.string.dlg_msg_error_limiting_117003;
    /** 車両選択エラー*/
    public static final int MSG_ERROR_LIMITING_117004 = R.string.dlg_msg_error_limiting_117004;
    /** ナンバー統一不一致エラー*/
    public static final int MSG_ERROR_LIMITING_117401 = R.string.dlg_msg_error_limiting_117401;
    /*** ナンバー統一不一致エラー　Lexusオーナーズ*/
    public static final int MSG_ERROR_PLATE_117401 = R.string.dlg_msg_error_plate_117401;
    /** 希望車種相違エラー*/
    public static final int MSG_ERROR_LIMITING_217501 = R.string.dlg_msg_error_limiting_217501;
    /** 希望車種相違エラー　Lexusオーナーズ*/
    public static final int MSG_ERROR_PLATE_217501 = R.string.dlg_msg_error_plate_217501;
    /** メールアドレス・誕生日不一致エラー*/
    public static final int MSG_ERROR_LIST_NO_LISET = R.string.dlg_msg_error_list_list_count_0;
    /** 車両選択エラー*/
    public static final int MSG_ERROR_LIST_117004 = R.string.dlg_msg_error_list_117004;
    /** ナンバー統一不一致エラー*/
    public static final int MSG_ERROR_LIST_117401 = R.string.dlg_msg_error_list_117401;
    /** 希望車種相違エラー*/
    public static final int MSG_ERROR_LIST_217501 = R.string.dlg_msg_error_list_217501;
    /** POP未加入車両エラー*/
    public static final int MSG_VEHICLE_NOT_FOUND = R.string.dlg_msg_vehicle_not_found;
    /** POP未加入車両エラー*/
    public static final int MSG_VEHICLE_NOT_FOUND2 = R.string.dlg_msg_vehicle_not_found2;
    /** section 3 設定変更処理中*/
    public static final int MSG_SETTING_MODIFY_RESERVE = R.string.form_msg_requesting_now;
    /** section 3 設定変更実行中*/
    public static final int MSG_SETTING_MODIFY_EXECUTE = R.string.form_msg_under_setting_change_execution;
    /** section 3 d-mail 送信完了*/
    public static final int MSG_DMAIL_TRANSMISSION_COMPLETE = R.string.form_msg_transmission_complete;
    /** section 3 d-mail 送信エラー*/
    public static final int MSG_DMAIL_TRANSMISSION_ERROR = R.string.form_msg_transmission_error;
    /** 一切受信しないエラー*/
    public static final int MSG_NORECEIVE_DMAIL = R.string.form_msg_noreceive_d_mail;
    /** section 3 G'mail 送信メニュー未選択エラー*/
    public static final int MSG_NOSEND_DMAIL  = R.string.form_msg_nosend_d_mail;
    /** section 3 項目未選択エラー*/
    public static final int MSG_NO_ITEM_SELECTED  = R.string.dlg_msg_error_no_item_selected;
    /** section 3 未選択エラー*/
    public static final int MSG_NOT_SELECTED = R.string.dlg_msg_error_not_selected;
    /** section 3 未更新エラー*/
    public static final int MSG_NOT_UPDATED = R.string.dlg_msg_error_not_updated;
    /** section 3 G'mail 件名なしエラー*/
    public static final int MSG_DMAIL_SUBJECT_NULL_ERROR = R.string.form_msg_mail_title_input_error;
    /** G'mail 件名文字数エラー*/
    public static final int MSG_DMAIL_SUBJECT_LENGTH_ERROR = R.string.form_msg_mail_title_length_error;
    /** G'mail 本文なしエラー*/
    public static final int MSG_DMAIL_MESSAGE_NULL_ERROR = R.string.form_msg_mail_body_input_error;
    /** G'mail 本文文字数エラー*/
    public static final int MSG_DMAIL_MESSAGE_LENGTH_ERROR = R.string.form_msg_mail_body_length_error;
    /** G'mail 削除完了*/
    public static final int MSG_DMAIL_DELETE_COMPLETE = R.string.form_msg_d_mail_deleted;
    /** 設定変更実行中文言（共通メッセージ）*/
    public static final int MSG_MENU_GUIDE = R.string.form_msg_requesting_menu_guide;
    /** 次の申請を蓄積できません*/
    public static final int MSG_CANNOT_CHANGE = R.string.form_msg_cannot_change;
    /** アクセス時間外のメッセージ*/
    public static final int MSG_TRAFFIC_MAP_LAONG_ERROR = R.string.from_map_longeing_error;
    /** G-memsのユーザーIDに該当するG-link-GRのID名が存在しない */
    public static final int MSG_WRONG_ID_2 = R.string.dlg_msg_error_wrong_id_2;
    /** 確認用電話番号を指定して下さい （Bluetooth接続時にスマートフォンを認識できない場合） */
    public static final int MSG_CALL_EMERGENCY  = R.string.dlg_msg_call_emergency;
    /** エンジン始動通知チェック失敗 */
    public static final int MSG_ENGINE_START_NOTICE_CHECK_ERROR  = R.string.dlg_msg_error_result_code_1VV002;
    /** 遠隔操作情報が取得失敗 */
    public static final int MSG_REMOTE_INFO_NOT_FOUND  = R.string.dlg_msg_error_result_code_1VV003;
    /** 遠隔操作結果確認失敗 */
    public static final int MSG_REMOTE_RESULT_CHECK_FAILED  = R.string.dlg_msg_error_result_code_1VV004;
    /** 遠隔操作実行中 */
    public static final int MSG_REMOTE_NOW_OPERATION  = R.string.dlg_msg_error_result_code_1VV005;
    /** 遠隔操作キャンセル済み */
    public static final int MSG_REMOTE_NOW_CANCEL_OPERATION  = R.string.dlg_msg_error_result_code_1VV006;
    /** 車両捜索中 */
    public static final int MSG_REMOTE_NOW_CARFINDER  = R.string.dlg_msg_error_result_code_1VV007;
    /** 車両追従中 */
    public static final int MSG_REMOTE_NOW_PURSUIT  = R.string.dlg_msg_error_result_code_1VV008;
    /** 遠隔操作ロック中 */
    public static final int MSG_REMOTE_NOW_REMOTECONTROL_LOCK  = R.string.dlg_msg_error_result_code_1VV009;
    /** 遠隔操作のキャンセル更新時に対象情報が取得出来ない */
    public static final int MSG_REMOTE_CANCEL_OPERATION_NOT_FOUND  = R.string.dlg_msg_error_result_code_1VV010;
    /** 遠隔操作データ不一致エラー */
    public static final int MSG_REMOTE_DATA_MISMATCH_ERROR = R.string.dlg_msg_error_result_code_2VV011;
    /** 遠隔操作タイミング障害エラー */
    public static final int MSG_REMOTE_TIMING_OBSTACLE_ERROR = R.string.dlg_msg_error_result_code_2VV010;
    /** 申請中 */
    public static final int MSG_REQUEST_STATUS_REQUEST = R.string.dlg_msg_error_result_code_1VV011;
    /** 処理中*/
    public static final int MSG_REQUEST_STATUS_PROCESSING = R.string.dlg_msg_error_result_code_1VV012;
    /** キャンセル済み */
    public static final int MSG_REQUEST_STATUS_CANCEL = R.string.dlg_msg_error_result_code_1VV013;
    /** 処理完了 */
    public static final int MSG_REQUEST_STATUS_FINISH_PROCESSING = R.string.dlg_msg_error_result_code_1VV014;
    /** キャンセル申請中 */
    public static final int MSG_REQUEST_CANCEL_STATUS_PROCESSING = R.string.dlg_msg_error_result_code_1VV015;
    /** キャンセル申請キャンセル済み */
    public static final int MSG_REQUEST_CANCEL_STATUS_CANCEL = R.string.dlg_msg_error_result_code_1VV016;
    /** キャンセル申請処理完了 */
    public static final int MSG_REQUEST_CANCEL_STATUS_FINISH_PROCESSING = R.string.dlg_msg_error_result_code_1VV017;
    /** リトン情報復旧エラー（遠隔ロック候補車情報が既に削除されている場合） */
    public static final int MSG_DATA_NOT_FOUND = R.string.dlg_msg_error_result_code_1VV018;
    /** 車両ステータスは申請可能でなく、リトライの場合その旨回答 */
    public static final int MSG_REQUEST_STATUS_INCORRECT = R.string.dlg_msg_error_result_code_1VV019;
    /** 明日（今週の日曜日）以降の日付が選択されていた場合 */
    public static final int MSG_SPECIFY_TWO_DAYS_OF_CHOICE = R.string.form_msg_specify_two_days_of_choice;
    /** 頭文字が全角のてスペースが含まれると */
    public static final int MSG_INPUT_THE_NAME_IN_FULL_WIDTH = R.string.form_msg_input_the_name_in_full_width;
    /** 入力未完了時の表示 */
    public static final int MSG_INPUT_ERROR = R.string.input_error;
    /** 日付選択不正 */
    public static final int MSG_DATE_IS_OUT_OF_RANGE = R.string.form_msg_date_is_out_of_range;
    /** 生年月日範囲外 */
    public static final int MSG_BIRTHDAY_IS_OUT_OF_RANGE = R.string.form_msg_birthday_is_out_of_range;
    /** G'memsへのデータ通信情報が取得出来ない場合 */
    public static final int MSG_NO_INFORMATION_REQUIRED_FOR_CONNECTION = R.string.form_msg_no_information_required_for_connection;
    /** G'memsへのデータ通信中の場合 */
    public static final int MSG_GET_NEW_VALUE_EXECUTE = R.string.form_msg_under_newest_value_acquisition_execution;
    /** G'memsへのデータ通信準備中の場合 */
    public static final int MSG_GET_NEW_VALUE_RESERVE = R.string.from_msg_under_newest_value_acquisition;
    /** 「使用登録はお済みですか？」ダイアログ表示*/
    public static final int MSG_FIRST_TIME_USER = R.string.dlg_msg_first_time_use;
    /** L'Xusユーザー会に移動します　ダイアログ表示(＝ブラウザを開きます。) */
    public static final int MSG_RUN_BROWSER = R.string.dlg_msg_run_browser;
    /** L'Xusユーザー会 IDが既に存在する場合表示 ダイアログ(使用できません。) */
    public static final int MSG_ID_DUPLICATED = R.string.dlg_msg_error_id_duplicated;
    /** 何も選択していない状態で選択（〇〇）ボタンを押下 */
    public static final int MSG_NO_INFO_REMOTE_OPERATION = R.string.dlg_msg_no_info_remote_operation;
    /** 位置情報利用可能 */
    public static final int MSG_LOCATION_AVAILABLE = R.string.dlg_msg_location_available;
    /** 選択され、遠隔操作不能状態を示す */
    public static final int MSG_LOCATION_TEMPORARILY_UNAVAILABLE = R.string.dlg_msg_location_temporarily_unavailable;
    /** 選択され、遠隔操作不能状態を示す */
    public static final int MSG_LOCATION_OUT_OF_SERVICE = R.string.dlg_msg_location_out_of_service;
    /** 選択され、遠隔操作不能状態を示す */
    public static final int MSG_LOCATION_DISABLED = R.string.dlg_msg_location_disabled;
    /** 遠隔操作不能時のエラーメッセージ */
    public static final int MSG_BLUETOOTH_NOT_AVAILABLE = R.string.dlg_msg_bluetooth_not_available;
    /** 遠隔操作不能時のエラーメッセージ */
    public static final int MSG_BLUETOOTH_PAIR_ERROR = R.string.dlg_msg_bluetooth_paired_device_notfound;
    /** 遠隔操作不能時のエラーメッセージ */
    public static final int MSG_BLUETOOTH_SEND_ERROR = R.string.dlg_msg_bluetooth_send_error;
    /** SIMカード未検知 */
    public static final int MSG_SIM_NOT_FOUND = R.string.dlg_msg_sim_not_found;
    /** ユーザー利用期間外状態エラー(全遠エラー・遠隔操作不能状態はこの状態を含む) */
    public static final int MSG_NO_ZENRYOKU = R.string.dlg_msg_no_zenryoku;
    /** 対象者なし */
    public static final int MSG_INFO_NO_AUDIENCE = R.string.dlg_msg_info_no_audience;
    /**	使用登録されていないデバイスからの操作ですが操作権限がないため、遠隔操作をおこなえません。 */
    public static final int MSG_NO_OPS_RECEIVES = R.string.dlg_msg_no_ops_receives;
    /** その車両はOPS契約していないので、サービスを受けることが出来ません。 */
    public static final int MSG_OPS_RECEIVED = R.string.dlg_msg_ops_received;
    /** 登録が完了しました。 */
    public static final int MSG_REGISTER_COMPLETED = R.string.dlg_msg_register_completed;
    /** OPS登録が完了しました。 */
    public static final int MSG_REGIST_OPS_SETUP_COMPLETE = R.string.dlg_msg_register_completed_lx;
    /** Section3数字未記入時の表示 */
    public static final int MSG_PROHIBITION_CHARACTER_CHECK = R.string.form_msg_maintenance_prohibition_char_error;
    /** スマートアクセス設定エラー（アクティベーション成功していない場合のエラーダイアログ表示のタイミングは設計にあります。） */
    public static final int MSG_ELXUSCLUB_ID_INCORRECT  = R.string.dlg_msg_elxusclub_id_incorrect;
    /** スマートアクセス設定エラー（スマートフォンで本アプリケーションを起動した場合表示されるメッセージ） */
    public static final int MSG_ELXUSCLUB_ID_NOT_MATCH  = R.string.dlg_msg_elxusclub_id_not_match;
    /** スマートアクセス設定エラー（Pre EAR契約なし） */
    public static final int MSG_ELXUSCLUB_ID_REQUIRED  = R.string.dlg_msg_elxusclub_id_required;
    /** スマートアクセス設定エラー（EAR契約なし） */
    public static final int MSG_ELXUSCLUB_ID_REQUIRED2  = R.string.dlg_msg_elxusclub_id_required2;
    /** L'Xusユーザー会 ID重複 */
    public static final int MSG_ELXUSCLUB_ID_OVERLAP  = R.string.dlg_msg_id_overlap;
    /**スマートアクセス設定エラー1 */
    public static final int MSG_ELXUSCLUB_PW_INCORRECT  = R.string.dlg_msg_elxusclub_pw_incorrect;
    /**ロックモード選択時 I/D・PW未記入 */
    public static final int MSG_MISS_AC_INPUT  = R.string.dlg_msg_elxusclub_ac_incorrect;
    /**アンロックモード選択時 パスワード未記入 */
    public static final int MSG_MISS_PW_INPUT  = R.string.dlg_msg_elxusclub_pw_incorrect;
    /**スマートアクセス設定エラー2 */
    public static final int MSG_ELXUSCLUB_PW_REQUIRED  = R.string.dlg_msg_elxusclub_pw_required;
    /**スマートアクセス設定エラー3 */
    public static final int MSG_ELXUSCLUB_PW_DIFFERENT  = R.string.dlg_msg_elxusclub_pw_different;
    /**スマートアクセス設定エラー4 */
    public static final int MSG_ELXUSCLUB_PW_REQUIRED2  = R.string.dlg_msg_elxusclub_pw_required2;
    /**スマートアクセス設定エラー5 */
    public static final int MSG_ELXUSCLUB_PW_INCORRECT2  = R.string.dlg_msg_elxusclub_pw_incorrect2;
    /**スマートアクセス設定エラー6 */
    public static final int MSG_OWNERS_ID_INCORRECT  = R.string.dlg_msg_owners_id_incorrect;
    /**スマートアクセス設定エラー7 */
    public static final int MSG_OWNERS_ID_REQUIRED  = R.string.dlg_msg_owners_id_required;
    /**スマートアクセス設定エラー8 */
    public static final int MSG_OWNERS_PW_INCORRECT  = R.string.dlg_msg_owners_pw_incorrect;
    /**スマートアクセス設定エラー9 */
    public static final int MSG_OWNERS_PW_REQUIRED  = R.string.dlg_msg_owners_pw_required;
    /**New usersへ（COMP_1のパターン）*/
    public static final int MSG_GATHER_PRE_MEMBER  = R.string.dlg_msg_gather_pre_member;
    /**Existing usersへ（COMP_2のパターン）*/
    public static final int MSG_TOS_FOR_PRE_MEMBER  = R.string.dlg_msg_tos_for_pre_member;
    /** L'Xusユーザー会　ダイアログメッセージID */
    public static final int MSG_ELXUSCLUB_ID_NO_CHANGE  = R.string.dlg_msg_elxusclub_id_no_change;
    /** L'Xusユーザー会　ダイアログメッセージID */
    public static final int MSG_ELXUSCLUB_MODCAR_COMP1 = R.string.form_msg_elexusclub_completion_hint3;
    /** L'Xusユーザー会　ダイアログメッセージID */
    public static final int MSG_ELXUSCLUB_MODCAR_COMP2 = R.string.form_msg_elexusclub_completion_hint4;

    //テスト表示用メッセージID
    /** テストコールが完了していない場合*/
    public static final int MSG_TESTCALL_NOT_COMPLETED = R.string.dlg_msg_error_testcall_not_completed;
    /** 初回リモートスイッチ操作時表示 */
    public static final int MSG_INFO_REQUEST_HAZARD = R.string.dlg_msg_info_reqest_hazard;
    /** 次項　はい ｉいいえ */
    public static final int MSG_INFO_HAS_ACTIVATION = R.string.dlg_msg_info_has_activation;
    /** 納車前車両 */
    public static final int MSG_BEFORE_DELIVERY_CARS = R.string.dlg_msg_before_delivery_cars;
    /** the maintenance request screen, the type of inspection dose not be selected. */
    public static final int MSG_CHECK_THE_KIND_OF_MAINTENANCE = R.string.form_msg_check_the_kind_of_maintenance;
    /** 出発地と目的地が同じ国場合 */
    public static final int MSG_START_END_NAME_EQUEL = R.string.from_start_end_name_equel;
    /** 音声認識エラー */
    public static final int MSG_VOICE_RECOGNITION_ERROR = R.string.dlg_msg_voice_recognition_error1;

    //以下メンテナンスリクエスト関連メッセージ定数
    /**「文字数が規定数を超えています」 */
    public static final int MSG_MAINTENANCE_REQUESTS_LENGTH_ERROR = R.string.form_msg_maintenance_requests_length_error;
    /**「氏名が正しく入力されていません」 */
    public static final int MSG_MAINTENANCE_NAME_REQUIRED = R.string.form_msg_maintenance_name_required;
    /** 氏名文字数エラー */
    public static final int MSG_MAINTENANCE_NAME_LENGTH_ERROR = R.string.form_msg_maintenance_name_length_error;
    /**「氏名フリガナが正しく入力されていません」 */
    public static final int MSG_MAINTENANCE_NAME_KANA_REQUIRED = R.string.form_msg_maintenance_name_kana_required;
    /** 氏名フリガナ文字数エラー */
    public static final int MSG_MAINTENANCE_NAME_KANA_LENGTH_ERROR = R.string.form_msg_maintenance_name_kana_length_error;
    /**「カタカナのみ入力可能です」 */
    public static final int MSG_MAINTENANCE_NAME_KANA_STRING_TYPE = R.string.form_msg_maintenance_name_kana_string_type;
    /** 郵便番号数字エラー */
    public static final int MSG_MAINTENANCE_POSTAL_NUMBER_ERROR = R.string.form_msg_maintenance_postal_number_error;
    /** 郵便番号桁数エラー */
    public static final int MSG_MAINTENANCE_POSTAL_LENGTH_ERROR = R.string.form_msg_maintenance_postal_length_error;
    /**「半角ハイフンで入力してください」 */
    public static final int MSG_MAINTENANCE_POSTAL_HYPHEN_ERROR = R.string.form_msg_maintenance_postal_hyphen_error;
    /** 郵便番号未入力エラー */
    public static final int MSG_MAINTENANCE_POSTAL_CODE_REQUIRED = R.string.form_msg_maintenance_postal_code_required;
    /** 生年月日未入力エラー */
    public static final int MSG_MAINTENANCE_BIRTHDAY_REQUIRED = R.string.form_msg_maintenance_birthday_required;
    /** 住所未入力エラー */
    public static final int MSG_MAINTENANCE_ADDRESS_REQUIRED = R.string.form_msg_maintenance_address_required;
    /** 電話番号未入力エラー */
    public static final int MSG_MAINTENANCE_PHONE_REQUIRED = R.string.form_msg_maintenance_phone_required;
    /** 住所文字数エラー */
    public static final int MSG_MAINTENANCE_ADDRESS_LENGTH_ERROR = R.string.form_msg_maintenance_address_length_error;
    /**「半角数字で入力してください」 */
    public static final int MSG_MAINTENANCE_PHONE_NUMBER_ERROR = R.string.form_msg_maintenance_phone_number_error;
    /** 電話番号桁数エラー */
    public static final int MSG_MAINTENANCE_PHONE_LENGTH_ERROR = R.string.form_msg_maintenance_phone_length_error;
    /**「必須入力箇所が未入力です。」 */
    public static final int MSG_MAINTENANCE_EMAIL_REQUIRED = R.string.form_msg_maintenance_email_required;
    /**「メールアドレスが正しくありません」 */
    public static final int MSG_MAINTENANCE_EMAIL_VALID_ERROR = R.string.form_msg_maintenance_email_valid_error;
    /** メールアドレス文字数エラー */
    public static final int MSG_MAINTENANCE_EMAIL_LENGTH_ERROR = R.string.form_msg_maintenance_email_length_error;
    /** FAX番号桁数エラー */
    public static final int MSG_MAINTENANCE_FAX_LENGTH_ERROR = R.string.form_msg_maintenance_fax_length_error;
    /** FAX番号数字エラー */
    public static final int MSG_MAINTENANCE_FAX_NUMBER_ERROR = R.string.form_msg_maintenance_fax_number_error;
    /** 選択したG'memoriesの削除完了 */
    public static final int MSG_DELETE_SELECTED_G_MEMORIES_COMPLETED = R.string.dlg_msg_delete_selected_g_memories_completed;

    /**「エリア登録上限」エラー */
    public static final int MSG_LIMIT_OVER = R.string.dlg_msg_error_limit_over;

    /**「接続できませんでした」エラー */
    public static final int MSG_CONNECTION_FAILED  = R.string.dlg_msg_error_connection_failed;

    /**
     * The most recent wait dialog. It is read and written only from progressHandler on the main
     * thread, so no locking is needed. It is set to null by hideProgress once closed.
     */
    static private AlertDialog progressDialog;
    /**
     * Holds the last toast so that the next showSimple call can cancel it before showing a new
     * one, rather than queueing behind it.
     */
    static private Toast toast;

    /**
     * message を表示します。
     *
     * @param activity Activity
     * @param type 表示するダイアログ
     * @param message_id 表示するメッセージのID
     * @param handler 押されたボタンを通知するハンドラ
     */
    public static void show(Activity activity, DialogType type, int message_id, Handler handler) {
        // Forwards with no title, no prefix and no format argument, so the handler receives
        // DIALOG_OK when OK is pressed.
        show(activity, type, 0, message_id, 0, handler, null);
    }

    /**
     * message を表示します。
     *
     * @param activity Activity
     * @param type 表示するダイアログ
     * @param message_id 表示するメッセージのID
     * @param prefix_id メッセージ先頭に付加するID文字列
     */
    public static void show(Activity activity, DialogType type, int message_id, int prefix_id) {
        // Forwards with no handler, so pressing a button only closes the dialog; the prefix text
        // is placed before the message.
        show(activity, type, 0, message_id, prefix_id, null, null);
    }

    /**
     * message を表示します。
     *
     * @param activity Activity
     * @param type 表示するダイアログ
     * @param message_id 表示するメッセージのID
     */
    public static void show(Activity activity, DialogType type, int message_id) {
        // Forwards with no title, prefix, handler or format argument; the dialog only informs and
        // closes.
        show(activity, type, 0, message_id, 0, null, null);
    }

    /**
     * message を表示します。
     *
     * @param activity Activity
     * @param type 表示するダイアログ
     * @param message_id 表示するメッセージのID
     * @param param メッセージ中の差込文字列
     */
    public static void show(Activity activity, DialogType type, int message_id, String param) {
        // Forwards with a format argument that fills the message's format specifier, and no
        // handler.
        show(activity, type, 0, message_id, 0, null, param);
    }

    /**
     * message を表示します。
     *
     * @param activity Activity
     * @param type 表示するダイアログ
     * @param message_id 表示するメッセージのID
     * @param handler 押されたボタンを通知するハンドラ
     * @param param メッセージ中の差込文字列
     */
    public static void show(Activity activity, DialogType type, int message_id, Handler handler, String param) {
        // Forwards with both a handler and a format argument, with no title or prefix.
        show(activity, type, 0, message_id, 0, handler, param);
    }

    /**
     * Builds the text and shows a non-cancelable dialog that dims the activity window. The message
     * is looked up first, formatted with param, then prefixed, so any % in the prefix is never
     * treated as a format specifier. Example: message "Code %s failed", param "42", prefix "E: "
     * gives "E: Code 42 failed". If prepare returns null because a dialog is already showing, the
     * call does nothing.
     */
    public static void show(Activity context, DialogType type, int title_id,
                            int message_id, int prefix_id, Handler handler, String param) {
        // A null activity returns at once without building or showing anything.
        if (context == null) return;

        // Kept in a final local so that the anonymous dismiss listener can reach the activity's
        // window.
        final Activity mContext = context;
        // When the dialog closes, the processing flag is cleared through BaseFormActivity and the
        // window alpha is set back to 1.0, undoing the 0.5 set after show.
        OnDismissListener mDismiss = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseFormActivity.removeProcessing();
                LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mContext.getWindow().setAttributes(lp);
            }
        };

        // An ID of 0 means none, so these defaults stand in and no resource lookup is done for it.
        String title = "";
        String message = "";

        if (title_id != 0) {
            title = context.getString(title_id);
        }

        if (message_id != 0) {
            message = context.getString(message_id);
        }

        // String.format fills the first %s-style specifier with param. A message with no specifier
        // comes back unchanged, and an empty message stays empty.
        if (param != null) {
            message = String.format(message, param);
        }

        // The prefix is added after formatting, so it is never passed through String.format.
        if (prefix_id != 0) {
            String prefix = context.getString(prefix_id);
            message = prefix + message;
        }


        // prepare returns null while the shared dialog is showing. Returning here leaves the
        // visible dialog and its listener untouched.
        LoadDialog dialog = prepare(context, type, title, message, handler);
        if (dialog == null) return;

        dialog.setOnDismissListener(mDismiss);
        // With cancelable off, the back key and outside touches do not close the dialog; only the
        // two buttons dismiss it.
        dialog.setCancelable(false);

        // The dialog is shown only while the activity window reports active. Otherwise nothing
        // appears, but the static field already holds the new, unshown instance, so the next
        // prepare call can replace it.
        if (context.getWindow().isActive()) {
            try {
                dialog.show();
                // The window is dimmed only after show returns. If show throws, the catch runs
                // first and the window keeps full opacity.
                LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 0.5f;
                context.getWindow().setAttributes(lp);
            } catch (BadTokenException e) {
                Log4z.fatal(e, "### DialogFactory.show");
            }
        }
    }

    /**
     * message を表示します。
     *
     * @param activity Activity
     * @param type 表示するダイアログ
     * @param message_id 表示するメッセージのID
     * @param handler 押されたボタンを通知するハンドラ
     */
    public static void show(Activity activity, DialogType type, int message_id, boolean add, Handler handler) {
        // Forwards with no appended message and no prefix; the handler receives DIALOG_OK on OK.
        show(activity, type, 0, message_id, 0, 0, handler, add, null);
    }

    /**
     * message を表示します。
     *
     * @param activity Activity
     * @param type 表示するダイアログ
     * @param message_id 表示するメッセージのID
     * @param handler 押されたボタンを通知するハンドラ
     * @param add_message 追加のメッセージ
     */
    public static void show(Activity activity, DialogType type, int message_id, int add_message, boolean add, Handler handler) {
        // Forwards with an appended message resource whose text follows the main message.
        show(activity, type, 0, message_id, add_message, 0, handler, add, null);
    }

    /**
     * message を表示します。
     *
     * @param activity Activity
     * @param type 表示するダイアログ
     * @param message_id 表示するメッセージのID
     * @param handler 押されたボタンを通知するハンドラ
     * @param add_message 追加のメッセージ
     * @param param メッセージ中の差込文字列
     */
    public static void show(Activity activity, DialogType type, int message_id, int add_message, boolean add, Handler handler, String param) {
        // Forwards with an appended message and a format argument. The appended text is joined
        // before formatting, so its specifier can also be filled.
        show(activity, type, 0, message_id, add_message, 0, handler, add, param);
    }

    /**
     * Like the seven-argument show, but it can join a second message resource onto the first. It
     * does not set the cancelable flag and does not check whether the window is active before
     * showing. The dismiss listener restores the window alpha and clears the processing flag
     * through BaseFormActivity.
     */
    public static void show(Activity context, DialogType type, int title_id,
                            int message_id, int add_message, int prefix_id, Handler handler, boolean add, String param) {
        if (context == null) return;

        final Activity mContext = context;
        OnDismissListener mDismiss = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseFormActivity.removeProcessing();
                LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mContext.getWindow().setAttributes(lp);
                BaseFormActivity.removeProcessing();
            }
        };

        String title = "";
        String message = "";

        if (title_id != 0) {
            title = context.getString(title_id);
        }

        if (message_id != 0) {
            message = context.getString(message_id);
        }

        // Example: message "Send %s?" with appended " It cannot be undone." and param "mail" gives
        // "Send mail? It cannot be undone.", because the join happens before the format on the
        // next lines.
        if (add_message != 0) {
            //1つのダイアログでメッセージを2つ追加したい場合
            message += context.getString(add_message);
        }
        if (param != null) {
            message = String.format(message, param);
        }
        if (prefix_id != 0) {
            String prefix = context.getString(prefix_id);
            message = prefix + message;
        }

        // A null result means a dialog is already showing, so nothing further happens.
        LoadDialog dialog = prepare(context, type, title, message, handler);
        if (dialog == null) return;

        // The cancelable flag is left as LoadDialog sets it, unlike the seven-argument show.
        dialog.setOnDismissListener(mDismiss);

        // Show is attempted whatever the window state; a BadTokenException from an invalid window
        // is caught and logged.
        try {
            dialog.show();
            LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 0.5f;
            context.getWindow().setAttributes(lp);
        } catch (BadTokenException e) {
            Log4z.fatal(e, "### DialogFactory.show");
        }
    }

    /**
     * message を表示し、表示中は view を表示します。
     *
     * @param activity Activity
     * @param type 表示するダイアログ
     * @param message_id 表示するメッセージのID
     * @param view ダイアログ表示中に表示するView
     */
    public static void show(Activity activity, DialogType type, int message_id, View view) {

        show(activity, type, 0, message_id, 0, null, null, view);
    }

    /**
     * Shows the dialog and makes view visible for as long as it is open, instead of dimming the
     * window. The dismiss listener hides view with GONE. view must not be null, since both the
     * listener and the show path call setVisibility on it. Text is built in the same order as the
     * other full show: lookup, format, then prefix.
     */
    public static void show(Activity activity, DialogType type, int title_id,
                            int message_id, int prefix_id, Handler handler, String param, final View view) {
        if (activity == null) return;

        // On dismissal the processing flag is cleared through BaseFormActivity and view is hidden
        // with GONE; the window alpha is not touched here because it was never changed.
        OnDismissListener mDismiss = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseFormActivity.removeProcessing();
                view.setVisibility(View.GONE);
            }
        };

        String title = "";
        String message = "";

        if (title_id != 0) {
            title = activity.getString(title_id);
        }

        if (message_id != 0) {
            message = activity.getString(message_id);
        }
        // Formatting happens before the prefix is added, so a % in the prefix text stays literal.
        if (param != null) {
            message = String.format(message, param);
        }
        if (prefix_id != 0) {
            String prefix = activity.getString(prefix_id);
            message = prefix + message;
        }

        // Returns early when prepare refuses because another dialog is showing; view then keeps
        // its current visibility.
        LoadDialog dialog = prepare(activity, type, title, message, handler);
        if (dialog == null) return;

        dialog.setOnDismissListener(mDismiss);

        // The dialog is shown only while the activity window reports active, matching the
        // seven-argument show.
        if (activity.getWindow().isActive()) {
            try {
                dialog.show();
                // view is made visible only after show succeeds; if show throws, view is left as
                // it was.
                view.setVisibility(View.VISIBLE);
            } catch (BadTokenException e) {
                Log4z.fatal(e, "### DialogFactory.show");
            }
        }

    }

    /**
     * ダイアログのインスタンス設定
     *
     * @param context　Activity
     * @param type 表示するダイアログ
     * @param title タイトル
     * @param message 表示するメッセージ
     * @param handler 押されたボタンを通知するハンドラ
     * @return ダイアログのインスタンス
     */
    public static LoadDialog prepare(final Activity context, DialogType type, final String title, String message, final Handler handler) {
        // Only a showing dialog blocks. A dialog that was built but never shown, or one already
        // dismissed, is replaced below.
        if (dialog != null) {
            if (dialog.isShowing()) {
                // 表示中の場合、なにもしない（＝多重ダイアログ表示防止）
                return null;
            }
        }

        LayoutInflater load_inflater = LayoutInflater.from(context);

        // Each call creates a fresh dialog with the hintDialog style and stores it in the shared
        // field before any button listener uses it.
        dialog = new LoadDialog(context, R.style.hintDialog);

        // ------------------------------------------------------------
        // ダイアログ部品の参照
        // ------------------------------------------------------------
        final View dialog_view = load_inflater.inflate(R.layout.layout_oeder_dialog, null);
        // The title view shows the message text for every type, as set in the switch below.
        TextView d_title = (TextView) dialog_view.findViewById(R.id.dialog_title);
        TextView d_info = (TextView) dialog_view.findViewById(R.id.dialog_info);
        // The divider between the two buttons is shown only for types that show both buttons.
        TextView d_line = (TextView) dialog_view.findViewById(R.id.line);
        final TextView d_ok = (TextView) dialog_view.findViewById(R.id.dialog_confirm);
        final TextView d_no = (TextView) dialog_view.findViewById(R.id.dialog_cancal);
        // The info view is hidden for every dialog type.
        d_info.setVisibility(View.GONE);
        dialog.setView(dialog_view);
        // OK posts a Message whose what is DIALOG_OK to the handler, if there is one, and then
        // dismisses. The handler runs the message later on its own looper, after the dismiss
        // listener has already run.
        d_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != handler) {
                    handler.sendMessage(Message.obtain(handler, DIALOG_OK));
                }
                // Dismissing fires the OnDismissListener that the show methods attach, which
                // restores the window or hides the view.
                dialog.dismiss();
            }
        });

        // The second button only dismisses and sends nothing to the handler, so a handler hears
        // only of OK presses.
        d_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A null type throws NullPointerException here, because switch on an enum unboxes its
        // ordinal.
        switch (type) {
            // One button: OK is shown, the second button and divider are hidden, and the message
            // goes into the title view.
            case INFORMATION:
                d_ok.setVisibility(View.VISIBLE);
                d_no.setVisibility(View.GONE);
                d_line.setVisibility(View.GONE);
                d_title.setText(message);
                d_ok.setText(R.string.dlg_common_ok);
                break;
            // Identical to INFORMATION: one OK button with the message in the title view.
            case ERROR:
                d_ok.setVisibility(View.VISIBLE);
                d_no.setVisibility(View.GONE);
                d_line.setVisibility(View.GONE);
                d_title.setText(message);
                d_ok.setText(R.string.dlg_common_ok);
                break;
            // Two buttons labelled yes and no, with the divider shown between them.
            case CONFIRMATION:
                d_ok.setVisibility(View.VISIBLE);

                d_no.setVisibility(View.VISIBLE);
                d_line.setVisibility(View.VISIBLE);
                d_title.setText(message);
                d_ok.setText(R.string.dlg_common_yes);
                d_no.setText(R.string.dlg_common_no);

                break;
            // Two buttons: yes, plus the terminate label on the second button, which only
            // dismisses.
            case TERMINATE:
                d_ok.setVisibility(View.VISIBLE);
                d_no.setVisibility(View.VISIBLE);
                d_line.setVisibility(View.VISIBLE);
                d_title.setText(message);
                d_ok.setText(R.string.dlg_common_yes);
                d_no.setText(R.string.dlg_common_terminate);
                break;
            // Two buttons: OK carries the help label and sends DIALOG_OK, and the second button
            // says no.
            case FIRST_USE:
                d_ok.setVisibility(View.VISIBLE);
                d_no.setVisibility(View.VISIBLE);
                d_line.setVisibility(View.VISIBLE);
                d_title.setText(message);
                d_ok.setText(R.string.dlg_btn_help);
                d_no.setText(R.string.dlg_common_no);
                break;
        }
        return dialog;
    }

    /**
     * 簡略版ダイアログの表示
     *
     * @param activity Activity
     * @param resId メッセージ文字リソースID
     */
    public static void showSimple(Activity activity, int resId) {
        // A resource ID of 0 shows nothing and leaves any current toast running.
        if (resId != 0) {
            // Cancelling first makes the new toast replace the old one instead of waiting behind
            // it.
            if (toast != null) {
                toast.cancel();
            }
            // The toast is created and stored even when the window is inactive, so the next call
            // still cancels it; it is only shown while the window is active.
            toast = Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_LONG);
            if (activity.getWindow().isActive()) {
                toast.show();
            }
        }
    }

    /**
     * 簡略版ダイアログの表示
     *
     * @param activity Activity
     * @param message メッセージ文字列
     */
    public static void showSimple(Activity activity, String message) {
        // A null or empty message shows nothing and keeps any current toast.
        if ((message != null) && (!(message.equals("")))) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
            if (activity.getWindow().isActive()) {
                toast.show();
            }
        }
    }

    /**
     * 待ちダイアログの表示.
     *
     * @param activity Activity
     **/
    private static void showProgress(Activity activity) {
        // Runs on the main thread through progressHandler. It builds a non-cancelable AlertDialog
        // from the progress layout, with a waiting title, a waiting message and a spinning bar.
        Resources resource = activity.getResources();

        LayoutInflater load_inflater = LayoutInflater.from(activity);
        View view = load_inflater.inflate(R.layout.progress_dialog, null);
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.progress);
        TextView tv = (TextView) view.findViewById(R.id.message);
        Button cancel = (Button) view.findViewById(R.id.progress_cancel);
        // The layout's cancel button is hidden, so the wait dialog can only be closed through
        // stopProgress.
        cancel.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // Not cancelable, so the back key cannot remove the dialog while the stored reference
        // still points to it.
        builder.setCancelable(false);
        builder.setTitle(resource.getString(R.string.dlg_net_waiting_title));
        tv.setText(resource.getString(R.string.dlg_net_waiting_msg));
        // Indeterminate mode shows continuous motion, because no progress amount is ever set.
        bar.setIndeterminate(true);
        // A previous dialog is dismissed before the stored reference is replaced. Each
        // startProgress should be paired with exactly one stopProgress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The new dialog is stored even when the window is inactive and not shown, so a later
        // stopProgress still finds it and clears the reference.
        progressDialog = builder.create();
        if (activity.getWindow().isActive()) {
            progressDialog.show();
        }
    }

    /**
     * 待ちダイアログを閉じる.
     *
     * @param activity ダイアログ開始元Activity
     */
    private static void hideProgress(Activity activity) {
        // Does nothing when no wait dialog is stored, so an extra stopProgress call has no effect.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // The dialog is dismissed even when the window is inactive, because the reference
                // is cleared below and a later stopProgress has nothing left to close.
                progressDialog.dismiss();
            }
            // Cleared whether or not the dialog was showing, so the next showProgress starts
            // fresh.
            progressDialog = null;
        }
    }

    /**
     * Bound to the main looper, so showProgress and hideProgress always run on the UI thread in
     * the order their messages were sent. A startProgress followed by a stopProgress from a worker
     * thread therefore opens and then closes the dialog.
     */
    static private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what 0 opens the wait dialog and what 1 closes it; obj carries the Activity. Other
            // what values are ignored.
            switch (msg.what) {
                case 0:
                    showProgress((Activity) msg.obj);
                    break;
                case 1:
                    hideProgress((Activity) msg.obj);
                    break;
            }
        }
    };

    /**
     * 待ちダイアログを表示する.
     * スレッドから使う場合
     *
     * @param activity ダイアログ開始元Activity
     */
    public static void startProgress(Activity activity) {
        // Safe to call off the main thread; the dialog is built later when the main looper handles
        // message 0.
        progressHandler.sendMessage(Message.obtain(progressHandler, 0, activity));
    }

    /**
     * 待ちダイアログを閉じる.
     * スレッドから使う場合
     *
     * @param activity Activity
     */
    public static void stopProgress(Activity activity) {
        // Queued after any earlier startProgress message, so the close runs after the open even
        // when both come from another thread.
        progressHandler.sendMessage(Message.obtain(progressHandler, 1, activity));
    }

    /**
     * エラーコードに合わせたダイアログメッセージIDを取得
     *
     */
    public static int getErrMeg(String code) {
        // Parses the result code as a decimal int and maps known codes to a string resource ID.
        // Unknown, null or non-numeric codes give MSG_SYSTEM_ERROR. Example: "111005" gives
        // dlg_msg_error_result_code_1VV005, while "abc" or null gives MSG_SYSTEM_ERROR.
        try {
            // Integer.valueOf throws NumberFormatException for null, non-digit text, surrounding
            // spaces or values outside the int range; the catch below handles all of these.
            switch (Integer.valueOf(code).intValue()) {
                case 201000:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201001:
                    return DialogFactory.MSG_WRONG_ID;

                // Password-related code: returns its string resource directly, since no MSG_
                // constant is declared for it.
                case 101003:
                    return R.string.dlg_msg_error_g_pwd;
                case  101016:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case  101017:
                    return DialogFactory.MSG_INFO_NO_AUDIENCE;
                case 210000:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 210001:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 210002:
                    return R.string.dlg_msg_error_result_code_2VV002;
                case 210003:
                    return R.string.dlg_msg_error_result_code_2VV003;
                case 210004:
                    return R.string.dlg_msg_error_result_code_2VV004;
                case 210110:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 210122:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 210201:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 210202:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 210401:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 210501:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 211000:
                    return R.string.dlg_msg_error_result_code_2VV000;
                case 211001:
                    return R.string.dlg_msg_error_result_code_2VV001;
                case 211002:
                    return R.string.dlg_msg_error_result_code_2VV002;
                case 211003:
                    return R.string.dlg_msg_error_result_code_2VV003;
                case 211004:
                    return R.string.dlg_msg_error_result_code_2VV004;
                // Codes 111001 to 111019 map one-to-one onto the 1VV001 to 1VV019 resources, and
                // several of those also have MSG_REMOTE_ and MSG_REQUEST_ constants.
                case 111001:
                    return R.string.dlg_msg_error_result_code_1VV001;
                case 111002:
                    return R.string.dlg_msg_error_result_code_1VV002;
                case 111003:
                    return R.string.dlg_msg_error_result_code_1VV003;
                case 111004:
                    return R.string.dlg_msg_error_result_code_1VV004;
                case 111005:
                    return R.string.dlg_msg_error_result_code_1VV005;
                case 111006:
                    return R.string.dlg_msg_error_result_code_1VV006;
                case 111007:
                    return R.string.dlg_msg_error_result_code_1VV007;
                case 111008:
                    return R.string.dlg_msg_error_result_code_1VV008;
                case 111009:
                    return R.string.dlg_msg_error_result_code_1VV009;
                case 111010:
                    return R.string.dlg_msg_error_result_code_1VV010;
                case 211011:
                    return R.string.dlg_msg_error_result_code_2VV011;
                case 211010:
                    return R.string.dlg_msg_error_result_code_2VV010;
                case 111011:
                    return R.string.dlg_msg_error_result_code_1VV011;
                case 111012:
                    return R.string.dlg_msg_error_result_code_1VV012;
                case 111013:
                    return R.string.dlg_msg_error_result_code_1VV013;
                case 111014:
                    return R.string.dlg_msg_error_result_code_1VV014;
                case 111015:
                    return R.string.dlg_msg_error_result_code_1VV015;
                case 111016:
                    return R.string.dlg_msg_error_result_code_1VV016;
                case 111017:
                    return R.string.dlg_msg_error_result_code_1VV017;
                case 111018:
                    return R.string.dlg_msg_error_result_code_1VV018;
                case 111019:
                    return R.string.dlg_msg_error_result_code_1VV019;
                case 111020:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 110003:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 110002:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201010:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201011:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201110:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201122:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201201:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201202:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201401:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201501:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201601:
                    return DialogFactory.MSG_SYSTEM_ERROR;
                case 201002:
                    return R.string.dlg_msg_error_result_code_2VV002;
                case 201003:
                    return R.string.dlg_msg_error_result_code_2VV003;
                case 201004:
                    return R.string.dlg_msg_error_result_code_2VV004;
            }
            // Any numeric code not listed above falls through to the generic system error message.
            return DialogFactory.MSG_SYSTEM_ERROR;
        } catch (NumberFormatException e) {
            // Unparseable input yields the same generic message as an unknown code, so callers
            // always get a usable resource ID.
            return DialogFactory.MSG_SYSTEM_ERROR;
        }

    }


}
