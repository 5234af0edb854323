/*
 * Shows a list of either the user's agents or their clients. The "type" intent extra chooses
 * which: "0" means agents, and any other value means clients. onCreate sets up the list and its
 * titles, then calls loadClientsAgents. That method sends the type and user id through
 * GetClientsAgentsWebService under the identifier "CA". onSuccess turns the JSON array into
 * ClientAgentBean objects, reading a different set of keys for each type. It then installs a new
 * ClientsAgentsAdapter, or shows the noData view when the array is empty. Alerts with the "CA"
 * identifier rerun the load when confirmed.
 */
package solsalix.ezyhomes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.ClientsAgentsAdapter;
import solsalix.ezyhomes.apiCall.GetClientsAgentsWebService;
import solsalix.ezyhomes.beans.ClientAgentBean;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class ClientsAgentsActivity extends AppCompatActivity implements IWebResponse, OnAlertClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.name)
    TextView name;
    /**
     * This list is reused across loads and cleared before each parse, so the adapter always sees
     * only the latest rows.
     */
    ArrayList<ClientAgentBean> mArrayList;
    /**
     * The initial value is replaced in onCreate by the intent extra.
     */
    String type="1";
    @BindView(R.id.noData)
    TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clients_agents);
        ButterKnife.bind(this);
        Utility.setOnAlertClickListener(this);
        mArrayList = new ArrayList<>();
        // Must be read before the title choice and the load, since both depend on it.
        type = getIntent().getStringExtra("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to the adapter's contents do not change the view's own
        // size.
        recyclerView.setHasFixedSize(true);
        // The loading overlay stays visible until the first onSuccess callback hides it.
        loading.setVisibility(View.VISIBLE);
        if(type.equalsIgnoreCase("0")){
            name.setText("My Agents");
            btnAdd.setText("Add New Agent");
        }else{
            name.setText("My Clients");
            btnAdd.setText("Add New Client");
        }
        loadClientsAgents();


    }

    /**
     * Opens the add-agent screen for type "0" and the add-client screen otherwise, the same split
     * used for the titles.
     */
    public void addNew(View view){
        if(type.equalsIgnoreCase("0")) {
            startActivity(new Intent(this, AddAgentActivity.class));
        }else{
            startActivity(new Intent(this, AddClientActivity.class));
        }
    }

    public void moveToBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed(){
        finish();

    }

    /**
     * Overridden so every exit path (the back button, moveToBack and onBackPressed) plays the
     * slide-out animation. The transition call has to come after super.finish to apply to this
     * close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCancel(String identifire) {

    }

    @Override
    public void onSubmit(String identifire) {

        // Only alerts raised with the "CA" identifier reload the list.
        if (identifire.equalsIgnoreCase("CA")) {
            loadClientsAgents();
        }
    }

    public void loadClientsAgents() {
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(this, true);
            // The type extra is passed on unchanged, so the server receives the same value that
            // chose the titles.
            String varType = type;
            String strUserId = new PrefSetup(this).getUserDetail().getUserId();

            GetClientsAgentsWebService getClientsAgentsWebService = new GetClientsAgentsWebService(this, this, "CA", varType, strUserId);
            getClientsAgentsWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            // The "CA" identifier makes confirming this alert call loadClientsAgents again.
            Utility.AlertError(this, "CA", "No Internet Connection,\n    Please Check Internet.", false);
        }

    }

    @Override
    public void onSuccess(String identifier, String response) {
        // String.valueOf logs "null" for a null response instead of throwing.
        Log.e("Resss", String.valueOf(response));
        Utility.hideProgress();
        // The overlay is hidden on every success callback, even when the response is null or the
        // identifier is not "CA".
        loading.setVisibility(View.GONE);
        if (identifier.equalsIgnoreCase("CA")) {
            if (response != null) {
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Clearing first makes a reload replace the rows rather than add to them.
                    mArrayList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ClientAgentBean clientAgentBean=new ClientAgentBean();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Agent rows use one set of keys and fill eight fields. Client rows use
                        // other keys and also fill the id, the ready-to-move flag, the address and
                        // the property search preferences. getString throws on a missing key, so
                        // one bad row sends the whole load to the catch and no new adapter is set.
                        if(type.equalsIgnoreCase("0")){
                            clientAgentBean.setStrPhoto(jsonObject.getString("ClientPhoto"));
                            clientAgentBean.setStrName(jsonObject.getString("agent_name"));
                            clientAgentBean.setStrEmail(jsonObject.getString("emailid"));
                            clientAgentBean.setStrMobile(jsonObject.getString("mobileno"));
                            clientAgentBean.setStrState(jsonObject.getString("statename"));
                            clientAgentBean.setStrCity(jsonObject.getString("cityname"));
                            clientAgentBean.setStrOccupation(jsonObject.getString("Occupation"));
                            clientAgentBean.setStrRegistered_Date(jsonObject.getString("Registered_Date"));
                        }else{

                            clientAgentBean.setStrPhoto(jsonObject.getString("ClientPhoto"));
                            clientAgentBean.setStrName(jsonObject.getString("CName"));
                            clientAgentBean.setStrEmail(jsonObject.getString("EmailId"));
                            clientAgentBean.setStrMobile(jsonObject.getString("MobileNo"));
                            clientAgentBean.setStrState(jsonObject.getString("Client_State"));
                            clientAgentBean.setStrCity(jsonObject.getString("Client_City"));
                            clientAgentBean.setStrOccupation(jsonObject.getString("Occupation"));
                            clientAgentBean.setStrRegistered_Date(jsonObject.getString("RegisteredDate"));
                            clientAgentBean.setStrId(jsonObject.getString("Id"));
                            // This field is read as a boolean rather than a string, unlike the
                            // others.
                            clientAgentBean.setBlIsReadytoMove(jsonObject.getBoolean("IsReadytoMove"));
                            clientAgentBean.setStrAddress(jsonObject.getString("CAddress"));
                            clientAgentBean.setStrBHK(jsonObject.getString("BHK"));
                            clientAgentBean.setStrPS_State(jsonObject.getString("Property_Search_State"));
                            clientAgentBean.setStrPS_City(jsonObject.getString("Property_Search_City"));
                            clientAgentBean.setStrMaxAmt(jsonObject.getString("MaXAmount"));
                            clientAgentBean.setStrMinAmt(jsonObject.getString("MinAmount"));
                            clientAgentBean.setStrPropertyType(jsonObject.getString("PropertyType"));
                            clientAgentBean.setStrPropertyZone(jsonObject.getString("PropertyZone"));
                            clientAgentBean.setStrOtherMessage(jsonObject.getString("OtherMessage"));
                            clientAgentBean.setStrsubcategoryname(jsonObject.getString("subcategoryname"));
                        }
                        mArrayList.add(clientAgentBean);
                    }

                        // A fresh adapter is built on each load and given the type, so it receives
                        // the same agent or client choice as this screen.
                        if (mArrayList.size() > 0) {
                            noData.setVisibility(View.GONE);

                            ClientsAgentsAdapter clientsAgentsAdapter = new ClientsAgentsAdapter(this, mArrayList,type);
                            recyclerView.setAdapter(clientsAgentsAdapter);
                        } else {
                           // On an empty array only noData is shown, and the RecyclerView keeps
                           // whatever adapter it already had.
                           noData.setVisibility(View.VISIBLE);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure raises a "CA" alert, so confirming it retries the load.
                    Utility.AlertError(this, "CA", "     Server not Responding,\n    Please try again later.", false);
                }


            }
        }
    }

    @Override
    public void onFail(String identifier, String errorMessage) {

    }
}
