/*
 * Supplies its own layout through the layout() hook that Mapa's onCreate calls.
 */
package co.evvolio.udem;

/**
 * Links, as text whose web addresses Android makes clickable. Same toolbar and up as Mapa; only
 * the layout differs.
 */
public class Enlace extends Mapa {

    @Override
    int layout() {
        return R.layout.activity_enlace;
    }
}
