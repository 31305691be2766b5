/*
 * Runs one ID-card read on a new thread and reports its outcome to the ReaderEventListener, either
 * an error code or the read card. After the card is opened and the auth server accepts, the decode
 * servers are tried in list order, each answering frames until it sends the card or its link ends.
 * The card is kept for getIdInfo.
 */
package com.renletro.icardreader.tools;

import com.renletro.codec.IdCardParser;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.protocol.ApduCommand;
import com.renletro.reader.AuthServerClient;
import com.renletro.reader.DecodeServer;
import com.renletro.reader.IDecodeIDServerListener;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ServerSelector;

import java.util.Map;

/**
 * An ID-card read over NFC on its own thread: opens the card, gets the licence of the auth server,
 * then lets a decode server drive the card (-92 authentication and -91 read commands, relayed to
 * the card) until it sends the card (-14: the decoded record; -11: the card as JSON text).
 */
public class NfcIdCardReader {
    private final ReaderEventListener reader;
    private IDecodeIDServerListener listener;
    /**
     * volatile because the reader thread writes it and getIdInfo reads it from another thread.
     */
    private volatile IdentityCardZ card;

    public NfcIdCardReader(ReaderEventListener reader) {
        this.reader = reader;
    }

    public void setListener(IDecodeIDServerListener listener) {
        this.listener = listener;
    }

    /** The last card read, as the JSON text CardResultFormatter writes, or "". */
    public String getIdInfo() {
        return card == null ? "" : CardResultFormatter.format(card);
    }

    public void start() {
        new Thread(this::read, "NfcIdCardReader").start();
    }

    private void read() {
        byte[] session = reader.openId();
        if (session == null) {
            reader.handlerError(-10106);
            return;
        }
        ManagerInfo info = reader.getManagerInfo();
        int auth = AuthServerClient.INSTANCE.getIdentityFromServer(info);
        if (auth != 0) {
            reader.handlerError(auth);
            return;
        }
        for (DecodeServer server : info.getServerList()) {
            if (listener != null) {
                listener.getThisServer(server.getHost(), server.getPort(), 1);
            }
            ServerSelector link = new ServerSelector(null);
            link.setServer(server);
            try {
                // A server that does not connect is skipped; the finally still releases its link.
                if (link.connect(info) != 0) {
                    continue;
                }
                ApduCommand p = new ApduCommand().setCommand((byte) -112).setData(session);
                // exchange returning null ends this server's loop, so the next server is tried.
                while ((p = link.exchange(p)) != null) {
                    if (p.getStatus() != 0) {
                        reader.handlerError(-10317);
                        return;
                    }
                    byte cmd = p.getCommand();
                    if (cmd == -92 || cmd == -91) {
                        // The card's reply goes back under the same command byte, and the server's
                        // answer to it continues the loop.
                        byte[] reply = cmd == -92 ? reader.authId(p.getData()) : reader.readInfo(p.getData());
                        p = new ApduCommand().setCommand(cmd).setData(reply);
                    } else if (cmd == -14 || cmd == -11) {
                        // With -11 the data is taken as the JSON text of parseCard; with -14 it is
                        // cut up by fromRecord.
                        card = cmd == -11 ? CardResultFormatter.parseCard(new String(p.getData())) : fromRecord(p.getData());
                        reader.readIDSuccess(card);
                        return;
                    } else {
                        // Any other command ends the whole read, as does a nonzero status above.
                        reader.handlerError(-10317);
                        return;
                    }
                }
            } finally {
                link.release();
            }
        }
        // Reached only when every server failed to connect or stopped answering before sending a
        // card.
        reader.handlerError(-10012);
    }

    /** The decoded record: text at 3..258, photo length (little-endian) at 260, photo from 262. */
    private static IdentityCardZ fromRecord(byte[] res) {
        IdentityCardZ c = new IdentityCardZ();
        byte[] text = new byte[256];
        // Skips the first 3 bytes of the reply; res must hold at least 262 bytes plus the photo,
        // or arraycopy throws on the reader thread.
        System.arraycopy(res, 3, text, 0, 256);
        Map<String, String> m = IdCardParser.parse(text, null);
        c.originalBytes = text;
        c.name = m.get("ID_NAME");
        c.gender = m.get("ID_GENDER_NAME");
        c.ethnicity = m.get("ID_NATION_NAME");
        c.birth = m.get("ID_BIRTHDAY");
        c.birthPrim = c.formatBirth(c.birth);
        c.address = m.get("ID_ADDRESS");
        c.cardNo = m.get("ID_NUMBER");
        c.authority = m.get("ID_ASSIGN_ORG");
        c.periodStart = m.get("ID_VALID_FROM");
        c.periodEnd = m.get("ID_VALID_TO");
        c.period = c.periodStart + "-" + c.periodEnd;
        c.periodPrim = c.formatPeriod(c.periodStart, c.periodEnd);
        // Example: bytes 0x00 and 0x04 at 260 and 261 give 0x0400 = 1024 photo bytes, copied from
        // 262 to 1285.
        int len = (res[260] & 0xFF) | (res[261] & 0xFF) << 8;
        c.avatar = new byte[len];
        System.arraycopy(res, 262, c.avatar, 0, len);
        return c;
    }
}
