/*
 * Image view that, once a pattern drawable is set, paints that pattern clipped to the opaque
 * pixels of its normal image, with a soft drop shadow under the shape. renderMask builds the
 * composite offscreen into a view-sized bitmap allocated in onSizeChanged, and onDraw then just
 * copies it to the screen. The dirty flag, raised by size, image and pattern changes, decides when
 * the composite is rebuilt. Without a pattern the view draws like a plain image view.
 */
package com.ixrenia.writing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PatternOnShapeImageView extends AppCompatImageView {

    private Drawable pattern;

    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Paint patternPaint;
    private Paint shadowPaint;

    /**
     * Starts true so the first draw with a pattern builds the composite.
     */
    private boolean dirty = true;

    public PatternOnShapeImageView(Context context) {
        super(context);
        init();
    }

    public PatternOnShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PatternOnShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setShadowLayer(18f, 0f, 8f, 0x40000000);
    }

    public void setPatternDrawable(Drawable drawable) {
        // Compares by reference, so setting the same drawable again skips the rebuild.
        if (pattern != drawable) {
            pattern = drawable;
            dirty = true;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dirty = true;
        if (w > 0 && h > 0) {
            // The old cache is freed before one matching the new size is made; a zero size keeps
            // the old bitmap but still marks it dirty.
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                maskBitmap.recycle();
            }
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        dirty = true;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        dirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pattern == null) {
            super.onDraw(canvas);
            return;
        }

        if (dirty) {
            renderMask();
            dirty = false;
        }

        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }

    // Draws the image's shape with a shadow, then fills the shape with the pattern.
    private void renderMask() {
        if (maskBitmap == null || maskBitmap.isRecycled() || maskCanvas == null) {
            return;
        }

        // The cache bitmap is reused, so it is cleared first to drop the previous composite.
        maskBitmap.eraseColor(Color.TRANSPARENT);

        int w = getWidth();
        int h = getHeight();
        Bitmap shapeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas shapeCanvas = new Canvas(shapeBitmap);
        // Drawing the ordinary image into a scratch bitmap captures the shape whose alpha later
        // clips the pattern.
        super.onDraw(shapeCanvas);

        // Drawn with shadowPaint, this pass leaves the shape plus its offset shadow beneath the
        // layers that follow.
        maskCanvas.drawBitmap(shapeBitmap, 0, 0, shadowPaint);

        int layerCount = maskCanvas.saveLayer(0, 0, w, h, null);
        maskCanvas.drawBitmap(shapeBitmap, 0, 0, null);

        // SRC_IN on this layer's paint keeps pattern pixels only where the shape copy below is
        // opaque when the layer is merged back.
        patternPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int patternLayer = maskCanvas.saveLayer(0, 0, w, h, patternPaint);
        drawPattern(maskCanvas);
        maskCanvas.restoreToCount(patternLayer);

        patternPaint.setXfermode(null);
        maskCanvas.restoreToCount(layerCount);
        shapeBitmap.recycle();
    }

    // Scales the pattern to cover the whole view, centered.
    private void drawPattern(Canvas canvas) {
        if (pattern == null) {
            return;
        }

        int w = getWidth();
        int h = getHeight();
        int cw = pattern.getIntrinsicWidth();
        int ch = pattern.getIntrinsicHeight();

        if (cw <= 0 || ch <= 0) {
            // Drawables with no intrinsic size are stretched to fill the view.
            pattern.setBounds(0, 0, w, h);
        } else {
            // Center-crop: the larger ratio makes the pattern cover both sides, e.g. a 200x100
            // view with a 50x50 pattern gives scale 4 and bounds (0, -50, 200, 150).
            float scale = Math.max((float) w / (float) cw, (float) h / (float) ch);
            float nw = cw * scale;
            float nh = ch * scale;
            float dx = (w - nw) * 0.5f;
            float dy = (h - nh) * 0.5f;
            pattern.setBounds(Math.round(dx), Math.round(dy), Math.round(dx + nw), Math.round(dy + nh));
        }
        pattern.draw(canvas);
    }
}
