/*
 * Fetches the client organisations for the signed-in user's type and turns each entry of the JSON
 * reply into a ClientBean kept in clientList. loadClients starts GetClientsWebService, whose
 * result comes back through onSuccess or onFail. A failure, an empty result or a missing network
 * opens a Utility alert tagged 'clients', whose submit button calls loadClients again and whose
 * cancel button closes the screen.
 */
package solsalix.ezyhomes.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.apiCall.GetClientsWebService;
import solsalix.ezyhomes.beans.ClientBean;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class MyClientActivity extends AppCompatActivity implements View.OnClickListener, IWebResponse, OnAlertClickListener {

    /**
     * These three views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.listview) ListView list;

    private ProgressDialog dialog;
    String[] Location ;

    ClientBean clientModal;
    UserBeans loginModal;
    String USERType_Id;

    ArrayList<ClientBean> clientList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_client);
        // bind must run after setContentView, because it looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        Utility.setOnAlertClickListener(this);
        clientList = new ArrayList<>();
        // PrefSetup is built with this activity before the user detail is read through its static
        // getUserDetail, and the user type read here is the value loadClients sends.
        new PrefSetup(this);
        loginModal = PrefSetup.getUserDetail();
        USERType_Id  = loginModal.getUsertype();
        loadClients();
        name.setText("All Service");
        back.setOnClickListener(this);
    }
    public void loadClients() {
        // With no network the 'clients' retry dialog is shown straight away, so the user can retry
        // or leave.
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(this, true);
            GetClientsWebService getClientsWebService = new GetClientsWebService(this, USERType_Id, this);
            getClientsWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(this, "clients", "No Internet Connection,\n" +
                    "    Please Check Internet.", false);
        }
    }
    @Override
    public void onFail(String tag, String errorMsg) {
        Utility.hideProgress();
        Utility.AlertError(this, "clients", "     Server not Responding,\n" +
                "    Please try again later.", false);

    }

    @Override
    public void onCancel(String from) {
        // Any dialog cancel closes the screen, since 'clients' is the only tag this activity uses.
        finish();
    }

    @Override
    public void onSubmit(String from) {
        if (from.equalsIgnoreCase("clients")) loadClients();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onClick(View view) {
        if (view == back)finish();
    }


    @Override
    public void onSuccess(String tag, String response) {
        // The progress bar is hidden before the tag is checked, so it goes away even for a tag
        // this method does not handle.
        Utility.hideProgress();
        if (tag.equalsIgnoreCase("clients")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // The list is cleared only after the reply has parsed as a JSON array, so a
                    // reply that is not an array keeps the previous entries.
                    clientList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        clientModal = new ClientBean();
                        clientModal.setId(jsonObject.getString("Id"));
                        clientModal.setName(jsonObject.getString("OrgName"));
                        clientModal.setOrgAddress(jsonObject.getString("OrgAddress"));
                        clientModal.setStatename(jsonObject.getString("statename"));
                        clientModal.setCityname(jsonObject.getString("cityname"));
                        clientModal.setLocation(jsonObject.getString("LocationName"));
                        clientModal.setLat(jsonObject.getString("lat"));
                        // The longitude is read from the key 'long' and kept as a string, like
                        // every other field here.
                        clientModal.setLongi(jsonObject.getString("long"));
                        clientModal.setSericeDetails(jsonObject.getString("ServiceDetails"));
                        clientModal.setContactNo(jsonObject.getString("ContactNo"));
                        clientModal.setEmailId(jsonObject.getString("EmailId"));
                        clientModal.setWebsite(jsonObject.getString("website"));

                        clientList.add(clientModal);
                    }

                    // An empty array is treated like a failure and offers a retry.
                    if (clientList.size() == 0) Utility.AlertError(this, "clients", "Unable to fetch States\n retry or try again later.", false);

                } catch (Exception e) {
                    // A missing key in any object also lands here and ends the parse; entries read
                    // before it stay in clientList.
                    e.printStackTrace();
                    Utility.AlertError(this, "clients", "     Server not Responding,\n" +
                            "    Please try again later.", false);
                }
            } else Utility.AlertError(this, "clients", "     Server not Responding,\n" +
                    "    Please try again later.", true);
        }
    }
}
