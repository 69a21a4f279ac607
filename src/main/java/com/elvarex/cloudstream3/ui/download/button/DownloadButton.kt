package com.elvarex.cloudstream3.ui.download.button

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** The download button of the result page. */
class DownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs)
