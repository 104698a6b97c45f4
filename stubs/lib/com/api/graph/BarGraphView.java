/*
 * Replacement for BarGraphView of the GraphView library (an in-house copy under com.api.graph, not
 * served): draws a series as bars, point i in the i-th of equal slots across the graph (the
 * points' x values do not place them), each as high as its y value.
 */
package com.api.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BarGraphView extends GraphView {
	private static final int BAR_COLOR = 0xFF1565C0;

	public BarGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top,
			float width, float height, double maxY, Paint paint) {
		if (values.length == 0) {
			return;
		}
		float slot = width / values.length;
		float gap = slot / 5;
		paint.setColor(BAR_COLOR);
		for (int i = 0; i < values.length; i++) {
			float barHeight = (float) (height * Math.max(0, values[i].valueY) / maxY);
			float x = left + slot * i + gap / 2;
			canvas.drawRect(x, top + height - barHeight, x + slot - gap, top + height, paint);
		}
	}
}
