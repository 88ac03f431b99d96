/*
 * Holds one process-wide IAuthenticationManager, whose concrete class is found by name under the
 * app's package and configured with the shared preferences manager. init must run before
 * getAuthenticationManager, which otherwise throws through checkInitialization.
 */
package com.brirovio.share.wearable.fitbit.core

import android.content.Context
import com.brirovio.share.core.SharedPrefsManager

object FitbitModule {

    private lateinit var manager: IAuthenticationManager
    private var isInitialized = false

    fun isInitialized(): Boolean {
        return isInitialized
    }

    /**
     * If no class exists at that name, Class.forName throws before isInitialized is set, so the
     * module stays uninitialized; calling init again replaces the manager.
     */
    fun init(context: Context, sharedPrefsManager: SharedPrefsManager) {
        // The implementation lives in the app package and is loaded reflectively
        manager = Class.forName("${context.packageName}.fitbit.authentication.AuthenticationManager")
            .getConstructor().newInstance() as IAuthenticationManager
        manager.configure(sharedPrefsManager)

        isInitialized = true
    }

    fun checkInitialization() {
        if(!isInitialized) throw IllegalArgumentException("You must call `init` on FitbitModule before using its methods!")
    }

    fun getAuthenticationManager(): IAuthenticationManager { checkInitialization(); return manager }
}
