package br.com.dormelin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.j_2;

import br.painelstream2.shaftchameclub.R;

import app.alarm.t0_2;

public class SleepTimerDialogFragment extends androidx.fragment.app.f_2 {
    public SleepTimerListener listener;
    /**
     * Row checked when the dialog opens; it starts at the first option.
     */
    public int selectedIndex = 0;

    public interface SleepTimerListener {
        void onCancelled();

        void onOptionSelected(int i, String[] strArr);
    }

    @Override
    public final void p(Context context) {
        super.p(context);
        // A context that is not a SleepTimerListener is ignored here; listener then keeps its
        // previous value, which is null on first attach.
        try {
            this.listener = (SleepTimerListener) context;
        } catch (Exception e) {
        }
    }

    @Override
    public final Dialog I() {
        // One options array feeds both the list and ConfirmClickListener, so the reported index
        // maps onto the label the user saw.
        String[] options = (this.F == null ? null : (j_2) this.F.n).getResources().getStringArray(R.array.sleep_timer_options);
        return new AlertDialog.Builder(this.F == null ? null : (j_2) this.F.n).setTitle("Quando").setSingleChoiceItems(options, this.selectedIndex, new t0_2(SleepTimerDialogFragment.this)).setPositiveButton("Ok", new ConfirmClickListener(SleepTimerDialogFragment.this, options)).setNegativeButton("Cancelar", new CancelClickListener(SleepTimerDialogFragment.this)).create();
    }
}
