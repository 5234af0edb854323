/*
 * Builds and reviews a list of photos held in the shared static list CommanPref.photos, showing
 * one PhotoFragment page per photo with its thumbnail as the tab icon. New photos come from the
 * system content picker: onActivityResult decodes the chosen image, stores it as a string through
 * Utility.BitMapToString and appends it, and onResume, which runs after the picker returns,
 * rebuilds pager and tabs. When the list is empty on creation the picker opens at once. Leaving
 * through Next or back is blocked until a cover photo is marked, and when the stored type is
 * "post" also until every photo has a tag. onDelete removes a photo and rebuilds pager and tabs.
 */
package solsalix.ezyhomes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.ViewPagerAdapter;
import solsalix.ezyhomes.beans.MyPhoto;
import solsalix.ezyhomes.fragments.PhotoFragment;
import solsalix.ezyhomes.listener.OnDeleteListener;
import solsalix.ezyhomes.util.CommanPref;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class SelectedPhotoTabActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, OnDeleteListener, PhotoFragment.OnFragmentInteractionListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageView add_image;      //for to add image
    ImageView delete, m_next;
    private static final int REQUEST_CAMERA = 1;
    private static final int SELECT_FILE = 2;
    /**
     * Holds the index of the last photo marked as cover, or -1 when none, once the Next handler or
     * onBackPressed has scanned the list.
     */
    int flag = 0;   //for to check Is cover photo selected?
    /**
     * Read from PrefSetup in onCreate and again in onResume; the value "post" adds the tag
     * requirement.
     */
    String type = "";
    int flag2 = -1;
    /**
     * Index of the last photo without a tag, or -1 when every photo has one.
     */
    int flag3 = -1;
    Bitmap thumbnail = null;//for to add Photo

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_photo_tab);
        viewPager = (ViewPager) findViewById(R.id.pager_sp);
        tabLayout = (TabLayout) findViewById(R.id.tabLayoutsp);
        add_image = (ImageView) findViewById(R.id.add_image);
        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
// Show only images, no videos or anything else
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
// Always show the chooser (if there are multiple options available)
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
            }
        });
        m_next = (ImageView) findViewById(R.id.m_next);
        PrefSetup prefSetup = new PrefSetup(this);
        type = prefSetup.getType();
        Log.e("llonStrt", type);
        // With no photos yet, the picker opens straight away instead of showing an empty pager.
        if (CommanPref.photos.size() == 0) {
            Intent intent = new Intent();
// Show only images, no videos or anything else
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
// Always show the chooser (if there are multiple options available)
            startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
        }
        m_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both markers are reset before the scan so an earlier result cannot carry over.
                // The scan keeps the last match, so with covers at 0 and 2, flag ends as 2.
                flag = -1;
                flag3 = -1;
                for (int i = 0; i < CommanPref.photos.size(); i++) {
                    if (CommanPref.photos.get(i).iscover()) flag = i;
                    if (CommanPref.photos.get(i).getTag() == null) flag3 = i;

                }
                Log.e("llonclick", type);
                if (type.equalsIgnoreCase("post")) {
                    // Example: three photos, cover on the first, third without a tag gives flag 0
                    // and flag3 2, so the toast asks for a tag for photo no. 3 and the screen
                    // stays open.
                    if (flag >= 0 && flag3 == -1) {
                        finish();
                    } else {
                        // A missing tag is reported before a missing cover, so only one toast
                        // shows per click.
                        if (flag3 >= 0)
                            Toast.makeText(getApplicationContext(), "Select tag for Photo no. " + (flag3 + 1) + "!", Toast.LENGTH_LONG).show();
                        else if (flag == -1)
                            Toast.makeText(getApplicationContext(), "Select a cover Photo!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Outside "post" mode tags are not checked; with an empty list flag stays -1
                    // and Next does not leave.
                    if (flag == -1) {
                        Toast.makeText(getApplicationContext(), "Select a cover Photo!", Toast.LENGTH_LONG).show();
                    } else finish();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        PrefSetup prefSetup = new PrefSetup(this);
        type = prefSetup.getType();
        Log.e("LLonresume", type);
        // Pager and tabs are rebuilt only when there is at least one photo, which also picks up a
        // photo just appended by onActivityResult.
        if (CommanPref.photos.size() > 0) {
            setupViewPager();
            // setupWithViewPager creates one tab per adapter page, which setupTabIcons needs when
            // it calls getTabAt for each photo index.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setOnTabSelectedListener(this);
            setupTabIcons();
        }
    }

    //    add fragment to viewpager
    private void setupViewPager() {
        viewPager.invalidate();
        // A fresh adapter is built on every call. Each page gets its list position as both string
        // arguments, so pages are tied to list indexes and must be rebuilt after any add or
        // removal.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < CommanPref.photos.size(); i++) {
            adapter.addFrag(PhotoFragment.newInstance("" + i, "" + i, this), "");
        }
        viewPager.setAdapter(adapter);
    }

    //    set photo thumbnails as custom tab views
    private void setupTabIcons() {

        for (int i = 0; i < CommanPref.photos.size(); i++) {
            ImageView tabOne = (ImageView) LayoutInflater.from(this).inflate(R.layout.custome_tab, null);
            // Each stored photo string is decoded back to a bitmap for its 150 by 150 pixel tab
            // icon.
            Bitmap mImageUrl = Utility.StringToBitMap(CommanPref.photos.get(i).getImage());
            tabOne.setImageBitmap(mImageUrl);
            tabOne.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
            tabOne.setScaleType(ImageView.ScaleType.FIT_XY);
            // Relies on the tab count matching the photo count; setupWithViewPager must have run
            // first.
            tabLayout.getTabAt(i).setCustomView(tabOne);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == SELECT_FILE) {

                try {
                    // The picked content URI is read as a full bitmap and stored as a string; if
                    // reading fails the error is only printed and no photo is added.
                    thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    MyPhoto myPhoto = new MyPhoto();
                    myPhoto.setImage(Utility.BitMapToString(thumbnail));
                    CommanPref.photos.add(myPhoto);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onBackPressed() {
        Log.e("llonback", type);

        if (type.equalsIgnoreCase("post")) {
            flag = -1;
            flag3 = -1;
            for (int i = 0; i < CommanPref.photos.size(); i++) {
                if (CommanPref.photos.get(i).iscover()) flag = i;
                if (CommanPref.photos.get(i).getTag() == null) flag3 = i;
            }
            if (flag >= 0 && flag3 == -1) {
                super.onBackPressed();
            } else {
                if (flag3 >= 0)
                    Toast.makeText(getApplicationContext(), "Select tag for Photo no. " + (flag3 + 1) + "!", Toast.LENGTH_LONG).show();
                else if (flag == -1)
                    Toast.makeText(getApplicationContext(), "Select a cover Photo!", Toast.LENGTH_LONG).show();
            }
        } else {
            // Outside "post" mode only the cover is needed; it is looked up again here. With no
            // photos at all there is no cover to choose, so back still leaves.
            flag = -1;
            for (int i = 0; i < CommanPref.photos.size(); i++) {
                if (CommanPref.photos.get(i).iscover()) flag = i;
            }
            if (flag == -1 && !CommanPref.photos.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Select a cover Photo!", Toast.LENGTH_LONG).show();
            } else
                super.onBackPressed();
        }
    }

    @Override
    public void onDelete(int position) {
        // Removing shifts every later photo down one index, so pager and tab icons are rebuilt
        // right after to match the new positions.
        CommanPref.photos.remove(position);
        setupViewPager();
        setupTabIcons();
    }
}
