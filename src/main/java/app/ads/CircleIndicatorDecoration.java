/*
 * Item decoration that reserves a strip below each item and paints indicator rings over the list.
 * The Paint uses STROKE style. Sizes are given in dp and scaled by the system density in the
 * constructor. onDrawOver centres one inactive ring per adapter item, then redraws the active ring
 * in the accent colour. It casts to LinearLayoutManager and needs a non-null adapter.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.cric.worldcup.R;

/**
 * Draws one dot per adapter item in a strip under the list. The dot at the position from
 * findFirstVisibleItemPosition() is highlighted, and it slides toward the next dot as that child
 * scrolls left.
 */
public class CircleIndicatorDecoration extends RecyclerView.ItemDecoration {

    public final float dotSize;
    public final int bottomOffset;
    public final float dotSpacing;
    public final float strokeWidth;

    public final Paint paint;
    public final Interpolator interpolator;
    public Context context;

    /**
     * Taken from Resources.getSystem() once, not from the context passed in, so every size uses
     * the system density.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    public CircleIndicatorDecoration(Context context) {
        this.bottomOffset = (int) (16 * density);
        this.strokeWidth = 4 * density;

        this.dotSize = 4 * density;
        this.dotSpacing = 8 * density;
        this.interpolator = new AccelerateDecelerateInterpolator();

        this.paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item gets bottomOffset below it; the rings are drawn at half that height above the
        // list's bottom edge.
        outRect.bottom = bottomOffset;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        // Example at density 2: dotSize 8 and dotSpacing 16, so three items span 2*16 + 3*8 = 56
        // px, and paddingLeft centres that span in the list width.
        float totalLength = Math.max(0, itemCount - 1) * dotSpacing + dotSize * itemCount;
        float paddingLeft = (parent.getWidth() - totalLength) / 2;
        final float bottomY = parent.getHeight() - (bottomOffset / 2.0f);

        paint.setColor(context.getResources().getColor(R.color.colorInActiveCircle));
        //draw one inactive circle per item
        float itemWidth = dotSize + dotSpacing;
        float start = paddingLeft;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(start, bottomY, dotSize/2, paint);
            start += itemWidth;
        }
        paint.setColor(context.getResources().getColor(R.color.colorAccent));

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();

        if (activePosition == RecyclerView.NO_POSITION) {
            // With no visible item only the inactive rings remain drawn.
            return;
        }

        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // Fraction of the active child scrolled past the left edge: left -300 and width 600 give
        // 0.5, which the accelerate-decelerate curve maps to 0.5. That moves the highlight
        // halfway, 12 px at density 2, toward the next ring.
        float percentVisible = (float) (-left) / width;
        float progress = interpolator.getInterpolation(percentVisible);

        float highlightStart = paddingLeft + (dotSize + dotSpacing) * activePosition;
        if(progress == 0) {
            c.drawCircle(highlightStart, bottomY, dotSize/2, paint);
        } else {
            c.drawCircle(highlightStart + (progress * dotSize) + (progress * dotSpacing), bottomY, dotSize/2, paint);
        }

    }
}
