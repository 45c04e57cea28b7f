package com.dorroro.shop.manger

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import com.common.net.RetrofitClient
import com.dorroro.shop.R
import com.dorroro.shop.bean.ShopItemAppBean
import com.dorroro.shop.bean.UserBean
import com.dorroro.shop.ui.AtteClockUI
import com.dorroro.shop.ui.ContentActivity
import com.dorroro.shop.ui.NewsUI
import com.dorroro.shop.ui.email.EmailBoxActivity
import com.evronia.kit.KitIntent
import com.evronia.kit.KitSystem
import com.google.gson.Gson
import java.io.File

/**
 * The logged-in user's session and settings, all kept in KitSystem: token and user id in the
 * store the Api defaults read, the base URL under "BaseUrl-Name" (the key MainApp writes).
 */
object UserManger {

    private const val BASE_URL = "BaseUrl-Name"

    fun token(token: String?) = KitSystem.token(token)

    /**
     * An empty string means no session; isLogin relies on this.
     */
    fun token(): String = KitSystem.token() ?: ""

    fun userId(userId: String?) = KitSystem.uid(userId)

    fun userId(): String = KitSystem.uid() ?: ""

    fun userName(name: String?) = KitSystem.putString("userName", name)

    fun userName(): String = KitSystem.getString("userName") ?: ""

    fun password(pwd: String?) = KitSystem.putString("password", pwd)

    fun password(): String = KitSystem.getString("password") ?: ""

    fun enteCode(code: String?) = KitSystem.putString("enteCode", code)

    /**
     * Stores the address and hands it to the network layer, so the next request goes there.
     */
    fun baseUrl(url: String) {
        // Stored first, so the address survives a restart even though RetrofitClient only keeps it
        // in memory.
        KitSystem.putString(BASE_URL, url)
        RetrofitClient.setBaseUrl(url)
    }

    fun baseUrl(): String = KitSystem.getString(BASE_URL) ?: ""

    /**
     * A server path relative to the base URL made absolute; a full http URL stays as it is.
     */
    fun iconUrl(path: String?): String {
        // "http" also matches "https". Null or empty gives "".
        if (path.isNullOrEmpty() || path.startsWith("http")) return path ?: ""
        // Exactly one slash at the join: base "…/api/" with "/img/a.png" gives "…/api/img/a.png".
        return baseUrl().trimEnd('/') + "/" + path.trimStart('/')
    }

    fun isLogin(): Boolean = token().isNotEmpty()

    /**
     * True when never stored, so the agreement shows on first run.
     */
    fun isPopAgreement(): Boolean = KitSystem.getBoolean("isPopAgreement", true)

    fun userInfo(user: UserBean) = KitSystem.putString("userInfo", Gson().toJson(user))

    /**
     * With nothing stored, "{}" yields an empty UserBean instead of null; every call parses a new
     * instance.
     */
    fun userInfo(): UserBean = Gson().fromJson(KitSystem.getString("userInfo", "{}"), UserBean::class.java)

    /**
     * The app's folder for downloads and saved pictures, created when missing.
     */
    fun setMkdir(context: Context): String {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal
        // files/download is used.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    fun showEmptyLayout(context: Context): View {
        // With no parent, the root's layout_* attributes are not applied; the container that adds
        // it sets the size.
        return LayoutInflater.from(context).inflate(R.layout.view_empty, null, false)
    }

    /**
     * Opens the screen of an app from the home list: an H5 app's page, or the app's own screen.
     */
    fun toTargetActivity(activity: Activity, item: ShopItemAppBean) {
        // IsH5 == 1 wins over AppEn.
        if (item.IsH5 == 1) {
            KitIntent.get(activity).put("title", item.AppName).put("url", item.WebUrl)
                .activity(ContentActivity::class.java)
            return
        }
        // An AppEn not listed here opens nothing.
        when (item.AppEn) {
            "news" -> KitIntent.get(activity).activity(NewsUI::class.java)
            "mail" -> KitIntent.get(activity).activity(EmailBoxActivity::class.java)
            "attendance" -> KitIntent.get(activity).activity(AtteClockUI::class.java)
        }
    }
}
