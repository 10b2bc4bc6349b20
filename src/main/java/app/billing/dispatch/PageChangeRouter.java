package app.billing.dispatch;

import android.database.DataSetObserver;

import androidx.viewpager.widget.a_2;
import androidx.viewpager.widget.h_2;

import com.ginexpos.billing.activity.home.InventoryActivity;
import com.ginexpos.billing.activity.home.StockProductList;

/**
 * Routes paging callbacks by kind. Kinds 0 and 2 expect a TabPagerAdapter target, kind 1 an
 * InventoryActivity, and any other value a StockProductList. A mismatched target fails its cast.
 */
public final class PageChangeRouter implements h_2 {
    public final int kind;
    public final Object target;

    public PageChangeRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(int position) {
        switch (this.kind) {
            case 0:
                try {
                    // A failed cast and anything thrown below are printed and swallowed, so a
                    // wrong target never escapes this call.
                    a_2 adapter = (TabPagerAdapter) this.target;
                    // Field b is read and, if set, notified while the adapter's lock is held.
                    // a.notifyChanged() runs only after the lock is released.
                    synchronized (adapter) {
                        DataSetObserver dataSetObserver = adapter.b;
                        if (dataSetObserver != null) {
                            dataSetObserver.onChanged();
                        }
                    }
                    adapter.a.notifyChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ((InventoryActivity) this.target).currentPage = position;
                return;
            case 2:
                try {
                    a_2 adapter = (TabPagerAdapter) this.target;
                    synchronized (adapter) {
                        DataSetObserver dataSetObserver = adapter.b;
                        if (dataSetObserver != null) {
                            dataSetObserver.onChanged();
                        }
                    }
                    adapter.a.notifyChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ((StockProductList) this.target).currentPage = position;
                return;
        }
    }

    @Override
    public final void a(int state) {
        // Scroll state changes need no handling.
    }

    @Override
    public final void c(int position, float positionOffset) {
        // Kind 1 and any kind above 2 also record the position here, so currentPage follows this
        // callback as well as b(). Kinds 0 and 2 ignore it.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                ((InventoryActivity) this.target).currentPage = position;
                return;
            default:
                ((StockProductList) this.target).currentPage = position;
                return;
            case 2:
                return;
        }
    }
}
