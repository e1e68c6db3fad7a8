package com.quadaro.meistertask.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The icon pickers' grid: as many columns as the caller asks for.
 */
class VarColumnGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
