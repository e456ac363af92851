/*
 * Builds MainActivity and idles the main looper so the category list lays out. It then walks the
 * decor view to print its non-empty texts, and renders that view into a PNG. The class's NATIVE
 * graphics mode lets the draw call produce real pixels under Robolectric.
 */
package com.prilanex.nictdsi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric: launches MainActivity, prints each visible text of the screen
 * in view order, and saves a screenshot to target/screenshot.png. Not a test: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Without this idle, the RecyclerView rows would not exist yet, and neither the print nor
        // the image would contain them.
        shadowOf(Looper.getMainLooper()).idle();

        print(root);

        // Sized to the laid-out decor view. createBitmap throws IllegalArgumentException if either
        // size is 0.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException. The stream is closed either way.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // The walk is pre-order and descends only into visible children, so hidden subheaders and
        // images are skipped. The root's own visibility is not checked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE)
                    print(((ViewGroup) view).getChildAt(i));
    }

}
