/*
 * Replacement for GraphViewSeries of the GraphView library (an in-house copy under com.api.graph,
 * not served): one series of points. It keeps the caller's array, so later changes to the points
 * show at the next draw.
 */
package com.api.graph;

public class GraphViewSeries {
	final GraphView.GraphViewData[] values;

	public GraphViewSeries(GraphView.GraphViewData[] values) {
		this.values = values;
	}
}
