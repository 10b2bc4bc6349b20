/*
 * Inflates the plans layout itself and keeps references to its views, so a caller gets the root
 * view plus handles to both plan options, their texts and the request button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ginexpos.billing.R;

/** The views of the plans screen (layout product): the two plan options and what is shown around them. */
public final class ProductBinding {
    public final View root;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final TextView subscription;
    public final TextView amount;
    public final View request;

    /**
     * Private, so instances come only from inflate, which ensures the lookups run on the product
     * layout.
     */
    private ProductBinding(View root) {
        this.root = root;
        firstLayout = root.findViewById(R.id.first_layout);
        secondLayout = root.findViewById(R.id.second_layout);
        firstText = root.findViewById(R.id.first_text);
        secondText = root.findViewById(R.id.second_text);
        subscription = root.findViewById(R.id.tv_subscription);
        amount = root.findViewById(R.id.tv_amount);
        request = root.findViewById(R.id.btn_request);
    }

    public static ProductBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout params declared on the XML root are not applied until the
        // caller attaches the view.
        return new ProductBinding(inflater.inflate(R.layout.product, null));
    }
}
