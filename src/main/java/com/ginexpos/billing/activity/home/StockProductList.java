package com.ginexpos.billing.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.CategoryList;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.StockProductData;
import com.ginexpos.billing.model.StockProductOutput;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.billing.dispatch.PageChangeRouter;
import app.billing.dispatch.StockProductListClickListener;
import app.billing.dispatch.TabPagerAdapter;
import base.BaseActivity;
import base.ServerReply;
import retrofit2.Call;

/** Stock: one tab per stock category, each listing its products with their stock. */
public class StockProductList extends BaseActivity {
    /** The tab on screen, kept by PageChangeRouter. */
    public int currentPage;
    private TabPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_product_list);
        padInsets(18);
        // the index is the listener's action: back, reports, stock, inventory, home, billing, account, add, cart, search
        int[] buttons = {R.id.tv_back, R.id.tv_reports, R.id.nav_stock, R.id.nav_inventory, R.id.nav_home,
                R.id.nav_billing, R.id.nav_account, R.id.tv_add, R.id.tv_cart, R.id.tv_search};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new StockProductListClickListener(this, i));
        }
        ViewPager pager = findViewById(R.id.pager);
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageChangeRouter(3, this));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        Input input = new Input();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        ApiUtils.INSTANCE.getAPIService(this).getStockCategories(appPreferences.getStr("USERTOKEN"), input)
                .enqueue(new ServerReply<>(this, out -> {
                    for (CategoryList category : out.getData()) {
                        adapter.addFragment(Page.of(category.getCategoryId()), category.getCategoryName());
                    }
                    adapter.notifyDataSetChanged();
                }));
    }

    /** The tab on screen, or null before the tabs arrive. */
    public Page currentTab() {
        return adapter.getCount() == 0 ? null : (Page) adapter.getItem(currentPage);
    }

    /** One page of a paged stock product route. */
    public interface Pages {
        Call<StockProductOutput> get(int page);
    }

    /** Adds every product of the route's pages to rows: name, stock and price. */
    public static void listStock(BaseActivity activity, ArrayAdapter<String> rows, Pages pages, int page) {
        listPages(activity, pages, page, products -> {
            for (StockProductData product : products) {
                rows.add(product.getProductName() + "\nStock: " + product.getStock() + "   Price: " + product.getSellingPrice());
            }
        });
    }

    /** Hands each page of the route's products to add, asking for the next page while count says more follow. */
    public static void listPages(BaseActivity activity, Pages pages, int page, ServerReply.Done<List<StockProductData>> add) {
        pages.get(page).enqueue(new ServerReply<>(activity, out -> {
            add.accept(out.getData());
            if (Boolean.TRUE.equals(out.getCount())) listPages(activity, pages, page + 1, add);
        }));
    }

    /** A tab: the stock products of one category. */
    public static class Page extends Fragment {
        private ArrayAdapter<String> rows;

        static Page of(int categoryId) {
            Page page = new Page();
            Bundle arguments = new Bundle();
            arguments.putString("cat_id", String.valueOf(categoryId));
            page.setArguments(arguments);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView list = new ListView(requireActivity());
            rows = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1);
            list.setAdapter(rows);
            load();
            return list;
        }

        /** Lists the tab's products afresh. */
        public void load() {
            BaseActivity activity = (BaseActivity) requireActivity();
            rows.clear();
            Input input = new Input();
            input.setStatus(activity.appPreferences.getStr("USERTYPE"));
            input.setCategory_id(requireArguments().getString("cat_id"));
            listStock(activity, rows, page -> {
                input.setPage(String.valueOf(page));
                return ApiUtils.INSTANCE.getAPIService(activity).getStockProducts(activity.appPreferences.getStr("USERTOKEN"), input);
            }, 1);
        }
    }
}
