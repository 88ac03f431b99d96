// Stand-in for androidx.viewbinding (no registry here serves it): the type that generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
