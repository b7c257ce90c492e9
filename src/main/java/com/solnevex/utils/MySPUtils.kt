package com.solnevex.utils

import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode

/**
 * SharedPreferences
 */
object MySPUtils {
    /**
     * Opened on first use rather than when the object loads; SYNCHRONIZED makes concurrent first
     * callers share one instance.
     */
    private val mmkvLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MMKV.defaultMMKV()
    }

    /**
     * 读取boolean
     * @param key String
     * @return Boolean
     */
    @JvmStatic
    fun readBoolean(key: String): Boolean {
        // A missing key reads as false, so "never written" and "written false" look the same.
        return mmkv.getBoolean(key, false)
    }

    /**
     * 写入boolean
     * @param key String
     * @param value Boolean
     */
    @JvmStatic
    fun writeBoolean(key: String, value: Boolean) {
        mmkv.putBoolean(key, value)
    }

    /**
     * 读取float
     * @param key String
     * @return Float
     */
    @JvmStatic
    fun readFloat(key: String, defaultValue: Float): Float {
        return mmkv.getFloat(key, defaultValue)
    }

    /**
     * 写入float
     * @param key String
     * @param value Float
     */
    @JvmStatic
    fun writeFloat(key: String, value: Float) {
        mmkv.putFloat(key, value)
    }

    /**
     * 读取int
     * @param key String
     * @return Int
     */
    @JvmStatic
    fun readInt(key: String, defaultValue: Int): Int {
        return mmkv.getInt(key, defaultValue)
    }

    /**
     * 写入int
     * @param key String
     * @param value Int
     */
    @JvmStatic
    fun writeInt(key: String, value: Int) {
        mmkv.putInt(key, value)
    }

    /**
     * 读取字符串
     * @param key String
     * @return String
     */
    @JvmStatic
    fun readString(key: String): String {
        // Never returns null: a missing key reads as "", the same as a stored empty string.
        return mmkv.getString(key, "") ?: ""
    }

    /**
     * 写入字符串
     * @param key String
     * @param value String
     */
    @JvmStatic
    fun writeString(key: String, value: String?) {
        mmkv.putString(key, value)
    }

    /**
     * 移除某个Key
     * @param key String
     */
    @JvmStatic
    fun removeKey(key: String) {
        mmkv.removeValueForKey(key)
    }

    /**
     * Every accessor goes through this getter, so the first read or write of any kind triggers
     * MMKV.defaultMMKV().
     */
    val mmkv: MMKV
        get() = mmkvLazy.value
}
