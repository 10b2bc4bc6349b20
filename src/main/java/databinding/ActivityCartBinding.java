/*
 * Holds direct references to the cart screen's views, found once by id, so the screens that use
 * this layout read fields instead of searching the view tree each time they need a view.
 */
package databinding;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;

/** The views of the cart screen (R.layout.activity_cart), shared by CartActivity and EditOrderActivity. */
public final class ActivityCartBinding {
    public final RecyclerView cartList;
    /**
     * Display-only amount and credit texts, typed as TextView so callers can set their text
     * directly.
     */
    public final TextView subtotalText, discountText, taxText, totalText, creditTabText, creditAmountText;
    /**
     * Held as plain View: through these fields callers can only attach click listeners or change
     * visibility, not set text.
     */
    public final View discountButton, taxRemove, creditTab, creditAmountLayout, clearButton;
    public final TextView saveButton;
    /**
     * The editable inputs: the extra charge and the customer's name, number and address typed on
     * the cart screen.
     */
    public final EditText otherCharges, customerName, customerNumber, customerAddress;

    /**
     * Build only after the activity has set a content view that contains these ids; on an activity
     * without them, findViewById returns null and the field stays null.
     */
    public ActivityCartBinding(Activity activity) {
        cartList = activity.findViewById(R.id.cart_list);
        subtotalText = activity.findViewById(R.id.subtotal_text);
        discountText = activity.findViewById(R.id.discount_text);
        discountButton = activity.findViewById(R.id.discount_button);
        taxText = activity.findViewById(R.id.tax_text);
        taxRemove = activity.findViewById(R.id.tax_remove);
        otherCharges = activity.findViewById(R.id.other_charges);
        creditTab = activity.findViewById(R.id.credit_tab);
        creditTabText = activity.findViewById(R.id.credit_tab_text);
        creditAmountLayout = activity.findViewById(R.id.credit_amount_layout);
        creditAmountText = activity.findViewById(R.id.credit_amount_text);
        totalText = activity.findViewById(R.id.total_text);
        customerName = activity.findViewById(R.id.customer_name);
        customerNumber = activity.findViewById(R.id.customer_number);
        customerAddress = activity.findViewById(R.id.customer_address);
        clearButton = activity.findViewById(R.id.clear_button);
        saveButton = activity.findViewById(R.id.save_button);
    }
}
