package soldeRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import types.ArbreBinaire;

/**
 * Les affichages, tels qu'un appelant les fait, relus dans la fenêtre principale.
 */

public class SoldeRioTest {

    static final ArbreBinaire<Integer> VIDE = new ArbreBinaire<>();

    /* Couleurs du tampon indexé de ZoneDessin, telles qu'elles y sont stockées */
    static final int TEXTE = stockee(new Color(0x0, 0x0, 0x90));
    static final int ELLIPSE = stockee(Color.magenta);

    static ArbreBinaire<Integer> noeud(int v, ArbreBinaire<Integer> g, ArbreBinaire<Integer> d) {
        return new ArbreBinaire<>(v, g, d);
    }

    static ArbreBinaire<Integer> feuille(int v) {
        return noeud(v, VIDE, VIDE);
    }

    /* La couleur que garde une image indexée pour la couleur c */
    private static int stockee(Color c) {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_INDEXED);
        image.setRGB(0, 0, c.getRGB());
        return image.getRGB(0, 0);
    }

    /* Les fenêtres principales encore ouvertes */
    static FenetreArbre[] fenetresPrincipales() {
        return java.util.Arrays.stream(Frame.getFrames()).filter(f -> f instanceof FenetreArbre && f.isDisplayable())
                .toArray(FenetreArbre[]::new);
    }

    static JDesktopPane bureau() {
        return (JDesktopPane)fenetresPrincipales()[0].getContentPane();
    }

    /* La fenêtre interne au premier plan */
    static JInternalFrame premierPlan() {
        return bureau().getAllFrames()[0];
    }

    static ZoneDessin zone(JInternalFrame jif) {
        return (ZoneDessin)((JScrollPane)jif.getContentPane()).getViewport().getView();
    }

    /* Le dessin de la zone, à sa taille */
    static BufferedImage dessin(ZoneDessin zdd) {
        Dimension d = zdd.getPreferredSize();
        BufferedImage image = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        zdd.paintComponent(g);
        g.dispose();
        return image;
    }

    /* Le rectangle qui englobe les pixels de couleur rgb, null s'il n'y en a pas */
    static Rectangle pixels(BufferedImage image, int rgb) {
        Rectangle r = null;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (image.getRGB(x, y) == rgb) {
                    if (r == null) r = new Rectangle(x, y, 1, 1);
                    else r.add(new Rectangle(x, y, 1, 1));
                }
        return r;
    }

    /* Le premier composant montré de la classe c sous le conteneur, null s'il n'y en a pas */
    static <C> C chercher(Container conteneur, Class<C> c) {
        for (Component comp : conteneur.getComponents()) {
            if (c.isInstance(comp) && comp.isShowing()) return c.cast(comp);
            C trouve = comp instanceof Container ? chercher((Container)comp, c) : null;
            if (trouve != null) return trouve;
        }
        return null;
    }

    /* Le premier composant montré de la classe c, attendu au plus 10 secondes */
    static <C> C attendre(Class<C> c) throws InterruptedException {
        for (int essai = 0; essai < 100; essai++) {
            for (Window w : Window.getWindows()) {
                C trouve = chercher(w, c);
                if (trouve != null) return trouve;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(c.getSimpleName() + " jamais montré");
    }

    @Test
    public void afficherFormeComplete() {
        // 1 à gauche de 5, 9 à droite avec 8 pour seul fils; 8 est entouré
        ArbreBinaire<Integer> huit = feuille(8);
        ArbreBinaire<Integer> a = noeud(5, feuille(1), noeud(9, huit, VIDE));
        SoldeRio.afficher(a, "Complet", v -> "valeur " + v, huit, 30, 40);

        JInternalFrame jif = premierPlan();
        assertEquals("Complet", jif.getTitle());
        ZoneDessin zdd = zone(jif);
        // 4 noeuds et 3 niveaux: (4 + 4) * dx sur (3 + 1) * dy
        assertEquals(new Dimension(240, 160), zdd.getPreferredSize());

        BufferedImage image = dessin(zdd);
        // La racine, dans l'ordre infixe après 1, est écrite en (2 dx + 4, dy) avec le texte de l'Afficheur
        BufferedImage racine = image.getSubimage(0, 0, image.getWidth(), 40 + 1);
        Rectangle texte = pixels(racine, TEXTE);
        int largeur = zdd.getFontMetrics(new Font("Helvetica", Font.PLAIN, 12)).stringWidth("valeur 5");
        assertTrue(texte.x >= 64 && texte.x <= 66);
        assertTrue(texte.width > largeur - 4 && texte.width <= largeur);
        // Seul 8 est au troisième niveau: l'ellipse n'entoure que lui
        Rectangle ellipse = pixels(image, ELLIPSE);
        assertTrue(ellipse.y > 2 * 40 && ellipse.contains(3 * 30 + 4, 3 * 40 - 5));
    }

    @Test
    public void afficherFormeCourte() {
        SoldeRio.afficher(feuille(1), "Réglage", null, null, 20, 30);

        // La forme courte garde dx = 20 et dy = 30, et écrit toString sans ellipse
        SoldeRio.afficher(noeud(2, feuille(1), feuille(3)), "Court");
        JInternalFrame jif = premierPlan();
        assertEquals("Court", jif.getTitle());
        assertEquals(new Dimension(140, 90), zone(jif).getPreferredSize());
        BufferedImage image = dessin(zone(jif));
        assertTrue(pixels(image, TEXTE) != null);
        assertEquals(null, pixels(image, ELLIPSE));

        // L'arbre vide ouvre une fenêtre blanche de 4 dx sur dy
        SoldeRio.afficher(VIDE, "Vide");
        assertEquals("Vide", premierPlan().getTitle());
        image = dessin(zone(premierPlan()));
        assertEquals(new Dimension(80, 30), new Dimension(image.getWidth(), image.getHeight()));
        for (int y = 0; y < 30; y++)
            for (int x = 0; x < 80; x++)
                assertEquals(Color.white.getRGB(), image.getRGB(x, y));
    }

    @Test
    public void plusieursArbresDansLaMemeFenetre() throws Exception {
        SoldeRio.afficher(feuille(1), "Premier", null, null, 100, 50);
        JInternalFrame precedente = premierPlan();
        int largeurPrincipale = fenetresPrincipales()[0].getPreferredSize().width;
        // Chaque fenêtre se place 80 pixels à droite de la précédente, ou au début
        // de la rangée suivante quand elle dépasserait la fenêtre principale
        boolean renvoi = false;
        for (int i = 0; i < 30 && !renvoi; i++) {
            SoldeRio.afficher(feuille(i), "Suivant " + i);
            JInternalFrame jif = premierPlan();
            Point p = precedente.getLocation();
            renvoi = p.x + 80 + jif.getWidth() > largeurPrincipale;
            assertEquals(renvoi ? new Point(0, p.y + 80) : new Point(p.x + 80, p.y), jif.getLocation());
            precedente = jif;
        }
        assertTrue(renvoi);
        assertEquals(1, fenetresPrincipales().length);
        assertEquals("Affichage d'arbre", fenetresPrincipales()[0].getTitle());

        // Fermée par l'utilisateur, la fenêtre principale est recréée à l'appel suivant
        FenetreArbre fermee = fenetresPrincipales()[0];
        SwingUtilities.invokeAndWait(() -> fermee.dispatchEvent(new WindowEvent(fermee, WindowEvent.WINDOW_CLOSING)));
        SoldeRio.afficher(feuille(0), "Rouverte");
        assertEquals(1, fenetresPrincipales().length);
        assertEquals("Rouverte", premierPlan().getTitle());
        assertTrue(premierPlan().isShowing());
    }

    /**
     * Programme lancé par le test quitter: affiche un arbre, puis tape Ctrl+Q
     */
    public static void main(String[] args) throws Exception {
        SoldeRio.afficher(feuille(1), "Quitter");
        JRootPane racine = fenetresPrincipales()[0].getRootPane();
        SwingUtilities.invokeLater(() -> racine.dispatchEvent(new KeyEvent(racine, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_Q, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    public void quitter() throws Exception {
        // La fenêtre reste ouverte tant que Quitter le programme ne termine pas la JVM
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), SoldeRioTest.class.getName())
                .inheritIO().start();
        boolean fini = p.waitFor(60, TimeUnit.SECONDS);
        p.destroyForcibly();
        assertTrue(fini);
        assertEquals(0, p.exitValue());
    }
}
