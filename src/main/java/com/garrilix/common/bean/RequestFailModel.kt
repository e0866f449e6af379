package com.garrilix.common.bean

/** Why a request to the app's server failed. */
class RequestFailModel(val errMsg: String)
