package soldeRio;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Listener associé à une fenêtre, à un panneau de cette nouvelle fenêtre et à
 * une zone de dessin sur ce panneau.
 */

class EnregistrerListener implements ActionListener {
    /* Canevas de travail */
    private Container parent;

    /* Le panneau sur lequel on travaille */
    private ZoneDessin zdd;

    /**
     * Enregistre une nouvelle fenêtre pour gérer le menu
     *
     * @param p        fenêtre internne gérée par cet écouteur, ou fenêtre mère
     * @param zone   le panneau de cette nouvelle fenêtre ou null si fenêtre mère
     */
    public EnregistrerListener(Container p, ZoneDessin zone) {
        // When zone is null, the save action casts parent to FenetreArbre. Any other container
        // gives a ClassCastException.
        this.parent = p;
        zdd = zone;
    }

    /**
     * Action du menu associé: enregistre une des fenêtres générées par
     * l'affichage d'une dessin.
     *
     * @param e l'action d'écoute générée par un menu 'Enregistrer' associé
     *          à l'une de fenêtres générées
     */
    public void actionPerformed(ActionEvent e) {
        //Create a file chooser
        JFileChooser selecteur = new JFileChooser(".");

        //Add a custom file filter and disable the default
        //(Accept All) file filter.
        selecteur.addChoosableFileFilter(new Filtre());
        // Only the custom filter can be chosen in the dialog.
        selecteur.setAcceptAllFileFilterUsed(false);

        //Open it
        int returnVal = selecteur.showSaveDialog(parent);
        // Cancel or an error in the dialog saves nothing.
        if (returnVal == JFileChooser.APPROVE_OPTION) { // OK a été choisi

            // Récupérer le nom du fichier selectionné
            File fichier = selecteur.getSelectedFile();

            // Enregistrer la zone de dessin
            if (zdd != null) // enregistrement derrière une fenêtre fille
                zdd.enregistrer(fichier.getAbsolutePath());
            else // enregistrement pour tout sauvegarder
                ((FenetreArbre)parent).enregistrerTout(fichier.getAbsolutePath());
        }
    }
}
