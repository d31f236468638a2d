/*
 * Shrinks a bitmap and saves it. compressScale encodes the bitmap, reads its size, and re-decodes
 * it with a sample size chosen against an 800 by 1600 bound in RGB_565. compressImage writes that
 * result as quality-60 JPEG to a time-named file in the external storage root. If writing fails
 * the stack trace is printed and the same File is still returned.
 */
package com.belvonia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {

    public static File compressImage(Bitmap bitmap) {

        Bitmap compressscale = compressScale(bitmap);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressscale.compress(Bitmap.CompressFormat.JPEG, 60, baos);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // Name is the current time to the second plus a random integer from 1 to 10000, so two
        // calls in one second rarely share a name.
        String str = formatter.format(curDate) + ((int) (Math.random() * 10000 + 1));


        File file = new File(Environment.getExternalStorageDirectory(), str + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;

    }


    /**
     * 压缩图片（比例压缩）  可适当压缩比例
     */
    public static Bitmap compressScale(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality-100 JPEG bytes give a buffer that can be decoded twice, once for size and once
        // for pixels.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);


        //把ByteArrayInputStream数据生成图片
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //计算inSampleSize值
        float hh = 1600f;//这里设置高度为1600f
        float ww = 800f;//这里设置宽度为800f
        int be = 1;//be=1表示不缩放
        //如果宽度大的话根据宽度固定大小缩放
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        // The decoder rounds inSampleSize down to a power of two, so 3 decodes at half width and
        // height.
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // RGB_565 uses two bytes per pixel and drops alpha.
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//压缩质量，图片保存格式
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }
}
