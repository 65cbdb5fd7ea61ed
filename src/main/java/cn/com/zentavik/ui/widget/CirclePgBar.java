/*
 * Draws a circular progress ring: a white full circle of radius 200 with a 50-wide stroke, an
 * orange arc sweeping clockwise from the top in proportion to progress over max, the percentage
 * just above the center and a hint line just below it. setProgress and setText store their value
 * and call invalidate, and onDraw reads it on the next pass. onMeasure fixes mWidth and mHeight
 * first, and the arc rectangle is derived from them on the first draw.
 */
package cn.com.zentavik.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zentavik.R;
import cn.com.zentavik.utils.MyLog;

/**
 * @类描述	    自定义圆环式进度条，显示百分比和提示文字
 */
public class CirclePgBar extends View{
	private float mStrokeWidth = 50;
	/**
	 * Half the stroke width, 25 by default, used to shift both text lines off center; it is
	 * computed once from the initial stroke width.
	 */
	private float mHalfStrokeWidth = mStrokeWidth/2;
	private float mRadius = 200;
	// 圆环背景的画笔
	private Paint mBackPaint;
	// 圆环进度的画笔
	private Paint mFrontPaint;
	// 文字提示百分比
	private Paint mTextPaint;
	//ota升级时显示的提示
	private Paint mTextPaint2;

	//圆弧所在的矩形
	private RectF mRect;
	// 进度默认值
	private int mProgress = 0;
	// 最大进度默认值
	private int mMax = 100;
	// view的宽和高
	private int mWidth,mHeight;
	//ota升级时显示的提示
	private String text;
	private Context context;

	public CirclePgBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CirclePgBar(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CirclePgBar(Context context, AttributeSet attrs,
					   int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	//设置提示文字（ota升级时使用）
	public void setText(String text){
		this.text = text;
		invalidate();
	}

	private void init() {
		mBackPaint = new Paint();
		mBackPaint.setColor(Color.WHITE);
		mBackPaint.setAntiAlias(true);
		mBackPaint.setStyle(Paint.Style.STROKE);
		mBackPaint.setStrokeWidth(mStrokeWidth);

		mFrontPaint = new Paint();
		mFrontPaint.setColor(Color.parseColor("#ff9600"));
		mFrontPaint.setAntiAlias(true);
		mFrontPaint.setStyle(Paint.Style.STROKE);
		mFrontPaint.setStrokeWidth(mStrokeWidth);

		mTextPaint = new Paint();
		mTextPaint.setColor(Color.parseColor("#ff9600"));
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(50);
		mTextPaint.setTextAlign(Paint.Align.CENTER);

		mTextPaint2 = new Paint();
		mTextPaint2.setColor(Color.parseColor("#ff9600"));
		mTextPaint2.setAntiAlias(true);
		mTextPaint2.setTextSize(50);
		mTextPaint2.setTextAlign(Paint.Align.CENTER);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// mWidth and mHeight kept here are what onDraw and initRect center everything on.
		mWidth = getRealSize(widthMeasureSpec);
		mHeight = getRealSize(heightMeasureSpec);

		setMeasuredDimension(mWidth, mHeight);// 保存测量的宽和高
	}

	@Override
	protected void onDraw(Canvas canvas) {
		initRect();
		// With the default max of 100, progress 25 gives 25 / 100 * 360 = 90 degrees; the float
		// cast keeps the division from truncating to 0.
		float mSweepAngle = mProgress / (float) mMax * 360;

		// 画背景的园
		canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);
		// 画扫过的园弧区域
		canvas.drawArc(mRect, -90, mSweepAngle, false, mFrontPaint);

		//当前百分比
		canvas.drawText(mProgress + "%", mWidth / 2 + mHalfStrokeWidth,
				mHeight / 2 - mHalfStrokeWidth, mTextPaint);

		// Null or empty text falls back to the string resource start_updata.
		if (TextUtils.isEmpty(text)){//展示开始升级字样
			canvas.drawText(context.getString(R.string.start_updata), mWidth / 2 + mHalfStrokeWidth,
					mHeight / 2 + mHalfStrokeWidth, mTextPaint2);
		}else{//展示升级进度详情
			MyLog.e("devlog","text=="+text);
			canvas.drawText(text, mWidth / 2 + mHalfStrokeWidth,
					mHeight / 2 + mHalfStrokeWidth, mTextPaint2);
		}
	}

	/**
	 * 设置当前进度
	 */
	public void setProgress(int progress) {
		this.mProgress = progress;
		invalidate();// 刷新view
	}

	/**
	 * 获得指定view的宽和高的实际尺寸
	 */
	public int getRealSize(int origin) {
		int result = 0;
		int mode = MeasureSpec.getMode(origin);// 测量模式
		int size = MeasureSpec.getSize(origin);// 实际的大小
		switch (mode) {
			case MeasureSpec.EXACTLY:
				result = size;
				break;
			case MeasureSpec.AT_MOST:
			case MeasureSpec.UNSPECIFIED:
				// wrap_content case: 50 + 200 * 2 = 450, leaving room for the stroke, which
				// straddles the circle line by half its width on each side.
				result = (int) (mStrokeWidth + mRadius * 2); // wrap_content
				break;
		}
		return result;
	}

	/**
	 * 初始化圆弧的RecF
	 */
	private void initRect() {
		if (mRect == null) {
			mRect = new RectF();
			// Centers a square of side 2 * radius in the view; for a 450 by 450 view, left and top
			// are (450 - 400) / 2 = 25 and right and bottom are 425. It is built only while mRect
			// is null, so the rectangle from the first draw is reused afterward.
			int left = (mWidth - (int) (mRadius * 2)) / 2;
			int top = (mHeight - (int) (mRadius * 2)) / 2;
			int right = left + (int) (mRadius * 2);
			int bottom = top + (int) (mRadius * 2);
			mRect.set(left, top, right, bottom);
		}
	}

}
