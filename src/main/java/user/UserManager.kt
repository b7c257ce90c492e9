package user

import android.app.Application
import com.blankj.utilcode.util.GsonUtils
import com.common.app.entity.UserInfo
import com.common.app.utils.MySPUtils
import com.tencent.mmkv.MMKV

/**
 * Holds the Application, the logged-in user and the tourist token. The user is kept as JSON
 * under "user_info", so a login survives a restart; the token lives in memory only.
 */
object UserManager {
    private lateinit var appInstance: Application
    private var userInfo: UserInfo? = null
    private var token: String? = null

    /**
     * Called from App.onCreate. Opens the key-value store, which must happen before any
     * MySPUtils call, and reads back the stored user.
     */
    @JvmStatic
    fun init(application: Application) {
        appInstance = application
        MMKV.initialize(application)
        userInfo = try {
            GsonUtils.fromJson(MySPUtils.getString2("user_info"), UserInfo::class.java)
        } catch (e: Exception) {
            // Stored JSON that no longer parses counts as logged out.
            null
        }
    }

    val application: Application
        get() = appInstance

    @JvmStatic
    fun application(): Application = appInstance

    @JvmStatic
    fun getApp(): Application = appInstance

    @JvmStatic
    fun getInstance(): UserManager = this

    /**
     * Null when nobody is logged in.
     */
    @JvmStatic
    fun getUserInfo(): UserInfo? = userInfo

    @JvmStatic
    fun getUser(): UserInfo? = userInfo

    @JvmStatic
    fun getCurrentUser(): UserInfo? = userInfo

    fun getNickname(): String? = userInfo?.nickname

    /**
     * Null logs out: the stored user is removed as well.
     */
    @JvmStatic
    fun setUserInfo(info: UserInfo?) {
        userInfo = info
        if (info == null) {
            MySPUtils.removeValue("user_info")
        } else {
            MySPUtils.putString2("user_info", GsonUtils.toJson(info))
        }
    }

    @JvmStatic
    fun setUser(info: UserInfo?) = setUserInfo(info)

    @JvmStatic
    fun getToken(): String? = token

    @JvmStatic
    fun setToken(token: String?) {
        this.token = token
    }
}
