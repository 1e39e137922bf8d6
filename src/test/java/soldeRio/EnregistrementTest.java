package soldeRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static soldeRio.SoldeRioTest.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Les enregistrements en PNG, par les menus comme un utilisateur les choisit.
 */

public class EnregistrementTest {

    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    /* Choisit l'article, répond f au dialogue d'enregistrement et rend le filtre de ce dialogue */
    static FileFilter enregistrerPar(JMenuItem article, File f) throws Exception {
        SwingUtilities.invokeLater(article::doClick);
        JFileChooser selecteur = attendre(JFileChooser.class);
        FileFilter[] filtres = selecteur.getChoosableFileFilters();
        assertEquals(1, filtres.length);
        SwingUtilities.invokeAndWait(() -> {
            selecteur.setSelectedFile(f);
            selecteur.approveSelection();
        });
        // L'enregistrement suit la fermeture du dialogue, dans le même événement
        SwingUtilities.invokeAndWait(() -> { });
        return filtres[0];
    }

    @Test
    public void enregistrerUnDessin() throws Exception {
        SoldeRio.afficher(noeud(2, feuille(1), VIDE), "À enregistrer", null, null, 30, 40);
        ZoneDessin zdd = zone(premierPlan());

        // Le clic droit montre le menu de la zone, avec son seul article
        MouseEvent clic = new MouseEvent(zdd, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3);
        SwingUtilities.invokeAndWait(() -> zdd.dispatchEvent(clic));
        JPopupMenu menu = attendre(JPopupMenu.class);
        assertEquals(1, menu.getComponentCount());
        JMenuItem article = (JMenuItem)menu.getComponent(0);
        assertEquals("Enregistrer dans un fichier...", article.getText());

        File f = new File(dossier.getRoot(), "dessin.png");
        FileFilter filtre = enregistrerPar(article, f);
        assertTrue(filtre.accept(dossier.getRoot()));
        assertTrue(filtre.accept(new File("a.PNG")));
        assertFalse(filtre.accept(new File("a.txt")));

        BufferedImage png = ImageIO.read(f);
        assertEquals(zdd.getPreferredSize(), new Dimension(png.getWidth(), png.getHeight()));
    }

    /* L'article du menu Actions qui porte ce texte */
    static JMenuItem article(String texte) {
        for (Component c : fenetresPrincipales()[0].getJMenuBar().getMenu(0).getMenuComponents())
            if (c instanceof JMenuItem && texte.equals(((JMenuItem)c).getText())) return (JMenuItem)c;
        throw new AssertionError("pas d'article " + texte);
    }

    /* Les noms des fichiers du dossier */
    private static TreeSet<String> noms(File d) {
        return new TreeSet<>(Arrays.asList(d.list()));
    }

    @Test
    public void enregistrerTout() throws Exception {
        SoldeRio.afficher(feuille(2), "Autre", null, null, 30, 40);
        SoldeRio.afficher(feuille(1), "Arbre (AVL) 1");
        JInternalFrame[] jifs = bureau().getAllFrames();

        // Actions > Enregistrer tout..., avec "arbres.png": un PNG numéroté par fenêtre
        File avec = dossier.newFolder("avec");
        enregistrerPar(article("Enregistrer tout..."), new File(avec, "arbres.png"));
        TreeSet<String> noms = noms(avec);
        assertEquals(jifs.length, noms.size());
        for (int i = 0; i < jifs.length; i++)
            assertTrue(noms.higher(String.format("arbres_%02d_", i)).startsWith(String.format("arbres_%02d_", i)));
        // Le dernier créé a le plus grand numéro; parenthèses et espaces deviennent '_'
        String dernier = String.format("arbres_%02d_Arbre_AVL_1.png", jifs.length - 1);
        assertEquals(dernier, noms.last());
        BufferedImage png = ImageIO.read(new File(avec, dernier));
        assertEquals(new Dimension(150, 80), new Dimension(png.getWidth(), png.getHeight()));

        // Sans extension, le nom de base est gardé tel quel, même sous un dossier à point
        File sans = dossier.newFolder("sans.d");
        fenetresPrincipales()[0].enregistrerTout(new File(sans, "arbres").getPath());
        assertEquals(noms, noms(sans));
    }
}
