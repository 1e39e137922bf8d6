package soldeRio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Zone de dessin que l'on construit et que l'on utilie ensuite
 * pour construire des arbres.
 * <p>
 * Remarque: le systeme de coordonnees utilise par java est:
 * <br>- l'axe des x pointe vers la droite
 * <br>- l'axe des y pointe vers le bas (le point (0,0) etant en haut/a gauche)
 */

class ZoneDessin extends JPanel {
    /* Image associée à cette zone de dessin */
    private BufferedImage tampon;

    /* Styles de crayons utilisés */
    private static final Font police = new Font("Helvetica", Font.PLAIN, 12);
    private static final BasicStroke trait = new BasicStroke(2.0F);

    /**
     * The buffer is indexed, so these colours are stored as their nearest palette entry.
     */
    private static final Color couleurTrait = new Color(0x90, 0x0, 0x0);     // rouge foncé
    private static final Color couleurTexte = new Color(0x0, 0x0, 0x90);     // bleu foncé
    private static final Color couleurEllipse = Color.magenta;

    /**
     * Constructeur par défaut.
     *
     * @param largeur largeur en pixels de la zone à dessiner
     * @param hauteur hauteur en pixels de la zone à dessiner
     */
    ZoneDessin(int largeur, int hauteur) {
        // Créer le tampon de l'image
        tampon = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_BYTE_INDEXED);

        // Adapter la taille de la fenêtre à la hauteur
        setSize(largeur, hauteur);
        // The preferred size lets the JScrollPane show scroll bars when the frame is smaller than
        // the drawing.
        setPreferredSize(new Dimension(largeur, hauteur));

        // clear() fills getWidth() x getHeight(). Called before setSize, it would fill nothing.
        clear();
    }


    /**
     * Trace un trait entre deux points, avec les attributs courants.
     *
     * @param xo abscisse du point initial
     * @param yo ordonnée du point initial
     * @param xf abscisse du point final
     * @param yf ordonnée du point final
     */
    void tracer(int xo, int yo, int xf, int yf) {
        // Drawing goes into the buffer, not to the screen. repaint() later copies the buffer
        // through paintComponent.
        tracer(xo, yo, xf, yf, tampon.getGraphics());
    }

    /* Tracer pour un Graphics quelconque */
    private void tracer(int xo, int yo, int xf, int yf, Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setStroke(trait);
        g2.setColor(couleurTrait);
        g2.drawLine(xo, yo, xf, yf);
        repaint();
    }

    /**
     * Dessine une chaine de caractères à partir d'une position spécifiée.
     *
     * @param v la chaine de caracteres e dessiner
     * @param x abscisse du point de ralliement du texte à dessiner
     * @param y ordonnée du point de ralliement du texte à dessiner
     * @param evidence si 'vraie' alors entouré par une ellipse
     */
    void afficherValeur(String v, int x, int y, boolean evidence) {
        afficherValeur(v, x, y, evidence, tampon.getGraphics());
    }

    /* Afficher un texte sur un Graphics quelconque */
    private void afficherValeur(String texte, int x, int y, boolean evidence,
                                Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setFont(police);

        // Entourer la valeur par une ellipse s'il y a évidence
        if (evidence) {
            FontMetrics metrics = g2.getFontMetrics();
            int largeur = metrics.stringWidth(texte);
            int hauteur = metrics.getHeight();

            g2.setPaint(couleurEllipse);
            g2.setStroke(new BasicStroke(4.0F));
            // Each call gets a fresh Graphics from the buffer, so this 4-pixel stroke does not
            // carry over to later lines. Example: text 30x15 at (29,50) gives an ellipse from
            // (24,35), 40x25, reaching 10 pixels below the baseline.
            g2.draw(new Ellipse2D.Float(x - 5, y - hauteur, largeur + 10, hauteur + 10));
        }

        // ajouter le texte
        g2.setColor(couleurTexte);
        // y is the text baseline, not its top.
        g2.drawString(texte, x, y);

        repaint();
    }

    /**
     * Dessine le tampon dans le panneau
     *
     * @param g sur quel contexte graphique dessiner
     */
    @Override
    public void paintComponent(Graphics g) {
        // Only the buffer is drawn, at its created size. Anything outside it is not painted.
        g.drawImage(tampon, 0, 0, this);
    }

    /**
     * Efface le contenu de la zone de dessin
     */
    void clear() {
        clear(tampon.getGraphics());
    }

    /* Nettoyer un contexte graphique */
    private void clear(Graphics g) {
        // effacer le dessin complet en mettant du blanc
        // partout sur la zone de dessin
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /**
     * Enregistrer le contenu de la zone de dessin
     *
     * @param nomFichier nom du fichier dans laquelle sauvegarder la zone de dessin
     */
    void enregistrer(String nomFichier) {
        try {
            // The file is always PNG, whatever its name. A single save keeps the chosen name
            // exactly, so no ".png" is added.
            ImageIO.write(tampon, "png", new File(nomFichier));
        } catch(IOException e) {
            // The failure is rethrown as an unchecked Error on the calling thread.
            throw new Error(e);
        }
    }
}
