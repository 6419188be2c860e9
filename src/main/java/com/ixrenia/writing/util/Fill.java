/*
 * Describes how to paint an area with nothing, a solid color, a linear gradient or a Drawable, and
 * paints it onto a Canvas, either inside a Path through fillPath or inside a rectangle through
 * fillRect. The fillType set by a constructor or by setFillType decides which fields are read, and
 * the rest are ignored. A branch whose data is null draws nothing. For solid colors, setColor and
 * setAlpha both recompute a cached color whose alpha is the product of the two alphas, so the draw
 * methods never have to work it out. Gradient arrays and the Drawable are kept by reference, not
 * copied.
 */
package com.ixrenia.writing.util;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.utils.Utils;

/**
 * Representation of a fill-object.
 */
public class Fill {

    /**
     * The type of fill.
     */
    public enum FillType {
        EMPTY,
        COLOR,
        LINEAR_GRADIENT,
        DRAWABLE
    }

    /**
     * In fillRect, picks the start and end points of a gradient; fillRect traces the exact points
     * for each value.
     */
    public enum Direction {
        DOWN,
        UP,
        RIGHT,
        LEFT
    }

    /**
     * With the default EMPTY, a Fill built with the no-arg constructor draws nothing until
     * setFillType is called.
     */
    private FillType fillType = FillType.EMPTY;
    @Nullable
    private Integer color = null;
    /**
     * updateCalculatedColor derives this from color and alpha. It is null while color is null, and
     * then both COLOR branches return without drawing.
     */
    private Integer calculatedColor = null;
    /**
     * An opacity for the whole fill that is multiplied into the color's own alpha; 255 leaves the
     * color unchanged. It has no effect on gradient or Drawable fills.
     */
    private int alpha = 255;
    @Nullable
    private int[] gradientColors;
    /**
     * When null, LinearGradient spreads the colors evenly. When set, LinearGradient requires it to
     * be the same length as gradientColors.
     */
    @Nullable
    private float[] gradientPositions;
    @Nullable
    protected Drawable drawable;

    public Fill() {}

    /**
     * Only this constructor and setColor fill in the cached color.
     */
    public Fill(int color) {
        this.fillType = FillType.COLOR;
        this.color = color;
        updateCalculatedColor();
    }

    /**
     * Constructor used for creating a simple linear-gradient with two colors.
     *
     * @param startColor The first color of the gradient.
     * @param endColor   The second color of the gradient.
     */
    public Fill(int startColor, int endColor) {
        // Leaves color and calculatedColor null, so a later switch to COLOR draws nothing until
        // setColor is called.
        this.fillType = FillType.LINEAR_GRADIENT;
        this.gradientColors = new int[]{startColor, endColor};
    }

    /**
     * Constructor used for creating a linear-gradient with the given colors.
     *
     * @param gradientColors int-array with the color codes of the gradient.
     */
    public Fill(@NonNull int[] gradientColors) {
        this.fillType = FillType.LINEAR_GRADIENT;
        // Keeps the caller's array itself, so later changes to that array show up in the next
        // draw.
        this.gradientColors = gradientColors;
    }

    /**
     * Constructor used for creating a linear-gradient with the given colors and color positions.
     *
     * @param gradientColors int-array with the color codes of the gradient.
     * @param gradientPositions array with the position of each gradient color.
     */
    public Fill(@NonNull int[] gradientColors, @NonNull float[] gradientPositions) {
        this.fillType = FillType.LINEAR_GRADIENT;
        this.gradientColors = gradientColors;
        this.gradientPositions = gradientPositions;
    }

    /**
     * Constructor used for creating a fill defined in a Drawable.
     * On APIs less than 18, drawing a drawable-fill in fillPath throws a RuntimeException.
     *
     * @param fillDrawable drawable to use as fill.
     */
    public Fill(@NonNull Drawable fillDrawable) {
        this.fillType = FillType.DRAWABLE;
        // Only the DRAWABLE branches read this. fillPath refuses it below API 18, while fillRect
        // draws it at any level.
        this.drawable = fillDrawable;
    }

    /**
     * setColor, setAlpha and the single-color constructor call this, so the cache always matches
     * the current color and alpha.
     */
    private void updateCalculatedColor() {
        if (color == null) {
            calculatedColor = null;
        } else {
            // Scale the color's own alpha by the fill alpha
            final int origalpha = color >>> 24;                         // 原始颜色透明度
            // The unsigned shift above keeps the extracted alpha within 0 to 255 even when color
            // is a negative int.
            final double fillAlphaFactor = (double) alpha / 255;        // 填充透明度
            final double normalizedOriginalAlpha = (double) origalpha / 255;   // 原始透明度
            // Example: color 0x80FF0000 (alpha 128) with a fill alpha of 128 gives 128/255 ×
            // 128/255 × 255 = 64.25, which floors to 64, so the result is 0x40FF0000.
            final int calculatedAlpha = (int) Math.floor(normalizedOriginalAlpha * fillAlphaFactor * 255);

            // Clears the old alpha byte so only the RGB bits are OR-ed with the new alpha.
            final int colorWithoutAlpha = color & 0x00FFFFFF;
            calculatedColor = (calculatedAlpha << 24) | colorWithoutAlpha;
        }
    }

    /**
     * Throws instead of drawing when Utils.getSDKInt() is below JELLY_BEAN_MR2 (18).
     */
    private void checkFillDrawableSupport() {
        if (Utils.getSDKInt() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, " +
                    "this code was run on API level " + Utils.getSDKInt() + ".");
        }
    }

    /**
     * Uses the same level test as checkFillDrawableSupport but returns false instead of throwing.
     * The COLOR branches use it to choose between clipping and a paint-based draw.
     */
    private boolean isFillDrawableSupported() {
        return Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * bounds matters only for COLOR, where a non-null value allows the clip route, and for
     * DRAWABLE, where it sets the drawable's rectangle.
     */
    public void fillPath(Canvas c, Path clipPath, Paint renderPaint, @Nullable RectF bounds) {
        switch (this.fillType) {
            case EMPTY: {
                break;
            }
            case COLOR: {
                if (this.calculatedColor == null) {
                    return;
                }
                if (bounds != null && isFillDrawableSupported()) {
                    // save and restoreToCount undo the clip, so later drawing on the canvas is not
                    // confined to this path.
                    int save = c.save();
                    c.clipPath(clipPath);
                    c.drawColor(this.calculatedColor);
                    c.restoreToCount(save);
                } else {
                    // The fallback draws the path with renderPaint after switching it to FILL and
                    // the fill color, then puts both back so the caller's paint keeps its own
                    // settings.
                    Paint.Style previous = renderPaint.getStyle();
                    int previousColor = renderPaint.getColor();
                    renderPaint.setStyle(Paint.Style.FILL);
                    renderPaint.setColor(this.calculatedColor);
                    c.drawPath(clipPath, renderPaint);
                    renderPaint.setColor(previousColor);
                    renderPaint.setStyle(previous);
                }
                break;
            }
            case LINEAR_GRADIENT: {
                if (this.gradientColors == null) {
                    return;
                }
                // The gradient runs along the canvas diagonal from the top-left corner to (width,
                // height), not along the path, and MIRROR reflects it beyond both ends.
                Shader shader = new LinearGradient(0, 0, c.getWidth(), c.getHeight(), this.gradientColors, this.gradientPositions, Shader.TileMode.MIRROR);
                renderPaint.setShader(shader);  // 设置 shader
                // The shader stays set on renderPaint after this call, and alpha is not applied to
                // gradients.
                c.drawPath(clipPath, renderPaint);
                break;
            }
            case DRAWABLE: {
                if (this.drawable == null) {
                    return;
                }
                // Below API 18 this throws a RuntimeException before any canvas state is saved.
                checkFillDrawableSupport();
                int save = c.save();
                c.clipPath(clipPath);
                // Float bounds are truncated to ints. With no bounds, the drawable covers the
                // whole canvas and the clip limits it to the path.
                drawable.setBounds(bounds == null ? 0 : (int) bounds.left,
                        bounds == null ? 0 : (int) bounds.top,
                        bounds == null ? c.getWidth() : (int) bounds.right,
                        bounds == null ? c.getHeight() : (int) bounds.bottom);
                drawable.draw(c);
                c.restoreToCount(save);
                break;
            }
        }
    }

    /**
     * Only gradients read direction. Unlike fillPath, the COLOR branch clips whenever the API
     * level allows, with no condition on bounds.
     */
    public void fillRect(Canvas c, Paint renderPaint, float left, float top, float right, float bottom, Fill.Direction direction) {
        switch (this.fillType) {
            case EMPTY: {
                break;
            }
            case COLOR: {
                if (this.calculatedColor == null) {
                    return;
                }
                if (isFillDrawableSupported()) {
                    int save = c.save();
                    c.clipRect(left, top, right, bottom);
                    c.drawColor(this.calculatedColor);
                    c.restoreToCount(save);
                } else {
                    Paint.Style previous = renderPaint.getStyle();
                    int previousColor = renderPaint.getColor();
                    renderPaint.setStyle(Paint.Style.FILL);
                    renderPaint.setColor(this.calculatedColor);
                    c.drawRect(left, top, right, bottom, renderPaint);
                    renderPaint.setColor(previousColor);
                    renderPaint.setStyle(previous);
                }
                break;
            }
            case LINEAR_GRADIENT: {
                if (this.gradientColors == null) {
                    return;
                }
                // Traced: DOWN runs (left,top)→(left,bottom), UP runs (left,bottom)→(left,top),
                // RIGHT runs (right,top)→(left,top), and LEFT runs (left,top)→(right,top). Any
                // other value, including null, puts start and end on the same point.
                float gradientStartX = direction == Fill.Direction.RIGHT ? right : left;
                float gradientStartY = direction == Fill.Direction.UP ? bottom : top;
                float gradientEndX = direction == Fill.Direction.RIGHT ? left : direction == Fill.Direction.LEFT ? right : left;
                float gradientEndY = direction == Fill.Direction.UP ? top : direction == Fill.Direction.DOWN ? bottom : top;
                // The coordinates are cast to int, which drops fractional pixels. The shader is
                // left set on renderPaint.
                Shader shader = new LinearGradient((int) gradientStartX, (int) gradientStartY, (int) gradientEndX, (int) gradientEndY, this.gradientColors, this.gradientPositions, Shader.TileMode.MIRROR);
                renderPaint.setShader(shader);
                c.drawRect(left, top, right, bottom, renderPaint);
                break;
            }
            case DRAWABLE: {
                if (this.drawable == null) {
                    return;
                }
                // Drawable 填充
                drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                // Here the drawable is neither clipped nor checked against the API level, and its
                // bounds are the rectangle truncated to ints.
                drawable.draw(c);
                break;
            }
        }
    }

    /**
     * Sets a constant opacity to the fill
     *
     * @param alpha 0-255 (0 = fully transparent, 255 = fully opaque)
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        updateCalculatedColor();
    }

    public int getAlpha() {
        return this.alpha;
    }

    @Nullable
    public Integer getColor() {
        return this.color;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getGradientColors() {
        return this.gradientColors;
    }

    public float[] getGradientPositions() {
        return this.gradientPositions;
    }

    public FillType getFillType() {
        return this.fillType;
    }

    /**
     * Changes only the color. A Fill built for another type also needs setFillType(COLOR) before
     * this color is drawn.
     */
    public void setColor(int color) {
        this.color = color;
        updateCalculatedColor();
    }

    /**
     * Replaces the colors but keeps any earlier gradientPositions, which LinearGradient then
     * requires to have length two.
     */
    public void setGradientColorPair(int startColor, int endColor) {
        this.gradientColors = new int[]{startColor, endColor};
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    public void setGradientPositions(float[] gradientPositions) {
        this.gradientPositions = gradientPositions;
    }

    /**
     * Changes no data field, so the new type draws only if its data was already set.
     */
    public void setFillType(FillType fillType) {
        this.fillType = fillType;
    }
}
