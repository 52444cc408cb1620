package com.ly.tool.util

import android.content.res.Resources

object DisplayUtils {
    /** Rounds half away from zero, so negative offsets stay symmetric with positive ones. */
    fun dp2px(dp: Float): Int {
        val px = dp * Resources.getSystem().displayMetrics.density
        return (if (px >= 0) px + 0.5f else px - 0.5f).toInt()
    }
}
