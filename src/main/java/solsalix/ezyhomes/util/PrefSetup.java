/*
 * Stores the signed-in user, a selected query, a selected service and a few single values in
 * SharedPreferences. The static field sp is set only by the constructor, so getInstance or some
 * other constructor call must run before the static getters, which otherwise dereference a null
 * sp. The setters write with commit, which blocks until the file has been written. Two files are
 * used: AppConstant.PREF_FILE through sp, and Prefsname through the key-value helpers, which take
 * their own Context.
 */
package solsalix.ezyhomes.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import solsalix.ezyhomes.beans.QueriesBean;
import solsalix.ezyhomes.beans.ServicesBean;
import solsalix.ezyhomes.beans.UserBeans;
import solsalix.ezyhomes.controller.AppController;

public class PrefSetup {

    /**
     * Shared by every instance; each new PrefSetup replaces it with a handle to the same
     * preference file.
     */
    public static SharedPreferences sp;
    private static PrefSetup instance;
    /**
     * These hold preference key names, not values; because they are not final, reassigning one
     * would make later reads and writes use a different key.
     */
    public static String userId = "id";
    public static String emailid = "email";
    public static String fullname = "fullname";
    public static String mobile = "mobile";
    public static String upassword = "upassword";
    public static String username = "username";
    public static String usertype = "usertype";
    public static String userImage = "userimage";
    public static final String KEY_COOKIES_ID = "jsessionid";
    public static final String KEY_COOKIES_PATH = "path";
    public static final String KEY_COOKIES_DOMAIN = "domain";
    public static final String Prefsname = "EzyHomes";

    public PrefSetup(Context context) {
        sp = context.getSharedPreferences(AppConstant.PREF_FILE, Context.MODE_PRIVATE);

    }

    /**
     * Lazily creates the single instance, with AppController.getInstance() as the Context; the
     * method is synchronized so that two threads cannot both construct it.
     */
    public synchronized static PrefSetup getInstance() {
        if (instance != null)
            return instance;
        else
            instance = new PrefSetup(AppController.getInstance());
        return instance;
    }

    public void setType(String Type) {
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("Type", Type);
        ed.commit();
    }

    public String getType() {
        // Returns "-1" when no type has been stored, the same marker the other getters here use
        // for missing keys.
        return sp.getString("Type", "-1");
    }

    public void setProjectId(String projectId) {
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("PID", projectId);
        ed.commit();
    }

    public String getProjectId() {
        // PID is a separate key from the ProjectId written by setQueryDetail, so the two project
        // ids do not overwrite each other.
        return sp.getString("PID", "-1");
    }

    /**
     * Static but dependent on sp, so it works only after an instance exists; fields that were
     * never stored come back as "-1" rather than null.
     */
    public static UserBeans getUserDetail() {
        UserBeans slotBean = new UserBeans();
        slotBean.setUserId(sp.getString(userId, "-1"));
        slotBean.setEmailid(sp.getString(emailid, "-1"));
        slotBean.setFullName(sp.getString(fullname, "-1"));
        slotBean.setMobileNo(sp.getString(mobile, "-1"));
        slotBean.setUPassword(sp.getString(upassword, "-1"));
        slotBean.setUsername(sp.getString(username, "-1"));
        slotBean.setUsertype(sp.getString(usertype, "-1"));
        slotBean.setUserImage(sp.getString(userImage, "-1"));
        return slotBean;
    }

    public void setPass(String pass) {
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(upassword, pass);
        ed.commit();
    }

    /**
     * Writes under the same key name fields that getUserDetail reads, so the two must change
     * together.
     */
    public void setUserDetail(UserBeans slotBean) {
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(userId, slotBean.getUserId());
        ed.putString(emailid, slotBean.getEmailid());
        ed.putString(fullname, slotBean.getFullName());
        ed.putString(mobile, slotBean.getMobileNo());
        ed.putString(upassword, slotBean.getUPassword());
        ed.putString(username, slotBean.getUsername());
        ed.putString(usertype, slotBean.getUsertype());
        ed.putString(userImage, slotBean.getUserImage());
        Log.d("firstname", slotBean.getFullName());
        ed.commit();
    }

    public static QueriesBean getQueryDetail() {
        QueriesBean slotBean = new QueriesBean();
        // Query fields use unprefixed keys such as Id and EmailId, while service fields use
        // ServiceId and ServiceEmailId, so both can be stored in the same file.
        slotBean.setId(sp.getString("Id", "-1"));
        slotBean.setQueryCategory(sp.getString("QueryCategory", "-1"));
        slotBean.setProjectId(sp.getString("ProjectId", "-1"));
        slotBean.setUserId(sp.getString("UserId", "-1"));
        slotBean.setUserName(sp.getString("UserName", "-1"));
        slotBean.setEmailId(sp.getString("EmailId", "-1"));
        slotBean.setMobileNo(sp.getString("MobileNo", "-1"));
        slotBean.setDetails(sp.getString("Details", "-1"));
        slotBean.setIsDealer(sp.getString("IsDealer", "-1"));
        slotBean.setCreatedDate(sp.getString("CreatedDate", "-1"));
        slotBean.setQueryType(sp.getString("QueryType", "-1"));
        return slotBean;
    }

    public void setQueryDetail(QueriesBean slotBean) {
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("Id", slotBean.getId());
        ed.putString("QueryCategory", slotBean.getQueryCategory());
        ed.putString("ProjectId", slotBean.getProjectId());
        ed.putString("UserId", slotBean.getUserId());
        ed.putString("UserName", slotBean.getUserName());
        ed.putString("EmailId", slotBean.getEmailId());
        ed.putString("MobileNo", slotBean.getMobileNo());
        ed.putString("Details", slotBean.getDetails());
        ed.putString("IsDealer", slotBean.getIsDealer());
        ed.putString("QueryType", slotBean.getQueryType());
        ed.putString("CreatedDate", slotBean.getCreatedDate());
        // All the puts above are written together by this single commit, so their order does not
        // matter.
        ed.commit();
    }

    public static ServicesBean getServiceDetail() {
        ServicesBean slotBean = new ServicesBean();
        slotBean.setId(sp.getString("ServiceId", "-1"));
        slotBean.setOrgName(sp.getString("OrgName", "-1"));
        slotBean.setOrgAddress(sp.getString("OrgAddress", "-1"));
        slotBean.setStatename(sp.getString("statename", "-1"));
        slotBean.setCityname(sp.getString("cityname", "-1"));
        slotBean.setLocationName(sp.getString("LocationName", "-1"));
        // Latitude and longitude are stored as strings, the longitude under the key long.
        slotBean.setLat(sp.getString("lat", "-1"));
        slotBean.setLongi(sp.getString("long", "-1"));
        slotBean.setServiceDetails(sp.getString("ServiceDetails", "-1"));
        slotBean.setContactNo(sp.getString("ContactNo", "-1"));
        slotBean.setEmailId(sp.getString("ServiceEmailId", "-1"));
        slotBean.setWebsite(sp.getString("website", "-1"));
        slotBean.setImagePath(sp.getString("ImagePath", "-1"));
        return slotBean;
    }

    public void setServiceDetail(ServicesBean slotBean) {
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("ServiceId", slotBean.getId());
        ed.putString("OrgName", slotBean.getOrgName());
        ed.putString("OrgAddress", slotBean.getOrgAddress());
        ed.putString("statename", slotBean.getStatename());
        ed.putString("cityname", slotBean.getCityname());
        ed.putString("LocationName", slotBean.getLocationName());
        ed.putString("lat", slotBean.getLat());
        ed.putString("long", slotBean.getLongi());
        ed.putString("ServiceDetails", slotBean.getServiceDetails());
        ed.putString("ContactNo", slotBean.getContactNo());
        ed.putString("ServiceEmailId", slotBean.getEmailId());
        ed.putString("website", slotBean.getWebsite());
        ed.putString("ImagePath", slotBean.getImagePath());
        ed.commit();
    }

    /**
     * Writes to the Prefsname file rather than the one behind sp, so clearPrefSetup does not
     * remove these values.
     */
    public static void setStringKeyvaluePrefs(final Context ctx, String key, String value) {
        SharedPreferences prefs = ctx.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    // method to read shared prefs string
    public static String getStringKeyvaluePrefs(final Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        // A missing key gives an empty string here, unlike the "-1" used by the getters above.
        return prefs.getString(key, "");
    }

    public static int getintKeyvaluePrefs(final Context ctx, String key) {
        SharedPreferences prefs = ctx.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        // A missing key gives 0; calling getInt on a key stored as a string throws
        // ClassCastException.
        return prefs.getInt(key, 0);
    }

    public void clearPrefSetup() {
        // Clears only the AppConstant.PREF_FILE values: user, query, service, Type and PID.
        sp.edit().clear().commit();
    }

}
