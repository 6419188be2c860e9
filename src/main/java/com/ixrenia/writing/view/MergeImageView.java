package com.ixrenia.writing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import app.config2.ResourceIds;

/**
 * MergeImageView类是一个自定义的View，可以显示两张图片的交集。
 * 它提供了设置两张图片的功能，并在视图上绘制它们的交集。
 *
 * 要使用MergeImageView，请在布局文件中添加该视图，并使用setBitmapA()和setBitmapB()方法来设置要显示的两张图片。
 */
public class MergeImageView extends View {

    private Bitmap maskBitmap;    // 图片A，只在与图片B重叠的区域内绘制
    private Bitmap sourceBitmap;    // 图片B，其形状决定图片A的显示区域
    private Paint paint;

    public MergeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Only image B comes from XML; image A is always set in code. Both are drawn at (0, 0)
        // without scaling.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                ResourceIds.StyleableRes.MergeImageView,
                0, 0
        );

        try {
            // 加载图片B资源
            int sourceId = typedArray.getResourceId(0, 0);
            if (sourceId != 0) {
                sourceBitmap = BitmapFactory.decodeResource(getResources(), sourceId);
            }
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maskBitmap != null && sourceBitmap == null) {
            // Image A is drawn unclipped only when there is no image B. Otherwise the layer below
            // draws it inside B's shape.
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
        }

        if (sourceBitmap != null && maskBitmap != null) {
            // 創建一個新的圖層
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);

            // 在圖層上繪製圖片B
            canvas.drawBitmap(sourceBitmap, 0, 0, paint);

            // 設置 Xfermode 為 SRC_IN
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // 繪製圖片A，只保留與圖片B重疊的部分
            canvas.drawBitmap(maskBitmap, 0, 0, paint);

            // 重置 Xfermode
            paint.setXfermode(null);

            // 還原圖層
            canvas.restoreToCount(saveCount);
        }
    }
    
    /**
     * 设置图片A，它只在与图片B重叠的区域内显示。
     *
     * @param bitmap 图片A
     */
    public void setBitmapA(Bitmap bitmap) {
        maskBitmap = bitmap;
        // 在 Bitmap 设置完成后，调用 invalidate() 触发重绘
        invalidate();
    }

    /**
     * 设置图片B，其形状决定图片A的显示区域。
     *
     * @param bitmap 图片B
     */
    public void setBitmapB(Bitmap bitmap) {
        sourceBitmap = bitmap;
        // 在 Bitmap 设置完成后，调用 invalidate() 触发重绘
        invalidate();
    }
}
