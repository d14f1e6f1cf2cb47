/*
 * Tests ImageDetail, the screen that shows one saved image from the path in the ImgUrl extra,
 * under Robolectric. The main test writes a 40 by 30 JPEG to a temporary folder and opens the
 * screen through ACTION_SHOW. It then drives share, mail and delete in that order, since a
 * confirmed delete removes the file and finishes the activity. Two more screens follow: one
 * pointed at a folder that holds a file, and one with no path at all.
 */
package com.ixnoza.solution.facechanger.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.ixnoza.solution.facechanger.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailTest {

    /**
     * Shared and mailed texts must end with this store path.
     */
    private static final String STORE_LINK = "details?id=com.ixnoza.solution.facechanger";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static ImageDetail open(Intent intent) {
        return Robolectric.buildActivity(ImageDetail.class, intent).setup().get();
    }

    private static void answerDelete(ImageDetail detail, int button) {
        // Clicks delete, then the given button of the confirmation dialog that appears, and idles
        // so posted work finishes.
        detail.findViewById(R.id.delete3).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheImageAndDeletesMailsAndSharesIt() throws Exception {
        File image = folder.newFile("saved.9.JPEG");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent show = new Intent(Action.ACTION_SHOW).putExtra("ImgUrl", image.getPath());
        // Resolving through the package manager checks that the manifest maps ACTION_SHOW to
        // ImageDetail.
        assertEquals(ImageDetail.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(show, 0).activityInfo.name);
        ImageDetail detail = open(show);
        ImageView main = (ImageView) detail.findViewById(R.id.mainImageView);
        // A width of 40 shows the file at ImgUrl was decoded and displayed.
        assertEquals(40, ((BitmapDrawable) main.getDrawable()).getBitmap().getWidth());
        assertTrue(((LinearLayout) detail.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);

        detail.findViewById(R.id.share3).performClick();
        // Share starts a chooser whose wrapped intent carries plain text.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Face Changer") && text.endsWith(STORE_LINK));

        detail.findViewById(R.id.mail3).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("image/JPEG", mail.getType());
        // Mail attaches the image as a file URI stream.
        assertEquals(Uri.fromFile(image), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().endsWith(STORE_LINK));

        // deleted is static, so it is reset first and only this delete can set it.
        ImageDetail.deleted = false;
        // The negative button keeps both the file and the screen.
        answerDelete(detail, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(image.exists());
        assertFalse(detail.isFinishing());
        answerDelete(detail, DialogInterface.BUTTON_POSITIVE);
        assertFalse(image.exists());
        assertTrue(ImageDetail.deleted);
        assertTrue(detail.isFinishing());

        // A folder that holds a file cannot be deleted.
        folder.newFile("kept.9.JPEG");
        // ImgUrl points at the temporary root, which now holds a file.
        ImageDetail kept = open(new Intent().putExtra("ImgUrl", folder.getRoot().getPath()));
        answerDelete(kept, DialogInterface.BUTTON_POSITIVE);
        // The confirmed delete fails, so an error toast appears and the screen stays open.
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertFalse(kept.isFinishing());

        open(new Intent()).findViewById(R.id.mail3).performClick();
        // With no ImgUrl, mailing fails and the NullPointerException text is shown in a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.NullPointerException"));
    }
}

