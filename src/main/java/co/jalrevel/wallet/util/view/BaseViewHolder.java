/*
 * A list row that shows one item of type T, keeps the item bound last, and knows whether it is the
 * selected row. Subclasses find their views in itemView and fill them in bind.
 */
package co.jalrevel.wallet.util.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private boolean selected;
    private T item;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
        this.item = item;
    }

    /** The item last bound to this row. */
    public T getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
