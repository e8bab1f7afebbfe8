package com.baidu.dsocial.basicapi.ui.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU with a box blur run three times each way, which comes close to a
 * gaussian blur of the same radius.
 */
public class BlurUtils {

    private static final int PASSES = 3;

    /**
     * Returns a new bitmap of the same size; the source is not changed. A radius below 1 gives an
     * unblurred copy.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius >= 1) {
            int[] buffer = new int[pixels.length];
            for (int pass = 0; pass < PASSES; pass++) {
                // Each call reads rows of the first array and writes them as columns of the
                // second, so two calls blur both ways and restore the orientation.
                boxBlurTranspose(pixels, buffer, width, height, radius);
                boxBlurTranspose(buffer, pixels, height, width, radius);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each pixel with radius neighbours on both sides of its row, clamping at the edges,
     * and writes the row of in as a column of out.
     */
    private static void boxBlurTranspose(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + clamp(i, width)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int add = in[row + clamp(x + radius + 1, width)];
                int remove = in[row + clamp(x - radius, width)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }
}
