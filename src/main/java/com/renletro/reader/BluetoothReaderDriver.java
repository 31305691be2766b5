/*
 * Drives a Bluetooth card reader. It opens a classic or BLE connection and sends command packets
 * for card power, APDU exchange, battery, name and version queries. It also runs the identity-card
 * read, in which the reader and a remote decoding server trade packets until the server returns
 * the card data. readIdentityWithTimeout runs readIdentityCard on a worker thread; that method
 * opens the card on the reader to get a session, authenticates, then calls runPacket once per
 * attempt while rotating through the server list and any backup servers. Each runPacket spawns a
 * TransmitThread that relays packets and hands finished data to handleCardResponse, which
 * decrypts, parses and reports it through CardInfoListener. openReader must set the reader first;
 * closeReader raises the closing flag that stops a read in progress.
 */
package com.renletro.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.renletro.protocol.ApduCommand;
import com.renletro.util.ByteUtil;
import com.renletro.codec.IdCardParser;
import com.renletro.bt.PacketDecryptor;
import com.renletro.bu.BleReader;
import com.renletro.connection.ReaderConnection;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.icardreader.tools.CardResultFormatter;
import com.renletro.icardreader.tools.ICCardType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙阅读器驱动
 */
public class BluetoothReaderDriver {
    static final UUID serialPortUuid = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    public int retryLimit = 3;
    /**
     * Connection built by openReader and replaced on each call to it; it stays null until then,
     * and every reader command and the card read go through it.
     */
    private ReaderConnection reader = null;
    /**
     * Packet being relayed during a card read. readIdentityCard sets it to the reader's open-card
     * reply, and TransmitThread overwrites it with each server or reader answer, so a retry starts
     * from whatever packet the previous attempt ended on.
     */
    private ApduCommand lastPacket;
    /**
     * Monitor shared by runPacket and TransmitThread: the caller waits on it and the thread
     * notifies it when it finishes.
     */
    private Object lock = new Object();
    private ManagerInfo config;
    private Context context;
    private CardInfoListener cardListener;
    private StateListener stateListener ;
    private ManagerInfoHolder managerInfoHolder;
    /**
     * Result of the most recent runPacket call; readIdentityCard returns it once the primary and
     * backup server attempts are exhausted.
     */
    private int lastResult = -7;
    /**
     * Consecutive failed attempts allowed on one decoding server before readIdentityCard moves to
     * the next index in the list.
     */
    public int maxFailures = 2;
    private RetryPolicy retryPolicy;
    private String address;
    /**
     * Full raw bytes of the reader's open-card reply, copied in readIdentityCard and attached to
     * the relayed packet at the start of every attempt.
     */
    private byte[] samSession;
    private byte[] cipherKey;
    /**
     * Volatile because closeReader, a SAM status of -95 and readIdentityWithTimeout write it on
     * one thread while the relay and read threads poll it on others.
     */
    private volatile boolean closing;
    private String cardText = "";
    /**
     * Bluetooth device type recorded by openReader; getReaderVersion compares it with 2, the
     * platform value of DEVICE_TYPE_LE.
     */
    private int readerType = 1;
    private IDecodeIDServerListener serverListener;

    /**
     * Sent as the first byte of transmitApdu payloads and as the only data byte of power-on and
     * power-off commands.
     */
    private byte slotType = 0;//传给蓝牙的卡槽：0x00（接触卡）；0x02（NFC读非接触卡）；0x03（NFC读身份证）

    /**
     * config is assigned before initServer because initServer hands it to ManagerInfoHolder; the
     * decrypt key from config is converted from hex into cipherKey last.
     */
    public BluetoothReaderDriver(Context context, String mac, CardInfoListener
            cardListener, StateListener stateListener, RetryPolicy retryPolicy, ManagerInfo config) {
        this.address = mac;
        this.cardListener = cardListener;
        this.retryPolicy = retryPolicy;
        this.stateListener = stateListener;
        this.config = config;
        this.context = context;
        initServer();
        cipherKey = ByteUtil.hexToBytes(config.getDecryptKey());
    }

    /**
     * Runs one server attempt synchronously on a TransmitThread and returns its result code, or
     * -10101 when no reader has been opened.
     */
    private int runPacket(ServerSelector serverSelector) {
        if(reader == null){
            return -10101;
        }

        TransmitThread t = new TransmitThread(reader, serverSelector);
        int result;
        try {
            // The thread is started while this thread holds lock, and its finally block needs lock
            // to notify, so the notify can only happen once wait has released the monitor and
            // cannot be lost.
            synchronized (lock) {
                t.start();
                lock.wait();
            }
        } catch (InterruptedException e) {
        e.printStackTrace();
        }

        // Interrupts the relay thread in case it is still blocked when the wait ends, then takes
        // whatever code it has stored.
        t.interrupt();
        result = t.getResult();
        return result;
    }
    
    /**
     * Relay loop for a single attempt: it connects the ServerSelector, sends the current packet to
     * the server, forwards the reader-bound commands the server returns, and stops on the final
     * card-data command, on an error, or when closing is set.
     */
    private class TransmitThread extends Thread{
        /**
         * Shadows the outer config; the outer ManagerInfo is reached as
         * BluetoothReaderDriver.this.config in run.
         */
        private ServerSelector config;
        private ReaderConnection reader;
        int result;
        public TransmitThread(ReaderConnection reader, ServerSelector serverSelector) {
            super();
            setName("Reader-Trans");
            // Daemon so a relay stuck in I/O does not keep the process alive.
            setDaemon(true);
            this.reader = reader;
            config = serverSelector;
        }

        int getResult(){
            return result;
        }

        @Override
        public void run() {
            try {
                // A close requested before the attempt starts yields -99 without touching the
                // server.
                if (closing) {
                    result = -99;
                    return;
                }

                // lastPacket is null when the previous attempt ended on a missing reply; an empty
                // packet is used then so the session can still be attached.
                if (lastPacket == null) {
                    Logger.debug("BTReaderDriver",
                            "pkg null,create new");
                    lastPacket = new ApduCommand();
                }

                //设置SAM卡获取的session
                lastPacket.setSession(samSession);

                //蓝牙:开始连接SAM服务器
                stateListener.stateChanged(10);

                // Opens the server connection with the driver's ManagerInfo; any non-zero code
                // becomes this attempt's result unchanged.
                int sn = config.connect(BluetoothReaderDriver.this.config);
                Logger.info("BTReaderDriver", "connect sam result: " + sn);
                if (sn != 0) {
                    result = sn;
                    return;
                }

                //循环和SAM，读卡器进行交换数据
                while (true) {
                    if (closing) {
                        result = -99;
                        return;
                    }

                    Logger.info("BTReaderDriver",
                            "STS:" + Integer.toHexString(lastPacket.getCommand() & 0xff)
                            + ",SAM resStatus:" + lastPacket.getStatus());
                    // Each round sends the current packet to the server and takes its answer as
                    // the next packet; a null answer ends the attempt with -10012.
                    lastPacket = config.exchange(lastPacket);
                    Logger.info("BTReaderDriver", "RFS");
                    if (lastPacket == null) {
                        result = -10012;
                        break;
                    }

                    Logger.info("BTReaderDriver",
                            "CMD:" + Integer.toHexString(lastPacket.getCommand() & 0xff)
                            + ",SAM resStatus:" + lastPacket.getStatus());
                    // Any non-zero server status ends the attempt with -10317; status -95 also
                    // sets closing, so readIdentityCard stops retrying after this attempt.
                    if (lastPacket != null && lastPacket.getStatus() != 0) {
                        if (lastPacket.getStatus() == -95) {
                            closing = true;
                        }
                        result = -10317;
                        break;
                    }

                    // Command -11 carries finished card data. Because any non-zero status has
                    // already left the loop above, the status here is 0, and handleCardResponse
                    // runs before the result is set to 0.
                    if (lastPacket.getCommand() == -11) {
                        stateListener.stateChanged(16);
                        if (lastPacket.getStatus() == 0) {
                            handleCardResponse(lastPacket);
                            result = 0;
                            break;
                        }
                        Logger.error("识别失败:SAM处理失败");
                        result = -10331;
                        break;
                    }

                    // Command -14 is the second finishing command and is handled the same way; the
                    // branches that follow cover the commands meant for the reader.
                    if (lastPacket.getCommand() == -14) {
                        stateListener.stateChanged(16);
                        if (lastPacket.getStatus() == 0) {
                            handleCardResponse(lastPacket);
                            result = 0;
                            break;
                        }
                        Logger.error("识别失败:SAM处理失败");
                        result = -10331;
                        break;
                    } else if (lastPacket.getCommand() == -92
                            || lastPacket.getCommand() == -91) {
                        // Commands -92 and -91 go to the reader, and its reply becomes the next
                        // packet sent to the server. A failed status gives -10115 or -10121
                        // depending on the command in the reply, and a missing reply gives -10113.
                        lastPacket = reader.send(lastPacket);
                        if (lastPacket != null && lastPacket.getStatus() != 0) {
                            Logger.error(ByteUtil.bytesToHex(
                                    lastPacket.getRawBytes(), 0, 0,
                                    lastPacket.getRawBytes().length));
                            if (lastPacket.getCommand() == -92) {
                                result = -10115;
                            }
                            if (lastPacket.getCommand() == -91) {
                                result = -10121;
                            }
                            break;
                        } else if (lastPacket == null) {
                            result = -10113;
                            break;
                        }
                        continue;
                    } else {
                        // Any other command from the server is unexpected and ends the attempt
                        // with -10317 after logging its raw bytes.
                        result = -10317;
                        Logger.error(ByteUtil.bytesToHex(
                                lastPacket.getRawBytes(), 0, 0,
                                lastPacket.getRawBytes().length));
                        break;
                    }
                }

            } catch (Exception e) {
                // Any exception, including the IllegalStateException thrown by handleCardResponse
                // on short data, turns into -99.
                Logger.debug("idread err", e);
                result = -99;
            } finally {
                // Notifying in finally wakes runPacket on every exit path, including the early
                // returns.
                synchronized (lock) {
                    lock.notify();
                }
            }
        }
    }

    /**
     * Turns the server's final packet into an IdentityCardZ. Command -11 is decrypted into text
     * and parsed by CardResultFormatter. Other packets are decrypted only when encryption is on
     * and a key is set, and are then parsed from a fixed layout: 256 bytes of text fields from
     * offset 3, a two-byte photo length at 260, the photo from 262, and an optional 16-byte value
     * after it.
     */
    private void handleCardResponse(ApduCommand lastPacket) {
        String idType;
        byte[] res;
        // The key is re-read from config before each decryption, so a key changed after
        // construction is still used.
        if (lastPacket.getCommand() == -12) {
            cipherKey = ByteUtil.hexToBytes(config.getDecryptKey());
            res = new PacketDecryptor().decrypt(lastPacket.getData(),
                    cipherKey);
        } else if (lastPacket.getCommand() == -11) {
            cipherKey = ByteUtil.hexToBytes(config.getDecryptKey());
            res = new PacketDecryptor().decrypt(lastPacket.getData(),
                    cipherKey);
            cardText = new String(res);
            Logger.debug("BTReaderDriver", cardText);
            if (cardListener != null) {
                IdentityCardZ idCard = CardResultFormatter
                        .parseCard(cardText);
                cardListener.idInfo(idCard);
            }
            return;
        } else if (config.isEncrypted()
                && config.getDecryptKey() != null
                && !config.getDecryptKey().equals("")) {
            // Decryption also requires a non-empty key, so an encrypted config without a key takes
            // the else branch and keeps the data as received.
            cipherKey = ByteUtil.hexToBytes(config.getDecryptKey());
            res = new PacketDecryptor().decrypt(lastPacket.getData(),
                    cipherKey);
        } else {
            res = lastPacket.getData();
        }

        //解析卡信息
        IdentityCardZ idCard = new IdentityCardZ();
        // Without a key the raw packet data is handed over as undecoded string and bytes, and
        // parsing stops; a null listener just returns.
        if (config.getDecryptKey() == null || config.getDecryptKey().equals("")) {
            idCard.originalStringNotDecode = new String(lastPacket.getData());
            idCard.originalBytesNotDecode = lastPacket.getData();
            if (cardListener != null) {
                cardListener.idInfo(idCard);
                return;
            }
            return;
        }

        // 262 bytes is the least the layout needs: the 256-byte text block ends at 259 and the
        // photo length occupies 260 and 261.
        if (res == null || res.length < 262) {
            throw new IllegalStateException("card data too short: "
                    + (res == null ? 0 : res.length));
        }
        // Example: a 1300-byte result yields a block from res[3] to res[258], and the type code is
        // read from block offsets 248 and 249.
        byte[] idInfoFull = new byte[256];
        System.arraycopy(res,
                3,
                idInfoFull, 0, 256);
        idType = IdentityCardZ.extract(idInfoFull, 248, 2);

        // Type "I" and type "J" each have their own extractor and field set, and "J" also stamps
        // the config UUID and a time tag; any other value, including null, uses IdCardParser.
        if (null != idType && idType.equals("I")) {
            Map<String, String> mapI = IdentityCardZ.extractFPRIDInfo(idInfoFull, null);
            idCard.originalString = CardResultFormatter.toOriginalString(res);
            idCard.originalBytes = idInfoFull;
            idCard.idType = "I";
            idCard.chineseName = mapI.get("ID_CHINESE_NAME");
            idCard.englishName = mapI.get("ID_NAME");
            idCard.authorityCode = mapI.get("ID_ASSIGN_ORG");
            idCard.birth = mapI.get("ID_BIRTHDAY");
            idCard.birthPrim = idCard.formatBirth(mapI
                    .get("ID_BIRTHDAY"));
            idCard.cardNo = mapI.get("ID_NUMBER");
            idCard.nationality = mapI.get("ID_NATION_NAME");
            idCard.gender = mapI.get("ID_GENDER_NAME");
            idCard.issuanceDate = mapI.get("ID_VALID_FROM");
            idCard.expiryDate = mapI.get("ID_VALID_TO");
            idCard.idCardVersion = mapI.get("ID_VERSION");
        } else if (null != idType && idType.equals("J")) {
            Map<String, String> mapI = IdentityCardZ.extractGATIDInfo(idInfoFull, null);
            idCard.originalString = CardResultFormatter.toOriginalString(res);
            idCard.originalBytes = idInfoFull;
            idCard.idType = "J";

            idCard.CertType = "J";
            idCard.name = mapI.get("ID_NAME");
            idCard.address = mapI.get("ID_ADDRESS");
            idCard.authority = mapI.get("ID_ASSIGN_ORG");
            idCard.birth = mapI.get("ID_BIRTHDAY");
            idCard.birthPrim = idCard.formatBirth(mapI
                    .get("ID_BIRTHDAY"));
            idCard.cardNo = mapI.get("ID_NUMBER");
            idCard.PassCardNo = mapI.get("ID_ACESSNUM");
            idCard.PassNu = mapI.get("ID_SIGNNUM");
            idCard.period = mapI.get("ID_VALID_FROM") + "-"
                    + mapI.get("ID_VALID_TO");
            Logger.debug(idCard.period);
            idCard.periodPrim = idCard.formatPeriod(mapI
                    .get("ID_VALID_FROM"), mapI
                    .get("ID_VALID_TO"));
            idCard.gender = mapI.get("ID_GENDER_NAME");
            idCard.periodStart = mapI.get("ID_VALID_FROM");
            idCard.periodEnd = mapI.get("ID_VALID_TO");

            idCard.UUID = config.getUuid();
            idCard.timeTag = DeviceInfo.INSTANCE.getTimeTag();
        } else {
            Map<String, String> mapI = IdCardParser.parse(idInfoFull, null);
            idCard.originalString = CardResultFormatter.toOriginalString(res);
            idCard.originalBytes = idInfoFull;
            idCard.name = mapI.get("ID_NAME");
            idCard.address = mapI.get("ID_ADDRESS");
            idCard.authority = mapI.get("ID_ASSIGN_ORG");
            idCard.birth = mapI.get("ID_BIRTHDAY");
            idCard.birthPrim = idCard.formatBirth(mapI
                    .get("ID_BIRTHDAY"));
            idCard.cardNo = mapI.get("ID_NUMBER");
            idCard.ethnicity = mapI.get("ID_NATION_NAME");
            idCard.period = mapI.get("ID_VALID_FROM") + "-"
                    + mapI.get("ID_VALID_TO");
            idCard.periodPrim = idCard.formatPeriod(mapI
                    .get("ID_VALID_FROM"), mapI
                    .get("ID_VALID_TO"));
            idCard.gender = mapI.get("ID_GENDER_NAME");
            idCard.periodStart = mapI.get("ID_VALID_FROM");
            idCard.periodEnd = mapI.get("ID_VALID_TO");
        }
        // Little-endian example: res[260] = 0x00 and res[261] = 0x04 give 0 + (4 << 8) = 1024
        // photo bytes.
        byte[] imgLenArr = new byte[2];
        imgLenArr[0] = res[260];
        imgLenArr[1] = res[261];
        // 照片长度，小端序
        int len = (imgLenArr[0] & 0xff)
                + ((imgLenArr[1] & 0xff) << 8);
        Logger.debug("BTReaderDriver", "len: " + len);
        // The photo must fit after offset 262. With len 1024 the result needs at least 1286 bytes,
        // otherwise the read fails with an exception that the relay thread maps to -99.
        if (len > res.length - 262) {
            throw new IllegalStateException("image length " + len
                    + " exceeds card data length " + res.length);
        }
        byte[] image = new byte[len];
        System.arraycopy(res, 262,
                image, 0, len);
        idCard.avatar = image;
        // The 16-byte value sits three bytes past the photo's end. With len 1024 it is
        // res[1289..1304], so it is set only when res.length is at least 1305; otherwise dn stays
        // unset.
        if (res.length >= 265 + len + 16) {
            byte[] dn = new byte[16];
            System.arraycopy(res, 265 + len,
                    dn, 0, 16);
            idCard.dn = ByteUtil.bytesToHex(dn, 0, 0, 16);
            Logger.debug(idCard.dn);
        }
        // Listeners receive the 256-byte text block, then the photo, then the full card object, in
        // that order.
        if (cardListener != null) {
            cardListener.idInfoText(idCard.originalBytes);
            cardListener.idImage(idCard.avatar);
            cardListener.idInfo(idCard);
        }
    }

    /**
     * Binds the shared ManagerInfoHolder to this config and reports states 0 and 4 to the state
     * listener.
     */
    private void initServer() {
        managerInfoHolder = ManagerInfoHolder.getInstance().init(config);
        if (stateListener != null) {
            stateListener.stateChanged(0);
            stateListener.stateChanged(4);
        }
    }

    /**
     * 发送读卡停止指令
     */
    private void sendStopCommand() {
        // Command -111 with status 0; the reply is ignored, and readIdentityWithTimeout swallows
        // any exception from it.
        reader.send(new ApduCommand()
                .setCommand((byte) -111).setStatus((byte) 0));
    }

    /**
     * 打开身份证
     * 请求认证并获取解码服务器列表
     * 根据服务器列表进行解码
     * @return 结果
     */
    private int readIdentityCard() {
        // Refreshes the reader session and writes reader id, read mode 1, an empty session id and
        // the device id into config before authentication uses it.
        ReaderSession.getInstance().refresh();
        String readerId = ReaderSession.getInstance().getReaderId();
        config.setReaderId(readerId);
        config.setReadMode(1);
        config.setSessionId("");
        config.setDeviceId(
                DeviceInfo.INSTANCE.getDeviceId(context));

        try {
            // checkReaderReady throws only when no reader is open; that case is reported as
            // -10101.
            checkReaderReady();
        } catch (Exception e) {
            Logger.debug("BTReaderDriver",
                    "driverReaderId err", e);
            return -10101;
        }

        // Both are cleared so nothing from an earlier read reaches this one before the open-card
        // reply replaces them.
        lastPacket = null;
        samSession = null;
        // Up to three open-card commands (-112). A reply counts only with status 0 and data that
        // is neither empty nor exactly 2 bytes long.
        for (int i = 0; i < 3; i++) {
            int resTag = -10106;
            //打开身份证，获取session
            lastPacket = reader.send(new ApduCommand()
                            .setCommand((byte) -112)
                            .setStatus((byte) 0));
            if (lastPacket != null && lastPacket.getStatus() == 0
                    && lastPacket.getData() != null && lastPacket.getData().length != 0
                    && lastPacket.getData().length != 2) {
                break;
            } else if (lastPacket != null && lastPacket.getRawBytes().length > 0) {
                Logger.error("BTReaderDriver", ByteUtil.bytesToHex(
                        lastPacket.getRawBytes(), 0, 0,
                        lastPacket.getRawBytes().length));
            } else {
                Logger.error("BTReaderDriver", "OPENID REUTN NULL");
                Logger.error("BTReaderDriver", "打开身份证: 失败null");
                // A missing reply, or one with no raw bytes, reports -10104 on the final try; a
                // reply with bytes but the wrong shape keeps -10106.
                resTag = -10104;
            }
            // Only the third failed attempt returns; the first two fall through and retry at once.
            if (i + 1 == 3) {
                Logger.error("BTReaderDriver", "打开身份证: 失败");
                return resTag;
            }
        }
        //获取到的session信息，在以后的SAM通信都需要
        samSession = new byte[lastPacket.getRawBytes().length];

        // The whole raw reply, not just its data, is kept as the session.
        System.arraycopy(lastPacket.getRawBytes(), 0, samSession,
                0, samSession.length);
        Logger.info("BTReaderDriver", "打开身份证: 成功");

        // The selector is released in the finally block whatever the outcome.
        ServerSelector serverSelector = new ServerSelector(stateListener);
        try {
            
            if (managerInfoHolder == null) {
                return -10010;
            }

            // Authentication fills config, including the server list read next; a non-zero code is
            // returned as is.
            int res = AuthServerClient.INSTANCE.getIdentityFromServer(config);
            if (res != 0) {
                Logger.error("BTReaderDriver", "reqAuth : " + res);
                return res;
            }

            List<DecodeServer> servers = config.getServerList();
            if (servers == null || servers.size() == 0) {
                return -10010;
            }

            //控制循环
            int tryCount = 0;
            //当前服务器的尝试次数
            int tryCountPServ = 0;
            //上次保存的服务器序号
            int currentCode = managerInfoHolder.getServerIndex(context);

            //切换到此序号时停止切换
            final int endCode = currentCode > 0 ? currentCode - 1 : servers.size()
                    - 1;

            // firstRead lets the -10106 and -10104 codes end the read only on the first attempt.
            boolean firstRead = true;
            // Cleared here so a closeReader from an earlier read does not stop this one at once.
            closing = false;
            //循环直到读取成功，或到达循环次数限制，或需要关闭
            while (true) {
                // The first attempt always uses servers.get(0), whatever index was saved.
                if (tryCount == 0) {
                    //第一次尝试使用列表中的第一台服务器
                    serverSelector.setServer(servers.get(0));
                } else if (tryCountPServ >= maxFailures) {
                    // Rotation starts from the saved index and stops at endCode, the index just
                    // before it. With three servers and a saved index of 1, endCode is 0: after
                    // server 0's first failures come index 2, then index 0, and the loop leaves
                    // once index 0 has used up its failures again.
                    if (currentCode == endCode) {
                        break;
                    }
                    currentCode++;
                    if (currentCode >= servers.size()) {
                        currentCode = 0;
                    }
                    //换个服务器再进行读取
                    Logger.debug("BTReaderDriver",
                            "服务器 [" + serverSelector
                                    .getServer() + "] 已经连续 " + 2
                                    + " 次失败，切换到下一个服务器");
                    //根据服务器列表顺序查询下一个服务器
                    serverSelector.setServer(servers
                            .get(currentCode % servers
                                    .size()));
                    tryCountPServ = 0;
                }
                // Short pause between attempts; an interrupt only cuts the pause short.
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                }
                Logger.debug(
                        "使用服务器 [" + serverSelector
                                .getServer() + "]进行解析");
                tryCount++;
                Logger.debug("正在读取:" + tryCount + "次");
                // Reports the host, port and 1-based attempt number on the current server before
                // each attempt.
                if (serverListener != null){
                    serverListener.getThisServer(serverSelector.getServer()
                            .getHost(), serverSelector
                            .getServer().getPort(), tryCountPServ + 1);
                }
                lastResult = runPacket(serverSelector);

                tryCountPServ++;
                Logger.debug(
                        "BTReaderDriver",
                        "tryCountPServ:" + tryCountPServ);
                //如果第一次读卡就出现这种错误，直接返回
                if (firstRead && (lastResult == -10106
                        || lastResult == -10104)) {
                    // Codes -10010 and positive codes are returned at once.
                    return lastResult;
                }
                if (lastResult == -10010 || lastResult > 0) {
                    return lastResult;
                }
                // On success the current index is saved, and later reads compute their stop index
                // from it.
                if (lastResult == 0) {
                    managerInfoHolder.saveServerIndex(context, currentCode);
                    return lastResult;
                }
                // Without a retry policy only one attempt is made. Otherwise the policy is asked
                // with the next attempt number, and a set closing flag ends retries too.
                if (retryPolicy == null) {
                    break;
                }
                if (!retryPolicy.tryAgain(tryCount + 1)
                        || closing) {
                    break;
                }
                firstRead = false;
            }
            // Backup servers are tried only when the operator differs from the one string in this
            // check and the stored address is non-empty; the list is copied before iterating.
            if (!config.getOperator().equals("china_telecom") && managerInfoHolder.getStoreInfo()
                    .getAddress() != null && !managerInfoHolder.getStoreInfo()
                    .getAddress().equals("")) {
                List<DecodeServer> backup = new ArrayList<>(
                        managerInfoHolder.getStoreInfo()
                                        .getBackupServers());
                for (int iterator = 0; iterator < backup
                        .size(); iterator++) {
                    serverSelector.setServer(backup.get(iterator));
                    // Each backup server gets one attempt, in list order, and the first success
                    // stops the loop; lastResult keeps the last backup's code.
                    if ((lastResult = runPacket(serverSelector)) == 0) {
                        break;
                    }
                }
            }
            return lastResult;
        } catch (Exception e) {
            Logger.debug("BTReaderDriver",
                    "driverReaderId exception", e);
            return -99;
        } finally {
            serverSelector.release();
        }
    }

    /**
     * A reader in state 3 passes silently. Only a null reader throws; any other state is logged
     * and the caller goes on.
     */
    private void checkReaderReady() throws IOException {
        if (reader != null && reader.getState() == 3) {
            return;
        }
        if (reader == null) {
            Logger.info("reader null");
            throw new IOException("阅读器未连接，请先连接阅读器再执行cardPowerOn");
        }
        Logger.info("reader state: " + reader
                        .getState());
    }

    /**
     * 通过蓝牙读身份证
     * @param timeout 超时时间
     * @return 结果码
     * @throws IOException
     */
    public int readIdentityWithTimeout(final long timeout) throws IOException {
        // closing is cleared and the shared reading flag is set for the duration of this call.
        Logger.info("BTReaderDriver", "调用蓝牙方式读身份证");
        closing = false;
        ManagerInfoHolder.getInstance().setReading(true);
        // Local monitor for this call; the worker starts while the caller holds it, so its notify
        // cannot come before the timed wait.
        final Object waitLock = new Object();
        // Holds -99 until the worker stores a code, so a timed-out wait returns -99 while the
        // worker may still be running.
        final int[] results = {-99};
        synchronized (waitLock) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        results[0] = readIdentityCard();
                        Logger.info("BTReaderDriver","driverReaderId res:" + results[0]);

                    } catch (Exception e) {
                        Logger.debug("BTReaderDriver",
                                e);
                    }
                    // After a read that was not closed, the stop command is sent; it is skipped
                    // when the reader has been closed.
                    if (!closing) {
                        try {
                            sendStopCommand();
                        } catch (Exception ignored) {
                        }
                        Logger.debug("BTReaderDriver",
                                "关闭射频");
                    }
                    try {
                        synchronized (waitLock) {
                            waitLock.notify();
                        }
                    } catch (Exception e) {
                        Logger.debug(        "BTReaderDriver", e);
                    }
                }

            }.start();
            try {
                // Returns on notify or after timeout milliseconds; a timeout of 0 waits until the
                // worker notifies.
                waitLock.wait(timeout);
            } catch (InterruptedException e) {
                Logger.debug(
                        "BTReaderDriver", e);
            }
        }
        // The reading flag is cleared even when the wait timed out.
        ManagerInfoHolder.getInstance().setReading(false);
        return results[0];
    }

    /**
     * 创建阅读器连接并连接阅读器
     */

    public int openReader(String blueTooth) {

        // Any earlier connection is closed first, and a close error is only logged.
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
                Logger.debug("BTReaderDriver",
                        "openReader err",
                        e);
            }
        }
        // Stays -1 when there is no Bluetooth adapter or the device lookup gives null.
        int connect = -1;
        int btType = 1;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(blueTooth);
            if (bluetoothDevice != null) {
                try {
                    // If reading the type fails, it falls back to 1, the platform's classic type.
                    btType = bluetoothDevice.getType();
                } catch (Exception e) {
                    btType = 1;
                    Logger.debug("BTReaderDriver",
                            "openReader err",
                            e);
                }
                Logger.info("BTReaderDriver", "bluetoothDevice:" +
                        bluetoothDevice.getName() + ",type" + btType);
                config.setDeviceName(bluetoothDevice
                                .getName());
                // Dual-mode and classic devices use BluetoothReader; LE devices use BleReader.
                if (btType == BluetoothDevice.DEVICE_TYPE_DUAL
                        || btType == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                    Logger.info("BTReaderDriver",
                            "蓝牙类型：传统");
                    reader = new BluetoothReader(stateListener);
                    connect = reader.open(blueTooth);
                } else if (btType == BluetoothDevice.DEVICE_TYPE_LE) {
                    Logger.info("BTReaderDriver",
                            "蓝牙类型：BLE");
                    reader = new BleReader(context, stateListener);
                    connect = reader.open(blueTooth);
                    //连接失败时关闭后再尝试一次
                    if (connect < 0&& connect!= -7) {
                        // A failed BLE open, other than code -7, is retried once after closing and
                        // waiting 800 ms.
                        Logger.info("BTReaderDriver",
                                "fail,openr ble again");
                        reader.close();
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        connect = reader.open(blueTooth);
                        Logger.info("BTReaderDriver",
                                "fail,open ble again res:" + connect);
                    }

                    // On a successful BLE connection the name is read right away, and the returned
                    // name is discarded.
                    if (connect == 0) {
                        //连接成功后读取阅读器名称
                        try {
                            getReaderName();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // An unknown device type reports -4.
                    connect = -4;
                    Logger.info("BTReaderDriver",
                            "蓝牙类型：" + "未知");
                }
                // Stored even on failure, so getReaderVersion follows the type of the most recent
                // open.
                readerType = btType;
            }

        }
        Logger.info("BTReaderDriver", "openreader address res:" + connect);
        return connect;
    }

    /**
     * Sends a caller-built packet on the current connection and returns the reader's reply.
     */
    public ApduCommand sendPacket(ApduCommand pkg) {
        return reader.send(pkg);
    }

    /**
     * 关闭阅读器
     */

    public void closeReader( ) {
        // The connection is closed before closing is set; a relay in progress sees the flag at its
        // next loop check and ends with -99.
        try {
            if (reader != null) {
                reader.close();
            }
            closing = true;
        } catch (Exception e) {
            Logger.debug("BTReaderDriver",
                    "closeReader err",
                    e);
        }
    }

    /**
     * Both contact slots map to 0x00, NFC to 0x02 and NFC ID reading to 0x03; the value stays
     * until changed.
     */
    public void setSlotType(ICCardType slotType) {
        switch (slotType) {
            case ICC_SLOT: //接触
                this.slotType = 0x00;
                break;
            case SIM_SLOT: //接触
                this.slotType = 0x00;
                break;
            case NFC_SLOT://非接触
                this.slotType = 0x02;
                break;
            case NFC_ID_SLOT://非接触
                this.slotType = 0x03;
                break;
        }
    }

    public void setServerListener(IDecodeIDServerListener listener){
        this.serverListener = listener;
    }

    /**
     * Wraps an APDU in command 0xf3 with the slot byte in front. A 5-byte APDU becomes a 6-byte
     * payload of [slotType, apdu[0..4]]. A null APDU returns null; a missing reply, a non-zero
     * status or empty reply data throws IOException.
     */
    public byte[] transmitApdu(byte[] apdu) throws IOException {
        checkReaderReady();
        if (apdu == null) {
            Logger.error("BTReaderDriver","APDU is null");
            return null;
        } else {
            byte[] sendData = new byte[apdu.length + 1];
            System.arraycopy(apdu, 0, sendData, 1, apdu.length);
            sendData[0] = slotType;
            ApduCommand userpkg = new ApduCommand()
                            .setCommand((byte) 0xf3)
                            .setStatus((byte) 0)
                            .setData(sendData);
            // The raw reply is logged only when it carries data; the checks below decide success.
            ApduCommand rcvpkg = reader.send(userpkg);
            if(rcvpkg == null) {
                throw new IOException("TransmitCard失败pkg null");
            }
            else{
                if(rcvpkg != null && rcvpkg.getRawBytes() != null && rcvpkg.getData() != null
                        && rcvpkg.getData().length > 0) {
                    Logger.debug("BTReaderDriver"
                            ,"transmitCard receive:"
                            + ByteUtil.bytesToHex(rcvpkg.getRawBytes(),0,
                            0,rcvpkg.getRawBytes().length));
                }
                if(rcvpkg.getStatus() != 0) {

                    throw new IOException("TransmitCard失败status:"
                            + rcvpkg.getStatus());
                }

                if(rcvpkg.getData()== null
                        || rcvpkg.getData().length <= 0) {

                    throw new IOException("TransmitCard失败data null");
                }
                return rcvpkg.getData();
            }
        }
    }

    /**
     * Sends command and subcommand 40 and returns the hex form of a 16-byte buffer whose first six
     * bytes stay zero and whose last ten are reply data bytes 0 to 9; a missing reply gives null.
     */
    public String getDeviceId() throws IOException {
        checkReaderReady();
        ApduCommand userpkg = new ApduCommand()
                        .setCommand((byte) 40)
                        .setStatus((byte) 0)
                        .setSubCommand((byte) 40);
        ApduCommand rcvpkg = reader.send(userpkg);
        if(rcvpkg == null){
            return null;
        }
        byte[] data = rcvpkg.getData();
        byte[] cript = new byte[16];
        System.arraycopy(data,0,cript,6,10);
        Logger.info("BTReaderDriver",ByteUtil.bytesToHex(cript,0,0,cript.length));
        return ByteUtil.bytesToHex(cript,0,0,cript.length);
    }

    public void setCardText(String text) {
        this.cardText = text;
    }


    /**
     * Returns the name stored in the reader (command 0x2e) when present. Otherwise it sends
     * command 40 and builds an "SR" name from the id text. "" is returned when both commands fail
     * or any step throws.
     */
    public String getReaderName() throws IOException {
        checkReaderReady();
        StringBuffer names = new StringBuffer("");
        ApduCommand rcvpkg = null;
        try {
            //先读保存在阅读器内的名字
            rcvpkg = reader.send(new ApduCommand()
                            .setCommand((byte) 0x2e)
                            .setStatus((byte) 0)
                            .setSubCommand((byte) 0x2e));
            if (rcvpkg == null || rcvpkg.getData() == null || rcvpkg.getData().length < 1) {
                //尝试旧的指令
                rcvpkg = reader.send(new ApduCommand()
                                .setCommand((byte) 40)
                                .setStatus((byte) 0)
                                .setSubCommand((byte) 40));
                if (rcvpkg == null || rcvpkg.getData() == null || rcvpkg.getData().length < 1) {
                    return "";
                }

                Logger.info("BTReaderDriver","getReaderName success " + new String(rcvpkg.getData()));

                byte[] data = rcvpkg.getData();

                // Example: id "X00AB10010" gives 'X', hex "00A" as 10, 'B', hex "1" as 1, and hex
                // "0010" as 16, padded to "00016", so the name is "SRX10B100016".
                String rawReaderId = new String(data);
                names.append(rawReaderId.charAt(0))
                .append(String.valueOf(Integer.parseInt(rawReaderId.substring(1, 4), 16)))
                .append(String.valueOf(rawReaderId.charAt(4))).append(String.valueOf(
                        Integer.parseInt(String.valueOf(rawReaderId.charAt(5)), 16)));

                String tk = String.valueOf(Integer.parseInt(rawReaderId.substring(6, rawReaderId.length()), 16));
                while (tk.length() < 5) {//转换完最后两位有可能不足五位，要补0
                    tk = "0" + tk;
                }

                return "SR" + names.append(tk).toString();
            } else {
                Logger.info("BTReaderDriver","getReaderName success " + new String(rcvpkg.getData()));
                return new String(rcvpkg.getData());
            }
        } catch (Exception e) {
            Logger.debug("BTReaderDriver",
                    "getReaderName err",
                    e);
        }
        return "";
    }

    /**
     * Sends command 38. It returns null on no reply and "" on no data. A BLE reader gives "V" plus
     * bytes 16 and 17 in hex, for example 1 and 0x12 giving "V1.12", when the data is over 19
     * bytes long; other readers return the data as text.
     */
    public String getReaderVersion() throws IOException {
        checkReaderReady();
        String names = "";
        ApduCommand rcvpkg = null;
        rcvpkg = reader.send(new ApduCommand()
                        .setCommand((byte) 38)
                        .setStatus((byte) 0)
                        .setSubCommand((byte) 38));
        if(rcvpkg == null){
            return null;
        }
        byte[] data = rcvpkg.getData();
        if(data == null) {
            return names;
        }
        if (readerType == 2) { //BLE
            if (data.length > 19) {
                return "V" + Integer.toHexString(data[16]) + "." + Integer.toHexString(data[17]);
            } else {
                return names;
            }
        } else {
            return new String(data);
        }
    }

    /**
     * 卡片上电
     *
     * @return
     * @throws IOException
     */
    public byte[] powerOnCard() throws IOException {
        // Command -15 with the slot byte as data; on status 0 the reply data is returned,
        // otherwise the raw reply is logged and IOException is thrown.
        checkReaderReady();

        ApduCommand command = new ApduCommand()
                .setCommand((byte) -15)
                .setStatus((byte) 0)
                .setData(new byte[]{(byte) slotType})
                .setSubCommand((byte) -15);
        ApduCommand rpkg = reader.send(command);
        if (rpkg != null && rpkg.getStatus() == 0) {
            return rpkg.getData();
        }
        String msg;
        if (rpkg != null) {
            msg = "上电返回: "
                    + ByteUtil.bytesToHex(
                    rpkg.getRawBytes(), 0, 0,
                    rpkg.getRawBytes().length);
            Logger.debug("BTReaderDriver",msg);
        } else {
            msg = "上电返回为空 ";
            Logger.debug("BTReaderDriver",msg);
        }
        Logger.debug(msg);

        throw new IOException("SIM卡上电失败");
    }

    /**
     * 卡片下电
     */
    public void powerOffCard() throws IOException {
        // Command -14 with the slot byte; the reply is not checked.
        checkReaderReady();
        reader.send(new ApduCommand()
                .setCommand((byte) -14)
                .setStatus((byte) 0)
                .setData(new byte[]{(byte) slotType})
                .setSubCommand((byte) -14));
    }

    /**
     * 蓝牙电量查询的接口
     *
     * @return
     * @throws IOException
     */
    public double getBatteryVoltage() throws IOException {
        // Command -12. On status 0 the voltage is mapped linearly onto the 3.4 V to 4.7 V range,
        // so 4.05 V gives 0.65 / 1.3 = 0.5; a lower voltage gives a negative value, a higher one a
        // value above 1.
        checkReaderReady();
        ApduCommand rpkg = reader.send(new ApduCommand()
                .setCommand((byte) -12)
                .setSubCommand((byte) -12));
        if (rpkg != null && rpkg.getStatus() == 0) {
            double batteryLevel =
                    DeviceInfo.bytesToVoltage(rpkg.getData(), 0) - 3.4d;
            // 按 3.4V 到 4.7V 的电压区间换算比例
            return batteryLevel / 1.3000000000000003d;
        }
        String msg;
        if (rpkg != null) {
            msg = "电量返回: "
                    + ByteUtil.bytesToHex(
                    rpkg.getRawBytes(), 0, 0,
                    rpkg.getRawBytes().length);
            Logger.debug("BTReaderDriver",msg);
        } else {
            msg = "电量返回为空 ";
            Logger.debug("BTReaderDriver",msg);
        }
        Logger.debug(msg);

        throw new IOException("获取电量失败");
    }

    /**
     * Text from the last card decoded by command -11, or the value given to setCardText; it starts
     * empty.
     */
    public String getCardText() {
        return cardText;
    }
}
