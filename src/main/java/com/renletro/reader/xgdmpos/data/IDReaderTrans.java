/*
 * Forwards contactless APDUs to an MposDriver and returns each reply with one zero byte appended.
 * While auth mode is on, an APDU whose string form differs from checkAPDU goes through
 * rfCardTransmitAuthid, whose reply carries two 10-byte answers. The answer at offset 2 is
 * returned at once and the one at offset 14 is kept. The next APDU that matches checkAPDU gets the
 * kept answer without reaching the driver, and auth mode ends.
 */
package com.renletro.reader.xgdmpos.data;

import com.renletro.util.ByteUtil;
import com.renletro.mpos.MposDriver;
import com.renletro.reader.Logger;

public class IDReaderTrans {
    private MposDriver srMposAPI;

    public IDReaderTrans(MposDriver mposdriver) {
        this.srMposAPI = mposdriver;
    }

    private boolean isConnected() {
        return true;
    }

    public byte[] transceive(byte[] apdu) {
        byte[] bytes = null;
        try {
            if (isAuth) {
                Logger.info("idreadertrans isAuth");
                if (!ByteUtil.bytesToString(apdu, 0, 0, apdu.length).equals(checkAPDU)) {
                    // 认证返回的数据中同时含有两次校验的应答
                    byte[] authDates = srMposAPI.rfCardTransmitAuthid(apdu);

                    checkFirstAPDURes = new byte[10];
                    // An auth reply shorter than 24 bytes throws during these copies, and the
                    // method returns null.
                    System.arraycopy(authDates, 2, checkFirstAPDURes, 0, checkFirstAPDURes.length);
                    apdu = checkFirstAPDURes;
                    checkSecondAPDURes = new byte[10];
                    System.arraycopy(authDates, 14, checkSecondAPDURes, 0, checkSecondAPDURes.length);
                } else {
                    apdu = checkSecondAPDURes;
                    isAuth = false;
                }
            } else {
                apdu = srMposAPI.rfCardTransmit(apdu);
            }
            if (apdu != null) {
                bytes = new byte[apdu.length + 1];
                System.arraycopy(apdu, 0, bytes, 0, apdu.length);
                bytes[apdu.length] = (byte) 0;
                Logger.info(ByteUtil.bytesToString(bytes, 0, 0, bytes.length));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    private boolean isAuth = false;
    private String checkAPDU = "0084000008";

    public void setAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    private byte[] checkFirstAPDURes = null;
    private byte[] checkSecondAPDURes = null;

}
