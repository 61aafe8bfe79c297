/*
 * Starts the activity that the package manager reports as the launcher and lets pending work
 * settle. It then prints the visible texts of its window, and of any dialog on top, and writes a
 * PNG of the screen. The activity's decor view is drawn into a bitmap of the same size, with a
 * showing dialog dimmed and centered over it.
 */
package cn.com.mivarel.rew.tn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the manifest's launcher (splashmodule.LoginActivity) in Robolectric against
 * the backend stand-in, prints the texts on screen (with the privacy dialog of a first start)
 * and saves a screenshot to target/appstart.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BackendTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is loaded by name, so the test follows whatever the manifest
        // declares; visible() attaches the window so the decor view gets a size.
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().visible().get();
        settle();
        View root = activity.getWindow().getDecorView();
        print(activity.getClass().getSimpleName(), root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            print("dialog", top);
            // Alpha 0x80 (128 of 255) lays half-transparent black over the screen. The translate
            // centers the dialog: a 1080×1920 root and a 900×600 dialog shift it by 90 and 660.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/appstart.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(String name, View root) {
        System.out.println("== " + name);
        for (String text : texts(root)) {
            // Texts over 80 characters are cut to their first 80 plus an ellipsis.
            System.out.println(text.length() > 80 ? text.substring(0, 80) + "…" : text);
        }
    }
}
