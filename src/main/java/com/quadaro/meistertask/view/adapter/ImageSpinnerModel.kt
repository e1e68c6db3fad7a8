/*
 * Row data for ImageSpinnerAdapter: title, optional image URL, drawable resource and background
 * color.
 */
package com.quadaro.meistertask.view.adapter

class ImageSpinnerModel(val title: String, val url: String?, val resource: Int?, val background: Int?)
