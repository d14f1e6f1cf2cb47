package com.ixnoza.solution.facechanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric as its launcher does: MainActivity opens the photo picker, which
 * is answered with the file named by -Dphoto, and a PNG of the screen that opens (LogoDesigner) is
 * written to target/screen.png. Run: mvn test -Dtest=Start -Dphoto=/path/to/photo.jpg
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches MainActivity, answers its picker with photo and returns the LogoDesigner it opens. */
    public static LogoDesigner launch(File photo) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return Robolectric.buildActivity(LogoDesigner.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    public static void writeScreen(Activity activity, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws IOException {
        writeScreen(launch(new File(System.getProperty("photo"))), new File("target/screen.png"));
    }
}
