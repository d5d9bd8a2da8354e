package aod.res;

public abstract class AodAnimRes
{
	public static int aodAnima = 2131886081;
	public static int aodAnimb = 2131886082;
	public static int aodAnimc = 2131886083;
	public static int aodAnimd = 2131886093;
}
