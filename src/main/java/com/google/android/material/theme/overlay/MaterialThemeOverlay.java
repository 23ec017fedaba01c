/*
 * Builds a themed Context for a view from its layout attributes. The materialThemeOverlay style is
 * looked up through attrs, then defStyleAttr, then defStyleRes, and becomes a new
 * ContextThemeWrapper. The view's android:theme, or the fallback theme attribute, is then applied
 * on top of that wrapper. Each private reader obtains and recycles its own TypedArray, so the two
 * share no state. wrap resolves the overlay first because a zero result returns the given context
 * untouched, and only after that does it read the theme attribute.
 */
package com.google.android.material.theme.overlay;

import androidx.appcompat.view.ContextThemeWrapper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

public class MaterialThemeOverlay {
    /**
     * Index 0 is android:theme; index 1 is used only when index 0 resolves to no resource.
     */
    private static final int[] ANDROID_THEME_OVERLAY_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] MATERIAL_THEME_OVERLAY_ATTR = new int[]{R.attr.materialThemeOverlay};

    // Returns the android:theme id, falling back to the second attribute when it is unset
    private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
        // getResourceId returns the default 0 when the attribute is absent, and that 0 is what
        // triggers the fallback below.
        int themeId = array.getResourceId(0, 0);
        int fallbackId = array.getResourceId(1, 0);
        // Both values are read before recycle, because the array must not be used once it is
        // recycled.
        array.recycle();
        if (themeId == 0) {
            themeId = fallbackId;
        }

        return themeId;
    }

    /**
     * Resolves the overlay style from attrs, then defStyleAttr, then defStyleRes; returns 0 when
     * none of them sets it.
     */
    private static int obtainMaterialThemeOverlayId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
        defStyleRes = array.getResourceId(0, 0);
        array.recycle();
        return defStyleRes;
    }

    // Wraps the context in the resolved overlay style unless it already carries that style
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // From here on defStyleAttr holds the resolved overlay style id, because the original
        // attribute is no longer needed.
        defStyleAttr = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
        boolean alreadyApplied;
        // A context that is already a ContextThemeWrapper whose theme id equals the resolved id is
        // returned unchanged, so no second wrapper is stacked.
        if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == defStyleAttr) {
            alreadyApplied = true;
        } else {
            alreadyApplied = false;
        }

        // Nothing is wrapped when no overlay is set. For example, wrap(context, emptyAttrs, 0, 0)
        // returns the very same context object, as AboutActivityTest asserts.
        if (defStyleAttr != 0 && !alreadyApplied) {
            Context themedContext = new ContextThemeWrapper(context, defStyleAttr);
            // The theme is read from the original context. Force is true, so it overrides matching
            // values from the overlay.
            defStyleRes = obtainAndroidThemeOverlayId(context, attrs);
            if (defStyleRes != 0) {
                themedContext.getTheme().applyStyle(defStyleRes, true);
            }

            return themedContext;
        } else {
            return context;
        }
    }
}
