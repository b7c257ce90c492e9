/*
 * Wraps the default MMKV store in static key-value helpers that Java code can call. Every getter
 * and setter reaches the store through getMmkv, so MMKV must be initialized before the first call.
 */
package com.common.app.utils

import com.tencent.mmkv.MMKV

object MySPUtils{
    /**
     * Built once under a lock on first access. If defaultMMKV returns null, the exception is not
     * cached, so the next access tries again.
     */
    private val mmkvLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MMKV.defaultMMKV() ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
    }

    fun getMmkv(): MMKV = mmkvLazy.value

    @JvmStatic fun putBoolean2(key: String, value: Boolean) {
        getMmkv().putBoolean(key, value)
    }

    /**
     * A missing key reads as false.
     */
    @JvmStatic fun getBoolean2(key: String): Boolean {
        return getMmkv().getBoolean(key, false)
    }

    @JvmStatic fun putString2(key: String, value: String?) {
        getMmkv().putString(key, value)
    }

    /**
     * A missing key and a null result both become an empty string, so callers never receive null.
     */
    @JvmStatic fun getString2(key: String): String {
        return getMmkv().getString(key, "") ?: ""
    }

    @JvmStatic
    fun putFloat2(key: String, value: Float) {
        getMmkv().putFloat(key, value)
    }

    @JvmStatic
    fun getFloat2(key: String, defValue: Float): Float {
        return getMmkv().getFloat(key, defValue)
    }

    @JvmStatic
    fun putInt2(key: String, value: Int) {
        getMmkv().putInt(key, value)
    }

    @JvmStatic fun getInt2(key: String, defValue: Int): Int {
        return getMmkv().getInt(key, defValue)
    }

    @JvmStatic
    fun removeValue(key: String) {
        getMmkv().removeValueForKey(key)
    }

    // Names some callers use for the functions above.
    @JvmStatic fun getBoolean(key: String): Boolean = getBoolean2(key)

    @JvmStatic fun getFloat(key: String, defValue: Float): Float = getFloat2(key, defValue)

    @JvmStatic fun getInt(key: String, defValue: Int): Int = getInt2(key, defValue)

    @JvmStatic fun putString(key: String, value: String?) = putString2(key, value)

}
