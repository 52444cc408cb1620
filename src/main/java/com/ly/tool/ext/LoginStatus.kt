package com.ly.tool.ext

import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.SysConfigEnum
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.SpUtils

object LoginStatus {
    /** VIP means holding the BEIDOU_HELPER feature. */
    @JvmStatic
    fun isVip(): Boolean = ConfigManager.hasFeature(FeatureEnum.BEIDOU_HELPER)

    /** True when payment is not required, the feature is held, or the free trial still runs. */
    @JvmStatic
    fun isUnlocked(): Boolean = !ConfigManager.needPay() || isVip() || isTrialRunning()

    /**
     * The trial started at USE_TIME (ms) and lasts FREE_TIMES ("<n>-SECOND|MINUTE|HOUR", unknown
     * units are seconds, as TrialManager reads it); without a start or a readable length it is over.
     */
    private fun isTrialRunning(): Boolean {
        val start = SpUtils.get("USE_TIME", 0L) as Long
        val parts = ConfigManager.getSysConfig(SysConfigEnum.FREE_TIMES)?.split("-") ?: return false
        if (start <= 0 || parts.size < 2) return false
        val amount = parts[0].toLongOrNull() ?: return false
        val seconds = when (parts[1]) {
            "MINUTE" -> amount * 60
            "HOUR" -> amount * 3600
            else -> amount
        }
        return start + seconds * 1000 > System.currentTimeMillis()
    }
}
