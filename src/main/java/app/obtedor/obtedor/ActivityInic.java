/*
 * Runs a soundboard screen: onCreate builds a SoundManager, loads the raw clips into static id
 * fields and binds three seek bars to volume, balance and speed, while clickHandler plays the clip
 * matching the tapped button. onResume checks the launching intent for a string-array extra. When
 * it is present, onResume swaps the alarm buttons and schedules playPedo after info[1]
 * milliseconds on handler. playPedo then plays whatever id vGlobal holds, restores the buttons and
 * clears the pending state. The alarm button hands over to SetAlarm and finishes this activity.
 */
package app.obtedor.obtedor;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

public class ActivityInic extends Activity {
    SoundManager snd;
    /**
     * Sound ids returned by snd.load in onCreate; each onCreate reassigns them, and clickHandler
     * passes them back to snd.play.
     */
    public static int cortoEco;
    public static int avion;
    public static int caldito;
    public static int corto;
    public static int largo;
    public static int bomba;
    public static int soprano;
    public static int salvaje;
    public static int trompeta;
    public static int exprimir;
    public static int moto;
    public static int inter;
    public static int rompe;
    public static int explo;
    public static int oloroso;
    public static int babilla;
    public static int sinAliento;
    public static int ventoso;
    public static int furgo;
    public static int malito;
    public static int nitido;
    /**
     * Static, so this one instance is shared with any class that reaches ActivityInic.vGlobal;
     * playPedo treats 0 as nothing to play.
     */
    public static VariablesGlobales vGlobal = new VariablesGlobales();
    ImageButton imagButExit;
    ImageButton imagButAlarm;
    ImageButton imagButSetAlarm;
    /**
     * Extra read in onResume; null means no alarm is pending, and playPedo uses it as the flag
     * that lets it act at all.
     */
    String[] info;
    /**
     * Created during construction on the main thread, so runnable runs on the UI thread, where
     * changing the buttons is allowed.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            playPedo();
        }
    };
    public void playPedo(){
        //Reproduce
        if (info != null) {
            // Zero is the cleared value, so an alarm that fires with no chosen sound only restores
            // the buttons.
            if (vGlobal.getInteger()!=0) {
                snd.play(vGlobal.getInteger());
            }
            imagButAlarm.setVisibility(View.VISIBLE);
            imagButSetAlarm.setVisibility(View.GONE);
            //Limpia las llamadas encoladas
            handler.removeCallbacksAndMessages(0);
            // Drops the scheduled runnable so it cannot fire a second time for this alarm.
            handler.removeCallbacks(runnable);
            // Resetting both vGlobal and info makes any later call do nothing until onResume reads
            // the extra again.
            vGlobal.setInteger(0);
            info = null;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Must follow setContentView, since it looks up the buttons in the inflated layout;
        // onResume relies on imagButAlarm being set here.
        addListenerOnButton();// Asigna la funcion boton

        //Se crea el reproductor de audio
        snd = new SoundManager(getApplicationContext());
        // Starts at full volume until VolBar1 is moved.
        snd.setVolume(1);
        // Lets the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //Se cargan los sonidos
        avion = snd.load(R.raw.avion);
        cortoEco= snd.load(R.raw.cortito_eco);
        caldito = snd.load(R.raw.caldito);
        corto = snd.load(R.raw.cortito);
        largo = snd.load(R.raw.largo);
        bomba= snd.load(R.raw.bomba);
        soprano= snd.load(R.raw.soprano);
        salvaje=snd.load(R.raw.salvaje);
        trompeta=snd.load(R.raw.trompeta);
        exprimir=snd.load(R.raw.exprimidor);
        moto=snd.load(R.raw.moto);
        inter=snd.load(R.raw.interminable);
        rompe=snd.load(R.raw.rompedor);
        explo=snd.load(R.raw.explosivo);
        oloroso=snd.load(R.raw.oloroso);
        babilla=snd.load(R.raw.babilla);
        sinAliento=snd.load(R.raw.sin_aliento);
        ventoso=snd.load(R.raw.ventoso);
        furgo=snd.load(R.raw.furgoneta);
        malito=snd.load(R.raw.malito);
        nitido=snd.load(R.raw.nitido);

        //Config barras de seleccion de datos
        barChange = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
                // One listener serves all three bars, told apart by id; progress is divided by
                // 100, so progress 50 gives 0.5f. Any other id is ignored.
                switch (seekBar.getId()) {
                    case R.id.VolBar1:
                        snd.setVolume(progress / 100f);
                        break;
                    case R.id.BalBar:
                        snd.setBalance(progress / 100f);
                        break;
                    case R.id.SpeedBar:
                        snd.setSpeed(progress / 100f);
                        break;
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar){

            }
            public void onStopTrackingTouch(SeekBar seekBar){
            }

        };

        // barChange is assigned above, so it already exists when these lines attach it to the
        // bars.
        SeekBar sb = findViewById(R.id.SpeedBar);
        sb.setOnSeekBarChangeListener(barChange);
        sb = findViewById(R.id.BalBar);
        sb.setOnSeekBarChangeListener(barChange);
        sb = findViewById(R.id.VolBar1);
        sb.setOnSeekBarChangeListener(barChange);
    }

    View.OnClickListener buttonClick;

    //Reproduce el sonido asociado al boton pulsado
    public void clickHandler(View v){
        // Each buttonN maps to one loaded clip; an id not listed here plays nothing.
        switch (v.getId()){
            case R.id.button1:{
                snd.play(avion);
                Log.i("---", "Button1");
                break;
            }
            case R.id.button2:{
                snd.play(cortoEco);
                Log.i("---", "Button2");
                break;
            }
            case R.id.button3:{
                snd.play(caldito);
                Log.i("---", "Button3");
                break;
            }
            case R.id.button4:{
                snd.play(corto);
                Log.i("---", "Button4");
                break;
            }
            case R.id.button5:{
                snd.play(largo);
                Log.i("---", "Button5");
                break;
            }
            case R.id.button6:{
                snd.play(bomba);
                Log.i("---", "Button6");
                break;
            }
            case R.id.button7:{
                snd.play(soprano);
                Log.i("---", "Button7");
                break;
            }
            case R.id.button8:{
                snd.play(salvaje);
                Log.i("---", "Button8");
                break;
            }
            case R.id.button9:{
                snd.play(trompeta);
                Log.i("---", "Button9");
                break;
            }
            case R.id.button10:{
                snd.play(exprimir);
                Log.i("---", "Button10");
                break;
            }
            case R.id.button11:{
                snd.play(moto);
                Log.i("---", "Button11");
                break;
            }
            case R.id.button12:{
                snd.play(inter);
                Log.i("---", "Button12");
                break;
            }
            case R.id.button13:{
                snd.play(rompe);
                Log.i("---", "Button13");
                break;
            }
            case R.id.button14:{
                snd.play(explo);
                Log.i("---", "Button14");
                break;
            }
            case R.id.button15:{
                snd.play(oloroso);
                Log.i("---", "Button15");
                break;
            }
            case R.id.button16:{
                snd.play(babilla);
                Log.i("---", "Button16");
                break;
            }
            case R.id.button17:{
                snd.play(sinAliento);
                Log.i("---", "Button17");
                break;
            }
            case R.id.button18:{
                snd.play(ventoso);
                Log.i("---", "Button18");
                break;
            }
            case R.id.button19:{
                snd.play(furgo);
                Log.i("---", "Button19");
                break;
            }
            case R.id.button20:{
                snd.play(malito);
                Log.i("---", "Button20");
                break;
            }
            case R.id.button21:{
                snd.play(nitido);
                Log.i("---", "Button21");
                break;
            }
        }
    }

    //Muestra un mensaje enviado

    public void MessageBox(String message){
               Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //Da la orden de cerrar la aplicación
    public void salir(View v){
        MessageBox("Grcias por utilizar Obtedor v1.0");
        finish();
    }

    //Accede al boton y le asigna una funviòn
    public void addListenerOnButton() {



        imagButExit = findViewById(R.id.imageButton1);
        imagButAlarm = findViewById(R.id.imageButton);
        imagButSetAlarm = findViewById(R.id.imageButton2);
        // The set-alarm indicator starts hidden; onResume shows it only when an alarm extra is
        // present.
        imagButSetAlarm.setVisibility(View.GONE);


        imagButExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Da formato cuando se preciona
                imagButExit.setBackgroundResource(R.drawable.exit3_small_press);
                salir(v);
            }

        });

        imagButAlarm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The pressed image stays until onResume restores alarm_ico.
                imagButAlarm.setBackgroundResource(R.drawable.alarm_ico_press);

                Intent siguienteActividad= new Intent(ActivityInic.this,SetAlarm.class);
                startActivity(siguienteActividad);
                // Finishing ends this instance; coming back needs a new launch, which runs
                // onCreate and reloads the sounds.
                finish();
            }

        });



    }
    @Override
    //Al  aactivar la aplicación
    public void onResume(){
        // Resets the pressed image set by the alarm click listener.
        imagButAlarm.setBackgroundResource(R.drawable.alarm_ico);
        super.onResume();

        // The key is the package-qualified class name; the array must carry at least two entries
        // for the delay read below.
        info = getIntent().getStringArrayExtra("app.obtedor.obtedor.ActivityInic");
        if (info != null) {
            imagButAlarm.setVisibility(View.GONE);
            imagButSetAlarm.setVisibility(View.VISIBLE);
            // info[1] is a delay in milliseconds, so "5000" fires playPedo five seconds later; a
            // non-numeric value makes parseInt throw NumberFormatException, and an array shorter
            // than two throws ArrayIndexOutOfBoundsException.
            handler.postDelayed(runnable,Integer.parseInt(info[1]));
        }

    }

    //Cambios en las barras del menu
    SeekBar.OnSeekBarChangeListener barChange;

}
