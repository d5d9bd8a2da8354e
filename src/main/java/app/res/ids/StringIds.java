/*
 * Holds a single string resource id as a static, non-final int.
 */
package app.res.ids;

/**
 * 资源字符串Id
 */
public abstract class StringIds {

    public static int stringFirst = 2131624043;

}
