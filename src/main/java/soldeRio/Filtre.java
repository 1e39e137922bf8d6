package soldeRio;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre du sélecteur de fichiers: les dossiers et les images PNG.
 */

class Filtre extends FileFilter {

    /**
     * Accepte les dossiers, pour pouvoir s'y déplacer, et les fichiers
     * dont le nom finit par ".png", quelle que soit la casse.
     *
     * @param f le fichier proposé
     * @return vrai si le fichier est montré
     */
    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".png");
    }

    /**
     * @return la description affichée dans le sélecteur
     */
    @Override
    public String getDescription() {
        return "Images PNG (*.png)";
    }
}
