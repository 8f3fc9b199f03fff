// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library), which no registry
// serves. showEmptyLayout() puts a plain "暂无数据" TextView in the content view's place in its
// parent; showSuccessLayout() puts the content view back. Clicking the empty view calls the
// listener's onEmptyChildClick.
package me.bakumon.statuslayoutmanager.library;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Only the empty and content states are covered here; the library also has loading, error and
 * custom layouts, which this stub does not offer.
 */
public class StatusLayoutManager {

    private final View contentLayout;
    private final OnEmptyClick listener;
    private final boolean emptyClickViewVisible;
    private final Integer backgroundColor;
    private TextView emptyLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        listener = builder.listener;
        emptyClickViewVisible = builder.emptyClickViewVisible;
        backgroundColor = builder.backgroundColor;
    }

    /**
     * The empty view is a plain TextView built in code on first use, where the library inflates
     * its default empty layout from a layout resource.
     */
    public void showEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = new TextView(contentLayout.getContext());
            emptyLayout.setGravity(Gravity.CENTER);
            emptyLayout.setTextColor(Color.parseColor("#999999"));
            emptyLayout.setTextSize(14);
            // The retry hint is the "click view" the app may hide; the whole view stays clickable.
            emptyLayout.setText(emptyClickViewVisible && listener != null ? "暂无数据\n点击重试" : "暂无数据");
            if (backgroundColor != null) {
                emptyLayout.setBackgroundColor(backgroundColor);
            }
            if (listener != null) {
                emptyLayout.setOnClickListener(listener::onEmptyChildClick);
            }
        }
        replace(contentLayout, emptyLayout);
    }

    public void showSuccessLayout() {
        if (emptyLayout != null) {
            replace(emptyLayout, contentLayout);
        }
    }

    private static void replace(View shown, View next) {
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (parent == null || next.getParent() != null) {
            return;
        }
        int index = parent.indexOfChild(shown);
        ViewGroup.LayoutParams params = shown.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(next, index, params);
    }

    public static class Builder {
        private final View contentLayout;
        private OnEmptyClick listener;
        private boolean emptyClickViewVisible = true;
        private Integer backgroundColor;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnEmptyClick listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            emptyClickViewVisible = visible;
            return this;
        }

        public Builder setDefaultLayoutsBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
