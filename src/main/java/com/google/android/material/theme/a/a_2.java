package com.google.android.material.theme.a;

import androidx.appcompat.view.ContextThemeWrapper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

public class a_2 {
    /**
     * Index 0 is android:theme; index 1 is used only when index 0 resolves to no resource.
     */
    private static final int[] a = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] b_4 = new int[]{R.attr.materialThemeOverlay};

    // Returns the android:theme id, falling back to the second attribute when it is unset
    private static int a(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, a);
        int themeId = array.getResourceId(0, 0);
        int fallbackId = array.getResourceId(1, 0);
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
    private static int b(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, b_4, defStyleAttr, defStyleRes);
        defStyleRes = array.getResourceId(0, 0);
        array.recycle();
        return defStyleRes;
    }

    // Wraps the context in the resolved overlay style unless it already carries that style
    public static Context c(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        defStyleAttr = b(context, attrs, defStyleAttr, defStyleRes);
        boolean alreadyApplied;
        // A context that is already a ContextThemeWrapper whose theme id equals the resolved id is
        // returned unchanged, so no second wrapper is stacked.
        if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == defStyleAttr) {
            alreadyApplied = true;
        } else {
            alreadyApplied = false;
        }

        if (defStyleAttr != 0 && !alreadyApplied) {
            Context themedContext = new ContextThemeWrapper(context, defStyleAttr);
            // The theme is read from the original context. Force is true, so it overrides matching
            // values from the overlay.
            defStyleRes = a(context, attrs);
            if (defStyleRes != 0) {
                themedContext.getTheme().applyStyle(defStyleRes, true);
            }

            return themedContext;
        } else {
            return context;
        }
    }
}
