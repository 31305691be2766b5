/*
 * Runs SecurityEngine through its public API, with its native calls routed by
 * ShadowSecurityEngineImpl. The first test stores access keys, opens an auth and then a session,
 * seals and opens a payload, and sees a changed byte refused. The second test shows that a stored
 * key record is still there after the engine is destroyed and created again, and is gone once
 * deleted.
 */
package com.quariria.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The security engine as the SDK's TaSecurityEngine uses it, through SecurityEngine.create. */
@RunWith(RobolectricTestRunner.class)
public class SecurityEngineRoundTripTest {

    private static final String VIN = "LSV0000000000TEST";

    /**
     * Running both before and after each test means each test starts without an engine and leaves
     * none behind.
     */
    @Before
    @After
    public void dropEngine() {
        SecurityEngine.destroy();
    }

    /**
     * The bytes count up from seed and wrap as byte values; for example, bytes(4, 254) gives -2,
     * -1, 0, 1.
     */
    private static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (seed + i);
        }
        return b;
    }

    @Test
    public void storedAccessKeysEncryptAndDecryptASessionPayload() {
        SecurityEngine engine = SecurityEngine.create(RuntimeEnvironment.getApplication());
        assertNotNull(engine);
        assertEquals(0, engine.storeAccessKey(VIN, bytes(16, 1), bytes(32, 40)));

        SecurityResult auth = engine.requestAuth(VIN);
        assertEquals(0, auth.resultCode);
        // The session is built from the auth's data, so requestAuth has to come first.
        SecurityResult session = engine.requestSession(VIN, auth.data);
        assertEquals(0, session.resultCode);

        byte[] command = "unlock".getBytes(StandardCharsets.UTF_8);
        SecurityResult sealed = engine.encryptData(VIN, command);
        assertEquals(0, sealed.resultCode);
        assertNotEquals(Arrays.toString(command), Arrays.toString(sealed.data));
        SecurityResult opened = engine.decryptData(VIN, sealed.data, 1);
        assertEquals(0, opened.resultCode);
        assertArrayEquals(command, opened.data);

        byte[] tampered = sealed.data.clone();
        // Flipping one bit at index 20 requires the sealed data to be at least 21 bytes long; a
        // nonzero result code means the changed data was refused.
        tampered[20] ^= 1;
        SecurityResult refused = engine.decryptData(VIN, tampered, 1);
        assertNotEquals(0, refused.resultCode);
    }

    @Test
    public void keyRecordSurvivesANewEngineAndIsGoneAfterDelete() {
        SecurityEngine engine = SecurityEngine.create(RuntimeEnvironment.getApplication());
        byte[] keyInfo = bytes(24, 7);
        assertEquals(0, engine.storeTAKey(VIN, keyInfo, bytes(8, 3), bytes(8, 9)));
        // The record is read through a new engine created after this destroy, so it must be kept
        // outside the destroyed engine instance.
        SecurityEngine.destroy();

        SecurityEngine again = SecurityEngine.create(RuntimeEnvironment.getApplication());
        SecurityResult info = again.getKeyInfo(VIN);
        assertEquals(0, info.resultCode);
        assertArrayEquals(keyInfo, info.data);

        assertEquals(0, again.deleteTAKey(VIN));
        assertNotEquals(0, again.getKeyInfo(VIN).resultCode);
    }
}
