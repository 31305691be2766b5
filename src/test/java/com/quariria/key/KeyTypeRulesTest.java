/*
 * Builds one KeyInfoBean each of types OWNER, LUK and FRIEND for one ecu, and checks that
 * toSecureKeys keeps their order and gives styles 1, 2 and 4.
 */
package com.quariria.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quariria.key.business.SecureKeyService;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.components.implementation.http.response.bean.KeyInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The key list of the key service as the SDK hands it on: OWNER keys are type 1, LUK (shared) keys
 * type 2, any other type 4.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyTypeRulesTest {

    @Test
    public void ownerAndSharedKeysAreTypedOneAndTwoAndOthersFour() {
        List<KeyInfoBean> beans = new ArrayList<>();
        for (String type : new String[]{"OWNER", "LUK", "FRIEND"}) {
            KeyInfoBean bean = new KeyInfoBean();
            bean.ecuId = "LGRH1234567890001";
            // keyInfoId is set to the type so the three keys differ.
            bean.keyInfoId = type;
            bean.keyType = type;
            // Each bean gets an empty LukInfo, so the conversion finds that object present for
            // every type.
            bean.lukInfo = new KeyInfoBean.LukInfo();
            beans.add(bean);
        }
        List<QuaririaSecureKey> keys = SecureKeyService.toSecureKeys(beans);
        assertNotNull(keys);
        assertEquals(1, keys.get(0).getStyle());
        assertEquals(2, keys.get(1).getStyle());
        assertEquals(4, keys.get(2).getStyle());
    }
}
