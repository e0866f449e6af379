/*
 * Fixed two-place pattern through DecimalFormat, using the default locale's separator.
 */
package com.garrilix.common.utils

import java.text.DecimalFormat

object NumberFormatUtil {
    /** Two decimals, e.g. 0.70. */
    fun format(value: Double): String = DecimalFormat("0.00").format(value)
}
