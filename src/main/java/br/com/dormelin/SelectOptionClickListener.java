package br.com.dormelin;

import android.content.DialogInterface;

/**
 * Single-choice listener of the sleep-timer list: keeps the tapped row for ConfirmClickListener.
 */
public final class SelectOptionClickListener implements DialogInterface.OnClickListener {
    public final SleepTimerDialogFragment fragment;

    public SelectOptionClickListener(SleepTimerDialogFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.selectedIndex = which;
    }
}
