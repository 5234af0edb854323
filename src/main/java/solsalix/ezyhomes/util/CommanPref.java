/*
 * Holds mutable static state shared across the app: a photo list, two strings and an upload
 * counter.
 */
package solsalix.ezyhomes.util;

import java.util.ArrayList;

import solsalix.ezyhomes.beans.MyPhoto;

public class CommanPref {

    public static ArrayList<MyPhoto> photos = new ArrayList<>();
    public static String myfragment = "", ProjectId = "";
    public static int uploaded = 0;
}
