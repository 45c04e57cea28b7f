package com.dorroro.shop.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.dorroro.shop.bean.ClockAddressData;
import com.evronia.kit.KitSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUtil {

    /**
     * The file path of a picked picture: a file uri's own path; other content is copied into the
     * app's pictures folder and that copy's path returned (null when it cannot be read).
     */
    public static String formatUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, "Gallery_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static void imageViewSetPic(ImageView imageView, String path) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    /**
     * The HeadPic upload: the session's key and userid, and the picture file.
     */
    public static List<MultipartBody.Part> updateHeadFile(String path) {
        File file = new File(path);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("key", KitSystem.token()));
        parts.add(MultipartBody.Part.createFormData("userid", KitSystem.uid()));
        parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("image/jpeg"))));
        return parts;
    }

    /**
     * The attesign upload (Longitude and latitude travel as their own parts): the session's key and
     * userid, the sign point and its address (the coordinates without a sign point), the remark,
     * the enterprise code and each picture as a file.
     */
    public static List<MultipartBody.Part> updateSignClockFile(Context context, String enteCode, Location location,
                                                               ClockAddressData signDataBean, List<String> picList, String remark) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("key", KitSystem.token()));
        parts.add(MultipartBody.Part.createFormData("userid", KitSystem.uid()));
        if (signDataBean != null) {
            parts.add(MultipartBody.Part.createFormData("SignId", signDataBean.getSignId()));
            parts.add(MultipartBody.Part.createFormData("Address", signDataBean.getAddress()));
        } else if (location != null) {
            parts.add(MultipartBody.Part.createFormData("Address", location.getLongitude() + "," + location.getLatitude()));
        }
        parts.add(MultipartBody.Part.createFormData("Remark", remark));
        if (enteCode != null) {
            parts.add(MultipartBody.Part.createFormData("EnteCode", enteCode));
        }
        for (String path : picList) {
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(file, MediaType.parse("image/jpeg"))));
        }
        return parts;
    }
}
