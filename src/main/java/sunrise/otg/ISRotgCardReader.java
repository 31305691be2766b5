package sunrise.otg;

import com.renletro.icardreader.model.IdentityCardZ;

/** The OTG reader's calls for an app: connect, read the ID card, decode servers, SIM card. */
public interface ISRotgCardReader {
    boolean registerOTGCard();

    void readCard();

    IdentityCardZ readCardSync();

    void setTheServer(String ip, int port, String ip1, int port1);

    boolean writeSimCard(String iccid, String msisdn);

    int readSimICCID(byte[] iccid);
}
