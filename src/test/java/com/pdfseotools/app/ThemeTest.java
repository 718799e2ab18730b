/*
 * Checks that the theme switches by MainActivityAction with 2, by the toolbar button and by the
 * page bridge. Each switch recreates the activity with the matching light or dark theme, and an
 * open page and its title survive the recreation.
 */
package com.pdfseotools.app;

import static org.junit.Assert.assertEquals;

import android.content.res.TypedArray;

import org.junit.Test;

import app.web.MainActivityAction;

public class ThemeTest extends AppTestBase {
    boolean lightTheme() {
        // isLightTheme is read from the current theme, defaulting to true if unset, and the array
        // is recycled in finally.
        TypedArray values = a.getTheme().obtainStyledAttributes(new int[]{android.R.attr.isLightTheme});
        try {
            return values.getBoolean(0, true);
        } finally {
            values.recycle();
        }
    }

    // The activity is recreated to take the theme; the new one is looked at.
    void recreated() {
        idle();
        // The field a is pointed at the new activity, since recreation destroys the old one.
        a = controller.get();
        idle();
    }

    @Test
    public void menuToolbarAndPageSwitchThemeAcrossRecreation() {
        start();
        assertEquals("light", bridge().theme());
        new MainActivityAction(a, 2).provide();
        recreated();
        assertEquals("dark", bridge().theme());
        assertEquals(false, lightTheme());

        a.findViewById(R.id.btn_theme).performClick();
        recreated();
        assertEquals("light", bridge().theme());
        assertEquals(true, lightTheme());

        a.openWebPage("https://site.example/merge-pdf", "Merge PDF", false);
        bridge().setTheme("dark");
        recreated();
        assertEquals("dark", bridge().theme());
        assertEquals("https://site.example/merge-pdf", loaded());
        assertEquals("Merge PDF", a.currentTitle);
    }
}
