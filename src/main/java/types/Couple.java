package types;

/**
 * Couple de deux valeurs
 *
 * @param <A> la classe de la première valeur
 * @param <B> la classe de la deuxième valeur
 */

public class Couple<A, B> {
    /* Les deux valeurs du couple */
    private final A premier;
    private final B deuxieme;

    /**
     * Construit un couple
     *
     * @param premier  la première valeur
     * @param deuxieme la deuxième valeur
     */
    public Couple(A premier, B deuxieme) {
        this.premier = premier;
        this.deuxieme = deuxieme;
    }

    /**
     * @return la première valeur du couple
     */
    public A premier() {
        return premier;
    }

    /**
     * @return la deuxième valeur du couple
     */
    public B deuxieme() {
        return deuxieme;
    }
}
