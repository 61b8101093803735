package br.com.dormelin;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final String[] options;
    public final SleepTimerDialogFragment fragment;

    public ConfirmClickListener(SleepTimerDialogFragment fragment2, String[] options) {
        this.fragment = fragment2;
        this.options = options;
    }

    /**
     * which identifies the pressed button, not the chosen row, so the index comes from the
     * fragment's selectedIndex; options is the same array the dialog shows.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.listener.onOptionSelected(this.fragment.selectedIndex, this.options);
    }
}
