package types;

/**
 * Transforme en texte les valeurs d'une classe T, pour les afficher
 *
 * @param <T> la classe des valeurs à afficher
 */

public interface Afficheur<T> {

    /**
     * Texte à afficher pour une valeur
     *
     * @param v la valeur à afficher
     * @return le texte qui représente la valeur
     */
    String toString(T v);
}
