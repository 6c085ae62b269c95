/*
 * Checks the service detail screen end to end. It reaches Prueba through Servicios by tapping one
 * tile, then reads the information, contact and steps pages from the same activity window. The
 * pager keeps the page next to the current one created, so views of the first two pages are found
 * without paging. The third page only exists after the current item moves to it.
 */
package co.evvolio.udem;

import static co.evvolio.udem.Pantallas.abrirServicios;
import static co.evvolio.udem.Pantallas.esperarImagen;
import static co.evvolio.udem.Pantallas.siguiente;
import static co.evvolio.udem.Pantallas.texto;
import static co.evvolio.udem.Pantallas.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PruebaTest {

    @Test
    public void muestraInformacionContactoYPasos() throws Exception {
        Servicios servicios = abrirServicios();
        // The tile that holds i10 leads straight to Prueba, which siguiente asserts.
        tocar(servicios, R.id.i10);
        Prueba prueba = siguiente(servicios, Prueba.class);
        View pantalla = prueba.getWindow().getDecorView();

        assertEquals("Movilidad estudiantil", texto(pantalla, R.id.txtTitulo));
        assertEquals("Intercambios de un semestre en universidades aliadas.", texto(pantalla, R.id.txtDesc));
        assertEquals("Edificio administrativo, piso 3", texto(pantalla, R.id.txtLugar));
        assertEquals("Lunes a viernes, 8:00 a 18:00", texto(pantalla, R.id.txtHorario));
        TextView link = (TextView) pantalla.findViewById(R.id.txtLink);
        // A URL span exists only if the link text was made clickable, so this checks both the
        // value and the linking.
        assertEquals("http://www.example.edu/internacional/movilidad", link.getUrls()[0].getURL());
        // The image arrives asynchronously, so it is polled rather than read once.
        assertNotNull(esperarImagen((ImageView) pantalla.findViewById(R.id.imagen)));

        assertEquals("Oficina de movilidad", texto(pantalla, R.id.txtNombre));
        assertEquals("Telefono no disponible", texto(pantalla, R.id.txtTelefono));
        assertEquals("movilidad@example.edu", texto(pantalla, R.id.txtCorreo));

        ViewPager pager = (ViewPager) pantalla.findViewById(R.id.pager);
        // The title at index 2 comes from the same string array that sets the page count.
        assertEquals("Paso a paso", pager.getAdapter().getPageTitle(2).toString());
        pager.setCurrentItem(2);
        // Idling lets the pager create the third page's fragment and lay out its list before its
        // rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView pasos = (ListView) pantalla.findViewById(R.id.listView2);
        String[] textos = {"Revisa la convocatoria.", "Entrega tus documentos.", "Presenta la entrevista."};
        assertEquals(textos.length, pasos.getChildCount());
        for (int i = 0; i < textos.length; i++) {
            // Step numbers are one-based, so row 0 must show "1" and row 2 must show "3".
            assertEquals("" + (i + 1), texto(pasos.getChildAt(i), R.id.txtNum));
            assertEquals(textos[i], texto(pasos.getChildAt(i), R.id.txtPaso));
        }
    }
}
