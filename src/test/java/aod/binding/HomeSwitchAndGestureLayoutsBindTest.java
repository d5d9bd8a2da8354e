package aod.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;

import com.oplus.aod.view.aod.GestureRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aod.res.LayoutIds;
import aod.res.ViewIds;

/**
 * The home's AOD switch card binds all its views, and the home layout holds what GestureListBinding maps.
 * Bound with the Impl's constructor, the call the mapper makes for the layout's root tag: the mapper itself waits in
 * pending/ (see README), and GestureLayoutBinding binds its toolbar include through it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSwitchAndGestureLayoutsBindTest {
    /**
     * The layouts hold AppCompat widgets, which need an AppCompat theme to inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_DayNight_NoActionBar));

    @Test
    public void cardSwitchItemBindsEveryView() {
        View root = inflater.inflate(LayoutIds.cardSwitchItem, null, false);
        // The binding is chosen by this root tag, so a renamed layout tag breaks the mapping.
        assertEquals("layout/aod_home_item_switch_0", root.getTag());
        // No binding component is needed for layouts without binding adapters.
        CardSwitchItemBinding binding = new CardSwitchItemBindingImpl(null, root);
        assertNotNull(binding.switchCard);
        assertNotNull(binding.switchTextLayout);
        assertNotNull(binding.switchTitle);
        assertNotNull(binding.switchSummary);
        assertNotNull(binding.switchView);
        assertNotNull(binding.divider);
        assertNotNull(binding.firstCard);
        assertNotNull(binding.titleText);
        assertNotNull(binding.iconImage);
    }

    @Test
    public void gestureListLayoutHoldsTheViewsItsBindingMaps() {
        View root = inflater.inflate(LayoutIds.activity_aod_classics, null, false);
        assertEquals("layout/aod_activity_home_0", root.getTag());
        // The toolbar include keeps its own tag, which GestureLayoutBinding binds through the
        // mapper.
        assertEquals("layout/aod_include_layout_toolbar_0", ((ViewGroup) root).getChildAt(0).getTag());
        assertNotNull(root.findViewById(ViewIds.gesture_view));
        assertTrue(root.findViewById(ViewIds.gesture_recycler_view) instanceof GestureRecyclerView);
    }
}
