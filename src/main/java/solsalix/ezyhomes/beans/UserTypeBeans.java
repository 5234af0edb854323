package solsalix.ezyhomes.beans;

/**
 * An id and a display name, used for user types, states, cities, ownership types and
 * feedback categories. Lists start with the id "-12" as their prompt row.
 */
public class UserTypeBeans {
    /**
     * id is a String, so the prompt row is matched with "-12".equals(id), not by comparing
     * numbers.
     */
    String id;
    String UserType;

    public UserTypeBeans() {
    }

    public UserTypeBeans(String id, String userType) {
        this.id = id;
        this.UserType = userType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        this.UserType = userType;
    }
}
