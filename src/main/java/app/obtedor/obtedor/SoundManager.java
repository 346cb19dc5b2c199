/*
 * Wraps a SoundPool on the music stream with room for 21 streams. Callers load each raw resource
 * once and pass the returned id to play. Volume, balance and speed are state read on every play
 * call, so the setters only affect later plays.
 */
package app.obtedor.obtedor;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Loads the raw sounds into a SoundPool on the music stream and plays each once at the current
 * volume, balance and speed.
 */
public class SoundManager {
    Context context;
    SoundPool pool = new SoundPool(21, AudioManager.STREAM_MUSIC, 0);
    float volume = 1;
    // 0 only left, 1 only right, 0.5 both sides at the full volume.
    float balance = 0.5f;
    float speed = 1;

    public SoundManager(Context context){
        this.context = context;
    }

    //Carga un sonido de res/raw y devuelve su id en el pool
    public int load(int resId){
        return pool.load(context, resId, 1);
    }

    public void play(int soundId){
        // Balance pans by halving one side: balance 0.25 with volume 0.5 gives left 0.5·min(1,
        // 1.5) = 0.5 and right 0.5·min(1, 0.5) = 0.25, while balance 1 silences the left side.
        float left = volume * Math.min(1, 2 * (1 - balance));
        float right = volume * Math.min(1, 2 * balance);
        // Priority 1, loop 0 so the sound plays once, and speed as the playback rate.
        pool.play(soundId, left, right, 1, 0, speed);
    }

    public void setVolume(float volume){
        this.volume = volume;
    }

    public void setBalance(float balance){
        this.balance = balance;
    }

    public void setSpeed(float speed){
        this.speed = speed;
    }
}
