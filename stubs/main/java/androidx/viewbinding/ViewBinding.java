// Stand-in for androidx.viewbinding:viewbinding (not served by the registries reached here).
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    View getRoot();
}
