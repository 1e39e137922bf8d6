package soldeRio;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Point;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Fenêtre contenant une zonne de dessin, créée pour afficher un arbre binaire
 */

public class AfficheurArbre {

    // --------------------------------------------------------------------------
    // Attributs statiques

    // La fenêtre principale
    private static JFrame fenetrePrincipale = null;

    // Le décalage entre chaque fenêtre ouverte
    private static final int deltaX = 80;
    /**
     * These offsets place each new internal frame; posX and posY are shared by every window, so
     * each call continues where the previous one stopped.
     */
    private static final int deltaY = 80;
    private static int posX = 0;
    private static int posY = 0;

    // --------------------------------------------------------------------------
    // Création d'une zone de dessin

    /**
     * Construit une fenêtre pour pouvoir dessiner
     *
     * @param titre   nom de cette zone de dessin
     * @param largeur nombre de pixels horizontaux
     * @param hauteur nombre de pixels verticaux
     */
    static ZoneDessin creerFenetre(String titre, int largeur, int hauteur) {

        // Créer la fenêtre si elle n'existe pas ou a été fermée
        if (fenetrePrincipale == null || !fenetrePrincipale.isDisplayable())
            fenetrePrincipale = new FenetreArbre("Affichage d'arbre");

        // Ajouter une zone de dessin
        return faireZDD(fenetrePrincipale, titre, largeur, hauteur);
    }

    // --------------------------------------------------------------------------
    // Construction empirique d'une fenêtre internalFrame

    /**
     * Crée une fenêtre contentant une zone de dessin et un menu (clic de souris)
     *
     * @param largeur  largeur du dessin à faire
     * @param hauteur  hauteur du dessin à faire
     * @param titre    titre de la fenêtre construite
     * @param fenetre  fenêtre principale
     * @return la zone de dessin nouvellement créée
     */
    static ZoneDessin faireZDD(JFrame fenetre,
                               String titre, int largeur, int hauteur) {
        // Prendre une JInternalFrame
        JInternalFrame jif = new JInternalFrame(titre, true/* resizable */,
                                                true/* closable */, true/* maximizable */,
                                                true/* iconifiable */);

        // Construire la ZoneDessin et lui associer un menu pour enregistrer
        ZoneDessin zdd = new ZoneDessin(largeur, hauteur);

        // Each internal frame has its own menu, bound to its own drawing zone.
        JPopupMenu monMenu = new JPopupMenu();
        JMenuItem jmiEnregistrer = new JMenuItem("Enregistrer dans un fichier...");
        jmiEnregistrer.setAccelerator(KeyStroke.getKeyStroke('S', Event.CTRL_MASK));
        jmiEnregistrer.addActionListener(new EnregistrerListener(jif, zdd));
        monMenu.add(jmiEnregistrer);

        zdd.addMouseListener(new PopupListener(monMenu));

        // S'assurer d'avoir une barre de défilement si necessaire
        jif.setContentPane(new JScrollPane(zdd));

        // S'assurer que la fenêtre n'est pas plus grande que la fenêtre mère
        Dimension dimFenetre = fenetre.getPreferredSize();
        // Example: a 400x300 drawing in a 1000x800 main window gives min(420, 900) x min(375, 720)
        // = 420x375. The frame is never more than 90% of the main window.
        int largeurFenetre = (int)Math.min(1.05*zdd.getWidth(), 0.9*dimFenetre.getWidth());
        int hauteurFenetre = (int)Math.min(1.25*zdd.getHeight(), 0.9*dimFenetre.getHeight());
        jif.setPreferredSize(new Dimension(largeurFenetre, hauteurFenetre));

        // Associer la fenêtre à la fenêtre principale
        jif.pack();
        // pack() runs first because the wrap test below needs the frame's real width.
        jif.setVisible(true);
        // JFrame.add goes to the content pane, which is the JDesktopPane. Index 0 puts the frame
        // at the front of the stack.
        fenetre.add(jif, 0);   // premier plan

        // S'assurer que la nouvelle fenêtre ne dépasse pas 
        // les limites de la fenêtre mère
        if(posX + jif.getWidth() > dimFenetre.getWidth()) {
            posX = 0;
            posY += deltaY;
        }

        jif.setLocation(posX, posY);
        // Moves the position on for the next frame, not for this one.
        posX += deltaX;

        return zdd;
    }

    /**
     * Coin bas droit de toutes les fenêtres déjà construites
     *
     * @param p   le panneau de description de toutes les fenêtres
     * @return le coin bas droit de toutes les fenêtres, en tant que point
     */
    private static Point calculerCoinDroit(JDesktopPane p) {
        // An empty desktop gives (0,0).
        int xmax = 0, ymax = 0;
        for (JInternalFrame jif : p.getAllFrames()) {
            int xfin = jif.getX() + jif.getWidth();
            if (xfin > xmax) xmax = xfin;
            int yfin = jif.getY() + jif.getHeight();
            if (yfin > ymax) ymax = yfin;
        }
        System.out.println("cid=(" + xmax + "," + ymax + ")");
        return new Point(xmax, ymax);
    }
}
