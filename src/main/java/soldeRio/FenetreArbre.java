package soldeRio;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Fenêtre principale, créée pour afficher des arbres binaires
 */

class FenetreArbre extends JFrame {

    /**
     * Initialisation simple du panneau et de la barre de menus
     */
    public FenetreArbre(String titre) {

        super(titre);

        // Ne fermer que la fenêtre sur la fermeture
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        // Construire la barre de menus 
        JMenuBar barreMenus = new JMenuBar();
        setJMenuBar(barreMenus);

        JMenu menuActions = new JMenu("Actions");
        barreMenus.add(menuActions);
        menuActions.setMnemonic(KeyEvent.VK_A);

        // La possibilité d'enregistrer
        JMenuItem jmiEnregistrer = new JMenuItem("Enregistrer tout...");
        menuActions.add(jmiEnregistrer);
        jmiEnregistrer.setAccelerator(KeyStroke.getKeyStroke('E', Event.CTRL_MASK));
        jmiEnregistrer.setMnemonic(KeyEvent.VK_E);
        jmiEnregistrer.addActionListener(new EnregistrerListener(this, null));

        // La possibilité de fermer le programme
        menuActions.addSeparator();

        JMenuItem jmiFermer = new JMenuItem("Quitter le programme");
        menuActions.add(jmiFermer);
        jmiFermer.setAccelerator(KeyStroke.getKeyStroke('Q', Event.CTRL_MASK));
        jmiFermer.setMnemonic(KeyEvent.VK_Q);
        jmiFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This ends the whole JVM, while closing the window only disposes it.
                System.exit(0);
            }
        });

        // Finaliser la fenêtre principale
        JDesktopPane jdp = new JDesktopPane();
        jdp.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
        // The content pane must stay a JDesktopPane. AfficheurArbre adds its internal frames here,
        // and enregistrerTout casts it.
        setContentPane(jdp);
        Dimension dimEcran = Toolkit.getDefaultToolkit().getScreenSize();
        // The window takes 80% of the screen, for example 1536x864 on a 1920x1080 screen, centred
        // at (192,108).
        setPreferredSize(new Dimension((int)(dimEcran.getWidth() * 0.8), (int)(dimEcran.getHeight() * 0.8)));
        setSize(getPreferredSize());
        // getWidth() and getHeight() are already valid here because setSize ran just above.
        setLocation((int)(dimEcran.getWidth() / 2 - getWidth() / 2),
                (int)(dimEcran.getHeight() / 2 - getHeight() / 2));
        // pack() keeps this size because the preferred size was set explicitly.
        pack();
        setVisible(true);
    }

    /**
     * Enregistrer chacune des fenêtres ouvertes dans un fichier PNG différent
     *
     * @param nomFichier  le nom du fichier de base
     */
    void enregistrerTout(String nomFichier) {
        // Enlever l'extension si elle existe
        String base = nomFichier;
        // "arbres.png" becomes "arbres". A dot at the start of the file name, at its end or in a
        // folder name leaves the name unchanged.
        int ipoint = nomFichier.lastIndexOf('.');
        if (ipoint > nomFichier.lastIndexOf(java.io.File.separatorChar) + 1 && ipoint < nomFichier.length()-1)
            base = nomFichier.substring(0, ipoint);

        // Enregistrer chacune des fenêtres ouvertes dans un fichier PNG numéroté
        try {
            int numFenetre = 0;
            JDesktopPane p = (JDesktopPane)getContentPane();   // panneau du premier plan
            JInternalFrame[] lesjifs = p.getAllFrames();
            // Frames are inserted at index 0, so walking from the end numbers them from the back
            // of the stack. If no frame has been brought forward, that is creation order.
            for(int iframe = lesjifs.length - 1; iframe >= 0; iframe--) {
                JInternalFrame jif = lesjifs[iframe];
                // This assumes the layout built by faireZDD, a JScrollPane around a ZoneDessin.
                // Any other frame throws a ClassCastException and stops the loop.
                JScrollPane jsp = (JScrollPane)jif.getContentPane();
                ZoneDessin zdd = (ZoneDessin)jsp.getViewport().getView();

                // Example: base "/tmp/a", frame 3, title "Arbre (AVL) 1" gives
                // "/tmp/a_03_Arbre_AVL_1.png". Slashes are replaced, so a title cannot add
                // directories.
                String fs = String.format("%s_%02d_%s.png", base, numFenetre, jif.getTitle().replaceAll("[/ ()]+", "_"));
                zdd.enregistrer(fs);

                numFenetre++;
            }
        } catch(java.lang.ClassCastException e) { e.printStackTrace(); }
    }
}
