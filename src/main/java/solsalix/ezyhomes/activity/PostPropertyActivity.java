/*
 * Hosts the property-posting screen as a one-page ViewPager whose only page is a FragmentSell,
 * kept in step with a hidden TabLayout. onCreate binds the views, runs the permission check, adds
 * a single tab and sizes the adapter from the tab count. Adding a tab therefore also needs a
 * matching case in Pager_Adapter.getItem. The back icon and the system back key both close the
 * activity.
 */
package solsalix.ezyhomes.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.fragments.FragmentSell;
import solsalix.ezyhomes.util.PermissionModule;

public class PostPropertyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate with the tab count at that moment, so it reports exactly one page.
     */
    Pager_Adapter pagerAdapter;
    @BindView(R.id.tlRides)
    TabLayout tlRides;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_property);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        PermissionModule permissionModule = new PermissionModule(this);
        permissionModule.checkPermissions();
        tlRides.addTab(tlRides.newTab().setText("SELL"));
        pagerAdapter = new Pager_Adapter(getSupportFragmentManager(), tlRides.getTabCount());
        viewpager.setAdapter(pagerAdapter);
        // Swipes update the tab highlight; the tab listener below does the reverse and moves the
        // pager when a tab is tapped.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlRides));
        // The strip holds only one tab, so it is hidden; paging does not depend on its visibility.
        tlRides.setVisibility(View.GONE);
        tlRides.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("tabposition", " " + tab.getPosition());
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view == back) {
            finish();
        }

    }

    /**
     * Finishes directly instead of calling the superclass, so the result is the same as tapping
     * the back icon.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * Maps page positions to fragments. The navigation callback returns false, so it handles no
     * action bar navigation.
     */
    class Pager_Adapter extends FragmentStatePagerAdapter implements ActionBar.OnNavigationListener {

        int mNumOfTabs;

        public Pager_Adapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        /**
         * Position 0 is the only case; other positions yield null, and the pager does not ask for
         * them while getCount returns 1.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new FragmentSell();
                    break;
                default:
                    fragment = null;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public boolean onNavigationItemSelected(int i, long l) {
            return false;

        }
    }

}
