/*
 * Exercises the hand-paint page, opened through the router from a bare activity the way the home's
 * creation entry does, and torn down after each test through the kept controller. Helpers
 * synthesize a three-point stroke on the painting view, open a tool panel by tapping its tab,
 * check that views sit wholly on screen, and render the window to sample pixels. The tests follow
 * strokes, tool picks, saving and leaving into the painting view's fields, the tool buttons and
 * the editor intent.
 */
package com.oplus.aod.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.aod.R;
import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.editpage.AodEditActivity;
import com.oplus.aod.util.AodFileUtils;
import com.vfx.component.VFXPaintingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AodHandPaintActivityTest {
    private ActivityController<AodHandPaintActivity> controller;

    @After
    public void closePage() {
        // Every test calls open, so the controller is set by the time this runs; tearing it down
        // ends the page's lifecycle before the next test.
        controller.pause().stop().destroy();
    }

    /** Opens the page as the home's "Hand paint" creation entry does. */
    private AodHandPaintActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.jumpToDetailPage(home, HomeItemBean.createHandPaintCreationBean());
        controller = Robolectric.buildActivity(AodHandPaintActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VFXPaintingView canvas(AodHandPaintActivity page) {
        return (VFXPaintingView) page.binding.listContainer.getChildAt(0);
    }

    private static void stroke(AodHandPaintActivity page) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Down, move and up share one time t and land at (20,30), (60,50) and (100,70), giving
            // one short diagonal stroke.
            canvas(page).dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 20 + 40 * i, 30 + 20 * i, 0));
        }
        idle();
    }

    private static void click(AodHandPaintActivity page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    /** The choices of the panel shown for a tab (0 colour, 1 brush, 2 shape), after tapping that tab. */
    private static RecyclerView panel(AodHandPaintActivity page, int tab) {
        page.binding.headerBinding.selectList.getChildAt(tab).performClick();
        idle();
        // The tapped tab's panel is the fragment tagged with the tab index as a string, for
        // example "2" for shapes.
        View panel = page.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab)).requireView();
        return panel.findViewById(R.id.listRecyclerView);
    }

    private static void assertOnScreen(View view) {
        Rect shown = new Rect();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown));
        // Equal areas mean nothing is clipped: a 100 by 40 view that shows only 100 by 30 gives
        // 4000 against 3000 and fails.
        assertEquals(view.getWidth() * view.getHeight(), shown.width() * shown.height());
        assertTrue(shown.height() > 0 && shown.bottom <= view.getRootView().getHeight());
    }

    private static void assertAllOnScreen(RecyclerView list, int count) {
        // A RecyclerView holds children only for items it laid out, so a matching count means
        // every choice was placed; each one is then checked on screen.
        assertEquals(count, list.getChildCount());
        for (int i = 0; i < count; i++) {
            assertOnScreen(list.getChildAt(i));
        }
    }

    @Test
    public void pageShowsCanvasToolsTabsAndEachPanel() {
        AodHandPaintActivity page = open();
        assertOnScreen(canvas(page));
        assertOnScreen(page.findViewById(R.id.auto_draw_button));
        assertOnScreen(page.findViewById(R.id.clear_button));
        assertAllOnScreen(page.binding.headerBinding.selectList, 3);
        assertAllOnScreen(panel(page, 0), 10);
        assertAllOnScreen(panel(page, 1), 3);
        assertAllOnScreen(panel(page, 2), 5);
    }

    /** The page as the screen shows it. */
    private static Bitmap drawn(AodHandPaintActivity page) {
        View root = page.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        return screen;
    }

    /** The colour {@code screen} shows at ({@code x}, {@code y}) of {@code view}. */
    private static int at(Bitmap screen, View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's window location plus the offset gives the pixel, since the drawn decor view
        // starts at the window's origin.
        return screen.getPixel(at[0] + x, at[1] + y);
    }

    /**
     * Native graphics mode makes draw rasterize real pixels, which the colour samples below depend
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as the screen shows it
    public void titleUndoAndShapesShowAndTheChosenShapeStandsOut() {
        AodHandPaintActivity page = open();
        ViewGroup toolbar = page.binding.bottomBarBinding.toolbar;
        TextView title = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Keeps the last TextView in the toolbar whose text is exactly Hand paint.
            if (toolbar.getChildAt(i) instanceof TextView && "Hand paint".contentEquals(((TextView) toolbar.getChildAt(i)).getText())) {
                title = (TextView) toolbar.getChildAt(i);
            }
        }
        Bitmap screen = drawn(page);
        // Luminance runs from 0 to 1, so a gap over 0.5 between the title's text colour and the
        // toolbar pixel at (1,1) demands strong contrast.
        assertTrue(Math.abs(Color.luminance(title.getCurrentTextColor()) - Color.luminance(at(screen, toolbar, 1, 1))) > 0.5f);
        View undo = page.findViewById(R.id.undo_button);
        int ground = at(screen, undo, undo.getWidth() / 2, undo.getHeight() / 2);
        stroke(page);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the undo button fades in
        assertTrue(at(drawn(page), undo, undo.getWidth() / 2, undo.getHeight() / 2) != ground);
        RecyclerView shapes = panel(page, 2);
        screen = drawn(page);
        // Collects each shape icon's centre colour plus the panel's top-left pixel; with five
        // shapes the set must hold six colours, so no two match.
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int i = 0; i < shapes.getChildCount(); i++) {
            View icon = shapes.getChildAt(i).findViewById(R.id.shapeItemIcon);
            colours.add(at(screen, icon, icon.getWidth() / 2, icon.getHeight() / 2));
        }
        colours.add(at(screen, shapes, 0, 0));
        assertEquals(shapes.getChildCount() + 1, colours.size()); // each shape its own colour, on the panel's
        View chosen = shapes.getChildAt(0).findViewById(R.id.shapeItemSelection);
        View other = shapes.getChildAt(1).findViewById(R.id.shapeItemSelection);
        // Samples 2 pixels below the top centre of the first and second selection marks, the first
        // being the chosen shape, and requires them to differ.
        assertTrue(at(screen, chosen, chosen.getWidth() / 2, 2) != at(screen, other, other.getWidth() / 2, 2));
    }

    @Test
    public void strokeUndoRedoClearAndAutoDrawUpdateTheTools() {
        AodHandPaintActivity page = open();
        View undo = page.findViewById(R.id.undo_button);
        View redo = page.findViewById(R.id.redo_button);
        View next = page.findViewById(R.id.menu_next);
        stroke(page);
        assertTrue(undo.isEnabled() && next.isEnabled() && !redo.isEnabled());
        assertEquals(1, canvas(page).strokes.size());

        click(page, R.id.undo_button);
        assertTrue(!undo.isEnabled() && redo.isEnabled() && !next.isEnabled());
        assertTrue(canvas(page).strokes.isEmpty());
        click(page, R.id.redo_button);
        assertTrue(undo.isEnabled() && !redo.isEnabled() && next.isEnabled());
        assertEquals(1, canvas(page).strokes.size());

        click(page, R.id.clear_button);
        assertTrue(!undo.isEnabled() && !redo.isEnabled() && !next.isEnabled());
        assertTrue(canvas(page).strokes.isEmpty());
        click(page, R.id.auto_draw_button);
        // Auto draw enables next and clear, while undo stays off.
        assertTrue(next.isEnabled() && page.findViewById(R.id.clear_button).isEnabled() && !undo.isEnabled());
    }

    @Test
    public void colourBrushAndShapePicksReachThePaintingView() {
        AodHandPaintActivity page = open();
        String[] starts = page.getResources().getStringArray(R.array.hand_paint_gradient_colors_start);
        String[] ends = page.getResources().getStringArray(R.array.hand_paint_gradient_colors_end);
        // Colour choice 1 sets the brush colour from entry 1 of the start array and the highlight
        // colour from entry 1 of the end array.
        panel(page, 0).getChildAt(1).performClick();
        assertEquals(Color.parseColor(starts[1]), canvas(page).brushColor);
        assertEquals(Color.parseColor(ends[1]), canvas(page).brushHighLightColor);

        RecyclerView brushes = panel(page, 1);
        brushes.getChildAt(0).performClick(); // the art line, with its width slider at 10
        // The first brush is expected to set style 2 and a brush width of 50.
        assertEquals(2, canvas(page).style);
        assertEquals(50f, canvas(page).brushWidth, 0f);

        // Shape choice 3 is expected to turn on mirroring with six rotations and one spiral.
        panel(page, 2).getChildAt(3).performClick();
        assertTrue(canvas(page).mirror);
        assertEquals(6, canvas(page).rotations);
        assertEquals(1, canvas(page).spirals);
    }

    @Test
    public void nextSavesThePaintingAndOpensTheEditor() throws Exception {
        AodHandPaintActivity page = open();
        String[] starts = page.getResources().getStringArray(R.array.hand_paint_gradient_colors_start);
        String[] ends = page.getResources().getStringArray(R.array.hand_paint_gradient_colors_end);
        panel(page, 0).getChildAt(2).performClick();
        panel(page, 2).getChildAt(1).performClick();
        stroke(page);
        click(page, R.id.menu_next);
        // Polls up to 200 times, 10 ms apart, for the editor intent; if none appears, edit stays
        // null and the next line throws.
        Intent edit = null;
        for (int i = 0; i < 200 && edit == null; i++) { // saved on a work thread
            Thread.sleep(10);
            idle();
            edit = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(AodEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives colour choice 2 as its start and end strings, shape index 1, the
        // creation title and a bean of type 6.
        assertArrayEquals(new String[]{starts[2], ends[2]}, edit.getStringArrayExtra("aod_home_item_color"));
        assertEquals(1, edit.getIntExtra("aod_hand_paint_shape_index", -1));
        assertEquals("aod_hand_painted_creation", edit.getStringExtra("aod_home_item_title"));
        assertEquals(6, ((HomeItemBean) edit.getSerializableExtra("aod_home_item_bean")).getAodType());
        // The saved painting is looked for in a folder named 0 under the hand-paint path, holding
        // the final bitmap and a JSON text file.
        File saved = new File(AodFileUtils.getHandPaintFolderPath(page), "0");
        assertTrue(new File(saved, "finishBitmap.jpg").exists() && new File(saved, "json.txt").exists());
    }

    @Test
    public void backAfterAStrokeAsksBeforeLeaving() {
        AodHandPaintActivity page = open();
        stroke(page);
        page.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Item 0 closes the dialog and keeps the page; after a second back, item 1 finishes the
        // page.
        dialog.getListView().performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing() || page.isFinishing());

        page.onBackPressed();
        dialog.getListView().performItemClick(null, 1, 1);
        assertTrue(page.isFinishing());
    }

    @Test
    public void nothingDrawnLeavesNextOffAndSavesNothing() {
        // With nothing drawn, next stays disabled, a click on it starts nothing, and folder 0 is
        // never created.
        AodHandPaintActivity page = open();
        View next = page.findViewById(R.id.menu_next);
        assertFalse(next.isEnabled());
        next.performClick();
        idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(new File(AodFileUtils.getHandPaintFolderPath(page), "0").exists());
    }

    @Test
    public void undoTurnsOffAfterThreeInARow() {
        AodHandPaintActivity page = open();
        // Four strokes, then three undos: the third undo turns undo off with one stroke left, so
        // next stays enabled.
        for (int i = 0; i < 4; i++) {
            stroke(page);
        }
        for (int i = 0; i < 3; i++) {
            click(page, R.id.undo_button);
        }
        assertFalse(page.findViewById(R.id.undo_button).isEnabled());
        assertEquals(1, canvas(page).strokes.size());
        assertTrue(page.findViewById(R.id.menu_next).isEnabled());
    }

    @Test
    public void afterClearBackLeavesWithoutTheDialog() {
        // Once a clear has followed the stroke, back finishes the page and no dialog is shown.
        AodHandPaintActivity page = open();
        stroke(page);
        click(page, R.id.clear_button);
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
