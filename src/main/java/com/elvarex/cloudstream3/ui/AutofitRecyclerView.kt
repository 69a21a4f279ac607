/*
 * AutofitRecyclerView is a grid that recomputes its column count from its measured width on every
 * measure.
 */
package com.elvarex.cloudstream3.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A grid that fits as many columns of [columnWidth] pixels as its width allows. */
class AutofitRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    private val manager = GridLayoutManager(context, 1)
    /**
     * This is 140 dp in pixels: at density 3 it is 420 px, so a 1080 px width gives 2 columns.
     */
    var columnWidth = (140 * resources.displayMetrics.density).toInt()

    init {
        layoutManager = manager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // maxOf keeps at least one column, and a columnWidth of 0 or less leaves the count as it
        // was.
        if (columnWidth > 0) manager.spanCount = maxOf(1, measuredWidth / columnWidth)
    }
}
