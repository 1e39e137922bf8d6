package soldeRio;

import java.awt.Dimension;

import types.Afficheur;
import types.ArbreBinaire;
import types.Couple;

/**
 * Convertir un arbre binaire en graphique
 *
 */

public class SoldeRio {

    // Découpage x-y par défaut
    private static int DX = 25;
    private static int DY = 50;

    /**
     * Affichage d'un arbre binaire
     *
     * @param a        l'arbre à afficher
     * @param titre    le titre de la fenêtre d'affichage
     * @param afficheur    un objet ayant une méthode toString
     * @param a_retenir le noeud à retenir
     * @param dx dimension horizontale minimum des noeuds
     * @param dy dimension verticale des noeuds
     */
    public static <T> void afficher(ArbreBinaire<T> a, String titre,
                                    Afficheur<T> afficheur, ArbreBinaire<T> a_retenir,
                                    int dx, int dy) {
        // Définir les dimensions
        DX = dx;
        // DX and DY are static and stay set after this call. The short form of afficher reuses the
        // last values.
        DY = dy;

        // Adapter la taille de la fenêtre à la hauteur
        Dimension dimArbre = calculerDimensions(a);
        // Example: a full three-node tree with dx=25 and dy=50 measures 75x100, so the zone is
        // 175x150.
        ZoneDessin zdd = AfficheurArbre.creerFenetre(titre, dimArbre.width + 4 * dx, dimArbre.height + dy);

        // An empty tree still opens a blank window. The root is drawn at (dx, dy), and dy is also
        // its text baseline.
        if (!a.estVide())
            afficher(a, dx, dy, zdd, afficheur, a_retenir);
    }

    /**
     * Affichage d'un arbre binaire
     *
     * @param a        l'arbre à afficher
     * @param titre    le titre de la fenêtre d'affichage
     */
    public static <T> void afficher(ArbreBinaire<T> a, String titre) {
        // With no afficheur, the value's own toString is used. With no node to highlight, no node
        // is circled.
        afficher(a, titre, null, null, DX, DY);
    }

    // Affichage de l'arbre
    // (X0,Y0): positionnement de la racine du sous-arbre
    //          en tenant compte du positionnement du sous-arbre parent
    //          et du découpage dx-dy
    // retour: (x0,dx)
    //   - x0: positionnement de la racine par rapport au premier sommet dessiné
    //   - dx: décalage en unités x par rapport au premier dessin
    private static <T> Couple<Integer, Integer>
    afficher(ArbreBinaire<T> a, int x0, int y0,
             ZoneDessin zdd, Afficheur<T> afficheur,
             ArbreBinaire<T> a_retenir) {
        // Layout is in-order: the left subtree is drawn from x0, then the root, then the right
        // subtree.
        int largeur = 0;               // largeur de tout le sous-arbre
        int xRacine = x0;              // position de la racine
        if (a.existeGauche())        // fils gauche -> augmenter le décalage
        {
            Couple<Integer, Integer> dim = afficher(a.filsGauche(), x0, y0 + DY,
                    zdd, afficheur, a_retenir);
            // Example: a left leaf returns width 0, so the root sits at x0 + DX.
            largeur += dim.deuxieme() + DX;
            xRacine = x0 + largeur;

            // relier à la racine
            int x1 = xRacine, y1 = y0, x2 = dim.premier() + DX / 2, y2 = y0 + DY - DY / 4;
            zdd.tracer(x1, y1, x2, y2);
        }

        // Afficher le noeud
        zdd.afficherValeur(toString(a.getValeur(),
                afficheur), xRacine + 4, y0,
                (a_retenir == a));

        // Tracer une ligne jusqu'à la racine si le noeud est défini
        if (a.existeDroit()) {
            // The right subtree starts one DX past the root.
            Couple<Integer, Integer> dim = afficher(a.filsDroit(),
                    xRacine + DX, y0 + DY,
                    zdd, afficheur, a_retenir);
            largeur += dim.deuxieme() + DX;
            // relier à la racine
            int x1 = xRacine, y1 = y0, x2 = dim.premier(), y2 = y0 + DY - DY / 4;
            zdd.tracer(x1, y1, x2, y2);
        }

        // Retour à l'appelant
        return new Couple<Integer, Integer>(xRacine, largeur);
    }

    // Transforme en texte un objet d'une classe T
    private static <T> String toString(T v, Afficheur<T> afficheur) {
        // A null value with no afficheur throws a NullPointerException.
        if (afficheur == null)
            return v.toString();
        return afficheur.toString(v);
    }

    // Calcul des dimensions en fonction de l'arbre
    private static <T> Dimension calculerDimensions(ArbreBinaire<T> a) {
        // Each node adds DX to the width and each level adds DY to the height. A chain of three
        // nodes measures 75x150.
        if (a.estVide())
            return new Dimension(0, 0);
        Dimension dimFG = calculerDimensions(a.filsGauche());
        Dimension dimFD = calculerDimensions(a.filsDroit());
        return new Dimension(dimFG.width + dimFD.width + DX,
                Math.max(dimFG.height, dimFD.height) + DY);
    }

}
