/*
 * Lets the user pick 2 to 5 images from the device's external media store and returns their file
 * paths to the caller as one "|"-separated string. onCreate reads every image row into arrays that
 * share one index: paths, ids and selection flags. It hands these arrays to PhotosAdapter, which
 * reports each toggle back through onImageSelected and onImageDeselected to keep the on-screen
 * counter current. onDoneClicked reads the selection from the adapter itself, not from that
 * counter. Pressing back returns RESULT_CANCELED.
 */
package com.dranevex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.dranevex.PhotoApplication;
import com.dranevex.R;
import com.dranevex.adapter.PhotosAdapter;
import com.dranevex.interfaces.GalleryImageListener;
import com.dranevex.utility.Constants;

public class ChoosePhotosActivity extends AppCompatActivity implements GalleryImageListener {

	@Bind(R.id.gv_photos)
	GridView gvPhotos;
	@Bind(R.id.txt_selected_images)
	TextView txtSelectedImages;
	@Bind(R.id.mopub_banner)
	MoPubView moPubView;
	private PhotosAdapter photosAdapter;
	/**
	 * Drives only the "images selected" label. onDoneClicked counts the adapter's flags afresh
	 * instead of trusting this value.
	 */
	private int selectedCount = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_photos);
		ButterKnife.bind(this);
		((PhotoApplication) getApplication())
				.sendGAScreenView(Constants.SCREEN_CHOOSE_PHOTOS);
		// DATA supplies the file path that is later returned; _ID gives the row id. Ordering by
		// _ID lists images in ascending id order.
		final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
		final String orderBy = MediaStore.Images.Media._ID;

		Cursor imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy);
		int image_column_index = imagecursor.getColumnIndex(MediaStore.Images.Media._ID);
		int imagecount = imagecursor.getCount();

		// Index i of all three arrays describes the same cursor row. The flags start all false,
		// which matches selectedCount starting at 0.
		String[] arrPath = new String[imagecount];
		boolean[] thumbnailsselection = new boolean[imagecount];
		int[] arrId = new int[imagecount];
		for (int i = 0; i < imagecount; i++) {
			// Each row must be positioned before its columns are read; the DATA index is looked up
			// again on every pass.
			imagecursor.moveToPosition(i);
			int id = imagecursor.getInt(image_column_index);
			arrId[i] = id;
			int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
			arrPath[i] = imagecursor.getString(dataColumnIndex);
		}

		// The count is turned into a string for the format argument, so the label first shows 0.
		txtSelectedImages.setText
                (getString(R.string.images_selected, "" + selectedCount));

		photosAdapter = new PhotosAdapter(this);
		photosAdapter.setGalleryImageListener(this);
		photosAdapter.setPhotoUrls(arrPath);
		photosAdapter.setSelected(thumbnailsselection);
		photosAdapter.setIds(arrId);
		gvPhotos.setAdapter(photosAdapter);
		// The cursor is closed only after every row has been copied out; the adapter receives
		// plain arrays and never the cursor.
		imagecursor.close();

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

	@Override
	public void onBackPressed() {
		// The result is set before super finishes the activity, so the caller receives
		// RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		super.onBackPressed();

	}

	@OnClick(R.id.txt_button_done)
	public void onDoneClicked(){
		// Walks the flags in step with photoUrls through a shared index. For flags [true, false,
		// true] and paths a, b, c, urls becomes "a|c|", with a trailing separator, and imagesCount
		// is 2, which is accepted.
		boolean[] selectedImages = photosAdapter.getSelected();
		String[] photoUrls = photosAdapter.getPhotoUrls();
		int index = 0;
		int imagesCount = 0;
		String urls = "";
		for (boolean val : selectedImages) {
			if (val) {
				urls += photoUrls[index] + "|";
				imagesCount++;
			}
			index++;
		}
		// A collage needs between 2 and 5 images
		if (imagesCount >= 2 && imagesCount <= 5) {
			// The caller reads the joined paths from the "urls" extra.
			Intent data = new Intent();
			data.putExtra("urls", urls);
			setResult(RESULT_OK, data);
			finish();
		} else {
			// Outside 2 to 5 the screen stays open and the current selection is kept, so the user
			// can adjust it.
			Toast.makeText(this, R.string.message_incorrect_photos_count, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onImageSelected() {
		// Each adapter toggle moves the counter by one and redraws the label straight away.
		selectedCount++;
		txtSelectedImages.setText(getString(R.string.images_selected,""+selectedCount));
	}

	@Override
	public void onImageDeselected() {
		selectedCount--;
		txtSelectedImages.setText(getString(R.string.images_selected,""+selectedCount));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs 'install' and 'app activate' App Events.
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Logs 'app deactivate' App Event.
		AppEventsLogger.deactivateApp(this);
	}


}
