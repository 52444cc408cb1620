/*
 * Draws a sky plot: a background bitmap rotated to the current heading, with one icon and a text
 * label per satellite placed by azimuth and elevation. setData (or the individual setters)
 * supplies the heading and the list, and onDraw reads them on the next draw. Elevation sets the
 * distance from the centre and azimuth minus heading sets the angle. An optional type filter and
 * the haveSatelliteType flag choose which satellites are drawn and whether icons and labels come
 * from the type or from a default pair. All icons are loaded once at construction and scaled to
 * iconSize.
 */
package com.ixrenor.bdb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixrenor.bdb.bean.SatelliteInfo;
import com.ly.tool.util.PublicUtil;
import com.ly.tool.util.ScreenUtils;
import com.xingzhigaoqingdittu.zuoshou.R;

import java.util.ArrayList;
import java.util.List;

public class CompassSatelliteView extends View {

    // 绘制资源
    private Bitmap backgroundBitmap,unknownBitmap1,unknownBitmap2,unknownBitmap3,gpsBitmap1,gpsBitmap2,
            gpsBitmap3,
            beidouBitmap1,beidouBitmap2,beidouBitmap3,sbasBitmap1,sbasBitmap2,sbasBitmap3,
            glonassBitmap1,glonassBitmap2,glonassBitmap3,qzssBitmap1,qzssBitmap2,qzssBitmap3,
            galileoBitmap1,galileoBitmap2,galileoBitmap3,irnssBitmap1,irnssBitmap2,irnssBitmap3,
            defaultBitmap1,defaultBitmap3;
    // 初始化画笔
    private Paint textPaint,bitmapPaint;
    // 配置参数
    private final int iconSize=ScreenUtils.dp2px(getContext(),14.0f);
    /**
     * Heading in degrees. The background is rotated by its negative on the canvas, and each
     * satellite's azimuth is reduced by it in drawSatellite.
     */
    private float degree = 0;                  // 整体旋转角度
    private List<SatelliteInfo> satelliteList = new ArrayList<>();        // 卫星数据
    /**
     * When empty, no filter applies and every satellite in satelliteList is drawn.
     */
    private List<Integer> satelliteTypeData = new ArrayList<>(); // 要显示的卫星类型
    /**
     * When true, icons come from selectIcon and labels from getTypeLabel; when false, the default
     * icons and getDefaultLabel are used.
     */
    private boolean haveSatelliteType = false; // 是否显示卫星类型(而非PRN)
    /**
     * Set after the first onDraw scales the background, so the bitmap is resized only once, to the
     * size measured at that draw.
     */
    private boolean backgroundScaled;          // 背景缩放标记
    public float getDegree() {
        return degree;
    }

    /**
     * Does not call invalidate, so the new heading shows only on the next redraw; setData does
     * both.
     */
    public void setDegree(float degree) {
        this.degree = degree;
    }
    public List<SatelliteInfo> getSatelliteList() {
        return satelliteList;
    }

    /**
     * Also skips invalidate. A null list is allowed, because onDraw checks for it and then draws
     * no satellites.
     */
    public void setSatelliteList(List<SatelliteInfo> satelliteList) {
        this.satelliteList = satelliteList;
    }
    public List<Integer> getSatelliteTypeData() {
        return satelliteTypeData;
    }

    /**
     * Unlike the other setters, it redraws at once. The list must not be null, since onDraw calls
     * isEmpty on it.
     */
    public void setSatelliteTypeData(List<Integer> satelliteTypeData) {
        this.satelliteTypeData = satelliteTypeData;
        invalidate();
    }
    /**
     * Takes effect on the next redraw only.
     */
    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
    }

    // 构造函数
    public CompassSatelliteView(Context context) {
        // Field initialisers, including iconSize, run after super(context), so getContext() is
        // available and iconSize is set before initBitmaps scales the icons.
        super(context);
        initBitmaps();
    }

    public CompassSatelliteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    public CompassSatelliteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmaps();
    }

    // 绘制单个卫星图标及其标签
    private void drawSatellite(Canvas canvas,int diameter,float mapPadding, SatelliteInfo satellite){
        //高度
        float elevation=satellite.getElevation();
        //方向
        float azimuth=satellite.getAzimuth();
        //圆盘点到圆心的距离
        float distance = computeRadius(diameter, elevation);
        // 卫星相对当前朝向的角度
        double radian=(float)Math.toRadians(azimuth-degree);
        // 卫星中心点坐标
        float x=(float) (mapPadding+diameter/2f+Math.sin(radian)*distance);
        // Screen y grows downward, so cosine is subtracted. With azimuth equal to degree, the
        // radian is 0 and the icon sits straight above the centre at the computed distance.
        float y=(float) (mapPadding+diameter/2f-Math.cos((radian))*distance);
        String label;
        // In type mode the icon has three states, active, signal-only or neither; default mode has
        // two, active or not.
        if (haveSatelliteType) {
            drawIcon(canvas, x, y, selectIcon(satellite));
            label=String.valueOf(satellite.getTypeLabel());
        }else {
            drawIcon(canvas, x, y, satellite.isActive()? defaultBitmap1 : defaultBitmap3);
            label=String.valueOf(satellite.getDefaultLabel());
        }
        float w = textWidth(textPaint, label);
        float h = textHeight(textPaint, label);
        // The label is centred under the icon: its baseline sits half an icon, plus 15 px, plus
        // half the text height below the satellite's centre.
        canvas.drawText(label,  x - w / 2, y + iconSize / 2f + 15 + h / 2, textPaint);
    }

    private void drawIcon(Canvas canvas, float x, float y, Bitmap bitmap) {
        // Offsets by half the bitmap size so that (x, y) is the icon's centre, not its top-left
        // corner.
        float bitmapX = x - (bitmap.getWidth() / 2f);
        float bitmapY = y - (bitmap.getHeight() / 2f);
        canvas.drawBitmap(bitmap, bitmapX, bitmapY, bitmapPaint);
    }

    // 高度角越大越靠近圆心
    private float computeRadius(float size, float elevation){
        // Elevation 90 maps to the centre and 0 to the rim minus half an icon. With size 875 and
        // iconSize 40, d is 417.5, and elevation 30 gives 417.5 × (1 − 30/90) ≈ 278.3.
        float d = size / 2f - iconSize / 2f;
        return d * (1 - elevation / 90f);
    }
    /**
     * The text paint uses a fixed size of 30 px rather than a dp value.
     */
    protected void initBitmaps(){
        backgroundBitmap=getBitmap(R.drawable.satellite_background_icon);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint =new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(30);
        //默认
        this.defaultBitmap1 = loadIcon(R.drawable.satellite_default1);
        loadIcon(R.drawable.satellite_default2);
        this.defaultBitmap3 = loadIcon(R.drawable.satellite_default3);
        //北斗
        this.beidouBitmap1 = loadIcon(R.drawable.beidou1);
        this.beidouBitmap2 = loadIcon(R.drawable.beidou2);
        this.beidouBitmap3 = loadIcon(R.drawable.beidou3);
        //GPS
        this.gpsBitmap1 = loadIcon(R.drawable.gps1);
        this.gpsBitmap2 = loadIcon(R.drawable.gps2);
        this.gpsBitmap3 = loadIcon(R.drawable.gps3);
        //glonass
        this.glonassBitmap1 = loadIcon(R.drawable.glonass1);
        this.glonassBitmap2 = loadIcon(R.drawable.glonass2);
        this.glonassBitmap3 = loadIcon(R.drawable.glonass3);
        //galileo
        this.galileoBitmap1 = loadIcon(R.drawable.galileo1);
        this.galileoBitmap2 = loadIcon(R.drawable.galileo2);
        this.galileoBitmap3 = loadIcon(R.drawable.galileo3);
        //qzss
        this.qzssBitmap1 = loadIcon(R.drawable.qzss1);
        this.qzssBitmap2 = loadIcon(R.drawable.qzss2);
        this.qzssBitmap3 = loadIcon(R.drawable.qzss3);
        //irnss
        this.irnssBitmap1 = loadIcon(R.drawable.irnss1);
        this.irnssBitmap2 = loadIcon(R.drawable.irnss2);
        this.irnssBitmap3 = loadIcon(R.drawable.irnss3);
        //sbas
        this.sbasBitmap1 = loadIcon(R.drawable.sbas1);
        this.sbasBitmap2 = loadIcon(R.drawable.sbas2);
        this.sbasBitmap3 = loadIcon(R.drawable.sbas3);
        //未知
        unknownBitmap1 = loadIcon(R.drawable.unknown1);
        unknownBitmap2 = loadIcon(R.drawable.unknown2);
        unknownBitmap3 = loadIcon(R.drawable.unknown3);
    }

    //原位图
    private Bitmap getBitmap(int id) {
        return BitmapFactory.decodeResource(this.getResources(), id);
    }
    // 加载并缩放图标
    private Bitmap loadIcon(int resourceId) {
        Bitmap original = getBitmap(resourceId);
        // Every icon becomes an iconSize × iconSize square, so drawIcon centres them all the same
        // way.
        return PublicUtil.changeBitmapSize(original, iconSize, iconSize);
    }

    /**
     * 更新方向和卫星列表
     */
    public void setData(float degree, List<SatelliteInfo> satelliteList) {
        // Updates heading and list together and requests a redraw; the list is kept by reference.
        this.degree = degree;
        this.satelliteList = satelliteList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算视图尺寸
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // The smaller side sets the drawing square, anchored at the top-left corner of the view.
        int minDimension = Math.min(viewWidth, viewHeight);
        int centerX = minDimension / 2;
        int centerY = minDimension / 2;
        int viewRadius = Math.min(centerX, centerY);

        // 保存当前旋转状态并旋转画布
        canvas.save();
        // Turns the background opposite to the heading about the square's centre, so its marks
        // stay aligned with the real directions.
        canvas.rotate(-degree, centerX, centerY);

        // 缩放背景图
        if (!backgroundScaled) {
            backgroundBitmap = PublicUtil.changeBitmapSize(backgroundBitmap, minDimension, minDimension);
            backgroundScaled = true;
        }

        // 绘制背景
        canvas.drawBitmap(backgroundBitmap, 0, 0, bitmapPaint);
        // Restoring before the satellites keeps them out of the canvas rotation; their heading
        // offset comes from drawSatellite instead.
        canvas.restore();

        // 保存状态以绘制卫星
        canvas.save();

        // 绘制卫星
        if (satelliteList != null) {
            // For minDimension 1000, padding is 125 and diameter 875. With the offset padding/2 =
            // 62.5, the plot centre is 62.5 + 437.5 = 500, the square's centre.
            int padding = Math.round(minDimension * 0.125f);
            int diameter = minDimension - padding;

            for (SatelliteInfo satellite : satelliteList) {
                // 如果设置了卫星类型过滤，只绘制指定类型的卫星
                if (!satelliteTypeData.isEmpty() && !satelliteTypeData.contains(satellite.getType())) {
                    continue;
                }

                // 绘制单个卫星
                drawSatellite(canvas, diameter, padding / 2f, satellite);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width size is used, whatever the mode, so the view is always a square as wide
        // as its spec allows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    /**
     * 选择卫星图标（根据卫星状态）
     */
    private Bitmap selectIcon(SatelliteInfo satellite) {
        // Variant 1 is used when active, variant 2 when not active but with a non-zero SNR, and
        // variant 3 otherwise. Type codes 0 to 7 each have their own set.
        switch (satellite.getType()) {
            case 0: // 未知
                return satellite.isActive() ? unknownBitmap1 :
                        (satellite.getSnr() != 0 ? unknownBitmap2 : unknownBitmap3);
            case 1: // GPS
                return satellite.isActive() ? gpsBitmap1 :
                        (satellite.getSnr() != 0 ? gpsBitmap2 : gpsBitmap3);
            case 2: // SBAS
                return satellite.isActive() ? sbasBitmap1 :
                        (satellite.getSnr() != 0 ? sbasBitmap2 : sbasBitmap3);
            case 3: // GLONASS
                return satellite.isActive() ? glonassBitmap1 :
                        (satellite.getSnr() != 0 ? glonassBitmap2 : glonassBitmap3);
            case 4: // QZSS
                return satellite.isActive() ? qzssBitmap1 :
                        (satellite.getSnr() != 0 ? qzssBitmap2 : qzssBitmap3);
            case 5: // 北斗
                return satellite.isActive() ? beidouBitmap1 :
                        (satellite.getSnr() != 0 ? beidouBitmap2 : beidouBitmap3);
            case 6: // GALILEO
                return satellite.isActive() ? galileoBitmap1 :
                        (satellite.getSnr() != 0 ? galileoBitmap2 : galileoBitmap3);
            case 7: // IRNSS
                return satellite.isActive() ? irnssBitmap1 :
                        (satellite.getSnr() != 0 ? irnssBitmap2 : irnssBitmap3);
            // Any type outside 0 to 7 falls back to the third unknown icon, whatever its state.
            default:
                return unknownBitmap3;
        }
    }

    /**
     * 计算文本高度
     */
    private float textHeight(Paint paint, String text) {
        // Uses the tight glyph bounds of this text, so the height varies with the characters
        // drawn.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * 计算文本宽度
     */
    private float textWidth(Paint paint, String text) {
        // Advance width of the whole string at the paint's current size.
        return paint.measureText(text, 0, text.length());
    }

}
