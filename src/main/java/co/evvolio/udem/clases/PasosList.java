/*
 * Pairs an image string with one step's text, set in the constructor and exposed only through
 * getters.
 */
package co.evvolio.udem.clases;

public class PasosList {

    String img;
    String paso;

    public PasosList(String img, String paso) {
        this.img = img;
        this.paso = paso;
    }

    public String getImg() {
        return img;
    }

    public String getPaso() {
        return paso;
    }
}
