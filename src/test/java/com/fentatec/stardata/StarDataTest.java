package com.fentatec.stardata;

import static org.junit.Assert.assertEquals;

import com.fentatec.stardata.common.DataReceiverSample;
import com.fentatec.stardata.data.DeviceStatus;
import com.fentatec.stardata.data.SoftVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import protocol.MessageQueue;
import protocol2.FullEcgParser;

/**
 * Bytes as the ECG patch notifies them, in pieces, go through StarData's framing into the
 * patch parser and out as the status values the device screens show. StarData.init() first runs the
 * native QRS library (not loadable here), then installs this same parser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StarDataTest {

    private static byte[] frame(int command, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x7F);
        out.write(payload.length & 0xff);
        out.write(payload.length >> 8);
        out.write(command);
        out.write(payload, 0, payload.length);
        int sum = command;
        for (byte b : payload) {
            sum += b;
        }
        out.write(sum & 0xff);
        out.write(0xF7);
        return out.toByteArray();
    }

    @Test
    public void patchFramesBecomeDeviceStatusAcrossChunksAndBadFramesAreSkipped() {
        List<DeviceStatus> statuses = new ArrayList<>();
        List<SoftVersion> versions = new ArrayList<>();
        MessageQueue.getInstance().handler = new FullEcgParser(false);
        StarData.setDataReceiver(new DataReceiverSample() {
            @Override
            public void onDeviceStatus(DeviceStatus deviceStatus) {
                statuses.add(deviceStatus);
            }

            @Override
            public void onSoftVersion(SoftVersion version) {
                versions.add(version);
            }
        });
        // total 480 min, remaining 300 min; status word: memory 1, BLE connected, power 5, host 2,
        // status 1, lead 1
        int word = 1 | 1 << 2 | 5 << 3 | 2 << 6 | 1 << 8 | 1 << 10;
        byte[] status = frame(0x82, new byte[]{(byte) 0xE0, 0x01, 0x2C, 0x01, (byte) word, (byte) (word >> 8)});
        byte[] corrupt = frame(0x82, new byte[]{1, 2, 3, 4, 5, 6});
        corrupt[corrupt.length - 2]++; // wrong checksum
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0x55); // noise before the first header
        stream.write(corrupt, 0, corrupt.length);
        stream.write(status, 0, status.length);
        byte[] all = stream.toByteArray();
        // The patch notifies in 5-byte pieces.
        for (int i = 0; i < all.length; i += 5) {
            byte[] piece = new byte[Math.min(5, all.length - i)];
            System.arraycopy(all, i, piece, 0, piece.length);
            StarData.putData(piece);
        }

        assertEquals(1, statuses.size());
        DeviceStatus parsed = statuses.get(0);
        assertEquals(480, parsed.getTotalStorageTime());
        assertEquals(300, parsed.getRemainingStorageTime());
        assertEquals(1, parsed.getMemoryStatus());
        assertEquals(1, parsed.getBleConnectStatus());
        assertEquals(5, parsed.getPower());
        assertEquals(2, parsed.getHost());
        assertEquals(1, parsed.getLead());
        assertEquals(0, versions.size());
    }
}
