package app.billing.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.AppRefresher;

/**
 * Every kind ends in the same AppRefresher.refresh() call and returns Unit.INSTANCE.
 */
public final class ActivityResetAction implements Function0 {
    public final int kind;

    public ActivityResetAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0–5 are the account, cart, order editor, date/month, employee and mobile number
        // screens. Kind 6 and above, and negative kinds, fall through to the default branch.
        switch (this.kind) {
            case 0: {
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 1: {
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 2: {
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 3: {
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 4: {
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            case 5: {
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
            // Covers the order details screen and every kind not matched above.
            default: {
                AppRefresher.refresh();
                return Unit.INSTANCE;
            }
        }
    }
}
