package app.common;

import app.products.CategoryProductsFragment;

/** A posted follow-up, by kind: 21 loads a POS products page afresh (after its cache was cleared). */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                CategoryProductsFragment fragment = (CategoryProductsFragment) target;
                if (fragment.isAdded()) {
                    fragment.loadProducts();
                }
                break;
            default:
                break;
        }
    }
}
