/*
 * Tests SetAlarm alone and in round trips with ActivityInic. open reaches SetAlarm through the
 * main screen's alarm icon, so it receives the intent the app would give it. ok makes a choice and
 * returns the intent SetAlarm starts. The round-trip tests feed that intent to launch and advance
 * the main looper to check when the sound plays. ActivityInic.vGlobal is static, so the stored
 * sound carries from SetAlarm to the new ActivityInic.
 */
package app.obtedor.obtedor;

import static app.obtedor.obtedor.ActivityInicTest.background;
import static app.obtedor.obtedor.ActivityInicTest.id;
import static app.obtedor.obtedor.ActivityInicTest.launch;
import static app.obtedor.obtedor.ActivityInicTest.pool;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SetAlarmTest {
    /**
     * Must match the key SetAlarm.volver uses for the delay extra.
     */
    static final String EXTRA = "app.obtedor.obtedor.ActivityInic";

    /** Opens SetAlarm from the main screen's alarm icon. */
    static SetAlarm open() throws Exception {
        ActivityInic main = launch(null);
        main.findViewById(R.id.imageButton).performClick();
        return Robolectric.buildActivity(SetAlarm.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Chooses the radio button and the spinner's item on SetAlarm, presses OK and returns the intent it starts. */
    static Intent ok(SetAlarm setAlarm, int radio, int delay) {
        setAlarm.findViewById(radio).performClick();
        ((Spinner) setAlarm.findViewById(R.id.spinner)).setSelection(delay);
        setAlarm.findViewById(R.id.imagButOk).performClick();
        return shadowOf(setAlarm).getNextStartedActivity();
    }

    @Test
    public void okStoresTheChosenSoundAndHandsOnTheDelay() throws Exception {
        SetAlarm setAlarm = open();
        // Choosing radioButton12 before radioButton3 checks that the listener clears the earlier
        // choice.
        setAlarm.findViewById(R.id.radioButton12).performClick();
        Intent intent = ok(setAlarm, R.id.radioButton3, 1);

        // radioButton was the initial choice and radioButton12 the one replaced, so both must end
        // unchecked.
        for (int radio : new int[]{R.id.radioButton, R.id.radioButton12}) {
            assertFalse(((RadioButton) setAlarm.findViewById(radio)).isChecked());
        }
        assertTrue(((RadioButton) setAlarm.findViewById(R.id.radioButton3)).isChecked());
        assertEquals(R.drawable.btn_ok_click, background(setAlarm.findViewById(R.id.imagButOk)));
        // radioButton3 sits at index 3 of radios, which maps to caldito.
        assertEquals(ActivityInic.caldito, ActivityInic.vGlobal.getInteger());
        assertEquals(ActivityInic.class.getName(), intent.getComponent().getClassName());
        // Position 1 gives "10" seconds, and 10·1000 gives the milliseconds.
        assertArrayEquals(new String[]{"10", "10000"}, intent.getStringArrayExtra(EXTRA));
        assertTrue(setAlarm.isFinishing());
    }

    @Test
    public void cancelAndBackReturnWithNothingScheduled() throws Exception {
        // Each pair is an icon id and its expected pressed drawable, and both icons go through
        // cancelar.
        int[][] icons = {{R.id.imgButCan, R.drawable.btn_cancel_clik}, {R.id.ImagButBack, R.drawable.arrow_left_press}};
        for (int[] icon : icons) {
            SetAlarm setAlarm = open();
            setAlarm.findViewById(icon[0]).performClick();
            assertEquals(icon[1], background(setAlarm.findViewById(icon[0])));
            Intent intent = shadowOf(setAlarm).getNextStartedActivity();
            assertEquals(ActivityInic.class.getName(), intent.getComponent().getClassName());
            assertFalse(intent.hasExtra(EXTRA));
            assertTrue(setAlarm.isFinishing());
        }
    }

    @Test
    public void mainScreenPlaysTheStoredSoundOnceTheDelayHasPassed() throws Exception {
        // radioButton21 is the last index, which maps to nitido, and position 0 sets a 5-second
        // delay.
        ActivityInic main = launch(ok(open(), R.id.radioButton21, 0));
        // While the alarm is pending, the alarm icon is swapped for imageButton2.
        assertEquals(View.GONE, main.findViewById(R.id.imageButton).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageButton2).getVisibility());
        // At 4900 ms the delay has not yet passed.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertFalse(pool(main).wasResourcePlayed(R.raw.nitido));
        // The next 100 ms reaches exactly 5000 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Exactly one playback, so the alarm fires once and does not repeat.
        assertEquals(1, pool(main).getResourcePlaybacks(R.raw.nitido).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageButton).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.imageButton2).getVisibility());
        // The stored sound is reset to 0 after it plays.
        assertEquals(0, ActivityInic.vGlobal.getInteger());
    }

    @Test
    public void noSoundChosenPlaysNothing() throws Exception {
        // radioButton maps to 0, so the delay still runs but no sound id is stored.
        ActivityInic main = launch(ok(open(), R.id.radioButton, 0));
        // Runs the whole delay, after which no sound has played but the icons are restored.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (String sound : ActivityInicTest.SOUNDS) {
            assertFalse(sound, pool(main).wasResourcePlayed(id(main, sound, "raw")));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageButton).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.imageButton2).getVisibility());
    }
}
