/*
 * Filters one 500-sample block of two ECG channels and delivers it as data points on the parser's
 * executor thread. EcgParser fills both arrays with 500 values and submits the task. run denoises
 * both channels with the native filter chosen by the parser's highPassEnabled flag. It then
 * derives four more leads from both the filtered and the raw values and hands the list to the
 * parser's receiver.
 */
package protocol2;

import com.fentatec.stardata.common.DataReceiver;
import com.fentatec.stardata.data.ETCheckDataPoint;
import com.fentatec.starjni.EcgWaveDenoise;

import java.util.ArrayList;
import java.util.List;

/**
 * 去噪任务.
 *
 */
public class DenoiseTask implements Runnable {
    public final int[] channel1;
    public final int[] channel2;
    public final EcgParser parser;

    public DenoiseTask(EcgParser parser, int[] channel1, int[] channel2) {
        this.parser = parser;
        this.channel1 = channel1;
        this.channel2 = channel2;
    }

    @Override
    public void run() {
        // Fixed block length; both input arrays must hold at least 500 values, or the loops index
        // past their end.
        int points = 500;

        int[] denoisedChannel1 = new int[points];
        int[] denoisedChannel2 = new int[points];
        //滤波
        if (parser.highPassEnabled) {
            EcgWaveDenoise.DenoiseEcgWaveWithHighPassFilter(channel1, denoisedChannel1, points, 0);
            EcgWaveDenoise.DenoiseEcgWaveWithHighPassFilter(channel2, denoisedChannel2, points, 1);
        } else {
            EcgWaveDenoise.DenoiseEcgWaveWithoutHighPassFilter(channel1, denoisedChannel1, points, 0);
            EcgWaveDenoise.DenoiseEcgWaveWithoutHighPassFilter(channel2, denoisedChannel2, points, 1);
        }

        List<ETCheckDataPoint> etCheckDataPoints = new ArrayList<>();
        ETCheckDataPoint dataPoint;
        for (int i = 0; i < points; i++) {
            dataPoint = new ETCheckDataPoint();
            dataPoint.putValue(0, denoisedChannel1[i]);
            dataPoint.putValue(1, denoisedChannel2[i]);
            //II-I
            dataPoint.putValue(2, denoisedChannel2[i] - denoisedChannel1[i]);
            //-(I+II)/2
            dataPoint.putValue(3, (denoisedChannel1[i] + denoisedChannel2[i]) / -2);
            //I-II/2
            dataPoint.putValue(4, denoisedChannel1[i] - denoisedChannel2[i] / 2);
            //II-I/2
            dataPoint.putValue(5, denoisedChannel2[i] - denoisedChannel1[i] / 2);

            // Raw values get the same six-slot layout as the filtered ones. Integer division
            // truncates toward zero: with channel1 10 and channel2 7, slot 3 is 17 / -2 = -8 and
            // slot 4 is 10 - 7 / 2 = 7.
            dataPoint.putOriginalValue(0, channel1[i]);
            dataPoint.putOriginalValue(1, channel2[i]);
            dataPoint.putOriginalValue(2, channel2[i] - channel1[i]);
            dataPoint.putOriginalValue(3, (channel1[i] + channel2[i]) / -2);
            dataPoint.putOriginalValue(4, channel1[i] - channel2[i] / 2);
            dataPoint.putOriginalValue(5, channel2[i] - channel1[i] / 2);
            etCheckDataPoints.add(dataPoint);
        }

        // The receiver is read here on the executor thread, so a receiver set after submission
        // still gets this block, and a null receiver drops it.
        DataReceiver receiver = parser.receiver;
        if (receiver != null) {
            receiver.onETCheckDataPoints(etCheckDataPoints);
        }
    }
}
