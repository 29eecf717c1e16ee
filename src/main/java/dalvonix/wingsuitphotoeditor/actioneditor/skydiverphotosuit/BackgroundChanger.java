/*
 * Shows the composite picture that BackgroundActivity stored, lets the user restyle it with
 * GPUImage colour filters picked from a thumbnail strip, and saves the framed result as a JPEG
 * before opening the share screen. The effect button builds the strip once through
 * FilterThumbTask. That task adds an Original entry on the UI thread, renders each filter on a
 * small copy in the background, and passes each result to thumbResponseListener, which posts it
 * back to the UI thread. Tapping a thumbnail runs thumbClickListener, which filters the full-size
 * originalBitmap; originalBitmap, thumbLayouts, thumbIndex and static Utils fields are the shared
 * state. The next button requests an interstitial ad, and once the ad closes or fails to load,
 * saveFinalImage runs captureView, cropToContent and saveBitmapToGallery in that order.
 */
package dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IF1977Filter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFAmaroFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFBrannanFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFEarlybirdFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFHefeFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFHudsonFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFInkwellFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFLomoFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFLordKelvinFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFNashvilleFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFRiseFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFSierraFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFSutroFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFToasterFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFValenciaFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFWaldenFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.filterhelper.gpuimage.sample.filter.IFXprollFilter;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.Constants;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.Utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class BackgroundChanger extends AppCompatActivity {
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_show)
    ImageView ivShow;

    /**
     * Base image for filters. It is refreshed from ivShow on each effect click and used by the
     * Original thumbnail, the thumbnail build and every full-size filter tap.
     */
    Bitmap originalBitmap;

    /**
     * One GPUImage instance, reused for every full-size render: each tap sets its filter and image
     * again before reading the result.
     */
    GPUImage gpuImage;

    @BindView(R.id.ll_color_list)
    RelativeLayout llColorList;

    @BindView(R.id.colorChangebtn)
    ImageView colorChangebtn;

    @BindView(R.id.hsFilterList)
    HorizontalScrollView hsFilterList;

    @BindView(R.id.llhsList)
    LinearLayout llhsList;

    @BindView(R.id.rlEffect)
    RelativeLayout rlEffect;

    @BindView(R.id.stickMaskChange)
    LinearLayout stickMaskChange;

    @BindView(R.id.stickMaskChangebtn)
    ImageView stickMaskChangebtn;

    @BindView(R.id.shapechange)
    LinearLayout shapechange;

    @BindView(R.id.shapechangebtn)
    ImageView shapechangebtn;

    @BindView(R.id.selectSticker)
    LinearLayout selectSticker;

    @BindView(R.id.selectstickernewbtn)
    ImageView selectstickernewbtn;

    @BindView(R.id.selectimagebtn)
    ImageView selectimagebtn;

    @BindView(R.id.rec_stickers)
    RecyclerView recStickers;

    @BindView(R.id.rec_shapesmask)
    RecyclerView recShapesmask;

    @BindView(R.id.Eraserlay)
    LinearLayout Eraserlay;

    @BindView(R.id.rec_shapes)
    RecyclerView recShapes;

    @BindView(R.id.colorChange)
    LinearLayout colorChange;

    @BindView(R.id.frame1)
    FrameLayout frame1;

    @BindView(R.id.HLSticker)
    GridView HLSticker;

    @BindView(R.id.HSSticker)
    HorizontalScrollView HSSticker;

    @BindView(R.id.widthcontainer)
    LinearLayout widthcontainer;

    @BindView(R.id.llHLSticker)
    LinearLayout llHLSticker;

    @BindView(R.id.eraserbtn)
    ImageView eraserbtn;

    /**
     * These are static, so they outlive this activity instance. saveFinalImage and
     * saveBitmapToGallery set them.
     */
    public static Bitmap finalEditedBitmapImage;
    public static String _url;

    @BindView(R.id.sb_width)
    SeekBar sbWidth;

    @BindView(R.id.sb_offset)
    SeekBar sbOffset;

    @BindView(R.id.ivstrickeropacity)
    LinearLayout ivstrickeropacity;

    @BindView(R.id.seekbaropocity)
    DiscreteSeekBar seekbaropocity;

    @BindView(R.id.ivstrickeropacitybtn)
    ImageView ivstrickeropacitybtn;

    @BindView(R.id.iv_effect)
    LinearLayout ivEffect;
    @BindView(R.id.iv_effect_btn)
    ImageView ivEffectBtn;

    @BindView(R.id.bottom_lay)
    LinearLayout bottomLay;
    @BindView(R.id.bottom_lay1)
    LinearLayout bottomLay1;

    @BindView(R.id.HlBack)
    ImageView HlBack;
    @BindView(R.id.iv_Text)
    LinearLayout ivText;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.linear_edit)
    LinearLayout linearEdit;
    @BindView(R.id.iv_Text_btn)
    ImageView ivTextBtn;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.done)
    ImageView done;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.iv_stricker)
    LinearLayout ivStricker;
    @BindView(R.id.iv_stricker_btn)
    ImageView ivStrickerBtn;
    @BindView(R.id.selectImage)
    LinearLayout selectImage;

    @BindView(R.id.ef_original)
    ImageView efOriginal;

    @BindView(R.id.ef1)
    ImageView ef1;
    @BindView(R.id.ef2)
    ImageView ef2;

    @BindView(R.id.ef4)
    ImageView ef4;
    @BindView(R.id.ef5)
    ImageView ef5;
    @BindView(R.id.ef6)
    ImageView ef6;
    @BindView(R.id.ef7)
    ImageView ef7;
    @BindView(R.id.ef8)
    ImageView ef8;
    @BindView(R.id.ef9)
    ImageView ef9;
    @BindView(R.id.ef13)
    ImageView ef13;
    @BindView(R.id.ef14)
    ImageView ef14;
    @BindView(R.id.ef15)
    ImageView ef15;
    @BindView(R.id.ef16)
    ImageView ef16;
    @BindView(R.id.ef17)
    ImageView ef17;
    @BindView(R.id.ef18)
    ImageView ef18;
    @BindView(R.id.ef19)
    ImageView ef19;
    @BindView(R.id.ef20)
    ImageView ef20;
    @BindView(R.id.ef21)
    ImageView ef21;
    @BindView(R.id.ef22)
    ImageView ef22;

    @BindView(R.id.llMainSticker)
    LinearLayout llMainSticker;

    @BindView(R.id.color_Effact)
    HorizontalScrollView colorEffact;


    /**
     * True while the filter list is hidden, so the next effect click shows it.
     */
    private Boolean filterListPending = true;

    /**
     * Thumbnail labels, in the same order as the filters added in addFilters. Both hold 17
     * entries, and addFilterThumb pairs the n-th rendered result with filterNames[n].
     */
    String filterNames[] = {"1977",
            "Amaro",
            "Brannan",
            "Earlybird",
            "Hefe",
            "Hudson",
            "Inkwell",
            "Lomo",
            "Lord Kelvin",
            "Nashville",
            "Rise",
            "Sierra",
            "Sutro",
            "Toaster",
            "Valencia",
            "Walden",
            "Xp roll"};
    List<GPUImageFilter> gpuFilters = new ArrayList<>();
    /**
     * Clickable thumbnail layouts in strip order: index 0 is Original and index i shows
     * gpuFilters[i - 1]. Each FilterThumbTask replaces the list.
     */
    ArrayList<LinearLayout> thumbLayouts;
    /**
     * Checked both before a thumbnail is posted and inside the posted runnable; while it is false,
     * arriving thumbnails are dropped.
     */
    boolean thumbsActive = true;
    ArrayList<FrameLayout> thumbFrames = new ArrayList<>();
    /**
     * Number of filtered thumbnails added in the current build. It selects the next label, and
     * after the increment it becomes the tag. addFilters and onPostExecute set it back to zero.
     */
    int thumbIndex;
    private InterstitialAd interstitialAd;
    /**
     * Shown while the ad loads and dismissed when the ad opens or fails to load.
     */
    CustomProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_changer);
        ButterKnife.bind(this);

        // The filters must exist before any effect click, since both the thumbnail build and the
        // taps index into gpuFilters.
        addFilters();
        gpuImage = new GPUImage(this);

        // Shows the composite that BackgroundActivity.saveEditedImage stored before starting this screen.
        ivShow.setImageBitmap(BackgroundActivity.finalEditedBitmapImage);
        ivShow.bringToFront();

        progressDialog = new CustomProgressDialog();
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interad));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each click makes a new ad request, and the listener set below replaces any
                // earlier one. The callbacks, not this method, decide when saving happens.
                interstitialAd.loadAd(new AdRequest.Builder().build());

                progressDialog.show(getSupportFragmentManager(), "");
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.e("TAG", "closed to load");
                        // Saving waits until the ad has closed, so frame1 is captured once this
                        // screen is showing again. The share screen opens only if the JPEG was
                        // written.
                        if (saveFinalImage()) {
                            Intent intent = new Intent(BackgroundChanger.this, ActivityShareImage.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        // A failed load skips the ad but still saves and, on success, moves on to
                        // sharing.
                        progressDialog.dismiss();
                        Log.e("TAG", "failed to load");
                        if (saveFinalImage()) {
                            Intent intent = new Intent(BackgroundChanger.this, ActivityShareImage.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad is shown as soon as it loads, and the save then waits for
                        // onAdClosed.
                        interstitialAd.show();

                    }
                });


            }
        });

        ivEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ivShow.getDrawable() != null) {
                    // The drawable must be a BitmapDrawable for this cast. Because the base is
                    // read from whatever ivShow shows now, a filter that is already applied
                    // becomes the base for later ones after the next effect click.
                    originalBitmap = ((BitmapDrawable) ivShow.getDrawable()).getBitmap();
                    // A first click with no thumbnails starts the build, which leaves
                    // hsFilterList's visibility as it is. Once thumbnails exist, clicks show and
                    // hide the list in turn.
                    if (filterListPending) {
                        if (llhsList.getChildCount() < 1) {
                            // The task adds the Original thumbnail at once in onPreExecute, so
                            // llhsList already has a child. The next click therefore takes the
                            // branch below and shows the list.
                            new FilterThumbTask().execute();
                        } else {
                            hsFilterList.setVisibility(View.VISIBLE);
                            filterListPending = false;
                        }
                    } else {
                        hsFilterList.setVisibility(View.GONE);
                        filterListPending = true;
                    }
                }
            }
        });


    }

    /**
     * Adds the Original entry at the start of the strip: a 120 by 120 centre-cropped thumbnail of
     * originalBitmap with tag 0, stored at position 0 of thumbLayouts and thumbFrames. It must run
     * before any filtered thumbnail is added, so that strip index i maps to filter i - 1.
     */
    public void addDefaultThumb() {
        LinearLayout itemLayout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        itemLayout.setLayoutParams(itemParams);
        itemLayout.setGravity(Gravity.CENTER);
        itemLayout.setPadding(3, 3, 3, 3);

        View layView = getLayoutInflater().inflate(R.layout.lay_thumb, null);
        LinearLayout thumbLayout = layView.findViewById(R.id.llThumb);
        ImageView imgEffect = layView.findViewById(R.id.ivThumb);
        imgEffect.setImageBitmap(ThumbnailUtils.extractThumbnail(originalBitmap, 120, 120));

        TextView txtEffect = layView.findViewById(R.id.tvEffectName);
        txtEffect.setText("Original");
        txtEffect.setTextColor(Color.WHITE);
        // The restore is bound to the image view rather than to the layout, because
        // thumbClickListener starts its search at index 1 and never handles index 0.
        imgEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivShow.setImageDrawable(new BitmapDrawable(originalBitmap));
            }
        });

        thumbLayout.setTag(0);
        thumbLayout.setOnClickListener(thumbClickListener);

        thumbLayouts.add(thumbLayout);
        itemLayout.addView(layView);
        // Requires the ivThumb view in lay_thumb to sit directly inside a FrameLayout, otherwise
        // this cast throws.
        thumbFrames.add((FrameLayout) imgEffect.getParent());
        llhsList.addView(itemLayout);
    }

    /**
     * Finds the tapped thumbnail by comparing the view with thumbLayouts from index 1, then
     * renders the matching filter on the full-size image on the UI thread. Example: tapping the
     * third entry (index 2) sets Utils.filterIndex to 1 and applies gpuFilters[1], the Amaro
     * filter. The result goes to ivShow and to the static Utils.tempbitmap and Utils.rotbitmap.
     */
    View.OnClickListener thumbClickListener = new View.OnClickListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View view) {
            for (int i = 1; i < thumbLayouts.size(); i++) {
                if (view == thumbLayouts.get(i)) {
                    Utils.filterIndex = i - 1;
                    // Each tap filters originalBitmap rather than the current ivShow image, so
                    // picking one filter after another replaces the effect instead of stacking it.
                    Utils.tempbitmap = originalBitmap;
                    gpuImage.setFilter(gpuFilters.get(Utils.filterIndex));
                    gpuImage.setImage(Utils.tempbitmap);
                    Utils.tempbitmap = gpuImage.getBitmapWithFilterApplied();
                    Utils.rotbitmap = Utils.tempbitmap;
                    ivShow.setImageBitmap(Utils.tempbitmap);
                }
            }
        }
    };

    /**
     * Builds the strip in three steps. onPreExecute resets thumbLayouts and adds Original on the
     * UI thread. doInBackground renders every filter and hands each result to
     * thumbResponseListener. onPostExecute resets the label counter. The background result is
     * always null and only serves to trigger onPostExecute.
     */
    class FilterThumbTask extends AsyncTask<Void, Void, Bitmap> {
        private FilterThumbTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            thumbLayouts = new ArrayList<>();
            addDefaultThumb();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            resetThumbIndex(result);
        }

        protected void resetThumbIndex(Bitmap result) {
            // Zeroing the counter lets a later build start its labels again from filterNames[0].
            thumbIndex = 0;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // Filtering a 120 by 120 copy keeps each render small. An exception from any
                // filter is logged and ends the build, keeping whatever thumbnails were already
                // posted.
                GPUImage.getBitmapForMultipleFilters(ThumbnailUtils.extractThumbnail(originalBitmap, 120, 120), gpuFilters, thumbResponseListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Receives one filtered thumbnail per filter and adds it to the strip on the UI thread. Labels
     * and tags come from thumbIndex, so results must arrive in gpuFilters order.
     */
    GPUImage.ResponseListener<Bitmap> thumbResponseListener = new GPUImage.ResponseListener<Bitmap>() {
        @Override
        public void response(Bitmap result) {
            addFilterThumb(result);
        }

        public void addFilterThumb(final Bitmap item) {
            if (thumbsActive) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout itemLayout = new LinearLayout(getApplicationContext());
                        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        itemLayout.setLayoutParams(itemParams);
                        itemLayout.setGravity(Gravity.CENTER);
                        itemLayout.setPadding(3, 3, 3, 3);

                        View layView = getLayoutInflater().inflate(R.layout.lay_thumb, null);
                        LinearLayout thumbLayout = layView.findViewById(R.id.llThumb);
                        ImageView imgEffect = layView.findViewById(R.id.ivThumb);
                        imgEffect.setImageBitmap(item);
                        TextView txtEffect = layView.findViewById(R.id.tvEffectName);
                        // Example: for the first result the label is filterNames[0], "1977".
                        // thumbIndex becomes 1 and the tag 1, the layout lands at thumbLayouts[1],
                        // and tapping it selects gpuFilters[0].
                        txtEffect.setText(filterNames[thumbIndex]);
                        txtEffect.setTextColor(Color.BLACK);

                        thumbIndex++;
                        thumbLayout.setTag(thumbIndex);
                        thumbLayout.setOnClickListener(thumbClickListener);
                        // Checked again because the flag may have changed between posting and
                        // running.
                        if (thumbsActive) {
                            thumbLayouts.add(thumbLayout);
                            itemLayout.addView(layView);
                            thumbFrames.add((FrameLayout) imgEffect.getParent());
                            llhsList.addView(itemLayout);
                        }
                    }
                });
            }
        }
    };

    /**
     * Fills gpuFilters in the order that filterNames and the thumbnail tags assume. If a
     * constructor throws, the remaining filters are skipped and the strip gets fewer entries, and
     * thumbIndex is reset only when all of them succeed.
     */
    public void addFilters() {
        try {
            gpuFilters.add(new IF1977Filter(getApplicationContext()));
            gpuFilters.add(new IFAmaroFilter(getApplicationContext()));
            gpuFilters.add(new IFBrannanFilter(getApplicationContext()));
            gpuFilters.add(new IFEarlybirdFilter(getApplicationContext()));
            gpuFilters.add(new IFHefeFilter(getApplicationContext()));
            gpuFilters.add(new IFHudsonFilter(getApplicationContext()));
            gpuFilters.add(new IFInkwellFilter(getApplicationContext()));
            gpuFilters.add(new IFLomoFilter(getApplicationContext()));
            gpuFilters.add(new IFLordKelvinFilter(getApplicationContext()));
            gpuFilters.add(new IFNashvilleFilter(getApplicationContext()));
            gpuFilters.add(new IFRiseFilter(getApplicationContext()));
            gpuFilters.add(new IFSierraFilter(getApplicationContext()));
            gpuFilters.add(new IFSutroFilter(getApplicationContext()));
            gpuFilters.add(new IFToasterFilter(getApplicationContext()));
            gpuFilters.add(new IFValenciaFilter(getApplicationContext()));
            gpuFilters.add(new IFWaldenFilter(getApplicationContext()));
            gpuFilters.add(new IFXprollFilter(getApplicationContext()));
            thumbIndex = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders frame1 as it looks now, keeps the result in the static finalEditedBitmapImage, and
     * writes it to disk. Returns whether the write succeeded.
     */
    private boolean saveFinalImage() {
        finalEditedBitmapImage = captureView(frame1);
        return saveBitmapToGallery(finalEditedBitmapImage);
    }

    /** Returns whether the image was written. */
    private boolean saveBitmapToGallery(Bitmap finalEditedBitmapImage) {
        Log.v("TAG", "saveBitmapToGallery is called");
        File sdPathExternal = Environment.getExternalStorageDirectory();
        File dirFileExternal = new File(sdPathExternal.getAbsolutePath() + "/" + Constants.Edit_Folder_name);
        // If the folder already exists, mkdirs changes nothing. If it cannot be created, opening
        // the stream below fails and false is returned.
        dirFileExternal.mkdirs();

        // Names have one-second resolution. Two saves within the same second get the same name,
        // and the second overwrites the first because FileOutputStream truncates the file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String photoname = timeStamp + ".jpg";

        File file = new File(dirFileExternal, photoname);
        String path = "file://" + sdPathExternal.getAbsolutePath() + "/" + Constants.Edit_Folder_name + "/" + photoname;
        // _url is set before the write, so it holds the path even when writing fails; the callers
        // then stay on this screen.
        _url = sdPathExternal.getAbsolutePath() + "/" + Constants.Edit_Folder_name + "/" + photoname;
        Log.d("cache uri=", path);
        // Try-with-resources closes the stream on both paths. A null bitmap throws inside the
        // block and also ends in the catch, returning false.
        try (OutputStream fOut = new FileOutputStream(file)) {
            // Quality 100. JPEG stores no alpha channel, so transparent areas are not kept in the
            // file.
            finalEditedBitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            // The media scanner broadcast lets gallery apps list the new file without a rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(getApplicationContext(), "Image Saved in MyCreations", Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image Not Saved", Toast.LENGTH_LONG).show();
            return false;
        }

    }

    /**
     * Draws v over a white fill into a new ARGB bitmap of v's current size, then crops it. v must
     * already be laid out, because a zero width or height makes createBitmap throw. The white fill
     * is opaque, so every pixel ends with alpha 255 and cropToContent keeps the whole view.
     */
    private Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);
        v.draw(c);
        c.drawBitmap(bitmap, 0, 0, null);

        return cropToContent(bitmap);
    }


    /**
     * Crops the bitmap to the smallest area that contains all of its
     * non-transparent pixels.
     *
     * @param bitmap A picture, to crop.
     * @return A new, cropped bitmap. Null if every pixel is transparent.
     */
    Bitmap cropToContent(Bitmap bitmap) {

        int left = bitmap.getWidth();
        int right = -1;
        int top = bitmap.getHeight();
        int bottom = -1;

        // getPixel reads every pixel, so the cost grows with width times height. Each pixel with
        // nonzero alpha widens the box. Example: in a 4 by 3 bitmap whose only visible pixels are
        // (1,1) and (2,1), the box ends as left 1, right 2, top 1, bottom 1, giving a 2 by 1 crop.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Alpha is the top byte of the packed ARGB int.
                int alpha = (pixel >> 24) & 0xFF;

                if (alpha > 0) {
                    if (x < left) {
                        left = x;
                    }

                    if (x > right) {
                        right = x;
                    }

                    if (y < top) {
                        top = y;
                    }

                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }

        // Check for empty image
        if (right < left || bottom < top) {
            // With no visible pixel, right stays at -1, below left. A zero-width bitmap starts
            // with left 0 and right -1, so it also returns null.
            return null;
        }

        // The bounds are inclusive, so one is added to each span: for left 1 and right 2 the width
        // is 2.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
