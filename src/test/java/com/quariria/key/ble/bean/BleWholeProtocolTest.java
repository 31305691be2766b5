package com.quariria.key.ble.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quariria.key.ble.bean.recv.BleInformationResponse;
import com.quariria.key.ble.bean.recv.ConnectionIdResponse;
import com.quariria.key.ble.bean.send.AnswerVehicleRandomRequest;
import com.quariria.key.ble.bean.send.BleGetRTCRandomRequest;
import com.quariria.key.business.command.ConnectionState;
import com.quariria.key.components.dependence.ble.error.ProtocolException;

import org.junit.Test;

import java.util.Arrays;

/**
 * Framing of a request for sending, parsing of the vehicle's answer into its bean, and the resend
 * rule, through the SDK's own protocol classes.
 */
public class BleWholeProtocolTest {

    @Test
    public void aRequestIsFramedWithItsHeaderAndItsUriBeforeTheBody() {
        BleWholeProtocol whole = new BleWholeProtocol();
        whole.setProtoData(new BleGetRTCRandomRequest());
        // unsigned URI 0x24: the URI goes before the request's one byte
        assertArrayEquals(new byte[]{0x00, 0x24, 0x00}, whole.getMessageBody());
        byte[] frame = whole.proto2byte((short) 5);
        assertEquals(16 + 3, frame.length);
        assertEquals(1, frame[2]);                                   // the binding's kind
        assertArrayEquals(new byte[]{0, 5, 0, 0}, Arrays.copyOfRange(frame, 4, 8));     // serial, answer id
        assertArrayEquals(new byte[]{0, 0, 0, 3}, Arrays.copyOfRange(frame, 8, 12));    // body length
        assertArrayEquals(new byte[]{0x00, 0x24, 0x00}, Arrays.copyOfRange(frame, 16, 19));
    }

    @Test
    public void anAnswerIsParsedIntoItsBeanOnlyWhenTheResultIsSuccess() throws Exception {
        // connection id answer (URI 0x21): tag 1 result 0, tag 2 the connection state 7
        BleWholeProtocol whole = new BleWholeProtocol();
        whole.byte2proto(new byte[]{0x00, 0x21, 1, 0, 1, 0, 2, 0, 1, 7}, ConnectionIdResponse.class, "VIN1");
        assertTrue(whole.getProto() instanceof ConnectionIdResponse);
        assertEquals(7, ConnectionState.getInstance().getState());
        ConnectionState.getInstance().setState((byte) 0);

        // a result code other than 0 is the vehicle's refusal: its code comes back as the exception's
        try {
            new BleWholeProtocol().byte2proto(new byte[]{0x00, 0x21, 1, 0, 1, 0x60}, ConnectionIdResponse.class, "VIN1");
            fail();
        } catch (ProtocolException e) {
            assertEquals(0x60, e.getCode());
        }
        // an element longer than the message is a broken answer: 302
        try {
            new BleWholeProtocol().byte2proto(new byte[]{0x00, 0x21, 1, 0, 9, 0}, ConnectionIdResponse.class, "VIN1");
            fail();
        } catch (ProtocolException e) {
            assertEquals(302, e.getCode());
        }
    }

    @Test
    public void aRequestIsResentAtGrowingIntervalsUntilItsLimit() {
        BleResendManager manager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol listenerProto, BleWholeProtocol comparisonProto) {
            }
        };
        long[] intervals = new long[3];
        for (int i = 0; i < 3; i++) {
            manager.resend();
            intervals[i] = manager.getSpiltTime();
            assertEquals(1, manager.getLevelCount());
        }
        assertArrayEquals(new long[]{24000, 36000, 48000}, intervals);
        manager.resend();
        assertEquals(0, manager.getLevelCount());
        assertEquals(48000, manager.getSpiltTime());
    }

    @Test
    public void theChallengeAnswerIsPackedWithZeroReservedBytes() {
        AnswerVehicleRandomRequest answer = new AnswerVehicleRandomRequest.Builder()
                .setAnswerSerialCode((short) 0x0102).setAnswerMsgId(0x30).setResult((byte) 1).build();
        assertArrayEquals(new byte[]{1, 2, 0x30, 0, 0, 0, 2, 1, 1}, answer.proto2byte());
    }

    @Test
    public void theBaseInfoRecordGivesAdvertisingAndLocationTypesFromTheirOwnNibbles() throws Exception {
        // base info (type 9, six bytes): byte 4 packs advertising type 2 and location type 4
        BleInformationResponse info = new BleInformationResponse();
        info.byte2proto(new byte[]{9, 0, 6, 1, 0, 0, 0, 0x24, 0}, (byte) 0, "VIN1");
        assertEquals(2, info.getAdvertisingType());
        assertEquals(4, info.getLocationType());
    }
}
