/*
 * Downloads a file from a URL into shared storage off the main thread and reports the outcome to a
 * listener. doInBackground takes the URL and the file name, reads the content length, and copies
 * the stream in 1 KB chunks. On API 29 and above the copy goes into a new MediaStore Files entry
 * typed as zip; below that it goes into a Firmware folder on external storage. It returns the
 * entry's URI or the file path, or null after storing an error message, and onPostExecute picks
 * onError or onSuccess from that message.
 */
package com.bribeno.morpheussdk.data.filestorage;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFirmwareTask extends AsyncTask<String, String, String> {
    private static final String TAG = DownloadFirmwareTask.class.getSimpleName();

    private Context context;
    private DownloadFirmwareTaskListener mListener;
    /**
     * Set only when doInBackground catches an exception; onPostExecute checks it, not the result,
     * to choose the callback.
     */
    private String errorMessage = null;

    public DownloadFirmwareTask(DownloadFirmwareTaskListener listener, Context context) {
        mListener = listener;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected String doInBackground(String... params) {
        try {
            // params[0] is the URL and params[1] the file name; with fewer than two parameters,
            // the index error lands in the catch below.
            URL url = new URL(params[0]);
            String file_name = params[1];
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            // This is -1 when the server sends no length; it serves as the MediaStore size and as
            // the divisor for progress.
            int fileLength = urlConnection.getContentLength();
            String result;
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file_name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/zip");
                values.put(MediaStore.MediaColumns.SIZE, fileLength);


                Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri(
                        "external"), values);
                OutputStream output = null;
                InputStream input = null;
                boolean written = false;
                try {
                    output = context.getContentResolver().openOutputStream(uri);
                    // The body is fetched by openStream, a second request apart from the
                    // connection opened above.
                    input = new BufferedInputStream(url.openStream(), 8192);
                    byte[] data = new byte[1024];

                    long total = 0L;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // The percent is computed as a long before the cast: 512000 of 1024000
                        // bytes gives 51200000 / 1024000 = 50.
                        publishProgress("" + (int) ((total * 100L) / fileLength));
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();
                    written = true;
                } finally {
                    closeQuietly(input);
                    closeQuietly(output);
                    // An unfinished copy deletes its MediaStore entry so that no partial file
                    // stays listed.
                    if (!written && uri != null) {
                        context.getContentResolver().delete(uri, null, null);
                    }
                }
                result = uri.toString();
            } else {
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                String dir_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Firmware";
                OutputStream output = null;
                try {
                    File dir = new File(dir_path);

                    if (!dir.exists()) {
                        // A folder that cannot be made shows up as an exception from
                        // FileOutputStream, which is caught below.
                        dir.mkdirs();
                    }
                    File file = new File(dir_path, file_name);
                    output = new FileOutputStream(file);
                    byte[] data = new byte[1024];
                    long total = 0L;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        publishProgress("" + (int) ((total * 100L) / fileLength));
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();
                } finally {
                    closeQuietly(input);
                    closeQuietly(output);
                }
                result = dir_path + "/" + file_name;
            }
            return result;
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
            return null;
        }
    }

    /**
     * Closes a stream that may be null and discards any IOException, so cleanup in a finally block
     * cannot replace the original exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    protected void onProgressUpdate(String... progress) {
    }


    @Override
    protected void onPostExecute(String result) {
        // An exception with a null message is reported by its description, so onError is still
        // called.
        if (errorMessage != null)
            mListener.onError(errorMessage);
        else
            mListener.onSuccess(result);
    }

    /**
     * Called on the main thread from onPostExecute; onSuccess gets the content URI or the file
     * path, not the download URL.
     */
    public interface DownloadFirmwareTaskListener {
        void onSuccess(String url);

        void onError(String message);
    }
}
