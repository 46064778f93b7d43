/*
 * Loads an image file, downsamples it while decoding, and rotates it by its EXIF orientation or a
 * given angle. It can then center-crop it to an aspect ratio, scale its longer side down to a
 * limit, and write the result back to the same path as WEBP under a byte limit. compressImage runs
 * the steps in order: checkParam, then calculateSampleSize, which fills the same Options that
 * decodeBitmap reuses, then the angle lookup, resizeAndRotateImage and compressBitmapToFile. A
 * failed step makes it return null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {

    public static final String TAG="ImageCompressUtil";

    /**
     * 图片压缩和旋转
     */
    public static Bitmap compressImage(CompressParam param) {
        if (!checkParam(param)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Must run before decodeBitmap: its bounds-only pass sets inSampleSize on options, which
        // decodeBitmap keeps after switching inJustDecodeBounds off.
        calculateSampleSize(param, options);
        Bitmap bmp = decodeBitmap(param, options);
        if(bmp==null){
            return null;
        }
        int degree=0;
        // checkParam has already limited customDegree to 0..359, so when readFileDegree is false
        // the custom angle is used.
        if(param.readFileDegree){   //优先从文件读期望角度。
            degree = readPictureDegree(param.filePath);
        }else if(param.customDegree>=0){
            degree=param.customDegree;
        }
        bmp=resizeAndRotateImage(degree,bmp,param);
        // A null bitmap here means resizing failed; the file is then left untouched and null is
        // returned.
        if(bmp!=null&&param.updateFile){
            boolean r=compressBitmapToFile(bmp,param.filePath,param.quality,param.maxFileSize);
            if(!r){
                return null;
            }
        }
        return bmp;
    }

    /**
     * Maps only the three pure rotations; any other orientation value, or a failure to read the
     * file, gives 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90 :
                    degree=90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree=180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree=270;
                    break;
            }
        } catch (IOException e) {
            Logger6.log(TAG,"readPictureDegree error:"+e.getMessage());
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap resizeAndRotateImage(int degree,Bitmap bmp, CompressParam param) {
        if(bmp==null||param==null){
            Logger6.log(TAG,"resizeAndRotateImage bitmap or param null");
            return bmp;
        }
        Matrix matrix = new Matrix();
        // Rotation goes in first so the scale the helpers post afterwards is applied after it; the
        // scale is uniform, so the final size is the same either way.
        matrix.postRotate(degree);
        Bitmap outBitmap=null;
        try{
                if(param.restrictRatio==0){   //不需要裁剪
                    outBitmap=scaleBitmap(degree,param,matrix,bmp);
                }else {
                    int width=bmp.getWidth();
                    int height=bmp.getHeight();
                    float ratio=param.restrictRatio;
                    // The ratio is turned to match the stored shape, below 1 for portrait and
                    // above 1 for landscape, so 0.75 and 1.333 crop a 4000x3000 image alike; the
                    // crop is taken on the unrotated pixels and the matrix rotates it afterwards.
                    if(width<height){
                         if(ratio>1f){
                             ratio=1/ratio;
                         }
                    }else{
                         if(ratio<1f){
                             ratio=1/ratio;
                         }
                    }
                    // Too narrow for the ratio keeps the full width and cuts top and bottom; too
                    // wide keeps the full height and cuts the sides; an exact match only scales
                    // and rotates.
                    if(width<height*ratio){  //裁剪高度
                        outBitmap=cropByWidthRatio(ratio,param,matrix,bmp);
                    }else if(width>height*ratio){  //裁剪宽度
                        outBitmap=cropByHeightRatio(ratio,param,matrix,bmp);
                    }else{
                        outBitmap=scaleBitmap(degree,param,matrix,bmp);
                    }
                }
        }catch(Throwable e){
            Logger6.log(TAG,"resizeAndRotateImage error:"+e.getMessage());
            e.printStackTrace();
        }
        // The source is recycled only when a different bitmap came back; after an exception
        // outBitmap is null, so the source is recycled and null returned.
        if(bmp!=outBitmap){
            bmp.recycle();
        }
        return outBitmap;
    }

    public static Bitmap scaleBitmap(int degree,CompressParam param,Matrix matrix,Bitmap bmp) {
        int width=bmp.getWidth();
        int height=bmp.getHeight();
        // A maxSize of 0 gives a factor of 0, which the check below ignores; for 2160x1620 with
        // maxSize 1080 the factor is 0.5.
        float maxButtonScale=(float) (param.maxSize*1.0/Math.max(width,height));
        boolean changed=false;
        if(maxButtonScale<1.0f&&maxButtonScale>0){  //有缩小
            changed=true;
            matrix.postScale(maxButtonScale,maxButtonScale);
        }
        if(degree!=0){
            changed=true;
        }
        // With no shrink and no rotation the same bitmap is returned, which resizeAndRotateImage
        // then does not recycle.
        if(changed){
            return Bitmap.createBitmap(bmp,0,0,width,height,matrix,true);
        }else{
            return bmp;
        }
    }

    /**
     * 以高度为基准裁剪左右边
     */
    public static Bitmap cropByHeightRatio(float ratio, CompressParam param, Matrix matrix, Bitmap bmp) {
        int width=bmp.getWidth();
        int height=bmp.getHeight();
        // The width kept is height*ratio, centered: for 4000x2000 with ratio 1.333 it is 2666,
        // starting at x = 667.
        int needHeight= (int) (height*ratio);
        int startWidthPos=(width-needHeight)/2;
        float maxButtonScale=(float) (param.maxSize*1.0/Math.max(needHeight,height));
        if(maxButtonScale<1.0f&&maxButtonScale>0){  //有缩小
            matrix.postScale(maxButtonScale,maxButtonScale);
        }
        return Bitmap.createBitmap(bmp,startWidthPos,0,needHeight,height,matrix, true);
    }

    /**
     * 以宽度为基准裁剪上下边
     */
    public static Bitmap cropByWidthRatio(float ratio, CompressParam param, Matrix matrix, Bitmap bmp) {
         int width=bmp.getWidth();
         int height=bmp.getHeight();
         // The height kept is width/ratio, centered: for 2000x4000 with ratio 0.75 it is 2666,
         // starting at y = 667.
         int needHeight= (int) (width/ratio);
         int startHeightPos=(height-needHeight)/2;
         float maxButtonScale=(float) (param.maxSize*1.0/Math.max(width,needHeight));
         if(maxButtonScale<1.0f&&maxButtonScale>0){  //有缩小
             matrix.postScale(maxButtonScale,maxButtonScale);
         }
         return Bitmap.createBitmap(bmp,0,startHeightPos,width,needHeight,matrix, true);
    }

    public static boolean compressBitmapToFile(Bitmap bmp,String path,int quality,int maxSizeByte){
        ByteArrayOutputStream baos=null;
        FileOutputStream fos=null;
        boolean ret=true;
        try{
            baos=new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.WEBP, quality, baos);
            if(maxSizeByte>0){
                int byteCount=baos.toByteArray().length;
                // The first retry can take one large step scaled by how far over the limit the
                // output is: 500000 bytes against 200000 gives factor 2.5 and step 25, so quality
                // 75 drops to 50. Later retries, or a step not below quality, drop 5 at a time.
                double factor=byteCount*1.0/maxSizeByte;
                int step=5;
                if(factor>1.3){
                    step=10;
                    step= (int) (step*factor);
                }
                // If even quality 0 is too big, the next compress call gets a negative quality,
                // which Bitmap.compress rejects by throwing, so false is returned and nothing is
                // written.
                while ( byteCount>maxSizeByte){
                    baos.reset();
                    if(step>0&&step<quality){ //优先调步长
                        quality-=step;
                        step=0;
                    }else{
                        quality-=5;
                    }
                    bmp.compress(Bitmap.CompressFormat.WEBP, quality, baos);
                    byteCount=baos.toByteArray().length;
                }
            }
            // The file is opened, and so truncated, only after encoding has come within the limit.
            fos = new FileOutputStream(path);
            fos.write(baos.toByteArray());
        }catch(Throwable e){
            ret=false;
            Logger6.log(TAG,"compressBmpToFile error:"+e.getMessage());
            e.printStackTrace();
        }finally {
            closeQuietly(fos);
            closeQuietly(baos);
        }
        return ret;
    }

    public static Bitmap decodeBitmap(CompressParam param, BitmapFactory.Options opts){
        Bitmap bmp=null;
        opts.inJustDecodeBounds = false;
        opts.inInputShareable = true;
        opts.inPurgeable = true;
        opts.inPreferredConfig=param.inPreferredConfig;
        try {
            try {
                bmp=BitmapFactory.decodeFile(param.filePath,opts);
                Logger6.log(TAG,"BitmapFactory.decodeFile is mull :"+(bmp==null));
            }catch (OutOfMemoryError e){//catch 保护
                Logger6.log(TAG,"decodeBitmap  oom error:"+e.getMessage());
                e.printStackTrace();
                // One retry after running out of memory, with the sample size doubled: an unset
                // size of 0 becomes 2, and 3 becomes 6.
                opts.inSampleSize=Math.max(1,opts.inSampleSize)*2;
                bmp=BitmapFactory.decodeFile(param.filePath,opts);
            }
        }catch (Throwable e){
            Logger6.log(TAG,"decodeBitmap error:"+e.getMessage());
            e.printStackTrace();
        }
        Logger6.log(TAG,"decodeBitmap bmp is mull :"+(bmp==null));
        return bmp;
    }

    /**
     * Rejects a null param, an empty path, a negative maxSize or restrictRatio, a customDegree
     * outside 0..359, a quality outside 1..100 or a null config, then requires the path to be an
     * existing regular file.
     */
    public static boolean checkParam(CompressParam param){
        if(param==null||TextUtils.isEmpty(param.filePath)||param.maxSize<0||param.customDegree<0||param.customDegree>=360
                ||param.restrictRatio<0||param.quality<1||param.quality>100||param.inPreferredConfig==null){
            return false;
        }
        File f=new File(param.filePath);
        return f.exists()&&f.isFile();
    }

    public static void calculateSampleSize(CompressParam param, BitmapFactory.Options opts){
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(param.filePath, opts);
        Logger6.log(TAG,"calculateSampleSize width："+opts.outWidth+" width:"+opts.outHeight);
        if(param.maxSize>0){
            // Integer division by the limit: 4000x3000 with maxSize 1080 gives 3 and 2, so 3,
            // which the decoder rounds down to a power of two, 2.
            int sampleSizeWidth=opts.outWidth/param.maxSize;
            int sampleSizeHeight=opts.outHeight/param.maxSize;
            int sampleSize=sampleSizeWidth>sampleSizeHeight?sampleSizeWidth:sampleSizeHeight;
            // Values of 0 or 1 leave the default, so images already within the limit decode at
            // full size.
            if(sampleSize>1){
                opts.inSampleSize = sampleSize;
            }
        }
    }

    public static void closeQuietly(Closeable closeable){
        if(closeable!=null){
            try{
                closeable.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public static class CompressParam{
        public Bitmap.Config inPreferredConfig=Bitmap.Config.RGB_565;
        public String filePath;
        public int maxSize;  //0 表示不限制
        public boolean readFileDegree=true;
        /**
         * Used only when readFileDegree is false.
         */
        public int customDegree;
        public float restrictRatio;//限制宽高比，0 不限制
        public boolean updateFile=true; //是否更新到文件里
        public int quality=75;
        /**
         * Byte limit for the written file; 0 or below skips the quality loop.
         */
        public int maxFileSize;

        @Override
        public String toString() {
            return "Param{" +
                    "filePath='" + filePath + '\'' +
                    ", maxSize=" + maxSize +
                    ", readFileDegree=" + readFileDegree +
                    ", customDegree=" + customDegree +
                    ", restrictRatio=" + restrictRatio +
                    ", updateFile=" + updateFile +
                    ", inPreferredConfig=" + inPreferredConfig +
                    ", quality=" + quality +
                    ", maxFileSize=" + maxFileSize +
                    '}';
        }
    }

}
