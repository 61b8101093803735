package actions;

import sync.SyncJob;

/**
 * Running it does nothing for any kind other than 10.
 */
public class ClickAction implements Runnable {
    public final int kind;
    public final SyncJob job;

    public ClickAction(int kind, SyncJob job) {
        this.kind = kind;
        this.job = job;
    }

    @Override
    public void run() {
        // kind 10 runs the job's work
        if (this.kind == 10) {
            this.job.work.run();
        }
    }
}
