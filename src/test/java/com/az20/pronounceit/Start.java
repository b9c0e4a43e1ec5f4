package com.az20.pronounceit;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The start command, not a test: Robolectric plays Android's part, launching MainActivity and
 * letting its speech engine report ready, then saves a picture of the window.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Without US availability the ready callback would take the missing-language path.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric never reports the engine ready by itself, so the callback is called here.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View window = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, so this relies on setup() having laid out the
        // window.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // This path is relative to the working directory, and target must exist for the write to
        // succeed.
        File picture = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity is running; its window is in " + picture);
    }
}
