/*
 * Holds the display values for one posted listing: ids, name, locality, posting date, image,
 * favourite and publish flags, bedroom count, owner type and area. Every value is a String, set
 * and read as is. Unlike ClientAgentBean, it is not Serializable.
 */
package solsalix.ezyhomes.beans;

public class MypostBean {
    String ProjectId;
    String ProjectName;
    String PropertyLocality;
    String postedDate;
    String image;

    /**
     * The favourite state is a String, not a boolean, so callers compare it as text.
     */
    public String getFavourate() {
        return Favourate;
    }

    /**
     * The parameter differs from the field Favourate only by case, so the assignment reaches the
     * field without this.
     */
    public void setFavourate(String favourate) {
        Favourate = favourate;
    }

    String Favourate;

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

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    /**
     * Fields declared between accessors behave the same as those at the top.
     */
    String publish;

    /**
     * Bedrooms are text, so numeric use needs parsing.
     */
    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }

    String bedroom;

    public String getOwnertype() {
        return Ownertype;
    }

    public void setOwnertype(String ownertype) {
        Ownertype = ownertype;
    }

    String Ownertype;

    public String getProjectArea() {
        return ProjectArea;
    }

    public void setProjectArea(String projectArea) {
        ProjectArea = projectArea;
    }

    String ProjectArea;

    /**
     * The image is whatever string the setter stored, and nothing loads or checks it.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
