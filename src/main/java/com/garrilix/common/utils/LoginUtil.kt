package com.garrilix.common.utils

import unnamed.UserManager

/** Whether a user is signed in: UserManager keeps a token. */
object LoginUtil {
    fun isLogin(): Boolean = UserManager.getInstance().getToken().isNotEmpty()
}
