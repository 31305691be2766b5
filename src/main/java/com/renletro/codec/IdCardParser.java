package com.renletro.codec;

import com.renletro.icardreader.model.IdentityCardZ;

import java.util.HashMap;
import java.util.Map;

/**
 * Decodes the 256-byte text record of a resident ID card: name (30 bytes), gender code (2),
 * ethnic code (4), birth date (16), address (70), ID number (36), issuing authority (30), valid
 * from (16) and valid to (16), each UCS-2 little-endian.
 */
public final class IdCardParser {
    private static final String[] NATIONS = {"汉", "蒙古", "回", "藏", "维吾尔", "苗", "彝", "壮", "布依", "朝鲜",
            "满", "侗", "瑶", "白", "土家", "哈尼", "哈萨克", "傣", "黎", "傈僳", "佤", "畲", "高山", "拉祜", "水", "东乡",
            "纳西", "景颇", "柯尔克孜", "土", "达斡尔", "仫佬", "羌", "布朗", "撒拉", "毛南", "仡佬", "锡伯", "阿昌", "普米",
            "塔吉克", "怒", "乌孜别克", "俄罗斯", "鄂温克", "德昂", "保安", "裕固", "京", "塔塔尔", "独龙", "鄂伦春", "赫哲",
            "门巴", "珞巴", "基诺"};

    private IdCardParser() {
    }

    public static Map<String, String> parse(byte[] record, Map<String, String> into) {
        Map<String, String> m = into == null ? new HashMap<>() : into;
        m.put("ID_NAME", IdentityCardZ.extract(record, 0, 30));
        m.put("ID_GENDER_NAME", genderName(IdentityCardZ.extract(record, 30, 2)));
        m.put("ID_NATION_NAME", nationName(IdentityCardZ.extract(record, 32, 4)));
        m.put("ID_BIRTHDAY", IdentityCardZ.extract(record, 36, 16));
        m.put("ID_ADDRESS", IdentityCardZ.extract(record, 52, 70));
        m.put("ID_NUMBER", IdentityCardZ.extract(record, 122, 36));
        m.put("ID_ASSIGN_ORG", IdentityCardZ.extract(record, 158, 30));
        m.put("ID_VALID_FROM", IdentityCardZ.extract(record, 188, 16));
        m.put("ID_VALID_TO", IdentityCardZ.extract(record, 204, 16));
        return m;
    }

    /** Code "1" is 男 (male), "2" 女 (female); other codes are returned as they are. */
    public static String genderName(String code) {
        if ("1".equals(code)) {
            return "男";
        }
        if ("2".equals(code)) {
            return "女";
        }
        return code;
    }

    /** Ethnic code "01" to "56" as its name; other codes are returned as they are. */
    public static String nationName(String code) {
        try {
            int n = Integer.parseInt(code);
            if (n >= 1 && n <= NATIONS.length) {
                return NATIONS[n - 1];
            }
        } catch (NumberFormatException ignored) {
        }
        return code;
    }
}
