/*
 * Draws a five-axis radar chart centred in a view sized to the screen width by 280dp. Construction
 * sets a 90dp radius and a 72° step between axes, then precomputes four concentric pentagons as
 * vertex offsets from the centre. onDraw moves the origin to the centre and draws, in order: a
 * white disk with a grey ring, the banded pentagons, the outer outline, and a filled polygon from
 * the AbilityBean's five scores out of 100. setData stores the bean, and changeProgress edits one
 * score by its label; both redraw. All drawing shares linePaint, so each step sets its own style
 * and colour first.
 */
package com.telraren.quanwaixingqiu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telraren.quanwaixingqiu.ui.home.bean.AbilityBean;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.ArrayList;

public class AbilityMapView extends View {

    private static final String TAG = "AbilityMapView";

    /**
     * onMeasure reports these fixed sizes, and onDraw uses them to place the centre.
     */
    private int viewWidth;
    private int viewHeight;
    private float radius;
    private int pointCount;
    private float angle;
    private int intervalCount;
    private Paint linePaint;

    private ArrayList<PointF> abilityPoints;

    public AbilityMapView(Context context) {
        this(context, null);
    }

    public AbilityMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbilityMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize(context);
        initPoints();
        initPaint(context);
    }

    private void initSize(Context context) {

        // 计算点
        // 点数量
        pointCount = 5;
        // 半径
        radius = dp2pxF(context, 90);
        intervalCount = 4;
        // 根据点算出角度（点与点多少度）
        angle = (float) (2 * Math.PI / pointCount);

        viewWidth =getResources().getDisplayMetrics().widthPixels;
        viewHeight = ScreenUtil.dip2px(280);
    }
    /**
     * Ring i holds pointCount vertex offsets at radius*(intervalCount-i)/intervalCount, so index 0
     * is the outermost ring.
     */
    private ArrayList<ArrayList<PointF>> pointsArrayList;
    private void initPoints() {
        pointsArrayList = new ArrayList<>();
        for (int i = 0; i < intervalCount; i++) {
            ArrayList<PointF> pointFS = new ArrayList<>();
            for (int j = 0; j < pointCount; j++) {
                // 根据当前圈数，获取半径
                float temp = (float) (intervalCount - i) / intervalCount;
                double r = radius * temp;
                // Subtracting π/2 puts vertex 0 straight up at (0, -r); because screen y grows
                // downward, higher j moves clockwise.
                float x = (float) (r * Math.cos(angle * j - Math.PI / 2));
                float y = (float) (r * Math.sin(angle * j - Math.PI / 2));
                pointFS.add(new PointF(x, y));
            }
            pointsArrayList.add(pointFS);
        }
    }

    private void initPaint(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(dp2px(context, 1));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#272B3F"));
        textPaint.setTextSize(sp2pxF(context, 14));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size from super is replaced by the fixed size, whatever the parent's spec.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
        // Only the size fields are recomputed here; the ring vertices in pointsArrayList are not
        // rebuilt.
        initSize(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division gives the centre, e.g. a width of 1081 moves the origin to x = 540.
        canvas.translate(viewWidth / 2, viewHeight / 2);

        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(0,0,radius,linePaint);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#E7E7E7"));
        // The grey ring sits 2px outside the radius; the pentagons drawn afterwards cover the
        // white disk inside.
        canvas.drawCircle(0,0,radius+2,linePaint);

        // 绘制多边形
        drawPolygon(canvas);

        // 绘制最外侧边框
        drawOutLine(canvas);

        // 绘制 数据
        drawAbilityLine(canvas);
    }
    // 文字画笔
    private Paint textPaint;
    private AbilityBean data;

    private void drawPolygon(Canvas canvas) {

        canvas.save();
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path path = new Path();
        // 绘制四个正多边形
        for (int i = 0; i < intervalCount; i++) {
            switch (i){
                case 0:
                    linePaint.setColor(Color.parseColor("#f8f8f8"));
                    break;
                case 1:
                    linePaint.setColor(Color.parseColor("#FFFFFF"));
                    break;
                case 2:
                    linePaint.setColor(Color.parseColor("#f8f8f8"));
                    break;
                case 3:
                    linePaint.setColor(Color.parseColor("#FFFFFF"));
                    break;
            }
            for (int j = 0; j < pointCount; j++) {
                float x = pointsArrayList.get(i).get(j).x;
                float y = pointsArrayList.get(i).get(j).y;
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // 回到第一个点
            path.close();
            canvas.drawPath(path, linePaint);
            // Without the reset, each fill would include every earlier ring's outline in the new
            // colour.
            path.reset();
        }

        canvas.restore();
    }

    /**
     * 绘制外形边框
     */
    private void drawOutLine(Canvas canvas) {
        canvas.save();
        linePaint.setColor(Color.parseColor("#E7E7E7"));
        linePaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        //绘制最外形的线
        for (int i = 0; i < pointCount; i++) {
            // Reuses the outermost ring's vertices so the grey stroke traces the largest
            // pentagon's edge.
            float x = pointsArrayList.get(0).get(i).x;
            float y = pointsArrayList.get(0).get(i).y;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, linePaint);

        canvas.restore();
    }

    /**
     * 绘制能力图
     */
    private void drawAbilityLine(Canvas canvas) {

        if (data == null) return;
        canvas.save();

        abilityPoints = new ArrayList<>();
        // Needs at least pointCount scores; each is scaled against 100, so 100 reaches the full
        // radius and 50 gives 45dp.
        int[] all = data.getAllAbility();

        for (int j = 0; j < pointCount; j++) {
            // 根据能力值，获取半径
            float temp = (float) all[j] / 100;
            double r = radius * temp;
            float x = (float) (r * Math.cos(angle * j - Math.PI / 2));
            float y = (float) (r * Math.sin(angle * j - Math.PI / 2));
            abilityPoints.add(new PointF(x, y));
        }

        linePaint.setStrokeWidth(dp2px(getContext(), 1f));
        // The same path is filled first in a translucent orange, then stroked in the opaque colour
        // to outline it.
        linePaint.setColor(Color.parseColor("#30FA6400"));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        Path linePath = new Path();
        //绘制数据的点
        for (int i = 0; i < pointCount; i++) {
            float x = abilityPoints.get(i).x;
            float y = abilityPoints.get(i).y;
            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }
        linePath.close();
        canvas.drawPath(linePath, linePaint);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#FA6400"));
        canvas.drawPath(linePath, linePaint);

        canvas.restore();
    }

    /**
     * 绘制能力文字
     */
    private void drawAbilityText(Canvas canvas) {

        // Places each label 15dp beyond the radius on its axis. Shifting y by -(ascent+descent)/2
        // centres the text vertically on that point. The score is shown after integer division by
        // 10, e.g. 85 appears as "(8)".
        if (data == null) return;
        canvas.save();
        // 文字位于最外圈之外
        ArrayList<PointF> textPoint = new ArrayList<>();
        for (int j = 0; j < pointCount; j++) {
            double r = radius + dp2pxF(getContext(), 15);
            float x = (float) (r * Math.cos(angle * j - Math.PI / 2));
            float y = (float) (r * Math.sin(angle * j - Math.PI / 2));
            textPoint.add(new PointF(x, y));
        }

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        String[] allAbility = AbilityBean.getAbilitys();
        // 获取能力值
        int[] allScore = data.getAllAbility();

        for (int i = 0; i < pointCount; i++) {
            float x = textPoint.get(i).x;
            float y = textPoint.get(i).y - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(allAbility[i] +"("+ allScore[i]/10+")", x, y, textPaint);
        }

        canvas.restore();
    }

    /**
     * 设置能力值
     */
    public void setData(AbilityBean data) {
        // A null bean is ignored, keeping the previous data.
        if (data == null) return;
        this.data = data;
        // 绘制View自己
        invalidate();
    }
    // 修改数据，重新绘制
    public void changeProgress(String all,int num) {
        // Maps the label to an axis index and then to the matching setter; an unknown label leaves
        // key at -1 and changes nothing, but the view is still redrawn. A matched label needs
        // setData to have been called first.
        int key = -1;
        switch (all) {
            case "实名认证":
                key = 0;
                break;
            case "艾特权":
                key = 1;
                break;
            case "活跃度":
                key = 2;
                break;
            case "信誉值":
                key = 3;
                break;
            case "职业认证":
                key = 4;
                break;
        }
        switch (key) {
            case 0:
                data.setKill(num);
                break;
            case 1:
                data.setSurvival(num);
                break;
            case 2:
                data.setAssist(num);
                break;
            case 3:
                data.setAd(num);
                break;
            case 4:
                data.setAp(num);
                break;
        }
        invalidate();
    }

    /**
     * The int variants truncate the converted pixels, while the F variants keep the fraction.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float spValue) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, context.getResources().getDisplayMetrics());
    }

    public static float dp2pxF(Context context, float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    public static float sp2pxF(Context context, float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, context.getResources().getDisplayMetrics());
    }
}
