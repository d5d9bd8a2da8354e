package com.oplus.aod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aod.binding.RecyclerViewBinding;
import aod.settings.AodHandPaintBaseFragment;
import aod.settings.AodHandPaintColorFragment;
import aod.settings.AodHandPaintShapeFragment;

@RunWith(RobolectricTestRunner.class)
public class AodHandPaintActivityTest {
    @Test
    public void startsOnColourPanelAndSwitchesToShapes() {
        AodHandPaintActivity activity = Robolectric.buildActivity(AodHandPaintActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment colour = activity.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(colour instanceof AodHandPaintColorFragment && colour.isVisible());
        assertEquals(10, choices(colour).getAdapter().getItemCount());

        RecyclerView tabs = activity.binding.headerBinding.selectList;
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shape = activity.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(shape instanceof AodHandPaintShapeFragment && shape.isVisible() && colour.isHidden());
        assertEquals(5, choices(shape).getAdapter().getItemCount());
    }

    private static RecyclerView choices(Fragment panel) {
        return ((RecyclerViewBinding) ((AodHandPaintBaseFragment) panel).getBinding()).recyclerView;
    }
}
