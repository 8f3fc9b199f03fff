// Stand-in for StatusLayoutManager's (me.bakumon.statuslayoutmanager) empty-layout click listener.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnEmptyClick {
    void onEmptyChildClick(View view);
}
