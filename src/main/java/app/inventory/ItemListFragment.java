/*
 * Base of the inventory list tabs. Subclasses give the adapter kind, the listeners of the Add and
 * Order buttons, the request, and how to take rows from its reply. onCreateView sets up
 * preferences, the adapter and the buttons, which onResume then relies on. Each resume sends the
 * request with the user type and token and replaces the adapter's rows with those from the reply.
 */
package app.inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.service.AppPreferences;

import java.util.List;

import app.api.BillingApi;
import app.billing.dispatch.FilterableListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An inventory tab listing one kind of item (FilterableListAdapter kind 0 categories,
 * 1 sub-categories, 2 units) with its Add and Order buttons; it loads again each time it resumes.
 */
public abstract class ItemListFragment<T> extends Fragment {
    public AppPreferences preferences;
    public FilterableListAdapter adapter;
    /**
     * Fixed by each subclass's constructor and handed to FilterableListAdapter.
     */
    private final int kind;

    protected ItemListFragment(int kind) {
        this.kind = kind;
    }

    /** The listener of button action (0 Add, 1 Order), or null where there is no such button. */
    protected abstract View.OnClickListener button(int action);

    /**
     * Called on every resume with a fresh Input that carries only the user type.
     */
    protected abstract Call<T> request(BillingApi api, String token, Input input);

    /**
     * Called once per reply, before the rows are shown, so it may also read other fields of the
     * reply.
     */
    protected abstract List<?> rows(T body);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = new AppPreferences(requireContext());
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        adapter = new FilterableListAdapter(requireActivity(), this, kind);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        // Indexed by action: 0 is Add, 1 is Order.
        int[] ids = {R.id.btn_add, R.id.btn_order};
        for (int action = 0; action < 2; action++) {
            View.OnClickListener listener = button(action);
            view.findViewById(ids[action]).setOnClickListener(listener);
            // A null listener hides its button, which is how a tab without Order looks.
            view.findViewById(ids[action]).setVisibility(listener == null ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Input input = new Input();
        input.setStatus(preferences.getStr("USERTYPE"));
        request(ApiUtils.INSTANCE.getAPIService(requireActivity()), preferences.getStr("USERTOKEN"), input).enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // After detachment, or on a reply without a body, the list keeps its earlier rows.
                // Failures below are ignored the same way.
                if (isAdded() && response.body() != null) adapter.setItems(rows(response.body()));
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            }
        });
    }
}
