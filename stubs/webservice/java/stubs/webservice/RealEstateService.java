/*
 * A stand-in for the app's web service (realestateService.asmx), written for this project.
 *
 * It answers POST /realestateService.asmx/<Name> with the bare JSON arrays the screens parse, for
 * every call rest/CmdFactory.java and util/ApiConstant.java make. What one call stores (users,
 * projects, photos, favourites, alerts, agents, clients, services, enquiries, feedback, requests)
 * is kept in memory and later calls answer from it; the fixed lists (user types, states, cities,
 * ownership and sub-property types, service types, feedback categories, banners) come from
 * stubs/webservice/data.txt. Photos it receives as base64 are served back over GET at
 * http://property-app.example/images/<n>.jpg, the data file's images as solid PNGs.
 *
 * It binds to the address property-portal.example resolves to in this JVM (127.0.0.1 when the
 * name does not resolve), port 80 unless told otherwise. Alone:
 *   java -Djdk.net.hosts.file=stubs/webservice/hosts -cp <classes> stubs.webservice.RealEstateService [port [data file]]
 * In a test: RealEstateService.start() (a second call returns the running one; called from a class
 * loaded anew, as in another Robolectric sandbox, it takes the port over), and
 * RealEstateService.reset() to forget everything stored.
 */
package stubs.webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class RealEstateService {
    private static final String CALLS = "/realestateService.asmx/";
    private static final String IMAGES = "/images/";
    private static RealEstateService running;
    /** The system property holding the server that has the port, seen by every class loader. */
    private static final String SERVER = "stubs.webservice.server";

    private final HttpServer server;
    private final String imageBase;
    private final Map<String, List<String[]>> data;
    private final Map<String, byte[]> fixedImages = new HashMap<>();
    private Store store = new Store();

    /** Everything the calls store; reset() replaces it with an empty one. */
    private static final class Store {
        final List<Map<String, String>> users = new ArrayList<>(), projects = new ArrayList<>(),
                projectImages = new ArrayList<>(), services = new ArrayList<>(), serviceImages = new ArrayList<>(),
                enquiries = new ArrayList<>(), feedback = new ArrayList<>(), agents = new ArrayList<>(),
                clients = new ArrayList<>(), requests = new ArrayList<>(), alerts = new ArrayList<>(),
                alertLogs = new ArrayList<>();
        /** "userId/projectId" pairs. */
        final Set<String> favourites = new HashSet<>();
        /** Per user, the project ids found by their searches or opened from their alerts, newest first. */
        final Map<String, List<String>> recent = new HashMap<>();
        /** Uploaded photos by file name ("1.jpg"). */
        final Map<String, byte[]> photos = new HashMap<>();
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            System.setProperty("webservice.data", args[1]);
        }
        RealEstateService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("Web service stand-in listening on " + service.server.getAddress());
    }

    /** Starts the stand-in on port 80, or returns the one already running in this JVM. */
    public static synchronized RealEstateService start() throws IOException {
        return start(80);
    }

    /** Starts the stand-in on the given port, or returns the one already running in this JVM. */
    public static synchronized RealEstateService start(int port) throws IOException {
        Object holder = System.getProperties().get(SERVER);
        if (running == null || holder != running.server) {
            if (holder != null) {
                ((HttpServer) holder).stop(0);
            }
            running = new RealEstateService(port,
                    Paths.get(System.getProperty("webservice.data", "stubs/webservice/data.txt")));
            System.getProperties().put(SERVER, running.server);
        }
        return running;
    }

    /** Forgets everything the calls stored; the fixed lists stay. */
    public static synchronized void reset() {
        if (running != null) {
            running.clear();
        }
    }

    private RealEstateService(int port, Path dataFile) throws IOException {
        data = readData(dataFile);
        for (String[] image : rows("images")) {
            fixedImages.put(image[0] + ".png", solidPng(image[1], Integer.parseInt(image[2]), Integer.parseInt(image[3])));
        }
        InetAddress address;
        try {
            address = InetAddress.getByName("property-portal.example");
        } catch (UnknownHostException e) {
            address = InetAddress.getByName("127.0.0.1");
        }
        server = HttpServer.create(new InetSocketAddress(address, port), 0);
        int bound = server.getAddress().getPort();
        imageBase = "http://property-app.example" + (bound == 80 ? "" : ":" + bound) + IMAGES;
        server.createContext("/", this::handle);
        server.start();
    }

    private synchronized void clear() {
        store = new Store();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith(IMAGES)) {
                String name = path.substring(IMAGES.length());
                byte[] image = store.photos.containsKey(name) ? store.photos.get(name) : fixedImages.get(name);
                if (image == null) {
                    send(exchange, 404, "text/plain", "No such image.".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", image);
                }
                return;
            }
            List<Map<String, String>> reply = null;
            if (method.equals("POST") && path.startsWith(CALLS)) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                try {
                    reply = answer(path.substring(CALLS.length()), body.isBlank() ? new HashMap<>() : Json.read(body));
                } catch (RuntimeException e) {
                    reply = status("400", "Message", String.valueOf(e.getMessage()));
                }
            }
            int code = reply == null ? 404 : 200;
            if (reply == null) {
                reply = status("404", "Message", "No such call: " + method + " " + path);
            }
            send(exchange, code, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One reply per call name; null for a name the app does not use. */
    private List<Map<String, String>> answer(String call, Map<String, String> in) {
        Store st = store;
        // The project lists send "userid" or "UserId"; the person the rows are for.
        String uid = in.containsKey("userid") ? v(in, "userid") : v(in, "UserId");
        return switch (call) {
            case "SignupUser" -> signUp(in);
            case "LoginUser" -> logIn(v(in, "mobilenumber").trim(), v(in, "password"));
            case "ForgotPassword" -> st.users.stream().anyMatch(u -> named(u, v(in, "Mobileno").trim()))
                    ? status("200", "Message", "The password was sent to the registered mobile number.")
                    : status("400", "Message", "This mobile number is not registered.");
            case "ChangePassword" -> changePassword(in);
            case "UserTypeMaster" -> fixed("usertypes", "Id", "UserType");
            case "UpdateProfileImages" -> profileImage(in);
            case "SliderImages" -> rows("banners").stream().map(r -> row("imgpath", fixedUrl(r[0]))).collect(Collectors.toList());
            case "MasterServicelist" -> rows("services").stream()
                    .map(r -> row("Id", r[0], "serviceType", r[1], "IconPath", fixedUrl(r[2]))).collect(Collectors.toList());
            case "AllServices" -> serviceRows(s -> in.containsKey("usertypeid")
                    ? v(user(s.get("Userid")), "usertype").equals(v(in, "usertypeid"))
                    : s.get("serviceID").equals(v(in, "serviceID")));
            case "ServicesByUserId" -> serviceRows(s -> s.get("Userid").equals(v(in, "UserId")));
            case "ServicesImages" -> images(st.serviceImages, "serviceListID", v(in, "ID")).stream()
                    .map(url -> row("Column1", url)).collect(Collectors.toList());
            case "AddOtherServicesByUser" -> addService(in);
            case "UpdateOtherServiceImages" -> addImage(st.serviceImages, st.services, "Id", "serviceListID", in);
            case "PropertyEnquery" -> enquire(in);
            case "viewEnqueryListByUserID" -> enquiries(v(in, "Userid"));
            case "FeedBackCategory" -> fixed("feedback", "Id", "catName");
            case "PostFeedback" -> byId("feedback", v(in, "FeedbackCategoryId")) == null
                    ? status("400", "Message", "There is no such feedback category.")
                    : keep(st.feedback, in, "FeedbackDetails", "Message", "FeedbackCategoryId",
                    "FeedbackDetails", "UserName", "EmailId", "Mobileno");
            case "State" -> fixed("states", "stateid", "statename");
            case "City" -> rows("cities").stream().filter(r -> r[2].equals(v(in, "stateid")))
                    .map(r -> row("cityid", r[0], "cityname", r[1])).collect(Collectors.toList());
            case "ownerShipType" -> fixed("ownership", "Id", "OwnerShipType");
            case "SubPropertyType" -> rows("subtypes").stream()
                    .filter(r -> r[2].equals(v(in, "ProjectZoneId")) && (r[3].equals("0") || r[3].equals(v(in, "ProjectTypeId"))))
                    .map(r -> row("id", r[0], "SubcategoryName", r[1], "Icon", fixedUrl(r[4]))).collect(Collectors.toList());
            case "PostProject" -> postProject(in);
            case "PostProjectDetails" -> projectDetails(in);
            case "UpdateProjectImages" -> addImage(st.projectImages, st.projects, "ProjectId", "projectid", in);
            case "ListofProjectPostedByid" -> projectRows(uid, select(p -> p.get("PostedBY").equals(uid)));
            case "FavouriteProjectByUserID" -> projectRows(uid, select(p -> st.favourites.contains(uid + "/" + p.get("ProjectId"))));
            case "listofprojectpostedbydealer" -> projectRows(uid, dealerProjects(uid));
            case "RecentSearchProject" -> projectRows(uid, st.recent.getOrDefault(uid, List.of()).stream()
                    .map(id -> find(st.projects, "ProjectId", id)).collect(Collectors.toList()));
            case "ListofProject" -> projectRows(uid, select(RealEstateService::active));
            case "searchProject" -> search(in);
            case "viewProjectDetailsByProjectId" -> projectDetail(v(in, "projectid"));
            case "viewImagesByProjectId" -> images(st.projectImages, "projectid", v(in, "projectid")).stream()
                    .map(url -> row("ImagePath", url)).collect(Collectors.toList());
            case "AddFavouriteProject" -> addFavourite(uid, v(in, "ProjectId"));
            case "DeleteFavouriteProject" -> st.favourites.remove(uid + "/" + v(in, "ProjectId"))
                    ? status("200", "Message", "Removed from the favourites.")
                    : status("400", "Message", "This project is not a favourite.");
            case "PropertyAlertSetting" -> keep(st.alerts, in, "UserId", "Message", "UserId", "PropertyZone",
                    "PropertyCategory", "PropertySubCategory", "BHK", "MinAmount", "MaxAmount", "State", "City");
            case "ProjectAlertByUserID" -> projectRows(uid, select(p -> active(p) && st.alerts.stream()
                    .anyMatch(a -> a.get("UserId").equals(uid) && matches(p, a.get("PropertyZone"), a.get("PropertyCategory"),
                            a.get("PropertySubCategory"), a.get("BHK"), a.get("MinAmount"), a.get("MaxAmount"), a.get("State"), a.get("City")))));
            case "PropertyAlertLog" -> alertLog(in);
            case "addAgent" -> addPerson(st.agents, in, "Registered_Date");
            case "AgentListByUserid" -> st.agents.stream().filter(a -> a.get("UserId").equals(v(in, "Userid")))
                    .map(a -> row("ClientPhoto", a.get("photo"), "agent_name", a.get("FullName"), "emailid", a.get("EmailId"),
                            "mobileno", a.get("MobileNo"), "statename", name("states", a.get("StateId")),
                            "cityname", name("cities", a.get("CityId")), "Occupation", a.get("Occupation"),
                            "Registered_Date", a.get("Registered_Date")))
                    .collect(Collectors.toList());
            case "AddClient" -> addPerson(st.clients, in, "RegisteredDate");
            case "ClientListByUserid" -> st.clients.stream().filter(c -> c.get("UserId").equals(v(in, "Userid")))
                    .map(this::clientRow).collect(Collectors.toList());
            case "ClientRequest" -> keep(st.requests, in, "userid", "Message", "userid", "PlotSize", "details", "RequestType");
            default -> null;
        };
    }

    // ---- users

    private List<Map<String, String>> signUp(Map<String, String> in) {
        String mobile = v(in, "mobileno").trim();
        if (mobile.isEmpty() || v(in, "password").isEmpty()) {
            return status("400", "UserId", "A mobile number and a password are required.");
        }
        if (find(store.users, "mobileno", mobile) != null) {
            return status("400", "UserId", "This mobile number is already registered.");
        }
        if (byId("usertypes", v(in, "usertype")) == null) {
            return status("400", "UserId", "Please choose a user type.");
        }
        Map<String, String> user = copy(in, "Fullname", "password", "emailid", "usertype");
        user.put("mobileno", mobile);
        user.put("UserId", nextId(store.users));
        store.users.add(user);
        return status("200", "UserId", user.get("UserId"));
    }

    /** The log-in and forgot-password screens name their field "mobile_email": either one is accepted. */
    private static boolean named(Map<String, String> u, String login) {
        return !login.isEmpty() && (u.get("mobileno").equals(login) || u.get("emailid").equalsIgnoreCase(login));
    }

    private List<Map<String, String>> logIn(String login, String password) {
        for (Map<String, String> u : store.users) {
            if (named(u, login) && u.get("password").equals(password)) {
                return status("200", "UserId", u.get("UserId"), "emailid", u.get("emailid"), "FullName", u.get("Fullname"),
                        "MobileNo", u.get("mobileno"), "UPassword", u.get("password"), "usertypeID", u.get("usertype"));
            }
        }
        return status("400", "Message", "Invalid mobile number or password.");
    }

    private List<Map<String, String>> changePassword(Map<String, String> in) {
        Map<String, String> u = find(store.users, "UserId", v(in, "UserId"));
        if (u == null || !u.get("password").equals(v(in, "Oldpassword"))) {
            return status("400", "Message", "The old password is not valid.");
        }
        if (v(in, "NewPassword").isEmpty()) {
            return status("400", "Message", "A new password is required.");
        }
        u.put("password", v(in, "NewPassword"));
        return status("200", "Message", "The password was changed.");
    }

    private List<Map<String, String>> profileImage(Map<String, String> in) {
        Map<String, String> u = find(store.users, "UserId", v(in, "Userid"));
        if (u == null || v(in, "photo").isBlank()) {
            return status("400", "Message", "No such user, or no photo was sent.");
        }
        u.put("photopath", savePhoto(v(in, "photo")));
        return status("200", "photopath", u.get("photopath"));
    }

    private Map<String, String> user(String id) {
        Map<String, String> u = find(store.users, "UserId", id);
        return u == null ? Map.of() : u;
    }

    // ---- projects

    private List<Map<String, String>> postProject(Map<String, String> in) {
        // On refusal the screens show the text of ProjectId (FragmentSell, PostSellRentActivity).
        if (user(v(in, "PostedBY")).isEmpty()) {
            return status("400", "ProjectId", "Please log in again before posting.");
        }
        if (v(in, "ProjectName").isBlank()) {
            return status("400", "ProjectId", "The project name is required.");
        }
        Map<String, String> p = copy(in, "ProjectName", "ProjectAddress", "ProjectCity", "ProjectLat", "ProjectLong",
                "ProjectLocality", "PropertyZoneId", "PropertyTypeId", "SubPropertyTypeID", "PostedBY", "ProjectState",
                "OwnershipTypeID");
        p.put("ProjectId", nextId(store.projects));
        p.put("PostedDate", today());
        store.projects.add(p);
        return status("200", "ProjectId", p.get("ProjectId"));
    }

    private List<Map<String, String>> projectDetails(Map<String, String> in) {
        Map<String, String> p = find(store.projects, "ProjectId", v(in, "ProjectId"));
        if (p == null) {
            return status("400", "ProjectId", "There is no such project.");
        }
        in.remove("apicode");
        p.putAll(in);
        return status("200", "ProjectId", p.get("ProjectId"));
    }

    /** A project is listed for everyone once its details (price, rooms, area) are posted. */
    private static boolean active(Map<String, String> p) {
        return p.containsKey("ProjectPrice");
    }

    private List<Map<String, String>> select(Predicate<Map<String, String>> which) {
        return store.projects.stream().filter(which).collect(Collectors.toList());
    }

    /** Projects posted by the people registered with the mobile numbers of the user's agents. */
    private List<Map<String, String>> dealerProjects(String uid) {
        Set<String> agentMobiles = store.agents.stream().filter(a -> a.get("UserId").equals(uid))
                .map(a -> a.get("MobileNo").trim()).collect(Collectors.toSet());
        return select(p -> agentMobiles.contains(v(user(p.get("PostedBY")), "mobileno")));
    }

    private List<Map<String, String>> search(Map<String, String> in) {
        String uid = v(in, "UserId");
        List<Map<String, String>> found = select(p -> active(p) && near(p, v(in, "Projectlocation"))
                && matches(p, "", v(in, "PropertyType"), v(in, "SubProjectType"), v(in, "Bedroom"), v(in, "MinAmount"),
                v(in, "MaxAmount"), "", v(in, "ProjectCity")));
        for (int i = found.size() - 1; i >= 0; i--) {
            remember(uid, found.get(i).get("ProjectId"));
        }
        return projectRows(uid, found);
    }

    private void remember(String uid, String projectId) {
        if (!user(uid).isEmpty()) {
            List<String> seen = store.recent.computeIfAbsent(uid, k -> new ArrayList<>());
            seen.remove(projectId);
            seen.add(0, projectId);
        }
    }

    private List<Map<String, String>> addFavourite(String uid, String projectId) {
        if (user(uid).isEmpty() || find(store.projects, "ProjectId", projectId) == null) {
            return status("400", "Message", "No such user or project.");
        }
        store.favourites.add(uid + "/" + projectId);
        return status("200", "Message", "Added to the favourites.");
    }

    private List<Map<String, String>> alertLog(Map<String, String> in) {
        if (find(store.projects, "ProjectId", v(in, "PropertyId")) == null) {
            return status("400", "Message", "There is no such project.");
        }
        store.alertLogs.add(copy(in, "UserId", "PropertyId"));
        remember(v(in, "UserId"), v(in, "PropertyId"));
        return status("200", "Message", "Logged.");
    }

    /** Blank, "0" and the screens' "-12" placeholder mean "any". */
    private static boolean matches(Map<String, String> p, String zone, String type, String subType, String bhk,
                                   String min, String max, String state, String city) {
        double price = number(p.get("ProjectPrice"));
        double bedrooms = number(p.get("Bedroom"));
        return same(p, "PropertyZoneId", zone) && same(p, "PropertyTypeId", type) && same(p, "SubPropertyTypeID", subType)
                && same(p, "ProjectState", state) && same(p, "ProjectCity", city)
                && (any(bhk) || (bhk.trim().endsWith("+") ? bedrooms >= number(bhk) : bedrooms == number(bhk)))
                && (any(min) || price >= number(min)) && (any(max) || price <= number(max));
    }

    /** The search sends the text of the place picker, e.g. "Indiranagar, Bengaluru, Karnataka". */
    private static boolean near(Map<String, String> p, String place) {
        if (any(place)) {
            return true;
        }
        String wanted = place.toLowerCase().trim();
        String locality = v(p, "ProjectLocality").toLowerCase().trim();
        return (locality + " " + v(p, "ProjectAddress").toLowerCase()).contains(wanted.split(",")[0].trim())
                || (!locality.isEmpty() && wanted.contains(locality));
    }

    private static boolean same(Map<String, String> p, String key, String wanted) {
        return any(wanted) || wanted.trim().equals(v(p, key).trim());
    }

    private static boolean any(String s) {
        return s == null || s.isBlank() || s.trim().equals("0") || s.trim().equals("-12");
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s == null ? "" : s.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private String ownerType(Map<String, String> p) {
        String id = any(v(p, "OwnershipTypeID")) ? v(p, "OwnershipId") : v(p, "OwnershipTypeID");
        return name("ownership", id);
    }

    /** The row every project list shows (ManageMyPostActivity, PropertyAlertsActivity). */
    private List<Map<String, String>> projectRows(String uid, List<Map<String, String>> projects) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : projects) {
            rows.add(row("ProjectId", p.get("ProjectId"), "ProjectName", p.get("ProjectName"),
                    "PropertyLocality", p.get("ProjectLocality"), "bedroom", v(p, "Bedroom"), "Ownertype", ownerType(p),
                    "imgpath", cover(store.projectImages, "projectid", p.get("ProjectId")), "PostedDate", p.get("PostedDate"),
                    "ProjectArea", v(p, "ProjectareaInSqrft"), "PropertyZone", name("zones", p.get("PropertyZoneId")),
                    "Favourate", store.favourites.contains(uid + "/" + p.get("ProjectId")) ? "Yes" : "No",
                    "PostingStatus", active(p) ? "Active" : "Pending"));
        }
        return rows;
    }

    /** PropertyDeailsActivity compares the room flags with "true" and parking with "Yes". */
    private List<Map<String, String>> projectDetail(String projectId) {
        Map<String, String> p = find(store.projects, "ProjectId", projectId);
        if (p == null) {
            return List.of();
        }
        return List.of(row("ProjectPrice", v(p, "ProjectPrice"), "BHK", v(p, "Bedroom"),
                "SubTypename", name("subtypes", p.get("SubPropertyTypeID")), "Zone", name("propertytypes", p.get("PropertyTypeId")),
                "Category", name("zones", p.get("PropertyZoneId")), "Bathroom", v(p, "Bathroom"), "Balconies", v(p, "Balconies"),
                "Ownertype", ownerType(p), "projectName", p.get("ProjectName"), "SqrFit", v(p, "ProjectareaInSqrft"),
                "ProjectFloor", v(p, "ProjectFloor"), "TotalFloor", v(p, "TotalFloor"), "Noofyears", v(p, "Noofyears"),
                "PoojaRoom", flag(v(p, "PoojaRoom")), "StudyRoom", flag(v(p, "StudyRoom")),
                "Serventroom", flag(v(p, "Serventroom")), "Otherroom", flag(v(p, "Otherroom")),
                "IsParking", flag(v(p, "Parking")).equals("true") ? "Yes" : "No", "OtherDescription", v(p, "OtherDescription"),
                "cityname", name("cities", p.get("ProjectCity")), "PropertyLocality", p.get("ProjectLocality"),
                "PublishDate", p.get("PostedDate"), "MobileNo", v(user(p.get("PostedBY")), "mobileno"),
                "PropertyLat", p.get("ProjectLat"), "PropertyLong", p.get("ProjectLong")));
    }

    private static String flag(String sent) {
        return sent.equals("1") || sent.equalsIgnoreCase("true") ? "true" : "false";
    }

    // ---- services, enquiries, agents, clients

    private List<Map<String, String>> addService(Map<String, String> in) {
        if (user(v(in, "Userid")).isEmpty()) {
            return status("400", "SericeListId", "", "Message", "Please log in again before adding a service.");
        }
        Map<String, String> s = copy(in, "Userid", "OrgName", "OrgAddress", "StateId", "CityId", "LocationName", "lat",
                "longitude", "SericeDetails", "ContactNo", "EmailId", "website", "serviceID");
        s.put("Id", nextId(store.services));
        s.put("Posteddate", today());
        store.services.add(s);
        return status("200", "SericeListId", s.get("Id"));
    }

    /** FragmentServices reads "SericeDetails", MyClientActivity "ServiceDetails": both are sent. */
    private List<Map<String, String>> serviceRows(Predicate<Map<String, String>> which) {
        return store.services.stream().filter(which).map(s -> row("Id", s.get("Id"),
                "ImagePath", cover(store.serviceImages, "serviceListID", s.get("Id")), "Posteddate", s.get("Posteddate"),
                "OrgName", s.get("OrgName"), "OrgAddress", s.get("OrgAddress"), "statename", name("states", s.get("StateId")),
                "cityname", name("cities", s.get("CityId")), "LocationName", s.get("LocationName"), "lat", s.get("lat"),
                "long", s.get("longitude"), "SericeDetails", s.get("SericeDetails"), "ServiceDetails", s.get("SericeDetails"),
                "ContactNo", s.get("ContactNo"), "EmailId", s.get("EmailId"), "website", s.get("website")))
                .collect(Collectors.toList());
    }

    /**
     * IsService "2" is an enquiry on a service (FragmentServiceDetails), else on a project; one with
     * no ProjectId is a general enquiry to a professional (FormProviderActivity).
     */
    private List<Map<String, String>> enquire(Map<String, String> in) {
        boolean service = v(in, "IsService").equals("2");
        if (!v(in, "ProjectId").isEmpty() && find(service ? store.services : store.projects, service ? "Id" : "ProjectId", v(in, "ProjectId")) == null) {
            return status("400", "message", "There is no such " + (service ? "service." : "property."));
        }
        Map<String, String> e = copy(in, "ProjectId", "UserId", "UserName", "EmailId", "Mobileno", "Details", "IsDealer", "IsService");
        e.put("Id", nextId(store.enquiries));
        e.put("CreatedDate", today());
        store.enquiries.add(e);
        return status("200", "message", "Your enquiry was sent.");
    }

    /** The enquiries made on the user's projects and services. IsDealer "1" is the dealer button. */
    private List<Map<String, String>> enquiries(String uid) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> e : store.enquiries) {
            boolean service = e.get("IsService").equals("2");
            Map<String, String> on = service ? find(store.services, "Id", e.get("ProjectId"))
                    : find(store.projects, "ProjectId", e.get("ProjectId"));
            if (v(on, service ? "Userid" : "PostedBY").equals(uid)) {
                rows.add(row("Id", e.get("Id"), "QueryCategory", v(on, service ? "OrgName" : "ProjectName"),
                        "ProjectId", e.get("ProjectId"), "UserId", e.get("UserId"), "UserName", e.get("UserName"),
                        "EmailId", e.get("EmailId"), "MobileNo", e.get("Mobileno"), "Details", e.get("Details"),
                        "IsDealer", e.get("IsDealer").equals("1") ? "true" : "false", "CreatedDate", e.get("CreatedDate"),
                        "QueryType", service ? "Service" : "Property"));
            }
        }
        return rows;
    }

    private List<Map<String, String>> addPerson(List<Map<String, String>> people, Map<String, String> in, String dateKey) {
        if (user(v(in, "UserId")).isEmpty()) {
            return status("400", "Message", "Please log in again.");
        }
        Map<String, String> person = new LinkedHashMap<>(in);
        person.remove("apicode");
        person.put("Id", nextId(people));
        person.put("photo", savePhoto(v(in, "photo")));
        person.put(dateKey, today());
        people.add(person);
        return status("200", "Message", "Saved.");
    }

    private Map<String, String> clientRow(Map<String, String> c) {
        return row("Id", c.get("Id"), "ClientPhoto", c.get("photo"), "CName", v(c, "FullName"), "EmailId", v(c, "EmailId"),
                "MobileNo", v(c, "MobileNo"), "Client_State", name("states", c.get("StateId")),
                "Client_City", name("cities", c.get("CityId")), "Occupation", v(c, "Occupation"),
                "RegisteredDate", c.get("RegisteredDate"), "IsReadytoMove", flag(v(c, "IsReadytoMove")),
                "CAddress", v(c, "Address"), "BHK", v(c, "BHK"),
                "Property_Search_State", name("states", c.get("PropertySearchStateId")),
                "Property_Search_City", name("cities", c.get("PropertySearchCityId")), "MaXAmount", v(c, "MaxAmount"),
                "MinAmount", v(c, "MinAmount"), "PropertyType", name("propertytypes", c.get("PropertyTypeId")),
                "PropertyZone", name("zones", c.get("ZoneId")), "OtherMessage", v(c, "OtherMessage"),
                "subcategoryname", name("subtypes", c.get("SubPropertyTypeId")));
    }

    /** Stores the listed keys when the required one is filled; the reply's text goes under messageKey. */
    private static List<Map<String, String>> keep(List<Map<String, String>> into, Map<String, String> in, String required,
                                                  String messageKey, String... keys) {
        if (v(in, required).isBlank()) {
            return status("400", messageKey, required.trim() + " is required.");
        }
        into.add(copy(in, keys));
        return status("200", messageKey, "Received, thank you.");
    }

    // ---- photos

    private List<Map<String, String>> addImage(List<Map<String, String>> images, List<Map<String, String>> owners,
                                               String ownerKey, String idKey, Map<String, String> in) {
        if (find(owners, ownerKey, v(in, idKey)) == null || v(in, "photo").isBlank()) {
            return status("400", "Message", "No such " + idKey + ", or no photo was sent.");
        }
        images.add(row(idKey, v(in, idKey), "IsCoverimage", v(in, "IsCoverimage"), "ImageDetails", v(in, "ImageDetails"),
                "url", savePhoto(v(in, "photo"))));
        return status("200", "Message", "Image saved.");
    }

    /** The image URLs of one project or service, the cover image first. */
    private static List<String> images(List<Map<String, String>> images, String idKey, String id) {
        List<String> urls = new ArrayList<>();
        for (Map<String, String> image : images) {
            if (image.get(idKey).equals(id)) {
                urls.add(image.get("IsCoverimage").equals("1") ? 0 : urls.size(), image.get("url"));
            }
        }
        return urls;
    }

    private String cover(List<Map<String, String>> images, String idKey, String id) {
        List<String> urls = images(images, idKey, id);
        return urls.isEmpty() ? fixedUrl("placeholder") : urls.get(0);
    }

    /** The app sends Android Base64.DEFAULT text, broken into lines. */
    private String savePhoto(String base64) {
        byte[] bytes = Base64.getMimeDecoder().decode(base64);
        if (bytes.length == 0) {
            return fixedUrl("placeholder");
        }
        String name = (store.photos.size() + 1) + ".jpg";
        store.photos.put(name, bytes);
        return imageBase + name;
    }

    private String fixedUrl(String name) {
        return imageBase + name + ".png";
    }

    private static byte[] solidPng(String colour, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Integer.decode(colour));
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- data file and small helpers

    private static Map<String, List<String[]>> readData(Path file) throws IOException {
        Map<String, List<String[]>> sections = new HashMap<>();
        List<String[]> rows = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                rows = new ArrayList<>();
                sections.put(line.substring(1, line.length() - 1), rows);
            } else if (rows != null) {
                rows.add(line.split("\\s*\\|\\s*"));
            }
        }
        return sections;
    }

    private List<String[]> rows(String section) {
        return data.getOrDefault(section, List.of());
    }

    private String[] byId(String section, String id) {
        for (String[] r : rows(section)) {
            if (r[0].equals(id == null ? "" : id.trim())) {
                return r;
            }
        }
        return null;
    }

    /** Every section's second column is the name of the id in its first. */
    private String name(String section, String id) {
        String[] r = byId(section, id);
        return r == null ? "" : r[1];
    }

    private List<Map<String, String>> fixed(String section, String idKey, String nameKey) {
        return rows(section).stream().map(r -> row(idKey, r[0], nameKey, r[1])).collect(Collectors.toList());
    }

    private static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
        for (Map<String, String> m : list) {
            if (v(m, key).equals(value)) {
                return m;
            }
        }
        return null;
    }

    private static String v(Map<String, String> m, String key) {
        return m == null ? "" : m.getOrDefault(key, "");
    }

    private static Map<String, String> copy(Map<String, String> in, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String key : keys) {
            out.put(key, v(in, key));
        }
        return out;
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            out.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return out;
    }

    private static List<Map<String, String>> status(String code, String... more) {
        Map<String, String> out = row("StatusCode", code);
        out.putAll(row(more));
        return List.of(out);
    }

    private static String nextId(List<?> list) {
        return String.valueOf(list.size() + 1);
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }
}
