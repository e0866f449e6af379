/*
 * Every call fetches the "sp" store through AppConfig.appContext, so AppConfig must be set up
 * first. Writes use apply, which shows the value in memory at once and writes to disk later.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppConfig

/**
 * The app's SharedPreferences ("sp"), one store for every key the screens keep.
 */
object SpHelper {
    /**
     * Fetched again on each access; Android hands back the same instance for the same name.
     */
    private val sp: SharedPreferences
        get() = AppConfig.appContext.getSharedPreferences("sp", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean = false) = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, default: Int = 0) = sp.getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getFloat(key: String, default: Float = 0f) = sp.getFloat(key, default)

    fun putFloat(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    /**
     * A stored null reads as the default.
     */
    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    @JvmStatic
    fun saveString(key: String, value: String) = sp.edit().putString(key, value).apply()

    /** Doubles are kept as their raw long bits; an absent key reads 0.0. */
    fun getDouble(key: String): Double = java.lang.Double.longBitsToDouble(sp.getLong(key, 0L))

    fun remove(key: String) = sp.edit().remove(key).apply()

    fun clear() = sp.edit().clear().apply()

    /**
     * Only getDouble can read this key back; reading it with getLong gives the raw bits, not the
     * number.
     */
    fun putDouble(key: String, value: Double) = sp.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()
}
