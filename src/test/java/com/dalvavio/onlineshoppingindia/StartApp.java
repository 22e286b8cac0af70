/*
 * Builds the manifest's launcher activity as the launcher would start it, runs it through its
 * lifecycle and then drains the main looper. Only after that does it read the window's decor view
 * twice: first a walk that prints the visible buttons, then a draw of the whole view into a PNG.
 */
package com.dalvavio.onlineshoppingindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does: the manifest's launcher activity, under Robolectric. Prints the
 * toolbar title and the dashboard's buttons and writes target/screens/home.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The component on this intent is the launcher activity the manifest declares; if none is
        // declared the intent is null and the next lines throw.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Class.forName yields Class<?>, so the narrowing to an Activity class is an unchecked
        // cast.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() drives create, start, post-create, resume and visible, so the window is laid out
        // and has a size by the time it is drawn below.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Runs the tasks posted to the main looper during startup, so the title and buttons read
        // next reflect them.
        shadowOf(Looper.getMainLooper()).idle();

        // Assumes the launcher is an AppCompatActivity with a support action bar.
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        printButtons(activity.getWindow().getDecorView());

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size at 4 bytes per pixel; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/home.png");
        // Creates target/screens under the working directory; an existing directory is left as it
        // is.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /**
     * Depth-first, parent before children, so buttons print in view-tree order.
     */
    private static void printButtons(View view) {
        // isShown is true only when this view and all its ancestors are visible, so buttons inside
        // gone or invisible containers are skipped.
        if (view instanceof Button && view.isShown()) {
            System.out.println("Button: " + ((Button) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
