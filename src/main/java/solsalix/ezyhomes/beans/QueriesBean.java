/*
 * Carries one query record as eleven Strings, each with a getter and a setter. FragmentQueries
 * fills every field from the JSON key of the same name, then hands the beans to QueriesAdapter
 * and, on a tap, to OnQueryListener.
 */
package solsalix.ezyhomes.beans;

import java.io.Serializable;

/**
 * One query made on a project. Serializable so it can travel in a Bundle; PrefSetup also
 * stores it field by field.
 */
public class QueriesBean implements Serializable {
    /**
     * The capitalised field names match the JSON keys FragmentQueries reads them from, so keep the
     * two in step when renaming.
     */
    String Id;
    String QueryCategory;
    String ProjectId;
    String UserId;
    String UserName;
    String EmailId;
    String MobileNo;
    String Details;
    /**
     * Kept as the text the server sent; nothing here turns it into a boolean, so callers compare
     * the string.
     */
    String IsDealer;
    /**
     * Stored as a plain string, not parsed into a date.
     */
    String CreatedDate;
    String QueryType;

    /**
     * Every getter returns whatever was last set, which is null for a field that was never set.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getQueryCategory() {
        return QueryCategory;
    }

    public void setQueryCategory(String queryCategory) {
        this.QueryCategory = queryCategory;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        this.ProjectId = projectId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        this.EmailId = emailId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        this.Details = details;
    }

    public String getIsDealer() {
        return IsDealer;
    }

    public void setIsDealer(String isDealer) {
        this.IsDealer = isDealer;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public String getQueryType() {
        return QueryType;
    }

    public void setQueryType(String queryType) {
        this.QueryType = queryType;
    }
}
