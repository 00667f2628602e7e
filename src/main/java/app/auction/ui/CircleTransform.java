/*
 * Crops a bitmap to a centred square and paints it as an anti-aliased circle on a new bitmap, for
 * use as a Picasso transformation.
 */
package app.auction.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
    @Override
    public String key() {
        // Picasso uses this key as part of the cache key, so it must differ from the key of any
        // other transformation.
        return "circle";
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        // The square side is the shorter edge. For a 400x300 bitmap, size is 300, x is (400-300)/2
        // = 50 and y is 0, which trims 50 pixels from each side.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;
        Bitmap squaredBitmap = Bitmap.createBitmap(bitmap, x, y, size, size);
        // createBitmap can return the source itself when no crop is needed, so the source is
        // recycled only when a new bitmap was made.
        if (squaredBitmap != bitmap) {
            bitmap.recycle();
        }
        Bitmap output = Bitmap.createBitmap(size, size, bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        // CLAMP tiling is never visible because the circle lies inside the size x size shader
        // area.
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = ((float) size) / 2.0f;
        canvas.drawCircle(r, r, r, paint);
        // Only output is returned; Picasso expects the transformation to free the bitmaps it no
        // longer needs.
        squaredBitmap.recycle();
        return output;
    }
}
