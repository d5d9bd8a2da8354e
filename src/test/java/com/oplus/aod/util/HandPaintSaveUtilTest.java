/*
 * Saves a hand painting, a 4x4 bitmap plus an animation file holding {}, through
 * HandPaintSaveUtil.saveHandPaint. It then asks updateHandPaintIndex for the index with a null
 * argument. On a fresh install the index must be 1 and must also be written to the
 * Setting_AodHandPaintIndex Secure key. The folder named after the index under the hand-paint path
 * must then hold finishBitmap.jpg, startBitmap.jpg and json.txt.
 */
package com.oplus.aod.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.oplus.aod.bean.HandPaintBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class HandPaintSaveUtilTest {
    @Test
    public void savedPaintingBecomesNextHandPaintStyle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The animation file is written to the cache folder so the bean points at a real file.
        File animation = new File(context.getCacheDir(), "strokes.json");
        try (FileWriter writer = new FileWriter(animation)) {
            writer.write("{}");
        }
        HandPaintBean bean = new HandPaintBean(0);
        bean.setBitmapFinished(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        bean.setAnimationPath(animation.getAbsolutePath());
        assertTrue(HandPaintSaveUtil.saveHandPaint(context, bean));

        int index = HandPaintSaveUtil.updateHandPaintIndex(context, null);
        // The folder name is the index itself, so index 1 gives the folder "1".
        File folder = new File(AodFileUtils.getHandPaintFolderPath(context), String.valueOf(index));
        assertEquals(1, index);
        assertEquals(index, Settings.Secure.getInt(context.getContentResolver(), "Setting_AodHandPaintIndex", 0));
        assertTrue(new File(folder, "finishBitmap.jpg").exists());
        assertTrue(new File(folder, "startBitmap.jpg").exists());
        assertTrue(new File(folder, "json.txt").exists());
    }
}
