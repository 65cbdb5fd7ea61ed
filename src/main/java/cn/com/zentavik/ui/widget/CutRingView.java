/*
 * Draws a grid of equal red stroked circles in a square view as wide as the screen, sized so that
 * the larger of the two counts spans the full width. On each draw, getR derives the radius from
 * the larger count, getLocation turns each count into center coordinates around width / 2, and
 * each pairing of a row coordinate with a line coordinate gets one circle. setLine and setRow
 * store a count and invalidate, so the grid is rebuilt on the next draw. Counts from 1 to 10 are
 * laid out; any other count yields no centers.
 */
package cn.com.zentavik.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zentavik.utils.MyLog;

import java.util.ArrayList;

/**
 * @类描述	    切割环
 */
public class CutRingView extends View {

    /**
     * Number of centers along the vertical axis, since onDraw uses the line coordinates as y.
     */
    private int line = 3;//环的列数，不能太多需要动态设置
    /**
     * Number of centers along the horizontal axis, used as x in onDraw.
     */
    private int row = 3;//环的行数，不能太多需要动态设置
    /**
     * Recomputed by getR on every draw; getLocation reads it, so getR has to run first.
     */
    private float r = 0;//环的半径

    private int width,height;//view的宽和高（现在只考虑了正方形view的模式）
    private Paint ovalPaint;//画笔（俗称画笔=笔）

    public CutRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutRingView(Context context) {
        this(context, null);
    }

    public CutRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Size comes from the screen width, not from the layout.
        width = context.getResources().getDisplayMetrics().widthPixels;//与屏幕同宽
        height = width;//与宽相等
        initPaint();
    }

    private void initPaint() {
        ovalPaint = new Paint();
        ovalPaint.setStyle(Paint.Style.STROKE);
        ovalPaint.setAntiAlias(true);//去除边缘锯齿
        ovalPaint.setColor(Color.RED);
    }

    //设置环的列数，不能太多需要动态设置
    public void setLine(int line){
        this.line = line;
        invalidate();
    }
    //设置环的行数，不能太多需要动态设置
    public void setRow(int row){
        this.row = row;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports the screen-width square.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getR(line,row);//初始化半径
        ArrayList<Float> rowFloat = getLocation(row);
        ArrayList<Float> lineFloat = getLocation(line);
        // The default counts of 3 and 3 give nine circles.
        for (Float f1 : rowFloat) {//遍历行的环
            for (Float f2 : lineFloat) {//遍历列的环
                MyLog.e("devlog","lineFloat=="+f1+"-----rowFloat=="+f2);
                canvas.drawCircle(f1,f2,r,ovalPaint);
            }
        }
    }

    //获取点的位置集合（如果是n列则：有n个点）
    private ArrayList<Float> getLocation(int i) {
        ArrayList<Float> lineList = new ArrayList<>();//一列的点的位置，如：1列，3列等，最多10列
        // Centers are symmetric about width / 2 and spaced r√2 (2r / √2) apart: for count n the
        // k-th center is width / 2 + (2k - (n - 1)) * r / √2, k from 0 to n - 1, so odd counts
        // include the middle and even counts straddle it.
        if (i == 1){
            lineList.add((float)(width/2));
        }else if (i == 2){
            lineList.add((float) (width/2- r/Math.sqrt(2)));
            lineList.add((float) (width/2+ r/Math.sqrt(2)));
        }else if (i == 3){
            lineList.add((float) (width/2- (r* 2)/Math.sqrt(2)));
            lineList.add((float)(width/2));
            lineList.add((float) (width/2+ (r* 2)/Math.sqrt(2)));
        }else if (i == 4){
            lineList.add((float) (width/2- (r* 3)/Math.sqrt(2)));
            lineList.add((float)(width/2- r/Math.sqrt(2)));
            lineList.add((float)(width/2+ r/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 3)/Math.sqrt(2)));
        }else if (i == 5){
            lineList.add((float) (width/2- (r* 4)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 2)/Math.sqrt(2)));
            lineList.add((float)(width/2));
            lineList.add((float) (width/2+ (r* 2)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 4)/Math.sqrt(2)));
        }else if (i == 6){
            lineList.add((float) (width/2- (r* 5)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 3)/Math.sqrt(2)));
            lineList.add((float)(width/2- r/Math.sqrt(2)));
            lineList.add((float)(width/2+ r/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 3)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 5)/Math.sqrt(2)));
        }else if (i == 7){
            lineList.add((float) (width/2- (r* 6)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 4)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 2)/Math.sqrt(2)));
            lineList.add((float)(width/2));
            lineList.add((float) (width/2+ (r* 2)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 4)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 6)/Math.sqrt(2)));
        }else if (i == 8){
            lineList.add((float) (width/2- (r* 7)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 5)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 3)/Math.sqrt(2)));
            lineList.add((float)(width/2- r/Math.sqrt(2)));
            lineList.add((float)(width/2+ r/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 3)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 5)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 7)/Math.sqrt(2)));
        }else if (i == 9){
            lineList.add((float) (width/2- (r* 8)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 6)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 4)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 2)/Math.sqrt(2)));
            lineList.add((float)(width/2));
            lineList.add((float) (width/2+ (r* 2)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 4)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 6)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 8)/Math.sqrt(2)));
        }else if (i == 10){
            lineList.add((float) (width/2- (r* 9)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 7)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 5)/Math.sqrt(2)));
            lineList.add((float) (width/2- (r* 3)/Math.sqrt(2)));
            lineList.add((float)(width/2- r/Math.sqrt(2)));
            lineList.add((float)(width/2+ r/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 3)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 5)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 7)/Math.sqrt(2)));
            lineList.add((float) (width/2+ (r* 9)/Math.sqrt(2)));
        }

        return lineList;
    }

    //获取环的半径
    private void getR(int line,int row) {
        int maxGroupCount = 0;
        // The larger count sets the radius, so the axis with fewer circles keeps the same spacing
        // and stays inside the width.
        if (line > row){
            maxGroupCount = line;
        }else{
            maxGroupCount = row;
        }
        //求环的半径
        r = width / ((maxGroupCount-1) * (float) (2 / Math.sqrt(2)) + 2);//圆环切割的列数为(maxGroupCount)时的半径（正方形view）
        MyLog.e("devlog","r=="+r);
    }

}
