/*
 * Runs a two-tab screen with a queries page and a detail page in a ViewPager kept in step with a
 * TabLayout. On creation, a QueriesBean with every field set to "-1" is saved through PrefSetup.
 * When the queries fragment reports a chosen query to the pager adapter's onQuery, that bean is
 * saved in its place and the pager moves to the detail page. Pressing back on the detail page
 * returns to the queries page instead of closing the screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.beans.QueriesBean;
import solsalix.ezyhomes.fragments.FragmentQueries;
import solsalix.ezyhomes.fragments.FragmentViewedDetails;
import solsalix.ezyhomes.listener.OnQueryListener;
import solsalix.ezyhomes.util.PrefSetup;

public class ViewClientResponseActivity extends AppCompatActivity implements View.OnClickListener,OnQueryListener
{
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tlRides)
    TabLayout tlRides;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    Pager_Adapter pagerAdapter;
    /**
     * Target of the activity's own onQuery. It is set only through setOnQueryListener.
     */
    OnQueryListener listener;

       @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_client_response);
        ButterKnife.bind(this);
        back.setOnClickListener(this);

        // Writing this "-1" bean replaces any query detail PrefSetup held from earlier, so each
        // opening of the screen starts from the same values.
        QueriesBean queriesBean = new QueriesBean();
        queriesBean.setCreatedDate("-1");
        queriesBean.setDetails("-1");
        queriesBean.setEmailId("-1");
        queriesBean.setId("-1");
        queriesBean.setIsDealer("-1");
        queriesBean.setUserName("-1");
        queriesBean.setMobileNo("-1");
        queriesBean.setQueryCategory("-1");
        queriesBean.setProjectId("-1");
        new PrefSetup(ViewClientResponseActivity.this).setQueryDetail(queriesBean);

              tlRides.addTab(tlRides.newTab().setText("QUERIES"));
        tlRides.addTab(tlRides.newTab().setText("VIEW DETAIL"));


        // The page count comes from the tab count, which is 2 after the two addTab calls.
        pagerAdapter = new Pager_Adapter(getSupportFragmentManager(), tlRides.getTabCount());
        viewpager.setAdapter(pagerAdapter);
        // Swiping the pager updates the tab here, and the tab listener below moves the pager when
        // a tab is tapped. Together they keep both in step.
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




    /**
     * Builds the pages by position and is itself the query listener handed to the queries
     * fragment, so a choice on page 0 is handled here.
     */
    class Pager_Adapter extends FragmentStatePagerAdapter implements ActionBar.OnNavigationListener ,OnQueryListener{
        int mNumOfTabs;
        QueriesBean queriesBean ;
        public Pager_Adapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            // Position 0 gives the queries fragment wired to this adapter, and position 1 gives
            // the detail fragment. Any other position returns null, which getCount never allows.
            switch (position) {
                case 0:
                    final FragmentQueries tab1 = new FragmentQueries();
                    fragment = tab1;
                      tab1.setOnQueryListener(this);
                    break;
                case 1:
                    final FragmentViewedDetails tab2 = new FragmentViewedDetails();
                    fragment = tab2;
                    break;

            }
            return fragment;
        }

        /**
         * A queries page restored after recreation is not made by getItem, so the listener is set
         * here too.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof FragmentQueries) {
                ((FragmentQueries) fragment).setOnQueryListener(this);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public boolean onNavigationItemSelected(int itemPosition, long itemId) {
            return false;
        }

        @Override
        public void onQuery(QueriesBean queriesBean) {
            // Keeps the chosen bean, saves it through PrefSetup in place of the "-1" placeholder,
            // and then shows page 1.
            this.queriesBean = queriesBean;
            Log.e("ASAS1",queriesBean.getProjectId());
            new PrefSetup(ViewClientResponseActivity.this).setQueryDetail(queriesBean);
            viewpager.setCurrentItem(1);
        }
    }


    @Override
    public void onBackPressed() {
        // Page 1 is the detail view, so back steps to the queries page first, and only a back
        // press from page 0 closes the screen.
        if (viewpager.getCurrentItem() == 1) {
            viewpager.setCurrentItem(0);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        if (v == back) {
            finish();
        }

    }


    @Override
    public void finish() {
        super.finish();
        // Uses the same slide transition for the back arrow and the system back button.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onQuery(QueriesBean queriesBean) {
        // Passes the query to the listener set through setOnQueryListener, then switches to the
        // detail page.
        listener.onQuery(queriesBean);

        viewpager.setCurrentItem(1);
    }


    public void setOnQueryListener(OnQueryListener listener){
        this.listener = listener;
    }

}
