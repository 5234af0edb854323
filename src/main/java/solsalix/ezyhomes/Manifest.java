/*
 * Holds two custom permission name strings as constants in a nested permission class.
 */
package solsalix.ezyhomes;

public final class Manifest {
  public final static class permission {
    public final static String C2D_MESSAGE="solsalix.ezyhomes.permission.C2D_MESSAGE";
    public final static String MAPS_RECEIVE="solsalix.ezyhomes.permission.MAPS_RECEIVE";
  }
}
