package com.renletro.icardreader.model;

import com.renletro.codec.IdCardParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One ID card as read: the text fields decoded from the card's 256-byte text record (UCS-2,
 * little-endian), the photo and the result code (0 for a good read).
 */
public class IdentityCardZ {
    public int resCode;
    public String idType;
    public String CertType;
    public String name;
    public String chineseName;
    public String englishName;
    public String gender;
    public String ethnicity;
    public String nationality;
    public String birth;
    public String birthPrim;
    public String address;
    public String cardNo;
    public String authority;
    public String authorityCode;
    public String period;
    public String periodPrim;
    public String periodStart;
    public String periodEnd;
    public String issuanceDate;
    public String expiryDate;
    public String idCardVersion;
    public String PassCardNo;
    public String PassNu;
    public String UUID;
    public String timeTag;
    public String dn;
    public byte[] avatar;
    public byte[] originalBytes;
    public String originalString;
    public byte[] originalBytesNotDecode;
    public String originalStringNotDecode;

    /** The text of length bytes at offset, UCS-2 little-endian, without padding blanks and NULs. */
    public static String extract(byte[] record, int offset, int length) {
        if (record == null || offset + length > record.length) {
            return null;
        }
        return new String(record, offset, length, StandardCharsets.UTF_16LE).replace('\0', ' ').trim();
    }

    /** The fields of a foreign permanent resident card (type "I"). */
    public static Map<String, String> extractFPRIDInfo(byte[] record, Map<String, String> into) {
        Map<String, String> m = into == null ? new HashMap<>() : into;
        m.put("ID_NAME", extract(record, 0, 120));
        m.put("ID_GENDER_NAME", IdCardParser.genderName(extract(record, 120, 2)));
        m.put("ID_NUMBER", extract(record, 122, 30));
        m.put("ID_NATION_NAME", extract(record, 152, 6));
        m.put("ID_CHINESE_NAME", extract(record, 158, 30));
        m.put("ID_VALID_FROM", extract(record, 188, 16));
        m.put("ID_VALID_TO", extract(record, 204, 16));
        m.put("ID_VERSION", extract(record, 220, 4));
        m.put("ID_ASSIGN_ORG", extract(record, 224, 8));
        m.put("ID_BIRTHDAY", "");
        return m;
    }

    /** The fields of a Hong Kong, Macao or Taiwan residence permit (type "J"). */
    public static Map<String, String> extractGATIDInfo(byte[] record, Map<String, String> into) {
        Map<String, String> m = IdCardParser.parse(record, into);
        m.put("ID_ACESSNUM", extract(record, 220, 18));
        m.put("ID_SIGNNUM", extract(record, 238, 4));
        return m;
    }

    /** "19900102" as "1990年01月02日"; other text is returned as it is. */
    public String formatBirth(String yyyymmdd) {
        if (yyyymmdd == null || yyyymmdd.length() != 8) {
            return yyyymmdd;
        }
        return yyyymmdd.substring(0, 4) + "年" + yyyymmdd.substring(4, 6) + "月" + yyyymmdd.substring(6) + "日";
    }

    /** "20100101", "20300101" as "2010.01.01-2030.01.01"; an end that is no date stays as it is. */
    public String formatPeriod(String from, String to) {
        return dotted(from) + "-" + dotted(to);
    }

    private static String dotted(String d) {
        if (d == null || d.length() != 8) {
            return d;
        }
        return d.substring(0, 4) + "." + d.substring(4, 6) + "." + d.substring(6);
    }
}
