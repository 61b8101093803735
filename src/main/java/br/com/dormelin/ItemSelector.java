package br.com.dormelin;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.painelstream2.shaftchameclub.R;

import app.alarm.ItemSelectClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for category names that highlights the entry at selected.
 */
public final class ItemSelector extends RecyclerView.Adapter {


    public interface ItemSelectorListener {
    }

    /**
     * The list is held by reference, so the item count always follows the caller's list.
     */
    public final List<String> categories;
    public final ItemSelectorListener listener;

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public CategoryViewHolder(View v) {
            super(v);
            this.label = (TextView) v.findViewById(R.id.categoria_name);
        }
    }

    /**
     * Starts at 0, so the first category is highlighted before any click.
     */
    public int selected = 0;

    public ItemSelector(ArrayList categories2, ItemSelectorListener listener2) {
        this.categories = categories2;
        this.listener = listener2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categoria, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        final String name = (String) this.categories.get(position);
        viewHolder.label.setText(name);
        // Both branches set the background and the text color, because views are reused across
        // positions and would otherwise keep the previous look.
        if (position == this.selected) {

            ((LinearLayout) viewHolder.itemView.findViewById(R.id.categoria_item)).setBackgroundResource(R.color.borda);
            ((TextView) viewHolder.itemView.findViewById(R.id.categoria_name)).setTextColor(Color.parseColor("#000000"));

        } else {
            ((LinearLayout) viewHolder.itemView.findViewById(R.id.categoria_item)).setBackgroundColor(Color.parseColor("#313131"));
            ((TextView) viewHolder.itemView.findViewById(R.id.categoria_name)).setTextColor(Color.parseColor("#DBDBDB"));
        }
        // The listener is rebuilt on every bind, so it carries the current position and name.
        viewHolder.itemView.setOnClickListener(new ItemSelectClickListener(ItemSelector.this, position, name));
    }

    @Override 
    public final int getItemCount() {
        return this.categories.size();
    }
}
