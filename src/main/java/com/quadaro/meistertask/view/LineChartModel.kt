/*
 * Plain data for LineChartView: the axis label strings and the lines drawn over them.
 */
package com.quadaro.meistertask.view

data class LineChartModel(val descriptions: Array<String>, val lines: Array<LineModel>)
