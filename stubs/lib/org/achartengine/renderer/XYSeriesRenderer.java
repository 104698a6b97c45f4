/*
 * Replacement for achartengine's XYSeriesRenderer (achartengine is not served): colour, line width
 * and point marks of one series. Point values are not written on the chart, so their text size
 * is not used.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	private int mColor = Color.BLUE;
	private float mLineWidth = 1;
	/**
	 * achartengine defaults to PointStyle.POINT; here the default is null, so no points are
	 * marked.
	 */
	private PointStyle mPointStyle;
	private boolean mFillPoints;

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public void setLineWidth(float lineWidth) {
		mLineWidth = lineWidth;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	/** null (the default) marks no points. */
	public void setPointStyle(PointStyle pointStyle) {
		mPointStyle = pointStyle;
	}

	public PointStyle getPointStyle() {
		return mPointStyle;
	}

	public void setFillPoints(boolean fillPoints) {
		mFillPoints = fillPoints;
	}

	public boolean isFillPoints() {
		return mFillPoints;
	}

	public void setChartValuesTextSize(float textSize) {
	}
}
