/*
 * Shows a list of property projects, with a title and data source that depend on the 'type' extra
 * of the starting intent. For type 5 the rows are parsed from a JSON search response passed in the
 * intent, and the search filters are kept so they can be saved as a property alert. For every
 * other type the rows come from GetMyProjectsWebService, which reports back through onSuccess or
 * onFail. Both paths turn each JSON object into a MypostBean and hand the list to a MyPostAdapter,
 * while error dialogs from Utility.AlertError carry the tag 'myProjects' or 'pAlert' so onSubmit
 * and onCancel can retry the load, resend the alert or close the screen.
 */
package solsalix.ezyhomes.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import solsalix.ezyhomes.R;
import solsalix.ezyhomes.adapter.MyPostAdapter;
import solsalix.ezyhomes.apiCall.GetMyProjectsWebService;
import solsalix.ezyhomes.apiCall.SetPropertyAlertsService;
import solsalix.ezyhomes.beans.MypostBean;
import solsalix.ezyhomes.delegates.IWebResponse;
import solsalix.ezyhomes.listener.OnAlertClickListener;
import solsalix.ezyhomes.util.PrefSetup;
import solsalix.ezyhomes.util.Utility;

public class ManageMyPostActivity extends AppCompatActivity implements View.OnClickListener,IWebResponse, OnAlertClickListener {

    /**
     * Rows currently shown; the list is reused across loads and is cleared before each network
     * reply is parsed.
     */
    ArrayList<MypostBean> arraylist = new ArrayList<>();
    int Image[];
    TextView header;
    ListView list;
    ImageView back,imgAdd;
    RelativeLayout btnL;
    MyPostAdapter myPostAdapter;
    PrefSetup prefSetup;
    /**
     * Screen mode from the intent extra: 0 my posts, 4 favourites, 5 search result, 9 dealer
     * projects, 11 recent search, and any other value all projects.
     */
    String type ="0";

    /**
     * These are filled only in search mode (type 5) from the intent, and they are the arguments
     * setAlert sends, so in other modes they stay empty strings.
     */
    String searchResponse ="";
    String UserId = "";
    String PropertyZone = "";
    String PropertyCategory = "";
    String PropertySubCategory = "";
    String BHK = "";
    String  MinAmount = "";
    String MaxAmount = "";
    String State ="";
    String City = "";
    String IsActive= "1";


    /**
     * Has the View-argument signature of a layout click handler; it only opens the confirmation
     * dialog, which in turn calls setAlert.
     */
    public void addAlert(View view){
        propertyAlert();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_my_post);

         this.prefSetup=new PrefSetup(this);
        header=(TextView)findViewById(R.id.header);
        imgAdd=(ImageView)findViewById(R.id.imgAdd);
        btnL=(RelativeLayout) findViewById(R.id.btnL);
        back=(ImageView)findViewById(R.id.back);
        Image = new int[]{
                R.drawable.floor, R.drawable.floor,
                R.drawable.floor, R.drawable.floor,R.drawable.floor,R.drawable.floor
        };
        list=(ListView)findViewById(R.id.listview);

        type=  getIntent().getStringExtra("type");
        // The bottom button bar is hidden first and shown again only for type 0, so every other
        // mode ends up without it.
        btnL.setVisibility(View.GONE);
        if (type.equalsIgnoreCase("0")){ header.setText("My Posts"); btnL.setVisibility(View.VISIBLE); }
       else if (type.equalsIgnoreCase("4")) header.setText("My Favorite Projects");
       else if (type.equalsIgnoreCase("5")) header.setText("Search Result");
       else if (type.equalsIgnoreCase("9")) header.setText("Your Dealer Projects");
       else if (type.equalsIgnoreCase("11")) header.setText("Your Recent Search");
        else{ header.setText("All Projects");
        }
        // Registers this activity for the button callbacks of Utility's alert dialogs, which
        // arrive in onSubmit and onCancel.
        Utility.setOnAlertClickListener(this);
        back.setOnClickListener(this);

        // Search mode makes no request: the rows are already in the 'response' extra, and only the
        // add-alert icon is shown. Any parse failure here is just logged, which leaves the list
        // empty and shows no dialog.
        if (type.equalsIgnoreCase("5")) {
            imgAdd.setVisibility(View.VISIBLE);
            PrefSetup prefSetup=new PrefSetup(this);
            UserId= prefSetup.getUserDetail().getUserId();
            PropertyZone=  getIntent().getStringExtra("PropertyZone");
            PropertyCategory=  getIntent().getStringExtra("PropertyCategory");
            PropertySubCategory=  getIntent().getStringExtra("PropertySubCategory");
            BHK=  getIntent().getStringExtra("BHK");
            MinAmount=  getIntent().getStringExtra("MinAmount");
            MaxAmount=  getIntent().getStringExtra("MaxAmount");
            State=  getIntent().getStringExtra("State");
            City=  getIntent().getStringExtra("City");
            searchResponse=  getIntent().getStringExtra("response");
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(searchResponse);

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

                         MypostBean mypostBean = new MypostBean();
                        mypostBean.setProjectId(jsonObject.getString("ProjectId"));
                        mypostBean.setProjectName(jsonObject.getString("ProjectName"));
                        mypostBean.setPropertyLocality(jsonObject.getString("PropertyLocality"));
                        mypostBean.setBedroom(jsonObject.getString("bedroom"));mypostBean.setOwnertype(jsonObject.getString("Ownertype"));mypostBean.setImage(jsonObject.getString("imgpath"));
                        mypostBean.setPostedDate(jsonObject.getString("PostedDate"));
                        mypostBean.setProjectArea(jsonObject.getString("ProjectArea"));
                        mypostBean.setFavourate(jsonObject.getString("Favourate"));
                         // Search rows are always marked active, and the favourite flag comes from
                         // the response.
                         mypostBean.setPublish("Active");

                         arraylist.add(mypostBean);
                     }

            // With an empty search result no adapter is set, so the list stays blank without any
            // message.
            if (arraylist.size() > 0) {
                myPostAdapter = new MyPostAdapter(this, arraylist,type);
                list.setAdapter(myPostAdapter);
                     }
                         } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            imgAdd.setVisibility(View.GONE);
         loadMyProjects();
        }

    }


    /**
     * Reopens this same screen in 'all projects' mode (type 1) and closes the current one, so only
     * the new copy stays open.
     */
    public void viewAllProperties(View view){
        startActivity(new Intent(this,ManageMyPostActivity.class).putExtra("type","1")); finish();
    }

    public void loadMyProjects() {
        // Without a network the retry dialog is tagged myProjects, so its submit button calls this
        // method again and its cancel button closes the screen.
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(this, true);
             // The mode is sent to the service along with the user id, so the type also decides
             // which projects are requested; the reply comes back to this activity as the
             // IWebResponse.
             GetMyProjectsWebService getMyProjectsWebService = new GetMyProjectsWebService(this, type, prefSetup.getUserDetail().getUserId(), this);
            getMyProjectsWebService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
            Utility.AlertError(this, "myProjects", "No Internet Connection,\n" +
                    "    Please Check Internet.", false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == back) finish();
    }

    @Override
    public void onCancel(String from) {
    // Only the load dialog closes the screen on cancel; cancelling the alert dialog leaves the
    // list as it is.
    if (from.equalsIgnoreCase("myProjects"))finish(); }

    @Override
    public void onSubmit(String from) {
        // Submit means retry: it reloads the list or resends the property alert, depending on
        // which dialog was shown.
        if (from.equalsIgnoreCase("myProjects"))loadMyProjects();
        else if (from.equalsIgnoreCase("pAlert"))setAlert();
    }

    @Override
    public void onSuccess(String tag, String response) {
        Utility.hideProgress();
        // arraylist is cleared before each reply is read, so a repeat load after a retry does not
        // keep earlier rows.
        if (tag.equalsIgnoreCase("myProjects")) {
            if (response != null) {
                arraylist.clear();

                Log.e("Resss", response.toString());
                try {
                    Log.e("responseresponse", "" + response);
                    JSONArray jsonArray = new JSONArray(response.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        MypostBean mypostBean = new MypostBean();
                        mypostBean.setProjectId(jsonObject.getString("ProjectId"));
                        mypostBean.setProjectName(jsonObject.getString("ProjectName"));
                        mypostBean.setPropertyLocality(jsonObject.getString("PropertyLocality"));
                        mypostBean.setBedroom(jsonObject.getString("bedroom"));mypostBean.setOwnertype(jsonObject.getString("Ownertype"));
                        mypostBean.setProjectArea(jsonObject.getString("ProjectArea"));
                        mypostBean.setImage(jsonObject.getString("imgpath"));
                        mypostBean.setPostedDate(jsonObject.getString("PostedDate"));
                         // Types 0 and 9 show the server's posting status and never a favourite
                         // mark. Every other type shows the favourite flag from the reply and
                         // treats the row as active.
                         if (type.equalsIgnoreCase("0")) {
                            mypostBean.setPublish(jsonObject.getString("PostingStatus")); //Publish Status
                            mypostBean.setFavourate("No");
                        }
                      else   if (type.equalsIgnoreCase("9")) {
                            mypostBean.setPublish(jsonObject.getString("PostingStatus")); //Publish Status
                            mypostBean.setFavourate("No");
                        }

                        else{
                             mypostBean.setFavourate(jsonObject.getString("Favourate"));
                            mypostBean.setPublish("Active");
                        }

                        arraylist.add(mypostBean);

                    }
                    // An empty reply opens the retry dialog instead of leaving a blank list.
                    if (arraylist.size() > 0) {
                        myPostAdapter = new MyPostAdapter(this, arraylist,type);
                        list.setAdapter(myPostAdapter);
                    } else  Utility.AlertError(this, "myProjects", "There are No projects found \n retry or try again later.", false);

                } catch (Exception e) {
                    // A missing key in any row or malformed JSON lands here. The parse stops
                    // before the adapter is set, and the retry dialog is offered.
                    e.printStackTrace();
                    Utility.AlertError(this, "myProjects", "     Server not Responding,\n" +
                            "    Please try again later.", false);
                }
            } else  Utility.AlertError(this, "myProjects", "     Server not Responding,\n" +
                    "    Please try again later.", false);
        } else if (tag.equalsIgnoreCase("pAlert")) {
            if (response != null) {
                Log.e("Resss", response.toString());
                try {
                    Log.e("responseresponse", "" + response);
                    JSONArray jsonArray = new JSONArray(response.toString());
                    // Only the first element's StatusCode is read. A code other than 200 shows
                    // nothing, while an empty array throws here and reaches the retry dialog
                    // tagged pAlert.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject.getString("StatusCode").equalsIgnoreCase("200")) Utility.showCenterToast(this, "Property Alert saved successfully for future.");
                } catch (Exception e) {e.printStackTrace();
                    Utility.AlertError(this, "pAlert", "     Server not Responding,\n" +
                            "    Please try again later.", false);}}}
    }

    @Override
    public void onFail(String tag, String errorMsg) {
        Utility.hideProgress();
        // Search results ("5") load nothing; their only request is saving the property alert.
        Utility.AlertError(this, type.equalsIgnoreCase("5") ? "pAlert" : "myProjects", "     Server not Responding,\n" +
                "    Please try again later.", false);
    }


    /**
     * Every close of this screen, including the back icon and a dialog cancel, plays the slide-out
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Shows a yes/no dialog: both buttons dismiss it, but only OK sends the alert.
     */
    public void propertyAlert(){
        final Dialog dialog = new Dialog(ManageMyPostActivity.this);
        dialog.setContentView(R.layout.property_alert_dialog);
        dialog.setTitle("HomeDesk");
        Button btnNo = (Button) dialog.findViewById(R.id.dialogButtonNo);
        Button btnOk = (Button) dialog.findViewById(R.id.dialogButtonOK);

        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setAlert();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setAlert(){

        // Unlike loadMyProjects, a missing network here shows only a message and no retry dialog.
        if (Utility.isNetworkAvailable()) {
            Utility.showProgressBar(ManageMyPostActivity.this,false);
            // Sends the search filters kept from the intent together with the user id, with this
            // activity as the response listener.
            SetPropertyAlertsService setPropertyAlertsService = new SetPropertyAlertsService(this,ManageMyPostActivity.this, UserId,PropertyZone,PropertyCategory,PropertySubCategory,BHK,MinAmount,MaxAmount,State,City);
            setPropertyAlertsService.execute();
        } else {
            Utility.showMessage("Please Check Network");
            Log.e("hereO", "4");
        }
    }
}
