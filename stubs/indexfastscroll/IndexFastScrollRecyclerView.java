// Stand-in for the index fast-scroll RecyclerView library (not served here). A RecyclerView that draws
// the section letters of its adapter (an android.widget.SectionIndexer) in a bar on the right and, while
// the bar is touched, scrolls to the first row of the letter under the finger (getPositionForSection).
package indexfastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private float textSizeSp = 12f, barWidthDp = 20f, cornerRadiusDp = 5f, barAlpha = 0.6f;
    private int textColor = Color.WHITE, barColor = Color.BLACK, highlightColor = Color.GRAY;
    private boolean previewVisible = true, highlightVisible = false, strokeVisible = false;
    private int touchedSection = -1;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexTextSize(int sp) { textSizeSp = sp; invalidate(); }
    public void setIndexBarTextColor(String color) { textColor = Color.parseColor(color); invalidate(); }
    public void setPreviewVisibility(boolean visible) { previewVisible = visible; }
    public void setIndexBarHighLightTextVisibility(boolean visible) { highlightVisible = visible; }
    public void setTypeface(Typeface typeface) { textPaint.setTypeface(typeface); invalidate(); }
    public void setIndexBarColor(String color) { barColor = Color.parseColor(color); invalidate(); }
    public void setIndexBarTransparentValue(float alpha) { barAlpha = alpha; invalidate(); }
    public void setIndexBarCornerRadius(int dp) { cornerRadiusDp = dp; invalidate(); }
    public void setIndexbarHighLightTextColor(int colorRes) { highlightColor = ContextCompat.getColor(getContext(), colorRes); }
    public void setIndexbarWidth(float dp) { barWidthDp = dp; invalidate(); }
    public void setIndexBarStrokeVisibility(boolean visible) { strokeVisible = visible; invalidate(); }
    public void setIndexBarStrokeWidth(int px) { strokePaint.setStrokeWidth(px); invalidate(); }
    public void setIndexBarStrokeColor(String color) { strokePaint.setColor(Color.parseColor(color)); invalidate(); }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        Object[] sections = adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
        return sections == null || sections.length == 0 ? null : sections;
    }

    private RectF barRect() {
        float margin = 4 * density;
        return new RectF(getWidth() - margin - barWidthDp * density, margin, getWidth() - margin, getHeight() - margin);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (sections == null) return;
        RectF bar = barRect();
        float radius = cornerRadiusDp * density;
        barPaint.setColor(barColor);
        barPaint.setAlpha((int) (barAlpha * 255));
        canvas.drawRoundRect(bar, radius, radius, barPaint);
        if (strokeVisible) canvas.drawRoundRect(bar, radius, radius, strokePaint);
        float rowHeight = bar.height() / sections.length;
        textPaint.setTextSize(Math.min(textSizeSp * getResources().getDisplayMetrics().scaledDensity, rowHeight));
        for (int i = 0; i < sections.length; i++) {
            textPaint.setColor(highlightVisible && i == touchedSection ? highlightColor : textColor);
            float baseline = bar.top + rowHeight * i + (rowHeight - textPaint.ascent() - textPaint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), baseline, textPaint);
        }
        if (previewVisible && touchedSection >= 0 && touchedSection < sections.length) {
            float half = 40 * density;
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            barPaint.setColor(Color.BLACK);
            barPaint.setAlpha(150);
            canvas.drawRoundRect(new RectF(cx - half, cy - half, cx + half, cy + half), radius, radius, barPaint);
            float size = textPaint.getTextSize();
            textPaint.setTextSize(half);
            textPaint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(sections[touchedSection]), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            textPaint.setTextSize(size);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && sections() != null && barRect().contains(e.getX(), e.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && sections() != null && barRect().contains(e.getX(), e.getY())
                || touchedSection >= 0 && action == MotionEvent.ACTION_MOVE) {
            scrollToSectionAt(e.getY());
            return true;
        }
        if (touchedSection >= 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            touchedSection = -1;
            invalidate();
            return true;
        }
        return super.onTouchEvent(e);
    }

    private void scrollToSectionAt(float y) {
        Object[] sections = sections();
        if (sections == null) return;
        RectF bar = barRect();
        int section = (int) ((y - bar.top) / (bar.height() / sections.length));
        touchedSection = Math.max(0, Math.min(sections.length - 1, section));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(touchedSection);
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        invalidate();
    }
}
