package com.renletro.icardreader.tools;

import android.util.Base64;

import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.util.ByteUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card as text: raw records as hex, a read card as the JSON the H5 page gets (its fields by
 * name, the photo as Base64), and that JSON back as a card.
 */
public final class CardResultFormatter {
    private static final String[] FIELDS = {"idType", "name", "chineseName", "englishName", "gender", "ethnicity",
            "nationality", "birth", "birthPrim", "address", "cardNo", "authority", "authorityCode", "period", "periodPrim",
            "periodStart", "periodEnd", "PassCardNo", "PassNu", "dn"};

    private CardResultFormatter() {
    }

    public static String format(byte[] raw) {
        return raw == null ? "" : ByteUtil.toHexString(raw, 0, 0, raw.length);
    }

    public static String toOriginalString(byte[] raw) {
        return format(raw);
    }

    public static String format(IdentityCardZ card) {
        try {
            JSONObject json = new JSONObject().put("resCode", card.resCode);
            for (String f : FIELDS) {
                Object v = IdentityCardZ.class.getField(f).get(card);
                if (v != null) {
                    json.put(f, v);
                }
            }
            if (card.avatar != null) {
                json.put("avatar", Base64.encodeToString(card.avatar, Base64.NO_WRAP));
            }
            return json.toString();
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The card of a JSON text written by format; a text that is no JSON gives resCode -99. */
    public static IdentityCardZ parseCard(String text) {
        IdentityCardZ card = new IdentityCardZ();
        try {
            JSONObject json = new JSONObject(text);
            card.resCode = json.optInt("resCode", 0);
            for (String f : FIELDS) {
                if (json.has(f)) {
                    IdentityCardZ.class.getField(f).set(card, json.getString(f));
                }
            }
            if (json.has("avatar")) {
                card.avatar = Base64.decode(json.getString("avatar"), Base64.NO_WRAP);
            }
        } catch (JSONException | ReflectiveOperationException e) {
            card.resCode = -99;
        }
        card.originalString = text;
        return card;
    }
}
