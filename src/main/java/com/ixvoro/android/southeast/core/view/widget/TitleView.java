/*
 * A title bar built as a FrameLayout from XML attributes: the two-argument constructor reads the
 * TitleView styleable, then stacks the children in order: a centred title, an optional right
 * container, an optional left container, and a bottom divider. The centre is either an ImageView
 * or a TextView, depending on whether the title text is empty, and setTitle can add the TextView
 * later. onMeasure sizes the bar to the tallest child. The getters and setters act on whichever
 * children the constructor created and return null for the ones it skipped.
 */
package com.ixvoro.android.southeast.core.view.widget;

import com.ixvoro.android.southeast.core.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class TitleView extends FrameLayout {

    /**
     * Pixel value used when the padding attributes are absent, because getDimensionPixelOffset
     * returns the default unchanged.
     */
    public static final int DEFAULT_PADDING = 20;
    /**
     * 标记View的宽和高
     */
    public int measuredWidth, measuredHeight;
    public ImageView leftIcon, rightIcon, titleIcon;
    public TextView leftTextView, titleTextView, rightTextView;
    public String rightText;
    public String leftText;
    public String titleContent;
    public int sidePadding;
    public int innerPadding;
    public int leftIconRes;
    public int backgroundRes;
    public int rightIconRes;
    public int titleColor;
    public int leftTextColor;
    public int rightTextColor;
    public float titleTextSize;
    public LinearLayout leftContainer;
    public LinearLayout rightContainer;

    /**
     * Builds a new container on each call and overwrites leftContainer, so the field points to the
     * most recently created one.
     */
    public final void initLeftContainer() {
        leftContainer = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftContainer.setLayoutParams(layoutParams);
        leftContainer.setGravity(Gravity.CENTER);
    }

    /**
     * Creates a fresh right-aligned container on each call. With both a right icon and right text,
     * two separate containers are added and the field keeps only the second.
     */
    public final void initRightContainer() {
        rightContainer = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        rightContainer.setLayoutParams(layoutParams);
        rightContainer.setGravity(Gravity.CENTER);
    }

    /**
     * Only calls super: it reads no attributes and adds no children, so every view field stays
     * null on this path.
     */
    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView);
        try {
            // sidePadding is read from the rightPadding attribute and is used only on the
            // right-side children.
            sidePadding = typedArray.getDimensionPixelOffset(R.styleable.TitleView_rightPadding, DEFAULT_PADDING);//右侧的padding
            rightText = typedArray.getString(R.styleable.TitleView_rightText);
            leftText = typedArray.getString(R.styleable.TitleView_leftText);

            // innerPadding comes from leftPadding and is used only on the left-side children.
            innerPadding = typedArray.getDimensionPixelOffset(R.styleable.TitleView_leftPadding, DEFAULT_PADDING);//左侧的padding

            // A value of 0 means "not set" and skips the matching branch below.
            leftIconRes = typedArray.getResourceId(R.styleable.TitleView_leftIcon, 0);
            rightIconRes = typedArray.getResourceId(R.styleable.TitleView_rightIcon, 0);
            backgroundRes = typedArray.getResourceId(R.styleable.TitleView_titleBackground, 0);

            titleContent = typedArray.getString(R.styleable.TitleView_titleText);

            //字体颜色
            titleColor = typedArray.getColor(R.styleable.TitleView_titleColor, Color.BLACK);
            // The side text colours fall back to titleColor, which in turn defaults to black.
            leftTextColor = typedArray.getColor(R.styleable.TitleView_leftTextColor, titleColor);
            rightTextColor = typedArray.getColor(R.styleable.TitleView_rightTextColor, titleColor);

            //字体大小
            titleTextSize = getContext().getResources().getDimension(R.dimen.titleTextSize);

        } catch (Exception E) {
            // If reading fails, the remaining fields keep their Java defaults (0 or null), so the
            // later branches see "not set".
            Log.e("eee", Log.getStackTraceString(E));
        } finally {
            // The array is recycled in finally so it is released even when reading throws.
            typedArray.recycle();
        }

        //中间View 将内容放在中间
        if (TextUtils.isEmpty(titleContent)) {
            // With no title text, backgroundRes becomes the image of a centred ImageView rather
            // than a background.
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            titleIcon = new ImageView(getContext());
            titleIcon.setLayoutParams(layoutParams);
            titleIcon.setImageResource(backgroundRes);
            addView(titleIcon);
        } else {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // With title text, the same backgroundRes is used as the TextView background, and the
            // size is applied in raw pixels from the dimension resource.
            titleTextView = new TextView(getContext());
            titleTextView.setTextColor(titleColor);
            titleTextView.setLayoutParams(layoutParams);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            titleTextView.setText(titleContent);
            titleTextView.setBackgroundResource(backgroundRes);
            addView(titleTextView);
        }
        //右部View 将内容放在右边
        if (rightIconRes != 0) {
            initRightContainer();
            rightIcon = new ImageView(getContext());
            // The left inset is twice the right one, so the default 20 gives 40 px on the inner
            // side and 20 px against the edge.
            rightIcon.setPadding(sidePadding * 2, 0, sidePadding, 0);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            rightIcon.setLayoutParams(layoutParams);
            rightIcon.setImageResource(rightIconRes);
            rightContainer.addView(rightIcon);
            addView(rightContainer);
        }

        //左部View
        if (leftIconRes != 0) {
            initLeftContainer();
            leftIcon = new ImageView(getContext());
            // This mirrors the right side: the default 20 gives 20 px on the outer left and 40 px
            // toward the title.
            leftIcon.setPadding(innerPadding, 0, innerPadding * 2, 0);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.LEFT;
            leftIcon.setLayoutParams(layoutParams);
            leftIcon.setImageResource(leftIconRes);
            leftContainer.addView(leftIcon);
            // The left children are added after the title, so in this FrameLayout they draw above
            // the centred view where they overlap.
            addView(leftContainer);
        }
        // Right text gets its own new container, separate from any right-icon container.
        if (!TextUtils.isEmpty(rightText)) {
            initRightContainer();
            rightTextView = new TextView(getContext());
            rightTextView.setPadding(sidePadding * 2, 0, sidePadding, 0);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            rightTextView.setLayoutParams(layoutParams);
            rightTextView.setText(rightText);
            rightTextView.setTextColor(rightTextColor);
            rightContainer.addView(rightTextView);
            addView(rightContainer);
        }

        if (!TextUtils.isEmpty(leftText)) {
            initLeftContainer();
            leftTextView = new TextView(getContext());
            leftTextView.setPadding(innerPadding, 0, innerPadding * 2, 0);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            leftTextView.setLayoutParams(layoutParams);
            leftTextView.setText(leftText);
            leftTextView.setTextColor(leftTextColor);
            leftContainer.addView(leftTextView);
            addView(leftContainer);
        }
        //添加分割线
        View view = new View(getContext());
        // The divider spans the full width and takes its height from the dividerHeight dimension
        // resource.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dividerHeight));
        layoutParams.gravity = Gravity.BOTTOM;
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.dividerColor));
        addView(view);
    }

    /**
     * 重新设置标题
     */
    public void setTitle(String title) {
        // When the constructor chose the icon branch, this creates the text view on demand. The
        // titleIcon stays in place, and the new text is drawn over it.
        if (titleTextView == null) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            titleTextView = new TextView(getContext());
            titleTextView.setTextColor(titleColor);
            titleTextView.setLayoutParams(layoutParams);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            titleTextView.setText(title);
            titleTextView.setBackgroundResource(backgroundRes);
            addView(titleTextView);
        }
        titleTextView.setText(title);
        invalidate();
    }

    /**
     * A null listener returns without change. Click handlers go only on containers that exist, and
     * only on the last container of each side.
     */
    public void setMyListener(TitleClickListener titleClickListener) {
        if (titleClickListener == null) {
            return;
        }
        if (rightContainer != null) {
            rightContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TitleClickListener declares no callback to forward to
                    throw null;
                }
            });
        }

        if (leftContainer != null) {
            leftContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TitleClickListener declares no callback to forward to
                    throw null;
                }
            });
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The modes are read before measuring so that EXACTLY specs can override the computed size
        // afterwards.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Every child is measured against the parent's own specs before its height is read below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The width is always the spec size. Under wrap_content the height is the tallest child's,
        // at most the size offered by the parent.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            measuredHeight = Math.max(measuredHeight, getChildAt(i).getMeasuredHeight());
        }
        // resolveSize caps the tallest child's height at the offered size under AT_MOST. For
        // example, children of 40 and 56 px with an AT_MOST 100 spec give 56.
        measuredHeight = resolveSize(measuredHeight, heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            // An EXACTLY 48 spec gives 48 here whatever the children measured.
            measuredHeight = heightSize;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Returns null unless a leftIcon resource was set when the view was inflated.
     */
    public ImageView getIvLeft() {
        return leftIcon;
    }

    public ImageView getIvRight() {
        return rightIcon;
    }

    /**
     * Acts only on the right text view. That view exists only when the rightText attribute was
     * non-empty, and the right icon is not affected.
     */
    public void setRightVisible(int visible) {
        rightTextView.setVisibility(visible);
    }

    /**
     * Returns null when title text was supplied, because only the empty-title branch creates the
     * icon.
     */
    public ImageView getTitle_iv() {
        return titleIcon;
    }

    /**
     * Returns null when the title was empty at construction, until setTitle has been called.
     */
    public TextView getTitle_tv() {
        return titleTextView;
    }

    public interface TitleClickListener {
    }
}
