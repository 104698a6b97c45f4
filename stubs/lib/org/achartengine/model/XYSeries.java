/*
 * Replacement for achartengine's XYSeries (achartengine is not served): a list of (x, y) points,
 * kept in the order they were added. Its title would only show in a legend, which this
 * replacement does not draw, so the title is not kept.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
	private final List<double[]> mPoints = new ArrayList<double[]>();

	public XYSeries(String title) {
	}

	public void setTitle(String title) {
	}

	public void add(double x, double y) {
		mPoints.add(new double[] { x, y });
	}

	public int getItemCount() {
		return mPoints.size();
	}

	public double getX(int index) {
		return mPoints.get(index)[0];
	}

	public double getY(int index) {
		return mPoints.get(index)[1];
	}
}
