/*
 * Holds twelve text values for one client. Each setter stores its argument as given, with no
 * parsing or checks, so null and empty strings are kept as well.
 */
package solsalix.ezyhomes.beans;

/**
 * One client row as MyClientActivity parses it. Only setters exist: nothing reads it back yet.
 */
public class ClientBean {
    /**
     * The fields have package access, so code in solsalix.ezyhomes.beans can read them without
     * getters.
     */
    String Id;
    String Name;
    String OrgAddress;
    String Statename;
    String Cityname;
    String Location;
    /**
     * Lat and Longi stay strings here; nothing in this class converts them to numbers.
     */
    String Lat;
    String Longi;
    String SericeDetails;
    String ContactNo;
    String EmailId;
    String Website;

    public void setId(String id) {
        this.Id = id;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setOrgAddress(String orgAddress) {
        this.OrgAddress = orgAddress;
    }

    public void setStatename(String statename) {
        this.Statename = statename;
    }

    public void setCityname(String cityname) {
        this.Cityname = cityname;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public void setLat(String lat) {
        this.Lat = lat;
    }

    public void setLongi(String longi) {
        this.Longi = longi;
    }

    public void setSericeDetails(String sericeDetails) {
        this.SericeDetails = sericeDetails;
    }

    public void setContactNo(String contactNo) {
        this.ContactNo = contactNo;
    }

    public void setEmailId(String emailId) {
        this.EmailId = emailId;
    }

    public void setWebsite(String website) {
        this.Website = website;
    }
}
