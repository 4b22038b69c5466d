/*
 * Turns text into a QR code bitmap with ZXing. It can paint a logo over the middle, then writes
 * the bitmap as PNG. Any failure, from encoding to writing the file, is printed and answered with
 * false.
 */
package com.calnorio.bossline.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具类
 */
public class QrcodeBitmapUtil {

	/*
	 * 生成二维码，logo 不为空时画在中间，保存为 PNG 到 filePath；保存成功返回 true
	 */
	public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 容错级别高，中间的 logo 不影响识别
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// A margin of 1 keeps the quiet zone around the code to one module.
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			// Pixels are stored row by row, so the point (x, y) sits at y * widthPix + x. For a
			// 300-wide image, (10, 2) is index 610.
			int[] pixels = new int[widthPix * heightPix];
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					// Set modules become opaque black and the rest opaque white.
					pixels[y * widthPix + x] = bitMatrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			if (logoBm != null) {
				// logo 占二维码的五分之一
				int logoW = widthPix / 5;
				int logoH = heightPix / 5;
				int left = (widthPix - logoW) / 2;
				int top = (heightPix - logoH) / 2;
				new Canvas(bitmap).drawBitmap(logoBm, null, new Rect(left, top, left + logoW, top + logoH), null);
			}
			File file = new File(filePath);
			// Creates the parent folders first so the FileOutputStream can open the file.
			file.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(file)) {
				// Returns what compress reports; the quality value 100 does not change a PNG.
				return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
