package dialogs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The local cart store: the rows of the order being built or edited. */
public class CartDatabase extends SQLiteOpenHelper {
    public CartDatabase(Context context) {
        super(context, "cart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cart (product_id INTEGER PRIMARY KEY, product_name TEXT, price REAL, qty REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clearCart() {
        getWritableDatabase().delete("cart", null, null);
    }
}
