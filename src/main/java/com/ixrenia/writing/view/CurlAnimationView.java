/*
 * Draws a bitmap through a 50 by 50 drawBitmapMesh grid and pulls the vertices near the
 * bottom-right corner up and to the left, shaded grey, to show a turned-down corner. setBitmap
 * must come first: it stores the rest grid and resets the mesh flat, and updateMesh returns early
 * while there is no bitmap. animateCurl runs an Animation whose interpolated time is passed to
 * setProgress, which rebuilds positions and colours from the rest grid and redraws. The fold is
 * largest at progress 0 and flat at 1.
 */
package com.ixrenia.writing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ixrenia.writing.util.SettingsStore;

/**
 * 折角动画
 * - 50×50 网格
 * - 渐变阴影增强折痕立体感
 * - 支持缓入缓出动画
 */
public class CurlAnimationView extends View {

    private Bitmap bitmap;
    private Paint paint;
    private final int meshColumns = 50; // 横向精细度
    private final int meshRows = 50;    // 纵向精细度
    /**
     * drawBitmapMesh needs one more vertex than cells in each direction: 51 × 51 = 2601 vertices.
     */
    private final int meshVertexCount = (meshColumns + 1) * (meshRows + 1);
    /**
     * Interleaved x,y pairs, 5202 floats, laid out row by row.
     */
    private final float[] meshVerts = new float[meshVertexCount * 2];
    /**
     * Rest positions; updateMesh always starts from these, so displacements never accumulate
     * across frames.
     */
    private final float[] originalVerts = new float[meshVertexCount * 2];
    /**
     * Each colour is multiplied with the bitmap pixels around its vertex, so white leaves them
     * unchanged and grey darkens them.
     */
    private final int[] meshColors = new int[meshVertexCount]; // 渐变色
    private float progress = 0f; // 0~1 卷边进度

    public CurlAnimationView(Context context) {
        super(context);
        initPaint();
    }

    public CurlAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Smooths the bitmap where mesh cells are stretched.
        paint.setFilterBitmap(true);
    }

    /**
     * 动画入口，启动折角卷边动画
     * @param duration 动画时长(毫秒)
     */
    public void animateCurl(long duration) {
        CurlAnimation animation = new CurlAnimation();
        animation.setDuration(duration);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The animation's frames only feed setProgress; the Transformation itself is left
        // untouched, so the view is not moved or scaled.
        this.startAnimation(animation);
    }

    /** 卷边动画类 */
    private class CurlAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            setProgress(interpolatedTime);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before setBitmap.
        if (bitmap != null) {
            canvas.drawBitmapMesh(
                    bitmap,
                    meshColumns, meshRows,
                    meshVerts, 0,
                    meshColors, 0,
                    paint
            );
        }
    }

    /**
     * bmp must be non-null, as its size is read at once; the mesh is reset flat whatever the
     * current progress is.
     */
    public void setBitmap(Bitmap bmp) {
        bitmap = bmp;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        int index = 0;
        for (int i = 0; i <= meshRows; i++) {
            // Vertex (row i, column j) is stored at index i × 51 + j.
            float y = h * i / (float) meshRows;
            for (int j = 0; j <= meshColumns; j++) {
                float x = w * j / (float) meshColumns;
                originalVerts[index * 2 + 0] = x;
                originalVerts[index * 2 + 1] = y;
                meshVerts[index * 2 + 0] = x;
                meshVerts[index * 2 + 1] = y;
                meshColors[index] = Color.WHITE;
                index++;
            }
        }
        invalidate();
    }

    /**
     * 设置卷边进度并更新网格
     * @param progress 0~1
     */
    public void setProgress(float progress) {
        this.progress = progress;
        updateMesh();
        invalidate();
    }

    /** 更新网格顶点和颜色 */
    private void updateMesh() {
        if (bitmap == null) return;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // For a 400×300 bitmap, progress 0 gives 300 × 0.46 = 138 px, progress 0.5 gives 69 px,
        // and progress 1 gives 0, which leaves every vertex at rest.
        float curlSize = Math.min(w, h) * 0.46f * (1f - progress);

        int index = 0;
        for (int i = 0; i <= meshRows; i++) {
            for (int j = 0; j <= meshColumns; j++) {
                float ox = originalVerts[index * 2 + 0];
                float oy = originalVerts[index * 2 + 1];
                // Perpendicular distance from the vertex to the line x + y = w + h through the
                // bottom-right corner; the corner itself has d = 0.
                float d = ((w - ox) + (h - oy)) / 1.4142f;
                float factor = 0f;

                // Only vertices within 2 × curlSize of that line move: with curlSize 138, the
                // corner (factor 1) shifts 138 px left and up, and a vertex at d = 138 (factor
                // 0.25) shifts 34.5 px.
                if (d < curlSize * 2) {
                    factor = (curlSize * 2 - d) / (curlSize * 2);
                    factor = factor * factor; // 平方衰减，越靠近右下角位移越大
                    meshVerts[index * 2 + 0] = ox - curlSize * factor;
                    meshVerts[index * 2 + 1] = oy - curlSize * factor;
                    // 渐变阴影：越卷边颜色越深，夜间模式阴影更深
                    int shade = (int) (255 - factor * (SettingsStore.getInstance().isOpenNight() ? 80 : 40));
                    // factor lies in (0, 1], so shade already falls within 175..255; the clamp
                    // bounds it to a valid channel regardless.
                    shade = shade < 0 ? 0 : (shade > 255? 255 : shade);
                    meshColors[index] = Color.rgb(shade, shade, shade);
                } else {
                    // Vertices outside the band are reset to rest, so they return to place as the
                    // band shrinks.
                    meshVerts[index * 2 + 0] = ox;
                    meshVerts[index * 2 + 1] = oy;
                    meshColors[index] = Color.WHITE;
                }
                index++;
            }
        }
    }
}
