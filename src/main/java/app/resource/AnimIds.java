/*
 * Holds two animation resource identifiers as static integer fields for other code to read.
 */
package app.resource;

public abstract class AnimIds {
    public static int animFirst = 2130772013;
    public static int animSecond = 2130772033;
}
