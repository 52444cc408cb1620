/*
 * Draws a horizontal gauge: a dark bar with a rounded border, a fixed three-colour gradient strip
 * along the whole bar, a scale of nine ticks labelled 0 to 48, and up to two marker icons that
 * show numbers. setSnr stores the values rounded for display and starts two 300 ms animators. Each
 * animator moves its marker's position from the last animated value to the new one. onMeasure
 * takes the width from the parent and derives the height from the bar, tick and label sizes.
 * onDraw builds the border path and gradient once, on its first pass, and reuses them after that.
 */
package com.ixrenor.bdb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ly.tool.util.PublicUtil;
import com.ly.tool.util.ScreenUtils;
import com.xingzhigaoqingdittu.zuoshou.R;

/**
 * 进度条视图
 */
public class ProgressView extends View {

    private Paint backgroundPaint; // 背景条画笔
    private Path path; // 边框路径
    private Paint borderPaint; // 边框
    private PathEffect cornerEffect; // 边框圆角效果
    private Paint gradientPaint; // 进度条画笔
    private LinearGradient gradient; // 进度条渐变

    /**
     * These are converted from dp when the view is constructed. Field initializers run after the
     * super constructor, so getContext() is already set, and they run before initPaints, which
     * reads barWidth and gradientWidth.
     */
    private int lineOffset = ScreenUtils.dp2px(getContext(), 1); // 顶部偏移
    private int barWidth = ScreenUtils.dp2px(getContext(), 20); // 背景条宽度
    private int gradientWidth = ScreenUtils.dp2px(getContext(), 16); // 渐变条宽度

    private Paint tickPaint; // 刻度线画笔
    private Paint labelPaint; // 刻度标签画笔
    /**
     * Lengths here are raw pixels, not dp. Short ticks are a fixed 22 px.
     */
    private int tickLength = 30; // 长刻度线长度

    private Bitmap useIcon; // 使用进度标注
    private Bitmap visibleIcon; // 可见进度标注
    private float iconMargin = 7.0F; // 标注预留距离
    private Paint valuePaint; // 数值画笔

    private ValueAnimator useAnimator; // 使用进度动画
    private ValueAnimator visibleAnimator; // 可见进度动画


    public ProgressView(Context context) {
        super(context);
        initPaints();
    }


    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }


    /**
     * 加载并缩放图片资源
     *
     * @param resId         图片资源id
     * @param targetWidth   要缩放到的宽
     * @param targetHeight  要缩放到的高
     * @return 缩放后的图片
     */
    private Bitmap loadScaledBitmap(int resId, int targetWidth, int targetHeight) {
        // The decoded resource is resized to the requested pixel size, so both markers share one
        // size whatever the drawable's own dimensions are.
        Bitmap originBitmap = BitmapFactory.decodeResource(getResources(), resId);
        return PublicUtil.changeBitmapSize(originBitmap, targetWidth, targetHeight);
    }



    /**
     * 计算标注的 X 轴坐标。
     *
     * @param progress  进度值
     * @param icon      标记图片
     * @return 标记X轴坐标
     */
    private float calcIconX(float progress, Bitmap icon) {
        // Maps progress onto the marker's left x so that the icon's centre follows the tick scale.
        // For example, with width 1000, icon width 84 and margin 7, min is 49 and max is 909.
        // Progress 24 of 48 gives 49 + 902 × 0.5 − 42 = 458, which puts the centre at 500.
        // Progress 0 gives 7, and values beyond the range are clamped to 7..909.
        float maxIconX = getMeasuredWidth() - icon.getWidth() - iconMargin;
        // This equals the baseX that onDraw uses for the first tick, so at progress 0 the marker's
        // centre sits on the 0 tick.
        float minIconX = iconMargin + useIcon.getWidth() / 2.0F;
        float fraction = progress / maxProgress;
        float segmentWidth = (getMeasuredWidth() - minIconX * 2) * fraction;
        return Math.min(Math.max(minIconX + segmentWidth - useIcon.getWidth() / 2.0F, iconMargin), maxIconX);
    }


    /**
     * 计算文字高度
     *
     * @param text  文字
     * @return 文字高度
     */
    private float textHeight(Paint paint, String text) {
        // getTextBounds returns the tight glyph box, so the height depends on the actual
        // characters rather than on the font's line height.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }


    /**
     * 计算文字宽度
     *
     * @param paint 画笔
     * @param text  文字
     * @return  文字宽度
     */
    private float textWidth(Paint paint, String text) {
        // measureText gives the advance width, which is used to centre text horizontally.
        return paint.measureText(text, 0, text.length());
    }


    /**
     * 初始化画笔
     */
    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#2B2D33"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        // With a round cap, drawLine extends half the stroke width past each endpoint. onDraw
        // therefore insets line ends by barWidth / 2.
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(barWidth);
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#757679"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(3.0F);

        path = new Path();
        // The 35 px radius rounds the corners of the rectangular border path when it is stroked.
        cornerEffect = new CornerPathEffect(35.0F);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setStrokeWidth(gradientWidth);
        gradientPaint.setShader(new Shader());

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.parseColor("#78797E"));
        tickPaint.setStrokeWidth(3.0F);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#78797E"));
        labelPaint.setTextSize(33.0F);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(33.0F);

        // Both markers use this 28 × 21 dp size. Tick spacing and calcIconX read the width of
        // useIcon for either marker.
        int markWidth = ScreenUtils.dp2px(getContext(), 28);
        int markHeight = ScreenUtils.dp2px(getContext(), 21);
        useIcon = loadScaledBitmap(R.drawable.use_marker_icon, markWidth, markHeight);
        visibleIcon = loadScaledBitmap(R.drawable.visible_marker_icon, markWidth, markHeight);
    }


    /**
     * 使用进度动画更新
     */
    private void onUseAnimUpdate(ValueAnimator animation) {
        // The animated value comes boxed from ofFloat. invalidate makes onDraw reposition both
        // markers on each frame.
        useAnimValue = (float) animation.getAnimatedValue();
        invalidate();
    }


    /**
     * 可见进度动画更新
     */
    private void onVisibleAnimUpdate(ValueAnimator animation) {
        // This only stores the value. It appears on the next redraw, such as those the use
        // animator requests, since setSnr starts the two animators together.
        visibleAnimValue = (float) animation.getAnimatedValue();
    }


    /**
     * The rounded value is printed on the marker, and a value of zero or below hides the marker.
     */
    private float useProgress = 0.0F;

    public float getUseProgress() {
        return this.useProgress;
    }


    private float visibleProgress = 0.0F;

    public float getVisibleProgress() {
        return this.visibleProgress;
    }


    private float maxProgress = 48.0F; // 当前进度条最大进度

    /**
     * The marker position is taken from this value rather than from useProgress, and a new
     * animation starts from it.
     */
    private float useAnimValue = 0.0F; // 使用进度的动画当前值

    private float visibleAnimValue = 0.0F; // 可见进度的动画当前值


    /**
     * 设置进度
     *
     * @param use    使用进度
     * @param visible 可见进度
     */
    public void setSnr(float use, float visible) {
        // Only the displayed text uses the rounded values. The animators below target the
        // unrounded inputs.
        this.useProgress = PublicUtil.round(use, 1);
        this.visibleProgress =PublicUtil.round(visible, 1);

        // 使用进度动画
        if (this.useAnimator != null)
            this.useAnimator.cancel();
        // The cancel just above stops the previous animator, so only one writes useAnimValue.
        // Starting from the current animated value lets a call made mid-animation continue from
        // where the marker is, not jump.
        this.useAnimator = ValueAnimator.ofFloat(useAnimValue, use);
        this.useAnimator.setDuration(300L);
        this.useAnimator.addUpdateListener(animation -> onUseAnimUpdate(animation));
        this.useAnimator.start();

        // 可见进度动画
        if (this.visibleAnimator != null)
            this.visibleAnimator.cancel();
        // This follows the same pattern as the use animator, writing visibleAnimValue.
        this.visibleAnimator = ValueAnimator.ofFloat(visibleAnimValue, visible);
        this.visibleAnimator.setDuration(300L);
        this.visibleAnimator.addUpdateListener(animation -> onVisibleAnimUpdate(animation));
        this.visibleAnimator.start();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        int centX = getMeasuredWidth() / 2;
        int centY = getMeasuredHeight() / 2;

        int backgroundMargin = Math.min(centX, centY);

        // region 背景框绘制
        float x1 = barWidth / 2.0F;
        // The bar's centre line is inset by half the stroke at each end. Together with the round
        // caps, the filled bar spans the full width and lies between lineOffset and lineOffset +
        // barWidth.
        float y1 = lineOffset + barWidth / 2.0F; // 背景条中线
        float x2 = getMeasuredWidth() - barWidth / 2.0F;
        float y2 = barWidth / 2.0F + lineOffset;
        canvas.drawLine(x1, y1, x2, y2, this.backgroundPaint); // 绘制背景框
        // The path is built only while the border paint has no path effect, which means on the
        // first draw. The path and the gradient keep the size from that pass.
        if (this.borderPaint.getPathEffect() == null) {
            // The rectangle is inset by half the 3 px stroke so the border stays inside the bar's
            // area.
            float rectOffset = this.borderPaint.getStrokeWidth() / 2.0F;
            this.path.addRect(new RectF(rectOffset, rectOffset + lineOffset, getMeasuredWidth() - rectOffset, rectOffset + barWidth + lineOffset), Path.Direction.CW);
            this.borderPaint.setPathEffect(this.cornerEffect);
        }
        canvas.drawPath(this.path, this.borderPaint); //绘制进度条边框
        // endregion

        // region 进度条绘制
        if (this.gradient == null) {
            // Passing null positions spreads the three colours evenly between the two x points.
            // CLAMP repeats the end colours beyond them, over the capped ends.
            this.gradient = new LinearGradient(
                    barWidth + 1.5F, barWidth / 2.0F + lineOffset, getMeasuredWidth() - barWidth - 1.5F, barWidth / 2.0F + lineOffset,
                    new int[]{
                            Color.parseColor("#930A0B"),
                            Color.parseColor("#4A0967"),
                            Color.parseColor("#0007C2")
                    },
                    null, Shader.TileMode.CLAMP);
            this.gradientPaint.setShader(this.gradient);
        }
        // The strip's length does not depend on progress; only the markers show values. It is 16
        // dp thick inside the 20 dp bar and sits 1 px lower.
        canvas.drawLine(barWidth / 2.0F + 1.5F, barWidth / 2.0F + 1.0F + lineOffset, getMeasuredWidth() - barWidth / 2.0F - 1.5F, barWidth / 2.0F + 1.0F + lineOffset, this.gradientPaint); // 绘制进度条
        // endregion


        int tickCount = 9; // 拆分刻度
        // Ticks span the width minus half an icon plus the margin on each side, in 8 gaps. For
        // example, (1000 − 98) / 8 = 112 after integer division, giving ticks at 49, 161 and so on
        // up to 945.
        int scaleInterval = (getMeasuredWidth() - (int) (useIcon.getWidth() / 2 + iconMargin) * 2) / 8; // 进度条可用宽度 / 刻度
        int baseX = (int) (useIcon.getWidth() / 2 + iconMargin);
        // Ticks start 9 px below the bar's bottom edge. Labels start 18 px below it, plus the long
        // tick length.
        int baseY = barWidth + 9 + lineOffset;
        int labelY = barWidth + 18 + tickLength + lineOffset;
        for (int i = 0; i < tickCount; i++) {
            int tickXPos = baseX + scaleInterval * i;
            // Even indexes get a long tick and a label from getLabel. Odd indexes get only a short
            // tick.
            if (i % 2 == 0) {
                float tickYPos = tickLength + baseY;
                canvas.drawLine(tickXPos, baseY, tickXPos, tickYPos, this.tickPaint); // 绘制长刻度线
                String text = getLabel(i);
                // drawText's y is the baseline, so adding the glyph height places the top of the
                // label near labelY.
                canvas.drawText(text, tickXPos - textWidth(labelPaint, text) / 2.0F, labelY + textHeight(labelPaint, text), labelPaint);    // 绘制刻度标签
            } else {
                float tickYPos = baseY + 22;
                canvas.drawLine(tickXPos, baseY, tickXPos, tickYPos, this.tickPaint); // 绘制短刻度线
            }
        }

        float iconX = 0.0F; // 标注的 X 轴坐标
        // Markers are drawn from the top edge. Their 21 dp height equals lineOffset plus barWidth,
        // so they cover the bar's height.
        int iconY = 0;
        // The visible marker is drawn first, so the use marker paints over it where they overlap.
        if (this.visibleProgress > 0) { // 可见进度为 0 时不显示
            iconX = calcIconX(visibleAnimValue, visibleIcon);
            canvas.drawBitmap(visibleIcon, iconX, iconY, null);
            // The text shows the rounded target at once, while the icon slides toward its
            // position.
            String text = String.valueOf(this.visibleProgress);
            // This centres the glyph box inside the icon: horizontally by the measured width, and
            // vertically by offsetting the baseline by half the leftover height plus the text
            // height.
            canvas.drawText(
                    text, iconX + ((visibleIcon.getWidth() - textWidth(valuePaint, text)) / 2.0F),
                    ((visibleIcon.getHeight() - textHeight(valuePaint, text)) / 2.0F) + (textHeight(valuePaint, text)), valuePaint
            );
        }

        if (this.useProgress > 0) {
            iconX = calcIconX(useAnimValue, useIcon);
            canvas.drawBitmap(useIcon, iconX, iconY, null);
            String text = String.valueOf(this.useProgress);
            canvas.drawText(
                    text, iconX + ((useIcon.getWidth() - textWidth(valuePaint, text)) / 2.0F),
                    ((useIcon.getHeight() - textHeight(valuePaint, text)) / 2.0F) + (textHeight(valuePaint, text)), valuePaint
            );
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sum matches labelY plus the label height, so label baselines fall on the bottom
        // edge. The height spec is ignored, and "0.0" serves only to measure label height.
        int height = (int) (lineOffset + barWidth + tickLength + 18 + textHeight(this.labelPaint, "0.0"));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }


    /**
     * 刻度标签
     *
     * @param scale 刻度序号
     * @return 刻度标签
     */
    private String getLabel(int scale) {
        // Even indexes map to 12 × index / 2, matching maxProgress 48 at index 8. Other values
        // give an empty string.
        if (scale == 0) return "0";
        if (scale == 2) return "12";
        if (scale == 4) return "24";
        if (scale == 6) return "36";
        if (scale == 8) return "48";
        return "";
    }
}
