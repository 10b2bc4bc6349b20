package com.ginexpos.billing.json

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import app.api.BillingApi
import app.report.mobile.DialogDismissClickListener
import app.util.AppUtils
import com.ginexpos.billing.R
import com.ginexpos.billing.activity.home.PlanDetailsActivity
import com.ginexpos.billing.service.AppPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** Server access and small screen helpers shared by every screen. */
object ApiUtils {
    /** The billing server the app talks to unless the BASE_URL setting names another. */
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8089/"

    private var baseUrl: String? = null
    private var service: BillingApi? = null

    /** BillingApi on the BASE_URL setting; replies are delivered on the main thread. */
    @Synchronized
    fun getAPIService(context: Context): BillingApi {
        val url = AppPreferences(context).getStr("BASE_URL") ?: DEFAULT_BASE_URL
        if (service == null || url != baseUrl) {
            val mainThread = Handler(Looper.getMainLooper())
            service = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { mainThread.post(it) }
                .build()
                .create(BillingApi::class.java)
            baseUrl = url
        }
        return service!!
    }

    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        val view = activity.currentFocus ?: View(activity)
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** True when a network is connected, null when the system can't tell. */
    @Suppress("DEPRECATION")
    fun hasNetwork(context: Context): Boolean? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected
    }

    fun deleteFolder(path: String) {
        File(path).deleteRecursively()
    }

    /** Tells the user the plan's limit is reached; Upgrade leads to the plans screen. */
    fun sessionUpgradeDialog(activity: Activity, preferences: AppPreferences) {
        val dialog = Dialog(activity)
        AppUtils.setupWindow(dialog.window, 0, dialog, R.layout.dialog_layout).setLayout(-1, -2)
        dialog.findViewById<AppCompatTextView>(R.id.alert_title).text =
            "Your plan's limit is reached. Upgrade your plan to add more."
        val cancel = dialog.findViewById<AppCompatTextView>(R.id.cancel)
        cancel.text = "Cancel"
        cancel.visibility = View.VISIBLE
        cancel.setOnClickListener(DialogDismissClickListener(dialog, 0))
        val upgrade = dialog.findViewById<AppCompatTextView>(R.id.else_title)
        upgrade.text = "Upgrade"
        upgrade.setOnClickListener(DialogDismissClickListener(dialog, 14))
        dialog.show()
    }

    /** The upgrade button of the plan-limit dialog: closes it and opens the plans screen. */
    @JvmStatic
    fun handleDialogClick(dialog: Dialog, view: View?) {
        if (dialog.isShowing) dialog.dismiss()
        dialog.context.startActivity(Intent(dialog.context, PlanDetailsActivity::class.java))
    }
}
