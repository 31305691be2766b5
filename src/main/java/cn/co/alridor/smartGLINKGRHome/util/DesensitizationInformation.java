package cn.co.alridor.smartGLINKGRHome.util;

/**
 * Masks personal data for display.
 */
public class DesensitizationInformation {

    /** "13800000001" as "138****0001"; a number shorter than 7 digits is shown as it is. */
    public static String PhoneNumberDispose(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
