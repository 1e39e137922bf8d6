import soldeRio.SoldeRio;
import types.ArbreBinaire;

/**
 * Exemple d'utilisation: affiche trois arbres dans la fenêtre "Affichage d'arbre".
 * Lancement: java -cp target/classes exemple/Exemple.java
 */

public class Exemple {

    public static void main(String[] args) {
        ArbreBinaire<Integer> vide = new ArbreBinaire<>();

        // Un arbre de six entiers; 9 n'a qu'un fils gauche, 1 qu'un fils droit
        ArbreBinaire<Integer> sept = new ArbreBinaire<>(7, vide, vide);
        ArbreBinaire<Integer> arbre = new ArbreBinaire<>(5,
                new ArbreBinaire<>(1, vide, new ArbreBinaire<>(3, vide, vide)),
                new ArbreBinaire<>(9, new ArbreBinaire<>(8, sept, vide), vide));

        // Forme complète: texte par un Afficheur, le noeud 7 entouré, dx = 40 et dy = 60
        SoldeRio.afficher(arbre, "Entiers", v -> "n" + v, sept, 40, 60);

        // Forme courte: toString des valeurs, espacement précédent
        ArbreBinaire<String> mots = new ArbreBinaire<>("pomme",
                new ArbreBinaire<>("kiwi", new ArbreBinaire<>(), new ArbreBinaire<>()),
                new ArbreBinaire<>("poire", new ArbreBinaire<>(), new ArbreBinaire<>()));
        SoldeRio.afficher(mots, "Fruits");

        // L'arbre vide ouvre une fenêtre blanche
        SoldeRio.afficher(vide, "Vide");
    }
}
