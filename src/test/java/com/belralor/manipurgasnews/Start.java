/*
 * load swaps the whole database root for a JSON file's tree and is shared with GasAppTest, which
 * calls it before each test. start boots the launcher activity with full setup, then walks its
 * decor view depth first, printing the text of each visible TextView.
 */
package com.belralor.manipurgasnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

// Starts the app in Robolectric: loads the database stand-in from a JSON file (-Ddb=FILE, stubs/gas.json by default),
// launches the manifest's launcher activity and prints the text that its screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {
    static void load(String file) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        // Parsing throws JSONException on malformed text; the parsed JSONObject is stored at the
        // root as is, replacing every node.
        FirebaseDatabase.getInstance().getReference().setValue(new JSONObject(json));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        load(System.getProperty("db", "stubs/gas.json"));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and this line would then throw.
        Class<Activity> launcherClass = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        print(Robolectric.buildActivity(launcherClass, launcher).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        // getGlobalVisibleRect returns false for hidden or fully clipped views, so their text is
        // skipped.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        // Because the instanceof test sits in the loop condition, leaf views run no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
