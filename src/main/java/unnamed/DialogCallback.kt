package unnamed

/** Told when the user confirms a dialog. */
fun interface DialogCallback {
    fun onConfirm()
}

/** Told the add-life dialog's actions: 0 add a life, 1 the dialog came up, 2 close it. */
fun interface AddLifeListener {
    fun onAction(code: Int)
}
