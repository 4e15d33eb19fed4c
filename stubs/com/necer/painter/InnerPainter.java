// Stand-in for NCalendar (com.necer.painter.InnerPainter): draws the day number, a circle on the selected day and a
// dot under the days of the point list (dates as yyyy-MM-dd or yyyyMMdd).
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter implements CalendarPainter {
    private final View calendar;
    private final Set<LocalDate> points = new HashSet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InnerPainter(View calendar) {
        this.calendar = calendar;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * calendar.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPointList(List<String> list) {
        points.clear();
        for (String s : list) {
            String d = s.trim();
            points.add(d.length() == 8 ? LocalDate.parse(d, DateTimeFormat.forPattern("yyyyMMdd")) : LocalDate.parse(d.substring(0, 10)));
        }
        calendar.invalidate();
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean selected, boolean enabled) {
        float r = Math.min(rect.width(), rect.height()) / 2.5f;
        if (selected) {
            paint.setColor(Color.parseColor("#FF4081"));
            canvas.drawCircle(rect.centerX(), rect.centerY(), r, paint);
        }
        paint.setColor(selected ? Color.WHITE : !inMonth || !enabled ? Color.parseColor("#CCCCCC") : Color.parseColor("#333333"));
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        if (points.contains(date)) {
            paint.setColor(selected ? Color.WHITE : Color.parseColor("#FF4081"));
            canvas.drawCircle(rect.centerX(), rect.centerY() + r * 0.75f, r / 8f, paint);
        }
    }
}
