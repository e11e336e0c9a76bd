/*
 * Renders text as a QR code bitmap with ZXing. The content is encoded into a BitMatrix sized 258
 * dp square with the highest error-correction level and UTF-8, and then copied module by module
 * into an ARGB_8888 bitmap. A WriterException yields null.
 */
package com.dralenix.zxg.xhsy.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtils {

    private static QRCodeUtils sInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized QRCodeUtils getInstance(){
        if(sInstance == null){
            sInstance = new QRCodeUtils();
        }
        return sInstance;
    }

    public Bitmap createQRCodeBitmap(Context context, String content){
        // 用于设置二维码的尺寸
        int size = PhoneUtil.dip2px(context,258);
        // 设置QRCode的参数
        Hashtable<EncodeHintType , Object> hashtable = new Hashtable<EncodeHintType, Object>();
        // 设置二维码容错率为最高，纠错等级
        hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 设置编码方式
        hashtable.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        //     创建二维码编码数据
        try{
            MultiFormatWriter qrcodeWriter = new MultiFormatWriter();
            BitMatrix matrix = qrcodeWriter.encode(content,BarcodeFormat.QR_CODE,size,size,hashtable);
            // Takes the bitmap size from the matrix rather than from size, since the encoder
            // decides the final dimensions.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are stored row-major, so (x, y) maps to y * width + x; for example, in a
            // 300-wide matrix, (5, 2) maps to index 605.
            int[] pixels = new int[width * height];

            for(int y = 0;y < height; y++){
                for(int x = 0;x < width;x++){
                    if(matrix.get(x,y)){
                        pixels[y * width + x] = 0xff000000;
                    }else{
                        // Light modules get alpha 0, so the background behind the ImageView shows
                        // through instead of white.
                        pixels[y * width + x] = 0x00ffffff;
                    }
                }
            }

            Bitmap qrCodeBitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels,0,width,0,0,width,height);
            return qrCodeBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
