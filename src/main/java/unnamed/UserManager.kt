package unnamed

/** The signed-in user, as kept in SharedPreferences; "" while nobody is signed in. */
class UserManager private constructor() {
    fun getUserId(): String = SpHelper.getString("user_id")

    companion object {
        private val manager = UserManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
