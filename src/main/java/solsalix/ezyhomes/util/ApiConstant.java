/*
 * Holds the web service endpoint URLs, each built by appending an operation name to BASE_URL when
 * the class initialises. The final fields are compile-time constants, so their values are copied
 * into the classes that use them, and changing BASE_URL means recompiling those classes. The
 * fields without final can be reassigned at run time, and every reader then sees the new value.
 */
package solsalix.ezyhomes.util;

public class ApiConstant {

    /**
     * The trailing slash lets each operation name be appended directly; without it the service
     * path and the operation name would run together.
     */
    public static final String BASE_URL = "http://property-backend.example/realestateService.asmx/";
    /**
     * Account endpoints: login, signup, password change and reset, and the user type list.
     */
    public static final String API_LOGIN = BASE_URL + "LoginUser";
    public static final String API_SIGNUP = BASE_URL + "SignupUser";
    public static final String API_CHANGE_PASSWORD = BASE_URL + "ChangePassword";
    public static final String API_FORGOT_PASS = BASE_URL + "ForgotPassword";
    public static final String API_GET_USERTYPE = BASE_URL + "UserTypeMaster";

    /**
     * Service list, service image and user service endpoints, plus uploads of service and profile
     * images.
     */
    public static final String API_GET_SERVICES = BASE_URL + "MasterServicelist";
    public static final String API_GET_SERVICE_IMAGES = BASE_URL + "ServicesImages";
    public static final String API_GET_MY_SERVICES = BASE_URL + "ServicesByUserId";
    public static final String API_ADD_OTHER_USER = BASE_URL + "AddOtherServicesByUser";
    public static final String API_POST_SERVICE_IMAGES = BASE_URL + "UpdateOtherServiceImages";
    public static final String API_POST_PROFILE_IMAGES = BASE_URL + "UpdateProfileImages";

    /**
     * Not final, so it is not inlined; it gives the same URL as API_GET_ALL_SERVICES.
     */
    public static String API_ALL_SERVICES = BASE_URL + "AllServices";

    /**
     * Lookup list endpoints for ownership type, sub property type, state and city.
     */
    public static final String API_GET_OWNERSHIP = BASE_URL + "ownerShipType";
    public static final String API_GET_SUB_PROPERTY = BASE_URL + "SubPropertyType";
    public static final String API_GET_STATE = BASE_URL + "State";
    public static final String API_GET_CITY = BASE_URL + "City";
    public static String API_POST_PROJECT = BASE_URL + "PostProject";
    public static String API_POST_PROJECT_DETAIL = BASE_URL + "PostProjectDetails";
    public static String API_POST_FEEDBACK = BASE_URL + "PostFeedback";
    public static String API_FEEDBACK_CATEGORIES = BASE_URL + "FeedBackCategory";
    public static final String API_GET_ALL_SERVICES = BASE_URL + "AllServices";


    /**
     * Project endpoints for lists by poster, details and images by project id, search, recent and
     * favourite projects, image upload, enquiries, slider images and client requests.
     */
    public static final String API_MY_PROJECTS = BASE_URL + "ListofProjectPostedByid";
    public static final String API_MY_DB_PROJECTS = BASE_URL + "listofprojectpostedbydealer";
    public static final String API_GET_PROJECT_DETAIL = BASE_URL + "viewProjectDetailsByProjectId";
    public static final String API_SEARCH_PROJECTS = BASE_URL + "searchProject";
    public static final String API_ALL_PROJECTS = BASE_URL + "ListofProject";
    public static final String API_MY_RECENT_PROJECTS = BASE_URL + "RecentSearchProject";
    public static final String API_MY_FAV_PROJECTS = BASE_URL + "FavouriteProjectByUserID";
    public static final String API_GET_PROJECT_IMAGES = BASE_URL + "viewImagesByProjectId";
    public static final String API_POST_IMAGES = BASE_URL + "UpdateProjectImages";
    public static final String API_GET_QUERIES = BASE_URL + "viewEnqueryListByUserID";
    public static final String API_GET_SLIDER = BASE_URL + "SliderImages";
    public static final String API_SEND_ENQUIRY = BASE_URL + "PropertyEnquery";
    public static final String API_SEND_REQUEST = BASE_URL + "ClientRequest";

    /**
     * Agent and client lists and additions, property alert settings and logs, and adding or
     * removing a favourite project.
     */
    public static final String API_GET_AGENTS = BASE_URL + "AgentListByUserid";
    public static final String API_GET_CLIENTS = BASE_URL + "ClientListByUserid";
    public static final String API_ADD_AGENT = BASE_URL + "addAgent";
    public static final String API_ADD_CLIENT = BASE_URL + "AddClient";
    public static final String API_PROPERTY_ALERTS = BASE_URL + "ProjectAlertByUserID";
    public static final String API_PROPERTY_ALERT_SETTINGS = BASE_URL + "PropertyAlertSetting";
    public static final String API_PROPERTY_LOG = BASE_URL + "PropertyAlertLog";
    public static final String API_MAKE_FAV = BASE_URL + "AddFavouriteProject";
    public static final String API_REMOVE_FAV = BASE_URL + "DeleteFavouriteProject";


}
