/*
 * Replacement for achartengine's GraphicalView with its line chart (achartengine is not served):
 * fills the view with the margins colour, then draws the axes, the x and y text labels, the axis
 * titles, and each series as a line through its points in the order they were added, in its
 * renderer's colour and width, with filled or hollow circles on the points where asked. The x
 * range spans all points; the y range runs from the renderer's y minimum (or the smallest y) to
 * the largest y.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.Map;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Works out one x and y range over all series, maps points into the area inside the margins, then
 * draws axes, text labels, titles and each series on every draw; with no points only the margins
 * colour is drawn.
 */
public class GraphicalView extends View {
	private static final float POINT_RADIUS = 3.5f;

	private final XYMultipleSeriesDataset mDataset;
	private final XYMultipleSeriesRenderer mRenderer;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		mDataset = dataset;
		mRenderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] margins = mRenderer.getMargins();
		float left = margins[1];
		float top = margins[0];
		float right = getWidth() - margins[3];
		float bottom = getHeight() - margins[2];
		canvas.drawColor(mRenderer.getMarginsColor());

		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; s < mDataset.getSeriesCount(); s++) {
			XYSeries series = mDataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		if (minX > maxX) {
			return; // no points at all
		}
		// Only the renderer's y minimum is used, and its x limits and y maximum are ignored,
		// unlike achartengine, which bounds the chart by any axis limit set on the renderer.
		if (!Double.isNaN(mRenderer.getYAxisMin())) {
			minY = mRenderer.getYAxisMin();
		}
		double spanX = maxX > minX ? maxX - minX : 1;
		double spanY = maxY > minY ? maxY - minY : 1;
		float scaleX = (float) ((right - left) / spanX);
		float scaleY = (float) ((bottom - top) / spanY);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(1);
		mPaint.setColor(mRenderer.getAxesColor());
		canvas.drawLine(left, bottom, right, bottom, mPaint);
		canvas.drawLine(left, top, left, bottom, mPaint);

		float labelSize = mRenderer.getLabelsTextSize();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextSize(labelSize);
		mPaint.setColor(mRenderer.getXLabelsColor());
		mPaint.setTextAlign(mRenderer.getXLabelsAlign());
		for (Map.Entry<Double, String> label : mRenderer.getXTextLabels().entrySet()) {
			float x = left + (float) (label.getKey() - minX) * scaleX;
			canvas.drawLine(x, bottom, x, bottom + 4, mPaint);
			canvas.drawText(label.getValue(), x, bottom + 4 + labelSize, mPaint);
		}
		mPaint.setColor(mRenderer.getYLabelsColor());
		mPaint.setTextAlign(mRenderer.getYLabelsAlign());
		for (Map.Entry<Double, String> label : mRenderer.getYTextLabels().entrySet()) {
			float y = bottom - (float) (label.getKey() - minY) * scaleY;
			canvas.drawLine(left - 4, y, left, y, mPaint);
			canvas.drawText(label.getValue(), left - 6, y + labelSize / 3, mPaint);
		}

		float titleSize = mRenderer.getAxisTitleTextSize();
		mPaint.setTextSize(titleSize);
		mPaint.setColor(mRenderer.getLabelsColor());
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(mRenderer.getXTitle(), (left + right) / 2, getHeight() - mPaint.descent(), mPaint);
		canvas.save();
		canvas.rotate(-90, titleSize, (top + bottom) / 2);
		canvas.drawText(mRenderer.getYTitle(), titleSize, (top + bottom) / 2, mPaint);
		canvas.restore();

		int count = Math.min(mDataset.getSeriesCount(), mRenderer.getSeriesRendererCount());
		for (int s = 0; s < count; s++) {
			XYSeries series = mDataset.getSeriesAt(s);
			XYSeriesRenderer seriesRenderer = mRenderer.getSeriesRendererAt(s);
			mPaint.setColor(seriesRenderer.getColor());
			mPaint.setStrokeWidth(seriesRenderer.getLineWidth());
			Path line = new Path();
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = left + (float) (series.getX(i) - minX) * scaleX;
				float y = bottom - (float) (series.getY(i) - minY) * scaleY;
				if (i == 0) {
					line.moveTo(x, y);
				} else {
					line.lineTo(x, y);
				}
			}
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(line, mPaint);
			// Point styles other than CIRCLE get no markers here, while achartengine draws each of
			// its point styles.
			if (seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
				mPaint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
				for (int i = 0; i < series.getItemCount(); i++) {
					canvas.drawCircle(left + (float) (series.getX(i) - minX) * scaleX,
							bottom - (float) (series.getY(i) - minY) * scaleY, POINT_RADIUS, mPaint);
				}
			}
		}
	}
}
