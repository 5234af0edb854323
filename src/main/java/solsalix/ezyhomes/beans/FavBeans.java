/*
 * Holds six strings of one favourite listing. All six are set once in the constructor, and this
 * class has no setter, so they are only read back through the getters.
 */
package solsalix.ezyhomes.beans;

/**
 * One favourite listing row. The fourth constructor value is kept as state and read back
 * through getState.
 */
public class FavBeans {
    String name;
    String price;
    String location;
    String state;
    String apartment;
    String square;

    /**
     * All six parameters are Strings, so swapping two still compiles but stores each value under
     * the wrong getter.
     */
    public FavBeans(String name, String price, String location, String state, String apartment, String square) {
        this.name = name;
        this.price = price;
        this.location = location;
        this.state = state;
        this.apartment = apartment;
        this.square = square;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getLocation() {
        return location;
    }

    public String getState() {
        return state;
    }

    public String getApartment() {
        return apartment;
    }

    public String getSquare() {
        return square;
    }
}
