/*
 * Draws the scanning overlay on top of the camera preview, placed around the rectangle that
 * CameraManager reports as the framing area. In normal mode it dims everything outside that
 * rectangle, draws green corner marks, a pulsing laser line across its middle and a header text
 * above it. It then schedules its own next repaint of only the frame area, so the animation keeps
 * itself running. In result mode it covers the whole canvas with the result mask and schedules
 * nothing more. reset clears result mode and repaints, which starts the loop again.
 */
package com.fenvolin.jsbridge.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.fenvolin.jsbridge.R;
import com.fenvolin.jsbridge.zxing.camera.CameraManager;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.lib.util.ScreenUtils;
import com.qualator.hack.Hack;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation.
 */
public final class ViewfinderView extends View {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Alpha steps for the laser line, advanced by one on each animated draw. At 80 ms per draw the
     * eight steps give one fade-in and fade-out every 640 ms.
     */
    private static final int[] scanAlphas = { 0, 64, 128, 192, 255, 192, 128, 64 };

    /* 4个绿色边角对应的长度 */
	private int cornerLength;
	/* 4个绿色边角对应的宽度 */
	private int cornerThickness = 6;

    private final Paint paint;
    private final int maskColor;
    private final int resultMaskColor;
    private final int laserColor;
    private Bitmap resultBitmap;
    private int alphaIndex;
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Read on every onDraw; while true the overlay is a single full mask and the repaint loop
     * stops.
     */
    public boolean resultMode;
    private Context context;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        paint = new Paint();
        Resources resources = getResources();
        // Colors are resolved once here, so changes to the resources need a new view to take
        // effect.
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultMaskColor = resources.getColor(R.color.capture_scanresult_mask);
        possibleResultPoints = new HashSet<ResultPoint>(5);
        laserColor = resources.getColor(R.color.capture_scan_laser);
        
        // Converting from dp keeps the corners the same physical size on any density; this
        // replaces the default thickness of 6 px.
        cornerLength = DensityUtils.dipToPx(context, 18.0F);
        cornerThickness = DensityUtils.dipToPx(context, 4.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Without a framing rect nothing is drawn and no repaint is scheduled, so the animation
        // only resumes when something else invalidates the view.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        
        // Always 0 here, so every subtraction of it below leaves the frame coordinates as they
        // are.
        int distanceFromBottom = 0;
        int disX= ScreenUtils.getScreenHeight(context)-height;
        
        // 绘制边框以外的半透明部分
        if (resultMode) {
            // This branch draws no corners or laser and posts no delayed repaint, so the overlay
            // stays static.
            paint.setColor(resultMaskColor);
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
        } else {
            // The four rectangles tile everything outside frame: full-width strips above and below
            // it, plus left and right strips limited to the frame's height.
            paint.setColor(maskColor);
            // frame所在区域，其余的4个区域为半透明
            canvas.drawRect(0, 0, width, frame.top-distanceFromBottom, paint);
            canvas.drawRect(frame.right, frame.top-distanceFromBottom, width, frame.bottom-distanceFromBottom, paint);
            canvas.drawRect(0, frame.bottom-distanceFromBottom, width, height, paint);
            canvas.drawRect(0, frame.top-distanceFromBottom, frame.left, frame.bottom-distanceFromBottom, paint);
            
            

            // Each corner is two bars, one horizontal and one vertical, each cornerLength long and
            // cornerThickness wide, drawn inside the frame edges; at density 2 that is 36 by 8 px
            // per bar.
            paint.setColor(Color.GREEN);
            /* 画出4个边角 */
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerThickness, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top +cornerLength, paint); 
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerThickness, paint); 
            canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right, frame.top + cornerLength, paint); 
            canvas.drawRect(frame.left, frame.bottom-distanceFromBottom - cornerThickness, frame.left + cornerLength, frame.bottom-distanceFromBottom, paint);
            canvas.drawRect(frame.left, frame.bottom-distanceFromBottom - cornerLength, frame.left + cornerThickness, frame.bottom-distanceFromBottom, paint); 
            canvas.drawRect(frame.right - cornerLength, frame.bottom-distanceFromBottom - cornerThickness, frame.right, frame.bottom-distanceFromBottom, paint); 
            canvas.drawRect(frame.right - cornerThickness, frame.bottom-distanceFromBottom - cornerLength, frame.right, frame.bottom-distanceFromBottom, paint); 

            // 绘制扫描线
            paint.setColor(laserColor);
            // setColor also sets alpha from laserColor, so setAlpha must come after it or the
            // pulse would be lost.
            paint.setAlpha(scanAlphas[alphaIndex]);
            // Wraps with the modulo, e.g. index 7 goes back to 0.
            alphaIndex = (alphaIndex + 1) % scanAlphas.length;
            // For a frame with top 100 and height 300, middle is 250 and the line spans 249 to
            // 252, a 3 px band.
            int middle = frame.height() / 2 + frame.top -distanceFromBottom;
            canvas.drawRect(frame.left, middle - 1, frame.right, middle + 2, paint);

            paint.setColor(getResources().getColor(R.color.capture_scan_text));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(DensityUtils.dipToPx(context, 14.0F));
            // x is centred on the screen width, not the canvas width; y is half of frame.top, so a
            // frame top of 200 puts the text baseline at 100.
            int x = ScreenUtils.getScreenWidth(context) / 2;
            int y = (frame.top-distanceFromBottom) / 2;
            canvas.drawText(getResources().getString(R.string.capture_scan_text_header), x, y, paint);

            // Request another update at the animation interval, repainting
            // only the frame area.
            postInvalidateDelayed(80L, frame.left - 6,
                    frame.top - 6 - distanceFromBottom, frame.right + 6,
                    frame.bottom + 6 - distanceFromBottom);
        }
    }

    /**
     * Leaving result mode and invalidating makes the next onDraw draw the mask again and restart
     * the 80 ms loop.
     */
    public void reset() {
        setResultMode(false);
        resultBitmap = null;
        invalidate();
    }

    /**
     * Only sets the flag; nothing is redrawn until the next invalidation.
     */
    public void setResultMode(boolean boo) {
        resultMode = boo;
    }


    /*********************************************** PUBLIC METHODS ************************************************/

    public void addPossibleResultPoint(ResultPoint point) {
        // The HashSet drops points equal to one already held; the initial size of 5 is not a
        // limit.
        possibleResultPoints.add(point);
    }
}
