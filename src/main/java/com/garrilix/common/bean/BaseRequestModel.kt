package com.garrilix.common.bean

/** A request's plain success, with nothing more to read. */
open class BaseRequestModel
