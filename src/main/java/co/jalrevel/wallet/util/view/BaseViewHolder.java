/*
 * A list row that shows one item of type T and knows whether it is the selected row. Subclasses
 * find their views in itemView and fill them in bind.
 */
package co.jalrevel.wallet.util.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private boolean selected;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
