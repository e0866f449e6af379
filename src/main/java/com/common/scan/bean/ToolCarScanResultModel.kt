package com.common.scan.bean

/** The answer of a vehicle scan. */
class ToolCarScanResultModel {
    class Result(val imageUrl: String? = null)
}
