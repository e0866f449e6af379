package unnamed

/** Told how an Alipay bind ended. */
interface AlipayBindListener {
    fun onAlipayBindSuccess()
    fun onAlipayBindFailed(userCancel: String?)
}
