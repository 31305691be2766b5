// Stand-in for the ZKTeco ID reader's photo decoder (com.zkteco.android.IDReader.WLTService),
// written from the callers in sunrise. The decoder is a native vendor library and is not rebuilt
// or loaded: no photo is decoded, the output stays as it is and the call reports failure (0).
package com.zkteco.android.IDReader;

public class WLTService {
    /** Decodes a card's 1024-byte compressed photo into a bitmap; 1 on success. */
    public static int wlt2Bmp(byte[] wlt, byte[] bmp) {
        return 0;
    }
}
