/*
 * Shows a spinner of delays and a set of radio buttons for sounds, with no sound as the first
 * choice. One shared click listener makes those buttons behave as a single group. OK maps the
 * checked button to a sound id through two parallel arrays and stores it in ActivityInic.vGlobal.
 * It then returns to ActivityInic with the delay as an extra, while cancel and back return without
 * that extra. Every path finishes this activity.
 */
package app.obtedor.obtedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

/**
 * Second screen: chooses one sound and a delay; ActivityInic plays that sound once the delay has
 * passed.
 */
public class SetAlarm extends Activity {
    // The sounds in ActivityInic's button order; radioButton stands for no sound.
    static final int[] radios = {R.id.radioButton, R.id.radioButton1, R.id.radioButton2,
            R.id.radioButton3, R.id.radioButton4, R.id.radioButton5, R.id.radioButton6,
            R.id.radioButton7, R.id.radioButton8, R.id.radioButton9, R.id.radioButton10,
            R.id.radioButton11, R.id.radioButton12, R.id.radioButton13, R.id.radioButton14,
            R.id.radioButton15, R.id.radioButton16, R.id.radioButton17, R.id.radioButton18,
            R.id.radioButton19, R.id.radioButton20, R.id.radioButton21};
    /**
     * The last clicked radio button, set to radioButton in onCreate before any click so the
     * listener always has a previous choice to clear.
     */
    RadioButton elegido;
    Spinner spinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setalarm);
        spinner = findViewById(R.id.spinner);
        elegido = findViewById(R.id.radioButton);

        // The table rows hold the radio buttons, so no RadioGroup unchecks the previous choice.
        View.OnClickListener elegir = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click has already checked v, so this only unchecks the previous choice. For
                // example, clicking radioButton12 and then radioButton3 unchecks radioButton12,
                // while clicking the same button twice keeps it checked.
                elegido.setChecked(elegido == v);
                elegido = (RadioButton) v;
            }
        };
        for (int id : radios) {
            findViewById(id).setOnClickListener(elegir);
        }
    }

    //Id del sonido elegido en ActivityInic, 0 si no hay ninguno
    int sonidoElegido(){
        // Parallel to radios, so index i names the same sound in both arrays and index 0 is 0 for
        // no sound. A new sound must go at the same position in both, for example radioButton3 at
        // index 3 gives caldito.
        int[] sonidos = {0, ActivityInic.avion, ActivityInic.cortoEco, ActivityInic.caldito,
                ActivityInic.corto, ActivityInic.largo, ActivityInic.bomba, ActivityInic.soprano,
                ActivityInic.salvaje, ActivityInic.trompeta, ActivityInic.exprimir, ActivityInic.moto,
                ActivityInic.inter, ActivityInic.rompe, ActivityInic.explo, ActivityInic.oloroso,
                ActivityInic.babilla, ActivityInic.sinAliento, ActivityInic.ventoso,
                ActivityInic.furgo, ActivityInic.malito, ActivityInic.nitido};
        for (int i = 0; i < radios.length; i++) {
            if (radios[i] == elegido.getId()) {
                return sonidos[i];
            }
        }
        return 0;
    }

    //Guarda el sonido elegido y vuelve con el retardo: {segundos, milisegundos}
    public void aceptar(View v){
        v.setBackgroundResource(R.drawable.btn_ok_click);
        // The sound travels through this static holder, while the delay travels in the intent.
        ActivityInic.vGlobal.setInteger(sonidoElegido());
        // The item is cast to String and parsed as whole seconds, so a non-numeric item throws
        // NumberFormatException. For example, "10" becomes {"10", "10000"}.
        String segundos = (String) spinner.getSelectedItem();
        volver(new String[]{segundos, String.valueOf(Integer.parseInt(segundos) * 1000)});
    }

    //Vuelve sin programar nada
    public void cancelar(View v){
        // Cancel and back share this handler, and the clicked view's id picks which pressed image
        // to show.
        v.setBackgroundResource(v.getId() == R.id.imgButCan
                ? R.drawable.btn_cancel_clik : R.drawable.arrow_left_press);
        volver(null);
    }

    void volver(String[] info){
        Intent siguienteActividad = new Intent(SetAlarm.this, ActivityInic.class);
        if (info != null) {
            // The extra is left off on cancel, so ActivityInic receives no delay.
            siguienteActividad.putExtra("app.obtedor.obtedor.ActivityInic", info);
        }
        startActivity(siguienteActividad);
        // Finishing keeps SetAlarm off the back stack once ActivityInic is started again.
        finish();
    }
}
