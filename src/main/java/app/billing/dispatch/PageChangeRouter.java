/*
 * Routes ViewPager page events to one target chosen by kind: kinds 0 and 2 treat it as a
 * TabPagerAdapter and refresh it on each selection, kind 1 records the page index on an
 * InventoryActivity, and any other kind records it on a StockProductList. The target is cast on
 * every event, so a target of the wrong type fails only when a page event arrives.
 */
package app.billing.dispatch;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ginexpos.billing.activity.home.InventoryActivity;
import com.ginexpos.billing.activity.home.StockProductList;

public final class PageChangeRouter implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object target;

    public PageChangeRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                try {
                    PagerAdapter adapter = (TabPagerAdapter) this.target;
                    // Any exception here, including a failed cast of the target, is printed and
                    // swallowed, so a bad target does not stop the pager.
                    adapter.notifyDataSetChanged();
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
                    PagerAdapter adapter = (TabPagerAdapter) this.target;
                    adapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Every kind other than 0, 1 and 2 lands here, so the target is cast to
            // StockProductList and a target of another type throws an uncaught ClassCastException.
            default:
                ((StockProductList) this.target).currentPage = position;
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Scroll state changes need no handling.
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Kind 1 and any kind above 2 also record the position here, so currentPage follows this
        // callback as well as onPageSelected(). Kinds 0 and 2 ignore it.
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
