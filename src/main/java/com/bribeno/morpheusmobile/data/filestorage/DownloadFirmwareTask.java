/*
 * Downloads a file from a URL into a Firmware folder on external storage off the UI thread, then
 * reports the result to a listener on the UI thread. doInBackground returns the saved path, or
 * null on failure, and stores the failure text in errorMessage. onPostExecute reads that shared
 * field to choose between the listener's onError and onSuccess.
 */
package com.bribeno.morpheusmobile.data.filestorage;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Task for download a firmware file
 */
public class DownloadFirmwareTask extends AsyncTask<String, String, String> {

    private final static String TAG = DownloadFirmwareTask.class.getSimpleName();

    private DownloadFirmwareTaskListener mListener;
    /**
     * Non-null only after doInBackground caught an exception; this field, not the returned path,
     * decides which callback runs.
     */
    private String errorMessage = null;

    public DownloadFirmwareTask(DownloadFirmwareTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected String doInBackground(String... inputs) {

        InputStream input = null;
        OutputStream output = null;
        try {
            // Expects the source URL first and the local file name second; with fewer inputs the
            // array access throws, and the catch reports that as an error.
            URL url = new URL(inputs[0]);
            String localFileName = inputs[1];
            URLConnection conection = url.openConnection();
            conection.connect();
            int lenghtOfFile = conection.getContentLength();
            input = new BufferedInputStream(url.openStream(), 8192);

            String folderPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/Firmware";
            File outputDir = new File(folderPath);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }

            File file = new File(folderPath, localFileName);

            output = new FileOutputStream(file);

            byte data[] = new byte[1024];

            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Percent done is total*100/length, so 512 of 2048 bytes gives 25; total is a
                // long, so the multiplication does not overflow for large files.
                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
            return folderPath + "/" + localFileName;

        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            // On the failure path this closes whatever was opened; on success both streams were
            // already closed above.
            try { if (output != null) output.close(); } catch (Exception ignored) { }
            try { if (input != null) input.close(); } catch (Exception ignored) { }
        }

        return null;
    }


    @Override
    protected void onProgressUpdate(String... progress) {
    }


    @Override
    protected void onPostExecute(String fileName) {
        if  (errorMessage != null) {
            mListener.onError(errorMessage);
        }
        else {
            mListener.onSuccess(fileName);
        }
    }

    public interface DownloadFirmwareTaskListener {
        public void onSuccess(String localFileName);
        public void onError(String message);
    }
}
