/*
 * Pads a view so its content clears the system bars, and paints the view's background with a theme
 * color. Each time the framework dispatches window insets to the view, the listener reads the
 * status-bar height and the navigation-bar height. It applies them as top and bottom padding and
 * returns the insets unchanged. The `kind` number picks which activity class `host` must be. Every
 * branch then does the same work, with the cast host as the context for the color lookup.
 * `WindowInsets.Type` and `getInsets(int)` need API level 30 or higher.
 */
package app.dialogs;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.AppDetails;
import com.ginexpos.billing.activity.IntroActivity;
import com.ginexpos.billing.activity.SplashActivity;
import com.ginexpos.billing.activity.additems.AddCategory;
import com.ginexpos.billing.activity.additems.AddProducts;
import com.ginexpos.billing.activity.additems.AddSubCategory;
import com.ginexpos.billing.activity.additems.AddUnit;
import com.ginexpos.billing.activity.additems.EditCategory;
import com.ginexpos.billing.activity.additems.EditProducts;
import com.ginexpos.billing.activity.additems.EditSubCategory;
import com.ginexpos.billing.activity.additems.EditUnit;
import com.ginexpos.billing.activity.home.AccountActivity;
import com.ginexpos.billing.activity.home.CategorySequenceList;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.activity.home.InventoryActivity;
import com.ginexpos.billing.activity.home.PlanDetailsActivity;
import com.ginexpos.billing.activity.home.ProductSequenceList;
import com.ginexpos.billing.activity.home.StockProductList;
import com.ginexpos.billing.activity.home.SubCategorySequenceList;
import com.ginexpos.billing.activity.home.cart.CartActivity;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.home.search.InventorySearchActivity;
import com.ginexpos.billing.activity.home.search.SearchActivity;
import com.ginexpos.billing.activity.home.search.StockSearchActivity;
import com.ginexpos.billing.activity.login.ChangePasswordActivity;
import com.ginexpos.billing.activity.login.EditNewProfileActivity;
import com.ginexpos.billing.activity.login.EditProfileActivity;
import com.ginexpos.billing.activity.login.ForgotPasswordActivity;
import com.ginexpos.billing.activity.login.OwnerLoginActivity;

import base.BaseActivity;
import theme.ThemeColors;

/**
 * The listener holds only two final fields and keeps no state between calls, so repeated
 * dispatches to the same view always give the same padding for the same insets. One instance can
 * be attached to one view, and `host` and `kind` must agree for every call.
 */
public final class WindowInsetsPadder implements View.OnApplyWindowInsetsListener {
    /**
     * Used as the `Context` for `ThemeColors.getColor`. It must be an instance of the class that
     * `kind` selects, or the cast in the matching branch fails.
     */
    public final BaseActivity host;
    /**
     * Values 0 to 28 each select one activity class in the switch. Any other value, including
     * negatives or 29 and above, reaches the default branch and requires an `OwnerLoginActivity`.
     */
    public final int kind;

    /**
     * No check is made here that `host` matches `kind`. A wrong pairing is only found when insets
     * are first dispatched, as a `ClassCastException` thrown from `onApplyWindowInsets`.
     */
    public WindowInsetsPadder(BaseActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /**
     * The framework calls this on each insets dispatch, not just once. The padding and background
     * are therefore re-applied whenever the bar sizes change.
     */
    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // The branches differ only in the cast. Reading the insets, setting the color, setting the
        // padding and returning the insets are identical in each. A change to the padding rule has
        // to be made in all 29 branches to keep screens consistent.
        switch (kind) {
            case 0: { // AppDetails
                // The cast acts as a type check on `host`. If `host` is some other `BaseActivity`
                // subclass, a `ClassCastException` is thrown before any padding or color is
                // applied.
                AppDetails a = (AppDetails) host;
                // Only the `top` of the status-bar insets is used. A display cutout is not
                // requested here, so cutout space beyond the status bar adds no padding.
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                // Only the `bottom` of the navigation-bar insets is used. When the navigation bar
                // sits at the left or right side, its width is dropped, because the side padding
                // is fixed at zero below.
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                // The color is set before padding so the padded strips behind the status and
                // navigation bars show this color rather than the window background. It is looked
                // up again on every dispatch, with the cast host as context.
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                // `setPadding` replaces the existing padding rather than adding to it, so repeated
                // dispatches do not accumulate. Any left or right padding from the layout is
                // overwritten with zero. Example: a status-bar top of 63 px and a navigation-bar
                // bottom of 126 px give padding (0, 63, 0, 126). If both bars are hidden, both
                // insets are 0 and the padding becomes (0, 0, 0, 0).
                v.setPadding(0, b.top, 0, n.bottom);
                // The insets are returned unchanged, not consumed, so child views still receive
                // them and could pad themselves a second time if they also handle insets.
                return insets;
            }
            case 1: { // IntroActivity
                IntroActivity a = (IntroActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 2: { // SplashActivity
                // Kind 2 requires a `SplashActivity`, and passing any other activity with this
                // kind fails at the cast on the first dispatch.
                SplashActivity a = (SplashActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 3: { // AddCategory
                AddCategory a = (AddCategory) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 4: { // AddProducts
                AddProducts a = (AddProducts) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 5: { // AddSubCategory
                // Kind 5 requires an `AddSubCategory` host. Its padding and color follow exactly
                // the same rule as kind 0.
                AddSubCategory a = (AddSubCategory) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 6: { // AddUnit
                AddUnit a = (AddUnit) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 7: { // EditCategory
                EditCategory a = (EditCategory) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 8: { // EditProducts
                EditProducts a = (EditProducts) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 9: { // EditSubCategory
                // Kind 9 requires an `EditSubCategory` host, a different class from the
                // `AddSubCategory` of kind 5, so the two numbers are not interchangeable.
                EditSubCategory a = (EditSubCategory) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 10: { // EditUnit
                EditUnit a = (EditUnit) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 11: { // AccountActivity
                AccountActivity a = (AccountActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 12: { // CategorySequenceList
                CategorySequenceList a = (CategorySequenceList) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 13: { // HomePOSActivity
                // Kind 13 requires a `HomePOSActivity`. As in every branch, the bottom padding
                // equals the navigation-bar height alone; for example, a 0 px gesture bar gives no
                // bottom padding.
                HomePOSActivity a = (HomePOSActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 14: { // HomeReportActivity
                HomeReportActivity a = (HomeReportActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 15: { // InventoryActivity
                InventoryActivity a = (InventoryActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 16: { // PlanDetailsActivity
                PlanDetailsActivity a = (PlanDetailsActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 17: { // ProductSequenceList
                ProductSequenceList a = (ProductSequenceList) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 18: { // StockProductList
                // Kind 18 requires a `StockProductList` host. The status-bar top and
                // navigation-bar bottom are read from the same `insets` object that is returned.
                StockProductList a = (StockProductList) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 19: { // SubCategorySequenceList
                SubCategorySequenceList a = (SubCategorySequenceList) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 20: { // CartActivity
                // Kind 20 requires a `CartActivity`, while kind 21 below requires an
                // `EditOrderActivity`, so each number maps to exactly one class.
                CartActivity a = (CartActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 21: { // EditOrderActivity
                EditOrderActivity a = (EditOrderActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 22: { // InventorySearchActivity
                InventorySearchActivity a = (InventorySearchActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 23: { // SearchActivity
                SearchActivity a = (SearchActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 24: { // StockSearchActivity
                // Kind 24 requires a `StockSearchActivity`. Note that kinds 22, 23 and 24 select
                // three distinct search activity classes.
                StockSearchActivity a = (StockSearchActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 25: { // ChangePasswordActivity
                ChangePasswordActivity a = (ChangePasswordActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 26: { // EditNewProfileActivity
                EditNewProfileActivity a = (EditNewProfileActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 27: { // EditProfileActivity
                // Kind 27 requires an `EditProfileActivity`, distinct from the
                // `EditNewProfileActivity` of kind 26.
                EditProfileActivity a = (EditProfileActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            case 28: { // ForgotPasswordActivity
                // Kind 28 is the highest explicit case, requiring a `ForgotPasswordActivity`. The
                // next number, 29, already falls to the default branch.
                ForgotPasswordActivity a = (ForgotPasswordActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
            // This branch catches every `kind` not listed above, so an out-of-range number does
            // not fail by itself. It fails only if `host` is not an `OwnerLoginActivity`.
            default: { // OwnerLoginActivity
                // With the default branch, a typo in `kind` paired with an `OwnerLoginActivity`
                // host still works. Any other host paired with an unknown kind throws a
                // `ClassCastException` here.
                OwnerLoginActivity a = (OwnerLoginActivity) host;
                Insets b = insets.getInsets(WindowInsets.Type.statusBars());
                Insets n = insets.getInsets(WindowInsets.Type.navigationBars());
                v.setBackgroundColor(ThemeColors.getColor(a, R.color._ef2628));
                // The padding here is computed as in every other branch, for example (0, 63, 0,
                // 126) for a 63 px status bar and 126 px navigation bar.
                v.setPadding(0, b.top, 0, n.bottom);
                return insets;
            }
        }
    }
}
