package com.bribeno.morpheusmobile.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.dagger.DaggerMorpheusComponent
import com.bribeno.morpheusmobile.dagger.MorpheusComponent
import com.bribeno.morpheusmobile.dagger.MorpheusModule
import com.bribeno.morpheusmobile.data.responses.MorpheusResponse
import com.bribeno.morpheussdk.MorpheusSDK
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Builds the Dagger graph and the MorpheusSDK once, when the process starts. The SDK talks to the
 * backend named by the preference ENDPOINT_KEY, or else by the string resource morpheus_endpoint.
 */
open class MorpheusApplication : Application() {

    private lateinit var component: MorpheusComponent

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        component = DaggerMorpheusComponent.builder().morpheusModule(MorpheusModule(this)).build()
        component.inject(this)
        MorpheusSDK.Builder(this).setEndpoint(endpoint()).build()
    }

    fun component(): MorpheusComponent = component

    /** Google Play's in-app update manager; a host with no Play Store hands in a stand-in. */
    open fun appUpdateManager(): AppUpdateManager = AppUpdateManagerFactory.create(this)

    companion object {
        private const val TAG = "MorpheusApplication"

        /** Default-preferences key of a backend base URL that replaces the resource's. */
        const val ENDPOINT_KEY = "morpheus_endpoint"

        /** Heard by BaseActivity, which tells the user that the server is unavailable. */
        private const val ON_SERVER_ERROR_ACTION = "on_server_error_action"

        private lateinit var appContext: Context

        /** When the home page last loaded, in ms; -1 when none is recorded. */
        var lastCalledHomePage: Long? = -1

        @JvmStatic
        fun getAppContext(): Context = appContext

        internal fun endpoint(): String =
            PreferenceManager.getDefaultSharedPreferences(appContext).getString(ENDPOINT_KEY, null)
                ?: appContext.getString(R.string.morpheus_endpoint)

        /** Makes a touch on any view but a text field under [view] close the soft keyboard. */
        fun setupUI(view: View, activity: Activity?) {
            if (view !is EditText) {
                view.setOnTouchListener { _, _ ->
                    activity?.let { hideSoftKeyboard(it) }
                    false
                }
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    setupUI(view.getChildAt(i), activity)
                }
            }
        }

        fun hideSoftKeyboard(activity: Activity) {
            val focus = activity.currentFocus ?: return
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focus.windowToken, 0)
        }

        /** Logs a failed response; a server-side failure (5xx) is also told to the open screen. */
        fun showErrorServerResponse(response: Response<*>) {
            Log.e(TAG, "Server response ${response.code()}: ${response.message()}")
            if (response.code() >= 500) {
                appContext.sendBroadcast(Intent(ON_SERVER_ERROR_ACTION).setPackage(appContext.packageName))
            }
        }

        /** Shows the detail, or else the first message, of an error body. */
        fun showErrorServerMessage(body: ResponseBody) {
            val error = try {
                Gson().fromJson(body.string(), MorpheusResponse::class.java)
            } catch (e: Exception) {
                null
            }
            val message = error?.detail ?: error?.messages?.firstOrNull()
                ?: appContext.getString(R.string.login_error_server_unavailable)
            Toast.makeText(appContext, message, Toast.LENGTH_LONG).show()
        }

        fun readErrorResponse(json: String, cls: Class<*>): Any = Gson().fromJson(json, cls)
    }
}
