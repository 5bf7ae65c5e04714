package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Stand-in for OkGo's FileCallback: saves the body to the download folder of external storage,
 * named after the URL's last path segment; the subclass gets the File in onSuccess.
 */
public abstract class FileCallback implements Callback<File> {

    @Override
    public File convertResponse(HttpURLConnection connection) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        dir.mkdirs();
        String path = connection.getURL().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(dir, name.isEmpty() ? "download" : name);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    @Override
    public void onError(Response<File> response) {
    }

    @Override
    public void onFinish() {
    }
}
