package anim;

/** The animations between the portrait app and the portrait edit page. */
public abstract class PortraitTransition {
    public static int enter = com.oplus.aod.R.anim.transition_enter;
    public static int exit = com.oplus.aod.R.anim.transition_exit;
}
