/*
 * Inflates the product list layout once and keeps the views the list uses as fields. Callers then
 * reach the search box, buttons, progress bar, empty layout and RecyclerView without looking them
 * up again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;

/** The views of R.layout.product_list that the product list binds. */
public final class ProductListBinding {
    public final View root;
    public final SearchView searchView;
    public final View addButton;
    public final View orderButton;
    public final ProgressBar progress;
    public final RelativeLayout emptyLayout;
    public final RecyclerView productList;

    /**
     * Private, so inflate is the only way to build one. A view id that the layout lacks leaves its
     * field null.
     */
    private ProductListBinding(View root) {
        this.root = root;
        searchView = root.findViewById(R.id.search_view);
        addButton = root.findViewById(R.id.btn_add);
        orderButton = root.findViewById(R.id.btn_order);
        progress = root.findViewById(R.id.progress);
        emptyLayout = root.findViewById(R.id.empty_layout);
        productList = root.findViewById(R.id.list);
    }

    /**
     * With attach true and a parent, LayoutInflater returns the parent, so root would then be the
     * parent and not the layout's own root.
     */
    public static ProductListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ProductListBinding(inflater.inflate(R.layout.product_list, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
