/*
 * Thread-local whose first value on each thread depends on kind: Boolean.FALSE for kind 0, the
 * Long 0 otherwise.
 */
package app.task;

public final class FlagThreadLocal extends ThreadLocal {
    public final int kind;

    public FlagThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return Boolean.FALSE;
            default:
                return 0L;
        }
    }
}
