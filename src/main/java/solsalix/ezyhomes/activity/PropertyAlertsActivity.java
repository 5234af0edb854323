/*
 * Lists the signed-in user's property alerts in a vertical RecyclerView. onCreate sets up the
 * list, shows the loading overlay and calls loadPropertyAlerts, which passes the stored user id to
 * GetPropertyAlertsWebService; the service reports back through the IWebResponse methods. The
 * offline path, onFail and parse errors in onSuccess all raise an alert tagged "PA". onSubmit
 * reacts to that tag by calling loadPropertyAlerts again, so the user can retry.
 */
package solsalix.ezyhomes.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.PropertyAlertsAdapter;
import solsalix.ezyhomes.apiCall.GetPropertyAlertsWebService;
import solsalix.ezyhomes.beans.PropertyAlertsBean;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class PropertyAlertsActivity extends AppCompatActivity implements IWebResponse, OnAlertClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.noData)
    TextView noData;

    @BindView(R.id.loading)
    RelativeLayout loading;
    ArrayList<PropertyAlertsBean> mArrayList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_alerts);
        ButterKnife.bind(this);
        // Passes this activity to Utility as the alert listener; onSubmit below handles the "PA"
        // alerts raised on this screen.
        Utility.setOnAlertClickListener(this);
        mArrayList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to the adapter's contents do not change the view's own
        // size.
        recyclerView.setHasFixedSize(true);
        loading.setVisibility(View.VISIBLE);
        loadPropertyAlerts();
    }

    /**
     * Offline, the loading overlay from onCreate stays visible behind the alert, because only
     * onSuccess and onFail hide it.
     */
    public void loadPropertyAlerts() {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(PropertyAlertsActivity.this, true);
            new PrefSetup(this);
            String userId = PrefSetup.getUserDetail().getUserId();
            GetPropertyAlertsWebService getPropertyAlertsWebService = new GetPropertyAlertsWebService(this, this, userId);
            getPropertyAlertsWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Utility.AlertError(PropertyAlertsActivity.this, "PA", "No Internet Connection,\n    Please Check Internet.", false);
        }
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Hides both loaders only for the "PA" tag. A null response leaves the list unchanged. A parse
     * error in any row stops at that row; the list is not shown and an alert offers a retry.
     */
    @Override
    public void onSuccess(String tag, String response) {
        if (tag.equalsIgnoreCase("PA")) {
            loading.setVisibility(View.GONE);
            Utility.hideProgress();
            if (response != null) {
                try {
                    JSONArray detailArray = new JSONArray(response.toString());
                    // Cleared before parsing, so a retry does not append rows to the previous
                    // list.
                    mArrayList.clear();
                    for (int i = 0; i < detailArray.length(); i++) {
                        JSONObject detail = detailArray.getJSONObject(i);
                        PropertyAlertsBean pBean = new PropertyAlertsBean();
                        // getString throws for any missing key, so each row needs all nine fields;
                        // the throw lands in the catch below.
                        pBean.setPropertyZone(detail.getString("PropertyZone"));
                        pBean.setPostedDate(detail.getString("PostedDate"));
                        pBean.setProjectId(detail.getString("ProjectId"));
                        pBean.setProjectName(detail.getString("ProjectName"));
                        pBean.setPropertyLocality(detail.getString("PropertyLocality"));
                        pBean.setBedroom(detail.getString("bedroom"));
                        pBean.setProjectArea(detail.getString("ProjectArea"));
                        pBean.setOwnertype(detail.getString("Ownertype"));
                        pBean.setImgpath(detail.getString("imgpath"));
                        mArrayList.add(pBean);
                    }
                    // An empty array shows noData. Otherwise a new adapter over the refilled list
                    // replaces the previous one.
                    if (mArrayList.size() > 0) {
                        noData.setVisibility(View.GONE);
                        PropertyAlertsAdapter projectAdapter = new PropertyAlertsAdapter(this, mArrayList);
                        recyclerView.setAdapter(projectAdapter);
                    } else {
                        noData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.AlertError(PropertyAlertsActivity.this, "PA", "     Server not Responding,\n    Please try again later.", false);
                }
            }
        }
    }

    @Override
    public void onFail(String tag, String errorMsg) {
        // Unlike onSuccess, this hides both loaders for any tag and always offers the "PA" retry
        // alert.
        loading.setVisibility(View.GONE);
        Utility.hideProgress();
        Utility.AlertError(PropertyAlertsActivity.this, "PA", "     Server not Responding,\n    Please try again later.", false);
    }

    @Override
    public void onCancel(String from) {

    }

    @Override
    public void onSubmit(String from) {
        // Only the "PA" alert triggers a reload, and onCancel ignores every alert, so cancelling
        // leaves the screen as it is.
        if(from.equalsIgnoreCase("PA")){
            loadPropertyAlerts();
        }
    }
}
