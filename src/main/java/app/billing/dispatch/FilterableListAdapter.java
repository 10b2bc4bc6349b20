/*
 * Backs a RecyclerView whose rows share one layout, with kind choosing labels, buttons and tap
 * actions. setItems replaces both the shown list and the full copy, and refresh redraws every row.
 * Each bind labels the row by the item's runtime class and names the button Up for kind 4, Edit
 * otherwise. It shows delete only for kind 3 and attaches a listener per kind. Kind 3 needs a
 * ProductListFragment as fragment; kind 5 needs StockProductData rows, since both are cast.
 */
package app.billing.dispatch;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.additems.EditProducts;
import com.ginexpos.billing.model.CategoryList;
import com.ginexpos.billing.model.StockProductData;
import com.ginexpos.billing.model.SubCategoryDetails;
import com.ginexpos.billing.model.UnitList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.inventory.EditItemClickListener;
import app.inventory.ProductActionClickListener;
import app.inventory.ProductListFragment;

/**
 * The inventory's rows. Kind 0 categories, 1 sub-categories, 2 units (each with its edit row
 * listener), 3 products of a ProductListFragment (edit and delete), 4 rows of an order list (Up
 * moves the row), 5 found products (edit). items is what shows; originalItems keeps every row
 * loaded, for search.
 */
public class FilterableListAdapter extends RecyclerView.Adapter<FilterableListAdapter.Row> {
    public final Context context;
    public final Fragment fragment;
    /**
     * Raw lists, because the element type depends on kind; label tells the types apart with
     * instanceof.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Only setItems writes this copy here; the Up swap reorders items alone, so this stays in load
     * order.
     */
    public final List originalItems = new ArrayList();
    public final int kind;

    public FilterableListAdapter(Context context, Fragment fragment, int kind) {
        this.context = context;
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Shows these rows and keeps them as the unfiltered ones. */
    public void setItems(List rows) {
        items.clear();
        originalItems.clear();
        // A null list empties the adapter instead of failing.
        if (rows != null) {
            items.addAll(rows);
            originalItems.addAll(rows);
        }
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Object item = items.get(position);
        row.name.setText(label(item));
        row.edit.setText(kind == 4 ? "Up" : "Edit");
        row.delete.setVisibility(kind == 3 ? View.VISIBLE : View.GONE);
        if (kind == 3) {
            // Both listeners get the bound position; the edit button's gets 0 as its last argument
            // and the delete button's gets 1.
            row.edit.setOnClickListener(new ProductActionClickListener((ProductListFragment) fragment, this, position, 0));
            row.delete.setOnClickListener(new ProductActionClickListener((ProductListFragment) fragment, this, position, 1));
        } else if (kind == 4) {
            row.edit.setOnClickListener(v -> {
                // The position is captured at bind, but refresh rebinds every row, so each
                // captured index stays current after a swap. Row 0 has nothing above it and only
                // redraws. Tapping Up on row 2 swaps items 2 and 1.
                if (position > 0) Collections.swap(items, position, position - 1);
                refresh();
            });
        } else if (kind == 5) {
            row.edit.setOnClickListener(v -> context.startActivity(new Intent(context, EditProducts.class)
                    .putExtra("productId", String.valueOf(((StockProductData) item).getProductId()))));
        } else {
            // Kinds 0, 1 and 2, and any kind not handled above, pass their kind on to the edit
            // listener.
            row.edit.setOnClickListener(new EditItemClickListener(this, position, kind));
        }
    }

    private static String label(Object item) {
        if (item instanceof CategoryList) return ((CategoryList) item).getCategoryName();
        if (item instanceof SubCategoryDetails)
            return ((SubCategoryDetails) item).getSubcategoryName() + " (" + ((SubCategoryDetails) item).getCategoryName() + ")";
        if (item instanceof UnitList) return ((UnitList) item).getUnitName();
        // Any item not matched above is taken as a product, so a row of any other type throws
        // ClassCastException.
        StockProductData p = (StockProductData) item;
        // Two lines: the name, then price and stock, such as "Tea" over "12.5 · stock 40".
        return p.getProductName() + "\n" + p.getSellingPrice() + " · stock " + p.getStock();
    }

    public static class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView edit;
        final View delete;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            edit = view.findViewById(R.id.btn_edit);
            delete = view.findViewById(R.id.btn_delete);
        }
    }
}
