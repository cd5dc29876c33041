package com.dranevex.utility;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads the sample photos from the asset server: how many there are, and each one's file.
 */
public class FileReader {

    /**
     * The count file holds the number N of sample images, named 1.jpg to N.jpg. List 0 holds the
     * image addresses, list 1 the thumbnails under the same names, so one position means one
     * image in both. Blocks on the network; both lists are empty when the count can't be read.
     */
    public static ArrayList<ArrayList<String>> readImagesFile() {
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> thumbs = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new URL(Constants.URL_IMAGES_COUNT).openStream()))) {
            int count = Integer.parseInt(reader.readLine().trim());
            for (int i = 1; i <= count; i++) {
                images.add(Constants.URL_IMAGES + i + ".jpg");
                thumbs.add(Constants.URL_THUMBS + i + ".jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<ArrayList<String>> result = new ArrayList<>();
        result.add(images);
        result.add(thumbs);
        return result;
    }

    /**
     * Downloads the address given to execute() into a file of the given name and hands that file
     * to the callback on the main thread. The file sits in java.io.tmpdir, which Android points at
     * the app's cache folder, so no storage permission is needed. A failed download deletes the
     * file, so the callback can't read an older picture of the same name.
     */
    public static class AyncDownloadImage extends AsyncTask<String, Void, File> {

        private String fileName;
        private AsyncTaskCallback callback;

        public AyncDownloadImage(String fileName, AsyncTaskCallback callback) {
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        protected File doInBackground(String... urls) {
            File file = new File(System.getProperty("java.io.tmpdir"), fileName);
            try (InputStream in = new URL(urls[0]).openStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            callback.onPostExecute(file);
        }
    }

    public interface AsyncTaskCallback {
        void onPostExecute(File file);
    }
}
