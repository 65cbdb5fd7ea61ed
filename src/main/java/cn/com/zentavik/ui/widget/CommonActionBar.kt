/*
 * Builds a reusable top bar by inflating a fixed layout into this LinearLayout and configuring it
 * from XML attributes. initView reads the attributes and uses them to choose the colour scheme,
 * which of the left and three right slots show text, an image or nothing, and whether a status-bar
 * spacer is shown. After construction, callers reach the same child views through the click
 * setters and getters. Each of these looks its view up again by id, so nothing is cached between
 * calls.
 */
package cn.com.zentavik.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.zentavik.R

/**
 * Every constructor calls initView, so the layout is inflated before the lookups below.
 */
class CommonActionBar : LinearLayout {

    /**
     * Uses the view's own context because the parameter may be null, and passes null attributes so
     * every attribute falls back to its default.
     */
    constructor(context: Context?) : super(context){
        initView(getContext(), null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Must run only after super has attached the context. The attribute array is read in full and
     * recycled before the back button's listener is installed.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_common_action_bar, this)

        // Values are read by position within the CommonActionBar styleable array, so the numeric
        // indices below must stay in step with that declaration's order.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonActionBar)
        //设置标题样式
        val style = typedArray.getInt(0, 0)
        //--------左侧设置------------------
        val leftType = typedArray.getInt(2, 0)
        //--------右侧按钮1设置-------------
        val rightOneType = typedArray.getInt(4, 0)
        //--------右侧按钮2设置-------------
        val rightTwoType = typedArray.getInt(10, 0)
        //--------右侧按钮3设置-------------
        val rightThreeType = typedArray.getInt(7, 0)
        //标题
        val titleText = typedArray.getString(13)

        // When the attribute is absent, the back button keeps the main_return drawable.
        val backImg = typedArray.getResourceId(1, R.drawable.main_return)

        //状态栏高度模式
        val statusBarHeightMode = typedArray.getInt(12, 0)
        //-----------------样式------------------------------

        when (style) {
            0 -> {//透明
                findViewById<LinearLayout>(R.id.mLayout).setBackgroundColor(Color.TRANSPARENT)
                findViewById<View>(R.id.mStatusBarHeight).setBackgroundColor(Color.parseColor("#00000000"))
                findViewById<TextView>(R.id.mTvTitle).setTextColor(Color.WHITE)
            }
            1 -> {//浅色背景
                findViewById<LinearLayout>(R.id.mLayout).setBackgroundColor(Color.TRANSPARENT)
                findViewById<TextView>(R.id.mTvTitle).setTextColor(resources.getColor(R.color.colorPrimary))
            }
            // Whitens both the image buttons, through a colour filter, and every text label, so
            // light content reads on a dark backdrop.
            2 -> {//浅色前景
                findViewById<LinearLayout>(R.id.mLayout).setBackgroundColor(Color.TRANSPARENT)
                findViewById<ImageButton>(R.id.mIbBack).setColorFilter(Color.WHITE)
                findViewById<ImageButton>(R.id.mIbRightOne).setColorFilter(Color.WHITE)
                findViewById<ImageButton>(R.id.mIbRightTwo).setColorFilter(Color.WHITE)
                findViewById<ImageButton>(R.id.mIbRightThree).setColorFilter(Color.WHITE)
                findViewById<TextView>(R.id.mTvTitle).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.mTvLeft).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.mTvRightOne).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.mTvRightTwo).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.mTvRightThree).setTextColor(Color.WHITE)
            }
        }


        // A leftType of 0 hides the left text label, and any other value makes it visible.
        when (leftType) {
            0 -> findViewById<TextView>(R.id.mTvLeft).visibility = View.GONE
            else -> {
                findViewById<TextView>(R.id.mTvLeft).visibility = View.VISIBLE
                when (rightOneType) {
                    1 -> {
                        findViewById<TextView>(R.id.mTvRightOne).visibility = View.VISIBLE
                        findViewById<ImageButton>(R.id.mIbRightOne).visibility = View.GONE
                        findViewById<TextView>(R.id.mTvRightOne).text = typedArray.getString(5)
                    }
                    2 -> {
                        findViewById<TextView>(R.id.mTvRightOne).visibility = View.GONE
                        findViewById<ImageButton>(R.id.mIbRightOne).visibility = View.VISIBLE
                        findViewById<ImageButton>(R.id.mIbRightOne).setImageResource(typedArray.getResourceId(3, R.drawable.main_return))
                    }
                }
            }
        }

        // Each right slot follows the same rule. Type 0 hides the whole container. Type 1 shows
        // the text and hides the image. Type 2 shows the image and hides the text. For example,
        // rightOneType 2 with no image attribute shows the change drawable. Any other non-zero
        // type shows the container but leaves its children as the layout defined them.
        when (rightOneType) {
            0 -> findViewById<RelativeLayout>(R.id.mRlRightOne).visibility = View.GONE
            else -> {
                findViewById<RelativeLayout>(R.id.mRlRightOne).visibility = View.VISIBLE
                when (rightOneType) {
                    1 -> {
                        findViewById<TextView>(R.id.mTvRightOne).visibility = View.VISIBLE
                        findViewById<ImageButton>(R.id.mIbRightOne).visibility = View.GONE
                        findViewById<TextView>(R.id.mTvRightOne).text = typedArray.getString(5)
                    }
                    2 -> {
                        findViewById<TextView>(R.id.mTvRightOne).visibility = View.GONE
                        findViewById<ImageButton>(R.id.mIbRightOne).visibility = View.VISIBLE
                        // The fallback drawable is used only when the image attribute is not set.
                        findViewById<ImageButton>(R.id.mIbRightOne).setImageResource(typedArray.getResourceId(3, R.drawable.change))
                    }
                }
            }
        }

        when (rightTwoType) {
            0 -> findViewById<RelativeLayout>(R.id.mRlRightTwo).visibility = View.GONE
            else -> {
                findViewById<RelativeLayout>(R.id.mRlRightTwo).visibility = View.VISIBLE
                when (rightTwoType) {
                    1 -> {
                        findViewById<TextView>(R.id.mTvRightTwo).visibility = View.VISIBLE
                        findViewById<ImageButton>(R.id.mIbRightTwo).visibility = View.GONE
                        findViewById<TextView>(R.id.mTvRightTwo).text = typedArray.getString(11)
                    }
                    2 -> {
                        findViewById<TextView>(R.id.mTvRightTwo).visibility = View.GONE
                        findViewById<ImageButton>(R.id.mIbRightTwo).visibility = View.VISIBLE
                        findViewById<ImageButton>(R.id.mIbRightTwo).setImageResource(typedArray.getResourceId(9, R.drawable.change))
                    }
                }
            }
        }

        when (rightThreeType) {
            0 -> findViewById<RelativeLayout>(R.id.mRlRightThree).visibility = View.GONE
            else -> {
                findViewById<RelativeLayout>(R.id.mRlRightThree).visibility = View.VISIBLE
                when (rightThreeType) {
                    1 -> {
                        findViewById<TextView>(R.id.mTvRightThree).visibility = View.VISIBLE
                        findViewById<ImageButton>(R.id.mIbRightThree).visibility = View.GONE
                        findViewById<TextView>(R.id.mTvRightThree).text = typedArray.getString(8)
                    }
                    2 -> {
                        findViewById<TextView>(R.id.mTvRightThree).visibility = View.GONE
                        findViewById<ImageButton>(R.id.mIbRightThree).visibility = View.VISIBLE
                        findViewById<ImageButton>(R.id.mIbRightThree).setImageResource(typedArray.getResourceId(6, R.drawable.ic_launcher))
                    }
                }
            }
        }


        // Mode 0 hides the status bar spacer; any other mode shows it at the status bar height.
        when (statusBarHeightMode) {
            0 -> findViewById<View>(R.id.mStatusBarHeight).visibility = View.GONE
            else -> {
                val statusBarSpacer = findViewById<View>(R.id.mStatusBarHeight)
                statusBarSpacer.visibility = View.VISIBLE
                // The height is written into the existing layout params before the first layout
                // pass, and it becomes 0 when the platform dimension is not found.
                statusBarSpacer.layoutParams.height = getStatusBarHeight()
            }
        }

        // If the title attribute was not given, getString returns null, and the title shows empty.
        findViewById<TextView>(R.id.mTvTitle).text = titleText
        findViewById<ImageButton>(R.id.mIbBack).setImageResource(backImg)
        // Must come after every typedArray read above, because reading a recycled array is not
        // allowed.
        typedArray.recycle()

        // The back button finishes the host only when the view's context is an Activity. With a
        // wrapped context, tapping it does nothing.
        findViewById<ImageButton>(R.id.mIbBack).setOnClickListener { if (context is Activity) { (context as Activity).finish() } }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
     * the name does not exist, which is why only positive ids are resolved.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Each call replaces any earlier listener on the whole slot container, not just its text or
     * image.
     */
    fun setRightOneClickListener(method: () -> Unit) {
        findViewById<RelativeLayout>(R.id.mRlRightOne).setOnClickListener { method() }
    }

    fun setRightTwoClickListener(method: () -> Unit) {
        findViewById<RelativeLayout>(R.id.mRlRightTwo).setOnClickListener { method() }
    }

    fun setRightThreeClickListener(method: () -> Unit) {
        findViewById<RelativeLayout>(R.id.mRlRightThree).setOnClickListener { method() }
    }

    val rightOnePart: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.mRlRightOne)

    val rightOneText: TextView
        get() = findViewById<TextView>(R.id.mTvRightOne)

    val statBar: View
        get() = findViewById<View>(R.id.mStatusBarHeight)

    val rightOneImg: ImageButton
        get() = findViewById<ImageButton>(R.id.mIbRightOne)

    val rightTwoPart: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.mRlRightTwo)

    val rightTwoText: TextView
        get() = findViewById<TextView>(R.id.mTvRightTwo)

    val rightTwoImg: ImageButton
        get() = findViewById<ImageButton>(R.id.mIbRightTwo)

    val leftImg: ImageButton
        get() = findViewById<ImageButton>(R.id.mIbBack)

    val leftText: TextView
        get() = findViewById<TextView>(R.id.mTvLeft)

    /**
     * rightOne and rightOnePart, like rightTwo and rightTwoPart, resolve to the same container
     * view.
     */
    val leftOne: View
        get() = findViewById<RelativeLayout>(R.id.rlLeft)

    val rightOne: View
        get() = findViewById<RelativeLayout>(R.id.mRlRightOne)

    val rightTwo: View
        get() = findViewById<RelativeLayout>(R.id.mRlRightTwo)

    val rightThree: View
        get() = findViewById<RelativeLayout>(R.id.mRlRightThree)

    /**
     * Overrides the title that came from XML at construction.
     */
    fun setTitleText(str: String) {
        findViewById<TextView>(R.id.mTvTitle).text = str
    }

    val titleTextView: TextView
        get() = findViewById<TextView>(R.id.mTvTitle)
}
