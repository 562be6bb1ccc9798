/*
 * A Glide bitmap transformation that center-crops the source to the requested aspect ratio and
 * draws it with rounded corners, any of which can be kept square. The constructor stores the
 * radius and takes Glide's bitmap pool, and setCornerFlags picks which corners stay round. The
 * radius and the flags feed the cache key and equals, so differently configured instances are kept
 * apart. transform works out a crop size, draws through a shader into a pooled or new ARGB_8888
 * bitmap, then paints square patches over the corners that should not be round.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

public class RoundedCornersTransform implements Transformation<Bitmap> {

    private float radius;

    private final String key = "com.heytap.research.common.transformations.RoundedCornersTransform";
    /**
     * The class key string is encoded with Glide's key charset once and reused for every cache key
     * digest.
     */
    private final byte[] keyBytes = key.getBytes(Key.CHARSET);
    /**
     * The same pool supplies the target bitmap and is handed to BitmapResource with the result.
     */
    private BitmapPool bitmapPool;

    /**
     * All four flags start false, so until setCornerFlags is called every corner is painted
     * square.
     */
    private boolean topLeftRounded;
    private boolean topRightRounded;
    private boolean bottomLeftRounded;
    private boolean bottomRightRounded;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
        this.bitmapPool = Glide.get(context).getBitmapPool();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The buffer is exactly 8 bytes: 4 for the float radius and one byte per corner flag.
        messageDigest.update(keyBytes);
        // The class key, the exact radius and the four corner flags feed the disk cache key.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius)
                .put((byte) (topLeftRounded ? 1 : 0)).put((byte) (topRightRounded ? 1 : 0))
                .put((byte) (bottomLeftRounded ? 1 : 0)).put((byte) (bottomRightRounded ? 1 : 0)).array());
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap originalBitmap = resource.get();

        int sourceWidth, sourceHeight, outWidth0, outHeight0;
        // For a landscape output, the crop keeps the full source width and takes its height from
        // the ratio. Source 1000x800 with output 200x100 gives 1000x500. Source 1000x400 would
        // need a height of 500, which is more than 400, so the fallback uses the full height and
        // 400*2 = 800 width, giving 800x400.
        if (outWidth > outHeight) {
            //横向图片
            int realSourceHeight = (int) (originalBitmap.getWidth() * ((float) outHeight / (float) outWidth));
            outWidth0 = sourceWidth = originalBitmap.getWidth();
            outHeight0 = sourceHeight = realSourceHeight;

            if (realSourceHeight > originalBitmap.getHeight()) {
                int realSourceWidth = (int) (originalBitmap.getHeight() * ((float) outWidth / (float) outHeight));
                sourceWidth = realSourceWidth;
                sourceHeight = originalBitmap.getHeight();
                outWidth0 = sourceWidth;
                outHeight0 = sourceHeight;
            }
        } else if (outWidth < outHeight) {
            //竖向图片
            int realSourceWidth = (int) (originalBitmap.getHeight() * ((float) outWidth / (float) outHeight));
            // The portrait case mirrors the landscape one: output 100x200 on a 800x1000 source
            // gives a 500-wide, 1000-tall crop.
            outWidth0 = sourceWidth = realSourceWidth;
            outHeight0 = sourceHeight = originalBitmap.getHeight();

            if (realSourceWidth > originalBitmap.getWidth()) {
                int realSourceHeight = (int) (originalBitmap.getWidth() * ((float) outHeight / (float) outWidth));
                sourceHeight = realSourceHeight;
                sourceWidth = originalBitmap.getWidth();
                outWidth0 = sourceWidth;
                outHeight0 = sourceHeight;
            }
        } else {
            //正方形图片
            outWidth0 = sourceWidth = Math.min(originalBitmap.getWidth(), originalBitmap.getHeight());
            // Square output takes the shorter source side for both sides; a 600x400 source gives a
            // 400x400 crop.
            outHeight0 = sourceHeight = outWidth0;
        }

        // The drawn bitmap has the crop size rather than outWidth x outHeight. The pool is tried
        // first, and a new bitmap is made only when it returns null.
        Bitmap bitmap = bitmapPool.get(outWidth0, outHeight0, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(outWidth0, outHeight0, Bitmap.Config.ARGB_8888);
        }

        // 按输出高度缩放圆角半径
        float radius = this.radius * ((float) (outHeight0) / (float) (outHeight));

        // With radius 10, outHeight 100 and a 500-pixel crop height, the drawn radius is 50. The
        // shader paints the source at its own size, and the translation below picks the centred
        // part of it.
        BitmapShader shader = new BitmapShader(originalBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        paint.setAntiAlias(true);

        // Half the trimmed amount on each axis, using integer division. Shifting the shader back
        // by that centres the crop, so a 1000x800 source cropped to 1000x500 moves up by 150.
        int scaleHeight = (originalBitmap.getHeight() - sourceHeight) / 2;
        int scaleWidth = (originalBitmap.getWidth() - sourceWidth) / 2;
        if (scaleHeight != 0 || scaleWidth != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-scaleWidth, -scaleHeight);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);

        // Each square corner is a radius-sized rectangle painted with the same shader, filling the
        // curve the round rect leaves cut away at that corner.
        if (!topRightRounded) {
            // draw top-right not rounded
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        // draw center rounded
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (!bottomRightRounded) {
            // draw bottom-right not rounded
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        if (!topLeftRounded) {
            // draw top-left not rounded
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!bottomLeftRounded) {
            // draw bottom-left not rounded
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        // The result is wrapped with the pool so Glide can recycle the bitmap later.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    /**
     * setCornerFlags
     *
     * @param topLeft     topLeft
     * @param topRight    topRight
     * @param bottomLeft  bottomLeft
     * @param bottomRight bottomRight
     */
    public void setCornerFlags(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // These flags change the cache key and equals, so they should be set before the
        // transformation is handed to Glide.
        this.bottomLeftRounded = bottomLeft;
        this.topLeftRounded = topLeft;
        this.bottomRightRounded = bottomRight;
        this.topRightRounded = topRight;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses radius and corner flags; the hash uses radius alone.
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return other.radius == radius
                && other.topLeftRounded == topLeftRounded && other.topRightRounded == topRightRounded
                && other.bottomLeftRounded == bottomLeftRounded && other.bottomRightRounded == bottomRightRounded;
    }

    @Override
    public int hashCode() {
        // This hash stays consistent with equals because equal instances share a radius; instances
        // that differ only in their flags simply share a hash.
        return Util.hashCode(1285096813, Util.hashCode(radius));
    }
}
