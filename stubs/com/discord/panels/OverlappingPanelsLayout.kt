/*
 * Stand-in for Discord's OverlappingPanels layout (not served): a plain FrameLayout that holds the
 * start, center and end panels of fragment_result_swipe, so that the layout inflates.
 */
package com.discord.panels

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class OverlappingPanelsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
