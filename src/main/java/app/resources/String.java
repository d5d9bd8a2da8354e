/*
 * Holds fifteen int identifiers as public static, non-final fields of an abstract class.
 */
package app.resources;

/**
 * Within app.resources, an unqualified String refers to this class, so code here must write
 * java.lang.String for text.
 */
public abstract class String {
  public static int stringA = 0x7f1402b5;
  public static int stringB = 0x7f140297;
  public static int stringC = 0x7f140298;
  public static int stringD = 0x7f14029a;
  public static int stringE = 0x7f14029c;
  public static int stringF = 0x7f14029e;
  public static int stringG = 0x7f14029f;
  public static int stringH = 0x7f1402a0;
  public static int stringI = 0x7f1402a3;
  public static int stringJ = 0x7f1402a5;
  public static int stringK = 0x7f1402a6;
  public static int stringL = 0x7f1402a7;
  public static int stringM = 0x7f1402a8;
  public static int stringN = 0x7f1402aa;
  public static int stringO = 0x7f1402b3;
}
