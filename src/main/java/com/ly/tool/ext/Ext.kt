package com.ly.tool.ext

/** Applies the block only when the condition holds; returns the receiver either way. */
inline fun <T> T.applyIf(condition: Boolean, block: T.() -> Unit): T {
    if (condition) block()
    return this
}
