package app.alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dormelin.MainActivity;
import br.painelstream2.shaftchameclub.R;

import java.util.List;

/**
 * Shows the requests list, one row with date and description per item.
 */
public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    public final MainActivity activity;
    public final List<OrderItem> items;

    public OrderAdapter(MainActivity activity, List<OrderItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; passing parent
        // still applies the row's layout params.
        return new OrderViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_pedido, parent, false));
    }

    @Override
    public final void onBindViewHolder(OrderViewHolder holder, int position) {
        // position comes from the RecyclerView and stays below getItemCount, the size of the
        // shared items list.
        OrderItem item = this.items.get(position);
        holder.dateView.setText(item.date);
        holder.descriptionView.setText(item.description);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the two text views so each bind skips findViewById.
     */
    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView descriptionView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.pedido_data);
            this.descriptionView = itemView.findViewById(R.id.pedido_descricao);
        }
    }
}
