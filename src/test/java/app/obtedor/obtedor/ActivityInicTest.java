/*
 * Robolectric tests that drive the main screen through real clicks and seek-bar moves, then
 * inspect the shadowed sound pool, backgrounds and toasts. The helpers look up resources by name,
 * so the order of SOUNDS ties buttonN to its label string and raw file. SetAlarmTest reuses these
 * helpers for its round trips.
 */
package app.obtedor.obtedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityInicTest {
    /** The sounds of button1..button21, by the name of their raw file and label string. */
    static final String[] SOUNDS = {"avion", "cortito_eco", "caldito", "cortito", "largo", "bomba",
            "soprano", "salvaje", "trompeta", "exprimidor", "moto", "interminable", "rompedor",
            "explosivo", "oloroso", "babilla", "sin_aliento", "ventoso", "furgoneta", "malito", "nitido"};

    /** Starts the activity that the manifest's launcher intent names, as Android does. */
    static ActivityInic launch(Intent intent) throws Exception {
        // A null intent means a cold start from the launcher, which also checks that the
        // manifest's launcher entry is ActivityInic. A non-null intent lets SetAlarmTest start
        // ActivityInic with its extras.
        if (intent == null) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("app.obtedor.obtedor");
        }
        // The class comes from the intent's component, and the cast below throws
        // ClassCastException if that class is not ActivityInic.
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (ActivityInic) Robolectric.buildActivity(start, intent).setup().get();
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a misspelled SOUNDS entry makes the matching
     * lookup or assertion fail.
     */
    static int id(Activity activity, String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    static ShadowSoundPool pool(ActivityInic activity) {
        // Reads the pool behind the activity's snd field, so tests see every play made through it.
        return shadowOf(activity.snd.pool);
    }

    static int background(View view) {
        // Gives the drawable resource the background was built from, which is how the pressed
        // images are compared.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startsWithItsViewsAndLabelledSoundButtons() throws Exception {
        ActivityInic activity = launch(null);
        for (int view : new int[]{R.id.VolBar1, R.id.BalBar, R.id.SpeedBar, R.id.textView,
                R.id.textView2, R.id.textView3, R.id.imageButton1, R.id.imageButton}) {
            assertEquals(View.VISIBLE, activity.findViewById(view).getVisibility());
        }
        // imageButton2 starts hidden, and SetAlarmTest shows it becomes visible only while an
        // alarm is pending.
        assertEquals(View.GONE, activity.findViewById(R.id.imageButton2).getVisibility());
        for (int n = 1; n <= 21; n++) {
            Button button = activity.findViewById(id(activity, "button" + n, "id"));
            assertEquals(activity.getString(id(activity, SOUNDS[n - 1], "string")), button.getText().toString());
        }
    }

    @Test
    public void eachSoundButtonPlaysItsOwnSound() throws Exception {
        ActivityInic activity = launch(null);
        for (int n = 1; n <= 21; n++) {
            // Cleared before each click so each assertion sees only the play that click caused.
            pool(activity).clearPlayed();
            activity.findViewById(id(activity, "button" + n, "id")).performClick();
            assertTrue(SOUNDS[n - 1], pool(activity).wasResourcePlayed(id(activity, SOUNDS[n - 1], "raw")));
        }
    }

    @Test
    public void barsSetVolumeBalanceAndSpeedOfTheNextPlay() throws Exception {
        ActivityInic activity = launch(null);
        // This first play happens before the bars move, so it records the defaults.
        activity.findViewById(R.id.button1).performClick();
        ((SeekBar) activity.findViewById(R.id.VolBar1)).setProgress(50);
        ((SeekBar) activity.findViewById(R.id.BalBar)).setProgress(25);
        ((SeekBar) activity.findViewById(R.id.SpeedBar)).setProgress(150);
        // The bars map progress to progress/100: 50 gives volume 0.5, 25 gives balance 0.25 and
        // 150 gives speed 1.5.
        activity.findViewById(R.id.button1).performClick();
        ((SeekBar) activity.findViewById(R.id.BalBar)).setProgress(100);
        activity.findViewById(R.id.button1).performClick();

        ShadowSoundPool.Playback first = pool(activity).getResourcePlaybacks(R.raw.avion).get(0);
        ShadowSoundPool.Playback next = pool(activity).getResourcePlaybacks(R.raw.avion).get(1);
        assertEquals(1f, first.leftVolume, 0.001f);
        assertEquals(1f, first.rightVolume, 0.001f);
        assertEquals(1f, first.rate, 0.001f);
        // 0.5·min(1, 2·0.75) = 0.5 on the left and 0.5·min(1, 2·0.25) = 0.25 on the right.
        assertEquals(0.5f, next.leftVolume, 0.001f);
        assertEquals(0.25f, next.rightVolume, 0.001f);
        assertEquals(1.5f, next.rate, 0.001f);
        ShadowSoundPool.Playback right = pool(activity).getResourcePlaybacks(R.raw.avion).get(2);
        // Balance 1 keeps volume 0.5: the left gets 0.5·min(1, 0) = 0 and the right gets
        // 0.5·min(1, 2) = 0.5.
        assertEquals(0f, right.leftVolume, 0.001f);
        assertEquals(0.5f, right.rightVolume, 0.001f);
    }

    @Test
    public void exitIconSaysGoodbyeAndCloses() throws Exception {
        ActivityInic activity = launch(null);
        activity.findViewById(R.id.imageButton1).performClick();
        assertEquals(R.drawable.exit3_small_press, background(activity.findViewById(R.id.imageButton1)));
        // The exact toast text is compared, so changing the string resource means changing this
        // line.
        assertEquals("Grcias por utilizar Obtedor v1.0", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alarmIconOpensSetAlarmAndCloses() throws Exception {
        ActivityInic activity = launch(null);
        activity.findViewById(R.id.imageButton).performClick();
        assertEquals(R.drawable.alarm_ico_press, background(activity.findViewById(R.id.imageButton)));
        // The next started activity's component shows which screen the icon opened.
        assertEquals(SetAlarm.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
