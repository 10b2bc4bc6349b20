/*
 * Lists inventory products for the category and sub-category in its arguments. onCreateView reads
 * the arguments, inflates ProductListBinding and wires the adapter (kind 3), the scroll listener,
 * the search box and the buttons. It then calls reloadProducts, which resets to page 1, shows
 * progress and sends the first-page request twice: to ProductListListener kind 1 and, as a clone,
 * to kind 0. showProducts hides progress, sets hasMore from the reply and toggles the empty
 * layout. The paging state lives in public fields on the fragment.
 */
package app.inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.StockProductOutput;
import com.ginexpos.billing.service.AppPreferences;

import app.billing.dispatch.FilterableListAdapter;
import app.databinding.ProductListBinding;
import app.products.InfiniteScrollListener;
import retrofit2.Call;

/**
 * The inventory's products of one category and sub-category (bundle cat_id, sub_cat_id,
 * tab_position: the category tab the page belongs to), paged 10 at a time, with search over the
 * loaded rows and the add and order buttons.
 */
public class ProductListFragment extends Fragment {
    public AppPreferences preferences;
    /**
     * Boxed so that no arguments leave it null, and a null is then sent as no category.
     */
    public Integer categoryId;
    public String subCategoryId;
    public int tabPosition;
    public boolean hasMore;
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;
    public FilterableListAdapter adapter;
    public ProductListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = new AppPreferences(requireContext());
        Bundle args = getArguments();
        if (args != null) {
            // getInt yields 0 when the key is missing.
            categoryId = args.getInt("cat_id");
            subCategoryId = args.getString("sub_cat_id");
            tabPosition = args.getInt("tab_position");
        }
        binding = ProductListBinding.inflate(inflater, container, false);
        adapter = new FilterableListAdapter(requireActivity(), this, 3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.productList.setLayoutManager(layoutManager);
        binding.productList.setAdapter(adapter);
        // Kind 1 of the shared scroll listener, with this fragment and its layout manager.
        binding.productList.addOnScrollListener(new InfiniteScrollListener(this, layoutManager, 1));
        binding.searchView.setOnQueryTextListener(new ProductListListener(this, 1));
        // ProductClickListener kind 0 is Order and kind 1 is Add.
        binding.orderButton.setOnClickListener(new ProductClickListener(this, 0));
        binding.addButton.setOnClickListener(new ProductClickListener(this, 1));
        // Called last, because it uses the binding and preferences set above.
        reloadProducts(this);
        return binding.getRoot();
    }

    public void hideLoading() {
        binding.progress.setVisibility(View.GONE);
    }

    /** Shows the first page; the empty layout takes the list's place when it has no rows. */
    public static void showProducts(ProductListFragment fragment, StockProductOutput output) {
        fragment.hideLoading();
        // A null or false count means no further page.
        fragment.hasMore = Boolean.TRUE.equals(output.getCount());
        fragment.adapter.setItems(output.getData());
        // Checked on the adapter's items after setItems, so the result holds whatever setItems
        // keeps.
        boolean empty = fragment.adapter.items.isEmpty();
        fragment.binding.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.binding.productList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** Loads the first page again: shown through ProductListListener kind 1, cached through kind 0. */
    public static void reloadProducts(ProductListFragment fragment) {
        // Every reload restarts paging at page 1.
        fragment.currentPage = 1;
        fragment.binding.progress.setVisibility(View.VISIBLE);
        Input input = new Input();
        input.setStatus(String.valueOf(fragment.preferences.getStr("USERTYPE")));
        input.setCategory_id(fragment.categoryId != null ? String.valueOf(fragment.categoryId) : null);
        String sub = fragment.subCategoryId;
        // An empty id or the text "null" (what String.valueOf gives for null) is sent as no
        // sub-category. Example: "null" is sent as null, "7" as "7".
        input.setSub_category_id(sub != null && !sub.equals("") && !sub.equals("null") ? sub : null);
        input.setPage("1");
        Call<StockProductOutput> call = ApiUtils.INSTANCE.getAPIService(fragment.requireActivity())
                .getAllProducts(String.valueOf(fragment.preferences.getStr("USERTOKEN")), input);
        call.enqueue(new ProductListListener(fragment, 1));
        // A Retrofit Call runs only once, so the clone sends a second, identical first-page
        // request whose reply goes to kind 0.
        call.clone().enqueue(new ProductListListener(fragment, 0));
    }
}
