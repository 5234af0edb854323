/*
 * Holds one client or agent record as plain strings. It covers contact and profile details, a
 * photo, an address, and property preferences: the PS_ state and city, amount range, BHK, zone,
 * type, subcategory and a ready-to-move flag. Values are stored exactly as set, with no parsing or
 * validation.
 */
package solsalix.ezyhomes.beans;

import java.io.Serializable;

/**
 * Every field is a String or a Boolean, so an instance can be copied whole with Java
 * serialization. No serialVersionUID is declared, so one is derived from the class shape, and
 * adding, removing or renaming fields stops older serialized copies from loading.
 */
public class ClientAgentBean implements Serializable {
    String strName;
    String strEmail;
    String strMobile;
    String strOccupation;
    String strState;
    String strCity;
    /**
     * The registration date is kept as text, and no date format is checked or converted.
     */
    String strRegistered_Date;
    String strId;
    String strPhoto;
    String strAddress;
    String strPS_State;
    String strPS_City;
    /**
     * Both amounts are strings, so nothing checks that they are numeric or that the minimum is not
     * above the maximum. Any comparison has to parse them first.
     */
    String strMinAmt;
    String strMaxAmt;
    String strBHK;
    String strPropertyZone;
    String strPropertyType;
    String strsubcategoryname;
    /**
     * This is a boxed Boolean, so it is null until set, and unboxing it to boolean in that state
     * throws NullPointerException.
     */
    Boolean blIsReadytoMove;

    public String getStrOtherMessage() {
        return strOtherMessage;
    }

    public void setStrOtherMessage(String strOtherMessage) {
        this.strOtherMessage = strOtherMessage;
    }

    /**
     * It is declared after its accessors, which is legal in Java. It is serialized like the other
     * fields.
     */
    String strOtherMessage;

    public String getStrPhoto() {
        return strPhoto;
    }

    public void setStrPhoto(String strPhoto) {
        this.strPhoto = strPhoto;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrEmail() {
        return strEmail;
    }

    public void setStrEmail(String strEmail) {
        this.strEmail = strEmail;
    }

    public String getStrMobile() {
        return strMobile;
    }

    public void setStrMobile(String strMobile) {
        this.strMobile = strMobile;
    }

    public String getStrOccupation() {
        return strOccupation;
    }

    public void setStrOccupation(String strOccupation) {
        this.strOccupation = strOccupation;
    }

    public String getStrState() {
        return strState;
    }

    public void setStrState(String strState) {
        this.strState = strState;
    }

    public String getStrCity() {
        return strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public String getStrRegistered_Date() {
        return strRegistered_Date;
    }

    public void setStrRegistered_Date(String strRegistered_Date) {
        this.strRegistered_Date = strRegistered_Date;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getStrPS_State() {
        return strPS_State;
    }

    public void setStrPS_State(String strPS_State) {
        this.strPS_State = strPS_State;
    }

    public String getStrPS_City() {
        return strPS_City;
    }

    public void setStrPS_City(String strPS_City) {
        this.strPS_City = strPS_City;
    }

    public String getStrMinAmt() {
        return strMinAmt;
    }

    public void setStrMinAmt(String strMinAmt) {
        this.strMinAmt = strMinAmt;
    }

    public String getStrMaxAmt() {
        return strMaxAmt;
    }

    public void setStrMaxAmt(String strMaxAmt) {
        this.strMaxAmt = strMaxAmt;
    }

    public String getStrBHK() {
        return strBHK;
    }

    public void setStrBHK(String strBHK) {
        this.strBHK = strBHK;
    }

    public String getStrPropertyZone() {
        return strPropertyZone;
    }

    public void setStrPropertyZone(String strPropertyZone) {
        this.strPropertyZone = strPropertyZone;
    }

    public String getStrPropertyType() {
        return strPropertyType;
    }

    public void setStrPropertyType(String strPropertyType) {
        this.strPropertyType = strPropertyType;
    }

    public String getStrsubcategoryname() {
        return strsubcategoryname;
    }

    public void setStrsubcategoryname(String strsubcategoryname) {
        this.strsubcategoryname = strsubcategoryname;
    }

    /**
     * This may return null when the flag was never set, so check before unboxing.
     */
    public Boolean getBlIsReadytoMove() {
        return blIsReadytoMove;
    }

    public void setBlIsReadytoMove(Boolean blIsReadytoMove) {
        this.blIsReadytoMove = blIsReadytoMove;
    }
}
