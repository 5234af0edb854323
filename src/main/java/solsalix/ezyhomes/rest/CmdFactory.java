/*
 * Builds the JSON request bodies for a set of property-listing web service calls, posts them, and
 * returns the response text. Each public create method starts a fresh HTTP client, copies its
 * arguments into a JSONObject in a fixed order, and hands the text to sendPostRequest.
 * sendPostRequest sends the POST and checks for a 401 status, which is passed to the application's
 * listener. Otherwise it saves any new JSESSIONID cookie to preferences through getCookiesandsave
 * and returns the trimmed body. setCookiesidExist does the opposite step, copying the saved
 * session cookie back into the current client's cookie store. The request and response fields are
 * per instance and are replaced by every command, so one instance should run one command at a
 * time.
 */
package solsalix.ezyhomes.rest;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import solsalix.ezyhomes.controller.AppController;
import solsalix.ezyhomes.util.ApiConstant;
import solsalix.ezyhomes.util.PrefSetup;

/**
 * Command builder for the service calls; getInstance gives a new object on each call, so no
 * client, cookie store or response is shared between instances.
 */
public class CmdFactory {
    // Declare the HttpClient,Response , Entity etc..
    private HttpResponse httpResponse;
    /**
     * Created again by initializeHttpClient at the start of every create method, so each command
     * runs with a fresh client and an empty cookie store.
     */
    private DefaultHttpClient httpclient;
    /**
     * Form parameters used only when sendPostRequest gets a null payload; initializeHttpClient
     * resets it to an empty list.
     */
    private List<NameValuePair> nameValuePairs;
    private HttpGet getRequest;
    /**
     * Holds the body of the last response that was not handled as a 401; it is replaced by every
     * send.
     */
    private HttpEntity httpEntity;
    private HttpPost postRequest;
    String ProjectTypeId;
    String ProjectZoneId;

    // Constructor
    private CmdFactory() {

    }

    // Object for Instance
    public static CmdFactory getInstance() {
        // A new object on every call rather than a shared one, so a caller that keeps it keeps its
        // own client fields.
        return new CmdFactory();
    }

    // Initialize the HttpClient and List of Parameter
    private void initializeHttpClient() {
        // Replacing the client here drops any cookies added earlier, including one restored by
        // setCookiesidExist on the previous client.
        httpclient = new DefaultHttpClient();
        nameValuePairs = new ArrayList<NameValuePair>();
    }

    /**
     * The arguments are positional: param[0] is the password and param[1] the mobile number. A
     * call with fewer than two causes an ArrayIndexOutOfBoundsException, which the caller must
     * handle.
     */
    public String createLoginCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        // Every payload in this class starts with the same fixed apicode entry. Keys after it must
        // match the service's spelling and case exactly, which differ between endpoints, for
        // example Userid, UserId and userid.
        regObj.put("apicode", "123");
        regObj.put("password", param[0]);
        regObj.put("mobilenumber", param[1]);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/LoginUser", "application/json", regObj.toString());
        return response;
    }

    /**
     * Needs only param[0], the mobile number, which is sent under the key Mobileno.
     */
    public String createForgotPassCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("Mobileno", param[0]);
        Log.e("DADAD", regObj.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/ForgotPassword", "application/json", regObj.toString());
        return response;
    }

    /**
     * Expects five positional strings in this order: full name, password, email id, mobile number
     * and user type.
     */
    public String createRegisterCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("Fullname", param[0]);
        jsonObject.put("password", param[1]);
        jsonObject.put("emailid", param[2]);
        jsonObject.put("mobileno", param[3]);
        jsonObject.put("usertype", param[4]);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/SignupUser", "application/json", jsonObject.toString());

        return response;
    }

    /**
     * Expects nine positional strings. Index 7 is sent under the photo key, and index 8, the
     * owning user id, comes last.
     */
    public String createAddAgentCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("apicode", "123");
        jsonObject.put("FullName", param[0]);
        jsonObject.put("MobileNo", param[1]);
        jsonObject.put("EmailId", param[2]);
        jsonObject.put("Address", param[3]);
        jsonObject.put("Occupation", param[4]);
        jsonObject.put("StateId", param[5]);
        jsonObject.put("CityId", param[6]);
        jsonObject.put("photo", param[7]);
        jsonObject.put("UserId", param[8]);
        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/addAgent", "application/json", jsonObject.toString());

        return response;
    }


    /**
     * Expects nineteen positional strings. The user id comes first here, and indices 8 to 16
     * describe the property the client is looking for. Putting a null value into an Android
     * JSONObject removes that key, so a null argument leaves its field out of the payload rather
     * than sending null.
     */
    public String createAddClientCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("UserId", param[0]);
        jsonObject.put("FullName", param[1]);
        jsonObject.put("MobileNo", param[2]);
        jsonObject.put("EmailId", param[3]);
        jsonObject.put("StateId", param[4]);
        jsonObject.put("CityId", param[5]);
        jsonObject.put("Address", param[6]);
        jsonObject.put("Occupation", param[7]);
        jsonObject.put("PropertySearchStateId", param[8]);
        jsonObject.put("PropertySearchCityId", param[9]);
        jsonObject.put("MinAmount", param[10]);
        jsonObject.put("MaxAmount", param[11]);
        jsonObject.put("BHK", param[12]);
        jsonObject.put("ZoneId", param[13]);
        jsonObject.put("PropertyTypeId", param[14]);
        jsonObject.put("SubPropertyTypeId", param[15]);
        jsonObject.put("IsReadytoMove", param[16]);
        jsonObject.put("OtherMessage", param[17]);
        jsonObject.put("photo", param[18]);
        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/AddClient", "application/json", jsonObject.toString());

        return response;
    }

    /**
     * Expects thirteen positional strings, ending with the service id. The key spellings, such as
     * SericeDetails and longitude, are sent exactly as the service receives them.
     */
    public String createAddOtherServiceCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("Userid", param[0]);
        regObj.put("OrgName", param[1]);
        regObj.put("OrgAddress", param[2]);
        regObj.put("StateId", param[3]);
        regObj.put("CityId", param[4]);
        regObj.put("LocationName", param[5]);
        regObj.put("lat", param[6]);
        regObj.put("longitude", param[7]);
        regObj.put("SericeDetails", param[8]);
        regObj.put("ContactNo", param[9]);
        regObj.put("EmailId", param[10]);
        regObj.put("website", param[11]);
        regObj.put("serviceID", param[12]);
        Log.d("userAddOtherService", regObj.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/AddOtherServicesByUser", "application/json", regObj.toString());
        return response;
    }

    // "0" lists all services of a service id, "1" lists the services of a user
    public String createAllServicesCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        // Stays empty when param[0] is neither "0" nor "1". The payload then holds only apicode,
        // and sendPostRequest catches any exception the empty address raises, returning an empty
        // string.
        String url = "";
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        // The two endpoints read param[1] under different keys: serviceID for "0" and UserId for
        // "1". The key is therefore added inside each branch.
        if (param[0].equalsIgnoreCase("0")) {

            url = "http://property-portal.example/realestateService.asmx/AllServices";
            regObj.put("serviceID", param[1]);
        } else if (param[0].equalsIgnoreCase("1")) {

            url = "http://property-portal.example/realestateService.asmx/ServicesByUserId";
            regObj.put("UserId", param[1]);
        }

        Log.e("ASASASqqq", regObj.toString() + "\n" + url);
        String response = sendPostRequest(ctx, url, "application/json", regObj.toString());
        return response;
    }

    // "0" lists the agents of a user, "1" lists the clients of a user
    public String createClientsAgentsCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        String url = "";
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        // Both endpoints read the user id under the same Userid key, so it is added before the
        // branch chooses the URL. param[1] is read even when param[0] matches neither selector.
        regObj.put("Userid", param[1]);

        if (param[0].equalsIgnoreCase("0")) {


            url = "http://property-portal.example/realestateService.asmx/AgentListByUserid";

        } else if (param[0].equalsIgnoreCase("1")) {

            url = "http://property-portal.example/realestateService.asmx/ClientListByUserid";
        }
        Log.e("ASASASqqq", regObj.toString() + "\n" + url);
        String response = sendPostRequest(ctx, url, "application/json", regObj.toString());
        return response;
    }

    /**
     * Takes no arguments; the payload holds only apicode.
     */
    public String createServicesCmd(Context ctx) throws JSONException {
        initializeHttpClient();

        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");

        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/MasterServicelist", "application/json", regObj.toString());
        return response;
    }

    /**
     * The id is sent as projectid in lower case, unlike the ProjectId key used by the enquiry and
     * favourite calls.
     */
    public String createProjectDetailCmd(Context ctx, String projectId) throws JSONException {
        initializeHttpClient();

        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("projectid", projectId);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/viewProjectDetailsByProjectId", "application/json", regObj.toString());
        return response;
    }

    /**
     * The argument is sent under the key ID even though the parameter is named projectId.
     */
    public String createServiceImagesCmd(Context ctx, String projectId) throws JSONException {
        initializeHttpClient();

        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("ID", projectId);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/ServicesImages", "application/json", regObj.toString());
        // Logged after the send, so the log line includes the request, the address and the
        // response text.
        Log.e("MYSERV", regObj.toString() + "\nhttp://property-portal.example/realestateService.asmx/ServicesImages\n" + response);
        return response;
    }

    public String createProjectImagesCmd(Context ctx, String projectId) throws JSONException {
        initializeHttpClient();

        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("projectid", projectId);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/viewImagesByProjectId", "application/json", regObj.toString());
        return response;
    }

    /**
     * Uses named parameters instead of varargs, so the order of the puts does not depend on the
     * caller's order.
     */
    public String createSendRequestClientCmd(Context ctx, String userid, String RequestType, String PlotSize, String details) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("userid", userid);
        regObj.put("PlotSize", PlotSize);
        regObj.put("details", details);
        regObj.put("RequestType", RequestType);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/ClientRequest", "application/json", regObj.toString());
        return response;
    }

    /**
     * Takes named parameters, so there are no index checks. IsDealer and IsService are sent as the
     * strings passed in, with no conversion.
     */
    public String createSendEnquiryCmd(Context ctx, String projectId, String IsDealer, String UserId, String Details, String EmailId, String Mobileno, String UserName, String IsService) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();

        regObj.put("apicode", "123");
        regObj.put("ProjectId", projectId);
        regObj.put("UserId", UserId);
        regObj.put("UserName", UserName);
        regObj.put("EmailId", EmailId);
        regObj.put("Mobileno", Mobileno);
        regObj.put("Details", Details);
        regObj.put("IsDealer", IsDealer);
        regObj.put("IsService", IsService);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/PropertyEnquery", "application/json", regObj.toString());
        return response;
    }

    public String createPropertyAlertscmd(Context ctx, String userid) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("userid", userid);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/ProjectAlertByUserID", "application/json", regObj.toString());
        return response;

    }

    /**
     * Sends the user id and the property id to PropertyAlertLog under the keys UserId and
     * PropertyId.
     */
    public String createPropertyLogcmd(Context ctx, String userid, String PropertyId) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();

        regObj.put("apicode", "123");
        regObj.put("UserId", userid);
        regObj.put("PropertyId", PropertyId);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/PropertyAlertLog", "application/json", regObj.toString());
        return response;
    }

    /**
     * Takes no arguments and asks for the state list; city lists come from createCITYcmd with a
     * state id.
     */
    public String createSTATEcmd(Context ctx) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/State", "application/json", regObj.toString());
        return response;

    }

    public String createSlidercmd(Context ctx) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();

        regObj.put("apicode", "123");
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/SliderImages", "application/json", regObj.toString());
        return response;
    }

    public String createQueriescmd(Context ctx, String userId) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();

        regObj.put("apicode", "123");
        regObj.put("Userid", userId);
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/viewEnqueryListByUserID", "application/json", regObj.toString());
        return response;
    }

    public String createOwnerShipcmd(Context ctx) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/ownerShipType", "application/json", regObj.toString());
        return response;
    }

    // "1" adds the project to the favourites, anything else removes it
    public String createChangeStatuscmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("UserId", param[0]);
        regObj.put("ProjectId", param[1]);
        String url;
        // Only "1", in any case, chooses the add endpoint. Any other value, such as "0" or "true",
        // removes the favourite, and both use the same payload.
        if (param[2].equalsIgnoreCase("1")) {
            url = "http://property-portal.example/realestateService.asmx/AddFavouriteProject";
        } else {
            url = "http://property-portal.example/realestateService.asmx/DeleteFavouriteProject";
        }
        Log.d("userChangestts", regObj.toString() + "\nurl=== " + url);
        String response = sendPostRequest(ctx, url, "application/json", regObj.toString());
        Log.e("responsepp", response);
        return response;
    }

    public String createChangePasscmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("UserId", param[0]);
        regObj.put("Oldpassword", param[1]);
        regObj.put("NewPassword", param[2]);

        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/ChangePassword", "application/json", regObj.toString());
        return response;
    }

    /**
     * param[0] is the state id, sent in lower case as stateid.
     */
    public String createCITYcmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("stateid", param[0]);
        Log.d("citypoit", regObj.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/City", "application/json", regObj.toString());
        return response;
    }

    // param[1] selects the list: "0" posted by the user, "4" favourites, "9" dealer projects, "11" recent searches, else all
    public String createMyProjectscmd(Context ctx, String... param) throws JSONException {
        // Always assigned by the if-else chain below, so there is no empty-address case as in
        // createAllServicesCmd.
        initializeHttpClient();
        String url;
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        // Example: param {"42", "4"} posts {"apicode", "userid":"42"} to FavouriteProjectByUserID.
        // The selectors "0", "4" and "9" use the lower-case userid key.
        if (param[1].equalsIgnoreCase("0")) {
            regObj.put("userid", param[0]);
            url = "http://property-portal.example/realestateService.asmx/ListofProjectPostedByid";
        } else if (param[1].equalsIgnoreCase("4")) {
            regObj.put("userid", param[0]);
            url = "http://property-portal.example/realestateService.asmx/FavouriteProjectByUserID";
        } else if (param[1].equalsIgnoreCase("9")) {
            regObj.put("userid", param[0]);
            url = "http://property-portal.example/realestateService.asmx/listofprojectpostedbydealer";
        } else if (param[1].equalsIgnoreCase("11")) {
            // The recent-search and fallback branches send UserId with a capital U and I. Any
            // selector not matched above, including an empty string, ends in the fallback.
            regObj.put("UserId", param[0]);
            url = "http://property-portal.example/realestateService.asmx/RecentSearchProject";
        } else {
            regObj.put("UserId", param[0]);
            url = "http://property-portal.example/realestateService.asmx/ListofProject";
        }
        Log.d("userRespnose", url + "\n" + regObj.toString());
        String response = sendPostRequest(ctx, url, "application/json", regObj.toString());
        return response;
    }

    /**
     * param[0] is the project type id and param[1] the zone id. The fields of the same names are
     * not read or set here.
     */
    public String createSPTcmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("ProjectTypeId", param[0]);
        regObj.put("ProjectZoneId", param[1]);

        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/SubPropertyType", "application/json", regObj.toString());
        return response;
    }

    public String createUTMcmd(Context ctx) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();

        regObj.put("apicode", "123");

        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/UserTypeMaster", "application/json", regObj.toString());
        return response;
    }

    /**
     * Expects eight positional strings. The user id sits at index 5, between the bedroom count and
     * the price range.
     */
    public String createSearchPropertyCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("Projectlocation",
                param[0]);//project location
        jsonObject.put("PropertyType", param[1]);
        jsonObject.put("ProjectCity", param[2]); //CITY
        jsonObject.put("SubProjectType", param[3]);
        jsonObject.put("Bedroom", param[4]); //BEDROOM COUNT
        jsonObject.put("UserId", param[5]); //user Id
        jsonObject.put("MinAmount", param[6]); //Min amount
        jsonObject.put("MaxAmount", param[7]); //max amount
        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/searchProject", "application/json", jsonObject.toString());

        return response;
    }

    /**
     * Note the order: the photo comes first in param[0] and the user id second in param[1], the
     * reverse of most calls here.
     */
    public String createSendProfileImagesCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("photo", param[0]);
        jsonObject.put("Userid", param[1]);

        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/UpdateProfileImages", "application/json", jsonObject.toString());

        return response;
    }


    /**
     * Expects the cover flag, then the photo, then the other-service list id, and sends them to
     * the other-service image update.
     */
    public String createSendOImagesCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("apicode", "123");
        jsonObject.put("IsCoverimage", param[0]);
        jsonObject.put("photo", param[1]);
        jsonObject.put("serviceListID", param[2]);

        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/UpdateOtherServiceImages", "application/json", jsonObject.toString());

        return response;
    }

    /**
     * Same as createSendOImagesCmd but with an image description first and the project id last,
     * four strings in all.
     */
    public String createSendImagesCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("apicode", "123");
        jsonObject.put("ImageDetails", param[0]);
        jsonObject.put("IsCoverimage", param[1]);
        jsonObject.put("photo", param[2]);
        jsonObject.put("projectid", param[3]);


        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/UpdateProjectImages", "application/json", jsonObject.toString());

        return response;
    }

    /**
     * Expects nine positional strings: user id, zone, category, subcategory, BHK, the min and max
     * amounts, then state and city.
     */
    public String createPropertyAlertCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("UserId", param[0]);
        jsonObject.put("PropertyZone", param[1]);
        jsonObject.put("PropertyCategory", param[2]);
        jsonObject.put("PropertySubCategory", param[3]);
        jsonObject.put("BHK", param[4]);
        jsonObject.put("MinAmount", param[5]);
        jsonObject.put("MaxAmount", param[6]);
        jsonObject.put("State", param[7]);
        jsonObject.put("City", param[8]);
        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, "http://property-portal.example/realestateService.asmx/PropertyAlertSetting", "application/json", jsonObject.toString());
        return response;
    }


    /**
     * Feedback crud
     */

    // feedback post
    public String createFeedBackPostCmd(Context ctx, String... param) throws JSONException {
        // Expects five positional strings: category id, details, user name, email and mobile
        // number. The address comes from ApiConstant rather than a literal.
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("FeedbackCategoryId", param[0]);
        jsonObject.put("FeedbackDetails", param[1]);
        jsonObject.put("UserName", param[2]);
        jsonObject.put("EmailId", param[3]);
        jsonObject.put("Mobileno", param[4]);
        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, ApiConstant.API_POST_FEEDBACK, "application/json", jsonObject.toString());

        return response;
    }
    ///POST PROPERTY

    public String createPostPropertyCmd(Context ctx, String... param) throws JSONException {
        // Expects twelve positional strings. Index 9 is the posting user and index 11 the
        // ownership type id, sent to ApiConstant.API_POST_PROJECT.
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("ProjectName", param[0]);
        jsonObject.put("ProjectAddress", param[1]);
        jsonObject.put("ProjectCity", param[2]);
        jsonObject.put("ProjectLat", param[3]);
        jsonObject.put("ProjectLong", param[4]);
        jsonObject.put("ProjectLocality", param[5]);
        jsonObject.put("PropertyZoneId", param[6]);
        jsonObject.put("PropertyTypeId", param[7]);
        jsonObject.put("SubPropertyTypeID", param[8]);
        jsonObject.put("PostedBY", param[9]);
        jsonObject.put("ProjectState", param[10]);
        jsonObject.put("OwnershipTypeID", param[11]);

        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, ApiConstant.API_POST_PROJECT, "application/json", jsonObject.toString());

        return response;
    }

    /**
     * Expects twenty-five positional strings, sent as is, with param[0] the project id. The
     * project is presumably already created through createPostPropertyCmd, which is not checked
     * here.
     */
    public String createPostPropertyDetailCmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("apicode", "123");
        jsonObject.put("ProjectId", param[0]);
        jsonObject.put("ProjectPrice", param[1]);
        jsonObject.put("IsMonthly", param[2]);
        jsonObject.put("IsInclusiveprice", param[3]);
        jsonObject.put("IsNegotiable", param[4]);
        jsonObject.put("Bedroom", param[5]);
        jsonObject.put("Bathroom", param[6]);
        jsonObject.put("Balconies", param[7]);
        jsonObject.put("PoojaRoom", param[8]);
        jsonObject.put("StudyRoom", param[9]);
        jsonObject.put("Otherroom", param[10]);
        jsonObject.put("OtherRoomdetails", param[11]);
        jsonObject.put("TotalFloor", param[12]);
        jsonObject.put("ProjectFloor", param[13]);
        jsonObject.put("Noofyears", param[14]);
        jsonObject.put("Parking", param[15]);
        jsonObject.put("Parkingid", param[16]);
        jsonObject.put("IsNewBooking", param[17]);
        jsonObject.put("OwnershipId", param[18]);// ownership type
        jsonObject.put("Availabilityid", param[19]);//availability id
        jsonObject.put("PositionMonth", param[20]);//position month
        jsonObject.put("PositionYear", param[21]);
        jsonObject.put("OtherDescription", param[22]);
        jsonObject.put("ProjectareaInSqrft", param[23]); //total area inside
        jsonObject.put("Serventroom", param[24]);
        Log.d("userRespnose", jsonObject.toString());
        String response = sendPostRequest(ctx, ApiConstant.API_POST_PROJECT_DETAIL, "application/json", jsonObject.toString());

        return response;
    }

    // API_FEEDBACK_CATEGORIES
    public String createFBCcmd(Context ctx) throws JSONException {
        // Takes no arguments; the category list address comes from
        // ApiConstant.API_FEEDBACK_CATEGORIES.
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");

        String response = sendPostRequest(ctx, ApiConstant.API_FEEDBACK_CATEGORIES, "application/json", regObj.toString());
        return response;
    }

    /**
     * Sends param[0] as usertypeid and does not read any further arguments.
     */
    public String createALLServicecmd(Context ctx, String... param) throws JSONException {
        initializeHttpClient();
        JSONObject regObj = new JSONObject();
        regObj.put("apicode", "123");
        regObj.put("usertypeid", param[0]);
        Log.d("createALLServicecmd", regObj.toString());
        String response = sendPostRequest(ctx, ApiConstant.API_ALL_SERVICES, "application/json", regObj.toString());
        return response;
    }

    // Send the post request and get the response from server
    private String sendPostRequest(Context ctx, String url, String contentType, String Payload) {
        // Starts as an empty string, so a 401 handed to the listener, a response with no entity,
        // or a caught exception all return an empty string.
        String response = "";
        // The cast runs before the try block. If the application object is not an AppController, a
        // ClassCastException reaches the caller instead of being caught below.
        AppController myapp = (AppController) ctx.getApplicationContext();
        try {
            postRequest = new HttpPost(url);
            postRequest.setHeader("Content-Type", contentType);
            // Every create method in this class passes a JSON string, so the form-encoded branch
            // runs only for a direct null payload.
            if (Payload != null) {
                postRequest.setEntity(new StringEntity(Payload, "UTF-8"));
            } else {
                // nameValuePairs is empty after initializeHttpClient unless something fills it, so
                // this branch sends an empty form body.
                postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            }
            // Needs httpclient from initializeHttpClient. Calling this method before any init
            // leaves the client null, and the resulting exception is caught below.
            httpResponse = httpclient.execute(postRequest);
            // Only a 401 with a registered listener skips cookie saving and body reading. A 401
            // with no listener falls through, and its body is returned like any other status.
            if (httpResponse.getStatusLine().getStatusCode() == 401 && myapp.getAuthListner() != null) {
                myapp.getAuthListner().sessionExpire();
            } else {
                // Runs before the body is read, so a new session cookie is saved even if reading
                // the entity then fails.
                getCookiesandsave(ctx);
                httpEntity = httpResponse.getEntity();
                // A response without an entity leaves the result as the empty string.
                if (httpEntity != null) {
                    response = EntityUtils.toString(httpEntity);
                }
            }
        } catch (Exception e) {
            // Network, protocol and encoding failures are only printed. The caller cannot tell a
            // failure from an empty reply.
            e.printStackTrace();
        }
        // Trimming removes leading and trailing whitespace, so callers get the bare body text.
        return response.trim();
    }

    /**
     * Adds the saved JSESSIONID as a cookie to the current client's store. It needs httpclient to
     * be set already, and since each create method builds a new client, a cookie added before that
     * call is dropped.
     */
    public void setCookiesidExist(Context ctx, boolean isforPost) {
        String storedCookiesid = PrefSetup.getStringKeyvaluePrefs(ctx, "jsessionid");
        String storedCookiesdomain = PrefSetup.getStringKeyvaluePrefs(ctx, "domain");
        String storedCookiespath = PrefSetup.getStringKeyvaluePrefs(ctx, "path");
        // A null or blank stored id adds nothing. The domain and path are copied as stored,
        // without checks.
        if (storedCookiesid != null && !storedCookiesid.trim().isEmpty()) {
            // The cast assumes the default client's store is a BasicCookieStore, which holds for a
            // DefaultHttpClient created here.
            BasicCookieStore store = (BasicCookieStore) httpclient.getCookieStore();
            BasicClientCookie c = new BasicClientCookie("JSESSIONID", storedCookiesid);
            c.setDomain(storedCookiesdomain);
            c.setPath(storedCookiespath);
            store.addCookie(c);
        }
    }

    /**
     * Copies a changed JSESSIONID from the client's cookie store into preferences, together with
     * its domain and path, so setCookiesidExist can restore it later.
     */
    public void getCookiesandsave(Context ctx) {
        List<Cookie> cookies = httpclient.getCookieStore().getCookies();
        for (int i = 0; i < cookies.size(); i++) {
            Cookie c = cookies.get(i);

            // Only the cookie named JSESSIONID, matched by exact case, is saved; every other
            // cookie is ignored.
            if (c.getName().equals("JSESSIONID")) {
                String storedCookies = PrefSetup.getStringKeyvaluePrefs(ctx, "jsessionid");
                // Writes only when the value differs from the saved one. This needs PrefSetup to
                // return a non-null string here, since equals is called on the stored value.
                if (!storedCookies.equals(c.getValue())) {
                    // A cookie with an empty domain is not saved, because setCookiesidExist needs
                    // the domain to rebuild the cookie. The three keys are always written
                    // together.
                    if (!c.getDomain().isEmpty()) {
                        PrefSetup.setStringKeyvaluePrefs(ctx, "jsessionid", c.getValue());
                        PrefSetup.setStringKeyvaluePrefs(ctx, "domain", c.getDomain());
                        PrefSetup.setStringKeyvaluePrefs(ctx, "path", c.getPath());
                    }
                }

            }
        }
    }
}
