/*
 * Extends the base binding. The superclass constructor binds the bottom navigation first, then the
 * bottom sheet and recycler view are bound into the same activity. Unbinding clears the subclass
 * fields and then delegates to the base unbind, which clears the navigation view.
 */
package co.jalrevel.wallet.common.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.BaseActivity_ViewBinding;

/**
 * Class to bind the views on Activity.
 */

public final class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held apart from the base class's target and typed as MainActivity, so the subclass-specific
   * fields can be reached and cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);
    this.target = target;

    target.activeBottomSheet = Utils.findOptionalViewAsType(source, R.id.active_bottom_sheet, "field 'activeBottomSheet'", LinearLayout.class);
    target.listHomeRecyclerView = Utils.findOptionalViewAsType(source, R.id.list_home_recyclerview, "field 'listHomeRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeBottomSheet = null;
    target.listHomeRecyclerView = null;

    // Must stay after this class's own checks, so that the base binder's target is cleared too.
    super.unbind();
  }
}
