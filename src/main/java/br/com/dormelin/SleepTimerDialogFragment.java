package br.com.dormelin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import br.painelstream2.shaftchameclub.R;

public class SleepTimerDialogFragment extends androidx.fragment.app.DialogFragment {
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not a SleepTimerListener is ignored here; listener then keeps its
        // previous value, which is null on first attach.
        try {
            this.listener = (SleepTimerListener) context;
        } catch (Exception e) {
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // One options array feeds both the list and ConfirmClickListener, so the reported index
        // maps onto the label the user saw.
        String[] options = getActivity().getResources().getStringArray(R.array.sleep_timer_options);
        return new AlertDialog.Builder(getActivity()).setTitle("Quando").setSingleChoiceItems(options, this.selectedIndex, new SelectOptionClickListener(SleepTimerDialogFragment.this)).setPositiveButton("Ok", new ConfirmClickListener(SleepTimerDialogFragment.this, options)).setNegativeButton("Cancelar", new CancelClickListener(SleepTimerDialogFragment.this)).create();
    }
}
