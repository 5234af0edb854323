/*
 * Shows a two-page pager, a services list and a service detail page, for the intent extras "type"
 * and "id". The header reads All Services when type is "0" and My Services otherwise, and both
 * extras go to FragmentServices. The selected service is passed through PrefSetup: onCreate first
 * stores a placeholder bean with every field "-1", and a click in the list makes Pager_Adapter
 * store the clicked bean and switch to page 1. Back on the detail page returns to the list; back
 * on the list closes the screen with a slide animation.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.beans.ServicesBean;
import solsalix.ezyhomes.fragments.FragmentServiceDetails;
import solsalix.ezyhomes.fragments.FragmentServices;
import solsalix.ezyhomes.listener.OnServiceListener;
import solsalix.ezyhomes.util.PrefSetup;

public class ServicesActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.tlRides)
    TabLayout tlRides;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Pager_Adapter pagerAdapter;
    String type = "0";
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_list);
        /*==============Butter Knife ================================*/
        ButterKnife.bind(this);
        /*==================== Get Intent Parameters =========================*/
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        /* =================  Check For MY Or All =====================  */
        if (type.equalsIgnoreCase("0")) {
            header.setText("All Services");
        } else {
            header.setText("My Services");
        }
        /*================ Set Click Listener ===========================*/
        back.setOnClickListener(this);
        /* ======================== Set Default Service Details ================== */
        ServicesBean bean = new ServicesBean();
        // This placeholder replaces any service detail stored on an earlier visit, so the detail
        // page starts with every field "-1" until a service is clicked.
        bean.setId("-1");
        bean.setOrgName("-1");
        bean.setOrgAddress("-1");
        bean.setStatename("-1");
        bean.setCityname("-1");
        bean.setLocationName("-1");
        bean.setLat("-1");
        bean.setLongi("-1");
        bean.setServiceDetails("-1");
        bean.setContactNo("-1");
        bean.setEmailId("-1");
        bean.setWebsite("-1");
        new PrefSetup(this).setServiceDetail(bean);
        /*===================== Set Page Adapter =========================*/
        tlRides.addTab(tlRides.newTab().setText("Services"));
        tlRides.addTab(tlRides.newTab().setText("Service Detail"));
        pagerAdapter = new ServicesActivity.Pager_Adapter(getSupportFragmentManager(), tlRides.getTabCount());
        viewpager.setAdapter(pagerAdapter);
        // The page listener moves the tab indicator on swipes and the tab listener below moves the
        // pager on taps, keeping both in step.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlRides));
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
    public void onBackPressed() {
        // Page 1 is the detail page, so back there returns to the list instead of closing.
        if (viewpager.getCurrentItem() == 1) {
            viewpager.setCurrentItem(0);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == back)
            finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so closing slides the screen out to the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Builds the two pages and also acts as the list fragment's click listener, which carries the
     * chosen service to the detail page.
     */
    class Pager_Adapter extends FragmentStatePagerAdapter implements ActionBar.OnNavigationListener, OnServiceListener {
        int mNumOfTabs;
        /**
         * Last clicked service; onServiceClick also writes it to PrefSetup.
         */
        ServicesBean servicesBean;

        @Override
        public void onServiceClick(ServicesBean object) {
            servicesBean = object;
            PrefSetup setup = new PrefSetup(ServicesActivity.this);
            // Stored through the same setServiceDetail call that onCreate used for the
            // placeholder, then the pager moves to the detail page.
            setup.setServiceDetail(servicesBean);
            viewpager.setCurrentItem(1);
        }

        public Pager_Adapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    FragmentServices tab1 = FragmentServices.newInstance(type, id);
                    fragment = tab1;
                    tab1.setOneServiceListener(this);
                    break;
                case 1:
                    FragmentServiceDetails tab2 = new FragmentServiceDetails();
                    fragment = tab2;
                    break;
            }
            return fragment;
        }

        /**
         * A services page restored after recreation is not made by getItem, so the listener is set
         * here too.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof FragmentServices) {
                ((FragmentServices) fragment).setOneServiceListener(this);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Equals the tab count passed to the constructor, 2 here.
            return mNumOfTabs;
        }

        @Override
        public boolean onNavigationItemSelected(int itemPosition, long itemId) {
            // Returning false reports the navigation event as not handled.
            return false;
        }
    }
}
