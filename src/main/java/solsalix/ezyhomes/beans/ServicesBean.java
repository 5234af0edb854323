/*
 * Carries one service listing as fourteen String fields, each with a getter and a setter. They
 * cover the organisation's name and address, its state, city and location names, coordinates,
 * service details, contact number, email, website, an image path and a posting date. Nothing here
 * validates or converts any value.
 */
package solsalix.ezyhomes.beans;

import java.io.Serializable;

/**
 * One listed service. Serializable so it can travel in a Bundle; PrefSetup also stores it
 * field by field.
 */
public class ServicesBean implements Serializable {
    String Id;
    String OrgName;
    String OrgAddress;
    String Statename;
    String Cityname;
    String LocationName;
    /**
     * Lat and Longi are kept as text. A caller that needs numbers must parse them itself and
     * handle a blank or malformed value there.
     */
    String Lat;
    String Longi;
    String ServiceDetails;
    String ContactNo;
    String EmailId;
    String Website;
    /**
     * Only the string is held here; no image is loaded by this bean.
     */
    String ImagePath;
    /**
     * Kept as the text given, not parsed into a date.
     */
    String Posteddate;

    /**
     * Getters return the raw stored value, which is null for any field that was never set.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        this.OrgName = orgName;
    }

    public String getOrgAddress() {
        return OrgAddress;
    }

    public void setOrgAddress(String orgAddress) {
        this.OrgAddress = orgAddress;
    }

    public String getStatename() {
        return Statename;
    }

    public void setStatename(String statename) {
        this.Statename = statename;
    }

    public String getCityname() {
        return Cityname;
    }

    public void setCityname(String cityname) {
        this.Cityname = cityname;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        this.LocationName = locationName;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        this.Lat = lat;
    }

    public String getLongi() {
        return Longi;
    }

    public void setLongi(String longi) {
        this.Longi = longi;
    }

    public String getServiceDetails() {
        return ServiceDetails;
    }

    public void setServiceDetails(String serviceDetails) {
        this.ServiceDetails = serviceDetails;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        this.ContactNo = contactNo;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        this.EmailId = emailId;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        this.Website = website;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }

    public String getPosteddate() {
        return Posteddate;
    }

    public void setPosteddate(String posteddate) {
        this.Posteddate = posteddate;
    }
}
