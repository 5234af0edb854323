/*
 * Holds the signed-in user's eight String fields, each with a getter and a setter. FragmentQueries
 * reads the user id from the copy returned by PrefSetup.getUserDetail and sends it with its
 * queries request.
 */
package solsalix.ezyhomes.beans;

/**
 * The signed-in user as PrefSetup stores it. All fields are Strings.
 */
public class UserBeans {
    /**
     * This id is what GetQueriesWebService receives from FragmentQueries.
     */
    String UserId;
    String Emailid;
    String FullName;
    String MobileNo;
    String UPassword;
    String Username;
    /**
     * The user type is held as text, not as a UserTypeBeans, so callers compare it by string
     * value.
     */
    String Usertype;
    String UserImage;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getEmailid() {
        return Emailid;
    }

    public void setEmailid(String emailid) {
        this.Emailid = emailid;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        this.FullName = fullName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public String getUPassword() {
        return UPassword;
    }

    public void setUPassword(String uPassword) {
        this.UPassword = uPassword;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        this.Username = username;
    }

    public String getUsertype() {
        return Usertype;
    }

    public void setUsertype(String usertype) {
        this.Usertype = usertype;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        this.UserImage = userImage;
    }
}
