/*
 * Routes every click on the stock product list screen through one listener. The action code fixed
 * in the constructor selects the behaviour: going back, opening a password prompt, switching to
 * another screen, or building an add-category dialog. Most branches first check a flag string in
 * the activity's appPreferences and show the "Access Restricted by Admin" toast unless the flag
 * equals "1". A screen switch starts the target, finishes this activity and then plays the
 * slide_left_stock/slide_right_stock transition, in that order; the cart and search branches skip
 * the finish and leave this screen on the back stack. Both dialogs hand their views to separate
 * listener classes, which carry on the work after onClick returns.
 */
package app.billing.dispatch

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.ginexpos.billing.R
import com.ginexpos.billing.activity.home.AccountActivity
import com.ginexpos.billing.activity.home.HomePOSActivity
import com.ginexpos.billing.activity.home.InventoryActivity
import com.ginexpos.billing.activity.home.StockProductList
import com.ginexpos.billing.activity.home.cart.CartActivity
import com.ginexpos.billing.activity.home.cart.EditOrderActivity
import com.ginexpos.billing.activity.home.search.StockSearchActivity
import com.ginexpos.billing.json.ApiUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.dialogs.PasswordEditorActionListener
import app.dialogs.SearchDialogClickListener
import app.report.mobile.DialogDismissClickListener
import app.util.AppUtils
import kotlin.jvm.internal.Ref

/**
 * StockProductList 页面各按钮共用的点击监听,按 action 分派处理。
 */
class StockProductListClickListener(val activity: StockProductList,
                                            val action: Int) : View.OnClickListener {
    /**
     * The clicked view v is never read, so the same action runs whichever button the listener is
     * attached to.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.onBackPressed()
            // Action 1 builds the password prompt only when REPORT_STATUS is "1"; any other value
            // shows just the toast, and no dialog is created.
            1 -> if (AppUtils.isPreferenceEqual(activity.appPreferences, "REPORT_STATUS", "1")) {
                val bottomSheetDialog = Dialog(activity)
                // setLayout(-1, -2) uses the platform values MATCH_PARENT for the width and
                // WRAP_CONTENT for the height, so the dialog spans the screen and is only as tall
                // as its content.
                AppUtils.setupWindow(bottomSheetDialog.window, 0, bottomSheetDialog, R.layout._dialog_pop)
                    .setLayout(-1, -2)

                // Back presses and outside touches leave the prompt open, so closing it is left to
                // the listeners below that receive the dialog.
                bottomSheetDialog.setCancelable(false)

                val close = bottomSheetDialog.findViewById<AppCompatImageView>(R.id.close)
                val save = bottomSheetDialog.findViewById<MaterialTextView>(R.id.tv_save)
                val etOldPassword = bottomSheetDialog.findViewById<AppCompatEditText>(R.id.et_old_password)
                bottomSheetDialog.findViewById<View>(R.id.layPassword)

                // The window's SOFT_INPUT_STATE_VISIBLE mode, the focus request and showSoftInput
                // work together to raise the keyboard on the password field as the prompt opens.
                bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                etOldPassword.requestFocus()
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(etOldPassword, InputMethodManager.SHOW_IMPLICIT)

                close.setOnClickListener(DialogDismissClickListener(bottomSheetDialog, 4))

                // The keyboard's editor action and the save button get listeners built from the
                // same field, activity, dialog and code 13, so the password can be submitted
                // either way.
                etOldPassword.setOnEditorActionListener(PasswordEditorActionListener(etOldPassword, activity, bottomSheetDialog,13))
                save.setOnClickListener(SearchDialogClickListener(etOldPassword, activity, bottomSheetDialog,13))

                // The isShowing check avoids a second show. The catch blocks log any failure to
                // show, such as BadTokenException when the activity's window token is no longer
                // valid, so the click does not crash the app.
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
                StockProductList.showToast(Toast(activity), "Access Restricted by Admin", activity)
            // Action 2 needs both EMPLOYEE_STOCK_STATUS and stockStatus to be "1" and a network
            // connection. It then starts a new StockProductList instance and finishes the current
            // one, which reloads this same screen.
            2 -> if (AppUtils.isPreferenceEqual(activity.appPreferences, "EMPLOYEE_STOCK_STATUS", "1")) {
                if (AppUtils.isPreferenceEqual(activity.appPreferences, "stockStatus", "1")) {
                    // hasNetwork's result is compared with true, so any other result leads to the
                    // connection toast.
                    if (ApiUtils.hasNetwork(activity) == true) {
                        activity.startActivity(Intent(activity, StockProductList::class.java))
                        activity.finish()
                        activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
                    } else {
                        StockProductList.showToast(Toast(activity), "Please check your internet connection", activity)
                    }
                } else {
                    StockProductList.showToast(Toast(activity), "Access Restricted by Admin", activity)
                }
            } else
                StockProductList.showToast(Toast(activity), "Access Restricted by Admin", activity)
            // Action 3 opens InventoryActivity only when INVENTRY_STATUS is "1".
            3 -> if (AppUtils.isPreferenceEqual(activity.appPreferences, "INVENTRY_STATUS", "1")) {
                activity.startActivity(Intent(activity, InventoryActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            } else {
                StockProductList.showToast(Toast(activity), "Access Restricted by Admin", activity)
            }
            4 -> {
                // Actions 4 and 5 run identical code. A stockStatus of "1" is kept, and any other
                // stored value is overwritten with "2" before HomePOSActivity starts.
                if (!AppUtils.isPreferenceEqual(activity.appPreferences, "stockStatus", "1"))
                    activity.appPreferences!!.setStr("stockStatus", "2")
                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            }
            5 -> {
                if (!AppUtils.isPreferenceEqual(activity.appPreferences, "stockStatus", "1"))
                    activity.appPreferences!!.setStr("stockStatus", "2")
                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            }
            // Action 6 opens AccountActivity with no preference check.
            6 -> {
                activity.startActivity(Intent(activity, AccountActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            }
            7 -> {
                // Action 7 builds a new add-category dialog on every click. Unlike the password
                // prompt, it is cancelable and is shown without an isShowing check.
                val bottomSheetDialog = Dialog(activity)
                AppUtils.setupWindow(bottomSheetDialog.window, 0, bottomSheetDialog, R.layout._dialog_add_category)
                    .setLayout(-1, -2)

                bottomSheetDialog.setCancelable(true)

                val close = bottomSheetDialog.findViewById<TextView>(R.id.tv_close)
                val save = bottomSheetDialog.findViewById<TextView>(R.id.tv_add)
                bottomSheetDialog.findViewById<View>(R.id.layAddCategory)
                val etCategoryName = bottomSheetDialog.findViewById<TextInputEditText>(R.id.et_category_name)
                val etCategoryCost = bottomSheetDialog.findViewById<TextInputEditText>(R.id.et_category_cost)
                val etCategorySellingPrice = bottomSheetDialog.findViewById<TextInputEditText>(R.id.et_category_sellingprice)
                val etCategoryWholesalePrice = bottomSheetDialog.findViewById<TextInputEditText>(R.id.et_category_wholesale_price)
                val etCategoryMrp = bottomSheetDialog.findViewById<TextInputEditText>(R.id.et_category_mrp)
                val etCategoryHsn = bottomSheetDialog.findViewById<TextInputEditText>(R.id.et_category_hsn)
                val etCategoryQty = bottomSheetDialog.findViewById<TextInputEditText>(R.id.et_category_qty)
                val layoutHsn = bottomSheetDialog.findViewById<TextInputLayout>(R.id.layoutHsn)
                val layoutMrp = bottomSheetDialog.findViewById<TextInputLayout>(R.id.layoutMrp)
                val layoutWholesale = bottomSheetDialog.findViewById<TextInputLayout>(R.id.layoutWholesale)
                val tvSpinneLabel = bottomSheetDialog.findViewById<AppCompatTextView>(R.id.tv_spinner_label)
                val lW = bottomSheetDialog.findViewById<LinearLayout>(R.id.lW)
                val sTaxSlabs = bottomSheetDialog.findViewById<Spinner>(R.id.s_tax_slabs)


                // When unitStatus is "1", the tax slab spinner, its label and the lW container are
                // shown. Otherwise all three are GONE and take no space in the layout.
                if (AppUtils.isPreferenceEqual(activity.appPreferences, "unitStatus", "1")) {
                    tvSpinneLabel.visibility = View.VISIBLE
                    lW.visibility = View.VISIBLE
                    sTaxSlabs.visibility = View.VISIBLE
                } else {
                    tvSpinneLabel.visibility = View.GONE
                    lW.visibility = View.GONE
                    sTaxSlabs.visibility = View.GONE
                }

                // shared between the delayed spinner setup and the save handler
                val taxVsCessID = Ref.ObjectRef<String>()
                // Both refs start as empty strings. Because the same ObjectRef objects go to
                // DelayedSelectTask and SaveClickListener, a value either one assigns to element
                // is seen by the other; a save before any assignment reads the empty strings.
                taxVsCessID.element = ""
                val listTaxValCess = Ref.ObjectRef<String>()
                listTaxValCess.element = ""

                // The spinner setup runs 500 ms later on a Handler bound to the clicking thread's
                // looper. By then show() below has already been called within this same click.
                Handler().postDelayed({
                    DelayedSelectTask(activity, sTaxSlabs, taxVsCessID, listTaxValCess, 3).run()
                }, 500)

                // Like the spinner, the HSN, MRP and wholesale fields each appear only when their
                // own preference flag is "1". Their views are still passed to SaveClickListener
                // when hidden.
                if (AppUtils.isPreferenceEqual(activity.appPreferences, "PRODUCT_TAX_STATUS", "1"))
                    layoutHsn.visibility = View.VISIBLE
                else
                    layoutHsn.visibility = View.GONE

                if (AppUtils.isPreferenceEqual(activity.appPreferences, "MRP_PRICE_STATUS", "1"))
                    layoutMrp.visibility = View.VISIBLE
                else
                    layoutMrp.visibility = View.GONE

                if (AppUtils.isPreferenceEqual(activity.appPreferences, "WHOLESALE_PRICE_STATUS", "1"))
                    layoutWholesale.visibility = View.VISIBLE
                else
                    layoutWholesale.visibility = View.GONE

                // The close text dismisses through DialogDismissClickListener with code 5, while
                // the password prompt uses code 4.
                close.setOnClickListener(DialogDismissClickListener(bottomSheetDialog, 5))

                // SaveClickListener gets every input field, the two shared refs and code 3, the
                // same code given to DelayedSelectTask.
                save.setOnClickListener(
                    SaveClickListener(
                        bottomSheetDialog, etCategoryName, etCategorySellingPrice, etCategoryCost,
                        etCategoryWholesalePrice, etCategoryMrp, etCategoryHsn, etCategoryQty,
                        activity, taxVsCessID, listTaxValCess, 3
                    )
                )

                try {
                    bottomSheetDialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            8 -> {
                // Action 8 chooses the cart screen by ORDER_ID. A null or empty value opens
                // CartActivity with the extra activity=CategoryActivity; any other value opens
                // EditOrderActivity. This screen is not finished in either case.
                val orderID = activity.appPreferences!!.getStr("ORDER_ID")
                if (orderID.isNullOrEmpty())
                    activity.startActivity(
                        Intent(
                            activity,
                            CartActivity::class.java
                        ).putExtra("activity", "CategoryActivity")
                    )
                else
                    activity.startActivity(
                        Intent(
                            activity,
                            EditOrderActivity::class.java
                        )
                    )
                activity.overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock)
            }
            else -> {
                // Every other action code opens StockSearchActivity on top of this screen, using
                // the slide_left/slide_right pair instead of the stock variants.
                activity.startActivity(Intent(activity, StockSearchActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_right)
            }
        }
    }
}
