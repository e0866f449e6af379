package com.garrilix.common.bean

/** What a page's bottom ad slot is for: a dialog or a page, the page's name and an id. */
data class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
