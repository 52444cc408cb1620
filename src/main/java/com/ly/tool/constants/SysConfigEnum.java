package com.ly.tool.constants;

/** Keys of the app's server's system settings, read through ConfigManager.getSysConfig (the key is the name). */
public enum SysConfigEnum {
    /** Free trial length, "&lt;n&gt;-SECOND|MINUTE|HOUR". */
    FREE_TIMES,
    /** Whether paid features require payment, "true" or "false". */
    NEED_PAY
}
