/*
 * Runs a background editor in which a cut-out picture (ivShow, taken from
 * MainActivity.BackEditedBitmapImage) is dragged over a background image (backimg), with preset
 * backgrounds, GPU filters, emoji stickers and text stickers layered in frame1. Bottom buttons
 * toggle their panels and hide the others; the sticker, text, background and emoji buttons refuse
 * while ivNext is visible, and the effect button refuses while done is visible. FilterTask builds
 * filter thumbnails off the UI thread, filterResponseListener adds each one back on the UI thread,
 * and a tap on a thumbnail renders that filter at full size onto backimg. done and ivNext both
 * capture frame1 into finalEditedBitmapImage, write it as a JPEG to external storage and start the
 * next screen, while text comes back from TextDemoActivity through onActivityResult.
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
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.BrushImageView;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.BubbleTextView;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.Constants;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.MultiTouchListener;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.StickerTextView;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.StickerView;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.StickerViewText;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.TouchImageView;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.helper.Utils;
import dalvonix.wingsuitphotoeditor.actioneditor.skydiverphotosuit.other.FontStyles;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class BackgroundActivity extends AppCompatActivity {
    /**
     * Emoji sticker now in edit mode, set by setActiveSticker and onEdit; most button handlers
     * call setInEdit(false) on it before changing panels.
     */
    private StickerView activeSticker;

    @BindView(R.id.ll_color_list)
    RelativeLayout llColorList;

    @BindView(R.id.top)
    LinearLayout top;

    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;

    @BindView(R.id.linear_edit)
    LinearLayout linearEdit;
    @BindView(R.id.bottom_lay1)
    LinearLayout bottomLay1;

    @BindView(R.id.bottom_lay)
    LinearLayout bottomLay;

    /**
     * Static result of the last saveEditedImage call; the effect button also reads it as the
     * source image for filtering.
     */
    public static Bitmap finalEditedBitmapImage;
    @BindView(R.id.done)
    ImageView done;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.iv_show)
    ImageView ivShow;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.frame1)
    FrameLayout frame1;
    /**
     * Most recently added text sticker; each addTextSticker call replaces it, and earlier ones
     * remain only as children of frame1.
     */
    private StickerTextView textSticker;
    @BindView(R.id.seekbaropocity)
    DiscreteSeekBar seekbaropocity;

    @BindView(R.id.widthcontainer)
    LinearLayout widthcontainer;

    @BindView(R.id.rlEffect)
    RelativeLayout rlEffect;

    @BindView(R.id.backimg)
    ImageView backimg;

    @BindView(R.id.llhsList)
    LinearLayout llhsList;

    @BindView(R.id.hsFilterList)
    HorizontalScrollView hsFilterList;

    @BindView(R.id.selectImage)
    LinearLayout selectImage;

    @BindView(R.id.iv_effect_btn)
    ImageView ivEffectBtn;

    @BindView(R.id.selectimagebtn)
    ImageView selectimagebtn;

    @BindView(R.id.colorChangebtn)
    ImageView colorChangebtn;

    @BindView(R.id.stickMaskChange)
    LinearLayout stickMaskChange;

    @BindView(R.id.stickMaskChangebtn)
    ImageView stickMaskChangebtn;

    @BindView(R.id.rec_shapesmask)
    RecyclerView recShapesmask;
    @BindView(R.id.rec_shapes)
    RecyclerView recShapes;

    private InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    /**
     * Unfiltered source for both the thumbnails and the full-size filter render; the effect button
     * assigns it from finalEditedBitmapImage.
     */
    Bitmap originalBitmap;
    /**
     * Shared renderer that thumbClickListener reconfigures with a new filter and image on every
     * tap.
     */
    GPUImage gpuImage;
    public static Bitmap BackEditedBitmapImage;

    @BindView(R.id.colorChange)
    LinearLayout colorChange;

    @BindView(R.id.color_Effact)
    HorizontalScrollView colorEffact;

    /**
     * Emoji stickers in the order they were added; onTop moves one to the end and onDeleteClick
     * removes it together with its view.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * Same view as frame1, looked up again in onCreate; emoji stickers are added here while text
     * stickers are added through frame1.
     */
    private FrameLayout stickerContainer;
    private BubbleTextView activeBubbleText;

    /**
     * Next view id for a text sticker: the first gets 0, the next 1, and so on.
     */
    int textCounter = 0;

    @BindView(R.id.img_front)
    ImageView imgFront;
    /**
     * Becomes true once a text sticker is added; refreshStickerControls shows sticker controls
     * while it is true.
     */
    boolean hasText = false;
    boolean textEditing = false;
    private boolean imageSaved;
    /**
     * Last picked image URI; request code 4 sends it to the cropper again.
     */
    public static Uri myURI;
    @BindView(R.id.selectSticker)
    LinearLayout selectSticker;

    @BindView(R.id.selectstickernewbtn)
    ImageView selectstickernewbtn;

    @BindView(R.id.Eraserlay)
    LinearLayout Eraserlay;
    @BindView(R.id.eraserbtn)
    ImageView eraserbtn;
    @BindView(R.id.eraseundoredo)
    RelativeLayout eraseundoredo;

    @BindView(R.id.iv_Text)
    LinearLayout ivText;
    @BindView(R.id.iv_Text_btn)
    ImageView ivTextBtn;
    /**
     * Absolute path of the last JPEG written by saveBitmapToGallery.
     */
    public static String _url;

    @BindView(R.id.shapechange)
    LinearLayout shapechange;
    @BindView(R.id.shapechangebtn)
    ImageView shapechangebtn;

    /**
     * Clickable thumbnail layouts: index 0 is Original and index i stands for filters.get(i - 1);
     * each FilterTask run replaces the list.
     */
    ArrayList<LinearLayout> thumbLayouts = null;
    /**
     * Checked both when a thumbnail is posted and when the posted work runs; thumbnails are added
     * only while it is true.
     */
    boolean thumbsEnabled = true;
    ArrayList<FrameLayout> thumbContainers = new ArrayList<>();
    /**
     * Toggle for the filter strip: true means the next effect tap shows it, false means the next
     * tap hides it; other panels reset it to true when they hide the strip.
     */
    private Boolean filterListNeedsLoad = true;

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

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.ivstrickeropacity)
    LinearLayout ivstrickeropacity;
    @BindView(R.id.ivstrickeropacitybtn)
    ImageView ivstrickeropacitybtn;

    @BindView(R.id.brushContainingView)
    BrushImageView brushContainingView;
    @BindView(R.id.drawingImageView)
    TouchImageView drawingImageView;

    @BindView(R.id.HSSticker)
    HorizontalScrollView HSSticker;

    @BindView(R.id.HlBack)
    ImageView HlBack;

    @BindView(R.id.llHLSticker)
    LinearLayout llHLSticker;

    @BindView(R.id.HLSticker)
    GridView HLSticker;

    @BindView(R.id.llMainSticker)
    LinearLayout llMainSticker;

    @BindView(R.id.sb_offset)
    SeekBar sbOffset;
    @BindView(R.id.sb_width)
    SeekBar sbWidth;
    @BindView(R.id.ef_original)
    ImageView efOriginal;


    @BindView(R.id.rec_stickers)
    RecyclerView recStickers;
    @BindView(R.id.iv_stricker)
    LinearLayout ivStricker;
    @BindView(R.id.iv_stricker_btn)
    ImageView ivStrickerBtn;
    @BindView(R.id.iv_effect)
    LinearLayout ivEffect;

    @BindView(R.id.iv_next)
    ImageView ivNext;

    ShapeMaskAdapter shapeMaskAdapter;

    @BindView(R.id.iv_undo)
    ImageView ivUndo;
    @BindView(R.id.iv_redo)
    ImageView ivRedo;
    /**
     * Choices for the background strip: position 0 clears backimg and positions 1 to 18 set the
     * drawable at that position.
     */
    int[] shapeMaskIds = {
            R.drawable.noneimg,
            R.drawable.skydiverbg1,
            R.drawable.skydiverbg2,
            R.drawable.skydiverbg3,
            R.drawable.skydiverbg4,
            R.drawable.skydiverbg5,
            R.drawable.skydiverbg6,
            R.drawable.skydiverbg7,
            R.drawable.skydiverbg8,
            R.drawable.skydiverbg9,
            R.drawable.skydiverbg10,
            R.drawable.skydiverbg11,
            R.drawable.skydiverbg12,
            R.drawable.skydiverbg13,
            R.drawable.skydiverbg14,
            R.drawable.skydiverbg15,
            R.drawable.skydiverbg16,
            R.drawable.skydiverbg17,
            R.drawable.skydiverbg18,
    };
    @BindView(R.id.iv_done)
    ImageView ivDone;

    /**
     * Decoded emoji strings for the grid; StickerAdapter holds this same list, so refilling it and
     * calling notifyDataSetChanged updates the grid.
     */
    ArrayList<String> emojiList = new ArrayList<>();
    StickerAdapter stickerAdapter;
    ArrayList<Integer> stickerIds = new ArrayList<>();

    /**
     * Thumbnail labels in the same order addFilters fills filters; both hold 17 entries, so label
     * k names filters.get(k).
     */
    String[] filterNames = new String[]{
            "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "Lord Kelvin",
            "Nashville", "Rise", "Sierra", "Sutro", "Toaster", "Valencia", "Walden", "Xp roll"
    };
    /**
     * Index of the label for the next filter thumbnail; each thumbnail advances it and
     * onFiltersApplied resets it to 0.
     */
    int filterNameIndex;
    List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        // Every @BindView field used below is filled here, so nothing may touch those views before
        // this call.
        ButterKnife.bind(this);
        stickerContainer = findViewById(R.id.frame1);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please Wait.....");
        progressDialog.setCancelable(false);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interad));

        // The filter list is filled before any FilterTask or thumbnail tap can index into it.
        addFilters();
        gpuImage = new GPUImage(this);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(BackgroundActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recShapesmask.setLayoutManager(horizontalLayoutManager);
        Log.e("TAG", "Adpt set " + shapeMaskIds.length);
        shapeMaskAdapter = new ShapeMaskAdapter(BackgroundActivity.this, shapeMaskIds);
        recShapesmask.setAdapter(shapeMaskAdapter);


        emojiList.addAll(getEmojis(BackgroundActivity.this));
        // Seven emoji cells per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BackgroundActivity.this, 7);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recStickers.setLayoutManager(gridLayoutManager);
        stickerAdapter = new StickerAdapter(BackgroundActivity.this, emojiList);
        recStickers.setAdapter(stickerAdapter);


        // The cut-out comes from MainActivity's static bitmap, so it must be set before this
        // screen opens; MultiTouchListener lets the user move and scale it, and bringToFront keeps
        // it above backimg.
        ivShow.setImageBitmap(MainActivity.BackEditedBitmapImage);
        ivShow.setOnTouchListener(new MultiTouchListener());
        ivShow.bringToFront();

        // Tapping the cut-out or the background takes the active emoji sticker out of edit mode.
        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
            }
        });

        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
            }
        });

        selectSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While ivNext is visible only a toast is shown; otherwise this toggles the main
                // sticker panel, hides the other panels and the filter strip, and resets the strip
                // toggle.
                if (ivNext.getVisibility() == View.VISIBLE) {
                    Toast toast = Toast.makeText(BackgroundActivity.this, "Please Save Image Before Editing", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                brushContainingView.setVisibility(View.GONE);
                eraseundoredo.setVisibility(View.GONE);
                widthcontainer.setVisibility(View.GONE);


                top.setVisibility(View.VISIBLE);

                if (llMainSticker.getVisibility() == View.VISIBLE) {
                    llMainSticker.setVisibility(View.GONE);
                } else {
                    llMainSticker.setVisibility(View.VISIBLE);
                }
                llColorList.setVisibility(View.GONE);
                recStickers.setVisibility(View.GONE);

                rlEffect.setVisibility(View.GONE);
                hsFilterList.setVisibility(View.GONE);
                filterListNeedsLoad = true;
                }

            }
        });

        ivEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other tools, this one is locked while done is visible, not while
                // ivNext is.
                if (done.getVisibility() == View.VISIBLE) {
                    Toast toast = Toast.makeText(BackgroundActivity.this, "Please Save Image Before Editing", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    top.setVisibility(View.VISIBLE);
                    brushContainingView.setVisibility(View.GONE);
                    eraseundoredo.setVisibility(View.GONE);
                    widthcontainer.setVisibility(View.GONE);
                    recShapesmask.setVisibility(View.GONE);
                    recShapes.setVisibility(View.GONE);
                    llColorList.setVisibility(View.GONE);
                    recStickers.setVisibility(View.GONE);

                    rlEffect.setVisibility(View.GONE);
                    // Filtering needs a background; after the first shape entry clears backimg,
                    // this tap does nothing more. Trace from an empty llhsList: the first tap
                    // starts FilterTask and leaves the flag true; the second finds thumbnails,
                    // shows the strip and sets the flag false; the third hides it and sets the
                    // flag true.
                    if (backimg.getDrawable() != null) {
                        originalBitmap = finalEditedBitmapImage;
                        if (filterListNeedsLoad) {
                            // The thumbnails are built only once; later taps reuse what is already
                            // in llhsList.
                            if (llhsList.getChildCount() < 1) {
                                new FilterTask().execute();
                            } else {
                                hsFilterList.setVisibility(View.VISIBLE);
                                filterListNeedsLoad = false;
                            }
                        } else {
                            hsFilterList.setVisibility(View.GONE);
                            filterListNeedsLoad = true;
                        }
                    }
                }
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                top.setVisibility(View.VISIBLE);
                brushContainingView.setVisibility(View.GONE);
                eraseundoredo.setVisibility(View.GONE);
                recShapesmask.setVisibility(View.GONE);
                recShapes.setVisibility(View.GONE);

                recStickers.setVisibility(View.GONE);
                llColorList.setVisibility(View.GONE);
                rlEffect.setVisibility(View.GONE);

                // Sticker controls are hidden and the active sticker leaves edit mode before
                // frame1 is captured, so the capture shows them in that state.
                hideStickerControls();
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                // Capture and file write run synchronously on the UI thread before
                // ActivityShareImage starts.
                saveEditedImage();


                Intent intent = new Intent(BackgroundActivity.this, ActivityShareImage.class);
                startActivity(intent);


            }
        });

        ivText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When unlocked, hides the other panels and opens TextDemoActivity with request
                // code 101; onActivityResult turns its result into a text sticker.
                if (ivNext.getVisibility() == View.VISIBLE) {
                    Toast toast = Toast.makeText(BackgroundActivity.this, "Can not add text after editing", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    top.setVisibility(View.VISIBLE);
                    brushContainingView.setVisibility(View.GONE);
                    eraseundoredo.setVisibility(View.GONE);
                    recShapesmask.setVisibility(View.GONE);
                    recShapes.setVisibility(View.GONE);
                    hsFilterList.setVisibility(View.GONE);
                    filterListNeedsLoad = true;
                    recStickers.setVisibility(View.GONE);
                    llColorList.setVisibility(View.GONE);
                    rlEffect.setVisibility(View.GONE);

                    Intent inext = new Intent(BackgroundActivity.this, TextDemoActivity.class);
                    startActivityForResult(inext, 101);

                }
            }
        });


        stickMaskChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ivNext.getVisibility() == View.VISIBLE){
                    Toast toast = Toast.makeText(BackgroundActivity.this, "Can not change background after editing", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else{
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    Log.e("TAG", "stickmask change clicked");
                    brushContainingView.setVisibility(View.GONE);
                    eraseundoredo.setVisibility(View.GONE);


                    top.setVisibility(View.VISIBLE);
                    widthcontainer.setVisibility(View.GONE);

                    hsFilterList.setVisibility(View.GONE);

                    // llColorList is hidden and then shown again, so after this block it is always
                    // visible; only recShapesmask actually toggles.
                    llColorList.setVisibility(View.GONE);
                    // Rebinds every background thumbnail before the strip may be shown.
                    shapeMaskAdapter.notifyDataSetChanged();
                    if (llColorList.getVisibility() != View.VISIBLE) {
                        llColorList.setVisibility(View.VISIBLE);

                    }
                    if (recShapesmask.getVisibility() == View.VISIBLE) {
                        recShapesmask.setVisibility(View.GONE);
                    } else {
                        recShapesmask.setVisibility(View.VISIBLE);

                    }
                    recShapes.setVisibility(View.GONE);

                    recStickers.setVisibility(View.GONE);
                    rlEffect.setVisibility(View.GONE);
                }

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restores the starting state: the cut-out from MainActivity again, done shown,
                // cancel hidden, ivNext hidden (which unlocks the tools gated on it) and no
                // background.
                ivShow.setImageBitmap(MainActivity.BackEditedBitmapImage);
                ivShow.setOnTouchListener(new MultiTouchListener());
                ivShow.bringToFront();
                ivShow.setVisibility(View.VISIBLE);

                cancel.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.GONE);

                backimg.setImageBitmap(null);
            }
        });

done.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // Same panel reset, capture and save as ivNext, but continues to BackgroundChanger
        // instead.
        top.setVisibility(View.VISIBLE);
        brushContainingView.setVisibility(View.GONE);
        eraseundoredo.setVisibility(View.GONE);
        recShapesmask.setVisibility(View.GONE);
        recShapes.setVisibility(View.GONE);

        recStickers.setVisibility(View.GONE);
        llColorList.setVisibility(View.GONE);
        rlEffect.setVisibility(View.GONE);

        hideStickerControls();
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        saveEditedImage();
        Intent i = new Intent(BackgroundActivity.this, BackgroundChanger.class);
        startActivity(i);
    }

});


        ivStricker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ivNext.getVisibility() == View.VISIBLE) {
                    Toast toast = Toast.makeText(BackgroundActivity.this, "Can not change background after editing", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                top.setVisibility(View.VISIBLE);
                brushContainingView.setVisibility(View.GONE);
                eraseundoredo.setVisibility(View.GONE);
                widthcontainer.setVisibility(View.GONE);
                recShapesmask.setVisibility(View.GONE);
                recShapes.setVisibility(View.GONE);
                hsFilterList.setVisibility(View.GONE);
                filterListNeedsLoad = true;
                // The list was already filled in onCreate, so it is refilled only when empty to
                // avoid appending the same emojis twice.
                if (emojiList.size() <= 0) {
                    emojiList.addAll(getEmojis(BackgroundActivity.this));
                }
                Log.e("TAG", "emojilist size" + emojiList.size());
                stickerAdapter.notifyDataSetChanged();
                // Each tap flips the emoji grid between gone and visible.
                if (recStickers.getVisibility() == View.GONE) {
                    recStickers.setVisibility(View.VISIBLE);
                } else {
                    recStickers.setVisibility(View.GONE);

                }

            }

            }

        });

    }

    // Builds the filter thumbnails; each filtered thumbnail arrives through filterResponseListener.
    class FilterTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so it may touch views: a fresh list is made and
            // the Original thumbnail is added first, landing at index 0 to match the i - 1 mapping
            // in thumbClickListener.
            thumbLayouts = new ArrayList<LinearLayout>();
            addDefaultThumb();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return applyFilters(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onFiltersApplied(bitmap);
        }

        protected Bitmap applyFilters(Void[] params) {
            try {
                // The source is scaled and centre-cropped to 120×120 before filtering; each
                // filtered result goes to filterResponseListener, and any exception is printed
                // while the task still returns null.
                Bitmap smallBmp = ThumbnailUtils.extractThumbnail(originalBitmap, 120, 120);
                GPUImage.getBitmapForMultipleFilters(smallBmp, filters, filterResponseListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onFiltersApplied(Bitmap bitmap) {
            // Resets the label index so a later run labels its thumbnails from filterNames[0]
            // again.
            filterNameIndex = 0;
        }

        private FilterTask() {
        }
    }

    /**
     * Captures frame1 as it is drawn and keeps it both in the static field and as a JPEG file.
     */
    private void saveEditedImage() {
        finalEditedBitmapImage = captureView(frame1);
        saveBitmapToGallery(finalEditedBitmapImage);
    }

    private void saveBitmapToGallery(Bitmap curBitmap) {

        imageSaved = true;
        Log.v("TAG", "saveBitmapToGallery is called");

        File sdPathExternal = Environment.getExternalStorageDirectory();

        // Files go into the Constants.Edit_Folder_name folder under the external storage root;
        // mkdirs leaves an existing folder as it is and its result is not checked.
        File dirFileExternal = new File(sdPathExternal.getAbsolutePath() + "/" + Constants.Edit_Folder_name);
        dirFileExternal.mkdirs();

        // Names have one-second resolution, pattern yyyyMMdd_HHmmss plus ".jpg", so two saves
        // within the same second write to the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String fileName = timeStamp + ".jpg";
        File file = new File(dirFileExternal, fileName);
        String sPath = "file://" + sdPathExternal.getAbsolutePath() + "/" + Constants.Edit_Folder_name + "/" + fileName;
        _url = sdPathExternal.getAbsolutePath() + "/" + Constants.Edit_Folder_name + "/" + fileName;
        Log.d("cache uri=", sPath);


        // try-with-resources closes the stream even when compress throws; if captureView returned
        // null, compress throws here, the catch prints it, and the scan broadcast and toast are
        // skipped.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; JPEG keeps no alpha channel.
            curBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(getApplicationContext(), "Image Saved in MyCreations", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Draws v at its current laid-out size onto a bitmap filled with white, then crops it with
     * trimTransparent. The view must already be laid out, since a width or height of 0 makes
     * createBitmap throw.
     */
    private Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        v.draw(c);
        c.drawBitmap(b, 0, 0, null);

        return trimTransparent(b);
    }

    public void hideStickerControls() {
        // Only direct children of frame1 that are StickerViewText are affected; an exception on
        // any child ends the loop, leaving later children unchanged.
        for (int l = 0; l < frame1.getChildCount(); l++) {
            try {
                if (frame1.getChildAt(l) instanceof StickerViewText) {
                    StickerViewText sticker = (StickerViewText) frame1.getChildAt(l);
                    sticker.setControlItemsHidden();

                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; cancelled or failed requests fall through with no
        // action.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Code 2 delivers a picked image. Its URI is kept in myURI and
                // Constants.pickedImageUri, then handed to the cropper.
                case 2:
                    myURI = data.getData();
                    Constants.pickedImageUri = data.getData();
                    CropImage.activity(myURI).start(this);
                    Log.e("TAG", "OIMAGE............." + myURI);
                    break;
                // Crops the URI stored by an earlier request-code-2 result again, so myURI must
                // already be set.
                case 4:
                    CropImage.activity(myURI).start(this);
                    break;

                case 101:

                    // Missing extras fall back to 0 or false, so an absent typeface position
                    // selects FontStyles.fontFiles[0].
                    String text = data.getStringExtra("TEXT");
                    int color = data.getIntExtra("TEXT_COLOR", 0);
                    int typePos = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                    int patternPos = data.getIntExtra("TEXT_PATTERN_POS", 0);
                    boolean patternEnabled = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);

                    int color_combination_shader_pos = data.getIntExtra("TEXT_SHADER_POS", 0);
                    boolean color_combination_shader_enabled = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);
                    addTextSticker(text, color, typePos, patternPos, patternEnabled, color_combination_shader_pos, color_combination_shader_enabled);
                    break;
                // Decodes the cropped output, shares it through StartingActivity.cropped and shows
                // it as the cut-out; decodeStream gives null for data it cannot decode, which
                // leaves ivShow empty.
                case UCrop.REQUEST_CROP:
                    InputStream inputStream1 = null;
                    try {
                        final Uri imageUri = UCrop.getOutput(data);
                        inputStream1 = getContentResolver().openInputStream(imageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    Bitmap mybitmap = BitmapFactory.decodeStream(inputStream1);
                    try {
                        inputStream1.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    StartingActivity.cropped = mybitmap;
                    ivShow.setImageBitmap(mybitmap);
                    break;

                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:

                    // Loads the cropped image through MediaStore at full size and stores and shows
                    // it the same way as the UCrop case.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Bitmap croppedBitmap = null;
                    Uri croppedUri = null;

                    if (resultCode == RESULT_OK) {
                        croppedUri = result.getUri();
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        Exception error = result.getError();
                    }

                    try {
                        croppedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), croppedUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    StartingActivity.cropped = croppedBitmap;
                    ivShow.setImageBitmap(croppedBitmap);

                    break;
            }
        }
    }

    /**
     * Builds a StickerTextView with its text, colour, font, pattern shader and colour-combination
     * shader, adds it to frame1 and makes a tap on it toggle the opacity bar.
     */
    private void addTextSticker(String s, int color, int typeFacePos, int patternPos, boolean patternEnabled, int color_shade_pos,
                                boolean isEnable_color_shade) {
        textSticker = new StickerTextView(this,seekbaropocity,bottomLay1,bottomLay1,bottomLay1,bottomLay1);

        textSticker.settext(s);
        textSticker.settextcolor(color);
        // typeFacePos indexes FontStyles.fontFiles and the font file is read from the assets
        // folder style/, so the position must lie inside that array.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "style/" + FontStyles.fontFiles[typeFacePos]);
        textSticker.settypeface(typeface);
        textSticker.setshader(patternPos, patternEnabled);
        textSticker.setColorCombinationShaderAddText(color_shade_pos, isEnable_color_shade);

        // Fixed 400×250 px size before the user scales it, centred in frame1.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(400, 250, Gravity.CENTER);

        frame1.addView(textSticker, lp);
        textSticker.setId(textCounter++);
        hasText = true;
        textEditing = false;
        // hasText is true at this point, so this shows the controls of every StickerViewText in
        // frame1.
        refreshStickerControls();


        textSticker.setOnTouchListener(new MultiTouchListener());
        textSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textEditing = false;
                // Each tap on the text flips seekbaropocity between visible and gone.
                if (seekbaropocity.getVisibility() == View.VISIBLE) {
                    seekbaropocity.setVisibility(View.GONE);
                } else {
                    seekbaropocity.setVisibility(View.VISIBLE);

                }
                refreshStickerControls();
            }
        });

    }

    /**
     * The else branch calls activeSticker directly, so it needs an emoji sticker to be active.
     */
    private void refreshStickerControls() {
        if (hasText) {
            showStickerControls();
        } else {
            hideStickerControls();
            activeSticker.setInEdit(false);
        }

    }

    public void showStickerControls() {

        for (int k = 0; k < frame1.getChildCount(); k++) {
            try {
                if (frame1.getChildAt(k) instanceof StickerViewText) {

                    StickerViewText sticker = (StickerViewText) frame1.getChildAt(k);
                    sticker.setControlItemsVisible();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

    }

    /**
     * Sets each StickerViewText child of frame1 to GONE, stopping at the first exception.
     */
    public void stickergone() {

        for (int k = 0; k < frame1.getChildCount(); k++) {
            try {
                if (frame1.getChildAt(k) instanceof StickerViewText) {
                    StickerViewText sticker = (StickerViewText) frame1.getChildAt(k);
                    sticker.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Builds the Original entry from lay_thumb with a 120×120 thumbnail of originalBitmap and tag
     * 0. Tapping its image restores originalBitmap as the background; a tap on the surrounding
     * layout reaches thumbClickListener, whose loop starts at 1 and so matches nothing.
     */
    public void addDefaultThumb(){
        LinearLayout thumbContainer = new LinearLayout(getApplicationContext());
        thumbContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        thumbContainer.setGravity(Gravity.CENTER);
        thumbContainer.setPadding(3, 3, 3, 3);
        View controlView = getLayoutInflater().inflate(R.layout.lay_thumb, null);
        LinearLayout thumb = controlView.findViewById(R.id.llThumb);
        ImageView thumbImg = controlView.findViewById(R.id.ivThumb);
        Bitmap smallBmp = ThumbnailUtils.extractThumbnail(originalBitmap, 120, 120);
        thumbImg.setImageBitmap(smallBmp);
        TextView tvname = controlView.findViewById(R.id.tvEffectName);
        tvname.setText("Original");
        tvname.setTextColor(Color.WHITE);

        thumbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backimg.setImageDrawable(new BitmapDrawable(originalBitmap));
            }
        });
        thumb.setTag(0);
        thumb.setOnClickListener(thumbClickListener);
        thumbLayouts.add(thumb);
        thumbContainer.addView(controlView);
        // The cast requires ivThumb's parent in lay_thumb to be a FrameLayout, otherwise it
        // throws.
        thumbContainers.add((FrameLayout) thumbImg.getParent());
        llhsList.addView(thumbContainer);
    }

    /**
     * Finds the tapped thumbnail by identity and renders filters.get(i - 1) over the full-size
     * originalBitmap on the UI thread. Example: tapping thumbLayouts.get(3) sets Utils.filterIndex
     * to 2 and renders filters.get(2), an IFBrannanFilter; the result is stored in
     * Utils.tempbitmap and Utils.rotbitmap and shown on backimg.
     */
    View.OnClickListener thumbClickListener = new View.OnClickListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View v) {
            for (int i = 1; i < thumbLayouts.size(); i++) {
                if (v == (thumbLayouts.get(i))) {
                    Utils.filterIndex = i - 1;
                    Utils.tempbitmap = originalBitmap;
                    gpuImage.setFilter(filters.get(Utils.filterIndex));
                    gpuImage.setImage(Utils.tempbitmap);
                    Utils.tempbitmap = gpuImage.getBitmapWithFilterApplied();
                    Utils.rotbitmap = Utils.tempbitmap;
                    backimg.setImageBitmap(Utils.tempbitmap);
                }
            }
        }
    };


    /**
     * Order must match filterNames; if any constructor throws, the rest are skipped and the list
     * ends up shorter than the labels.
     */
    public void addFilters() {
        try {
            filters.add(new IF1977Filter(getApplicationContext()));
            filters.add(new IFAmaroFilter(getApplicationContext()));
            filters.add(new IFBrannanFilter(getApplicationContext()));
            filters.add(new IFEarlybirdFilter(getApplicationContext()));
            filters.add(new IFHefeFilter(getApplicationContext()));
            filters.add(new IFHudsonFilter(getApplicationContext()));
            filters.add(new IFInkwellFilter(getApplicationContext()));
            filters.add(new IFLomoFilter(getApplicationContext()));
            filters.add(new IFLordKelvinFilter(getApplicationContext()));
            filters.add(new IFNashvilleFilter(getApplicationContext()));
            filters.add(new IFRiseFilter(getApplicationContext()));
            filters.add(new IFSierraFilter(getApplicationContext()));
            filters.add(new IFSutroFilter(getApplicationContext()));
            filters.add(new IFToasterFilter(getApplicationContext()));
            filters.add(new IFValenciaFilter(getApplicationContext()));
            filters.add(new IFWaldenFilter(getApplicationContext()));
            filters.add(new IFXprollFilter(getApplicationContext()));

            filterNameIndex = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives each filtered thumbnail through response; since views may only be changed on the UI
     * thread, addFilterThumb posts its work with runOnUiThread, and thumbnails appear in the order
     * they arrive.
     */
    GPUImage.ResponseListener<Bitmap> filterResponseListener = new GPUImage.ResponseListener<Bitmap>() {

        void addFilterThumb(final Bitmap bmp) {
            if (thumbsEnabled) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LinearLayout thumbContainer = new LinearLayout(getApplicationContext());
                        thumbContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        thumbContainer.setGravity(Gravity.CENTER);
                        thumbContainer.setPadding(3, 3, 3, 3);
                        View controlView = getLayoutInflater().inflate(R.layout.lay_thumb, null);
                        LinearLayout thumb = controlView.findViewById(R.id.llThumb);
                        ImageView thumbImg = controlView.findViewById(R.id.ivThumb);
                        thumbImg.setImageBitmap(bmp);
                        TextView tvname = controlView.findViewById(R.id.tvEffectName);
                        // The label is read before the index advances, so the first filter
                        // thumbnail shows filterNames[0] and gets tag 1, the same as its index in
                        // thumbLayouts.
                        tvname.setText(filterNames[filterNameIndex]);
                        tvname.setTextColor(Color.BLACK);

                        filterNameIndex++;
                        thumb.setTag(filterNameIndex);
                        thumb.setOnClickListener(thumbClickListener);
                        // thumbsEnabled is checked again because it can change between posting and
                        // running.
                        if (thumbsEnabled) {
                            thumbLayouts.add(thumb);
                            thumbContainer.addView(controlView);
                            thumbContainers.add((FrameLayout) thumbImg.getParent());
                            llhsList.addView(thumbContainer);
                        }
                    }
                });
            }
        }

        @Override
        public void response(Bitmap resultBmp) {
            addFilterThumb(resultBmp);
        }
    };




    /**
     * Reads the photo_editor_emoji string array and decodes each item, returning one entry per
     * item in array order.
     */
    public static ArrayList<String> getEmojis(Context context) {
        ArrayList<String> emojiList = new ArrayList<>();
        String[] emoji_unicode_list = context.getResources().getStringArray(R.array.photo_editor_emoji);
        for (String emoji : emoji_unicode_list) {
            emojiList.add(decodeEmojiCode(emoji));
        }
        return emojiList;
    }

    // Turns a code like "U+1F600" into the emoji character; returns "" on a malformed code.
    private static String decodeEmojiCode(String emojiCode) {
        String emoji = "";
        int decodeCode = 0;

        try {
            // substring(2) drops the two-character prefix and the rest is read as hex; for
            // "U+1F600" that gives 0x1F600, which lies above the 16-bit range, so toChars returns
            // two chars (a surrogate pair).
            decodeCode = Integer.parseInt(emojiCode.substring(2), 16);
            emoji = new String(Character.toChars(decodeCode));

        } catch (NumberFormatException ignored) {

        }
        return emoji;
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels; null if there are none.
    Bitmap trimTransparent(Bitmap bm) {
        int minX = bm.getWidth();
        int minY = bm.getHeight();
        int maxX = -1;
        int maxY = -1;

        // Reads every pixel with getPixel, so the cost grows with width × height.
        for (int y = 0; y < bm.getHeight(); y++) {
            for (int x = 0; x < bm.getWidth(); x++) {
                if (Color.alpha(bm.getPixel(x, y)) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }

        // For a 4×3 bitmap whose only visible pixels are (1,0) and (2,2), the bounds are x 1..2
        // and y 0..2, so the crop is 2×3 starting at (1,0); with no visible pixel maxX stays -1,
        // this check fails and null is returned.
        if (maxX >= minX && maxY >= minY) {
            return Bitmap.createBitmap(bm, minX, minY, maxX - minX + 1, maxY - minY + 1);
        }
        return null;
    }

    /**
     * Shows each emoji string in a text cell; tapping a cell turns that text view into a bitmap,
     * adds it as an emoji sticker and hides the grid.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerView> {

        Context context;
        /**
         * The same list object as the activity's emojiList, so changes to that list show up after
         * notifyDataSetChanged.
         */
        ArrayList<String> emojis;

        public StickerAdapter(Context context, ArrayList<String> emojiList) {
            this.context = context;
            this.emojis = emojiList;
        }

        @NonNull
        @Override
        public StickerView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stick_grid, parent, false);
            return new StickerView(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerView holder, int position) {

            Log.e("TAG", "values " + this.emojis.get(position));
            holder.txtemoji.setText(emojis.get(position));
            holder.txtemoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.txtemoji.setCursorVisible(false);
                    // The drawing cache holds the rendered emoji, and the bitmap made from it
                    // becomes the sticker image.
                    holder.txtemoji.buildDrawingCache();
                    Bitmap bmp = Bitmap.createBitmap(holder.txtemoji.getDrawingCache());
                    Log.e("TAG", "on click " + bmp);
                    addStickerBitmap(bmp);
                    recStickers.setVisibility(View.GONE);

                }
            });

        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        public class StickerView extends RecyclerView.ViewHolder {
            @BindView(R.id.txtemoji)
            TextView txtemoji;

            public StickerView(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * StickerView here is the imported helper class, not the adapter's holder of the same name;
     * the new sticker fills stickerContainer and becomes the active one.
     */
    private void addStickerBitmap(Bitmap emoji) {

        StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(emoji);

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(stickerView);
                stickerContainer.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (activeBubbleText != null) {
                    activeBubbleText.setInEdit(false);
                }
                // activeSticker is already set here because setActiveSticker runs for each sticker
                // as it is added.
                activeSticker.setInEdit(false);
                activeSticker = stickerView;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Reorders only stickerViews, not the container's children: with [a, b, c],
                // onTop(a) gives [b, c, a], and a sticker that is already last is left in place.
                int position = stickerViews.indexOf(stickerView);
                if (position == stickerViews.size() - 1) {
                    return;
                }
                View stickerTemp = stickerViews.remove(position);
                stickerViews.add(stickerViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        stickerContainer.addView(stickerView, lp);
        stickerViews.add(stickerView);
        setActiveSticker(stickerView);

    }

    /**
     * Takes edit mode away from the previous emoji sticker and any bubble text before giving it to
     * stickerView, so the new one ends as the sticker in edit.
     */
    private void setActiveSticker(StickerView stickerView) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        if (activeBubbleText != null) {
            activeBubbleText.setInEdit(false);
        }
        activeSticker = stickerView;
        activeSticker.setInEdit(true);

    }

    /**
     * Shows each background drawable from maskIds; tapping one sets it on backimg.
     */
    public class ShapeMaskAdapter extends RecyclerView.Adapter<ShapeMaskAdapter.ShapeMaskView> {

        Context context;
        int[] maskIds;

        public ShapeMaskAdapter(Context context, int[] shapeMaskId) {
            this.context = context;
            this.maskIds = shapeMaskId;
        }


        @NonNull
        @Override
        public ShapeMaskView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_mask, parent, false);
            return new ShapeMaskView(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShapeMaskView holder, int position) {

            holder.ivMask.setImageResource(maskIds[position]);
            Log.e("TAG", "stickmask change clicked " + maskIds[position]);
            holder.ivMask.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View view) {
                    // Position 0 clears backimg, which makes the effect button skip filtering;
                    // position 3, for example, sets skydiverbg3.
                    if (position == 0) {
                            backimg.setImageResource(0);
                            backimg.setImageBitmap(null);
                    } else {
                        backimg.setImageResource(maskIds[position]);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return maskIds.length;
        }

        /**
         * Its fields are filled by ButterKnife.bind on the item view through the matching
         * _ViewBinding class.
         */
        public class ShapeMaskView extends RecyclerView.ViewHolder {
            @BindView(R.id.ivMask)
            ImageView ivMask;

            @BindView(R.id.llMask)
            LinearLayout llMask;

            public ShapeMaskView(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
