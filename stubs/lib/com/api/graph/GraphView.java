/*
 * Replacement for GraphView of the GraphView library (an in-house copy under com.api.graph, not
 * served): draws the title, the value labels on the left (0 to the largest value), the horizontal
 * labels under the graph and the axes, and has the subclass draw each series between them.
 */
package com.api.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends LinearLayout {

	/**
	 * One point; y may be changed after the series is made. Points stand in their order, so x is
	 * not kept.
	 */
	public static class GraphViewData {
		double valueY;

		/**
		 * The x value is dropped in this stub, unlike the library's GraphViewData, which keeps it
		 * as valueX.
		 */
		public GraphViewData(double valueX, double valueY) {
			this.valueY = valueY;
		}

		public void setX(double valueX) {
		}

		public void setY(double valueY) {
			this.valueY = valueY;
		}
	}

	private static final int VERTICAL_STEPS = 4;

	private final String mTitle;
	private final List<GraphViewSeries> mSeries = new ArrayList<GraphViewSeries>();
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mDensity;
	private String[] mHorizontalLabels = new String[0];

	public GraphView(Context context, String title) {
		super(context);
		mTitle = title;
		mDensity = getResources().getDisplayMetrics().density;
		setWillNotDraw(false);
		setMinimumHeight((int) (200 * mDensity));
	}

	public void setHorizontalLabels(String[] labels) {
		mHorizontalLabels = labels;
		invalidate();
	}

	public void addSeries(GraphViewSeries series) {
		mSeries.add(series);
		invalidate();
	}

	public void removeAllSeries() {
		mSeries.clear();
		invalidate();
	}

	/** Draws the values as x goes across [left, left + width], 0 to maxY up [top + height, top]. */
	protected abstract void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top,
			float width, float height, double maxY, Paint paint);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		double maxY = 0;
		for (GraphViewSeries series : mSeries) {
			for (GraphViewData point : series.values) {
				maxY = Math.max(maxY, point.valueY);
			}
		}
		if (maxY <= 0) {
			maxY = 1;
		}
		float textSize = 10 * mDensity;
		mPaint.setTextSize(textSize);
		float left = 0;
		for (int i = 0; i <= VERTICAL_STEPS; i++) {
			left = Math.max(left, mPaint.measureText(label(maxY * i / VERTICAL_STEPS)) + 4 * mDensity);
		}
		float top = 2 * textSize;
		float width = getWidth() - left - 2 * mDensity;
		float height = getHeight() - top - 2 * textSize;

		mPaint.setColor(Color.BLACK);
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mTitle, getWidth() / 2f, textSize * 1.4f, mPaint);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <= VERTICAL_STEPS; i++) {
			double value = maxY * i / VERTICAL_STEPS;
			float y = top + height - (float) (height * i / VERTICAL_STEPS);
			canvas.drawText(label(value), left - 2 * mDensity, y + textSize / 3, mPaint);
		}
		int count = mHorizontalLabels.length;
		if (count > 0) {
			float slot = width / count;
			float widest = 0;
			for (String text : mHorizontalLabels) {
				widest = Math.max(widest, mPaint.measureText(text));
			}
			// every label if they fit side by side, else every second, third...
			int every = Math.max(1, (int) Math.ceil((widest + 2 * mDensity) / slot));
			mPaint.setTextAlign(Paint.Align.CENTER);
			for (int i = 0; i < count; i += every) {
				canvas.drawText(mHorizontalLabels[i], left + slot * (i + 0.5f), top + height + textSize * 1.4f, mPaint);
			}
		}
		mPaint.setStrokeWidth(mDensity);
		canvas.drawLine(left, top, left, top + height, mPaint);
		canvas.drawLine(left, top + height, left + width, top + height, mPaint);
		for (GraphViewSeries series : mSeries) {
			drawSeries(canvas, series.values, left, top, width, height, maxY, mPaint);
		}
	}

	private static String label(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
	}
}
