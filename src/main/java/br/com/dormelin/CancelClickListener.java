package br.com.dormelin;

import android.content.DialogInterface;

/**
 * Forwards the negative button to the fragment's listener, which stays null unless the host
 * context implements SleepTimerListener.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final SleepTimerDialogFragment fragment;

    public CancelClickListener(SleepTimerDialogFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.listener.onCancelled();
    }
}
