/*
 * Draws its children, then covers them with a translucent layer that has a clear circle in the
 * middle, centred on the view with a radius of a quarter of its height. The layer is a bitmap
 * built lazily at draw time and discarded on every layout, so it is rebuilt at the current size.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bribeno.morpheusmobile.R;

/**
 * Custom view that dims its content except for a transparent circle in the center.
 */
public class CircleOverlayView extends LinearLayout{

    private Bitmap bitmap;

    public CircleOverlayView(Context context) {
        super(context);
    }

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void dispatchDraw(Canvas canvas){
        super.dispatchDraw(canvas);

        if(bitmap  == null){
            createWindowFrame();
        }

        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Needs a laid-out view, since creating a bitmap with zero width or height throws; a 1080 by
     * 1920 view gets a circle of radius 480 centred at 540, 960.
     */
    protected void createWindowFrame(){
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        Canvas osCanvas = new Canvas(bitmap);

        RectF outterRectangle = new RectF(0, 0, getWidth(), getHeight());

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = getHeight() / 4f;

        int outerRectangleColor = getResources().getColor(R.color.alpha_80);

        Paint eraserPaint = new Paint();
        eraserPaint.setColor(outerRectangleColor);

        osCanvas.drawRect(outterRectangle, eraserPaint);

        // With a fully transparent source, SRC_OUT leaves zero alpha wherever the circle covers,
        // punching a hole through the fill.
        eraserPaint.setColor(0x00000000);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        osCanvas.drawCircle(centerX, centerY, radius, eraserPaint);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bitmap = null;
    }

    @Override
    public boolean isInEditMode(){
        return true;
    }
}
