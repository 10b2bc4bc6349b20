/*
 * Shows a list of items as single-line TextView rows built in code, with fixed padding and full
 * width and no layout file. The caller fills items, label turns each item into its row text, and
 * each bind attaches onClick and, when it is set, onLongClick to the row for that item.
 */
package app.products;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/** A list of one-line rows: each item's label, a tap and (when set) a long press. */
public class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers change this list directly, and the adapter reads it on every bind and count, so a
     * caller changing it must notify the adapter afterwards.
     */
    public final List<T> items = new ArrayList<>();
    private final Function<T, String> label;
    private final Consumer<T> onClick;
    public Consumer<T> onLongClick;

    public RowAdapter(Function<T, String> label, Consumer<T> onClick) {
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 28, 32, 28);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        ((TextView) holder.itemView).setText(label.apply(item));
        holder.itemView.setOnClickListener(v -> onClick.accept(item));
        // The long-press listener is attached only when a long-press action was given.
        if (onLongClick != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onLongClick.accept(item);
                // Returning true consumes the long press, so the tap action does not also run.
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
