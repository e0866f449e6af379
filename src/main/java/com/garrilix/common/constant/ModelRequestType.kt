package com.garrilix.common.constant

/** Tags that tell a shared ModelListener which model answered. */
enum class ModelRequestType { STEP_WITHDRAW_SHOW, STEP_WITHDRAW_RESULT }
