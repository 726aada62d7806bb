/*
 * Holds the app's messaging permission name as a string constant.
 */
package kr.co.pelnovel.whosenumber;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="kr.co.pelnovel.whosenumber.permission.C2D_MESSAGE";
}
}
