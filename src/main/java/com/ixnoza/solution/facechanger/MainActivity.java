/*
 * Asks for one image through the system content picker as soon as it is created. A picked photo is
 * decoded into the shared Util.staticBmp and LogoDesigner is started. The activity finishes after
 * any answer.
 */
package com.ixnoza.solution.facechanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher. Opens the system photo picker, decodes the picked photo into Util.staticBmp and starts
 * LogoDesigner, which shows it as its background.
 */
public class MainActivity extends Activity {

    /**
     * onActivityResult answers only the result that comes back under this code.
     */
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI skips straight to finish, so LogoDesigner is
        // never started.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream is = getContentResolver().openInputStream(data.getData());
                // The bitmap is set before startActivity, so it is already in place when
                // LogoDesigner is created.
                Util.staticBmp = BitmapFactory.decodeStream(is);
                is.close();
                startActivity(new Intent(this, LogoDesigner.class));
            } catch (IOException e) {
                // On a read failure the exception text is shown and no screen follows.
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
        finish();
    }
}
