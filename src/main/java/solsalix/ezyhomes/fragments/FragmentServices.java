/*
 * Fetches a list of services from the server, shows it in a RecyclerView, and hands a tapped
 * service to an OnServiceListener. onCreateView reads the type and id arguments, shows the loading
 * layout and calls loadAllServices. The "AllServices" response in onSuccess becomes a list of
 * ServicesBean objects; the first one is saved through PrefSetup and the list is given to an
 * AllServicesAdapter. Alerts raised with the "AllServices" tag come back through onSubmit, which
 * retries the fetch, or onCancel, which closes the host activity. setOneServiceListener has to be
 * called before any item is tapped.
 */
package solsalix.ezyhomes.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.AllServicesAdapter;
import solsalix.ezyhomes.apiCall.GetAllServicesWebService;
import solsalix.ezyhomes.beans.ServicesBean;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.listener.OnServiceListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class FragmentServices extends Fragment implements IWebResponse, OnAlertClickListener, AllServicesAdapter.ItemClickListener {
    @BindView(R.id.queriesList)
    RecyclerView queriesList;
    @BindView(R.id.loading)
    RelativeLayout loading;
    OnServiceListener listener;
    /**
     * "0" selects the "All" label in from; any other value selects "My". The value is also sent to
     * the web service.
     */
    String type = "0";

    /**
     * ID goes in with putSerializable and is read back with getString. This works because the
     * stored object is a String.
     */
    public static FragmentServices newInstance(String type,String ID) {

        FragmentServices fragment = new FragmentServices();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("id", ID);
        fragment.setArguments(bundle);

        return fragment;
    }

    ArrayList<ServicesBean> mListServices = new ArrayList<>();
    String id = "";
    String from = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_queries, container, false);
        ButterKnife.bind(this, view);

        Utility.setOnAlertClickListener(FragmentServices.this);
        // Arguments exist only when the fragment was created through newInstance; without them,
        // getArguments() returns null and this line throws.
        type = getArguments().getString("type");
        id = getArguments().getString("id");
        if (type.equalsIgnoreCase("0")) {
            from = "All";
        } else {
            from = "My";
        }
        queriesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        queriesList.setItemAnimator(new DefaultItemAnimator());
        queriesList.setHasFixedSize(true);
        // The loading layout is hidden only when a non-empty list arrives, so it stays visible
        // after an empty result or an error.
        loading.setVisibility(View.VISIBLE);
        loadAllServices();
        return view;
    }

    public void setOneServiceListener(OnServiceListener listener) {
        this.listener = listener;
    }

    public void loadAllServices() {
        if (Utility.isNetworkAvailable()) {
            // The progress bar shown here is hidden at the start of onSuccess.
            Utility.showProgressBar(getActivity(), true);
            GetAllServicesWebService getAllServicesWebService = new GetAllServicesWebService(getActivity(), this, "AllServices", type, id);
            getAllServicesWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            // The "AllServices" tag routes this alert's buttons to onSubmit, which retries, or
            // onCancel, which finishes the activity.
            Utility.AlertError(getActivity(), "AllServices", "No Internet Connection,\n    Please Check Internet.", false);

        }
    }

    @Override
    public void onCancel(String from) {
        if (from.equalsIgnoreCase("AllServices")) {
            // Cancelling an "AllServices" alert closes the whole host activity, not just this
            // fragment.
            getActivity().finish();
        }
    }

    @Override
    public void onSubmit(String from) {
        if (from.equalsIgnoreCase("AllServices")) {
            loadAllServices();
        }
    }

    @Override
    public void onSuccess(String tag, String response) {

        Log.e("Resss", String.valueOf(response));
        // The progress bar is hidden before the tag check, so a response with any tag hides it.
        Utility.hideProgress();
        if (tag.equalsIgnoreCase("AllServices")) {
            if (response != null) {
                try {

                    // Every element must carry each key read below. A missing key makes getString
                    // throw, and the catch then shows the "Server not Responding" alert.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    mListServices.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        ServicesBean servicesBean = new ServicesBean();

                        servicesBean.setId(jsonObject.getString("Id"));
                        servicesBean.setImagePath(jsonObject.getString("ImagePath"));
                        servicesBean.setPosteddate(jsonObject.getString("Posteddate"));
                        servicesBean.setOrgName(jsonObject.getString("OrgName"));
                        servicesBean.setOrgAddress(jsonObject.getString("OrgAddress"));
                        servicesBean.setStatename(jsonObject.getString("statename"));
                        servicesBean.setCityname(jsonObject.getString("cityname"));
                        servicesBean.setLocationName(jsonObject.getString("LocationName"));
                        servicesBean.setLat(jsonObject.getString("lat"));
                        // The JSON key "long" fills the longi field of the bean.
                        servicesBean.setLongi(jsonObject.getString("long"));
                        if (type.equalsIgnoreCase("0")) {
                            servicesBean.setServiceDetails(jsonObject.getString("SericeDetails"));
                        } else {
                            servicesBean.setServiceDetails(jsonObject.getString("SericeDetails"));
                        }
                        servicesBean.setContactNo(jsonObject.getString("ContactNo"));
                        servicesBean.setEmailId(jsonObject.getString("EmailId"));
                        servicesBean.setWebsite(jsonObject.getString("website"));

                        mListServices.add(servicesBean);
                    }
                    // The first service is saved with setServiceDetail;
                    // FragmentServiceDetails.setTexts reads the stored service through
                    // getServiceDetail on each refresh.
                    if(mListServices.size()>0) {
                        new PrefSetup(getActivity()).setServiceDetail(mListServices.get(0));
                        queriesList.setAdapter(new AllServicesAdapter(getActivity(), mListServices, this));
                        loading.setVisibility(View.GONE);
                    }else {
                        // An empty array has already cleared mListServices, but the adapter is not
                        // replaced, so the previous rows stay in the RecyclerView.
                        Utility.AlertError(getActivity(), "AllServices", "There are No Services Found,\n retry or try again later.", false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(getActivity(), "AllServices", "     Server not Responding,\n    Please try again later.", false);
                }
            } else {
                // A null response raises the same message as a parse failure, but passes true as
                // the last argument instead of false.
                Utility.AlertError(getActivity(), "AllServices", "     Server not Responding,\n    Please try again later.", true);
                Utility.hideProgress();
            }
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {

    }

    @Override
    public void onClickItems(ServicesBean servicesBean) {
        // The listener is null unless setOneServiceListener was called first, and in that case a
        // tap throws NullPointerException.
        listener.onServiceClick(servicesBean);
    }
}
