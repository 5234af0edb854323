/*
 * Shows one service's details and a swiping gallery of its images, refreshing from stored
 * preferences every second. onCreateView binds the views and calls setTexts. setTexts reads the
 * service from PrefSetup, fills each text field, and requests images when the service id differs
 * from lastId. It then posts a delayed REFRESH message whose handler calls setTexts again, forming
 * a one-second loop. The image response arrives in onSuccess, fills ImagesArray and calls init,
 * which shows either an auto-swiping ViewPager or the single header image. onDestroyView ends the
 * refresh loop and the swipe timer. The call and message icons open EnquiryFormActivity with the
 * current service.
 */
package solsalix.ezyhomes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.activity.EnquiryFormActivity;
import solsalix.ezyhomes.adapter.PagerImagesAdapter;
import solsalix.ezyhomes.apiCall.GetServiceImagesWebService;
import solsalix.ezyhomes.beans.ServicesBean;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnServiceListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class FragmentServiceDetails extends Fragment implements OnServiceListener, View.OnClickListener, IWebResponse {

    @BindView(R.id.OrgName)
    TextView OrgName;
    @BindView(R.id.OrgAddress)
    TextView OrgAddress;
    @BindView(R.id.statename)
    TextView statename;
    @BindView(R.id.cityname)
    TextView cityname;
    @BindView(R.id.LocationName)
    TextView LocationName;
    @BindView(R.id.ServiceDetails)
    TextView ServiceDetails;
    @BindView(R.id.ContactNo)
    TextView ContactNo;
    @BindView(R.id.EmailId)
    TextView EmailId;
    @BindView(R.id.website)
    TextView website;
    @BindView(R.id.imgDirection)
    ImageView imgDirection;
    @BindView(R.id.imgCall)
    ImageView imgCall;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.imgMsg)
    ImageView imgMsg;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    ServicesBean servicesBean;

    /**
     * Puts the service in the arguments under "servicesBean" with putSerializable, so ServicesBean
     * has to be Serializable for this to compile.
     */
    public static FragmentServiceDetails newInstance(ServicesBean servicesBean) {

        FragmentServiceDetails fragment = new FragmentServiceDetails();

        Bundle bundle = new Bundle();
        bundle.putSerializable("servicesBean", servicesBean);
        fragment.setArguments(bundle);

        return fragment;
    }
    /**
     * Both swipe counters are static, so every instance of this fragment shares one page index and
     * one page count.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Id of the service whose images were last requested. Starting at "-1" makes the first
     * setTexts load images for any stored id that differs from "-1".
     */
    String lastId = "-1";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_detail, container, false);
        // Binding must come before setTexts, which writes into the bound views straight away.
        ButterKnife.bind(this, view);

        setTexts();

        // imgCall and imgMsg are handled in onClick; imgDirection also gets this listener, but
        // onClick has no branch that matches it.
        imgCall.setOnClickListener(this);
        imgDirection.setOnClickListener(this);
        imgMsg.setOnClickListener(this);
        return view;
    }
    private ArrayList<String> ImagesArray = new ArrayList<>();
    private Timer swipeTimer;
    /**
     * The request is tagged "ServiceImages" and sends lastId. Its answer comes back through
     * onSuccess with that tag. When offline, the alert carries the same tag instead.
     */
    public void loadProjectImages() {
        if (Utility.isNetworkAvailable()) {
            GetServiceImagesWebService getServiceImagesWebService = new GetServiceImagesWebService(getActivity(), this, "ServiceImages",lastId);
            getServiceImagesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(getActivity(), "ServiceImages", "No Internet Connection,\n    Please Check Internet.", false);

        }

    }
    /**
     * REFRESH is the message code the handler switches on, and REFRESH_DELAY is the gap in
     * milliseconds between two runs of setTexts.
     */
    private static final int REFRESH_DELAY = 1000;
    private static final int REFRESH = 0;

    public void setTexts(){
        try {
            new PrefSetup(getActivity());
            // Each run takes the service from PrefSetup, not from the arguments. A service passed
            // to onServiceClick is therefore replaced here on the next tick.
            servicesBean = PrefSetup.getServiceDetail();

            // A null service or a null org name throws here. The catch absorbs it, so the
            // remaining fields keep their old text, but the next refresh is still scheduled.
            if (servicesBean.getOrgName().equalsIgnoreCase("-1"))
            {
                ll.setVisibility(View.VISIBLE);
            }else {
                ll.setVisibility(View.GONE);
            }

            Log.e("AJDHADS", servicesBean.getId());
            // Images are fetched only when the stored id changes. For example, with stored id "12"
            // and lastId "-1", the images load and lastId becomes "12". Later ticks with id "12"
            // skip the request, so the one-second loop does not re-download.
            if (!servicesBean.getId().equalsIgnoreCase(lastId)) {

                lastId = servicesBean.getId();
                loadProjectImages();
            }

            // Picasso shows home2 while loading and bghome if the path fails to load.
            Picasso.with(getActivity()).load(servicesBean.getImagePath()).placeholder(R.drawable.home2).error(R.drawable.bghome).into(img);
            // Every field follows the same rule: ": " plus the value, or ": -" when the value is
            // null or empty. An empty email, for example, shows ": -".
            if (servicesBean.getOrgName() == null || servicesBean.getOrgName().isEmpty()){
                OrgName.setText(": " + "-");
            } else {
                OrgName.setText(": " + servicesBean.getOrgName());
            }

            if (servicesBean.getOrgAddress() == null || servicesBean.getOrgAddress().isEmpty()){
                OrgAddress.setText(": " + "-");
            } else {
                OrgAddress.setText(": " + servicesBean.getOrgAddress());
            }

            if (servicesBean.getStatename() == null || servicesBean.getStatename().isEmpty()){
                statename.setText(": " + "-");
            } else {
                statename.setText(": " + servicesBean.getStatename());
            }

            if (servicesBean.getCityname() == null || servicesBean.getCityname().isEmpty()){
                cityname.setText(": " + "-");
            } else {
                cityname.setText(": " + servicesBean.getCityname());
            }

            if (servicesBean.getLocationName() == null || servicesBean.getLocationName().isEmpty()){
                LocationName.setText(": " + "-");
            } else {
                LocationName.setText(": " + servicesBean.getLocationName());
            }

            if (servicesBean.getServiceDetails() == null || servicesBean.getServiceDetails().isEmpty()){
                ServiceDetails.setText(": " + "-");
            } else {
                ServiceDetails.setText(": " + servicesBean.getServiceDetails());
            }

            if (servicesBean.getContactNo() == null || servicesBean.getContactNo().isEmpty()){
                ContactNo.setText(": " + "-");
            } else {
                ContactNo.setText(": " + servicesBean.getContactNo());
            }

            if (servicesBean.getEmailId() == null || servicesBean.getEmailId().isEmpty()){
                EmailId.setText(": " + "-");
            } else {
                EmailId.setText(": " + servicesBean.getEmailId());
            }

            if (servicesBean.getWebsite() == null || servicesBean.getWebsite().isEmpty()){
                website.setText(": " + "-");
            } else {
                website.setText(": " + servicesBean.getWebsite());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Re-reads the stored service every second to pick up a new selection, until the view is
        // destroyed
        refreshHandler.sendEmptyMessageDelayed(REFRESH, REFRESH_DELAY);
    }


    /**
     * Handles the delayed REFRESH message by running setTexts again, which schedules the next
     * one and keeps the refresh cycle going.
     */
    private Handler refreshHandler = new Handler() {

        // Only REFRESH triggers work; any other message code falls through after the superclass
        // call.
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case REFRESH:
                    setTexts();
                    break;
            }
        }
    };
    @Override
    public void onServiceClick(ServicesBean servicesBean) {
        // Logs the id and stores the bean, but the next setTexts overwrites servicesBean with the
        // one from PrefSetup.
        this.servicesBean =servicesBean;
        Log.e("ASAS12", servicesBean.getId());
    }

    @Override
    public void onClick(View view) {
        // Both branches send the same extras, with IsService "2". Only varType differs: "1" for
        // the call icon and "2" for the message icon.
        if (view == imgCall){
            startActivity(new Intent(getActivity(), EnquiryFormActivity.class).putExtra("ProjectId",servicesBean.getId()).putExtra("varMob",servicesBean.getContactNo()).putExtra("varType","1").putExtra("varProjectName",servicesBean.getServiceDetails()).putExtra("IsService","2")
            );
        } if (view == imgMsg) {
            startActivity(new Intent(getActivity(), EnquiryFormActivity.class).putExtra("ProjectId",servicesBean.getId()).putExtra("varMob",servicesBean.getContactNo()).putExtra("varType","2").putExtra("varProjectName",servicesBean.getServiceDetails()).putExtra("IsService","2"));
        }
    }

    @Override
    public void onSuccess(String tag, String response) {
        // The service's images replace the last ones: each array element's "Column1" value is one
        // image path. A null response changes nothing.
        if (tag.equalsIgnoreCase("ServiceImages")) {
            if (response != null) {
                Log.e("Resss", response);
                try {
                    // If the response is not a JSON array, the exception comes before clear.
                    // ImagesArray then keeps the previous images, and init in the catch shows them
                    // again.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    ImagesArray.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // getString throws on an element without "Column1". The images added
                        // before it stay in the list, and the catch passes that partial list to
                        // init.
                        ImagesArray.add(jsonObject.getString("Column1"));

                    }
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                    init();
                }
            }
        }
    }

    private void init() {
        // A non-empty list gets a fresh pager adapter each time. NUM_PAGES is reset to the new
        // image count, but currentPage keeps its old value.
        if (ImagesArray.size() > 0) {

            viewPager.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            viewPager.setAdapter(new PagerImagesAdapter(getActivity(), ImagesArray));
            final float density = getResources().getDisplayMetrics().density;
            NUM_PAGES = ImagesArray.size();
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    // currentPage wraps to zero only when it equals NUM_PAGES. With three images,
                    // the swipes go to pages 0, 1, 2, then back to 0.
                    if (currentPage == NUM_PAGES) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                }
            };

            // The timer of the last images stops; this one runs until the next images or until
            // the view is destroyed. The first swipe comes after 3 s, then one every 5 s. The
            // Timer thread only posts Update, and the handler runs it on the thread that created it.
            if (swipeTimer != null) {
                swipeTimer.cancel();
            }
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 3000, 5000);


        } else {

            // With no images, the pager is hidden and the single header image loaded by Picasso is
            // shown instead.
            viewPager.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending REFRESH message stops the loop, because each setTexts schedules
        // only the next one.
        refreshHandler.removeMessages(REFRESH);
        // Cancelling the timer stops further swipe posts against views that are no longer shown.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
