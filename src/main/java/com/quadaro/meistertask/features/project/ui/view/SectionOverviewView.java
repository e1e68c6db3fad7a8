/*
 * Draws one bar of a section overview: a coloured header over a white body inside a bordered
 * rounded box, with a height set by the section's share of a total. The constructor reads all
 * sizes and paints once. bind then sets the height, fill colour and selection state and requests a
 * redraw. The width comes from onSizeChanged.
 */
package com.quadaro.meistertask.features.project.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.DimenResources;
import com.quadaro.meistertask.features.project.model.SectionOverviewEntity;

/**
 * View which displays a section quick view
 */
public class SectionOverviewView extends View {

    private Paint backgroundPaint;
    private Paint borderPaint;
    private Paint whitePaint;
    private Paint fillPaint;

    private boolean isSelected = false;
    /**
     * Stays false until bind runs, so a view laid out before its data arrives draws nothing.
     */
    private boolean hasData;

    private int viewWidth;
    private int barHeight;
    /**
     * Holds the header-height dimension; onDraw uses it as the offset below padding where the
     * white body begins.
     */
    private int barWidth;
    private int bottomHeight;

    private int maxHeight;
    private int minHeight;
    private int strokeWidth;
    private int padding;
    private int cornerRadius;

    public SectionOverviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionOverviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeResources();
    }

    private void calculateBarHeight(int statsOverview, int sectionTasks) {
        // The count is taken as a fraction of the total. For count 4, total 10 and maxHeight 200,
        // the bar is 80 pixels, and any result below minHeight is raised to minHeight. A total of
        // 0 makes the ratio NaN or infinity, which the int cast turns into 0 (so minHeight) or
        // Integer.MAX_VALUE.
        final float percentage = (float) sectionTasks / statsOverview;
        barHeight = Math.max((int) (maxHeight * percentage), minHeight);
    }

    private void initializeResources() {
        Resources res = getResources();

        maxHeight = (int) res.getDimension(DimenResources.sectionOverviewMaxHeight);
        minHeight = (int) res.getDimension(DimenResources.sectionOverviewMinHeight);

        strokeWidth = (int) res.getDimension(DimenResources.sectionOverviewStrokeWidth);
        padding = (int) res.getDimension(DimenResources.sectionOverviewPadding) + strokeWidth;
        cornerRadius = (int) res.getDimension(DimenResources.sectionOverviewCornerRadius);
        barWidth = (int) res.getDimension(DimenResources.sectionOverviewHeaderHeight);
        // The header reaches half again as far as barWidth; for example, barWidth 20 gives 30, so
        // it overlaps the top of the white body.
        bottomHeight = (int) (barWidth * 1.5);

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(res.getColor(ColorResources.sectionOverviewSelectedBackground));
        backgroundPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(res.getColor(ColorResources.sectionOverviewBorder));
        borderPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the {@link SectionOverviewEntity} data.
     *
     * @param stat Entity with the data to display
     * @param statsOverview The total the entity's count is scaled against
     * @param isBarSelected <code>true</code> if the bar should be displayed as highlighted, otherwise it is drawn translucent
     */
    public void bind(SectionOverviewEntity stat, int statsOverview, boolean isBarSelected) {
        calculateBarHeight(statsOverview, stat.getCount());

        // The entity colour must be hex digits without a leading hash; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        fillPaint.setColor(Color.parseColor("#" + stat.getColor()));

        isSelected = isBarSelected;
        hasData = true;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData) {
            return;
        }

        if (!isSelected) {
            // Unselected bars are drawn into an offscreen layer at alpha 102 (0.4 × 255), so the
            // overlapping shapes fade as one image instead of showing through each other.
            canvas.saveLayerAlpha(0.0f, 0.0f, getWidth(), getHeight(), (int) (0.4f * 255), Canvas.ALL_SAVE_FLAG);
        }

        if (isSelected) {
            canvas.drawRoundRect(0, 0, viewWidth, barHeight, cornerRadius, cornerRadius, backgroundPaint);
        }
        canvas.drawRoundRect(strokeWidth, strokeWidth, viewWidth - strokeWidth, barHeight - strokeWidth, cornerRadius, cornerRadius, borderPaint);
        // Shapes are painted back to front: the border, then the white body from padding +
        // barWidth downward, then the coloured header on top.
        canvas.drawRoundRect(padding, padding + barWidth, viewWidth - padding, barHeight - padding, cornerRadius, cornerRadius, whitePaint);
        canvas.drawRoundRect(padding, padding, viewWidth - padding, padding + bottomHeight, cornerRadius, cornerRadius, fillPaint);
        // Covers the header's rounded lower corners between padding + barWidth and padding +
        // bottomHeight, so the header meets the white body with square edges.
        canvas.drawRect(padding, padding + barWidth, viewWidth - padding, padding + bottomHeight, fillPaint);

        if (!isSelected) {
            // Balances the saveLayerAlpha above; both use the same isSelected test, which does not
            // change during a draw.
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = getWidth();
    }
}
