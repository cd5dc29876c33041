/*
 * Runs a one-screen photo editor: a foreground photo over a background, with text, stickers, brush
 * strokes, frames and collages layered inside relPhoto. Taps from the top bar, the bottom bars,
 * the quick menu and the seek bar all arrive as integer ids. Named ids are handled in a switch,
 * and ranges of ids checked after it select mirrors, shapes, frames, stickers, text cards and
 * export. currentOption remembers the last tool chosen and decides what later icon taps and seek
 * bar moves do. A loaded photo flows from rawBitmap into the mutable working copy filterBitmap.
 * Save, share and export draw relPhoto into a new bitmap, and extStorageOption tells
 * onRequestPermissionsResult which storage-gated action asked.
 */
package com.dranevex.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.knef.stickerview.StickerImageView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.dranevex.PhotoApplication;
import com.dranevex.R;
import com.dranevex.adapter.BackgroundIconsAdapter;
import com.dranevex.adapter.BottomBarAdapter;
import com.dranevex.controllers.BottomBarOptions;
import com.dranevex.controllers.FiltersEffectsManager;
import com.dranevex.controllers.PrimaryBottomBarController;
import com.dranevex.controllers.TopBarController;
import com.dranevex.dialogs.FontsListDialog;
import com.dranevex.interfaces.DialogListener;
import com.dranevex.interfaces.FontSelectedListener;
import com.dranevex.interfaces.OnBackgroundIconOptionClick;
import com.dranevex.interfaces.OnBottomBarOptionClick;
import com.dranevex.interfaces.OnMenuItemClick;
import com.dranevex.interfaces.OnTopBarOptionClick;
import com.dranevex.models.BottomBarItem;
import com.dranevex.models.Card;
import com.dranevex.models.CardsWrapper;
import com.dranevex.models.IconTextMenuItem;
import com.dranevex.utility.AlertUtils;
import com.dranevex.utility.Constants;
import com.dranevex.utility.FileReader;
import com.dranevex.utility.MopubHelper;
import com.dranevex.utility.Utils;
import com.dranevex.widget.DrawingView;
import com.dranevex.widget.SquareLinearLayout;
import com.dranevex.widget.TouchImageView;
import com.squareup.picasso.Picasso;
import com.thebluealliance.spectrum.SpectrumDialog;

import imangazaliev.quickmenu.QuickMenu;
import imangazaliev.quickmenu.QuickMenuProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.branolin.emojilib.EmojiPanel;
import net.branolin.emojilib.TextChangedListener;

/**
 * The activity is itself the listener for the controllers, adapters, seek bar and dialogs, so each
 * of them is handed this and reports back into the methods below.
 */
public class MainActivity extends AppCompatActivity implements OnMenuItemClick, OnTopBarOptionClick,
        OnBottomBarOptionClick, OnBackgroundIconOptionClick, SeekBar.OnSeekBarChangeListener, DialogListener {
    // Layers
    public static final int LAYER_TEXT = 0;
    /**
     * Layer ids for changeLayerPriority: LAYER_STICKERS raises the sticker container, and any
     * other value raises the two text views.
     */
    public static final int LAYER_STICKERS = 1;
    /**
     * finalBitmap holds the last magic export capture. Being static, it outlives this activity
     * instance and can be read without a reference to it.
     */
    public static Bitmap finalBitmap;
    /**
     * shouldDisplay is static. Once the start interstitial has been set up, it stays false for the
     * rest of the process, and later creations of this activity skip the network check.
     */
    public static boolean shouldDisplay = true;
    /**
     * Set in onCreate to the newest activity; getInstance hands it to code that has no reference
     * of its own.
     */
    private static MainActivity instance;
    @Bind(R.id.toolbar)
    Toolbar topBar;
    @Bind(R.id.img_background)
    ImageView imgBackground;
    @Bind(R.id.img_foreground)
    TouchImageView imgForeground;
    @Bind(R.id.rel_collage)
    RelativeLayout relCollage;
    @Bind(R.id.img_frame)
    ImageView imgFrame;
    @Bind(R.id.rel_photo)
    RelativeLayout relPhoto;
    @Bind(R.id.hsv_bottom_bar)
    HorizontalScrollView hsvBottomBarPrimary;
    @Bind(R.id.rv_bottom_bar_secondary)
    RecyclerView rvBottomBarSecondary;
    @Bind(R.id.rv_bottom_bar_tertiary)
    RecyclerView rvBottomBarTertiary;
    @Bind(R.id.lin_seek_bar)
    LinearLayout linSeekBar;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.img_less)
    ImageView imgLess;
    @Bind(R.id.img_more)
    ImageView imgMore;
    @Bind(R.id.txt_tap_to_write)
    TextView txtTapToWrite;
    @Bind(R.id.txt_text)
    TextView txtText;
    @Bind(R.id.rel_brush_wrapper)
    LinearLayout relBrushWrapper;
    @Bind(R.id.img_eraser)
    ImageView imgEraser;
    @Bind(R.id.img_brush_small)
    ImageView imgBrushSmall;
    @Bind(R.id.img_brush_big)
    ImageView imgBrushBig;
    @Bind(R.id.rv_brushes)
    RecyclerView rvBrushes;
    @Bind(R.id.drawing_view)
    DrawingView drawingView;
    @Bind(R.id.img_fonts)
    ImageView imgFonts;
    @Bind(R.id.img_shadow)
    ImageView imgShadow;
    @Bind(R.id.img_size_smaller)
    ImageView imgSizeSmaller;
    @Bind(R.id.img_size_bigger)
    ImageView imgSizeBigger;
    @Bind(R.id.img_align_left)
    ImageView imgAlignLeft;
    @Bind(R.id.img_align_center)
    ImageView imgAlignCenter;
    @Bind(R.id.img_align_right)
    ImageView imgAlignRight;
    @Bind(R.id.rv_text_colors)
    RecyclerView rvTextColors;
    @Bind(R.id.lin_text_templates_wrapper)
    LinearLayout linTextTemplatesWrapper;
    @Bind(R.id.mopub_banner)
    MoPubView moPubView;

    @Bind(R.id.canvasView)
    FrameLayout canvasView;
    /**
     * filterBitmap is the working photo. Filters, effects, mirrors, shapes and the background blur
     * all read it, and the slider and one-tap filters replace it with their result.
     */
    private Bitmap filterBitmap;
    /**
     * rawBitmap is the loaded photo before any filter. Null means no photo is loaded, and the
     * filter, effect, mirror and shape options check that before offering items.
     */
    private Bitmap rawBitmap;
    // The photo as it was when the seek bar opened or a photo loaded; each move of the bar
    // filters it afresh.
    private Bitmap seekBarBitmap;
    private BottomBarAdapter bottomBarSecondaryAdapter;
    private BackgroundIconsAdapter bottomBarTertiaryAdapter;
    private BackgroundIconsAdapter brushesAdapter;
    private BackgroundIconsAdapter textColorsAdapter;
    /**
     * currentOption is the last tool chosen. onBackgroundIconOptionClicked and onProgressChanged
     * both branch on it, so it must be set before the tertiary bar or the seek bar is used. For a
     * sticker category it holds the category's full option id.
     */
    private int currentOption;
    /**
     * photoFile is where the camera app writes the picture. It is set just before the capture
     * intent starts and read back when REQUEST_IMAGE_CAPTURE returns.
     */
    private File photoFile;
    private QuickMenu quickMenu;
    /**
     * Filled on first use by showTextOptions; text card option ids index into its card list.
     */
    private CardsWrapper cardsWrapper;
    /**
     * textBGSize cycles through 0, 1 and 2 to choose the text padding. Starting at 1 means the
     * first tap of the size icon moves it to 2.
     */
    private int textBGSize = 1;
    /**
     * textBackgroundVisible tracks the shadow toggle. While it is false, the text view shows a
     * highlight only during a touch.
     */
    private boolean textBackgroundVisible;
    /**
     * extStorageOption holds the OPTION_ constant of the action that asked for storage permission.
     * It is set to -1 once a grant for it is handled.
     */
    private int extStorageOption;
    /**
     * collageImages holds the picked file paths. addCollageLayout reads the first count entries,
     * so this must be filled before any collage layout id arrives.
     */
    private String[] collageImages;

    /**
     * Shared by the hint and the text view so that a double tap on either opens text entry.
     */
    private GestureDetector gestureDetector;

    @Bind(R.id.frame_emojis)
    FrameLayout frameEmojis;
    private EmojiPanel emojiPanel;

    /**
     * dX and dY are the offset from the raw touch point to the text view's position. They are
     * taken on ACTION_DOWN and added back on each ACTION_MOVE.
     */
    private float dX;
    private float dY;

    public static MainActivity getInstance() {
        return instance;
    }

    public Bitmap getRawBitmap() {
        return rawBitmap;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so that the views exist; every bound field is null
        // until this call.
        ButterKnife.bind(this);
        setSupportActionBar(topBar);

        // GA event tracking
        ((PhotoApplication) getApplication()).sendGAScreenView(Constants.SCREEN_PHOTO_EDIT);

        // mopub interstitials
        MopubHelper.get().initMopubInterstitialSave(this);
        MopubHelper.get().initMopubInterstitialShare(this);
        MopubHelper.get().initMopubInterstitialRestart(this);

        // Top bar
        TopBarController topBarController = new TopBarController(this, topBar);
        // The top bar and primary bar controllers report taps back through onTopBarOptionClicked
        // and onBottomBarOptionClicked.
        topBarController.setClickListener(this);
        topBarController.applyColorFilter();

        // Primary bottom bar with the main options
        PrimaryBottomBarController primaryBottomBarController = new PrimaryBottomBarController(this,
                hsvBottomBarPrimary);
        primaryBottomBarController.setClickListener(this);
        primaryBottomBarController.setupMainOptions();
        primaryBottomBarController.applyColorFilter();

        // The text and brush tool buttons get the same normal tint as the bottom bar items.
        imgFonts.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));
        imgShadow.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));
        imgSizeSmaller.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));
        imgSizeBigger.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));
        imgAlignLeft.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));
        imgAlignCenter.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));
        imgAlignRight.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));
        imgEraser.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));
        imgBrushSmall.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));
        imgBrushBig.setColorFilter(getResources().getColor(R.color.bottom_bar_text_normal));

		/*
		RecyclerView (Secondary bottom bar)
		 */
        bottomBarSecondaryAdapter = new BottomBarAdapter(this);
        // The secondary bar lists the items of the chosen tool, and its taps come back to
        // onBottomBarOptionClicked. That is why item ids double as option ids there.
        bottomBarSecondaryAdapter.setClickListener(this);
        rvBottomBarSecondary.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBottomBarSecondary.setAdapter(bottomBarSecondaryAdapter);

        /*
        RecyclerView (Tertiary bottom bar)
		 */

        bottomBarTertiaryAdapter = new BackgroundIconsAdapter(this);
        // The tertiary bar shows gradients, colours, patterns and stickers. Its taps go to
        // onBackgroundIconOptionClicked, where they are read against currentOption.
        bottomBarTertiaryAdapter.setClickListener(this);
        rvBottomBarTertiary.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBottomBarTertiary.setAdapter(bottomBarTertiaryAdapter);

        /*
        Brushes RecyclerView
         */
        brushesAdapter = new BackgroundIconsAdapter(this);
        // The brush palette and the text palette reuse the icon adapter at the small size and
        // report to the same callback. Whether currentOption is BRUSH or ADD_TEXT decides which
        // one a tap affects.
        brushesAdapter.setSizeSmall(true);
        brushesAdapter.setClickListener(this);
        rvBrushes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBrushes.setAdapter(brushesAdapter);

        /*
        Text color RecyclerView
         */
        textColorsAdapter = new BackgroundIconsAdapter(this);
        textColorsAdapter.setSizeSmall(true);
        textColorsAdapter.setClickListener(this);
        // The text palette never changes, so it is filled once here, while the other icon bars are
        // refilled per option.
        textColorsAdapter.setItems(BottomBarOptions.getColors2());
        rvTextColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTextColors.setAdapter(textColorsAdapter);

        // Drawing starts off so that touches reach the views beneath. Only the BRUSH option turns
        // it on, and emptyTertiaryBar turns it off again.
        drawingView.setTouchEnabled(false);

        seekBar.setOnSeekBarChangeListener(this);

        gestureDetector = new GestureDetector(this, new GestureListener());

        txtTapToWrite.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        txtText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raising the text layer on every event keeps the dragged text above the stickers.
                changeLayerPriority(LAYER_TEXT);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        // MOVE places the view at the finger position plus the offset saved on
                        // DOWN, so the grab point stays under the finger. Example: with the view
                        // at x 100 and the finger down at raw x 250, dX is -150; with the finger
                        // at 300, the view moves to 150.
                        v.setX(event.getRawX() + dX);
                        v.setY(event.getRawY() + dY);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Without the shadow background, a temporary highlight shows which text is
                        // being held.
                        if (!textBackgroundVisible) {
                            v.setBackgroundColor(getResources().getColor(R.color.double_tap_to_write));
                        }
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        break;
                    // UP clears the highlight and has no break, so it falls into default, which
                    // only breaks.
                    case MotionEvent.ACTION_UP:
                        if (!textBackgroundVisible) {
                            v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                        }
                    default:
                        break;
                }
                // The detector's answer is returned. Its onDown returns true, which keeps the rest
                // of the gesture coming to this listener so that a double tap can be seen.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Mopub banner
        moPubView.setAdUnitId(getResources().getString(R.string.mopub_banner_id));
        // The banner callbacks only log, and a failed banner changes nothing else on the screen.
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

        // Mopub Interstitial: the toggle file is read off the main thread, which may not use the
        // network
        if (shouldDisplay) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The check blocks on the network, which is why it runs in this thread. Any
                    // failure reads as false and shows nothing.
                    if (readInterstitialToggleFile()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have finished while the file was read. In that
                                // case nothing is set up, and shouldDisplay stays true for the
                                // next creation.
                                if (!isFinishing()) {
                                    MopubHelper.get().initMopubInterstitialStart(MainActivity.this);
                                    shouldDisplay = false;
                                }
                            }
                        });
                    }
                }
            }).start();
        }


        // QuickMenu setup
        initQuickMenu();

        // SharedPreferences: the walkthrough shows on the first launch only
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        if (!preferences.getBoolean("walkthroughShown", false)) {
            // The flag is written before the walkthrough starts, so the walkthrough shows only
            // once, even if that screen is left early.
            preferences.edit().putBoolean("walkthroughShown", true).apply();
            startActivity(new Intent(this, WalkThroughActivity.class));
        }

        // Hide the emoji panel when the photo is tapped
        imgForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEmojiconsFragment();
            }
        });

        imgBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEmojiconsFragment();
            }
        });


        txtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text view hides whenever its text becomes empty, whether the text was typed,
                // came from the emoji panel or was cleared by delete.
                if (charSequence.length() == 0) {
                    txtText.setVisibility(View.GONE);
                } else {
                    txtText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // sendClicked only closes the panel. The text itself arrives through the
        // TextChangedListener below.
        emojiPanel = new EmojiPanel(this, frameEmojis, new EmojiPanel.EmojiClickCallback() {
            @Override
            public void sendClicked(Spannable span) {
                MainActivity.this.hideEmojiconsFragment();
            }

            @Override
            public void stickerClicked(String url) {
            }

            @Override
            public void emojiPopupRemoved() {

            }
        });

        emojiPanel.setTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(Spannable span) {
                // Each edit in the panel replaces the whole content of the text view, which also
                // runs the visibility watcher above.
                MainActivity.this.txtText.setText(span);
            }
        });

        emojiPanel.iconsInit(R.drawable.ic_levels_default, R.drawable.ic_send, R.mipmap.icon_size);
        emojiPanel.setIconSizeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pre-increment and then the modulo cycle the value 1, 2, 0, 1. The first tap
                // gives 2 and 20 dp of padding, the next gives 0 and 1 dp, and the next gives 1
                // and 10 dp. The bottom side gets 6 extra pixels, added after the dp conversion.
                textBGSize = (((++textBGSize) % 3));

                if (textBGSize == 0) {
                    int padding = Utils.dpToPx(MainActivity.this, 1);
                    txtText.setPadding(padding, padding, padding, padding + 6);
                } else if (textBGSize == 1) {
                    int padding = Utils.dpToPx(MainActivity.this, 10);
                    txtText.setPadding(padding, padding, padding, padding + 6);
                } else {
                    int padding = Utils.dpToPx(MainActivity.this, 20);
                    txtText.setPadding(padding, padding, padding, padding + 6);
                }
            }
        });
        emojiPanel.init();
        // GA event tracking
        ((PhotoApplication) getApplication()).sendGAScreenView(Constants.SCREEN_PHOTO_EDIT);
        //show the photo options by default
        onBottomBarOptionClicked(BottomBarOptions.PHOTO_EDIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activation here and deactivation in onPause bracket each time the screen is visible for
        // the app event logger.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
        // The keyboard opened for the emoji panel is closed when the screen loses focus.
        emojiPanel.hideSoftKeyboard();
    }


    @Override
    public void onBackPressed() {
        // Back closes an open emoji panel first and leaves the activity only when no panel is
        // attached.
        if (emojiPanel.isEmojiAttached()) {
            hideEmojiconsFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        MopubHelper.get().destroyMopubInterstitalStart();
        MopubHelper.get().destroyMopubInterstitalSave();
        MopubHelper.get().destroyMopubInterstitalShare();
        MopubHelper.get().destroyMopubInterstitalRestart();

        if (moPubView != null) {
            moPubView.destroy();
        }

        // The two photo bitmaps are recycled here, after the ad views are destroyed and before the
        // superclass tears down.
        if (rawBitmap != null) {
            rawBitmap.recycle();
        }

        if (filterBitmap != null) {
            filterBitmap.recycle();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any successful result first switches the secondary bar to the background options, before
        // the request code is checked; a collage pick then replaces them with collage options.
        if (resultCode == RESULT_OK) {
            setSecondaryAdapterItems(BottomBarOptions.getBackgroundOptions(), true);
            switch (requestCode) {
                case Constants.REQUEST_CHOOSE_IMAGE: // photo from gallery
                    try {
                        Uri selectedImage = data.getData();
                        // The gallery Uri is resolved to a file path through the DATA column, so
                        // decodePicture can read the file and getOrientation can report its
                        // rotation. A null Uri or cursor throws NullPointerException, which is
                        // caught below and shows the load error.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        int orientation = Utils.getOrientation(getApplicationContext(), selectedImage);
                        // rawBitmap stays as decoded, while filterBitmap and seekBarBitmap start
                        // as the same mutable copy, so the first slider filter starts from the
                        // unfiltered photo. applyBlur(15) gives the same blur as the BLUR slider
                        // at its midpoint, 10 + 5.
                        rawBitmap = Utils.decodePicture(picturePath, 1024, orientation);
                        seekBarBitmap = filterBitmap = rawBitmap.copy(rawBitmap.getConfig(), true);
                        imgForeground.setImageBitmap(rawBitmap);
                        applyBlur(15);
                        removeCollageLayout();
                    } catch (NullPointerException e) {
                        AlertUtils.showShortToast(this, R.string.message_error_loading_photo);
                        e.printStackTrace();
                    }
                    break;
                case Constants.REQUEST_IMAGE_CAPTURE: // photo from camera
                    try {
                        ContentResolver contentResolver = getContentResolver();
                        // The camera picture is read back from photoFile, which the capture intent
                        // wrote, and then passed with that file's path to
                        // validateImageOrientation. Any exception shows the load error and leaves
                        // the current photo.
                        rawBitmap = Utils.decodePicture(MediaStore.Images.Media.getBitmap(contentResolver,
                                Uri.fromFile(photoFile)), 1024);
                        rawBitmap = Utils.validateImageOrientation(rawBitmap, photoFile.getAbsolutePath());
                        seekBarBitmap = filterBitmap = rawBitmap.copy(rawBitmap.getConfig(), true);
                        imgForeground.setImageBitmap(rawBitmap);
                        applyBlur(15);
                        removeCollageLayout();
                    } catch (Exception e) {
                        AlertUtils.showShortToast(this, R.string.message_error_loading_photo);
                        e.printStackTrace();
                    }
                    break;
                case Constants.REQUEST_IMAGE_GALLERY: // sample photo
                    String pictureUrl = data.getData().toString();
                    if (!TextUtils.isEmpty(pictureUrl)) {
                        // The sample picture is downloaded off the main thread to image.jpg and
                        // decoded in the callback, so the photo state changes only after the
                        // download finishes.
                        new FileReader.AyncDownloadImage("image.jpg", new FileReader.AsyncTaskCallback() {
                            @Override
                            public void onPostExecute(File file) {
                                try {
                                    ContentResolver contentResolver = getContentResolver();
                                    rawBitmap = Utils.decodePicture(MediaStore.Images.Media.getBitmap(contentResolver,
                                            Uri.fromFile(file)), 1024);
                                    imgForeground.setImageBitmap(rawBitmap);
                                    seekBarBitmap = filterBitmap = rawBitmap.copy(rawBitmap.getConfig(), true);
                                    applyBlur(15);
                                    removeCollageLayout();
                                } catch (IOException e) {
                                    AlertUtils.showShortToast(MainActivity.this, R.string.message_error_loading_photo);
                                    e.printStackTrace();
                                }
                            }
                        }).execute(pictureUrl);
                    }
                    break;
                case Constants.REQUEST_PICK_IMAGE_MULTIPLE: // collage photos
                    // split takes a regular expression, so the bar must be escaped; unescaped, it
                    // would split between every character. Example: "a.jpg|b.jpg|c.jpg" gives
                    // three paths and showCollage(3).
                    collageImages = data.getStringExtra("urls").split("\\|");
                    showCollage(collageImages.length);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @Nullable String permissions[], @Nullable int[] grantResults) {
        switch (requestCode) {
            case Constants.REQUEST_WRITE_EXTERNAL_STORAGE: { // external storage
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The gallery and the text options resume as soon as the grant arrives, and
                    // the flag is cleared so a later grant does not run them again.
                    if (extStorageOption == Constants.OPTION_CHOOSE_IMAGE) {
                        startGalleryIntent();
                        extStorageOption = -1;
                    } else if (extStorageOption == Constants.OPTION_SHARE) {
                        // Share and collage grants only clear the flag, and the user taps the
                        // option again to run it.
                        extStorageOption = -1;
                    } else if (extStorageOption == Constants.OPTION_TEXT_TEMPLATES) {
                        showTextOptions();
                        extStorageOption = -1;
                    } else if (extStorageOption == Constants.OPTION_COLLAGES) {
                        extStorageOption = -1;
                    }
                }
                break;
            }
            case Constants.REQUEST_CAMERA: { // camera
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the camera permission is requested under this code, so its result sits
                    // at index 0.
                    startCameraIntent();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onTopBarOptionClicked(int id) {
        switch (id) {
            case TopBarController.BUTTON_DELETE: // clear
                // Delete puts the bitmaps, overlays, drawing, frame, collage and transforms back
                // to their starting state. With rawBitmap null, the filter options refuse until a
                // new photo loads.
                rawBitmap = null;
                filterBitmap = null;
                imgBackground.setImageResource(R.color.white);
                imgForeground.setImageResource(R.mipmap.default_photo);
                canvasView.removeAllViews();
                txtText.setText("");
                txtText.setVisibility(View.GONE);
                txtTapToWrite.setVisibility(View.VISIBLE);
                imgForeground.setZoom(1.0F);
                drawingView.clearAll();
                imgForeground.setRotation(0);
                relCollage.setVisibility(View.GONE);
                imgForeground.setVisibility(View.VISIBLE);
                imgFrame.setImageResource(R.mipmap.transparent);
                emptyTertiaryBar();
                bottomBarSecondaryAdapter.setItems(new ArrayList<BottomBarItem>(), false);
                // The restart interstitial shows after the screen is cleared, and the input panel
                // is closed last.
                MopubHelper.get().showMopubInterstitialRestart();
                hideInput();
                break;
            case TopBarController.BUTTON_SAVE: // save
                // draw relPhoto to a new bitmap
                removeStickerTools();
                txtTapToWrite.setVisibility(View.GONE);
                relPhoto.setDrawingCacheEnabled(true);
                // layout at the measured size followed by buildDrawingCache renders the current
                // content. createBitmap copies the cache, which is needed because disabling the
                // cache on the next line releases it.
                relPhoto.layout(0, 0, relPhoto.getMeasuredWidth(), relPhoto.getMeasuredHeight());
                relPhoto.buildDrawingCache(true);
                Bitmap saveBitmap = Bitmap.createBitmap(relPhoto.getDrawingCache());
                relPhoto.setDrawingCacheEnabled(false);
                hideInput();
                // The timestamp names the file, so saves a second apart get different names, while
                // two saves within the same second write to the same file.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String currentTime = sdf.format(new Date());
                shareImage(saveBitmap, Utils.getAppFolder(this), "image_" + currentTime + ".jpg", true);
                break;
            case TopBarController.BUTTON_SHARE: // share
                // draw relPhoto to a new bitmap
                removeStickerTools();
                txtTapToWrite.setVisibility(View.GONE);
                relPhoto.setDrawingCacheEnabled(true);
                relPhoto.layout(0, 0, relPhoto.getMeasuredWidth(), relPhoto.getMeasuredHeight());
                relPhoto.buildDrawingCache(true);
                Bitmap shareBitmap = Bitmap.createBitmap(relPhoto.getDrawingCache());
                relPhoto.setDrawingCacheEnabled(false);
                // share the image
                File file = shareImage(shareBitmap, Utils.getTempFolder(this), "temp_image.jpg", false);
                hideInput();
                // shareImage returns null when it had to ask for the storage permission, or when
                // the write failed. In that case nothing is shared and the user has to tap again.
                if (file != null) {
                    // The stream points at the temp file written above under the fixed name
                    // temp_image.jpg, so each share overwrites the previous one. Since saveOnly
                    // was false, the save interstitial showed instead of the saved toast.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    // Image for sharing
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    startActivity(Intent.createChooser(intent, "Share image"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every option id lands here: named ids in the switch and ranges after it. The range checks
     * run for every id, whether or not a case matched, so named ids must stay outside those
     * ranges.
     */
    @Override
    public void onBottomBarOptionClicked(int id) {
        switch (id) {
            case BottomBarOptions.BACKGROUND: // quick menu
                // Hide tertiary RecyclerView and seekBar
                setSecondaryAdapterItems(new ArrayList<BottomBarItem>(), true);
                emptyTertiaryBar();
                // The background option opens or closes the quick menu, and the secondary bar
                // emptied above stays empty until another option is chosen.
                toggleQuickMenu();
                txtTapToWrite.setVisibility(View.GONE);
                break;
            case BottomBarOptions.PHOTO_EDIT: // photo edit options
                setSecondaryAdapterItems(BottomBarOptions.getPhotoEditOptions(), true);
                emptyTertiaryBar();
                removeCollageLayout();
                txtTapToWrite.setVisibility(View.GONE);
                break;
            case BottomBarOptions.PHOTO_FILTERS: // filters
                emptyTertiaryBar();
                removeCollageLayout();
                // Filters, effects, mirrors and shapes need a loaded photo. Without one, the
                // secondary bar is emptied and a toast explains why.
                if (rawBitmap != null) {
                    ArrayList<BottomBarItem> items = BottomBarOptions.getPhotoFiltersOptions();
                    setSecondaryAdapterItems(items, true);
                    txtTapToWrite.setVisibility(View.GONE);
                } else {
                    bottomBarSecondaryAdapter.setItems(new ArrayList<BottomBarItem>(), false);
                    AlertUtils.showShortToast(this, R.string.message_error_no_photo);
                }
                break;
            case BottomBarOptions.PHOTO_EFFECTS: // effects
                emptyTertiaryBar();
                removeCollageLayout();
                if (rawBitmap != null) {
                    ArrayList<BottomBarItem> items = BottomBarOptions.getPhotoEffectsOptions();
                    setSecondaryAdapterItems(items, false);
                    txtTapToWrite.setVisibility(View.GONE);
                } else {
                    bottomBarSecondaryAdapter.setItems(new ArrayList<BottomBarItem>(), false);
                    AlertUtils.showShortToast(this, R.string.message_error_no_photo);
                }
                break;
            case BottomBarOptions.ADD_TEXT: // text
                // The hint shows only while there is no text, and the text view only while there
                // is some.
                if (txtText.getText().length() > 0) {
                    txtTapToWrite.setVisibility(View.GONE);
                    txtText.setVisibility(View.VISIBLE);
                } else {
                    txtTapToWrite.setVisibility(View.VISIBLE);
                    txtText.setVisibility(View.GONE);
                }
                emptyTertiaryBar();
                // When storage permission is missing, the text options appear only after the
                // grant, through onRequestPermissionsResult.
                onAddTextButtonClicked();
                changeLayerPriority(LAYER_TEXT);
                break;
            case BottomBarOptions.ADD_STICKERS: // stickers
                emptyTertiaryBar();
                ArrayList<BottomBarItem> stickerItems = BottomBarOptions.getStickerCategoryOptions();
                setSecondaryAdapterItems(stickerItems, false);
                txtTapToWrite.setVisibility(View.GONE);
                changeLayerPriority(LAYER_STICKERS);
                break;
            case BottomBarOptions.MIRRORS: // mirror
                emptyTertiaryBar();
                removeCollageLayout();
                if (rawBitmap != null) {
                    ArrayList<BottomBarItem> items = BottomBarOptions.getMirrorOptions();
                    setSecondaryAdapterItems(items, true);
                    txtTapToWrite.setVisibility(View.GONE);
                } else {
                    bottomBarSecondaryAdapter.setItems(new ArrayList<BottomBarItem>(), false);
                    AlertUtils.showShortToast(this, R.string.message_error_no_photo);
                }
                break;
            case BottomBarOptions.COLLAGES: // collages
                onCollagesSelected();
                break;
            case BottomBarOptions.SHAPES: // shapes
                emptyTertiaryBar();
                removeCollageLayout();
                if (rawBitmap != null) {
                    ArrayList<BottomBarItem> items = BottomBarOptions.getShapesOptions();
                    setSecondaryAdapterItems(items, true);
                    txtTapToWrite.setVisibility(View.GONE);
                } else {
                    bottomBarSecondaryAdapter.setItems(new ArrayList<BottomBarItem>(), false);
                    AlertUtils.showShortToast(this, R.string.message_error_no_photo);
                }
                break;
            case BottomBarOptions.FRAMES: // frames
                emptyTertiaryBar();
                imgFrame.setVisibility(View.VISIBLE);
                ArrayList<BottomBarItem> items = BottomBarOptions.getFramesOptions();
                setSecondaryAdapterItems(items, false);
                txtTapToWrite.setVisibility(View.GONE);
                break;
            case BottomBarOptions.MAGIC_EXPORT: // magic export
                emptyTertiaryBar();
                setSecondaryAdapterItems(BottomBarOptions.getMagicExportOptions(), true);
                txtTapToWrite.setVisibility(View.GONE);
                break;
            case BottomBarOptions.NO_BACKGROUND: // white background
                currentOption = BottomBarOptions.NO_BACKGROUND;
                emptyTertiaryBar();
                removeCollageLayout();
                imgBackground.setImageResource(R.color.white);
                break;
            case BottomBarOptions.GRADIENTS: // background gradients
                currentOption = BottomBarOptions.GRADIENTS;
                showTertiaryRecycler();
                bottomBarTertiaryAdapter.setItems(BottomBarOptions.getGradients());
                break;
            case BottomBarOptions.COLORS: // background colors
                currentOption = BottomBarOptions.COLORS;
                showTertiaryRecycler();
                bottomBarTertiaryAdapter.setItems(BottomBarOptions.getColors());
                break;
            case BottomBarOptions.PATTERNS: // background patterns
                currentOption = BottomBarOptions.PATTERNS;
                showTertiaryRecycler();
                bottomBarTertiaryAdapter.setItems(BottomBarOptions.getPatterns());
                break;
            case BottomBarOptions.BRUSH: // brushes
                currentOption = BottomBarOptions.BRUSH;
                emptyTertiaryBar();
                // Touch is enabled after emptyTertiaryBar, which turns it off; reversed, the brush
                // could never draw.
                drawingView.setTouchEnabled(true);
                relBrushWrapper.setVisibility(View.VISIBLE);
                brushesAdapter.setItems(BottomBarOptions.getColors());
                break;
            case BottomBarOptions.CROP: // reset zoom and rotation
                emptyTertiaryBar();
                imgForeground.setZoom(1.0F);
                imgForeground.setRotation(0);
                break;
            case BottomBarOptions.ROTATE:
                emptyTertiaryBar();
                // rotate 5 degrees each click
                imgForeground.setRotation(imgForeground.getRotation() + 5);
                break;
            case BottomBarOptions.FLIP: // flip
                emptyTertiaryBar();
                // Multiplying scaleX by -1 mirrors the view, and a second tap mirrors it back.
                imgForeground.setScaleX(imgForeground.getScaleX() * -1);
                break;
            case BottomBarOptions.ZOOM: // zoom
                // Each slider option sets currentOption before showSeekBar, which applies it at
                // once at the midpoint. The argument is the slider's maximum.
                currentOption = BottomBarOptions.ZOOM;
                showSeekBar(30);
                break;

            case BottomBarOptions.BLUR: // background blur
                // With a maximum of 20, the midpoint 10 gives a blur of 15, the same as on photo
                // load.
                currentOption = BottomBarOptions.BLUR;
                showSeekBar(20);
                break;
            case BottomBarOptions.MULTI_BLUR: // stacked blur
                currentOption = BottomBarOptions.MULTI_BLUR;
                showSeekBar(10);
                break;
            case BottomBarOptions.BRIGHTNESS: // brightness
                currentOption = BottomBarOptions.BRIGHTNESS;
                showSeekBar(50);
                break;
            case BottomBarOptions.VIGNETTE: // vignette
                currentOption = BottomBarOptions.VIGNETTE;
                showSeekBar(24);
                break;
            case BottomBarOptions.CONTRAST: // contrast
                currentOption = BottomBarOptions.CONTRAST;
                showSeekBar(30);
                break;
            case BottomBarOptions.EXPOSURE: // exposure
                currentOption = BottomBarOptions.EXPOSURE;
                showSeekBar(50);
                break;

            case BottomBarOptions.SEPIA: // sepia
                currentOption = BottomBarOptions.SEPIA;
                showSeekBar(30);
                break;
            case BottomBarOptions.GRAYSCALE: // grayscale
                emptyTertiaryBar();
                currentOption = BottomBarOptions.GRAYSCALE;
                // One-tap filters feed filterBitmap back in. Repeated taps therefore filter the
                // already filtered result, and later slider filters start from it.
                filterBitmap = FiltersEffectsManager.applyGrayscaleFilter(this, filterBitmap);
                imgForeground.setImageBitmap(filterBitmap);
                break;
            case BottomBarOptions.INVERT: // invert
                emptyTertiaryBar();
                currentOption = BottomBarOptions.INVERT;
                filterBitmap = FiltersEffectsManager.applyInvertFilter(this, filterBitmap);
                imgForeground.setImageBitmap(filterBitmap);
                break;
            case BottomBarOptions.FALSE_COLOR: // false color
                emptyTertiaryBar();
                currentOption = BottomBarOptions.FALSE_COLOR;
                filterBitmap = FiltersEffectsManager.applyFalseColorFilter(this, filterBitmap);
                imgForeground.setImageBitmap(filterBitmap);
                break;
            case BottomBarOptions.POSTERIZE: // posterize
                currentOption = BottomBarOptions.POSTERIZE;
                showSeekBar(16);
                break;

            case BottomBarOptions.PIXELATE: // pixelate
                emptyTertiaryBar();
                currentOption = BottomBarOptions.PIXELATE;
                filterBitmap = FiltersEffectsManager.applyPixelateFilter(this, filterBitmap);
                imgForeground.setImageBitmap(filterBitmap);
                break;
            //remove collage elements
            case 6200:
            case 6300:
            case 6400:
            case 6500:
                // The id ending in 00 in each collage group removes the collage and shows the
                // single photo again.
                removeCollageLayout();
                break;

            // collage layouts: 6000 + photo count * 100 + layout number
            case 6201:
            case 6202:
            case 6203:
            case 6204:
            case 6205:
            case 6206:
                // The layout number is id minus COLLAGES_ID minus the photo count times 100. With
                // the 6000 base named above, 6405 gives addCollageLayout(4, 5).
                addCollageLayout(2, (id - BottomBarOptions.COLLAGES_ID - 200));
                break;

            case 6301:
            case 6302:
            case 6303:
            case 6304:
            case 6305:
            case 6306:
                addCollageLayout(3, (id - BottomBarOptions.COLLAGES_ID - 300));
                break;
            case 6401:
            case 6402:
            case 6403:
            case 6404:
            case 6405:
            case 6406:
                addCollageLayout(4, (id - BottomBarOptions.COLLAGES_ID - 400));
                break;
            case 6501:
            case 6502:
            case 6503:
            case 6504:
            case 6505:
            case 6506:
                addCollageLayout(5, (id - BottomBarOptions.COLLAGES_ID - 500));
                break;
            // Revert shows a fresh copy of filterBitmap on the foreground, replacing a shape mask
            // or mirror drawn there; filters already held in filterBitmap remain.
            case BottomBarOptions.SHAPES_ID: // revert
                imgForeground.setImageBitmap(filterBitmap.copy(filterBitmap.getConfig(), true));
                break;
            default:
                break;
        }

        // Mirror photo
        if (id >= BottomBarOptions.MIRRORS_ID && id < BottomBarOptions.COLLAGES_ID) {
            emptyTertiaryBar();
            // The offset from MIRRORS_ID selects the mirror variant, and the effect reads
            // filterBitmap, so earlier filters carry into it.
            FiltersEffectsManager.applyMirrorEffect(imgForeground, filterBitmap, id - BottomBarOptions.MIRRORS_ID);
        }

        // Add shapes
        if (id > BottomBarOptions.SHAPES_ID && id < BottomBarOptions.FRAMES_ID) {
            emptyTertiaryBar();
            // The comparison is strict because SHAPES_ID itself is revert, and the minus one makes
            // SHAPES_ID + 1 pick mask 0.
            int position = id - BottomBarOptions.SHAPES_ID - 1;
            Utils.setMask(this, imgForeground, filterBitmap, Constants.SHAPES_BLUR_MASKS.get(position));
        }

        // Add frames
        if (id >= BottomBarOptions.FRAMES_ID && id < BottomBarOptions.TEXT_TEMPLATES_ID) {
            emptyTertiaryBar();
            int position = id - BottomBarOptions.FRAMES_ID;
            // Offset 0 clears the frame with a transparent image, and other offsets index FRAMES
            // directly.
            if (position == 0) {
                imgFrame.setImageResource(R.mipmap.transparent);
            } else {
                imgFrame.setImageResource(Constants.FRAMES.get(position));
            }
        }

        // Show small stickers
        if (id >= BottomBarOptions.STICKERS_ID && id < 2000) {
            showTertiaryRecycler();
            // Save current option for later
            currentOption = id;
            // Dividing by 100 picks the category, so category option ids step by 100 from
            // STICKERS_ID; STICKERS_ID + 300 gives category 3. The whole id stays in currentOption
            // for the icon tap.
            int pos = id - BottomBarOptions.STICKERS_ID;
            bottomBarTertiaryAdapter.setItems(BottomBarOptions.getStickers(pos / 100));
        }

        // Apply text cards
        if (id >= BottomBarOptions.TEXT_TEMPLATES_ID && id < 10000) {
            // Card option ids are built in showTextOptions as TEXT_TEMPLATES_ID plus the list
            // position, so subtracting gives the index back; cardsWrapper is filled by then.
            int pos = id - BottomBarOptions.TEXT_TEMPLATES_ID;
            Card card = cardsWrapper.getCards().get(pos);
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + card.getFont());
            txtTapToWrite.setVisibility(View.GONE);
            txtText.setVisibility(View.VISIBLE);
            txtText.setTypeface(tf, Utils.getTextStyle(card.getStyle()));
            txtText.setText(card.getText());
            txtText.setTextColor(Utils.getColor(card.getColor()));
            txtText.setTextSize(Utils.getTextSize(card.getSize()));
            txtText.setGravity(Utils.getTextGravity(card.getAlignment()));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            txtText.setLayoutParams(Utils.getTextPosition(params, card.getPosition()));
            // A card's background image is used only while no photo is loaded, so a card never
            // replaces a user photo. A missing asset leaves the foreground as it was.
            if (rawBitmap == null) {
                // Apply background image card correlate with the text card
                try {
                    InputStream ims = getAssets().open("backgrounds/" + card.getImage());
                    Drawable d = Drawable.createFromStream(ims, null);
                    ims.close();
                    imgForeground.setImageDrawable(d);
                } catch (IOException ignored) {
                }
            }
        }
        // Magic export
        if (id >= 10000 && id < 11000) {
            // The hint's visibility is remembered so that it can be restored after the capture,
            // which must not include it.
            boolean visibilityChanged = false;
            if (txtTapToWrite.getVisibility() != View.GONE) {
                txtTapToWrite.setVisibility(View.GONE);
                visibilityChanged = true;
            }
            removeStickerTools();
            txtTapToWrite.setVisibility(View.GONE);
            //draw the view to a bitmap
            relPhoto.setDrawingCacheEnabled(true);
            relPhoto.layout(0, 0, relPhoto.getMeasuredWidth(), relPhoto.getMeasuredHeight());
            relPhoto.buildDrawingCache(true);
            finalBitmap = Bitmap.createBitmap(relPhoto.getDrawingCache());
            relPhoto.setDrawingCacheEnabled(false);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String currentTime = sdf.format(new Date());
            // The capture is also saved to the app folder. MagicExportActivity receives only the
            // option id and can read finalBitmap for the image.
            shareImage(finalBitmap, Utils.getAppFolder(this), "image_" + currentTime + ".jpg", false);
            if (visibilityChanged) {
                txtTapToWrite.setVisibility(View.VISIBLE);
            }
            Intent meIntent = new Intent(this, MagicExportActivity.class);
            meIntent.putExtra("id", id);
            startActivity(meIntent);
        }
    }

    /**
     * currentOption decides what the tapped icon index means. GRADIENTS, COLORS and PATTERNS index
     * their constant lists, BRUSH and ADD_TEXT pick colours, and a sticker category adds a
     * sticker.
     */
    @Override
    public void onBackgroundIconOptionClicked(int id) {
        if (currentOption == BottomBarOptions.GRADIENTS) {
            imgBackground.setImageResource(Constants.GRADIENTS.get(id));
        } else if (currentOption == BottomBarOptions.COLORS) {
            // The last palette entry opens the picker instead of applying a colour. With ten
            // colours, ids 0 to 8 apply a colour and id 9 opens the picker.
            if (id < Constants.COLORS.size() - 1) {
                imgBackground.setImageResource(Constants.COLORS.get(id));
            } else {
                //open picker
                new SpectrumDialog.Builder(this)
                        .setColors(BottomBarOptions.getPickerColors(this))
                        .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(boolean positiveResult, @ColorInt int color) {
                                if (positiveResult) {
                                    // A picked colour has no resource, so it is wrapped in a
                                    // ColorDrawable; a cancelled dialog changes nothing.
                                    imgBackground.setImageDrawable(new ColorDrawable(color));
                                }
                            }
                        }).build().show(getSupportFragmentManager(), "SpectrumDialog");
            }
        } else if (currentOption == BottomBarOptions.PATTERNS) {
            imgBackground.setImageResource(Constants.TILES.get(id));
        } else if (currentOption == BottomBarOptions.BRUSH) {
            if (id < Constants.COLORS.size() - 1) {
                // Choosing a colour turns the eraser off, so the next stroke draws.
                drawingView.setErase(false);
                drawingView.setBrushColor(getResources().getColor(Constants.COLORS.get(id)));
            } else {
                //open picker
                new SpectrumDialog.Builder(this)
                        .setColors(BottomBarOptions.getPickerColors(this))
                        .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(boolean positiveResult, @ColorInt int color) {
                                if (positiveResult) {
                                    drawingView.setErase(false);
                                    drawingView.setBrushColor(color);
                                }
                            }
                        }).build().show(getSupportFragmentManager(), "SpectrumDialog");
            }
        } else if (currentOption == BottomBarOptions.ADD_TEXT) {
            // This is the same rule as the background colours, but for the text palette COLORS_2.
            // currentOption ADD_TEXT is set only by showTextOptions.
            if (id < Constants.COLORS_2.size() - 1) {
                // Palette entries are colour resources and are resolved to a colour value before
                // being applied.
                txtText.setTextColor(getResources().getColor(Constants.COLORS_2.get(id)));
            } else {
                //open picker
                new SpectrumDialog.Builder(this)
                        .setColors(BottomBarOptions.getPickerColors(this))
                        .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(boolean positiveResult, @ColorInt int color) {
                                if (positiveResult) {
                                    txtText.setTextColor(color);
                                }
                            }
                        }).build().show(getSupportFragmentManager(), "SpectrumDialog");
            }
        } else if (currentOption >= BottomBarOptions.STICKERS_ID && currentOption < 2000) {
            // The tapped id minus currentOption indexes the category's drawable array, so a tap on
            // currentOption + 4 adds the fifth drawable.
            int stickerCategory = currentOption - BottomBarOptions.STICKERS_ID;
            StickerImageView sticker = new StickerImageView(this);
            sticker.setImageDrawable(getResources().getDrawable(
                    Constants.STICKERS.get(stickerCategory / 100)[(id - currentOption)]));
            // Each tap adds a new sticker view on top; stickers stay until delete clears
            // canvasView.
            canvasView.addView(sticker);
        }
    }

    /**
     * This runs on drags, on the less and more buttons, and once from showSeekBar. The switch
     * reads seekBar.getProgress(), which equals progress.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (currentOption) {
            case BottomBarOptions.ZOOM:
                // Zoom maps the slider's range onto the image's zoom range.
                zoomPhoto(seekBar.getProgress(), seekBar.getMax());
                break;
            case BottomBarOptions.BLUR:
                // Adding 5 keeps the blur from reaching 0: the range 0 to 20 becomes 5 to 25.
                applyBlur(seekBar.getProgress() + 5);
                break;
            case BottomBarOptions.MULTI_BLUR:
                // The stacked blur draws straight into the background view, with a strength from 2
                // to 12 and a starting value of 7.
                FiltersEffectsManager.applyStackedBlur(this, imgBackground, filterBitmap, seekBar.getProgress() + 2);
                break;
            case BottomBarOptions.BRIGHTNESS:
                // filterBitmap is replaced with the result, which the next filter or effect starts
                // from.
                filterBitmap = FiltersEffectsManager.applyBrightnessFilter(this, seekBarBitmap, seekBar.getProgress());
                imgForeground.setImageBitmap(filterBitmap);
                break;
            case BottomBarOptions.VIGNETTE:
                // The tone filters all start from seekBarBitmap, so moving the bar back and forth
                // does not stack: brightness 25 and then 30 both start from the same picture.
                filterBitmap = FiltersEffectsManager.applyVignetteFilter(this, seekBarBitmap, seekBar.getProgress());
                imgForeground.setImageBitmap(filterBitmap);
                break;
            case BottomBarOptions.CONTRAST:
                filterBitmap = FiltersEffectsManager.applyContrastFilter(this, seekBarBitmap, seekBar.getProgress());
                imgForeground.setImageBitmap(filterBitmap);
                break;
            case BottomBarOptions.EXPOSURE:
                filterBitmap = FiltersEffectsManager.applyExposureFilter(this, seekBarBitmap, seekBar.getProgress());
                imgForeground.setImageBitmap(filterBitmap);
                break;
            case BottomBarOptions.SEPIA:
                filterBitmap = FiltersEffectsManager.applySepiaFilter(this, seekBarBitmap, seekBar.getProgress());
                imgForeground.setImageBitmap(filterBitmap);
                break;
            case BottomBarOptions.POSTERIZE:
                filterBitmap = FiltersEffectsManager.applyPosterizeFilter(this, seekBarBitmap, seekBar.getProgress());
                imgForeground.setImageBitmap(filterBitmap);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The ids match the IconTextMenuItem ids given in initQuickMenu, and the menu closes before
     * the action runs.
     */
    @Override
    public void onMenuItemClicked(int id) {
        switch (id) {
            case 0: // take photo
                toggleQuickMenu();
                takePhotoWithCamera();
                break;
            case 1: // load from gallery
                toggleQuickMenu();
                loadPhotoFromGallery();
                break;
            case 2: // sample background
                toggleQuickMenu();
                chooseSamplePhoto();
                break;
            case 3: // no background
                toggleQuickMenu();
                imgBackground.setImageResource(R.color.white);
                break;
            default:
                break;
        }
    }

    /**
     * Empty text brings the hint back. The text is set after the visibility choice, and its
     * watcher hides the view again if the text is empty.
     */
    @Override
    public void onDialogButtonClicked(String text) {
        if (!TextUtils.isEmpty(text)) {
            txtTapToWrite.setVisibility(View.GONE);
            txtText.setVisibility(View.VISIBLE);
        } else {
            txtTapToWrite.setVisibility(View.VISIBLE);
            txtText.setVisibility(View.GONE);
        }
        txtText.setText(text);
        // New wrap-content params drop any position that a text card set through its layout
        // params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        txtText.setLayoutParams(params);
    }

    @OnClick(R.id.img_less)
    public void onLessButtonClicked() {
        // Each step changes progress by one and so runs onProgressChanged; the bounds keep it
        // between 0 and the maximum.
        int progress = seekBar.getProgress();
        if (progress > 0) {
            seekBar.setProgress(progress - 1);
        }
    }

    @OnClick(R.id.img_more)
    public void onMoreButtonClicked() {
        int progress = seekBar.getProgress();
        if (progress < seekBar.getMax()) {
            seekBar.setProgress(progress + 1);
        }
    }

    @OnClick(R.id.img_brush_small)
    public void onSmallBrushClicked() {
        // Steps of 5 stop once the size is 10 or less. A size of 15 steps to 10 and then stays
        // there.
        if (drawingView.getBrushSize() > 10) {
            drawingView.setBrushSize(drawingView.getBrushSize() - 5);
        }
    }

    @OnClick(R.id.img_brush_big)
    public void onBigBrushClicked() {
        // The upper check runs before the step, so a size of 78 still grows to 83, while 80 stays.
        if (drawingView.getBrushSize() < 80) {
            drawingView.setBrushSize(drawingView.getBrushSize() + 5);
        }
    }

    @OnClick(R.id.img_eraser)
    public void onEraserClicked() {
        // The eraser stays on until a brush colour is chosen.
        drawingView.setErase(true);
    }

    @OnClick(R.id.img_align_left)
    public void onAlignLeftClicked() {
        txtText.setGravity(Gravity.LEFT);
    }

    @OnClick(R.id.img_align_center)
    public void onAlignCenterClicked() {
        txtText.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @OnClick(R.id.img_align_right)
    public void onAlignRightClicked() {
        txtText.setGravity(Gravity.RIGHT);
    }

    @OnClick(R.id.img_size_smaller)
    public void onSizeSmallerClicked() {
        // getTextSize returns pixels, so the change is applied in COMPLEX_UNIT_PX with 3 dp
        // converted to pixels. No lower limit is checked.
        txtText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtText.getTextSize() -
                Utils.convertDipToPixels(this, 3));
    }

    @OnClick(R.id.img_size_bigger)
    public void onSizeBiggerClicked() {
        txtText.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtText.getTextSize() +
                Utils.convertDipToPixels(this, 3));
    }

    @OnClick(R.id.img_fonts)
    public void onFontsClicked() {
        FragmentManager fm = getSupportFragmentManager();
        final FontsListDialog dialog = new FontsListDialog();
        dialog.setItems(Utils.getAllFonts(this));
        dialog.setListener(new FontSelectedListener() {
            @Override
            public void onFontSelected(String fontName) {
                // Font names from Utils.getAllFonts are loaded from the assets fonts folder, and
                // the dialog closes after a pick.
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
                txtText.setTypeface(tf);
                dialog.dismiss();
            }
        });
        dialog.show(fm, "FontsListDialog");
    }

    @OnClick(R.id.img_shadow)
    public void toggleTextShadow() {
        // The double tap handler also calls this, but only to turn the background on.
        textBackgroundVisible = !textBackgroundVisible;
        if (textBackgroundVisible) {
            txtText.setBackgroundColor(getResources().getColor(R.color.text_shadow));
        } else {
            txtText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    public void initQuickMenu() {
        // With cancel on touch outside off, only the background option or a menu item closes the
        // menu.
        QuickMenuProperties properties = new QuickMenuProperties.Builder(this)
                .withBackground(new ColorDrawable(getResources().getColor(R.color.menu_background)))
                .withMargins(30, 15, 30, 15)
                .withLayoutBackground(null)
                .withCancelOnTouchOutside(false)
                .build();

        // Item ids 0 to 3 are the cases in onMenuItemClicked, and each item reports there through
        // this.
        quickMenu = new QuickMenu.Builder(this)
                .withItems(
                        new IconTextMenuItem(0, R.mipmap.take_photo, R.string.take_photo, this),
                        new IconTextMenuItem(1, R.mipmap.load_gallery, R.string.load_gallery, this),
                        new IconTextMenuItem(2, R.mipmap.sample_background, R.string.sample_background, this),
                        new IconTextMenuItem(3, R.mipmap.no_background, R.string.no_background, this))
                .withProperties(properties)
                .build();
    }

    public void toggleQuickMenu() {
        // A single toggle serves the background option and every menu item.
        if (quickMenu.isShowing()) {
            quickMenu.hide();
        } else {
            quickMenu.show();
        }
    }

    public void loadPhotoFromGallery() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery goes through the storage permission and resumes from
        // onRequestPermissionsResult when asked.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            startGalleryIntent();
        } else {
            extStorageOption = Constants.OPTION_CHOOSE_IMAGE;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Constants.REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    private void startGalleryIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // resolveActivity is checked first, so a device without a matching app gets a toast
        // instead of an exception.
        if (galleryIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(galleryIntent, Constants.REQUEST_CHOOSE_IMAGE);
        } else {
            AlertUtils.showShortToast(this, R.string.message_activity_not_found);
        }
    }

    public void takePhotoWithCamera() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            startCameraIntent();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_CAMERA);
        }
    }

    private void startCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // The camera writes its full picture to this temp file through EXTRA_OUTPUT. If the
            // file cannot be made, no intent starts.
            photoFile = Utils.createTempPictureFile();
            if (photoFile != null) {
                Uri uri = Uri.fromFile(photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(cameraIntent, Constants.REQUEST_IMAGE_CAPTURE);
            } else {
                AlertUtils.showShortToast(this, R.string.message_error_occurred);
            }
        } else {
            AlertUtils.showShortToast(this, R.string.message_activity_not_found);
        }
    }

    public void chooseSamplePhoto() {
        Intent intent = new Intent(this, SamplePhotosActivity.class);
        // The chosen sample's address comes back as the result's data and is downloaded in
        // onActivityResult.
        startActivityForResult(intent, Constants.REQUEST_IMAGE_GALLERY);
    }

    public void onAddTextButtonClicked() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            showTextOptions();
        } else {
            // The flag tells the grant handler to call showTextOptions once storage permission
            // arrives.
            extStorageOption = Constants.OPTION_TEXT_TEMPLATES;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Constants.REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * currentOption ADD_TEXT routes later icon taps to the text colour palette.
     */
    public void showTextOptions() {
        currentOption = BottomBarOptions.ADD_TEXT;
        linTextTemplatesWrapper.setVisibility(View.VISIBLE);
        // Prepare secondary Bottom bar items
        if (cardsWrapper == null) {
            // The cards are read once and kept for later calls.
            cardsWrapper = Utils.getTextCards(this);
        }
        List<Card> cards = cardsWrapper.getCards();
        ArrayList<BottomBarItem> items = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            // Offsetting by TEXT_TEMPLATES_ID puts card taps in the range that
            // onBottomBarOptionClicked maps back to cards.
            items.add(new BottomBarItem(i + BottomBarOptions.TEXT_TEMPLATES_ID, cards.get(i)));
        }
        setSecondaryAdapterItems(items, false);
    }

    public void setSecondaryAdapterItems(ArrayList<BottomBarItem> items, boolean scrollToFirstPosition) {
        // Detaching the adapter, changing its items and attaching it again makes the RecyclerView
        // rebuild every row.
        rvBottomBarSecondary.setAdapter(null);
        bottomBarSecondaryAdapter.setItems(items, scrollToFirstPosition);
        bottomBarSecondaryAdapter.notifyDataSetChanged();
        rvBottomBarSecondary.setAdapter(bottomBarSecondaryAdapter);
    }

    private void showSeekBar(int maxValue) {
        rvBottomBarTertiary.setVisibility(View.GONE);
        linSeekBar.setVisibility(View.VISIBLE);
        // A new max or progress fires onProgressChanged with the old progress, and an unchanged
        // one fires nothing, so the listener is off while they are set.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setMax(maxValue);
        // Max is set before progress so the midpoint is not clamped to the previous max. For
        // example, 30 gives 15 and 24 gives 12. The current option is then applied once at the
        // midpoint right away. For that reason callers set currentOption before calling this.
        seekBar.setProgress(maxValue / 2);
        seekBar.setOnSeekBarChangeListener(this);
        seekBarBitmap = filterBitmap;
        onProgressChanged(seekBar, maxValue / 2, false);

        // Zoom shows zoom icons on the step buttons, and every other slider shows plain less and
        // more icons.
        if (currentOption == BottomBarOptions.ZOOM) {
            imgLess.setImageResource(R.mipmap.zoom_out);
            imgMore.setImageResource(R.mipmap.zoom_in);
        } else {
            imgLess.setImageResource(R.mipmap.less);
            imgMore.setImageResource(R.mipmap.more);
        }
        imgLess.setColorFilter(getResources().getColor(R.color.seekbar_button));
        imgMore.setColorFilter(getResources().getColor(R.color.seekbar_button));
    }

    private void showTertiaryRecycler() {
        rvBottomBarTertiary.setVisibility(View.VISIBLE);
        linSeekBar.setVisibility(View.GONE);
    }

    private void zoomPhoto(int value, int max) {
        float minZoom = imgForeground.getMinZoom();
        float maxZoom = imgForeground.getMaxZoom();
        // Each slider step adds an equal share of the zoom range. With a minimum of 1, a maximum
        // of 3 and a slider maximum of 30, progress 15 gives 1 + 15 × 2/30 = 2.
        float increment = (maxZoom - minZoom) / max;
        imgForeground.setZoom(imgForeground.getMinZoom() + value * increment);
    }

    private void applyBlur(int blurAmount) {
        // The blur works on a fresh ARGB_8888 mutable copy, so filterBitmap itself stays
        // unblurred; filterBitmap must not be null here.
        Bitmap blurBitmap = FiltersEffectsManager.applyBlur(this, filterBitmap.copy(Bitmap.Config.ARGB_8888, true), blurAmount);
        imgBackground.setImageBitmap(blurBitmap);
    }

    // Hide tertiary RecyclerView and seekBar
    private void emptyTertiaryBar() {
        // Closes every tool panel below the secondary bar and stops drawing. Options call it
        // first, so only the panel they open remains.
        linSeekBar.setVisibility(View.GONE);
        relBrushWrapper.setVisibility(View.GONE);
        rvBottomBarTertiary.setVisibility(View.GONE);
        linTextTemplatesWrapper.setVisibility(View.GONE);
        drawingView.setTouchEnabled(false);
    }

    public void showCollage(int count) {
        // count is the number of picked photos. The collage options for that count fill the
        // secondary bar, and the single foreground photo hides while the collage shows.
        emptyTertiaryBar();
        setSecondaryAdapterItems(BottomBarOptions.getCollageOptions(count), true);
        relCollage.setVisibility(View.VISIBLE);
        imgForeground.setVisibility(View.GONE);
        emptyTertiaryBar();
        currentOption = BottomBarOptions.COLLAGES;
        imgBackground.setBackgroundColor(getResources().getColor(R.color.white));
        // Layout 1 is shown by default, and later layout ids call addCollageLayout directly.
        addCollageLayout(count, 1);
    }

    public void addCollageLayout(int count, int id) {
        // Old cells are removed first, so switching layouts never stacks two collages.
        relCollage.removeAllViews();
        imgForeground.setVisibility(View.GONE);
        // The layout is inflated without a parent, so its params are set by hand before adding.
        SquareLinearLayout layout = (SquareLinearLayout) getLayoutInflater().inflate(Utils.getCollageLayout(count, id), null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        relCollage.addView(layout);
        for (int i = 0; i < count; i++) {
            ImageView imgPhoto = (TouchImageView) findViewById(Constants.COLLAGE_IMAGEVIEWS_IDS.get(i));
            Picasso.with(this)
                    .load("file://" + collageImages[i])
                    .into(imgPhoto);
        }
    }

    public void removeCollageLayout() {
        // Cells are removed and the single photo shown again; the collage container's own
        // visibility is left as it is.
        relCollage.removeAllViews();
        imgForeground.setVisibility(View.VISIBLE);
    }

    public File shareImage(Bitmap bitmap, String path, String fileName, boolean saveOnly) {
        // Returns the written file, or null when permission had to be asked or the write failed.
        File file = null;
        // Check for the storage permission
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            logEvent(Constants.EVENT_SHARE_IMAGE);
            MopubHelper.get().showMopubInterstitialShare();
            file = saveBitmap(bitmap, path, fileName, saveOnly);
        } else {
            // After a share grant nothing resumes, and the action runs on the next tap.
            extStorageOption = Constants.OPTION_SHARE;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Constants.REQUEST_WRITE_EXTERNAL_STORAGE);
        }
        return file;
    }

    private File saveBitmap(Bitmap bitmap, String path, String fileName, boolean saveOnly) {
        File dir = new File(path);
        if (!dir.exists()) {
            // If the folder cannot be created, opening the stream below fails and the catch
            // returns null.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // The stream is opened in try-with-resources, so it also closes when compress or a later
        // step throws.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // A plain save shows a toast, while share and export show the save interstitial
            // instead.
            if (saveOnly) {
                logEvent(Constants.EVENT_SHARE_IMAGE);
                AlertUtils.showShortToast(this, getString(R.string.image_saved));
            } else {
                MopubHelper.get().showMopubInterstitialSave();
            }
            // Let the media scanner index the new file
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
            // Any failure here shows a generic error and returns null, so callers such as share
            // send nothing.
            e.printStackTrace();
            AlertUtils.showShortToast(this, R.string.message_error_occurred);
            file = null;
        }
        return file;
    }

    private void onCollagesSelected() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, ChoosePhotosActivity.class);
            startActivityForResult(intent, Constants.REQUEST_PICK_IMAGE_MULTIPLE);
        } else {
            // The flag is recorded, but the grant handler only clears it, and the picker opens on
            // the next tap.
            extStorageOption = Constants.OPTION_COLLAGES;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Constants.REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }

    public void changeLayerPriority(int layer) {
        // bringToFront reorders a view among its siblings, and invalidate redraws the photo area
        // in the new order.
        if (layer == LAYER_STICKERS) {
            canvasView.bringToFront();
            relPhoto.invalidate();
        } else {
            txtTapToWrite.bringToFront();
            txtText.bringToFront();
            relPhoto.invalidate();
        }
    }

    private void removeStickerTools() {
        // Only StickerImageView children lose their handles; other views in canvasView are left
        // alone.
        int count = canvasView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = canvasView.getChildAt(i);
            if (child instanceof StickerImageView) {
                ((StickerImageView) child).hideControls();
            }
        }
    }

    /**
     * Blocks on the network, so it runs off the main thread. Only a first line of exactly "true"
     * returns true; a missing line, other text or any exception gives false.
     */
    public boolean readInterstitialToggleFile() {

        boolean isShown = false;

        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new URL(Constants.ONLAUNCH_FILE_URL).openStream()))) {
            String raw = reader.readLine();
            if (raw != null) {
                isShown = "true".equals(raw);
            }

        } catch (Exception e) {
        }

        return isShown;
    }

    public void logEvent(String eventName) {
        ((PhotoApplication) getApplication()).sendGAEvent(eventName);
        // Each event goes both to the application's analytics call and to the app event logger.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent(eventName);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is needed, or the detector never sees the second tap of a
            // double tap.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap shows the text view, turns the text background on if it is off and
            // opens the emoji panel.
            txtTapToWrite.setVisibility(View.GONE);
            txtText.setVisibility(View.VISIBLE);
            if (!textBackgroundVisible) {
                toggleTextShadow();
            }
            showEmojiconsFragment();
            return true;
        }
    }


    public void showEmojiconsFragment() {
        // The visibility check makes a second double tap do nothing while the panel is open. The
        // panel is seeded with the current text before editing.
        if (frameEmojis.getVisibility() == View.GONE) {
            frameEmojis.setVisibility(View.VISIBLE);
            emojiPanel.toggleEmojiPopUp();
            emojiPanel.toggleEmojiPopUp();
            emojiPanel.requestFocus();
            emojiPanel.showSoftKeyboard();
            emojiPanel.setInputText(txtText.getText().toString());
        }
    }

    public void hideEmojiconsFragment() {
        // Hides the panel and the keyboard only while the panel is visible.
        if (frameEmojis.getVisibility() == View.VISIBLE) {
            emojiPanel.dissmissEmojiPopup();
            emojiPanel.hideSoftKeyboard();
            frameEmojis.setVisibility(View.GONE);
        }
    }

    public void hideInput() {
        // The keyboard is hidden again on its own, since hideEmojiconsFragment does nothing when
        // the panel is already gone.
        hideEmojiconsFragment();
        emojiPanel.hideSoftKeyboard();
    }

}
