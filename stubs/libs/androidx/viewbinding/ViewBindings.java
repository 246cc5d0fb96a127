// Stand-in for androidx.viewbinding:viewbinding, which is not served here: only what the binding
// classes call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups for the binding classes. */
public final class ViewBindings {
    private ViewBindings() {}

    /** The first descendant of rootView with the id, not rootView itself; null if none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
