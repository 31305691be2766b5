/*
 * Builds a 256-byte ID card text record field by field and checks that the parser returns each
 * field under its map key. It also checks that code fields come back as names and that the card
 * model formats the dates. The second test adds the residence-permit fields in the record's tail.
 */
package com.renletro.codec;

import static org.junit.Assert.assertEquals;

import com.renletro.icardreader.model.IdentityCardZ;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Decoding the card's 256-byte text record (UCS-2 little-endian fields). */
public class IdCardParserTest {

    /**
     * Writes text as UTF-16LE into a fixed field of length bytes, padding with the UTF-16LE space
     * 0x20 0x00 and cutting off longer text; length must be even. Example: "01" at offset 32 fills
     * all 4 bytes with no padding.
     */
    private static void put(byte[] record, int offset, int length, String text) {
        byte[] b = text.getBytes(StandardCharsets.UTF_16LE);
        for (int i = 0; i < length; i += 2) {
            record[offset + i] = i < b.length ? b[i] : 0x20;
            record[offset + i + 1] = i < b.length ? b[i + 1] : 0;
        }
    }

    private static byte[] residentCard() {
        byte[] r = new byte[256];
        // Field widths in bytes, at two per character: name 30, gender 2, nation 4, birth date 16,
        // address 70, number 36, authority 30, and validity start and end 16 each, ending at byte
        // 220.
        put(r, 0, 30, "张三");
        put(r, 30, 2, "2");
        put(r, 32, 4, "01");
        put(r, 36, 16, "19900102");
        put(r, 52, 70, "北京市东城区");
        put(r, 122, 36, "11010119900102002X");
        put(r, 158, 30, "东城分局");
        put(r, 188, 16, "20100101");
        put(r, 204, 16, "长期");
        return r;
    }

    @Test
    public void residentCardFieldsAndCodes() {
        // The name field holds two characters plus thirteen padding spaces, so these equalities
        // show that the parser strips the trailing padding.
        Map<String, String> m = IdCardParser.parse(residentCard(), null);
        assertEquals("张三", m.get("ID_NAME"));
        // Gender code "2" and nation code "01" come back as names, not codes.
        assertEquals("女", m.get("ID_GENDER_NAME"));
        assertEquals("汉", m.get("ID_NATION_NAME"));
        assertEquals("19900102", m.get("ID_BIRTHDAY"));
        assertEquals("北京市东城区", m.get("ID_ADDRESS"));
        assertEquals("11010119900102002X", m.get("ID_NUMBER"));
        assertEquals("东城分局", m.get("ID_ASSIGN_ORG"));
        assertEquals("长期", m.get("ID_VALID_TO"));
        IdentityCardZ card = new IdentityCardZ();
        assertEquals("1990年01月02日", card.formatBirth(m.get("ID_BIRTHDAY")));
        // The start date is given dots, and an end value that is not a date passes through
        // unchanged.
        assertEquals("2010.01.01-长期", card.formatPeriod(m.get("ID_VALID_FROM"), m.get("ID_VALID_TO")));
    }

    @Test
    public void residencePermitAddsPassNumberAndType() {
        byte[] r = residentCard();
        // Pass number is 18 bytes at 220, issue count 4 bytes at 238 and card type 2 bytes at 248;
        // bytes 242 to 247 stay zero.
        put(r, 220, 18, "H12345678");
        put(r, 238, 4, "01");
        put(r, 248, 2, "J");
        // extract reads the raw field, and the one-character type fills its 2 bytes exactly.
        assertEquals("J", IdentityCardZ.extract(r, 248, 2));
        // extractGATIDInfo returns the common fields as well, as the name check shows.
        Map<String, String> m = IdentityCardZ.extractGATIDInfo(r, null);
        assertEquals("H12345678", m.get("ID_ACESSNUM"));
        assertEquals("01", m.get("ID_SIGNNUM"));
        assertEquals("张三", m.get("ID_NAME"));
    }
}
