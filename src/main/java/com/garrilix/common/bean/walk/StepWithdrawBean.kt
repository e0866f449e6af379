/*
 * Immutable holder of step counts, reward, nested StepTxData and button text.
 */
package com.garrilix.common.bean.walk

data class StepWithdrawBean(
        val reward_money: Double,
        //阈值
        val need_step: Int,
        //已走步数
        val step: Int,
        //还差多少步
        val diff_step: Int,
        val tx_data: StepTxData,
        val btn_text: String
)
