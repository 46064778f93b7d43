/*
 * Turns AMap TextOptions into MarkerOptions whose icon is a bitmap of the text. toMarkerOptions
 * copies position, visibility, z-index and rotation, gets the icon from createTextBitmap, and
 * converts the alignment codes into anchor fractions with anchorOffset. The static paint and
 * bounds are shared and overwritten on every render.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TextOptions;

/**
 * 文本标记工具类
 */
public final class TextMarkerHelper {
	public static Paint paint = new Paint();
	public static Rect bounds = new Rect();

	/**
	 * 根据对齐方式计算锚点偏移
	 */
	public static float anchorOffset(int alignPos, boolean isAlignX) {
		// Horizontal code 1 gives anchor 0 and code 2 gives 1; vertical code 8 gives 0 and code 16
		// gives 1. Any other code centres the anchor at 0.5.
		if (isAlignX) {
			switch (alignPos) {
			case 1:
				return 0;
			case 2:
				return 1;
			default:
				return 0.5f;
			}
		} else {
			switch (alignPos) {
			case 8:
				return 0;
			case 16:
				return 1;
			default:
				return 0.5f;
			}
		}
	}

	/**
	 * 创建TextMarker的文本图形标记
	 */
	public static MarkerOptions toMarkerOptions(TextOptions options) {
		if (options == null) {
			return null;
		}
		MarkerOptions markerOptions = new MarkerOptions();
		LatLng position = options.getPosition();
		markerOptions.position(position);
		markerOptions.visible(options.isVisible());
		markerOptions.zIndex(options.getZIndex());
		markerOptions.rotateAngle(options.getRotate()); // 旋转
		markerOptions.icon(createTextBitmap(options)); // 生成文字图片作为Icon
		markerOptions.anchor(anchorOffset(options.getAlignX(), true), anchorOffset(options.getAlignY(), false));
		return markerOptions;
	}

	/**
	 * 创建TextOptions的文本绘制的图片
	 */
	public static BitmapDescriptor createTextBitmap(TextOptions options) {
		if (options == null) {
			return null;
		}
		paint.setTypeface(options.getTypeface());
		paint.setSubpixelText(true);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(5);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setTextSize(options.getFontSize());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(options.getFontColor());
		Paint.FontMetrics fm = paint.getFontMetrics();
		final int fontHeight = (int) (fm.descent - fm.ascent);
		// Centres the glyphs vertically. For example, ascent -30, descent 8, top -32 and bottom 9
		// give a height of 38 and a baseline of (38 - 9 + 32) / 2 = 30 after truncation.
		final int baseline = (int) ((fontHeight - fm.bottom - fm.top) / 2.0F);

		if (options.getText() != null) {
			// With null text the bounds keep the size from the previous call, so the bitmap width
			// comes from the last text that was measured.
			paint.getTextBounds(options.getText(), 0, options.getText().length(), bounds);
		}
		// Adds 3 pixels of padding on each side; the drawText call below shifts the centred text 3
		// pixels right to stay inside it.
		Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 6, fontHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(options.getBackgroundColor()); // 设置背景色
		// Bitmap 所有值都赋值为0 默认会设置底色透明

		if (options.getText() != null) {
			canvas.drawText(options.getText(), bounds.centerX() + 3, baseline, paint); // 居中X移动3像素
		}
		return BitmapDescriptorFactory.fromBitmap(bitmap);
	}
}
