/*
 * Draws a section as a rounded card whose height follows its share of all tasks, with a header in
 * the section's color above a white body. setSectionInfo stores the info, computes the card
 * height, sets the header color and the selection state, then invalidates. onDraw paints stacked
 * rounded rectangles from those fields and draws nothing until info has been set. Unselected cards
 * hide the outer border and are drawn through a translucent layer.
 */
package com.quadaro.meistertask.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.SectionOverViewInfo;
import com.quadaro.shared.model.Section;

/**
 * This class is a simple view that visualizes the number of tasks and the color of a section
 */
public class SectionOverviewView extends View {

    boolean mIsSelected = false;

    int mHeight;
    int mHeaderHeight;
    int mHeaderHeightScaled;

    int maxHeight;
    int minHeight;

    int borderWidth;
    int borderPadding;
    int borderOffset;

    int mBorderCornerRadius;

    Paint mPaintBottom;
    Paint mPaintTop;
    Paint mPaintBorder;
    Paint mPaintBackground;

    SectionOverViewInfo mSectionOverViewInfo;

    public SectionOverviewView(Context context) {
        this(context, null);
    }

    public SectionOverviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionOverviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        Resources res = getResources();

        maxHeight = (int) res.getDimension(R.dimen.section_overview_max_height);
        minHeight = (int) res.getDimension(R.dimen.section_overview_min_height);

        borderWidth = (int) res.getDimension(R.dimen.section_overview_border);
        borderPadding = (int) res.getDimension(R.dimen.section_overview_border_padding);
        // Inner shapes are inset by padding plus border, so a strip of background shows between
        // the border and the content.
        borderOffset = borderPadding + borderWidth;

        mBorderCornerRadius = (int) res.getDimension(R.dimen.section_overview_border_radius);

        mHeaderHeight = (int) res.getDimension(R.dimen.section_overview_header_height);
        // The colored header is drawn 1.5 times as tall, and its extra half overlaps the top of
        // the white body, which starts at the unscaled header height.
        mHeaderHeightScaled = (int) (mHeaderHeight * 1.5);


        mPaintBottom = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBottom.setColor(Color.WHITE);
        mPaintBottom.setStyle(Paint.Style.FILL);

        mPaintTop = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintTop.setStyle(Paint.Style.FILL);

        mPaintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setColor(res.getColor(R.color.MT_blue));
        mPaintBorder.setStyle(Paint.Style.FILL);

        mPaintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBackground.setColor(res.getColor(R.color.MT_white1));
        mPaintBackground.setStyle(Paint.Style.FILL);
    }

    /**
     * sectionInfo must not be null, since its count is read at once; all fields are set before
     * invalidate so the next onDraw sees them together.
     */
    public void setSectionInfo(SectionOverViewInfo sectionInfo, int totalTasks, boolean isSelected) {
        mSectionOverViewInfo = sectionInfo;

        calculateHeight(totalTasks, mSectionOverViewInfo.count);

        mPaintTop.setColor(Section.getColor(sectionInfo.color));
        // Unselected cards make the border paint fully transparent, leaving only the inset
        // background visible.
        mPaintBorder.setAlpha(isSelected ? 255 : 0);

        mIsSelected = isSelected;
        invalidate();
    }

    /**
     * Height is the task share of maxHeight, never below minHeight. Example with maxHeight 100 and
     * minHeight 20: 5 of 20 tasks gives 25, while 1 of 20 gives 5, which is raised to 20. With
     * totalTasks zero and no tasks, 0/0 is NaN, which casts to 0 and yields minHeight.
     */
    private void calculateHeight(int totalTasks, int tasksInSection) {
        float taskPercentage = (float) tasksInSection / totalTasks;

        mHeight = Math.max((int) (maxHeight * taskPercentage), minHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        if (!mIsSelected) {
            // An alpha of 102 out of 255 draws everything that follows at 40% opacity;
            // restoreToCount composites and pops this layer on both exit paths.
            canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 102, Canvas
                    .HAS_ALPHA_LAYER_SAVE_FLAG);
        }
        super.onDraw(canvas);

        // Without info nothing is drawn, but the layer is still restored so the save count stays
        // balanced. Below, later shapes cover earlier ones. With a header of 40 and an offset of
        // 3, the color spans 3 to 63, and its square band from 43 to 63 hides the rounded top of
        // the body, which starts at 43.
        if (mSectionOverViewInfo == null) {
            canvas.restoreToCount(saveCount);
            return;
        }

        // Blue (border)
        canvas.drawRoundRect(new RectF(0f, 0f, getWidth(), mHeight), mBorderCornerRadius, mBorderCornerRadius, mPaintBorder);

        // White (background)
        canvas.drawRoundRect(new RectF(borderWidth, borderWidth, getWidth() - borderWidth, mHeight - borderWidth), mBorderCornerRadius, mBorderCornerRadius, mPaintBackground);

        // White (bottom part)
        canvas.drawRoundRect(new RectF(borderOffset, mHeaderHeight + borderOffset, getWidth() - borderOffset, mHeight - borderOffset), mBorderCornerRadius, mBorderCornerRadius, mPaintBottom);

        // Label colored (top part)
        canvas.drawRoundRect(new RectF(borderOffset, borderOffset, getWidth() - borderOffset, mHeaderHeightScaled + borderOffset), mBorderCornerRadius, mBorderCornerRadius, mPaintTop);

        // Label colored (square off the lower corners of the top part)
        canvas.drawRect(new RectF(borderOffset, mHeaderHeight + borderOffset, getWidth() - borderOffset, mHeaderHeightScaled + borderOffset), mPaintTop);

        canvas.restoreToCount(saveCount);
    }

}
