/*
 * Decodes QR codes from CameraX frames and from still bitmaps, reporting each outcome to one
 * ScanResultCallback. analyze() accepts only YUV_420_888 frames, packs the luminance plane into
 * rows of exactly the frame width, records the frame size in ScanAreaHolder.area, and builds a
 * luminance source cropped to the scan rectangle. The parsers are then tried in list order
 * (normal, inverted, custom) until BaseQrParser.hasResult accepts one. On a hit, the frame is left
 * open in pendingImage and the listener is called; the frame is closed only when a value is posted
 * to releaseTrigger. parsePhoto() decodes a bitmap through PhotoQrDecoder with the stored hints.
 */
package com.heytap.research.zxing.analyzer;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.MutableLiveData;

import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.photo.PhotoQrDecoder;
import app.scan.AutoMigration7;
import app.scan.CameraLog;
import app.scan.ScanAreaHolder;
import app.scan.ScanHelper;
import app.scan.ScanResult;
import app.scan.ScanResultCallback;

import app.qrcode.BaseQrParser;
import app.qrcode.CusQrParser;
import app.qrcode.InvertQrParser;
import app.qrcode.NormalQrParser;

public class QRCodeAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Frame kept open after a successful decode; CameraX sends no further frames to this analyzer
     * until it is closed, so scanning pauses until the release trigger fires.
     */
    ImageProxy pendingImage;
    private final List<BaseQrParser> decoders = new LinkedList<>();
    private final MutableLiveData<Boolean> releaseTrigger = new MutableLiveData<>();
    ScanResultCallback listener;

    /**
     * Must run on the main thread, because LiveData.observeForever enforces that.
     */
    public QRCodeAnalyzer(ScanResultCallback callback) {
        this.listener = callback;
        // Runs before analyze can be called, so the shared reader is never null there; reader and
        // hints have no field initializers, so these assignments are not overwritten.
        initDecoder();
        decoders.add(new NormalQrParser());
        decoders.add(new InvertQrParser());
        decoders.add(new CusQrParser());
        releaseTrigger.observeForever(value -> releaseImage(value));
    }

    /**
     * The posted value is ignored; any post closes the pending frame, and a post with no pending
     * frame does nothing.
     */
    private void releaseImage(Boolean value) {
        if (pendingImage != null) {
            pendingImage.close();
            pendingImage = null;
        }
    }

    private byte[] readYPlane(@NonNull ImageProxy imageProxy) {
        ImageProxy.PlaneProxy[] planes = imageProxy.getPlanes();

        //缓冲区剩余字节数
        int yRemaining = planes[0].getBuffer().remaining();

        int width = imageProxy.getWidth();
        int height = imageProxy.getHeight();
        byte[] yRowData = new byte[yRemaining];
        // get() advances the buffer position, so a second read of the same frame without rewinding
        // would get no bytes.
        planes[0].getBuffer().get(yRowData);
        int yRowStride = planes[0].getRowStride();

        // Only the first width*height bytes of the packed array are filled and the rest stay zero;
        // for example, width 640, stride 768, height 480 copies 640 of every 768 bytes into a
        // 460800-byte array, of which 307200 bytes are used.
        if (yRowStride != width) {
            byte[] packedData = new byte[width * height * 3 / 2];
            //去掉每行末尾的填充，按宽度逐行拷贝
            for (int i = 0; i < height; i++) {
                System.arraycopy(yRowData, yRowStride * i, packedData, width * i, width);
            }
            yRowData = packedData;
        }

        CameraLog.debug("QRCodeAnalyzer", "width:" + width + "    height:" + height + "    yRemaining:" + yRemaining + "\n"
                + "planes[0].getRowStride():" + planes[0].getRowStride() + "    planes[2].getRowStride():" + planes[2].getRowStride() + "\n"
                + "planes[0].getPixelStride():" + planes[0].getPixelStride() + "    planes[2].getPixelStride():" + planes[2].getPixelStride());
        return yRowData;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        int imageFormat = image.getFormat();
        if (ImageFormat.YUV_420_888 != imageFormat) {
            CameraLog.error("QRCodeAnalyzer", "expect YUV_420_888, now = "
                    + imageFormat);
            // A rejected frame must still be closed, or the camera would stop delivering frames.
            image.close();
            return;
        }

        Result rawResult = null;
        try {
            byte[] pData = readYPlane(image);
            int width = image.getWidth();
            int height = image.getHeight();
            ScanAreaHolder.area.withWidth(width);
            ScanAreaHolder.area.withHeight(height);
            PlanarYUVLuminanceSource source = ScanHelper.buildLuminanceSource(pData, width, height, ScanHelper.getScanByteRect(width, height));

            if (source != null) {
                for (BaseQrParser decoder : decoders) {
                    rawResult = decoder.decode(reader, source);
                    if (BaseQrParser.hasResult(rawResult)) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            CameraLog.error("QRCodeAnalyzer", "analyze Exception:" + e);
        } finally {
            // Clears the shared reader between frames; it runs even when a parser throws, and in
            // that case rawResult keeps the last value assigned before the exception.
            reader.reset();
            // 有结果时，在解析结束后手动关闭 Image，没结果时，直接关闭 Image。
            if (BaseQrParser.hasResult(rawResult)) {
                pendingImage = image;
                ScanResult scanResult = buildResult(rawResult);
                CameraLog.debug("QRCodeAnalyzer", scanResult.toString());
                if (listener != null) {
                    listener.onScanResult(scanResult);
                }
            } else {
                image.close();
            }
        }
    }

    /**
     * A null result still produces a ScanResult, just without text, so listeners always get a
     * non-null object.
     */
    protected ScanResult buildResult(Result result) {
        ScanResult scanResult = new ScanResult();
        if (result != null) {
            scanResult.withText(result.getText());
        }
        return scanResult;
    }

    /**
     * Post any value here once the listener has finished with a result, to close the held frame
     * and resume scanning.
     */
    public MutableLiveData<Boolean> getReleaseTrigger() {
        return releaseTrigger;
    }

    private MultiFormatReader reader;
    private Map hints;

    /**
     * The hints are used only by parsePhoto; camera frames go through the parsers with the reader.
     */
    void initDecoder() {
        reader = new MultiFormatReader();
        hints = AutoMigration7.DECODE_HINTS;
    }

    public void parsePhoto(Bitmap bitmap) {
        Result rawResult;
        ScanResult scanResult = null;
        // A null bitmap still reaches the listener as an empty result, so every call produces
        // exactly one callback.
        if (bitmap == null) {
            scanResult = new ScanResult();
        } else {
            rawResult = PhotoQrDecoder.decode(bitmap, hints);
            scanResult = buildResult(rawResult);
        }
        CameraLog.debug("QRCodeAnalyzer", "parsePhoto:" + scanResult.toString());
        if (listener != null) {
            listener.onScanResult(scanResult);
        }
    }
}
