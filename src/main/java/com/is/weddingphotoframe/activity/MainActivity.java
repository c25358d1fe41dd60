/*
 * Runs the photo editor screen. The picked photo (AppData.imageUri) sits under a frame overlay,
 * and tool buttons open one bottom panel at a time: frames, filter thumbnails, a brightness
 * slider, stickers, or text tools. A filter tap starts FilterApplyTask, which renders baseBitmap
 * through GPUImage off the main thread and shows the result. Flip mirrors the shared bitmaps so
 * that later filters and the effect_none reset start from the mirrored photo. Text and sticker
 * views are added to rootLayout and tracked in editableItems, with at most one selected text item
 * and one selected sticker. Save captures rootLayout as a PNG and opens the share screen.
 */
package com.is.weddingphotoframe.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.is.weddingphotoframe.AppData;
import com.is.weddingphotoframe.CollageView;
import com.is.weddingphotoframe.ColorFilters;
import com.is.weddingphotoframe.FilterFactory;
import com.is.weddingphotoframe.ImageLoaderOptions;
import com.is.weddingphotoframe.ItemSpacing;
import com.is.weddingphotoframe.R;
import com.is.weddingphotoframe.StickerList;
import com.is.weddingphotoframe.filter.FilterList;
import com.is.weddingphotoframe.filter.FilterType;
import com.is.weddingphotoframe.sticker.LabelView;
import com.is.weddingphotoframe.sticker.StickerView;
import com.is.weddingphotoframe.sticker.TextEditor;
import com.is.weddingphotoframe.sticker.TextStickerView;
import com.is.weddingphotoframe.view.RoundImageView;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.define.Define;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * One activity is the click listener for every tool button, so onClick tells the buttons apart by
 * view id. Several inner classes read and write its fields directly.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Resource id of the frame currently drawn over the photo. It starts from the launching intent
     * and is replaced when a frame cell is tapped.
     */
    private int frameResId;
    private ImageView cancelButton,correctButton,correctSizeButton,cancelSizeButton,frameSelectButton,frameView,effectsButton,brightnessButton,galleryButton,stickerButton,flipButton,textButton;
    private CollageView photoView;
    LinearLayout bottomLayout;
    /**
     * baseBitmap is the source every filter renders from. flipBitmap is the unfiltered photo,
     * flipped to match, and buttonClicked restores it for effect_none. filterResultBitmap holds
     * the latest render until onPostExecute shows it.
     */
    private Bitmap flipBitmap,baseBitmap, filterResultBitmap;
    private RelativeLayout backButton,saveButton;
    private RelativeLayout saveProgressLayout;
    /**
     * Frame catalogue, filled once in onCreate and handed to FrameAdapter, which reads the same
     * list instance.
     */
    public ArrayList<FrameItem> frameItems = new ArrayList<>();
    private SeekBar seekBar;


    private  RelativeLayout rootLayout;
    private RecyclerView stickerRecyclerView;
    private HorizontalScrollView effectsScrollView;
    /**
     * Posted on handler with a resumeDelayMillis delay each time the activity resumes, and removed
     * when it pauses, so it never runs while the screen is paused.
     */
    private Runnable resumeRunnable;

    private ImageLoader imageLoader =ImageLoader.getInstance();
    boolean initialized = true;
    boolean resumed = true;
    private android.os.Handler handler = new android.os.Handler();
    /**
     * Delay in milliseconds before resumeRunnable runs after onResume: 4000 ms, so 4 seconds.
     */
    private long resumeDelayMillis = 4000;

    private ImageView setTextButton,writeTextButton;
    private DiscreteSeekBar mSeekBar;
    FrameAdapter frameAdapter;
    RecyclerView frameRecyclerView;
    private ListView listView;
    private AdView adView;
    private TextEditor textEditor;
    private TextView nameTextView;
    /**
     * Every text and sticker view added to rootLayout, in the order added. The bring-to-front
     * callbacks move an item to the end of this list.
     */
    private ArrayList<View> editableItems;
    /**
     * The text item now in edit mode. Font, size, colour and edit-text actions apply only to this
     * item and do nothing while it is null.
     */
    private TextStickerView selectedTextItem;
    /**
     * The sticker now in edit mode. Most tool buttons clear its edit state before opening their
     * panel.
     */
    private StickerView selectedStickerItem;
    /**
     * Colour applied to the selected text when the colour picker is cancelled.
     */
    private static int defaultColor=Color.BLACK;
    private ImageView setColorButton,textSizeButton,textStyleButton,textCorrectButton,textCancelButton;
    private LinearLayout textStyleLayout,textSizeLayout,textFunctionLayout;
    /**
     * Size the selected text returns to when the size panel is cancelled.
     */
    private static int defaultTextSize=16;
    private Typeface avantikaFont;
    private Typeface influenceFont;
    private Typeface pinstripeFont;
    private Typeface fortssFont;
    private Typeface myAngleFont;
    private Typeface withTheWavesFont;
    private Typeface oldBookshopFont;
    private Typeface palModFont;
    private Typeface teenageDreamsFont;
    /**
     * Labels for the font list. Its length sets how many rows FontAdapter shows.
     */
    private String []fontStyle;
    private Typeface yedraFont;
    private Typeface breakableFont;
    private Typeface feathergraphyFont;
    private Typeface marcelleFont;
    private Typeface zombieTreatsFont;
    private Typeface kingthingsFont;

    ProgressDialog applyEffectDialog,filterDialog;

    private LinearLayout filterThumbsLayout;
    /**
     * The filter that produced the image on screen. applyFilter compares filter classes against it
     * to decide whether to render again.
     */
    private GPUImageFilter currentFilter;
    /**
     * One selection tick per filter thumbnail, in thumbnail order. onPostExecute shows the tick
     * whose index matches the applied position.
     */
    private List<ImageView> filterSelectIcons = new ArrayList<ImageView>();

    private FilterList filterRegistry = new FilterList();
    /**
     * Thumbnail captions, parallel to filterIconRes. populateFilterThumbs loops over
     * filterIconRes.length and indexes this array with the same i, so both arrays must keep the
     * same length and order.
     */
    private int[] filterNameRes = new int[] {
            R.string.text_filter_normal,
            R.string.text_filter_in1977,
            R.string.text_filter_amaro,
            R.string.text_filter_brannan,
            R.string.text_filter_early_bird,
            R.string.text_filter_hefe,
            R.string.text_filter_hudson,
            R.string.text_filter_inkwell,
            R.string.text_filter_lomofi,
            R.string.text_filter_lord_kelvin,
            R.string.text_filter_nashville,
            R.string.text_filter_rise,
            R.string.text_filter_sierra,
            R.string.text_filter_sutro,
            R.string.text_filter_toaster,
            R.string.text_filter_valencia,
            R.string.text_filter_walden,
            R.string.text_filter_xproii
    };
    /**
     * Thumbnail images. Index i here, the caption at filterNameRes[i], and filter position i in
     * FilterApplyTask all describe the same filter.
     */
    private int[] filterIconRes = new int[] {
            R.drawable.filter_normal,
            R.drawable.filter_in1977,
            R.drawable.filter_amaro,
            R.drawable.filter_brannan,
            R.drawable.filter_early_bird,
            R.drawable.filter_hefe,
            R.drawable.filter_hudson,
            R.drawable.filter_inkwell,
            R.drawable.filter_lomofi,
            R.drawable.filter_lord_kelvin,
            R.drawable.filter_nashville,
            R.drawable.filter_rise,
            R.drawable.filter_sierra,
            R.drawable.filter_sutro,
            R.drawable.filter_toaster,
            R.drawable.filter_valencia,
            R.drawable.filter_walden,
            R.drawable.filter_xproii
    };

    /**
     * Creates a black text sticker holding text, wires its delete, select, edit and bring-to-front
     * callbacks, adds it full-size and centred on rootLayout, and makes it the selected text item.
     * It is called from TextDialogListener when a new text is confirmed.
     */
    private void addTextItem(String text) {
        final TextStickerView textItem =
                new TextStickerView(this, Color.BLACK,
                        0, text);

        textItem.setImageResource(R.drawable.transparent_image);
        textItem.setOperationListener(new TextStickerView.OperationListener() {
            @Override
            public void onDelete() {
                // Removes the item from both the tracking list and the layout, so neither keeps a
                // view the user deleted.
                editableItems.remove(textItem);
                rootLayout.removeView(textItem);
            }

            @Override
            public void onSelect(TextStickerView item) {
                // Only one text item may be in edit mode, so the previous one is cleared before
                // the tapped one becomes selected.
                if (selectedTextItem != null) {
                    selectedTextItem.setInEdit(false);
                }
                selectedTextItem = item;
                selectedTextItem.setInEdit(true);
            }

            @Override
            public void onEdit(TextStickerView item) {
                // Edit dialog for existing text. Its OK listener is built with isEditExisting
                // true, so it rewrites selectedTextItem, which onSelect has normally just set to
                // this item.
                android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
                alertBuilder.setTitle("Write Text");
                final EditText inputField = new EditText(MainActivity.this);
                alertBuilder.setView(inputField);
                alertBuilder.setPositiveButton("OK",
                        new TextDialogListener(inputField, true));

                alertBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel also hides nameTextView and then closes the dialog
                                // without touching any text.
                                nameTextView.setVisibility(View.GONE);
                                dialog.cancel();
                            }
                        });
                alertBuilder.show();
            }

            @Override
            public void onBringToFront(TextStickerView item) {
                // Reorders only the tracking list. For [A, B, C] with A brought forward, A is
                // removed from index 0 and appended, giving [B, C, A]. An item already last is
                // left in place.
                int index = editableItems.indexOf(item);
                if (index != editableItems.size() - 1) {
                    // The cast holds because the removed element is the TextStickerView that was
                    // just found by indexOf.
                    TextStickerView tItem =
                            (TextStickerView) editableItems.remove(index);
                    editableItems.add(editableItems.size(), tItem);
                }
            }
        });

        // MATCH_PARENT in both directions gives the text view the whole editing area, so it can be
        // dragged anywhere over the photo.
        RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootLayout.addView(textItem, textLp);
        editableItems.add(textItem);
        // Selecting the new item right away puts it in edit mode and clears edit mode on any
        // earlier text item.
        selectTextItem(textItem);
    }

    /**
     * Listener for textEditor. It casts the edited owner view to LabelView, so an owner of any
     * other type would fail the cast.
     */
    class EditableLayerLabelUpdater implements TextEditor.OnTextSetListener {

        @Override
        public void onTextSet(View owner, String name) {
            LabelView e = (LabelView) owner;
            e.setText(name);
        }
    }


    /**
     * Same hand-over as the onSelect callback: clear edit mode on the old text item, then select
     * and enable the new one. Sticker selection is not changed here.
     */
    private void selectTextItem(TextStickerView item) {
        if (selectedTextItem != null) {
            selectedTextItem.setInEdit(false);
        }
        selectedTextItem = item;
        selectedTextItem.setInEdit(true);
    }

    /**
     * Fills filterRegistry so that positions line up with the thumbnails. Position 0 "default" is
     * never looked up because FilterApplyTask handles 0 as a plain filter. Positions 1 to 17 match
     * filterIconRes entries in1977 to xproii. The entries added after Xproll have no thumbnail, so
     * thumbnail taps never reach them. It is called on each tap of the effects button.
     */
    private void registerFilters() {
        filterRegistry.addFilter("default", FilterType.I_1977);
        filterRegistry.addFilter("1977", FilterType.I_1977);
        filterRegistry.addFilter("Amaro", FilterType.I_AMARO);
        filterRegistry.addFilter("Brannan", FilterType.I_BRANNAN);
        filterRegistry.addFilter("Earlybird", FilterType.I_EARLYBIRD);
        filterRegistry.addFilter("Hefe", FilterType.I_HEFE);
        filterRegistry.addFilter("Hudson", FilterType.I_HUDSON);
        filterRegistry.addFilter("Inkwell", FilterType.I_INKWELL);
        filterRegistry.addFilter("Lomo", FilterType.I_LOMO);
        filterRegistry.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
        filterRegistry.addFilter("Nashville", FilterType.I_NASHVILLE);
        filterRegistry.addFilter("Rise", FilterType.I_RISE);
        filterRegistry.addFilter("Sierra", FilterType.I_SIERRA);
        filterRegistry.addFilter("sutro", FilterType.I_SUTRO);
        filterRegistry.addFilter("Toaster", FilterType.I_TOASTER);
        filterRegistry.addFilter("Valencia", FilterType.I_VALENCIA);
        filterRegistry.addFilter("Walden", FilterType.I_WALDEN);
        filterRegistry.addFilter("Xproll", FilterType.I_XPROII);

        filterRegistry.addFilter("Contrast", FilterType.CONTRAST);
        filterRegistry.addFilter("Brightness", FilterType.BRIGHTNESS);
        filterRegistry.addFilter("Sepia", FilterType.SEPIA);
        filterRegistry.addFilter("Vignette", FilterType.VIGNETTE);
        filterRegistry.addFilter("ToneCurve", FilterType.TONE_CURVE);

        // Lookup Filter
        filterRegistry.addFilter("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity cannot edit without a photo, so it sends the user to ImageActivity and
        // closes itself before any layout is inflated.
        super.onCreate(savedInstanceState);
        // With no photo chosen yet (e.g. opened from a push notification), the home screen opens
        // to pick one.
        if (AppData.imageUri == null) {
            startActivity(new Intent(this, ImageActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        // Container that saveImage captures and that receives every text and sticker view.
        // Anything added to it is part of the saved picture.
        rootLayout = findViewById(R.id.rlMain);
        saveProgressLayout =findViewById(R.id.load_to_save);
         frameSelectButton = (ImageView) findViewById(R.id.ivFrameSelect);
        frameView = (ImageView) findViewById(R.id.ivFrame);
       photoView = (CollageView) findViewById(R.id.ivPhto);
         effectsButton =(ImageView) findViewById(R.id.ivEffeccts);
        brightnessButton =(ImageView) findViewById(R.id.ivBraightness);
         galleryButton = (ImageView) findViewById(R.id.ivGallery);
        flipButton = findViewById(R.id.ivFlip);
         textButton = findViewById(R.id.ivText);
         seekBar =(SeekBar) findViewById(R.id.seekBar1);
        backButton =(RelativeLayout)  findViewById(R.id.ivBack);

        saveButton = (RelativeLayout) findViewById(R.id.txSave);
        bottomLayout = findViewById(R.id.ll_bottomview);
        stickerRecyclerView = findViewById(R.id.rv_sticker);
        stickerButton =findViewById(R.id.ivSticker);
       effectsScrollView =findViewById(R.id.scrollEffects);
        // The launching intent can choose the first frame through the "Drawable" extra. Without
        // it, frame1 is shown.
        frameResId =getIntent().getIntExtra("Drawable",R.drawable.frame1);
        frameView.setImageResource(frameResId);
        // The bitmaps read below come from this drawable, so the photo must be set before they are
        // taken.
        photoView.setImageURI(AppData.imageUri);
        photoView.setOnTouchListener(new com.e.a.a.a());
        frameRecyclerView = findViewById(R.id.mRecycleview);

        // Touching the frame overlay clears sticker edit mode. The listener returns false, so the
        // touch still reaches other handlers.
        frameView.setOnTouchListener(new DeselectTouchListener());
        stickerRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false));
        frameRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false));
        saveProgressLayout.setVisibility(View.GONE);
        frameItems.add(new FrameItem(R.drawable.frame1,"1"));
        frameItems.add(new FrameItem(R.drawable.frame2,"2"));
        frameItems.add(new FrameItem(R.drawable.frame3,"3"));
        frameItems.add(new FrameItem(R.drawable.frame4,"4"));
        frameItems.add(new FrameItem(R.drawable.frame5,"5"));
        frameItems.add(new FrameItem(R.drawable.frame6,"6"));
        frameItems.add(new FrameItem(R.drawable.frame7,"7"));
        frameItems.add(new FrameItem(R.drawable.frame8,"8"));
        frameItems.add(new FrameItem(R.drawable.frame9,"9"));
        frameItems.add(new FrameItem(R.drawable.frame10,"10"));
        frameItems.add(new FrameItem(R.drawable.frame11,"11"));
        frameItems.add(new FrameItem(R.drawable.frame12,"12"));
        frameItems.add(new FrameItem(R.drawable.frame13,"13"));
        frameItems.add(new FrameItem(R.drawable.frame14,"14"));
        frameItems.add(new FrameItem(R.drawable.frame15,"15"));
        frameItems.add(new FrameItem(R.drawable.frame16,"16"));
        frameItems.add(new FrameItem(R.drawable.frame17,"17"));
        frameItems.add(new FrameItem(R.drawable.frame18,"18"));
        frameItems.add(new FrameItem(R.drawable.frame19,"19"));
        frameItems.add(new FrameItem(R.drawable.frame20,"20"));
        frameItems.add(new FrameItem(R.drawable.frame21,"21"));
        frameItems.add(new FrameItem(R.drawable.frame22,"22"));
        frameItems.add(new FrameItem(R.drawable.frame23,"23"));
        frameItems.add(new FrameItem(R.drawable.frame24,"24"));
        frameItems.add(new FrameItem(R.drawable.frame25,"25"));
        frameItems.add(new FrameItem(R.drawable.frame26,"26"));
        frameItems.add(new FrameItem(R.drawable.frame27,"27"));
        frameItems.add(new FrameItem(R.drawable.frame28,"28"));
        frameItems.add(new FrameItem(R.drawable.frame29,"29"));
        frameItems.add(new FrameItem(R.drawable.frame30,"30"));
        frameItems.add(new FrameItem(R.drawable.frame31,"31"));
        frameItems.add(new FrameItem(R.drawable.frame32,"32"));
        frameItems.add(new FrameItem(R.drawable.frame33,"33"));
        frameItems.add(new FrameItem(R.drawable.frame34,"34"));
        frameItems.add(new FrameItem(R.drawable.frame35,"35"));
        frameItems.add(new FrameItem(R.drawable.frame36,"36"));
        frameItems.add(new FrameItem(R.drawable.frame37,"37"));
        frameItems.add(new FrameItem(R.drawable.frame38,"38"));
        frameItems.add(new FrameItem(R.drawable.frame39,"39"));
        frameItems.add(new FrameItem(R.drawable.frame40,"40"));
        frameItems.add(new FrameItem(R.drawable.frame41,"41"));
        frameItems.add(new FrameItem(R.drawable.frame42,"42"));
        frameItems.add(new FrameItem(R.drawable.frame43,"43"));
        frameItems.add(new FrameItem(R.drawable.frame44,"44"));
        frameItems.add(new FrameItem(R.drawable.frame45,"45"));
        frameItems.add(new FrameItem(R.drawable.frame46,"46"));
        frameItems.add(new FrameItem(R.drawable.frame48,"47"));
        frameItems.add(new FrameItem(R.drawable.frame49,"48"));
        frameItems.add(new FrameItem(R.drawable.frame50,"50"));
        frameItems.add(new FrameItem(R.drawable.frame51,"51"));
        frameItems.add(new FrameItem(R.drawable.frame52,"52"));
        frameItems.add(new FrameItem(R.drawable.frame53,"53"));
        frameItems.add(new FrameItem(R.drawable.frame54,"54"));
        frameItems.add(new FrameItem(R.drawable.frame55,"55"));
        frameItems.add(new FrameItem(R.drawable.frame56,"56"));

        // The adapter keeps a reference to frameItems, so it sees the frames added above. The list
        // stays hidden until the frame button is tapped.
        frameAdapter= new FrameAdapter(frameItems);
        frameRecyclerView.setAdapter(frameAdapter);
        frameRecyclerView.setVisibility(View.GONE);
        // Sticker names from StickerList are resolved to drawables by name when they are bound and
        // when they are tapped.
        stickerRecyclerView.setAdapter(new DisplayAdapter(StickerList.getNames()));
        stickerRecyclerView.addItemDecoration(new ItemSpacing(getResources().getDimensionPixelSize(R.dimen.two)));
        adView = (AdView) findViewById(R.id.adView);
        // The ad request is made only when AppData allows ads. Otherwise the ad view is removed
        // from the layout.
        if (AppData.shouldShowAds(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
        seekBar.setOnSeekBarChangeListener(new FilterSeekBarListener());
        // All three fields start as the same Bitmap instance taken from the photo view's drawable.
        // Later steps point them at different bitmaps: flip, filtering and picking a new photo.
        baseBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        filterResultBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        flipBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        frameSelectButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        effectsButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        //**Text
        listView = findViewById(R.id.listitem);
        nameTextView = findViewById(R.id.nameTextView);
        setColorButton = (ImageView) findViewById(R.id.setColor);
        textSizeButton = (ImageView) findViewById(R.id.txttextSize);
        textStyleButton = (ImageView) findViewById(R.id.txtStyle);
        textCorrectButton = (ImageView) findViewById(R.id.txt_correct);
        textCancelButton = (ImageView) findViewById(R.id.txt_cencel);
        writeTextButton = (ImageView) findViewById(R.id.txt_writetext);
        correctSizeButton = (ImageView) findViewById(R.id.correctsize);
        cancelSizeButton = (ImageView) findViewById(R.id.imgcrosssize);
        setTextButton =(ImageView) findViewById(R.id.setImageText);
        correctButton = (ImageView) findViewById(R.id.correct);
        cancelButton = (ImageView) findViewById(R.id.imgcross);
        textStyleLayout = (LinearLayout) findViewById(R.id.ll_bottomtextStyle);
        textSizeLayout = (LinearLayout) findViewById(R.id.ll_bottomtextSize);
        textFunctionLayout = (LinearLayout) findViewById(R.id.ll_bottomTextFunction);
        mSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarTextSize);
        // setImageText is looked up a second time under another name, so this touch listener goes
        // on the same view that txt_correct later hides.
        ImageView signature = findViewById(R.id.setImageText);
        signature.setOnTouchListener(new com.e.a.a.a());
        correctSizeButton.setOnClickListener(this);
        cancelSizeButton.setOnClickListener(this);
        correctButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        textSizeButton.setOnClickListener(this);
        textStyleButton.setOnClickListener(this);
        textCorrectButton.setOnClickListener(this);
        textCancelButton.setOnClickListener(this);
        writeTextButton.setOnClickListener(this);

        // There are 15 labels for positions 0 to 14. FontAdapter and FontItemClickListener each
        // map those positions to the same typefaces, so adding a font means extending this array
        // and both switches together.
        fontStyle =new String[]{"select a font style","select font style","select a font style","select a font style","select a font style","select a font style","select a font style","select a font style","select a font style","select a font style","select a font style","select a font style","select a font style","select a font style","select a font style"};
        // Each font file is loaded from assets once, up front. The adapter and click listener then
        // reuse these Typeface objects instead of reloading them per row.
        avantikaFont=Typeface.createFromAsset(getAssets(),"fonts/Avantika.ttf") ;
        influenceFont=Typeface.createFromAsset(getAssets(),"fonts/influence.ttf");
        pinstripeFont=Typeface.createFromAsset(getAssets(),"fonts/Pinstripe-Bitmap.ttf");
        fortssFont=Typeface.createFromAsset(getAssets(),"fonts/FORTSSH_.ttf");
        myAngleFont=Typeface.createFromAsset(getAssets(),"fonts/My Angle.ttf");
        withTheWavesFont=Typeface.createFromAsset(getAssets(),"fonts/WithTheWaves.ttf");
        oldBookshopFont=Typeface.createFromAsset(getAssets(),"fonts/Old Bookshop HK.ttf");
        palModFont=Typeface.createFromAsset(getAssets(),"fonts/PalMod.ttf");
        teenageDreamsFont=Typeface.createFromAsset(getAssets(),"fonts/Teenage Dreams.otf");
        yedraFont =Typeface.createFromAsset(getAssets(),"fonts/Yedra Purpurea.ttf");
        breakableFont =Typeface.createFromAsset(getAssets(),"fonts/Breakable.otf");
        feathergraphyFont =Typeface.createFromAsset(getAssets(),"fonts/Feathergraphy2.ttf");
        marcelleFont =Typeface.createFromAsset(getAssets(),"fonts/marcelle_script.ttf");
        zombieTreatsFont =Typeface.createFromAsset(getAssets(),"fonts/ZombieTreats.ttf");
        kingthingsFont = Typeface.createFromAsset(getAssets(),"fonts/Kingthings Inkydinky.ttf");
        listView.setAdapter(new FontAdapter(fontStyle));
        setColorButton.setOnClickListener(new ColorPickClickListener());
        mSeekBar.setOnProgressChangeListener(new TextSizeSeekListener());
        listView.setOnItemClickListener(new FontItemClickListener());
        // The tracking list and text editor are created near the end of onCreate. A text or
        // sticker callback that runs before this point would find editableItems null.
        editableItems = new ArrayList<>();
        textEditor = new TextEditor(this);
        textEditor.setOnTextSetListener(new EditableLayerLabelUpdater());

        populateFilterThumbs();
    }

    /**
     * Builds one thumbnail row per entry in filterIconRes, each with its caption, selection tick
     * and click listener for that index. Ticks are collected into filterSelectIcons in the same
     * order.
     */
    private void populateFilterThumbs() {
        filterThumbsLayout = (LinearLayout)findViewById(R.id.images_layout);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        // Clears earlier thumbnails so the loop below leaves exactly one view per filter in the
        // layout.
        filterThumbsLayout.removeAllViews();


        for(int i=0; i<filterIconRes.length; i++){

            // Inflated with a null parent. The row gets its layout params when it is added to
            // filterThumbsLayout.
            View temp = LayoutInflater.from(this).inflate(R.layout.item_image, null);
            RoundImageView rounded = (RoundImageView) temp.findViewById(R.id.image_iv);
            TextView tv = (TextView) temp.findViewById(R.id.image_tv);
            ImageView selectIcon = (ImageView) temp.findViewById(R.id.filter_select);
            filterSelectIcons.add(selectIcon);

            rounded.setImageDrawable(getResources().getDrawable(filterIconRes[i]));
            tv.setText(getResources().getString(filterNameRes[i]));

            // Each row gets its own listener holding its index, so a tap on the fourth thumbnail
            // starts a task for position 3.
            temp.setOnClickListener(new FilterThumbClickListener(i));

            filterThumbsLayout.addView(temp);
        }
    }

    /**
     * A new progress dialog is made for each filter run. Tapping outside it does not close it, so
     * it stays up until the task finishes.
     */
    private void showFilterProgress() {
        filterDialog = new ProgressDialog(this);
        filterDialog.setCanceledOnTouchOutside(false);
        filterDialog.setMessage("Applying Filter...");
        filterDialog.show();
    }

    private void hideFilterProgress() {
        // Dismisses only a dialog that exists and is showing, so a call with no dialog open does
        // nothing.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
    }

    /**
     * Holds a thumbnail's index and starts a new FilterApplyTask for it on every tap.
     */
    public class FilterThumbClickListener implements View.OnClickListener{

        int i;

        public FilterThumbClickListener(int i){
            this.i = i;
        }

        @Override
        public void onClick(View v) {

            FilterApplyTask filterApplyTask = new FilterApplyTask(i);
            filterApplyTask.execute();
        }
    }

    /**
     * Renders the chosen filter in the background while a progress dialog is shown, then updates
     * the ticks and the photo on the main thread.
     */
    class FilterApplyTask extends AsyncTask<Void, Void, Void>{

        int position = 0;

        private FilterApplyTask(int position){
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showFilterProgress();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Position 0 is the "normal" thumbnail. A bare GPUImageFilter stands in for no effect
            // and is rendered over baseBitmap like any other filter.
            if(position == 0){
                applyFilter(new GPUImageFilter());
            }
            else{
                // Other positions look up their FilterType in filterRegistry by the same index and
                // build a GPUImage filter from it with FilterFactory.
                GPUImageFilter filter = FilterFactory.createFilter(MainActivity.this, filterRegistry.filters.get(position));
                applyFilter(filter);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Makes exactly one tick visible. For position 3, tick 3 is shown and every other tick
            // is set invisible.
            for(int i=0; i<filterSelectIcons.size(); i++){
                if(i==position)
                    filterSelectIcons.get(i).setVisibility(View.VISIBLE);
                else
                    filterSelectIcons.get(i).setVisibility(View.INVISIBLE);
            }

            // A null result means applyFilter skipped the render, so the image on screen is left
            // as it is.
            if(filterResultBitmap != null)
                photoView.setImageBitmap(filterResultBitmap);
            // Clears the result once it has been shown. The next task's null check then reflects
            // only that task's render.
            filterResultBitmap = null;

            hideFilterProgress();
        }
    }

    // Renders only when no filter was applied yet or the filter class changes.
    private void applyFilter(GPUImageFilter filter) {
        filterResultBitmap = null;
        if(currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
            currentFilter = filter;
            GPUImage gpuImage = new GPUImage(this);
            gpuImage.setImage(baseBitmap);
            gpuImage.setFilter(filter);
            filterResultBitmap = gpuImage.getBitmapWithFilterApplied();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if(resumeRunnable != null) {
            handler.removeCallbacks(resumeRunnable);
        }
    }

    @Override
    protected void onResume() {
        // Sets the resumed flag and reposts resumeRunnable, if one exists, with the full 4000 ms
        // delay.
        super.onResume();
        resumed = true;
        if(resumeRunnable != null) {
            handler.postDelayed(resumeRunnable, resumeDelayMillis);
        }
    }


    /**
     * Clears sticker edit mode on any touch of the frame overlay and returns false so the event is
     * not consumed.
     */
    class DeselectTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (selectedStickerItem != null) {
                selectedStickerItem.setInEdit(false);
            }
            return false;
        }
    }

    /**
     * Horizontal list of frame thumbnails. Tapping a cell swaps the frame overlay and records its
     * resource id in the activity's frameResId.
     */
    public class FrameAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public FrameAdapter(ArrayList<FrameItem> frameItems) {
            this.frameItems = frameItems;
        }

        public ArrayList<FrameItem> frameItems;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            FrameItem frameItem =frameItems.get(position);
            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
            imageLoader.displayImage("drawable://" + frameItem.frameResId, frameViewHolder.imageView,ImageLoaderOptions.create(), new FrameImageListener());
        }

        @Override
        public int getItemCount() {
            return frameItems.size();
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            ImageView imageView;

            public FrameViewHolder( View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ivImage);
                imageView.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.ivImage:
                        // getAdapterPosition gives the row's current index in frameItems. Its
                        // resource id updates both the overlay view and the activity field used as
                        // the current frame.
                        frameView.setImageResource(frameItems.get(getAdapterPosition()).frameResId);
                        frameResId=frameItems.get(getAdapterPosition()).frameResId;
                        break;

                }
            }
        }

        /**
         * All four loading callbacks are empty, so loading results are not acted on here.
         */
        class FrameImageListener implements ImageLoadingListener {

            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        }
    }


    /**
     * One frame choice: a drawable resource id and a display name. Only frameResId is read in this
     * activity.
     */
    public class FrameItem{

        FrameItem(int frameResId, String frameName){
            this.frameResId = frameResId;
            this.frameName = frameName;
        }

        int frameResId;
        String frameName;
    }


    // value 1 mirrors vertically, 2 horizontally; any other value returns null.
    public static Bitmap flipBitmap(Bitmap source,int value)
    {
        // The scale is applied about the origin and createBitmap is called with filter set to
        // true. A 100x50 source comes back as a new 100x50 bitmap, mirrored.
        Matrix matrix = new Matrix();
        if(value==1){
            matrix.preScale(1.0f, -1.0f);
        }else if(value==2){
            matrix.preScale(-1.0f, 1.0f);
        }else{
            return null;
        }

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    }

    /**
     * Opens the FishBun album picker for a single image without a camera option. Request code 1 is
     * what onActivityResult checks to accept the result.
     */
    private void launchImagePicker(){

        FishBun
                .with(this)
                .setAlbumThumbnailSize(150)
                .setPickerCount(1)
                .setActionBarColor(
                        android.support.v4.content.ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary),
                        android.support.v4.content.ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary)
                )
                .setRequestCode(1)
                .setCamera(false)
                .textOnImagesSelectionLimitReached("Please select one image!")
                .textOnNothingSelected("Nothing Selected")
                .startAlbum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are used only when the picker reports RESULT_OK. A cancelled pick leaves the
        // current photo and bitmaps unchanged.
        if(resultCode == RESULT_OK){

            switch (requestCode){

                case 1:

                    // The picker was limited to one image, so the first path is the chosen photo.
                    // It is parsed into a Uri and stored in AppData.
                    ArrayList<String> photos = data.getStringArrayListExtra(Define.INTENT_PATH);
                    AppData.imageUri = Uri.parse(photos.get(0));

                    if(AppData.imageUri != null){

                        photoView.setImageURI(AppData.imageUri);

                        // The new photo replaces all three working bitmaps, which drops earlier
                        // flips and filters from them.
                        baseBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();

                        filterResultBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();

                        flipBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();

                        // No filter is on the new photo yet, so any filter renders again.
                        currentFilter = null;

                        // Moves the brightness slider back to 0. If the progress changes, the
                        // slider listener reapplies the brightness filter with 0.
                        seekBar.setProgress(0);
                    }



                    break;

                default:

                    break;

            }

        }
    }


    @Override
    public void onClick(View v) {
        // Most tool buttons first clear sticker edit mode and hide the other panels, so at most
        // one bottom panel is open at a time.
        switch (v.getId()){

            case R.id.ivFrameSelect:
                if(selectedStickerItem!=null){
                    selectedStickerItem.setInEdit(false);
                }
                bottomLayout.setVisibility(View.GONE);
                effectsScrollView.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                // Both branches show the frame list, so a second tap keeps it open. It closes
                // through another tool or the back key.
                if(frameRecyclerView.getVisibility()==View.GONE){
                    frameRecyclerView.setVisibility(View.VISIBLE);
                }else{
                    frameRecyclerView.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.ivGallery:
                if(selectedStickerItem!=null){
                    selectedStickerItem.setInEdit(false);
                }
                frameRecyclerView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                effectsScrollView.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                // The picker opens after all panels are hidden. The photo changes later, in
                // onActivityResult.
                launchImagePicker();


                break;

            case R.id.ivBraightness:
                if(selectedStickerItem!=null){
                    selectedStickerItem.setInEdit(false);
                }
                bottomLayout.setVisibility(View.GONE);
                effectsScrollView.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);

                // Both branches show the slider, so repeated taps keep it visible.
                if (seekBar.getVisibility() == View.GONE) {
                    seekBar.setVisibility(View.VISIBLE);
                } else {
                    seekBar.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ivEffeccts:
                if(selectedStickerItem!=null){
                    selectedStickerItem.setInEdit(false);
                }
                bottomLayout.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                if(effectsScrollView.getVisibility()==View.GONE){
                    effectsScrollView.setVisibility(View.VISIBLE);

                }else{
                    effectsScrollView.setVisibility(View.VISIBLE);
                }
                // Registering happens each time the effects panel opens, before any thumbnail tap
                // can read filterRegistry.
                registerFilters();
                break;

            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.txSave:
                if(selectedStickerItem!=null){
                    selectedStickerItem.setInEdit(false);
                }
                effectsScrollView.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);

                // saveImage runs synchronously here, between showing and hiding the progress
                // layout.
                saveProgressLayout.setVisibility(View.VISIBLE);
                saveImage();
                saveProgressLayout.setVisibility(View.GONE);

                break;

            case R.id.ivSticker:
                stickerButton.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
                effectsScrollView.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);
                // Both branches show the sticker panel, and sticker edit mode is cleared
                // afterwards.
                if (bottomLayout.getVisibility() == View.GONE) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                if (selectedStickerItem != null) {
                    selectedStickerItem.setInEdit(false);
                }
                break;
            case R.id.ivText:
                if(selectedStickerItem!=null){
                    selectedStickerItem.setInEdit(false);
                }
                seekBar.setVisibility(View.GONE);
                effectsScrollView.setVisibility(View.GONE);
                frameRecyclerView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                // Opens the text tool row after hiding the other panels. The style and size panels
                // open from buttons inside it.
                textFunctionLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.txtStyle:
                textStyleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.txttextSize:
                textSizeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_correct:
                textFunctionLayout.setVisibility(View.GONE);
                setTextButton.setVisibility(View.GONE);
                break;
            case R.id.txt_cencel:
                textFunctionLayout.setVisibility(View.GONE);
                break;
            case R.id.imgcross:
                textStyleLayout.setVisibility(View.GONE);
                // Cancelling the style panel resets the selected text's typeface by passing null.
                if (selectedTextItem != null) {
                    selectedTextItem.setTypeface(null);
                }
                break;
            case R.id.correctsize:
                textSizeLayout.setVisibility(View.GONE);
                break;
            case R.id.imgcrosssize:
                textSizeLayout.setVisibility(View.GONE);
                if (selectedTextItem != null) {
                    // Cancelling the size panel returns the selected text to defaultTextSize, 16.
                    selectedTextItem.setTextSize(defaultTextSize);
                }
                break;
            case R.id.correct:
                textStyleLayout.setVisibility(View.GONE);
                break;
            case R.id.txt_writetext:
                // Asks for new text. Confirming the dialog creates a new text item through
                // addTextItem.
                showTextInputDialog();


                break;
            case R.id.ivFlip:{
                bottomLayout.setVisibility(View.GONE);
                effectsScrollView.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);

                frameRecyclerView.setVisibility(View.GONE);
                // bit is what is on screen now, which may already be filtered, so the flipped
                // image keeps the current filter.
                Bitmap bit =(((BitmapDrawable) photoView.getDrawable()).getBitmap());

                // The unfiltered copy and the filter source are mirrored too, so effect_none and
                // later filters match the flipped orientation. currentFilter is not reset, so
                // tapping the same filter class again does not render.
                flipBitmap = flipBitmap(flipBitmap, 2);

                baseBitmap = flipBitmap(baseBitmap, 2);

                photoView.setImageBitmap(flipBitmap(bit,2));
                // filterResultBitmap now points at the flipped bitmap on screen.
                filterResultBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();

                break;
            }

        }



    }

    /**
     * Saves what rootLayout shows — photo, brightness colour filter, frame overlay, text and
     * stickers — as a PNG in a "Wedding Photo Frame" folder on external storage. It then has the
     * media scanner index the file and opens the share screen with its path.
     */
    private void saveImage() {
        rootLayout.setDrawingCacheEnabled(true);
        // Clears text edit mode before the capture. The caller has already cleared sticker edit
        // mode.
        if(selectedTextItem!=null){selectedTextItem.setInEdit(false);}
        Bitmap bit1 = rootLayout.getDrawingCache();
         File sdCard = Environment.getExternalStorageDirectory();
         File dir = new File(sdCard.toString() + "/" + "Wedding Photo Frame");
         dir.mkdirs();
         // The current time in milliseconds is part of the file name, so each save gets a new
         // file.
         File file = new File(dir, "Wedding photo Frame" + System.currentTimeMillis() + ".png");
         String mypath = file.getPath();
         if (file.exists()) {
            file.delete();
         }
         try {
             if (!file.exists()) {
                 file.createNewFile();
             }
             FileOutputStream ostream = new FileOutputStream(file);
             // PNG is lossless, and Android ignores the quality argument for lossless formats, so
             // the 10 does not affect the output.
             bit1.compress(Bitmap.CompressFormat.PNG, 10, ostream);
             ostream.close();
             rootLayout.setDrawingCacheEnabled(false);
         } catch (Exception e) {
         e.printStackTrace();
         Toast.makeText(getApplicationContext(), "Unable to save image", Toast.LENGTH_LONG).show();
         return;
         }
         Toast.makeText(getApplicationContext(), "Save Image", Toast.LENGTH_LONG).show();
         // The scan broadcast lets the gallery see the new file without waiting for a full rescan.
         Intent intent =
         new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
         intent.setData(Uri.fromFile(new File(mypath)));
         sendBroadcast(intent);
         // The share screen receives the saved file's path under the extra key "path".
         Intent intent1 =new Intent(MainActivity.this,SaveandshareFragment.class);
         intent1.putExtra("path",mypath);
         startActivity(intent1);
    }

    /**
     * Shows an "Applying Effect" dialog and hides the brightness slider. Only the effect_none view
     * changes the image: it puts back the unfiltered flipBitmap. Views with any other id only show
     * the dialog, which closes after 1000 ms.
     */
    public void buttonClicked(View view) {
        applyEffectDialog =new ProgressDialog(this);
        applyEffectDialog.setMessage("Applying Effect");
        applyEffectDialog.show();
        seekBar.setVisibility(View.GONE);
        if (view.getId() == R.id.effect_none) {
            showBitmap(flipBitmap,"effect_none");
            // The photo is unfiltered again, so any filter renders again.
            currentFilter = null;
        }

        Handler handle =new Handler();
        // A new Handler posts the dismissal one second later, so the dialog stays up for at least
        // that long, even when no effect was applied.
        handle.postDelayed(new DismissDialogRunnable(), 1000);

    }

      /**
       * Shows bit in the photo view. The string argument is not read.
       */
      private void showBitmap(Bitmap bit,String x) {
          photoView.setImageBitmap(bit);
      }

    @Override
    public void onBackPressed() {
        // Closes the first visible panel in this fixed order and stays on the screen. If the
        // sticker panel and the frame list are both open, the sticker panel closes first. Only
        // when no panel is open does back leave the activity.
        if (bottomLayout.getVisibility() == View.VISIBLE){
            bottomLayout.setVisibility(View.GONE);
        }else if (seekBar.getVisibility() == View.VISIBLE){
            seekBar.setVisibility(View.GONE);
        }else if (effectsScrollView.getVisibility() == View.VISIBLE) {
            effectsScrollView.setVisibility(View.GONE);
        }else if (textStyleLayout.getVisibility() == View.VISIBLE) {
            textStyleLayout.setVisibility(View.GONE);
        }else if (textSizeLayout.getVisibility() == View.VISIBLE) {
            textSizeLayout.setVisibility(View.GONE);
        }else if (textFunctionLayout.getVisibility() == View.VISIBLE) {
            textFunctionLayout.setVisibility(View.GONE);
        }else if (frameRecyclerView.getVisibility() == View.VISIBLE) {
            frameRecyclerView.setVisibility(View.GONE);
        }else
            super.onBackPressed();
    }


    /**
     * Maps slider progress to a brightness colour filter on the photo view. The bitmaps are not
     * changed, but the saved capture shows the effect.
     */
    class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        int progress;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The latest progress is kept on the listener, and the colour filter is replaced on
            // each move rather than layered.
            this.progress = progress;
            photoView.setColorFilter(ColorFilters.brightness(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }


    /**
     * Dialog for new text. "Set" passes isEditExisting false to TextDialogListener, so a new text
     * item is created. "Close" hides nameTextView and closes the dialog.
     */
    public void showTextInputDialog() {
        android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertBuilder.setTitle("Enter Name");
        final EditText inputField = new EditText(this);
        alertBuilder.setView(inputField);
        alertBuilder.setPositiveButton("Set", new TextDialogListener( inputField,false));
        alertBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                nameTextView.setVisibility(View.GONE);
                dialog.cancel();
            }
        });
        alertBuilder.show();
    }

    /**
     * List adapter for fonts. Each row shows the label at its position drawn in the typeface for
     * that position, so users preview each font.
     */
    public class FontAdapter extends BaseAdapter{
        String[]font;
        public FontAdapter(String[] font) {
            this.font = font;
        }
        @Override
        public int getCount() {
            return font.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the label. Callers receive an Integer.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call. convertView is never reused.
            View view = getLayoutInflater().inflate(R.layout.list, parent, false);
            TextView textView =(TextView)view.findViewById(R.id.listText);
            textView.setText(font[position]);

            // Positions 0 to 14 match the typeface order in FontItemClickListener. A position
            // outside that range keeps the default typeface.
            switch (position){
                case 0:
                    textView.setTypeface(avantikaFont);
                    break;
                case 1:
                    textView.setTypeface(influenceFont);
                    break;
                case 2:
                    textView.setTypeface(pinstripeFont);
                    break;
                case 3:
                    textView.setTypeface(fortssFont);
                    break;
                case 4:
                    textView.setTypeface(myAngleFont);
                    break;
                case 5:
                    textView.setTypeface(withTheWavesFont);
                    break;
                case 6:
                    textView.setTypeface(oldBookshopFont);
                    break;
                case 7:
                    textView.setTypeface(palModFont);
                    break;
                case 8:
                    textView.setTypeface(teenageDreamsFont);
                    break;
                case 9:
                    textView.setTypeface(yedraFont);
                    break;
                case 10:
                    textView.setTypeface(breakableFont);
                    break;
                case 11:
                    textView.setTypeface(feathergraphyFont);
                    break;
                case 12:
                    textView.setTypeface(marcelleFont);
                    break;
                case 13:
                    textView.setTypeface(zombieTreatsFont);
                    break;
                case 14:
                    textView.setTypeface(kingthingsFont);
                    break;

            }

            return view;
        }

    }





    /**
     * OK handler shared by the new-text and edit-text dialogs. isEditExisting chooses between
     * rewriting the selected text item and adding a new one.
     */
    class TextDialogListener implements DialogInterface.OnClickListener {
        boolean isEditExisting = false;
        final EditText inputField;
        TextDialogListener(EditText inpView, boolean isEditExisting) {
            this.inputField = inpView;
            this.isEditExisting = isEditExisting;
        }

        @Override
        public void onClick(DialogInterface dialogIface, int i) {
            if (isEditExisting) {
                // Editing needs a selected text item. With none selected, the typed text is
                // dropped.
                if (selectedTextItem != null) {
                    selectedTextItem.setText(inputField.getText().toString());
                }
            } else {
                // New text is created from the field's contents as they are, including an empty
                // string.
                addTextItem(inputField.getText().toString());
            }

        }
    }

    /**
     * Applies the tapped font to the selected text item, using the same position-to-typeface order
     * as FontAdapter.
     */
    class FontItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (selectedTextItem != null) {
                // The typeface is first reset to null, so a position with no case leaves the text
                // in the default typeface.
                selectedTextItem.setTypeface(null);

                switch (position){
                    case 0:
                        selectedTextItem.setTypeface(avantikaFont);
                        break;
                    case 1:
                        selectedTextItem.setTypeface(influenceFont);
                        break;
                    case 2:
                        selectedTextItem.setTypeface(pinstripeFont);
                        break;
                    case 3:
                        selectedTextItem.setTypeface(fortssFont);
                        break;
                    case 4:
                        selectedTextItem.setTypeface(myAngleFont);
                        break;
                    case 5:
                        selectedTextItem.setTypeface(withTheWavesFont);
                        break;
                    case 6:
                        selectedTextItem.setTypeface(oldBookshopFont);
                        break;
                    case 7:
                        selectedTextItem.setTypeface(palModFont);
                        break;
                    case 8:
                        selectedTextItem.setTypeface(teenageDreamsFont);
                        break;
                    case 9:
                        selectedTextItem.setTypeface(yedraFont);
                        break;
                    case 10:
                        selectedTextItem.setTypeface(breakableFont);
                        break;
                    case 11:
                        selectedTextItem.setTypeface(feathergraphyFont);
                        break;
                    case 12:
                        selectedTextItem.setTypeface(marcelleFont);
                        break;
                    case 13:
                        selectedTextItem.setTypeface(zombieTreatsFont);
                        break;
                    case 14:
                        selectedTextItem.setTypeface(kingthingsFont);
                        break;
                }


            }
        }

    }

    class ColorPickClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showColorPicker();
        }
    }

    /**
     * Sets the selected text's size straight from the discrete slider value. With nothing selected
     * the slider moves but nothing changes.
     */
    class TextSizeSeekListener implements DiscreteSeekBar.OnProgressChangeListener {

        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            if (selectedTextItem != null) {
                selectedTextItem.setTextSize(value);
            }
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

        }
    }

    /**
     * Colour wheel dialog that starts at white with density 12. Live changes are ignored. OK
     * applies the chosen colour to the selected text, and cancel applies defaultColor, black.
     */
    public void showColorPicker() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose Color")
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        setTextColor(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setTextColor(defaultColor);
                    }
                })
                .build()
                .show();
    }

    /**
     * Changes only the selected text item. With none selected the call does nothing.
     */
    public void setTextColor(int color) {
        if (selectedTextItem != null) {
            selectedTextItem.setTextColor(color);
        }
    }

  /**
   * Dismisses the dialog that applyEffectDialog holds when it runs, one second after buttonClicked
   * posts it.
   */
  class DismissDialogRunnable implements Runnable {
    @Override
    public void run() {
        applyEffectDialog.dismiss();
     }
 }

  /**
   * Sticker palette built from drawable names. Binding and tapping a cell both look the drawable
   * up by name.
   */
  public class DisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
      ArrayList<String> fileNames;

      public DisplayAdapter(ArrayList<String> fileNames) {
          this.fileNames = fileNames;
      }

      @Override
      public int getItemCount() {
              return fileNames.size();
          }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

          if (holder instanceof DisplayViewHolder){

              DisplayViewHolder displayViewHolder = (DisplayViewHolder) holder;

              imageLoader.displayImage("drawable://"+ getResources().
                                      getIdentifier("com.is.weddingphotoframe:drawable/"+fileNames.get(position),
                                              null,null), displayViewHolder.imageView,
                              ImageLoaderOptions.create(), new DisplayImageListener());

          }
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          return new DisplayViewHolder(LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.displayview,parent,false));
      }

      public class DisplayViewHolder extends RecyclerView.ViewHolder{

          ImageView imageView;

          public DisplayViewHolder( View itemView) {
              super(itemView);
              imageView = itemView.findViewById(R.id.img_display);
              // The click listener holds the adapter, so a tap reads the name at the holder's
              // current position rather than the position it was bound at.
              imageView.setOnClickListener(new DisplayItemClickListener(DisplayAdapter.this));
          }

          class DisplayItemClickListener implements View.OnClickListener {

              final DisplayAdapter adapter;
              DisplayItemClickListener(DisplayAdapter adapter) {
                  this.adapter = adapter;
              }
              @Override
              public void onClick(View v) {
                  // Looks up the tapped name's drawable id and adds it as a new, selected sticker.
                  addStickerItem(getDrawableIdByName(adapter.fileNames.get(getAdapterPosition())));
              }
          }
      }

      /**
       * All four loading callbacks are empty, so sticker thumbnail results are not acted on here.
       */
      class DisplayImageListener implements ImageLoadingListener {

          @Override
          public void onLoadingStarted(String s, View view) {

          }

          @Override
          public void onLoadingFailed(String s, View view, FailReason failReason) {

          }

          @Override
          public void onLoadingComplete(String s, View view, Bitmap bitmap) {

          }

          @Override
          public void onLoadingCancelled(String s, View view) {

          }
      }
  }



    /**
     * Builds a fully qualified "package:drawable/name" resource name and returns its id, or 0 when
     * no drawable has that name.
     */
    private int getDrawableIdByName(String drawableName) {
        return getResources().getIdentifier(
                "com.is.weddingphotoframe:drawable/" + drawableName, null, null);
    }

    /**
     * Adds a full-size sticker view to rootLayout, tracks it in editableItems and makes it the
     * selected sticker. Views added later are drawn above earlier children.
     */
    private void addStickerItem(int stickerId) {
        StickerView stickerItem = new StickerView(this);
        stickerItem.setImageResource(stickerId);
        stickerItem.setOperationListener(new StickerOperationListener(stickerItem));
        rootLayout.addView(stickerItem,
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        editableItems.add(stickerItem);
        selectStickerItem(stickerItem);
    }

    /**
     * Clears edit mode on both the previous sticker and the selected text item, so only the new
     * sticker shows its edit state.
     */
    private void selectStickerItem(StickerView item) {
        if (selectedStickerItem != null) {
            selectedStickerItem.setInEdit(false);
        }
        if (selectedTextItem != null) {
            selectedTextItem.setInEdit(false);
        }
        selectedStickerItem = item;
        selectedStickerItem.setInEdit(true);
    }

    /**
     * Callbacks for one sticker. It holds the sticker so a delete removes exactly that view from
     * the list and the layout.
     */
    class StickerOperationListener implements StickerView.OperationListener
    {
        final StickerView stickerItem;
        StickerOperationListener(StickerView stickerItem){
            this.stickerItem = stickerItem;
        }

        @Override
        public void onDelete() {
            editableItems.remove(stickerItem);
            rootLayout.removeView(stickerItem);
        }

        @Override
        public void onSelect(StickerView item) {
            if (selectedTextItem != null) {
                selectedTextItem.setInEdit(false);
            }

            // No null check is needed here, because addStickerItem selects each sticker as it is
            // added, so selectedStickerItem is already set whenever a sticker reports a selection.
            selectedStickerItem.setInEdit(false);
            selectedStickerItem = item;
            selectedStickerItem.setInEdit(true);
        }

        @Override
        public void onBringToFront(StickerView item) {
            // Reorders only the tracking list, as the text item callback does. For [S1, T1, S2]
            // with S1 brought forward, the list becomes [T1, S2, S1].
            int index = editableItems.indexOf(item);
            if (index != editableItems.size() - 1) {
                StickerView st =
                        (StickerView) editableItems.remove(index);
                editableItems.add(editableItems.size(), st);
            }
        }
    }
}
