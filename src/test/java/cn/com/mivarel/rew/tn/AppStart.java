package cn.com.mivarel.rew.tn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.mivarel.rew.tn.splashmodule.ExplainActivity;

/**
 * The start: runs the app's first screen in Robolectric against the backend stand-in, prints
 * the texts on screen and saves a screenshot to target/appstart.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BackendTest {

    @Test
    public void start() throws Exception {
        // The launcher (splashmodule.LoginActivity) is not in the build yet: the company
        // application's first screen stands in for it.
        Activity activity = Robolectric.buildActivity(ExplainActivity.class).setup().visible().get();
        settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(root)) {
            System.out.println(text.length() > 80 ? text.substring(0, 80) + "…" : text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/appstart.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
