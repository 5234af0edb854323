/*
 * Holds one property shown in the alerts list: id, name, locality, bedrooms, area, owner type,
 * posting date, image path and zone. Every value is a String kept exactly as set, with no parsing,
 * defaults or validation, so unset fields read back as null.
 */
package solsalix.ezyhomes.beans;

public class PropertyAlertsBean {
    String ProjectId;
    String ProjectName;
    String PropertyLocality;
    String bedroom;
    String ProjectArea;
    String  Ownertype;
    /**
     * The posting date is stored as text, and no format is parsed or enforced here.
     */
    String PostedDate;
    String imgpath;

    public String getPropertyZone() {
        return PropertyZone;
    }

    /**
     * The parameter and field names differ in case, so this plain assignment writes the
     * PropertyZone field.
     */
    public void setPropertyZone(String propertyZone) {
        PropertyZone = propertyZone;
    }

    /**
     * It is declared after its accessors but behaves like the other fields.
     */
    String PropertyZone;

    public String getPostedDate() {
        return PostedDate;
    }

    public void setPostedDate(String postedDate) {
        PostedDate = postedDate;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getPropertyLocality() {
        return PropertyLocality;
    }

    public void setPropertyLocality(String propertyLocality) {
        PropertyLocality = propertyLocality;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getProjectArea() {
        return ProjectArea;
    }

    public void setProjectArea(String projectArea) {
        ProjectArea = projectArea;
    }

    public String getOwnertype() {
        return Ownertype;
    }

    public void setOwnertype(String ownertype) {
        Ownertype = ownertype;
    }

    /**
     * This returns the stored path string unchanged, and null if setImgpath was never called.
     */
    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
}
