/*
 * Entry points for opening the camera or the album with a photo notice; the camera call and the
 * trace album variant also pass a source and a trace id.
 */
package lorvario.task.region;

/**
 * 拍照相关的接口
 */
public interface IRegionCameraInterface {

    /**
     * 打开摄像头采集
     *
     * @param noticeOfPhoto 拍照提示
     */
    void openCameraAsRegionPkg(String noticeOfPhoto, String source, String traceId);

    void openAlbumAsRegionPkg(String noticeOfPhoto);

    void openAlbumAsRegionPkgTrace(String noticeOfPhoto, String source, String traceId);

}
