package app.tasks;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

/**
 * Runnable that dispatches one fixed call on the target according to kind.
 */
public final class ActivityTask implements Runnable {

    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 runs on the test suite activity, any other kind on the tracker object
        switch (kind) {
            case 0:
                TestSuiteActivity.c((TestSuiteActivity) target);
                break;
            // Any kind other than 0 lands here, so target must then be the tracker type or the
            // cast throws.
            default:
                com.my.tracker.obfuscated.a_2.d((com.my.tracker.obfuscated.a_2) target);
        }
    }

}
