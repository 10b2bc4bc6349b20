package app.inventory;

import androidx.fragment.app.Fragment;

/**
 * Refreshes what a product change touched. Kind 1: the other product pages of the same category
 * tab (the "All" page and the sub-category pages show the same products) load again.
 */
public final class RefreshRunnable implements Runnable {
    public final ProductListFragment fragment;
    public final int kind;

    public RefreshRunnable(ProductListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1 || !fragment.isAdded()) return;
        for (Fragment page : fragment.getParentFragmentManager().getFragments()) {
            if (page != fragment && page instanceof ProductListFragment && page.isAdded()
                    && ((ProductListFragment) page).tabPosition == fragment.tabPosition) {
                ProductListFragment.reloadProducts((ProductListFragment) page);
            }
        }
    }
}
