package com.garrilix.common.utils

import java.util.Locale

/** Amounts of money in yuan as the pages show them. */
object MoneyUtils {
    /** Two decimals, e.g. 0.3 gives "0.30". */
    @JvmStatic
    fun formatMoney(money: Double): String = String.format(Locale.US, "%.2f", money)

    /** The withdraw threshold the quiz page shows beside its withdraw button. */
    @JvmStatic
    fun formatWithdrawalLimit(limit: Double): String = "满${formatMoney(limit)}元可提现"
}
