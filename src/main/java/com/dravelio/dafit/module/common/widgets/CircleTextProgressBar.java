/*
 * Draws a circular progress ring with the percentage in its centre. init reads colours, stroke
 * widths and text size from layout attributes, and onMeasure fixes mWidth and mHeight, which
 * onDraw uses to centre the circle, arc and text. The arc box in mRect is built on the first draw
 * and kept until setRadius clears it. setProgress and setRadius store new values and call
 * invalidate to redraw.
 */
package com.dravelio.dafit.module.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravelio.dafit.module.common.R;
import com.dravelio.dafit.module.common.utils.DensityUtils;

public class CircleTextProgressBar extends View {
    private Paint mFrontPaint;
    private Paint mBackPaint;
    private Paint mTextPaint;
    private RectF mRect;
    /**
     * Used only to pad the wrap-content size in getRealSize; the paints take their stroke widths
     * from attributes.
     */
    private final float mStrokeWidth = 50;
    private int mWidth;
    private int mHeight;
    /**
     * Radius in pixels; the default 225 with the 50 padding gives a 500-pixel wrap-content size.
     */
    private float mRadius = 225;
    private int mProgress = 0;

    public CircleTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleTextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private TypedArray getTypedArray(Context context, AttributeSet attrs, int[] attr) {
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        //获取布局文件属性
        final TypedArray typedArray = getTypedArray(context, attrs, R.styleable.CircleTextProgressBar);
        //底部圆环
        mBackPaint = new Paint();
        //设置画笔颜色
        mBackPaint.setColor(typedArray.getColor(R.styleable.CircleTextProgressBar_circle_background_color, getResources().getColor(R.color.circle_default_background_color)));
        //设置抗锯齿
        mBackPaint.setAntiAlias(true);
        //设置空心
        mBackPaint.setStyle(Paint.Style.STROKE);
        //设置画笔宽度
        float fStrokeWidth = typedArray.getDimension(R.styleable.CircleTextProgressBar_circle_stroke_width,
                DensityUtils.dp2px(context, 5f));
        // The attribute value is already in pixels; only the default of 5 goes through dp2px.
        mBackPaint.setStrokeWidth(fStrokeWidth);
        //前景色
        mFrontPaint = new Paint();
        mFrontPaint.setColor(typedArray.getColor(R.styleable.CircleTextProgressBar_circle_progress_color, getResources().getColor(R.color.main)));
        mFrontPaint.setAntiAlias(true);
        //设置空心
        mFrontPaint.setStyle(Paint.Style.STROKE);
        //设置画笔宽度
        mFrontPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircleTextProgressBar_circle_stroke_width, 8f));
        //文字
        mTextPaint = new Paint();
        mTextPaint.setColor(typedArray.getColor(R.styleable.CircleTextProgressBar_circle_text_color, getResources().getColor(R.color.main)));
        mTextPaint.setAntiAlias(true);
        float textSize = typedArray.getDimension(R.styleable.CircleTextProgressBar_circle_text_size,
                DensityUtils.dp2px(context, 30));
        mTextPaint.setTextSize(textSize);
        // Centre alignment lets onDraw pass the view's horizontal middle as the text x.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        //回收
        typedArray.recycle();
    }

    private void initRect() {
        // Built only once, so later size changes keep the old box until setRadius clears it.
        if (mRect == null) {
            mRect = new RectF();
            //半径的倍数值
            int multiple = 2;
            //公共计算值
            int common = (int) (mRadius * multiple);
            //位于中间的值
            int middle = (mWidth - common) / 2;
            int middleY = (mHeight - common) / 2;
            // With radius 225, common is 450; in a 500 by 500 view middle and middleY are 25, so
            // the box spans 25 to 475 on each axis, centred like the background circle.
            mRect.set(middle, middleY, middle + common, middleY + common);
        }
    }

    public int getRealSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY specs use the given size; AT_MOST and UNSPECIFIED fall back to diameter plus
        // padding, which is not limited to the AT_MOST size.
        if (mode != MeasureSpec.AT_MOST && mode != MeasureSpec.UNSPECIFIED) {
            return size;
        }
        return (int) (mRadius * 2 + mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Must run after onMeasure, since the box depends on mWidth and mHeight.
        initRect();
        //进度圈角度
        int angle = 360;
        // Progress 25 gives 90 degrees; the arc starts at -90, the top, and sweeps clockwise.
        float progressAngle = mProgress / 100f * angle;
        //先画底部
        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mRadius, mBackPaint);
        //再画进度
        canvas.drawArc(mRect, -90, progressAngle, false, mFrontPaint);
        //绘制文案
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so ascent -30 and descent 8 give a baseline 11 below centre, putting
        // the glyphs' vertical middle on the view centre.
        float fontY = mHeight / 2f - (fm.ascent + fm.descent) / 2;
        String textProgress = mProgress + "%";
        canvas.drawText(textProgress, mWidth / 2f, fontY, mTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 先设置View宽度
        mWidth = getRealSize(widthMeasureSpec);
        // 再设置View高度
        mHeight = getRealSize(heightMeasureSpec);
        // 设置View大小
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        // The value is drawn as given, with no range check.
        this.invalidate();
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
        // the arc bounds depend on the radius, so rebuild them on the next draw
        this.mRect = null;
        this.invalidate();
    }

}
