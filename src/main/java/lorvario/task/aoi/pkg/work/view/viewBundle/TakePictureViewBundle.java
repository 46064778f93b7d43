/*
 * Plain holder of a taken-picture count and the picture, held here as a String.
 */
package lorvario.task.aoi.pkg.work.view.viewBundle;

public class TakePictureViewBundle {

    public int      takedPicCount;
    public String   takePictureBtm;
}
