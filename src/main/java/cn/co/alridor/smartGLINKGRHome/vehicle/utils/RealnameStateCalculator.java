/*
 * Turns a set of status codes and an activation flag into display state for a real-name apply
 * button, a reminder line, a window message and a controls-availability flag. result() works in
 * two steps. It first combines the activation flag, the second status code and the availability
 * code into an activation code of "0", "1" or "3". It then joins the first code, that derived code
 * and the realname code into a three-character key, and a chain of branches fills all seven fields
 * of a RealnameResult from Android string resources or empty values. The result also carries an
 * OriginalData snapshot, and the class keeps no state between calls.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import android.content.Context;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * Holds the status-code constants and the static result() calculator; nothing here is instantiated
 * or cached, so each call depends only on its arguments and the Context resources.
 */
public class RealnameStateCalculator {
    /**
     * Values of the first status argument; the key chain spells the same digits as literals, and
     * only "0" and "1" have branches.
     */
    public static final String REALNAME_MANDATORY_STATUS_0 = "0";
    public static final String REALNAME_MANDATORY_STATUS_1 = "1";
    /**
     * Activation codes; result() only ever derives "0", "1" or "3", so ACTIVATION_STATUS_2 never
     * appears in a key or in OriginalData.
     */
    public static final String ACTIVATION_STATUS_0 = "0";
    public static final String ACTIVATION_STATUS_1 = "1";
    public static final String ACTIVATION_STATUS_2 = "2";
    public static final String ACTIVATION_STATUS_3 = "3";
    /**
     * Realname codes, used as the third character of the lookup key; every one of the three values
     * has its own branch.
     */
    public static final String REALNAME_STATUS_0 = "0";
    public static final String REALNAME_STATUS_1 = "1";
    public static final String REALNAME_STATUS_2 = "2";
    /**
     * Availability codes; only AVAILABILITY_STATUS_4 changes behaviour, and because every test
     * calls equals on the constant, any other value, including null, is treated as "not 4".
     */
    public static final String AVAILABILITY_STATUS_0 = "0";
    public static final String AVAILABILITY_STATUS_1 = "1";
    public static final String AVAILABILITY_STATUS_2 = "2";
    public static final String AVAILABILITY_STATUS_3 = "3";
    public static final String AVAILABILITY_STATUS_4 = "4";
    /**
     * View state produced by result(); the enclosing class writes the private fields directly,
     * which Java permits for a nested class, so callers outside this package can only read them
     * through the getters.
     */
    public static class RealnameResult {
        /**
         * Initial values never reach a caller of result(): every branch of the key chain assigns
         * all seven display fields, using "" rather than null for texts it does not show.
         */
        private boolean applyBtnEnable = false;
        private boolean applyBtnVisible = false;
        private String applyBtnText;
        private boolean reminderVisible = false;
        private String reminderText;
        private String msgTextBsqWindow;
        /**
         * Package-private, unlike its siblings; result() sets it true only for keys "010", "012",
         * "011" and "111", and, with availability "4", for "030", "032", "031" and "131".
         */
        boolean controlsAvailableFromRealName;

        public boolean isControlsAvailableFromRealName() {
            return controlsAvailableFromRealName;
        }

        public String getApplyBtnText() {
            return applyBtnText;
        }

        public boolean isApplyBtnEnable() {
            return applyBtnEnable;
        }

        public boolean isApplyBtnVisible() {
            return applyBtnVisible;
        }

        public String getReminderText() {
            return reminderText;
        }

        public boolean isReminderVisible() {
            return reminderVisible;
        }
        /**
         * Empty for keys that carry no window message, for example "012", "112" and every key
         * ending in "1" whose button is hidden.
         */
        public String getMsgTextBsqWindow(){
            return msgTextBsqWindow;
        }

        /**
         * Assigned as the last step of result(), so any result returned from there has it; a
         * RealnameResult built with its implicit constructor elsewhere returns null from
         * getOriginalData().
         */
        private RealnameResult.OriginalData originalData;

        /**
         * Snapshot of the call's inputs, except that statusActivation holds the derived code
         * rather than statusRealnameMandatory, which is not kept; isActivation keeps the raw flag.
         */
        public static class OriginalData {
            private final String statusMandatory;
            private final String statusActivation;
            private final String statusRealname;
            private final String statusAvailability;
            private final boolean isActivation;

            /**
             * Private, so only code in the enclosing top-level class (here result()) can create
             * one.
             */
            private OriginalData(String statusMandatory, String statusActivation, String statusRealname, String statusAvailability, boolean isActivation) {
                this.statusMandatory = statusMandatory;
                this.statusActivation = statusActivation;
                this.statusRealname = statusRealname;
                this.statusAvailability = statusAvailability;
                this.isActivation = isActivation;
            }

            public String getStatusMandatory() {
                return statusMandatory;
            }

            public String getStatusActivation() {
                return statusActivation;
            }

            public String getStatusRealname() {
                return statusRealname;
            }

            public String getStatusAvailability() {
                return statusAvailability;
            }

            public boolean isActivation() {
                return isActivation;
            }
        }

        /**
         * Lets callers see the derived activation code that chose the branch, for example "3" when
         * isActivation was false and the second code was "2" with availability "4".
         */
        public RealnameResult.OriginalData getOriginalData() {
            return originalData;
        }
    }

    /**
     * statusRealnameMandatory is read only to derive the activation code. context must be non-null
     * for any branch that loads a string; only the branches that hide everything skip it.
     */
    public static RealnameResult result(String statusMandatory,
                                        String statusRealnameMandatory,
                                        String statusRealname,
                                        String statusAvailability,
                                        boolean isActivation,
                                        Context context) {
        RealnameResult result = new RealnameResult();
        // This default survives only when the fallback at the end of the chain runs with
        // isActivation false; every other path overwrites it.
        String statusActivation = ACTIVATION_STATUS_0;
        // Activation flag ("1"/"0") followed by the second status value
        String mergeFlag = (isActivation ? "1" : "0") + statusRealnameMandatory;

        // && binds tighter than ||, so each line is one (mergeFlag, availability) pair. Without
        // availability "4", isActivation false gives "0" for second codes "0" to "2" and "3" for
        // "3", while isActivation true gives "1" for all four.
        if ("00".equals(mergeFlag) && !AVAILABILITY_STATUS_4.equals(statusAvailability) ||
                "01".equals(mergeFlag) && !AVAILABILITY_STATUS_4.equals(statusAvailability) ||
                "02".equals(mergeFlag) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {

            statusActivation = ACTIVATION_STATUS_0;

        } else if ("03".equals(mergeFlag) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {

            // Example: isActivation false, second code "3", availability "1" gives mergeFlag "03"
            // and code "3", so the key becomes X3Y.
            statusActivation = ACTIVATION_STATUS_3;

        } else if ("10".equals(mergeFlag) && !AVAILABILITY_STATUS_4.equals(statusAvailability) ||
                "11".equals(mergeFlag) && !AVAILABILITY_STATUS_4.equals(statusAvailability) ||
                "12".equals(mergeFlag) && !AVAILABILITY_STATUS_4.equals(statusAvailability) ||
                "13".equals(mergeFlag) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {

            statusActivation = ACTIVATION_STATUS_1;

        } else if ("00".equals(mergeFlag) && AVAILABILITY_STATUS_4.equals(statusAvailability) ||
                "01".equals(mergeFlag) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {

            // With availability "4" the mapping differs: "00" and "01" now yield "1" where they
            // yielded "0" above.
            statusActivation = ACTIVATION_STATUS_1;

        } else if ("02".equals(mergeFlag) && AVAILABILITY_STATUS_4.equals(statusAvailability) ||
                "03".equals(mergeFlag) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {

            // Example: isActivation false, second code "2", availability "4" gives "02" and code
            // "3"; without "4" the same flag gives "0".
            statusActivation = ACTIVATION_STATUS_3;

        } else if ("10".equals(mergeFlag) && AVAILABILITY_STATUS_4.equals(statusAvailability) ||
                "11".equals(mergeFlag) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {

            statusActivation = ACTIVATION_STATUS_1;

        } else if ("12".equals(mergeFlag) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {

            // Under availability "4", "12" is the only activated flag that moves to "3"; "10",
            // "11" and "13" stay at "1".
            statusActivation = ACTIVATION_STATUS_3;

        } else if ("13".equals(mergeFlag) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            statusActivation = ACTIVATION_STATUS_1;

        } else {
            // Reached when the second code is not "0" to "3", including null, which concatenates
            // to "0null" or "1null"; the code then follows isActivation alone.
            if (isActivation) {
                statusActivation = ACTIVATION_STATUS_1;
            }
        }

        // Mandatory status + derived activation status + realname status
        String key = statusMandatory + statusActivation + statusRealname;
        // Each of the 18 keys is tested once without and once with availability "4". The two
        // halves agree for middle character "0" or "1"; with availability "4", middle "3" copies
        // middle "1" field for field, and without it, middle "3" copies middle "0" except for the
        // reminder text. A key with a null or unknown part, such as "null10", reaches the final
        // else.
        if ("000".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);;
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("002".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("001".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Same as "000" and "002" except that realname "1" selects msg_txt_be_auth_ac instead
            // of msg_txt_be_auth_rnac.
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_ac);
            result.controlsAvailableFromRealName = false;
        } else if ("010".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // With mandatory "0" and code "1", controls are reported available whatever the
            // realname code; realname "0" shows an enabled vehecle_home24rn_1 button and no
            // reminder.
            result.applyBtnText = context.getString(R.string.vehecle_home24rn_1);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rn);
            result.controlsAvailableFromRealName = true;
        } else if ("012".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Realname "2" keeps the button visible but disabled, with vehecle_home24rn_4 text and
            // an empty window message.
            result.applyBtnText = context.getString(R.string.vehecle_home24rn_4);
            result.applyBtnVisible = true;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = true;
        } else if ("011".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Everything is hidden and no resource is loaded, so context is not used on this path.
            result.applyBtnText = "";
            result.applyBtnVisible = false;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = true;
        } else if ("030".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Reached only from mergeFlag "03"; it matches key "000" except that the reminder uses
            // vehecle_home14 instead of vehecle_home12.
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home14);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("032".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home14);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("031".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home14);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_ac);
            result.controlsAvailableFromRealName = false;
        } else if ("000".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("002".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("001".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_ac);
            result.controlsAvailableFromRealName = false;
        } else if ("010".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home24rn_1);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rn);
            result.controlsAvailableFromRealName = true;
        } else if ("012".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home24rn_4);
            result.applyBtnVisible = true;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = true;
        } else if ("011".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = "";
            result.applyBtnVisible = false;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = true;
        } else if ("030".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // With availability "4", code "3" under mandatory "0" takes exactly the fields of key
            // "010", including controls available.
            result.applyBtnText = context.getString(R.string.vehecle_home24rn_1);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rn);
            result.controlsAvailableFromRealName = true;
        } else if ("032".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Mirrors key "012": disabled vehecle_home24rn_4 button, no reminder, empty message.
            result.applyBtnText = context.getString(R.string.vehecle_home24rn_4);
            result.applyBtnVisible = true;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = true;
        } else if ("031".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Mirrors key "011": all hidden with controls available, and context is not touched.
            result.applyBtnText = "";
            result.applyBtnVisible = false;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = true;
        } else if ("100".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Mandatory "1" with code "0" gives the same fields as mandatory "0" with code "0",
            // for each realname code, so the first code only matters when the derived code is "1"
            // or "3".
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("102".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("101".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_ac);
            result.controlsAvailableFromRealName = false;
        } else if ("110".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Unlike "010", this shows an enabled vehecle_home24rn_2 button plus a
            // vehecle_home24rn_3 reminder, and controls stay unavailable.
            result.applyBtnText = context.getString(R.string.vehecle_home24rn_2);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home24rn_3);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rn);
            result.controlsAvailableFromRealName = false;
        } else if ("112".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // The button keeps the vehecle_home13 text but is disabled, and vehecle_home24rn_4
            // moves to the reminder line instead of the button.
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = false;
            result.reminderText = context.getString(R.string.vehecle_home24rn_4);
            result.reminderVisible = true;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = false;
        } else if ("111".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Apart from "131" with availability "4", this is the only mandatory "1" key that
            // reports controls available.
            result.applyBtnText = "";
            result.applyBtnVisible = false;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = true;
        } else if ("130".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Reached only from mergeFlag "03"; same fields as "030" without availability "4".
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home14);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("132".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home14);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("131".equals(key) && !AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home14);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_ac);
            result.controlsAvailableFromRealName = false;
        } else if ("100".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("102".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rnac);
            result.controlsAvailableFromRealName = false;
        } else if ("101".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home12);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_ac);
            result.controlsAvailableFromRealName = false;
        } else if ("110".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home24rn_2);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home24rn_3);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rn);
            result.controlsAvailableFromRealName = false;
        } else if ("112".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = context.getString(R.string.vehecle_home13);
            result.applyBtnVisible = true;
            result.applyBtnEnable = false;
            result.reminderText = context.getString(R.string.vehecle_home24rn_4);
            result.reminderVisible = true;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = false;
        } else if ("111".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            result.applyBtnText = "";
            result.applyBtnVisible = false;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = true;
        } else if ("130".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Same fields as "110". Example: isActivation true, second code "2", availability "4"
            // gives code "3", and with mandatory "1" and realname "0" the key "130" lands here.
            result.applyBtnText = context.getString(R.string.vehecle_home24rn_2);
            result.applyBtnVisible = true;
            result.applyBtnEnable = true;
            result.reminderText = context.getString(R.string.vehecle_home24rn_3);
            result.reminderVisible = true;
            result.msgTextBsqWindow = context.getString(R.string.msg_txt_be_auth_rn);
            result.controlsAvailableFromRealName = false;
        } else if ("132".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Mirrors "112": disabled vehecle_home13 button with a vehecle_home24rn_4 reminder and
            // no window message.
            result.applyBtnText = context.getString(R.string.vehecle_home13);;
            result.applyBtnVisible = true;
            result.applyBtnEnable = false;
            result.reminderText = context.getString(R.string.vehecle_home24rn_4);
            result.reminderVisible = true;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = false;
        } else if ("131".equals(key) && AVAILABILITY_STATUS_4.equals(statusAvailability)) {
            // Mirrors "111", so controls are reported available and no resource is loaded.
            result.applyBtnText = "";
            result.applyBtnVisible = false;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = true;
        } else {
            // Fallback for unmatched keys: everything hidden, texts empty, controls unavailable,
            // and no resource lookup.
            result.applyBtnText = "";
            result.applyBtnVisible = false;
            result.applyBtnEnable = false;
            result.reminderText = "";
            result.reminderVisible = false;
            result.msgTextBsqWindow = "";
            result.controlsAvailableFromRealName = false;
        }
        // Built after the chain on every path, the fallback included, so the snapshot holds the
        // final derived code that chose the branch.
        result.originalData = new RealnameResult.OriginalData(statusMandatory, statusActivation, statusRealname, statusAvailability, isActivation);
        // The returned object is new on each call and is not shared, so callers may keep it.
        return result;
    }
}
