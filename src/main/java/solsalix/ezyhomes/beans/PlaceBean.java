package solsalix.ezyhomes.beans;

/**
 * A state or city: its id and name.
 */
public class PlaceBean {
    /**
     * Both fields stay null until their setters are called.
     */
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
