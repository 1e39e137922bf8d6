package types;

/**
 * Arbre binaire: soit vide, soit un noeud portant une valeur et deux
 * sous-arbres. Un fils absent est un arbre vide, jamais null.
 *
 * @param <T> la classe des valeurs des noeuds
 */

public class ArbreBinaire<T> {
    /* Vrai pour l'arbre vide, qui n'a ni valeur ni fils */
    private final boolean vide;

    /* La valeur du noeud et ses deux sous-arbres */
    private final T valeur;
    private final ArbreBinaire<T> gauche;
    private final ArbreBinaire<T> droit;

    /**
     * Construit l'arbre vide
     */
    public ArbreBinaire() {
        vide = true;
        valeur = null;
        gauche = null;
        droit = null;
    }

    /**
     * Construit un noeud
     *
     * @param valeur la valeur du noeud
     * @param gauche le sous-arbre gauche, vide s'il n'y a pas de fils gauche
     * @param droit  le sous-arbre droit, vide s'il n'y a pas de fils droit
     */
    public ArbreBinaire(T valeur, ArbreBinaire<T> gauche, ArbreBinaire<T> droit) {
        vide = false;
        this.valeur = valeur;
        this.gauche = gauche;
        this.droit = droit;
    }

    /**
     * @return vrai si l'arbre est vide
     */
    public boolean estVide() {
        return vide;
    }

    /**
     * @return la valeur du noeud, null pour l'arbre vide
     */
    public T getValeur() {
        return valeur;
    }

    /**
     * @return le sous-arbre gauche lui-même, null pour l'arbre vide
     */
    public ArbreBinaire<T> filsGauche() {
        return gauche;
    }

    /**
     * @return le sous-arbre droit lui-même, null pour l'arbre vide
     */
    public ArbreBinaire<T> filsDroit() {
        return droit;
    }

    /**
     * @return vrai si le noeud a un fils gauche non vide
     */
    public boolean existeGauche() {
        return !vide && !gauche.estVide();
    }

    /**
     * @return vrai si le noeud a un fils droit non vide
     */
    public boolean existeDroit() {
        return !vide && !droit.estVide();
    }
}
