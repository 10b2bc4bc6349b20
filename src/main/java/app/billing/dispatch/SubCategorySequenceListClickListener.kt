/*
 * Dispatches clicks on the sub-category sequence screen by the action code fixed in the
 * constructor. The branches cover the password prompt, navigation to the home, inventory, account,
 * stock and search screens, and the upload of the sub-category order. Several branches read
 * preference flags through activity.appPreferences.getStr and show the admin-restriction toast
 * when the flag is not "1". Navigation branches finish this activity before the slide transition,
 * except the search screen, which opens on top. Unknown codes are handed back to the activity's
 * onOtherClick.
 */
package app.billing.dispatch

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import com.ginexpos.billing.R
import com.ginexpos.billing.activity.home.AccountActivity
import com.ginexpos.billing.activity.home.HomePOSActivity
import com.ginexpos.billing.activity.home.InventoryActivity
import com.ginexpos.billing.activity.home.StockProductList
import com.ginexpos.billing.activity.home.SubCategorySequenceList
import com.ginexpos.billing.activity.home.search.SearchActivity
import com.ginexpos.billing.json.ApiUtils
import com.ginexpos.billing.model.SubCategorySequence
import com.ginexpos.billing.model.SubCategorySequenceInput
import com.google.android.material.textview.MaterialTextView
import app.dialogs.PasswordEditorActionListener
import app.dialogs.SearchDialogClickListener
import app.report.mobile.DialogDismissClickListener
import app.util.AppUtils

/**
 * SubCategorySequenceList 页面各按钮共用的点击监听,按 action 分派处理。
 * action 5 按当前列表顺序上传子类目排序,结果由 ApiCallback(action=1) 处理。
 */
class SubCategorySequenceListClickListener(val activity: SubCategorySequenceList,
                                                           val action: Int) : View.OnClickListener {
    /**
     * v is ignored; only the constructor's action selects the branch.
     */
    override fun onClick(v: View) {
        when (action) {
            // Action 0 builds the same non-cancelable password prompt as the stock list listener,
            // gated by REPORT_STATUS, but uses close code 6 and password code 14.
            0 -> if (activity.appPreferences.getStr("REPORT_STATUS") == "1") {
                val bottomSheetDialog = Dialog(activity)
                AppUtils.setupWindow(bottomSheetDialog.window, 0, bottomSheetDialog, R.layout._dialog_pop)
                    .setLayout(-1, -2)

                bottomSheetDialog.setCancelable(false)

                val close = bottomSheetDialog.findViewById<AppCompatImageView>(R.id.close)
                val save = bottomSheetDialog.findViewById<MaterialTextView>(R.id.tv_save)
                val etOldPassword = bottomSheetDialog.findViewById<AppCompatEditText>(R.id.et_old_password)
                bottomSheetDialog.findViewById<View>(R.id.layPassword)

                // Soft input mode, focus and showSoftInput together open the keyboard on the
                // password field as soon as the prompt appears.
                bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                etOldPassword.requestFocus()
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(etOldPassword, InputMethodManager.SHOW_IMPLICIT)

                close.setOnClickListener(DialogDismissClickListener(bottomSheetDialog, 6))

                etOldPassword.setOnEditorActionListener(PasswordEditorActionListener(etOldPassword, activity, bottomSheetDialog,14))
                save.setOnClickListener(SearchDialogClickListener(etOldPassword, activity, bottomSheetDialog,14))

                // Any failure to show, such as a BadTokenException from an invalid window token,
                // is only logged so that the click does not crash the app.
                try {
                    if (!bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.show()
                    }

                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else
                SubCategorySequenceList.showToast(Toast(activity), "Access Restricted by Admin", activity)
            1 -> {
                // Actions 1 and 8 share this code. A stockStatus other than "1" becomes "2" before
                // HomePOSActivity starts and this screen finishes.
                if (activity.appPreferences.getStr("stockStatus") != "1")
                    activity.appPreferences.setStr("stockStatus", "2")
                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            }
            // Action 2 opens InventoryActivity only when INVENTRY_STATUS is "1".
            2 -> if (activity.appPreferences.getStr("INVENTRY_STATUS") == "1") {
                activity.startActivity(Intent(activity, InventoryActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            } else {
                SubCategorySequenceList.showToast(Toast(activity), "Access Restricted by Admin", activity)
            }
            3 -> {
                activity.startActivity(Intent(activity, AccountActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            }
            // Action 4 is gated by USERTYPE, not by the EMPLOYEE_STOCK_STATUS flag that the stock
            // list listener checks. It then requires stockStatus "1" and a network check where any
            // result other than true counts as offline.
            4 -> if (activity.appPreferences.getStr("USERTYPE") == "1") {
                if (activity.appPreferences.getStr("stockStatus") == "1") {
                    if (ApiUtils.hasNetwork(activity) == true) {
                        activity.startActivity(Intent(activity, StockProductList::class.java))
                        activity.finish()
                        activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
                    } else {
                        SubCategorySequenceList.showToast(Toast(activity), "Please check your internet connection", activity)
                    }
                } else {
                    SubCategorySequenceList.showToast(Toast(activity), "Access Restricted by Admin", activity)
                }
            } else {
                SubCategorySequenceList.showToast(Toast(activity), "Access Restricted by Admin", activity)
            }
            5 -> {
                // delete the app's folder on external storage
                val file: String
                // From Android 11 (API level R) the folder under Android/media is removed, and on
                // older versions the one under Android/data. The deletion runs before the list is
                // checked.
                file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/").absolutePath
                } else {
                    Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.billing/.GinexPOS/").absolutePath
                }
                ApiUtils.deleteFolder(file)

                // With a null or empty list nothing is uploaded, although the folder has already
                // been deleted.
                if (!activity.subCategoryList.isNullOrEmpty()) {
                    val filteredSubCategories = activity.subCategoryList

                    // The keyboard is hidden before the request is built.
                    ApiUtils.hideKeyboard(activity)
                    val dataList = ArrayList<SubCategorySequence>()
                    // row numbers the items from 1 in list order, so subcategory ids A, B and C
                    // are sent with the sequences "1", "2" and "3", each as a string.
                    var row = 0
                    for (dt in filteredSubCategories!!) {
                        row += 1
                        dataList.add(SubCategorySequence(dt.subcategoryId, "" + row))
                    }
                    val request = SubCategorySequenceInput()
                    request.sequence = dataList

                    val apiService = ApiUtils.getAPIService(activity)
                    // The request carries the stored USERTOKEN. enqueue returns at once, and
                    // ApiCallback handles the reply later.
                    val call = apiService.updateSubCategorySequence(activity.appPreferences.getStr("USERTOKEN")!!, request)

                    call.enqueue(ApiCallback(activity, 1))
                }
            }
            6 -> {
                // Action 6 opens SearchActivity without finishing this screen, so back returns
                // here.
                activity.startActivity(Intent(activity, SearchActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            }
            // Action 7 behaves like the system back button.
            7 -> activity.onBackPressed()
            8 -> {
                if (activity.appPreferences.getStr("stockStatus") != "1")
                    activity.appPreferences.setStr("stockStatus", "2")
                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            }
            else -> activity.onOtherClick()
        }
    }
}
