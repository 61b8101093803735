package sync;

import actions.ClickAction;

public class SyncJob {
    public final Runnable work;
    public final Dispatcher dispatcher = new Dispatcher();

    public SyncJob(Runnable work) {
        this.work = work;
    }

    public static final class Dispatcher {
        public void dispatch(ClickAction action) {
            action.run();
        }
    }
}
