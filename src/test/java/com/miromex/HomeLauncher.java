/*
 * Starts MainActivity through MemberApi.home() and prints each list's visible rows as text lines.
 * The h2000dp qualifier makes the screen tall enough that every row is laid out. It creates no
 * MemberApi, so requests go to whatever address RestClient already holds.
 */
package com.miromex;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miromex.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Not a test: the README's start command runs it to launch the app in Robolectric, its host
 * here, against the member API named by -Dmemberapi.url, and prints the home screen's rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeLauncher {

    @Test
    public void start() throws Exception {
        MainActivity activity = MemberApi.home();
        print("Hot news", MemberApi.list(activity, R.id.hotnews));
        print("Kategori", MemberApi.list(activity, R.id.kategori));
    }

    private static void print(String title, RecyclerView list) {
        System.out.println("== " + title);
        // getChildCount counts only the rows currently laid out, which is why the tall screen is
        // needed to print them all.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // trim() drops the two trailing spaces left after the last text.
            System.out.println(row.toString().trim());
        }
    }

    /**
     * Walks the view tree depth-first and appends each visible TextView's text followed by two
     * spaces. Hidden texts are skipped, such as a news row's GONE txtdiskon.
     */
    private static void texts(View view, StringBuilder row) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            row.append(((TextView) view).getText()).append("  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
