/*
 * Holds five string ids in non-final static int fields.
 */
package app.preference;

public abstract class StringIds {

    public static int stringA = 2131952091;

    public static int stringB = 2131952147;

    public static int stringC = 2131952263;

    public static int stringD = 2131952297;

    public static int stringE = 2131952332;

}
