/*
 * Lets the user lay image stickers over a background bitmap and save the composed picture as a
 * JPEG. onCreate sets up banner and interstitial ads, the logo, reset and save buttons, and four
 * fixed stickers whose handles start hidden, then shows Util.staticBmp behind them. The logo
 * button starts Logos for a result, and onActivityResult either adds a new sticker from a drawable
 * id or loads an asset image into one of the four fixed stickers chosen by Util.index. Saving
 * hides the fixed stickers' handles, checks the storage permission and renders logoArea into a
 * file named by the current time.
 */
package com.ixnoza.solution.facechanger;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ixnoza.solution.facechanger.logotabs.Logos;
import com.ixnoza.solution.facechanger.stickerview.StickerImageView;
import com.ixnoza.solution.facechanger.stickerview.StickerTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class LogoDesigner extends Activity implements View.OnClickListener {

    /**
     * Subfolder path appended either to the external storage root or to the app's internal files
     * directory, depending on whether external storage is mounted when saving.
     */
    private static String newFolder = "/pictures/FaceChanger";
    /**
     * Read once when the class loads, so later changes to the storage location are not seen by
     * this field.
     */
    private static String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
    ImageView tickBtn, resetBtn, saveBtn, writeTextBtn, textColorBtn, setFontBtn, logoBtn, crossBtn;
    RelativeLayout logoArea;
    EditText editText;
    Typeface customFont;
    /**
     * Holds every sticker added by setLogo(int), keyed by the running counter i, so keys follow
     * insertion order starting at 0.
     */
    HashMap<Integer, StickerImageView> stickerImageHashMap = new HashMap<>();
    HashMap<Integer, StickerTextView> stickerTextHashMap = new HashMap<>();
    ViewFlipper viewFlipper;
    StickerImageView stickerBeard, stickerHair, stickerMus, stickerGlass;
    InputMethodManager imm;
    private InterstitialAd interstitialAd;
    /**
     * i is the next key for stickerImageHashMap; it is read before being incremented, so the first
     * added sticker gets key 0 and the second key 1.
     */
    int i = 0, j = 0;
    private AdView adview;
    private StartAppAd startAppAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.logo_designer);

        // Both helpers look up views by id, so they only work after setContentView has inflated
        // the layout.
        adsCollection();
        initializeView();

        stickerBeard = (StickerImageView) findViewById(R.id.stickerBeard);
        stickerHair = (StickerImageView) findViewById(R.id.stickerHair);
        stickerMus = (StickerImageView) findViewById(R.id.stickerMus);
        stickerGlass = (StickerImageView) findViewById(R.id.stickerGlass);
        // Handles start hidden so the four fixed stickers show only their images until one is
        // chosen.
        stickerBeard.setControlsVisibility(false);
        stickerGlass.setControlsVisibility(false);
        stickerMus.setControlsVisibility(false);
        stickerHair.setControlsVisibility(false);


        ImageView img = (ImageView) findViewById(R.id.backShowImage);
        // The background comes from the shared static bitmap; if it is null the view is left
        // without an image.
        img.setImageBitmap(Util.staticBmp);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    private void initializeView() {
        logoBtn = (ImageView) findViewById(R.id.logoBtn);
        resetBtn = (ImageView) findViewById(R.id.resetBtn);
        saveBtn = (ImageView) findViewById(R.id.saveBtn);
        logoArea = (RelativeLayout) findViewById(R.id.logoArea);
        logoBtn.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }


    /**
     * Returns true when writing external storage is allowed. From API 23 it checks the runtime
     * permission and, if missing, asks for it with request code 1 and returns false, so the
     * current save is skipped and only a later tap saves. Below API 23 the install-time grant is
     * assumed and it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v("", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoBtn:
                Intent logoIntent = new Intent(getApplicationContext(), Logos.class);
                // Request code 1 is what onActivityResult matches to handle the picked logo.
                startActivityForResult(logoIntent, 1);
                break;

            case R.id.resetBtn:

                // Reset only hides the handles of the four fixed stickers; their images and any
                // added stickers stay in place.
                stickerBeard.setControlsVisibility(false);
                stickerGlass.setControlsVisibility(false);
                stickerMus.setControlsVisibility(false);
                stickerHair.setControlsVisibility(false);

                break;

            case R.id.saveBtn:
                // The interstitial appears only if one has finished loading; the save below runs
                // either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                try {
                    // Handles are hidden first so they are not captured in the saved drawing
                    // cache.
                    stickerBeard.setControlsVisibility(false);
                    stickerGlass.setControlsVisibility(false);
                    stickerMus.setControlsVisibility(false);
                    stickerHair.setControlsVisibility(false);
                    if (isStoragePermissionGranted()) {
                        saveLogo();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    /**
     * Creates a sticker from a drawable resource id, records it under key i and adds it to
     * logoArea; being added last, it is drawn above the views already there.
     */
    private void setLogo(int img) {
        StickerImageView iv_sticker = new StickerImageView(getApplicationContext());
        iv_sticker.setImageResource(img);
        iv_sticker.bringToFront();
        stickerImageHashMap.put(i, iv_sticker);
        i++;
        logoArea.addView(iv_sticker);
    }

    /**
     * Decodes the asset whose path is stored in Util.LOGOINDEX. If opening fails, the exception is
     * printed and decoding is still attempted with a null stream.
     */
    private void setLogo() {
        InputStream is = null;
        try {
            is = getAssets().open(Util.LOGOINDEX);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Util.index selects which sticker slot receives the asset image
        // Values outside 0..3 leave every slot unchanged.
        switch (Util.index) {
            // Each case puts the bitmap on one fixed sticker, raises it to the top of its parent
            // and hides the handles of the other three; for example index 2 fills the hair
            // sticker.
            case 0:
                stickerBeard.setImageBitmap(bitmap);
                stickerBeard.bringToFront();
                stickerGlass.setControlsVisibility(false);
                stickerMus.setControlsVisibility(false);
                stickerHair.setControlsVisibility(false);
                break;
            case 1:
                stickerMus.setImageBitmap(bitmap);
                stickerMus.bringToFront();
                stickerBeard.setControlsVisibility(false);
                stickerGlass.setControlsVisibility(false);
                stickerHair.setControlsVisibility(false);
                break;
            case 2:
                stickerHair.setImageBitmap(bitmap);
                stickerHair.bringToFront();
                stickerBeard.setControlsVisibility(false);
                stickerGlass.setControlsVisibility(false);
                stickerMus.setControlsVisibility(false);
                break;
            case 3:
                stickerGlass.setImageBitmap(bitmap);
                stickerGlass.bringToFront();
                stickerBeard.setControlsVisibility(false);
                stickerMus.setControlsVisibility(false);
                stickerHair.setControlsVisibility(false);
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any return carrying a non-null Intent under request code 1 is
        // handled.
        if (requestCode == 1 && data != null) {
            String index = data.getStringExtra("LOGOINDEX");

            // The shared value is overwritten on every result, including with "1" or null.
            Util.LOGOINDEX = index;
            // "1" marks a drawable pick whose resource id is in the "value" extra (0 if absent);
            // any other non-null value is treated as an asset path for setLogo().
            if ("1".equals(index)) {
                int value = data.getIntExtra("value", 0);
                setLogo(value);
            } else {
                if (Util.LOGOINDEX != null) {
                    setLogo();
                }
            }
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size; SRC_IN keeps each source pixel's alpha and
     * replaces its colour, so an opaque pixel becomes the given colour and a fully transparent one
     * stays transparent. The source bitmap is only read.
     */
    public Bitmap changeImageColor(Bitmap sourceBitmap, int color) {
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        p.setColorFilter(filter);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, p);
        return resultBitmap;
    }

    /**
     * Writes the current look of logoArea to a JPEG, under external storage when mounted and
     * otherwise under the internal files directory, creating the folder when it does not exist.
     */
    private void saveLogo() throws IOException {

        String _location;
        if (isSdPresent()) {
            File folder = new File(extStorageDirectory + newFolder);
            if (!folder.exists()) {
                // The mkdirs result is ignored; if the folder still does not exist, the
                // FileOutputStream below fails.
                folder.mkdirs();
            }

            _location = extStorageDirectory + newFolder;
        } else {
            try {
                File myNewFolder = new File(getFilesDir() + newFolder);
                if (!myNewFolder.exists()) {
                    myNewFolder.mkdirs();
                }
            } catch (Exception e1) {
                Toast.makeText(getApplicationContext(), "Desire folder in sd card not found", Toast.LENGTH_LONG).show();
                e1.printStackTrace();
            }
            _location = getFilesDir() + newFolder;

        }

        // Names are unique only to the second: MMM gives a short month name and H an unpadded
        // hour, and two saves within the same second give the same name, so the second overwrites
        // the first.
        Calendar currentDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMMddHmmss");
        String dateNow = formatter.format(currentDate.getTime());
        File file = new File(_location + "/" + dateNow + ".9.JPEG");

        try {
            FileOutputStream fos = new FileOutputStream(file);
            logoArea.setDrawingCacheEnabled(true);
            // The cache is copied because disabling the cache on the next line may free the cached
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(logoArea.getDrawingCache());
            logoArea.setDrawingCacheEnabled(false);
            // Quality 100 is the highest JPEG setting; the stream is closed only on success.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            Toast.makeText(getApplicationContext(), "Successfully saved", Toast.LENGTH_LONG).show();

        } catch (FileNotFoundException e) {
            // Only a missing or unopenable file is reported here; other IOExceptions from compress
            // or close reach onClick, which prints them.
            Toast.makeText(getApplicationContext(), e.toString() + "Error", Toast.LENGTH_LONG).show();
        }
    }

    // check sdcard availability
    private boolean isSdPresent() {

        // Only the exact MEDIA_MOUNTED state counts, so read-only or removed storage falls back to
        // internal storage.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The interstitial is loaded at once and reloaded whenever it closes, so a later save can show
     * another. The banner is added and loaded regardless of network, but its container is shown or
     * hidden only once, from the connectivity state at creation.
     */
    private void adsCollection() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        RelativeLayout aadLayout = (RelativeLayout) findViewById(R.id.AddRelativeLayout);
        LinearLayout adLayout;
        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        adLayout.addView(adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        if (isOnline()) {
            aadLayout.setVisibility(View.VISIBLE);
        } else {
            aadLayout.setVisibility(View.GONE);
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void initAds() {
        startAppAd = new StartAppAd(this);
        startAppAd.onResume();
    }

    /**
     * True when an active network exists and is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
