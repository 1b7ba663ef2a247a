/*
 * Shows one fact per fragment instance, taken by position from a static list shared by all
 * instances, and lets the user like, dislike, favorite and read a concept popup for it.
 * onCreateView resolves the fact, picks a random colour category for text and buttons, loads the
 * image and category name from the fact's own category, and writes the fact text and id into
 * views. It then underlines search matches and sets up the buttons. The order matters:
 * randomImageBackground must exist before any text or button is coloured, textView3 must hold the
 * id before anything parses it, and setFavorite must assign fabFavorite before
 * showFactFavoriteButton uses it. Handlers re-read the id from textView3 and look the fact up
 * again, because factGlobal is static and another instance may have replaced it. Each change is
 * written to factsArray, to FactHelper and, for counts, to UpdateLikeStatusInFirebase.
 */
package com.zenralia.sciencefacts;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends Fragment  {
    /**
     * Working slot rather than a stable value: setDefaultValuesForImages builds each table entry
     * in it, getBackgroundImageForCategory overwrites it with every entry it scans, and
     * setBackgroundImage leaves the fact's own category entry here.
     */
    private ImageBackground imageBackground;
    /**
     * Chosen at random once per created view; it supplies the fact text colour, the id and
     * category label colours and the tint of every button, independent of the fact's real
     * category.
     */
    private ImageBackground randomImageBackground;
    /**
     * Static, so one list serves every instance; onCreateView indexes it by page position, while
     * the handlers search it by fact id.
     */
    private static ArrayList<NewFact>  factsArray = new ArrayList<NewFact>();
    /**
     * Static table of category backgrounds. Each onCreate appends ten more entries, and because
     * lookups return the first entry with a matching code, the earliest entries are the ones used.
     */
    private static ArrayList<ImageBackground>  imageBackgroundArray = new ArrayList<ImageBackground>();
    /**
     * Static "current fact"; every method that acts on it first reassigns it from the id shown in
     * textView3, so the value left by another instance is never used.
     */
    private static NewFact factGlobal;
    private View view;
    /**
     * Text to underline in the fact; null or empty skips highlighting. It is read in onCreateView,
     * so it must be set before the view is created.
     */
    private String factSearchCriteria;
    private String title;
    /**
     * Position in factsArray taken from the "factIndex" argument; it is not the fact id.
     */
    private int page;
    private Tracker mTracker;
    private List<Fragment> fragments;
    private FloatingActionButton fab;
    private FloatingActionButton fabLike;
    private FloatingActionButton fabDislike;
    private FloatingActionButton fabFavorite;

// newInstance constructor for creating fragment with arguments
    public static FirstFragment newInstance(int page) {
        FirstFragment fragmentFirst = new FirstFragment();
        Bundle args = new Bundle();
        args.putInt("factIndex", page);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }



    /**
     * Assigns the static field, so the new list replaces the one seen by every instance. It must
     * be called before onCreateView, since an empty list or a page beyond its size makes
     * factsArray.get throw IndexOutOfBoundsException.
     */
    public void setfactsArray(ArrayList<NewFact> factsArray, int factId) {
        this.factsArray = factsArray;
    }

    public void setFactSearchCriteria(String factSearchCriteria) {
        this.factSearchCriteria = factSearchCriteria;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The category table is built here, before any view exists, because
        // setBackgroundGradientColor and setBackgroundImage look entries up in it during
        // onCreateView.
        super.onCreate(savedInstanceState);
        setDefaultValuesForImages();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Kept in a field because every later lookup, including those in click handlers, searches
         // this view.
         view=(inflater.inflate(R.layout.fragment_demo, container, false));
         // getArguments returns null when the fragment was not built through newInstance, so that
         // path needs the arguments to be set.
         page = getArguments().getInt("factIndex", 0);
        AnalyticsApplication application = (AnalyticsApplication) getActivity().getApplication();
        if(GoogleAnalytics.getInstance(getActivity()).getAppOptOut()) {
            GoogleAnalytics.getInstance(getActivity()).setAppOptOut(true);
        }
        // The tracker is stored for the analytics events sent from the popup and the like and
        // dislike handlers.
        mTracker = application.getDefaultTracker();

      // The id of this fact is written to textView3 by setFactText, and from then on that label,
      // not page, decides which fact the handlers act on.
      factGlobal = factsArray.get(page);
        // Must run before setBackgroundImage, setFactText and the button setup, all of which read
        // randomImageBackground.
        setBackgroundGradientColor();
        setBackgroundImage();
        setFactText();
        highlightFactText();
        showFactLikeButton();
        showFactDislikeButton();
        setLikeDislikeStatus();
        setFavorite();
        showFactFavoriteButton();
        showFactConceptButton();
        return view;
    }

    /**
     * The value read from Settings.Secure.ANDROID_ID is replaced by the fixed id on the next line
     * before use, so only that fixed id is registered as a test device on the request loaded into
     * the given AdView.
     */
    protected void showAds(AdView adView) {
        String deviceid = Settings.Secure.getString(this.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        AdRequest.Builder builder = new AdRequest.Builder();
        deviceid= "98A6D9D140DEA23F119CE56A19D05C94";
        builder.addTestDevice(deviceid);
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }


    /**
     * Writes the fact text and its numeric id; the id label doubles as the record of which fact
     * this view shows, parsed back with Integer.parseInt by every handler.
     */
    private void setFactText() {
        TextView factTextView =view.findViewById(R.id.factText);
        factTextView.setText(factGlobal.getFactText());
        final TextView factTextId = view.findViewById(R.id.textView3);
        factTextId.setText(String.valueOf((factGlobal.getFactId())));
        // getTextColorCode holds an already resolved colour, so it can be passed straight to
        // setTextColor.
        factTextId.setTextColor(randomImageBackground.getTextColorCode());
        factTextId.setBackgroundColor(randomImageBackground.getButtonColorCode());
        // The background set just above is overwritten by one of these two calls; they differ only
        // in whether the theme is passed, which getColor supports from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            factTextId.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackWithAlpha1, getActivity().getTheme()));
        }else{
            factTextId.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlackWithAlpha1));
        }
    }





    /**
     * The fact is looked up again from the displayed id rather than trusting factGlobal.
     */
    private void showFactConceptButton() {
        fab = view.findViewById(R.id.fab);
        TextView fctIdTxtView = view.findViewById(R.id.textView3);
        int factId =  Integer.parseInt(fctIdTxtView.getText().toString());
        factGlobal = getFactForId( factId);
        // The trim length test alone decides the outcome once null is excluded: a concept of "  "
        // hides the button, while " x " shows it.
        if (factGlobal.getFactConcept() != null &&  !factGlobal.getFactConcept().isEmpty() &&  factGlobal.getFactConcept().trim().length() > 0 && !factGlobal.getFactConcept().equals("") ) {
            fab.setVisibility(View.VISIBLE);
            fab.setRotation(90);
            // getButtonColorCode holds a colour resource id, so it is resolved through
            // getColorWrapper before it becomes the tint.
            fab.setBackgroundTintList(ColorStateList.valueOf(getColorWrapper(getContext(),randomImageBackground.getButtonColorCode())));
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopup(getActivity());
                }
            });
        }else{
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            fab.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Picks a random category code with AlaramReceiver.randInt(1,10); any code without a table
     * entry falls back to the last entry scanned in getBackgroundImageForCategory.
     */
    private void setBackgroundGradientColor() {
        TextView factTextView = view.findViewById(R.id.factText);
        RelativeLayout mainContent = view.findViewById(R.id.cotentMain);
         randomImageBackground =getBackgroundImageForCategory(AlaramReceiver.randInt(1,10));
         RoundedDrawable roundedDrawable = new RoundedDrawable(1, randomImageBackground.getColors());
        // The layout background is the same drawable for every fact; only the text colour varies
        // with the random pick.
        mainContent.setBackground(getResources().getDrawable(R.drawable.sgsfbackground));
        factTextView.setTextColor(randomImageBackground.getTextColorCode());
    }

    // Returns the matching fact, or the last one checked when there is no match
    private NewFact getFactForId(int factId) {
        // On an empty list the loop never runs and this fresh NewFact is returned. With duplicate
        // ids the first one in list order wins.
        NewFact newFact = new NewFact();
        for(int i = 0; i < factsArray.size(); i++){
            newFact = factsArray.get(i);
            if(newFact.getFactId() == factId){
             return  newFact;
            }
        }

       return newFact;
    }


    /**
     * Builds and shows a focusable popup with the shown fact's concept text and a close icon.
     */
    private void showPopup(Activity context) {
        LinearLayout viewGroup = context.findViewById(R.id.popup);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // inflate with a non-null root attaches the new views to that root and returns the root;
        // with a null root, when the activity has no R.id.popup, it returns the inflated layout
        // itself.
        View layout = inflater.inflate(R.layout.popup_layout, viewGroup);
        // Creating the PopupWindow
        final PopupWindow conceptPopUp = new PopupWindow(context);
        conceptPopUp.setContentView(layout);
        // WRAP_CONTENT in both directions sizes the popup to its content; PopupWindow otherwise
        // starts at zero size.
        conceptPopUp.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        conceptPopUp.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        conceptPopUp.setFocusable(true);
        TextView fctIdTxtView = view.findViewById(R.id.textView3);
        int factId =  Integer.parseInt(fctIdTxtView.getText().toString());
        factGlobal = getFactForId( factId);
        conceptPopUp.setBackgroundDrawable(new BitmapDrawable());
        // The popup is shown before its text is filled; the views set below still update while it
        // is on screen.
        conceptPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
        TextView conceptText = layout.findViewById(R.id.textView2);
        // Only null is excluded here. A blank concept never reaches this point from the concept
        // button, because showFactConceptButton hides it for blank text.
        if (factGlobal.getFactConcept() != null ) {
            // One analytics event is sent for each time the concept popup is opened.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getResources().getString(R.string.eventCategory))
                    .setAction(getResources().getString(R.string.eventAction))
                    .setLabel(getResources().getString(R.string.conceptButton))
                    .build());
            conceptText.setText(factGlobal.getFactConcept());
            conceptText.setTextColor(getResources().getColor(R.color.moreInfoTextColor));
            // Adds 7dp of extra space between lines, converted to pixels for this screen, with a
            // multiplier of 1. At a density of 2.0 that is 14 pixels.
            conceptText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    7f, getResources().getDisplayMetrics()), 1f);
            ImageView close = layout.findViewById(R.id.imageView1);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the final popup reference, so each opened popup closes
                    // only itself.
                    conceptPopUp.dismiss();

                }
            });

        }
    }

    /**
     * Fills the static table with ten categories, codes 1 to 10. All ten share the same four-stop
     * gradient and text colour; they differ in image drawable, button colour resource and category
     * name. Text colours are resolved to colour ints here, while button colours stay resource ids
     * and are resolved later by getColorWrapper.
     */
    private void setDefaultValuesForImages() {
        int[] colorsArray1 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        // A new object is needed for each entry because the list stores references; reusing one
        // object would leave all ten entries holding the last values set.
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray1);
        imageBackground.setFactCategoryCode(1);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00101);
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button11);
        imageBackground.setTextColorCode( ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackground.setCategoryName(getString(R.string.categoryName1));
        imageBackgroundArray.add(imageBackground);

        int[] colorsArray2 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray2);
        imageBackground.setFactCategoryCode(2);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00102);
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button21);
        imageBackground.setTextColorCode( ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackground.setCategoryName(getString(R.string.categoryName2));
        imageBackgroundArray.add(imageBackground);


        int[] colorsArray3 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray3);
        imageBackground.setFactCategoryCode(3);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00103);
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button31);
        imageBackground.setTextColorCode(ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackground.setCategoryName(getString(R.string.categoryName3));
        imageBackgroundArray.add(imageBackground);

        int[] colorsArray4 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray4);
        imageBackground.setFactCategoryCode(4);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00104);
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button41);
        imageBackground.setTextColorCode(ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackground.setCategoryName(getString(R.string.categoryName4));
        imageBackgroundArray.add(imageBackground);

        int[] colorsArray5 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray5);
        imageBackground.setFactCategoryCode(5);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00105);
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button51);
        imageBackground.setCategoryName(getString(R.string.categoryName5));
        imageBackground.setTextColorCode(ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackgroundArray.add(imageBackground);

        int[] colorsArray6 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray6);
        imageBackground.setFactCategoryCode(6);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00106);
        imageBackground.setTextColorCode(ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button61);
        imageBackground.setCategoryName(getString(R.string.categoryName6));
        imageBackgroundArray.add(imageBackground);

        int[] colorsArray7 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray7);
        imageBackground.setFactCategoryCode(7);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00107);
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button71);
        imageBackground.setCategoryName(getString(R.string.categoryName7));
        imageBackground.setTextColorCode(ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackgroundArray.add(imageBackground);

        int[] colorsArray8 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray8);
        imageBackground.setFactCategoryCode(8);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00108);
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button81);
        imageBackground.setTextColorCode(ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackground.setCategoryName(getString(R.string.categoryName8));
        imageBackgroundArray.add(imageBackground);

        int[] colorsArray9 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray9);
        imageBackground.setFactCategoryCode(9);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00109);
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button91);
        imageBackground.setTextColorCode(ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackground.setCategoryName(getString(R.string.categoryName9));
        imageBackgroundArray.add(imageBackground);

        int[] colorsArray10 = {ContextCompat.getColor(getContext(), R.color.gradient11),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient12),
                ContextCompat.getColor(getContext(), R.color.gradient11)};
        imageBackground = new ImageBackground();
        imageBackground.setColors(colorsArray10);
        imageBackground.setFactCategoryCode(10);
        imageBackground.setImageFileName(R.drawable.sgsfcategory00110);
        imageBackground.setAlpha(1);
        imageBackground.setButtonColorCode(R.color.button101);
        imageBackground.setTextColorCode(ContextCompat.getColor(getContext(), R.color.textColorGradient1));
        imageBackground.setCategoryName(getString(R.string.categoryName10));
        imageBackgroundArray.add(imageBackground);
    }

    /**
     * Decodes an image file in two passes so that large images are scaled down instead of
     * exhausting memory.
     */
    public static Bitmap decodeFile(File f) {
        Bitmap b = null;

        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
            // allocates no pixels.
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(fis, null, o);
            } finally {
                fis.close();
            }

            int scale = 1;
            // The budget is a quarter of the maximum heap. With 268435456 bytes of heap:
            // 268435456/100 = 2684354, times 25 = 67108850 bytes.
            int maxSize = (int) (Runtime.getRuntime().maxMemory()/100L *25L);
            // Estimates four bytes per pixel and doubles the scale until the image fits. An
            // 8000x6000 image needs 192000000 bytes at scale 1, over that budget, and 48000000 at
            // scale 2, so the scale is 2. If bounds decoding failed, the dimensions are -1, the
            // product is 4, and scale stays 1.
            while ((o.outWidth / scale )  * (o.outHeight / scale ) * 4 > maxSize) {

                scale *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // A power-of-two inSampleSize makes the decoder keep every scale-th pixel in each
            // direction.
            o2.inSampleSize = scale;
            // A new stream is opened because the first one was consumed and closed by the bounds
            // pass.
            fis = new FileInputStream(f);
            try {
                b = BitmapFactory.decodeStream(fis, null, o2);
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            Log.w("Exception bitmap","New method");
            if (b != null) {
                b.recycle();
            }
        }
        return b;
    }
    public String getURLForResource (int resourceId) {
        return Uri.parse("android.resource://"+R.class.getPackage().getName()+"/" +resourceId).toString();
    }
    /**
     * The image and category name follow the fact's own category code, but the name's colour
     * follows the random pick, so the two can come from different categories.
     */
    private void setBackgroundImage() {
        ImageView typePicture = view.findViewById(R.id.imageView1);
        imageBackground =getBackgroundImageForCategory(factGlobal.getFactCategoryCode());
        String resourceURL = getURLForResource (imageBackground.getImageFileName());
        Glide
                .with(getContext())
                .load(resourceURL)
                .into(typePicture);
        TextView categoryName= view.findViewById(R.id.textView4);
        categoryName.setText(imageBackground.getCategoryName());
        categoryName.setTextColor(randomImageBackground.getTextColorCode());
    }

    /**
     * Returns the first table entry with the given code. Without a match it returns the last entry
     * scanned, which is also left in the imageBackground field. The toast appears only when the
     * table is empty and the field has never been set.
     */
    private ImageBackground getBackgroundImageForCategory(int factCategoryCode) {
        for(int i =0 ; i < imageBackgroundArray.size(); i++){
            imageBackground = imageBackgroundArray.get(i);
            if(imageBackground.getFactCategoryCode() == factCategoryCode){
                return imageBackground;
            }
        }
        if (imageBackground == null){
            Toast.makeText(getActivity(), "No background Image",Toast.LENGTH_SHORT).show();
        }
        return imageBackground;
    }

    /**
     * Tints the like button with the random category's button colour and makes a tap toggle the
     * like state.
     */
    private void showFactLikeButton() {
        fabLike = view.findViewById(R.id.like);
        fabLike.setBackgroundTintList(ColorStateList.valueOf(getColorWrapper(getContext(),randomImageBackground.getButtonColorCode())));
        fabLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetLike();
            }
        });
    }

    /**
     * Same as the like button, but a tap toggles the dislike state.
     */
    private void showFactDislikeButton() {
        fabDislike = view.findViewById(R.id.dislike);
        fabDislike.setBackgroundTintList(ColorStateList.valueOf(getColorWrapper(getContext(),randomImageBackground.getButtonColorCode())));
        fabDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetDislike();
            }
        });
    }

    /**
     * fabFavorite is assigned in setFavorite, so that method must run first or this call throws
     * NullPointerException.
     */
    private void showFactFavoriteButton() {
        fabFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFavorite();
            }
        });
    }

    /**
     * factFavorite 1 turns to 0, and any other value to 1.
     */
    private void resetFavorite() {
        // The id is re-read from the view so the toggle applies to the fact shown here, not to
        // whatever factGlobal last held.
        TextView fctIdTxtView = view.findViewById(R.id.textView3);
        int factId =  Integer.parseInt(fctIdTxtView.getText().toString());
        factGlobal = getFactForId( factId);
        if (factGlobal.getFactFavorite() == 1) {
            factGlobal.setFactFavorite(0);
            updateDatabaseForNonFavorite(factId, 0);
        } else {
            factGlobal.setFactFavorite(1);
            updateDatabaseForFavorite(factId, 1);
        }
        // setFavorite runs after the list update; it looks the fact up again and redraws the icon
        // from the new value.
        updateDataInFactArray(factGlobal);
        setFavorite();
    }

    /**
     * Replaces every entry whose id matches, not just the first. Callers pass the object
     * getFactForId returned from this same list, so usually the same reference is stored back. No
     * match leaves the list unchanged.
     */
    private void updateDataInFactArray(NewFact newFact) {
        NewFact fact;
        for(int i = 0; i < factsArray.size(); i++){
            fact = factsArray.get(i);
            if(fact.getFactId() == newFact.getFactId()){
                factsArray.set(i,newFact);
            }
        }
    }

    //likeChange and dislikeChange are 1 to increment, -1 to decrement
    private void updateFactLikeDislikeCount(int likeChange, int dislikeChange) {
        // Counts are stored as strings; a missing or empty count is treated as "0" before parsing.
        // A non-numeric string makes Integer.valueOf throw NumberFormatException.
        if (factGlobal.getFactLikeCount() == null || factGlobal.getFactLikeCount().isEmpty() ){
            factGlobal.setFactLikeCount("0");
        }
        if (factGlobal.getFactDislikeCount() == null || factGlobal.getFactDislikeCount().isEmpty() ){
            factGlobal.setFactDislikeCount("0");
        }

        int factLikeCount = Integer.valueOf(factGlobal.getFactLikeCount());
        int factDislikeCount = Integer.valueOf(factGlobal.getFactDislikeCount());

        // The remote update receives the deltas, not the new totals. Locally, like "5" and dislike
        // "2" with deltas (1,-1) become "6" and "1".
        updateLikeDislikeStatusInFirebase(factGlobal.getFactId(),likeChange, dislikeChange);
        factLikeCount += likeChange;
        factDislikeCount += dislikeChange;
        factGlobal.setFactLikeCount(String.valueOf(factLikeCount));
        factGlobal.setFactDislikeCount(String.valueOf(factDislikeCount));
        updateDataInFactArray( factGlobal);
    }

    /**
     * Returns without any change when the like count is missing. The remote call always sends
     * (1,0), while the local count grows by likeChange.
     */
    private void increaseFactLikeCount(int likeChange, int dislikeChange) {
        if (factGlobal.getFactLikeCount() == null || factGlobal.getFactLikeCount().isEmpty() ){
            return;
        }
        int factLikeCount = Integer.valueOf(factGlobal.getFactLikeCount());
        updateLikeDislikeStatusInFirebase(factGlobal.getFactId(),1, 0);
        factLikeCount += likeChange;
        factGlobal.setFactLikeCount(String.valueOf(factLikeCount));
        updateDataInFactArray( factGlobal);
    }
    /**
     * Returns without any change when the dislike count is missing; the local count and the remote
     * call both use the passed deltas.
     */
    private void increaseFactDislikeCount(int likeChange, int dislikeChange) {
        if (factGlobal.getFactDislikeCount() == null || factGlobal.getFactDislikeCount().isEmpty() ){
            return;
        }
        int factDislikeCount = Integer.valueOf(factGlobal.getFactDislikeCount());
        updateLikeDislikeStatusInFirebase(factGlobal.getFactId(),likeChange, dislikeChange);
        factDislikeCount += dislikeChange;
        factGlobal.setFactDislikeCount(String.valueOf(factDislikeCount));
        updateDataInFactArray( factGlobal);
    }

    /**
     * Subtracts likeChange, so a caller passes 1 to lower the count by one. The remote call always
     * sends (-1,0).
     */
    private void decreaseFactLikeCount(int likeChange, int dislikeChange) {
        if (factGlobal.getFactLikeCount() == null || factGlobal.getFactLikeCount().isEmpty() ){
            return;
        }
        int factLikeCount = Integer.valueOf(factGlobal.getFactLikeCount());
        updateLikeDislikeStatusInFirebase(factGlobal.getFactId(),-1, 0);
        factLikeCount -= likeChange;
        factGlobal.setFactLikeCount(String.valueOf(factLikeCount));
        updateDataInFactArray( factGlobal);
    }
    /**
     * Adds dislikeChange, so a caller passes -1 to lower the count, unlike decreaseFactLikeCount.
     * The remote call always sends (0,-1).
     */
    private void decreaseFactDislikeCount(int likeChange, int dislikeChange) {
        if (factGlobal.getFactDislikeCount() == null || factGlobal.getFactDislikeCount().isEmpty() ){
            return;
        }
        int factDislikeCount = Integer.valueOf(factGlobal.getFactDislikeCount());
        updateLikeDislikeStatusInFirebase(factGlobal.getFactId(),0, -1);
        factDislikeCount += dislikeChange;
        factGlobal.setFactDislikeCount(String.valueOf(factDislikeCount));
        updateDataInFactArray( factGlobal);
    }

    /**
     * Builds a new UpdateLikeStatusInFirebase for each change, hands it the fact id and both
     * deltas through setContext, then starts it with execute().
     */
    private void updateLikeDislikeStatusInFirebase(int factId,int likeChange, int dislikeChange) {
        UpdateLikeStatusInFirebase updateLikeStatusInFirebase = new UpdateLikeStatusInFirebase();
        updateLikeStatusInFirebase.setContext(factId, likeChange, dislikeChange);
        updateLikeStatusInFirebase.execute();

    }




    /**
     * factLikeStatus holds one state for both buttons: "1" liked, "0" disliked, "" neither. Like
     * moves "1" to "" with deltas (-1,0), "0" to "1" with (1,-1), and "" or null to "1" with (1,0).
     */
    private void resetLike() {
        TextView fctIdTxtView = view.findViewById(R.id.textView3);
        int factId =  Integer.parseInt(fctIdTxtView.getText().toString());
        factGlobal = getFactForId( factId);
        String likeStatus = factGlobal.getFactLikeStatus();
        fabLike = view.findViewById(R.id.like);
            // A null or empty status means neither button is active.
            if (likeStatus != null && !likeStatus.isEmpty()){
                // "1" is tested before "0", so a status holding both characters counts as liked. A
                // non-empty status with neither character falls through both tests and nothing
                // changes.
                if(likeStatus.contains("1")){
                    fabLike.setImageResource(R.drawable.outline_thumb_up_black_18dp);
                    factGlobal.setFactLikeStatus("");
                    updateDataInFactArray(factGlobal);
                    updateDatabaseForLike(factGlobal.getFactId(), "");
                    updateFactLikeDislikeCount(-1,0);
                }else if(likeStatus.contains("0")){
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getResources().getString(R.string.eventCategory))
                            .setAction(getResources().getString(R.string.eventAction))
                            .setLabel(getResources().getString(R.string.favThisFact))
                            .build());
                    fabLike.setImageResource(R.drawable.baseline_thumb_up_black_18dp);
                    factGlobal.setFactLikeStatus("1");
                    updateDataInFactArray(factGlobal);
                    updateDatabaseForLike(factGlobal.getFactId(), "1");
                    // Switching from disliked also clears the dislike icon, since one status field
                    // serves both buttons.
                    fabDislike = view.findViewById(R.id.dislike);
                    fabDislike.setImageResource(R.drawable.outline_thumb_down_black_18dp);
                    updateFactLikeDislikeCount(1,-1);
                }
            }else {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getResources().getString(R.string.eventCategory))
                        .setAction(getResources().getString(R.string.eventAction))
                        .setLabel(getResources().getString(R.string.favThisFact))
                        .build());
                fabLike.setImageResource(R.drawable.baseline_thumb_up_black_18dp);
                factGlobal.setFactLikeStatus("1");
                updateDataInFactArray(factGlobal);
                updateDatabaseForLike(factGlobal.getFactId(), "1");
                updateFactLikeDislikeCount(1,0);
            }
    }

    /**
     * Dislike moves "0" to "" with deltas (0,-1), "1" to "0" with (-1,1), and "" or null to "0"
     * with (0,1). fabLike must already be set, which setLikeDislikeStatus does during onCreateView.
     */
    private void resetDislike() {
        TextView fctIdTxtView = view.findViewById(R.id.textView3);
        int factId =  Integer.parseInt(fctIdTxtView.getText().toString());
        factGlobal = getFactForId( factId);
        String likeStatus = factGlobal.getFactLikeStatus();
        fabDislike = view.findViewById(R.id.dislike);
        // A null or empty status means neither button is active; any other status without "0" or
        // "1" changes nothing.
        if (likeStatus != null && !likeStatus.isEmpty()){
            if(likeStatus.contains("0")){
                fabDislike.setImageResource(R.drawable.outline_thumb_down_black_18dp);
                factGlobal.setFactLikeStatus("");
                updateDataInFactArray(factGlobal);
                updateDatabaseForDislike(factGlobal.getFactId(), "");
                updateFactLikeDislikeCount(0,-1);
            }else if(likeStatus.contains("1")){
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getResources().getString(R.string.eventCategory))
                        .setAction(getResources().getString(R.string.eventAction))
                        .setLabel(getResources().getString(R.string.favThisFact))
                        .build());
                // Uses the fabLike field rather than looking the button up again.
                fabLike.setImageResource(R.drawable.outline_thumb_up_black_18dp);
                fabDislike.setImageResource(R.drawable.baseline_thumb_down_black_18dp);
                factGlobal.setFactLikeStatus("0");
                updateDataInFactArray(factGlobal);
                updateDatabaseForDislike(factGlobal.getFactId(), "0");
                updateFactLikeDislikeCount(-1,1);
            }
        }else {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getResources().getString(R.string.eventCategory))
                    .setAction(getResources().getString(R.string.eventAction))
                    .setLabel(getResources().getString(R.string.favThisFact))
                    .build());
            fabDislike.setImageResource(R.drawable.baseline_thumb_down_black_18dp);
            factGlobal.setFactLikeStatus("0");
            updateDataInFactArray(factGlobal);
            updateDatabaseForDislike(factGlobal.getFactId(), "0");
            updateFactLikeDislikeCount(0,1);
        }
    }

    /**
     * Called by resetFavorite with 0; it makes the same FactHelper call as
     * updateDatabaseForFavorite, so only the value passed differs.
     */
    private void updateDatabaseForNonFavorite(int factId, int favoriteFact) {
        new FactHelper(getContext());
        FactHelper.updateFavoriteFactForId(factId,favoriteFact);
    }
    private void updateDatabaseForFavorite(int factId, int favoriteFact) {
        new FactHelper(getContext());
        FactHelper.updateFavoriteFactForId(factId,favoriteFact);
    }

    /**
     * Stores the status string "1" or "". Liking and disliking write the same shared status column
     * through one FactHelper method.
     */
    private void updateDatabaseForLike(int factId, String likeStatus) {
        FactHelper.updateLikeDislikeFactForId(factId,likeStatus);
    }
    /**
     * Stores the status string "0" or "" through the same method that like changes use.
     */
    private void updateDatabaseForDislike(int factId, String likeStatus) {
        FactHelper.updateLikeDislikeFactForId(factId,likeStatus);
    }

    /**
     * A favorite value of 1 shows the important icon and any other value the plain one. This
     * method also assigns fabFavorite for showFactFavoriteButton.
     */
    private void setFavorite() {
        TextView fctIdTxtView = view.findViewById(R.id.textView3);
        int factId =  Integer.parseInt(fctIdTxtView.getText().toString());
        factGlobal = getFactForId( factId);
        int factFavStatus = factGlobal.getFactFavorite();
        fabFavorite = view.findViewById(R.id.fabFavorite);
        if (factFavStatus == 1){
            fabFavorite.setImageResource(R.drawable.ic_action_important);
        }else{
            fabFavorite.setImageResource(R.drawable.ic_action_not_important);
        }
    }

    /**
     * Sets both icons from the stored status. Unlike resetLike, the status is parsed with
     * Integer.valueOf, so a non-numeric status throws NumberFormatException. A number other than 0
     * or 1, such as "2", leaves both icons as the layout defines them.
     */
    private void setLikeDislikeStatus() {
        TextView fctIdTxtView = view.findViewById(R.id.textView3);
        int factId =  Integer.parseInt(fctIdTxtView.getText().toString());
        factGlobal = getFactForId( factId);
        String likeStatus = factGlobal.getFactLikeStatus();
        fabLike = view.findViewById(R.id.like);
        fabDislike = view.findViewById(R.id.dislike);

            if (likeStatus != null && !likeStatus.isEmpty()){
                if(Integer.valueOf(likeStatus)==1){
                    fabLike.setImageResource(R.drawable.baseline_thumb_up_black_18dp);
                    fabDislike.setImageResource(R.drawable.outline_thumb_down_black_18dp);
                }else if(Integer.valueOf(likeStatus)==0){
                    fabDislike.setImageResource(R.drawable.baseline_thumb_down_black_18dp);
                    fabLike.setImageResource(R.drawable.outline_thumb_up_black_18dp);
                }
            }else {
                fabDislike.setImageResource(R.drawable.outline_thumb_down_black_18dp);
                fabLike.setImageResource(R.drawable.outline_thumb_up_black_18dp);
            }
    }

    /**
     * Returns the fact for the displayed id. Toggles write into the same list, so the result
     * includes changes made since the view was created.
     */
    public NewFact getShownFact() {
        TextView fctIdTxtView = view.findViewById(R.id.textView3);
        int factId =  Integer.parseInt(fctIdTxtView.getText().toString());
        return getFactForId( factId);
    }

    /**
     * Takes a colour resource id and returns the resolved colour. Both branches make the same
     * ContextCompat call, which handles platform differences itself.
     */
    public static int getColorWrapper(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return ContextCompat.getColor(context, id);
        }

    }

    /**
     * Runs after setFactText, because it reads the text back from the view.
     */
    private void highlightFactText() {
        if (factSearchCriteria == null || factSearchCriteria == ""
                || factSearchCriteria.isEmpty()){

            return;

        }

        TextView factTextView =view.findViewById(R.id.factText);
        String factText = factTextView.getText().toString();
        Spannable spannable = new SpannableString(factText);
        if (factText == null || factText == ""
                || factText.isEmpty()){

            return;
        }else {
            String loweredCaseFactText = factText.toLowerCase();
            String loweredCaseFactSearchCriteria = factSearchCriteria.toLowerCase();

            // Underline every case-insensitive occurrence of the search text
            int start = loweredCaseFactText.indexOf(loweredCaseFactSearchCriteria);
            while ( start >= 0 ){
                int end = start + factSearchCriteria.length();
                spannable.setSpan(new UnderlineSpan(), start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts after the end of the current match, so overlapping
                // matches are skipped: "aaa" searched for "aa" underlines only [0,2).
                start = loweredCaseFactText.indexOf(loweredCaseFactSearchCriteria, start + loweredCaseFactSearchCriteria.length());
            }

            factTextView.setText(spannable);
        }
    }

    /**
     * Shows the message 1.1 times larger and cancels the toast after the given delay. Because the
     * toast uses LENGTH_SHORT, the delay can shorten its display but not lengthen it. new
     * Handler() binds to the calling thread's Looper, so this must be called from a thread that
     * has one, such as the main thread.
     */
    public void showToastMessage(Context context,String message, final int timeInMiliSeconds ){

        SpannableStringBuilder biggerText = new SpannableStringBuilder(message);
        // Spans 0 to message.length, so an empty message gets a zero-length span.
        biggerText.setSpan(new RelativeSizeSpan(1.1f), 0, message.length(), 0);

        final Toast toastMessage = Toast.makeText(context,biggerText, Toast.LENGTH_SHORT);
        toastMessage.show();

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                toastMessage.cancel();

            }

        }, timeInMiliSeconds);
    }
}
