package sunrise.serialport;

import com.renletro.icardreader.model.IdentityCardZ;

/** The built-in serial reader's calls for an app: connect, read the ID card, decode servers, SIM card. */
public interface ISRSerialPortCardReader {
    boolean registerReader(String device, int baudrate);

    void readCard();

    IdentityCardZ readCardSync();

    void setTheServer(String ip, int port, String ip1, int port1);

    boolean writeSimCard(String imsi, String serviceCenterNumber);

    int readSimICCID(byte[] iccid);
}
