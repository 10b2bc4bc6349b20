package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.model.NewProductOutput;
import com.ginexpos.billing.model.StockProductData;

import app.products.RowAdapter;
import dialogs.CartDatabase;

/** The views of a POS product list (R.layout.fragment_products): rows, empty view and progress. */
public final class ProductsBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final RelativeLayout emptyView;
    public final ProgressBar progress;
    public final LinearLayoutManager layoutManager;
    /** The products shown; a tap puts one in the cart. */
    public final RowAdapter<StockProductData> adapter;

    public ProductsBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.products_list);
        emptyView = root.findViewById(R.id.empty_view);
        progress = root.findViewById(R.id.progress);
        layoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.VERTICAL, false);
        adapter = new RowAdapter<>(p -> p.getProductName() + "   " + p.getSellingPrice() + ("1".equals(p.getRecommended()) ? "   (recommended)" : ""),
                p -> CartDatabase.add(root.getContext(), p));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public static ProductsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ProductsBinding(inflater.inflate(R.layout.fragment_products, parent, false));
    }

    /** Adds a page of products to the list, shows the list or the empty view; true while more pages follow. */
    public boolean show(NewProductOutput page) {
        progress.setVisibility(View.GONE);
        if (page.getData() != null) {
            adapter.items.addAll(page.getData());
        }
        adapter.notifyDataSetChanged();
        boolean empty = adapter.items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        return Boolean.TRUE.equals(page.getCount());
    }
}
