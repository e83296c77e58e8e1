/*
 * Keeps one Matrix that places the photo in the view, shared by drawing, gestures and saving. A
 * size change or a new drawable recomputes the frame or the photo's placement through coverFocus.
 * Drags and pinches then post translations and scales onto that same matrix, and onDraw darkens
 * everything outside the frame. saveBitmapToFile replays the matrix against the frame to render
 * the framed part into a bitmap of the requested size. The frame's size and shape are read from
 * PhotoCropper once, when the view is built.
 */
package com.caltenex.band.my.device.watchfacenew.photo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import picker.PhotoCropper;

/**
 * Shows a photo behind a crop frame of the watch screen's shape (PhotoCropper's focus size and
 * style, fitted into the view). The photo is moved with one finger and zoomed with two; a new
 * photo first covers the frame. saveBitmapToFile writes what the frame shows, at the size asked.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public interface OnBitmapMatrixListener {
        void onMatrixChanged(Matrix imageMatrix);

        void onMatrixReset();
    }

    public interface OnBitmapSaveCompleteListener {
        void onUploadSuccess(File file);

        void onUploadFailed(File file);
    }

    /**
     * Maps drawable coordinates to view coordinates; setImageMatrix keeps it equal to the matrix
     * the view displays.
     */
    private final Matrix matrix = new Matrix();

    /**
     * The frame in view coordinates; it stays empty until the first onSizeChanged.
     */
    private final RectF focusRect = new RectF();

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int focusWidth;

    private final int focusHeight;

    private final Style style;

    private final ScaleGestureDetector scaleDetector;

    private float lastX;

    private float lastY;

    private OnBitmapMatrixListener matrixListener;

    private OnBitmapSaveCompleteListener saveListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        PhotoCropper cropper = PhotoCropper.getInstance();
        focusWidth = cropper.getFocusWidth();
        focusHeight = cropper.getFocusHeight();
        style = cropper.getStyle();
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' midpoint by the step factor, so the point under the
                // fingers stays put.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setOnBitmapMatrixListener(OnBitmapMatrixListener listener) {
        matrixListener = listener;
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        saveListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame keeps the focus proportions and fills 90% of the tighter side; for example, a
        // 1000x800 view with a 240x280 focus gives scale min(3.75, 2.57) = 2.57 and the frame
        // (191.4, 40)-(808.6, 760).
        float scale = Math.min(w * 0.9f / focusWidth, h * 0.9f / focusHeight);
        float halfWidth = focusWidth * scale / 2;
        float halfHeight = focusHeight * scale / 2;
        focusRect.set(w / 2f - halfWidth, h / 2f - halfHeight, w / 2f + halfWidth, h / 2f + halfHeight);
        coverFocus();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        coverFocus();
    }

    /** Scales and centres the photo so that it covers the frame, then lets the listener adjust it. */
    private void coverFocus() {
        Drawable drawable = getDrawable();
        if (drawable == null || focusRect.isEmpty() || drawable.getIntrinsicWidth() <= 0) return;
        // Max rather than min makes the photo cover the frame with no gaps; a 2000x1000 photo over
        // a 617x720 frame, for example, scales by 0.72 to 1440x720 and is shifted to x -220, y 40.
        float scale = Math.max(focusRect.width() / drawable.getIntrinsicWidth(),
                focusRect.height() / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(focusRect.centerX() - drawable.getIntrinsicWidth() * scale / 2,
                focusRect.centerY() - drawable.getIntrinsicHeight() * scale / 2);
        setImageMatrix(matrix);
        if (matrixListener != null) matrixListener.onMatrixReset();
    }

    @Override
    public void setImageMatrix(Matrix imageMatrix) {
        // Copies a foreign matrix into the field so that later gestures and saves start from what
        // is shown; this class's own calls pass the field itself.
        if (imageMatrix != matrix) matrix.set(imageMatrix);
        super.setImageMatrix(imageMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so isInProgress below reflects the current
        // gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags are ignored during a pinch or with more than one finger; the last position
                // is still updated so that the next one-finger move does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The listener hears of a change only when the last finger lifts, not on each
                // move.
                if (matrixListener != null) matrixListener.onMatrixChanged(matrix);
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so later move and up events arrive.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        // With even-odd fill, the frame shape inside the full-view rectangle is left unpainted, so
        // only the area outside it is dimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == Style.CIRCLE) {
            outside.addOval(focusRect, Path.Direction.CW);
            canvas.drawPath(outside, maskPaint);
            canvas.drawOval(focusRect, borderPaint);
        } else {
            outside.addRect(focusRect, Path.Direction.CW);
            canvas.drawPath(outside, maskPaint);
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    /**
     * Writes the part of the photo inside the frame, scaled to width x height, in folder under a
     * name of its own (apart from the presets' and every other crop's); a circle frame is cut
     * round unless saveRectangle.
     */
    public void saveBitmapToFile(File folder, int index, int width, int height, boolean saveRectangle) {
        // A random UUID gives each crop a fresh name.
        File file = new File(folder, "crop_" + UUID.randomUUID() + ".png");
        Drawable drawable = getDrawable();
        if (drawable == null || focusRect.isEmpty()) {
            if (saveListener != null) saveListener.onUploadFailed(file);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The clip is set before the transforms, so the circle is in output pixels and fills width
        // x height.
        if (style == Style.CIRCLE && !saveRectangle) {
            Path circle = new Path();
            circle.addOval(0, 0, width, height, Path.Direction.CW);
            canvas.clipPath(circle);
        }
        // Read bottom-up, the three transforms map the photo to the view through the matrix, move
        // the frame's top-left to the origin and scale the frame to the output; with the frame
        // above and a 240x280 output, the frame corner (808.6, 760) lands at (240, 280).
        canvas.scale(width / focusRect.width(), height / focusRect.height());
        canvas.translate(-focusRect.left, -focusRect.top);
        canvas.concat(matrix);
        drawable.draw(canvas);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The listener is called on the calling thread before this method returns.
            if (saveListener != null) saveListener.onUploadSuccess(file);
        } catch (IOException e) {
            if (saveListener != null) saveListener.onUploadFailed(file);
        }
    }
}
