/*
 * Checks that QuaririaException and Result failures take their text from QuaririaErrorCode's
 * table, that setMessage replaces that text, and that a code absent from the table gives an empty
 * string.
 */
package com.quariria.key;

import static org.junit.Assert.assertEquals;

import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.crypto.Result;
import com.quariria.key.exception.QuaririaException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Result codes reach the caller with the description the code table gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyErrorCodeTest {

    @Test
    public void aCodeCarriesItsDescriptionAndAnUnknownCodeNone() {
        assertEquals("尚未进行安全初始化操作", new QuaririaException(1010).getErrorMsg());
        assertEquals("钥匙不存在", Result.failure(QuaririaErrorCode.KEY_NON_EXISTENT).getMessage());
        // setMessage overrides the table's text for 1010 on this Result only.
        assertEquals("own text", Result.failure(1010).setMessage("own text").getMessage());
        assertEquals("", QuaririaErrorCode.getErrorCodeDes(123456));
    }
}
