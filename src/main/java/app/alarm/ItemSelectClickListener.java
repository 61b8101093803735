/*
 * Selects one entry of an ItemSelector: it stores the index as selected and redraws the list so
 * the highlight moves. If a listener is set, it passes the entry's value on after casting the
 * listener to MainActivity.
 */
package app.alarm;

import android.view.View;

import br.com.dormelin.ItemSelector;
import br.com.dormelin.MainActivity;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final ItemSelector owner;
    public final int position;
    public final String value;

    public ItemSelectClickListener(ItemSelector owner, int index, String value) {
        this.owner = owner;
        this.position = index;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        ItemSelector owner = this.owner;
        owner.selected = this.position;
        owner.notifyDataSetChanged();
        ItemSelector.ItemSelectorListener listener = owner.listener;
        if (listener != null) {
            ((MainActivity) listener).onItemSelected(this.value);
        }
    }
}
