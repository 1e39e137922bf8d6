package soldeRio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Listener de souris qui affiche un menu contextuel sur une zone de dessin.
 */

class PopupListener extends MouseAdapter {
    /* Le menu à afficher */
    private JPopupMenu menu;

    /**
     * Associe un menu à cet écouteur
     *
     * @param menu le menu à afficher sur le clic de souris
     */
    public PopupListener(JPopupMenu menu) {
        this.menu = menu;
    }

    /**
     * Bouton enfoncé: déclenche le menu sous Linux
     *
     * @param e l'événement de souris
     */
    @Override
    public void mousePressed(MouseEvent e) {
        afficherMenu(e);
    }

    /**
     * Bouton relâché: déclenche le menu sous Windows
     *
     * @param e l'événement de souris
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        afficherMenu(e);
    }

    /* Afficher le menu à la position de la souris si l'événement le demande */
    private void afficherMenu(MouseEvent e) {
        if (e.isPopupTrigger())
            menu.show(e.getComponent(), e.getX(), e.getY());
    }
}
