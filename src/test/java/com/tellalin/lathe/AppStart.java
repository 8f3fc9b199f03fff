package com.tellalin.lathe;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's start (README): the API stand-in, then JGApplication and the launcher MainActivity
 * as Android starts them. Prints the texts the screen shows and saves screenshots under target/.
 * Run it with `mvn -B -q test -Dtest=AppStart`; its name keeps it out of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        MainActivity main = start(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        System.out.println("SCREEN: " + screenText(main));
        save(screen, "screen-main.png");
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG: " + dialogText());
            save(dialog.getWindow().getDecorView(), "screen-dialog.png");
        }
    }

    private static void save(View view, String name) throws IOException {
        int w = 1080, h = 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, w, Math.max(1, view.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("user.dir"), "target/" + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + file);
    }
}
