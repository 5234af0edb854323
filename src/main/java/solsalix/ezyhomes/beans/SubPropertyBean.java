package solsalix.ezyhomes.beans;

import java.io.Serializable;

/**
 * A property sub-category (or service) with its icon. Serializable so a list of them can
 * travel in an Intent.
 */
public class SubPropertyBean implements Serializable {
    String id;
    String name;
    /**
     * icon is kept as a String, so the class stays serializable with no further work.
     */
    String icon;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public SubPropertyBean() {
    }

    public SubPropertyBean(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
