// Stand-in for androidx.viewbinding:viewbinding, which is not served here: only what the binding
// classes call.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: it hands out the root view of its layout. */
public interface ViewBinding {
    View getRoot();
}
