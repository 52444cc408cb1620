/*
 * Draws a compass card, with a north marker, 180 ticks, 12 labels and a centre cross, rotated by
 * the negative of the current heading, under a fixed heading line and a lock label. setDegree
 * stores the heading and redraws, unless the view is locked. A tap inside the lock label's
 * top-right box toggles the lock, redraws and notifies the LockListener. Sizes are fixed pixel
 * values measured from the top of the view, while the circle and cross scale with the view's size.
 */
package com.ixrenor.bdb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xingzhigaoqingdittu.zuoshou.R;

import java.util.ArrayList;
import java.util.List;

public class CompassView extends View {
    private Paint headingLinePaint;          // 顶部指示线画笔
    private Paint needlePaint;       // 北向三角标记的画笔
    private Paint backgroundPaint;   // 指南针背景圆的画笔
    private Paint centerPaint;     // 中心小十字画笔
    private Paint tickPaint;        // 刻度画笔
    private Paint majorTickPaint;     // 主刻度画笔
    private Paint lockTextPaint; // 锁定文本画笔
    private Paint directionPaint; // 方向刻度画笔（如30°、60°等）
    private Paint crossPaint;      // 十字线画笔

    // 当前角度、方向标签、显示方式
    private float degree = 0;                     // 当前指南针角度（旋转角度）
    private List<String> directionLabels = new ArrayList<>();  // 方向标签（北、东、南、西等）
    private String lockText = "锁定";              // 锁定文本内容

    /**
     * Toggled by the lock label or setLock; while true, setDegree ignores new headings.
     */
    private boolean locked = false;   // 是否锁定（锁定后不再更新角度）
    private LockListener lockListener;            // 锁定事件监听器

    public boolean isLocked() {
        return locked;
    }

    public CompassView(Context context) {
        super(context);
        initPaints();
        initDirectionLabels();
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        initDirectionLabels();
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initDirectionLabels();
    }

    /**
     * Several colours come from app resources. directionPaint's colour and size set here are
     * overwritten by drawLabel on every label.
     */
    protected void initPaints() {
        lockTextPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        lockTextPaint.setColor(getResources().getColor(R.color.white));
        lockTextPaint.setTextSize(43);
        lockTextPaint.setAntiAlias(true); // 抗锯齿

        headingLinePaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        headingLinePaint.setColor(getResources().getColor(com.xingzhigaoqingdittu.zuoshou.R.color.compass_degree));
        headingLinePaint.setAntiAlias(true);
        headingLinePaint.setStrokeWidth(10);
        headingLinePaint.setStyle(Paint.Style.STROKE);

        needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        needlePaint.setColor(getResources().getColor(com.xingzhigaoqingdittu.zuoshou.R.color.compass_north));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#242424"));

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(2.8f);
        tickPaint.setColor(getResources().getColor(com.xingzhigaoqingdittu.zuoshou.R.color.compass_line));

        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint.setStrokeWidth(3);
        majorTickPaint.setColor(getResources().getColor(com.xingzhigaoqingdittu.zuoshou.R.color.compass_tag_line));

        //方向刻度的画笔
        directionPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        directionPaint.setColor(getResources().getColor(R.color.white));
        directionPaint.setTextSize(50);
        directionPaint.setAntiAlias(true); // 抗锯齿
        //十字标记画笔
        crossPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setStrokeWidth(1.8f);
        crossPaint.setColor(Color.parseColor("#474747"));
        centerPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStrokeWidth(2.5f);
        centerPaint.setColor(Color.parseColor("#888888"));
    }
    //方向标签，每30°一个
    private void initDirectionLabels() {
        // The order matters: entry i is drawn at i × 30 degrees clockwise from the top of the
        // card, so the list must hold exactly 12 entries.
        directionLabels.add("北");
        directionLabels.add("30°");
        directionLabels.add("60°");
        directionLabels.add("东");
        directionLabels.add("120°");
        directionLabels.add("150°");
        directionLabels.add("南");
        directionLabels.add("210°");
        directionLabels.add("240°");
        directionLabels.add("西");
        directionLabels.add("300°");
        directionLabels.add("330°");
    }

    /**
     * Any mode other than UNSPECIFIED, both EXACTLY and AT_MOST, takes the spec size as given;
     * UNSPECIFIED falls back to 250 px.
     */
    protected int measureSize(int measureSpec) {
        int mode =  MeasureSpec.getMode(measureSpec);
        switch (mode) {
            // 未指定尺寸时使用默认大小
            case MeasureSpec.UNSPECIFIED:
                return 250;
            default:
                return MeasureSpec.getSize(measureSpec);
        }
    }

    public float getDegree() {
        return degree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;
        int padding =100;
        // For an 800 px view the centre is at 400 and radius is 300; innerRadius below becomes 120
        // and the cross half-length 27.
        int radius = Math.min(centerX, centerY) - padding;

        float pivotX = centerX;//画布中心
        float pivotY = centerY;//画布中心
        int innerRadius = (int) (radius * 0.4);
        canvas.drawCircle(pivotX, pivotY, innerRadius, backgroundPaint);

        // The lock label is recoloured each draw from the lock state, so setLock only needs to
        // invalidate.
        lockTextPaint.setColor(Color.parseColor(locked?"#FB3E30":"#CBCBCB"));

        //设置旋转中心
        canvas.save();
        canvas.rotate(-degree, pivotX, pivotY);
        Path path = new Path();//北向三角形
        // The north triangle uses fixed y values (58 at the base, 30 at the tip), so it stays near
        // the top edge whatever the view's size.
        path.moveTo(centerX - 21, 58);
        path.lineTo(centerX + 21, 58);
        path.lineTo(pivotX, 30);
        path.close();
        canvas.drawPath(path, needlePaint);

        // 每2°一条刻度，每30°一条主刻度和一个标签
        int tickStep = 2;
        // 180 steps of 2 degrees make one full turn. At k = 0, 15, …, 165 a major tick and label
        // are drawn, so i runs 0 to 11 and matches the 12 labels.
        for (int i = 0,k=0; k < 180; k++) {
            canvas.drawLine(pivotX, 68, pivotX, 100, tickPaint);
            canvas.save();
            if (k % 15 == 0) {
                canvas.drawLine(pivotX, 68, pivotX, 100, majorTickPaint);
                drawLabel(canvas, directionLabels.get(i),
                        centerX, 100,25);
                i++;
            }
            canvas.restore();
            // Each step rotates the canvas on top of the previous steps; the tick and label are
            // drawn before the turn, so the first ones sit at the top.
            canvas.rotate(tickStep, pivotX, pivotY);
        }
        // The width is measured with directionPaint as the last drawLabel call left it. The final
        // label is not one of the four checked in drawLabel, so its 38 px size is used.
        float halfLength = radius - 25 - textWidth(directionPaint, directionLabels.get(directionLabels.size() - 1));
        float startX = pivotX - halfLength;
        float endX = pivotX + halfLength;
        canvas.drawLine(startX, pivotY, endX, pivotY, crossPaint);
        // The vertical line reaches 5 px past the inner circle at both ends.
        canvas.drawLine(centerX, centerY - innerRadius - 5, pivotX, pivotY + innerRadius + 5, crossPaint);

        // Truncated to an int: 120 × 0.23 = 27.6 becomes 27.
        int crossHalfLength = (int) (innerRadius * 0.23);
        canvas.drawLine(centerX - crossHalfLength, pivotY,
                centerX + crossHalfLength, pivotY, centerPaint);
        canvas.drawLine(pivotX,
                centerY - crossHalfLength, pivotX,
                centerY + crossHalfLength, centerPaint);
        //恢复旋转中心
        canvas.restore();

        canvas.save();
        // Drawn after the restore, so the heading line and lock label do not rotate with the card.
        canvas.drawLine(pivotX, 100, pivotX, 0, headingLinePaint);
        // The lock text marks the top-right tap area that onTouchEvent checks.
        canvas.drawText(lockText, viewWidth - textWidth(lockTextPaint, lockText), textHeight(lockTextPaint, lockText), lockTextPaint);
    }

    private void drawLabel(Canvas canvas, String label, int centerX, int top, int padding) {
        // Each call mutates the shared directionPaint. The four labels listed get a 48 px white
        // style and every other label gets 38 px grey, so the paint holds the last label's style
        // afterwards.
        if (label.equals("东")||label.equals("南")||label.equals("西")||label.equals("北")){
            directionPaint.setColor(getResources().getColor(R.color.white));
            directionPaint.setTextSize(48);
        }else {
            directionPaint.setColor(Color.parseColor("#A2A2A2"));
            directionPaint.setTextSize(38);
        }
        // The baseline sits below the tick end passed as top (100), plus the text height and
        // the padding.
        canvas.drawText(label, centerX - textWidth(directionPaint, label) / 2,
                top + textHeight(directionPaint, label) + padding, directionPaint);
    }

    /**
     * Tight bounds of the given text, used both for vertical placement and for the lock label's
     * hit box.
     */
    private float textHeight(Paint textPaint, String content) {
        Rect rect = new Rect();
        textPaint.getTextBounds(content, 0, content.length(), rect);
        return rect.height();
    }

    private float textWidth(Paint textPaint, String content) {
        return textPaint.measureText(content, 0, content.length());
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the two sizes and makes the view square.
        int widthSize = measureSize(widthMeasureSpec);
        int heightSize = measureSize(heightMeasureSpec);
        int size = Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit box is the lock label's drawn area: its x starts at the width minus the text
        // width and its y ends at the text height.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                float lockTextWidth = textWidth(lockTextPaint, lockText);
                float lockTextHeight = textHeight(lockTextPaint, lockText);
                if (x >= getMeasuredWidth() - lockTextWidth &&
                        y <= lockTextHeight) {
                    // Only a touch toggle calls the listener; setLock alone does not notify it.
                    setLock(!locked);
                    if (lockListener != null) {
                        lockListener.onLockChanged(locked);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // UP is consumed whether or not the DOWN hit the lock label; other actions fall
                // through to the superclass.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setLock(boolean locked) {
        this.locked = locked;
        invalidate();// 更新视图
    }

    public void setLockListener(LockListener lockListener) {
        this.lockListener = lockListener;
    }

    public void setDegree(float degree) {
        // While locked, heading updates are dropped. After unlocking, the card stays where it was
        // until the next setDegree.
        if (locked) {
            return;
        }
        this.degree = degree;
        invalidate();
    }
    /**
     * Called after each lock toggle made by touch, with the new state.
     */
    public interface LockListener {
        void onLockChanged(boolean locked);
    }
}
