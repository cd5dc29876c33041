/*
 * Shows a copy of MainActivity.finalBitmap in a crop view whose aspect ratio is set by the "id"
 * intent extra. The user can then save the cropped result as a JPEG in the app folder, or write it
 * to a temp file and open a share chooser. Both buttons log an event through logEvent, then call
 * shareImage. shareImage checks the storage-write permission and either calls saveBitmap or
 * requests the permission and returns null. onCreate also sets up and loads a banner ad.
 */
package com.dranevex.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.dranevex.PhotoApplication;
import com.dranevex.R;
import com.dranevex.controllers.BottomBarOptions;
import com.dranevex.utility.AlertUtils;
import com.dranevex.utility.Constants;
import com.dranevex.utility.Utils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MagicExportActivity extends AppCompatActivity {

	@Bind(R.id.civ_export)
	CropImageView civExport;
	@Bind(R.id.img_export_icon)
	ImageView imgExportIcon;
	@Bind(R.id.txt_export_title)
	TextView txtExportTitle;
	@Bind(R.id.txt_title)
	TextView txtTitle;
	@Bind(R.id.img_like)
	ImageView imgLike;
	@Bind(R.id.img_delete)
	ImageView imgDelete;
	@Bind(R.id.img_save)
	ImageView imgSave;
	@Bind(R.id.img_share)
	ImageView imgShare;
	@Bind(R.id.mopub_banner)
	MoPubView moPubView;

	/**
	 * Set to OPTION_SHARE whenever shareImage has to request storage permission, for a save as
	 * well as a share.
	 */
	private int extStorageOption = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magic_export);
		ButterKnife.bind(this);
		((PhotoApplication) getApplication())
				.sendGAScreenView(Constants.SCREEN_MAGIC_EXPORT);
		// Like and delete are hidden on this screen; only save and share act on the image.
		imgLike.setVisibility(View.GONE);
		imgDelete.setVisibility(View.GONE);
		imgExportIcon.setColorFilter(getResources().getColor(R.color.magic_export_icons));
		imgSave.setColorFilter(getResources().getColor(R.color.magic_export_icons));
		imgShare.setColorFilter(getResources().getColor(R.color.magic_export_icons));
		txtTitle.setText(R.string.magic_export);
		// MainActivity.finalBitmap must already be set before this screen opens. A mutable copy is
		// shown, so cropping here works on a separate bitmap.
		civExport.setImageBitmap(MainActivity.finalBitmap.copy(MainActivity.finalBitmap.getConfig(), true));
		civExport.setAutoZoomEnabled(false);
		// Export type: 10004 square, 10002 16:9, 10001 Facebook cover, anything else original size
		int type = getIntent().getIntExtra("id", 0);
		if (type == BottomBarOptions.INSTASQUARE) {
			txtExportTitle.setText(R.string.instasquare);
			imgExportIcon.setImageResource(R.mipmap.instasquare);
			// Fixes the crop window to these proportions. For example, 92:35 for the cover means a
			// 920 px wide crop is 350 px tall.
			civExport.setAspectRatio(1, 1);
		} else if (type == BottomBarOptions.CROP_16_9) {
			txtExportTitle.setText(R.string.crop_16_9);
			imgExportIcon.setImageResource(R.mipmap.crop_169);
			civExport.setAspectRatio(16, 9);
		} else if (type == BottomBarOptions.FACEBOOK_COVER) {
			txtExportTitle.setText(R.string.facebook_cover);
			imgExportIcon.setImageResource(R.mipmap.facebookcover);
			civExport.setAspectRatio(92, 35);
		} else {
			// No aspect ratio is set in this branch.
			txtExportTitle.setText(R.string.original_size);
			imgExportIcon.setImageResource(R.mipmap.original);
		}
		// Setup MoPub banner ads
		moPubView.setAdUnitId(getResources().getString(R.string.mopub_banner_id));
		moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
			@Override
			public void onBannerLoaded(MoPubView banner) {
				Log.i("Mopub", "onBannerLoaded");
			}

			@Override
			public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
				Log.i("Mopub", "onBannerFailed " + errorCode);

			}

			@Override
			public void onBannerClicked(MoPubView banner) {
				Log.i("Mopub", "onBannerClicked");

			}

			@Override
			public void onBannerExpanded(MoPubView banner) {
				Log.i("Mopub", "onBannerExpanded");

			}

			@Override
			public void onBannerCollapsed(MoPubView banner) {
				Log.i("Mopub", "onBannerCollapsed");

			}
		});
		moPubView.loadAd();
	}


	@OnClick(R.id.img_save)
	public void onSaveClicked() {
		logEvent(Constants.EVENT_SAVE_IMAGE);
		// The pattern gives a 15-character stamp (8 date digits, an underscore, 6 time digits).
		// Two saves within the same second would therefore write to the same file name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String currentDateandTime = sdf.format(new Date());
		// Passing true makes saveBitmap show the "image saved" toast.
		shareImage(civExport.getCroppedImage(), Utils.getAppFolder(this), "image_" + currentDateandTime + ".jpg", true);
	}

	@OnClick(R.id.img_share)
	public void onShareClicked() {
		logEvent(Constants.EVENT_SHARE_IMAGE);
		// The fixed name means each share overwrites the previous temp file.
		File shareImage = shareImage(civExport.getCroppedImage(), Utils.getTempFolder(this), "temp_image.jpg", false);

		// Null means write permission was not yet granted, or the write failed. When the request
		// has been sent, the user must tap share again once it is granted.
		if (shareImage != null) {
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			// The file is passed as a file Uri in EXTRA_STREAM, with empty subject and text.
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_SUBJECT, "");
			share.putExtra(Intent.EXTRA_TEXT, "");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareImage));
			startActivity(Intent.createChooser(share, "Share image"));
		}
	}

	/**
	 * Returns the written file, or null when the write failed. When WRITE_EXTERNAL_STORAGE is not
	 * granted, it requests it with code 101, writes nothing and returns null.
	 */
	public File shareImage(Bitmap bitmap, String appFolder, String filename, boolean isSavingToGallery) {
		File imagePath = null;
		int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
			imagePath = saveBitmap(bitmap, appFolder, filename, isSavingToGallery);
		} else {
			// Records the pending action before the permission request goes out.
			extStorageOption = Constants.OPTION_SHARE;
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_WRITE_EXTERNAL_STORAGE);

		}

		return imagePath;
	}

	/**
	 * Creates the target folder if it is missing, then writes the bitmap as a JPEG at quality 100,
	 * the top of the 0 to 100 scale. It then asks the media scanner to index the new file so
	 * gallery apps can find it. Any exception turns the result into null.
	 */
	private File saveBitmap(Bitmap bitmap, String appFolder, String filename, boolean isSavingToGallery) {
		File path = new File(appFolder);
		if (!path.exists()) {
			path.mkdirs();
		}
		File imagePath = new File(path, filename);
		try (FileOutputStream fos = new FileOutputStream(imagePath)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// Only the save path shows this toast; a temp write for sharing stays silent unless it
			// fails.
			if (isSavingToGallery)
				AlertUtils.showShortToast(this, getString(R.string.image_saved));

			// The scan runs for temp share files as well as saved images.
			MediaScannerConnection.scanFile(this,
					new String[]{imagePath.getPath()},
					new String[]{"image/jpeg"}, null);
		} catch (Exception e) {
			// A failed write shows an error and returns null, so nothing is shared.
			e.printStackTrace();
			AlertUtils.showShortToast(this, R.string.message_error_occurred);
			imagePath = null;
		}
		return imagePath;
	}

	/**
	 * Sends the same event name to two sinks: the application's Google Analytics helper and a
	 * Facebook logger newly created on each call.
	 */
	public void logEvent(String event) {
		((PhotoApplication) getApplication()).sendGAEvent(event);
		AppEventsLogger logger = AppEventsLogger.newLogger(this);
		logger.logEvent(event);
	}
}
