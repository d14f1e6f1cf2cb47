/*
 * Shows one image file, whose path arrives in the "ImgUrl" intent extra, and offers delete, email
 * and share actions beside banner and interstitial ads. onCreate loads the interstitial and
 * reloads it after each close, adds the banner, decodes the file into the main view and registers
 * the click handlers, and onClick sends each button to its helper. Setup after the ad listener
 * runs inside one try whose exceptions are dropped, so a failure skips the remaining steps
 * silently. A successful delete sets the static deleted flag and finishes the activity.
 */
package com.ixnoza.solution.facechanger.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixnoza.solution.facechanger.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ImageDetail extends Activity implements View.OnClickListener {

	private ImageView mainImageView, delButton, mailButton, shareButton;
	private String imgUrl = null;
	private ImageButton back3;
	private String newFolder = "/pictures/";
	private String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	private AdView adview;
	private LinearLayout adLayout;
	/**
	 * Static, so it outlives this activity instance; this class sets it to true after a delete and
	 * never resets it.
	 */
	public static boolean deleted = false;
	private InterstitialAd interstitialAd;
	RelativeLayout rlMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_detail);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.adMobInter));
		requestNewInterstitial();
		// Requesting a new ad when one closes keeps an interstitial ready for the next showing.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		RelativeLayout aadLayout = (RelativeLayout) findViewById(R.id.AddRelativeLayout);

		try {
			adview = new AdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(getString(R.string.adMobId));
			adLayout = (LinearLayout) findViewById(R.id.adLayout);
			adLayout.addView(adview);
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.loadAd(adRequest);
			// Visibility is decided once here; a later change in connectivity does not show or
			// hide the ad container.
			if (isOnline()) {
				aadLayout.setVisibility(View.VISIBLE);

			} else {
				aadLayout.setVisibility(View.GONE);

			}
			mainImageView = (ImageView) findViewById(R.id.mainImageView);

			delButton = (ImageView) findViewById(R.id.delete3);
			mailButton = (ImageView) findViewById(R.id.mail3);
			shareButton = (ImageView) findViewById(R.id.share3);

			imgUrl = getIntent().getStringExtra("ImgUrl");
			// If the path is null or the file cannot be decoded, the view gets a null bitmap and
			// shows nothing.
			Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
			mainImageView.setImageBitmap(bitmap);
			delButton.setOnClickListener(this);
			mailButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			back3.setOnClickListener(this);

		} catch (Exception e) {
		}

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	public static boolean isSdPresent() {
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.delete3:
			deleted();

			break;
		case R.id.mail3:
			sendemail();

			break;
		case R.id.share3:
			btnShareOnClick();
			break;

		default:
			break;
		}

	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	/**
	 * Builds a send intent that attaches the image as a file Uri and adds text with a link span
	 * over the store address built from the package name. Any exception, including a failing
	 * chooser start, is shown as a toast.
	 */
	private void sendemail() {

		try {

			File photo = new File(imgUrl);
			Uri imageuri = Uri.fromFile(photo);

			String url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(getString(R.string.app_name) + "App Available here..Play Link");
			// start and end bracket exactly the appended address, and EXCLUSIVE_EXCLUSIVE keeps
			// text added at either edge outside the link.
			int start = builder.length();
			builder.append(url);
			int end = builder.length();
			builder.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Intent emailIntent2 = new Intent(Intent.ACTION_SEND);

			String recipients2[] = new String[] { "someone@mail.example", "" };
			emailIntent2.putExtra(Intent.EXTRA_EMAIL, recipients2);
			emailIntent2.putExtra(Intent.EXTRA_SUBJECT, "Sample mail");

			emailIntent2.putExtra(Intent.EXTRA_STREAM, imageuri);
			emailIntent2.putExtra(Intent.EXTRA_TEXT, builder);
			emailIntent2.setType("text/html");
			// This call replaces the type set on the previous line, so the intent carries
			// image/JPEG.
			emailIntent2.setType("image/JPEG");
			startActivity(Intent.createChooser(emailIntent2, "Send mail client :"));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@SuppressWarnings("deprecation")
	private void deleted() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ImageDetail.this);
		builder.setTitle("Remove Item!");
		builder.setMessage("Are You sure to want to deleted ?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				File fileDel = new File(imgUrl);

				boolean isCheck1 = fileDel.delete();
				if (isCheck1) {
					deleted = true;
					finish();
				} else
					Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();

			}

		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		Dialog dialog = builder.create();

		dialog.show();

	}

	/**
	 * Shares plain text with the app name and a store address built from the package name; the
	 * image itself is not attached.
	 */
	private void btnShareOnClick() {

		String url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// This flag marks the started activity to be cleared from the task when the task is reset.
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_SUBJECT, "Fire Photo Frame App");
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " App Available here..Play Link " + url);
		startActivity(Intent.createChooser(share, "Share this app via"));
	}

	/**
	 * True whenever an active network exists, whether or not it is connected, which is looser than
	 * isOnline.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {

			return false;
		}
		return true;
	}

}
