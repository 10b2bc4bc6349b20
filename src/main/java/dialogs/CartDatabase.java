/*
 * Keeps the cart in one SQLite table keyed by product id, so each product has at most one row
 * whose quantity is adjusted in place. addItem merges and prunes rows, items turns them into
 * OrderItem lines with two-decimal money strings, and add is the one-call path from a tapped
 * product.
 */
package dialogs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.ginexpos.billing.model.OrderItem;
import com.ginexpos.billing.model.StockProductData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;

/** The local cart store: the rows of the order being built or edited. */
public class CartDatabase extends SQLiteOpenHelper {
    public CartDatabase(Context context) {
        super(context, "cart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on product_id keeps one row per product; the INSERT OR IGNORE in addItem
        // depends on it.
        db.execSQL("CREATE TABLE cart (product_id INTEGER PRIMARY KEY, product_name TEXT, price REAL, qty REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clearCart() {
        getWritableDatabase().delete("cart", null, null);
    }

    /** Adds qty of the product (a negative qty takes some off; a row at 0 goes). */
    public void addItem(int productId, String name, String price, double qty) {
        SQLiteDatabase db = getWritableDatabase();
        // Creates the row at qty 0 only when it is absent, so the UPDATE below works for new and
        // existing products alike; for an existing row the name and price passed here are not
        // written.
        db.execSQL("INSERT OR IGNORE INTO cart VALUES (?, ?, ?, 0)", new Object[]{productId, name, price});
        db.execSQL("UPDATE cart SET qty = qty + ? WHERE product_id = ?", new Object[]{qty, productId});
        // Example: a qty of 1 plus -1 gives 0 and the row is deleted; this statement also removes
        // any other row at or below 0.
        db.execSQL("DELETE FROM cart WHERE qty <= 0");
    }

    /** The cart's rows as order lines. */
    public List<OrderItem> items() {
        List<OrderItem> items = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT product_id, product_name, price, qty FROM cart", null)) {
            while (c.moveToNext()) {
                OrderItem item = new OrderItem();
                item.setProductId(c.getInt(0));
                item.setProductName(c.getString(1));
                item.setPrice(money(c.getDouble(2)));
                // A quantity of 2.0 becomes "2" and 1.5 stays "1.5", because stripTrailingZeros
                // drops fractional zeros before plain formatting.
                item.setQty(new BigDecimal(c.getDouble(3)).stripTrailingZeros().toPlainString());
                item.setTotal(money(c.getDouble(2) * c.getDouble(3)));
                items.add(item);
            }
        }
        return items;
    }

    /** A tapped product: one more of it in the cart, and a word that it is there. */
    public static void add(Context context, StockProductData product) {
        try (CartDatabase cart = new CartDatabase(context)) {
            cart.addItem(product.getProductId(), product.getProductName(), product.getSellingPrice(), 1);
        }
        BaseActivity.showToast(new Toast(context), product.getProductName() + " added to cart", context);
    }

    public static String money(double amount) {
        // Locale.US fixes the decimal point, so 12.5 formats as "12.50" whatever the device
        // locale.
        return String.format(Locale.US, "%.2f", amount);
    }
}
