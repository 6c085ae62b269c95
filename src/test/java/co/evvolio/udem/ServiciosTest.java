/*
 * Covers the services menu and its drill-down. Tiles in Servicios open either a Segundo section
 * screen or, for the other sections, Prueba directly with that section's first service as JSON.
 * Segundo's buttons open a Tercero list or Prueba, and Tercero's expandable list opens Prueba with
 * the chosen service. The helpers open a section from a fresh Main, read solid background colors,
 * click list rows the way a touch does, and pull the opened service's title out of the JSON extra.
 */
package co.evvolio.udem;

import static co.evvolio.udem.Pantallas.abrirServicios;
import static co.evvolio.udem.Pantallas.siguiente;
import static co.evvolio.udem.Pantallas.texto;
import static co.evvolio.udem.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiciosTest {

    /**
     * Starts from a fresh Main on each call, so nothing from earlier clicks carries over.
     */
    static Segundo abrirSeccion(int imagen) {
        Servicios servicios = abrirServicios();
        tocar(servicios, imagen);
        return siguiente(servicios, Segundo.class);
    }

    static int fondo(View vista) {
        // The cast to ColorDrawable means a view with an image or gradient background fails here
        // with ClassCastException.
        return ((ColorDrawable) vista.getBackground()).getColor();
    }

    /** Clicks the row at flat position {@code pos} of Tercero's list, as a touch does. */
    static void tocarFila(ExpandableListView lista, int pos) {
        // performItemClick goes through ExpandableListView's own handling, so a group row expands
        // or collapses and a child row reaches the child click listener. getChildAt indexes
        // visible rows, so pos must be on screen.
        lista.performItemClick(lista.getChildAt(pos), pos, lista.getItemIdAtPosition(pos));
        // Idling lets the list lay out again after an expansion, so later getChildAt calls see the
        // new rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String jsonAbierto(Activity desde) throws Exception {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(Prueba.class.getName(), intent.getComponent().getClassName());
        // Only the title is compared, and getString throws JSONException if the service has no
        // such key.
        return new JSONObject(intent.getStringExtra("json")).getString("titulo_servicio");
    }

    @Test
    public void cadaMosaicoAbreSuSeccion() throws Exception {
        Servicios servicios = abrirServicios();
        // The same text Servicios loads, parsed here to build the JSON expected from tiles that
        // open Prueba directly.
        JSONObject udem = new JSONObject(servicios.loadJSONFromAsset());
        int[] imagenes = {R.id.i1, R.id.i2, R.id.i3, R.id.i4, R.id.i5, R.id.i6, R.id.i7, R.id.i8, R.id.i9, R.id.i10};
        // This is parallel to imagenes, so tile i1 must lead to section 1, i2 to 7, i3 to 0, and
        // so on.
        int[] secciones = {1, 7, 0, 8, 9, 2, 5, 6, 4, 3};
        for (int i = 0; i < imagenes.length; i++) {
            tocar(servicios, imagenes[i]);
            Intent intent = shadowOf(servicios).getNextStartedActivity();
            int seccion = secciones[i];
            // Sections 0, 1, 2, 6 and 7 must open Segundo with the section as an int extra. For
            // example, i4 maps to 8 and so must open Prueba with the first service of section 8.
            if (seccion == 0 || seccion == 1 || seccion == 2 || seccion == 6 || seccion == 7) {
                assertEquals(Segundo.class.getName(), intent.getComponent().getClassName());
                assertEquals(seccion, intent.getIntExtra("seccion", -1));
            } else {
                assertEquals(Prueba.class.getName(), intent.getComponent().getClassName());
                // The extra must equal toString() of the parsed object exactly, so key order and
                // formatting must match what Servicios sends.
                assertEquals(udem.getJSONObject(servicios.seccionEntrante(seccion)).getJSONArray("servicios")
                        .getJSONObject(0).toString(), intent.getStringExtra("json"));
            }
        }
        // Up is checked once, after all the tiles, because the clicks only queue intents and the
        // screen stays in place.
        shadowOf(servicios).clickMenuItem(android.R.id.home);
        assertTrue(servicios.isFinishing());
    }

    @Test
    public void seccionConOpcionesAbreTercero() throws Exception {
        Segundo segundo = abrirSeccion(R.id.i3);
        assertEquals("Bienestar Universitario", segundo.titulo.getText().toString());
        assertEquals(0xFF1565C0, fondo(segundo.fondo));
        int[] textos = {R.id.txt0, R.id.txt1, R.id.txt2, R.id.txt3};
        String[] opciones = {"Deportes", "Fomento cultural", "Psicología", "Salud"};
        for (int i = 0; i < opciones.length; i++) {
            assertEquals(opciones[i], texto(segundo.fondo, textos[i]));
        }
        // btn2 is the third option, so Tercero must receive section 0, which is where i3 leads,
        // and option 2.
        segundo.findViewById(R.id.btn2).performClick();
        Tercero tercero = siguiente(segundo, Tercero.class);
        assertEquals(0, tercero.seccion);
        assertEquals(2, tercero.opcion);
        assertEquals("Psicología", texto(tercero.getWindow().getDecorView(), R.id.txtTres));
        assertEquals(R.drawable.bieb_2, shadowOf(((ImageView) tercero.findViewById(R.id.imgTres)).getDrawable()).getCreatedFromResId());
        ExpandableListView lista = (ExpandableListView) tercero.findViewById(R.id.expandableListView);
        // The list starts with two rows, each of which has a group background.
        assertEquals(2, lista.getChildCount());
        assertEquals(0xFF00838F, fondo(lista.getChildAt(0).findViewById(R.id.fondoParent)));
        assertEquals(0xFF006064, fondo(lista.getChildAt(1).findViewById(R.id.fondoParent)));
        // Row 1 opens Prueba when clicked instead of expanding, unlike the first group in the
        // sports case below.
        tocarFila(lista, 1);
        assertEquals("Orientación vocacional", jsonAbierto(tercero));
    }

    @Test
    public void seccionDeServiciosAbrePruebaYOcultaLasDemas() throws Exception {
        Segundo segundo = abrirSeccion(R.id.i1);
        assertEquals("Biblioteca", segundo.titulo.getText().toString());
        assertEquals("Salas de estudio", texto(segundo.fondo, R.id.txt1));
        // Unused option buttons are GONE rather than INVISIBLE, so they take no space in the
        // layout.
        assertEquals(View.VISIBLE, segundo.findViewById(R.id.btn2).getVisibility());
        assertEquals(View.GONE, segundo.findViewById(R.id.btn3).getVisibility());
        // In this section the button opens Prueba directly, while in the Bienestar section the
        // buttons open Tercero.
        segundo.findViewById(R.id.btn1).performClick();
        assertEquals("Salas de estudio", jsonAbierto(segundo));
    }

    @Test
    public void deportesSoloDespliegaSuPrimerGrupo() throws Exception {
        Segundo segundo = abrirSeccion(R.id.i3);
        segundo.findViewById(R.id.btn0).performClick();
        Tercero tercero = siguiente(segundo, Tercero.class);
        ExpandableListView lista = (ExpandableListView) tercero.findViewById(R.id.expandableListView);
        assertEquals("Selecciones deportivas", texto(lista.getChildAt(0), R.id.txtItem));
        assertEquals(0xFFF2921D, fondo(lista.getChildAt(0).findViewById(R.id.fondoParent)));
        assertEquals(0xFFF57C00, fondo(lista.getChildAt(1).findViewById(R.id.fondoParent)));

        // This group has rows under it, so the click only expands it and starts no screen.
        tocarFila(lista, 0);
        assertNull(shadowOf(tercero).getNextStartedActivity());
        assertTrue(lista.isGroupExpanded(0));
        // After the expansion, Baloncesto sits at row 2 and Gimnasio at row 3, and each one opens
        // Prueba with its own service.
        assertEquals("Baloncesto", texto(lista.getChildAt(2), R.id.txtOpcion));
        tocarFila(lista, 2);
        assertEquals("Baloncesto", jsonAbierto(tercero));
        tocarFila(lista, 3);
        assertEquals("Gimnasio", jsonAbierto(tercero));
    }

    @Test
    public void seccionDeComputoAbreSuPortal() throws Exception {
        Segundo segundo = abrirSeccion(R.id.i6);
        assertEquals(View.GONE, segundo.findViewById(R.id.btn2).getVisibility());
        // Here btn1 leads to Tercero, the opposite of the Biblioteca case where it opens Prueba.
        segundo.findViewById(R.id.btn1).performClick();
        Tercero tercero = siguiente(segundo, Tercero.class);
        assertEquals("Portal estudiantil", texto(tercero.getWindow().getDecorView(), R.id.txtTres));
        assertEquals(R.drawable.cenb_1, shadowOf(((ImageView) tercero.findViewById(R.id.imgTres)).getDrawable()).getCreatedFromResId());
        ExpandableListView lista = (ExpandableListView) tercero.findViewById(R.id.expandableListView);
        // Both rows open Prueba with their first click, so neither needs expanding.
        tocarFila(lista, 0);
        assertEquals("Cuenta de usuario", jsonAbierto(tercero));
        tocarFila(lista, 1);
        assertEquals("Cambio de contraseña", jsonAbierto(tercero));
    }
}
