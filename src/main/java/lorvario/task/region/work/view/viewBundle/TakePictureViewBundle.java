package lorvario.task.region.work.view.viewBundle;

/**
 * 拍照界面包
 */
public class TakePictureViewBundle {

	/** 拍照数量 */
	public int takedPicCount;
}
