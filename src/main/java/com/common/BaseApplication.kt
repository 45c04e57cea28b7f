package com.common

import android.app.Application
import com.evronia.kit.KitSystem

/**
 * Application base: keeps the running instance in [INSTANT] and prepares the kit's stored values.
 */
abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before KitSystem.init, so INSTANT is already usable if init reads it.
        INSTANT = this
        KitSystem.init(this)
    }

    /**
     * @return 是否输出调试日志
     */
    abstract fun isDebug(): Boolean

    companion object {
        /**
         * Reading INSTANT before onCreate has run throws UninitializedPropertyAccessException;
         * JvmStatic gives Java callers a static getter.
         */
        @JvmStatic
        lateinit var INSTANT: BaseApplication
    }
}
