/*
 * Replacement for achartengine's PointStyle (achartengine is not served): how a line chart marks
 * each point.
 */
package org.achartengine.chart;

public enum PointStyle {
	/**
	 * achartengine's enum also has X, TRIANGLE, SQUARE, DIAMOND and POINT.
	 */
	CIRCLE
}
