/*
 * Binds the activity's bottom navigation view from a root view into the activity's field, and
 * clears it again on unbind. Each binder instance can be unbound only once.
 */
package co.jalrevel.wallet.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Class to bind the views on Activity.
 */

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  /**
   * Searches from the window's decor view, so the content view should be set before binding, or
   * the optional lookup below finds nothing.
   */
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // This is an optional lookup, so the field stays null when the layout has no bottom_navigation
    // view.
    target.bottomNavigationView = Utils.findOptionalViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
  }
}
