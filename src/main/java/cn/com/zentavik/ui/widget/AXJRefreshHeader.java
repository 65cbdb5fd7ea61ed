/*
 * A pull-to-refresh header for SmartRefreshLayout: the layout calls the RefreshHeader callbacks,
 * and this view responds by changing its title text and spinning an icon. Every constructor runs
 * initView, which builds a centred column with a 35dp icon above a white title and settles the
 * vertical padding. onStateChanged swaps the title for the pull, release and loading states, and
 * starts an endless rotation when refreshing begins. onFinish stops the spin, animates the icon's
 * rotation to 0 and shows the success or failure text. The title strings are shared public statics
 * read each time a state is shown, so they must be assigned before the matching state occurs.
 */
package cn.com.zentavik.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zentavik.R;
import cn.com.zentavik.utils.DensityUtil;
import cn.com.zentavik.utils.RxTool;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class AXJRefreshHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Label texts for each state. Because they are static, one assignment affects every header
     * instance, and a change only shows when initView or the next matching state sets the text.
     */
    public static String REFRESH_HEADER_PULLDOWN = "";
    public static String REFRESH_HEADER_RELEASE = "";
    public static String REFRESH_HEADER_LOADING = "";
    public static String REFRESH_HEADER_REFRESHING = "";
    public static String REFRESH_HEADER_FINISH = "";
    public static String REFRESH_HEADER_FAILED = "";

    protected int mBackgroundColor;
    /**
     * Returned from onFinish as the number of milliseconds the layout keeps the finished header
     * visible before closing it.
     */
    protected int mFinishDuration = 500;
    /**
     * Vertical padding in pixels, recorded by initView and restored by onMeasure when the height
     * is not exact.
     */
    protected int mPaddingTop = 10;
    protected int mPaddingBottom = 10;
    protected TextView mTitleText;//标题文本
    private ImageView mInsideIconIv;//内部刷新图标
    private ImageView mOutsideIconIv;//外部刷新图标
    private int viewColor;
    private OnOffsetLister onOffsetLister;
    private RotateAnimation rotate;
    /**
     * Returned by getSpinnerStyle; the library requires a non-null style.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private RefreshKernel mRefreshKernel;

    public AXJRefreshHeader(Context context) {
        super(context);
        this.initView(context, null);
    }

    public AXJRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    public AXJRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context, attrs);
    }

    public AXJRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context,attrs);
    }



    private void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AXJRefreshHeader);
        // Index 0 is the first attribute of the AXJRefreshHeader styleable; the colour falls back
        // to the fixed literal when the attribute is absent.
        viewColor = ta.getColor(0,Color.parseColor("#4E536F"));
        DensityUtil densityUtil = new DensityUtil();
        LinearLayout topView = new LinearLayout(context);
        topView.setId(android.R.id.widget_frame);
        topView.setGravity(Gravity.CENTER_HORIZONTAL);
        topView.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout topRl = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RxTool.dip2px(35),RxTool.dip2px(35));
        mOutsideIconIv = new ImageView(context);
        mOutsideIconIv.setImageResource(R.drawable.icon_refresh);
        topRl.addView(mOutsideIconIv,lp);
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        mTitleText.setTextColor(Color.WHITE);
        mTitleText.setTextSize(13);
        topView.addView(topRl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        topView.addView(mTitleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(topView, lp2);
        // Each vertical padding left at 0 becomes 10dp, a non-zero one is kept, and both results
        // are stored in mPaddingTop and mPaddingBottom. For example, top 0 and bottom 6px give top
        // 10dp and bottom 6px.
        if (this.getPaddingTop() == 0) {
            if (this.getPaddingBottom() == 0) {
                this.setPadding(this.getPaddingLeft(), this.mPaddingTop = densityUtil.dip2px(10), this.getPaddingRight(), this.mPaddingBottom = densityUtil.dip2px(10));
            } else {
                this.setPadding(this.getPaddingLeft(), this.mPaddingTop = densityUtil.dip2px(10), this.getPaddingRight(), this.mPaddingBottom = this.getPaddingBottom());
            }
        } else {
            if (this.getPaddingBottom() == 0) {
                this.setPadding(this.getPaddingLeft(), this.mPaddingTop = this.getPaddingTop(), this.getPaddingRight(), this.mPaddingBottom = densityUtil.dip2px(10));
            } else {
                this.mPaddingTop = this.getPaddingTop();
                this.mPaddingBottom = this.getPaddingBottom();
            }
        }
        // Recycling returns the TypedArray to the shared pool, so it must come after the last
        // read.
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height the padding becomes 10 raw pixels (not dp) at top and bottom.
        // Otherwise the values saved by initView are restored, so padding set later through
        // setPadding is overwritten on the next measure.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            this.setPadding(this.getPaddingLeft(), 10, this.getPaddingRight(), 10);
        } else {
            this.setPadding(this.getPaddingLeft(), mPaddingTop, this.getPaddingRight(), mPaddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View getView() {
        //真实的视图就是自己，不能少
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        //指定为平移，不能null
        return this.mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        // Asks the kernel to paint the header area with colour 0, which in Android's ARGB ints is
        // fully transparent.
        kernel.requestDrawBackgroundFor(this, 0);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // clearAnimation stops the endless RotateAnimation started in the Refreshing state; the
        // property animation then moves the view's rotation to 0 over 300 ms.
        mOutsideIconIv.clearAnimation();
        mOutsideIconIv.animate().rotation(0).setDuration(300);
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);//"刷新完成"
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);//"刷新失败"
        }
        return mFinishDuration;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false declares that this header does not handle horizontal drag, which matches
        // the empty onHorizontalDrag.
        return false;
    }

    //设置全局颜色
    public AXJRefreshHeader setAccentColor(int accentColor) {
        this.postInvalidate();
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLDOWN);//"下拉刷新"
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);//"刷新中"
                // A new animation is built on every entry to Refreshing: one full turn about the
                // icon's centre every 800 ms at constant speed, repeating until onFinish clears
                // it.
                rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                rotate.setDuration(800);//设置动画持续时间
                rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
                rotate.setFillAfter(true);
                rotate.setStartOffset(0); //执行前的等待时间
                this.mOutsideIconIv.setAnimation(rotate);
                mOutsideIconIv.startAnimation(rotate);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);//"释放刷新"
                break;
            case Loading:
                mTitleText.setText(REFRESH_HEADER_LOADING);//"正在加载"
                break;
            default:
                break;
        }

    }

    public void setOnOffsetListener(OnOffsetLister lister) {
        this.onOffsetLister = lister;
    }

    interface OnOffsetLister {
        void onOffset(float offsetX, int offsetY, int offsetMax, int viewHeight);
    }
}
