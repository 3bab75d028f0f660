/*
 * Part of the stand-in for the kotlinx.android.synthetic accessors (see the files beside it): finds
 * a view by id in a Fragment's view, or gives null while the fragment has no view. It is Java so
 * that the accessors get the view's platform type, as the generated ones did: callers use them as
 * nullable or not.
 */
package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViews {

    public static <T extends View> T findView(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.findViewById(id);
    }
}
