/*
 * Uploads files to an S3 bucket through TransferUtility, keying each one under the user's email,
 * and reports outcomes to an optional listener. doInBackground only queues the uploads and returns
 * at once. Completion, network stalls and errors arrive later through one UploadListener per file.
 * transferId is shared by the queuing loop, the listener and deleteTransfer, which cancels a
 * transfer and removes its record.
 */
package com.bribeno.morpheusmobile.data.filestorage;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.util.ConstantData;

import java.io.File;

public class S3SyncTask extends AsyncTask<File, Integer, Boolean> {

    private final static String TAG = S3SyncTask.class.getSimpleName();
    private static final int BUFFER = 2048;

    private int transferId = 0;
    private Context context;
    private String email;
    private TransferUtility utility;
    private OnFileUploadedListener listener;
    private boolean deleteAfterSend;

    public interface OnFileUploadedListener {
        void onFileUploaded(boolean success, String message);
    }

    public S3SyncTask(Context context, String email, boolean deleteAfterSend) {
        this.context = context;
        this.email = email;
        this.deleteAfterSend = deleteAfterSend;
    }

    /**
     * The listener is read each time a callback fires; while it is null, outcomes are only logged.
     */
    public void setListener(OnFileUploadedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(File... files) {

        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context,
                "<COGNITO_IDENTITY_POOL_ID>",
                ConstantData.REGION);

        AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider);
        utility = new TransferUtility(s3Client, context);

        for (File file : files) {
            // The object key is the email, a slash and the file name, so uploading a file with the
            // same name for the same email targets the same key.
            String awsPath = email + "/" + file.getName();
            TransferObserver observer = utility.upload(
                    "inworkoutheartrate",
                    awsPath, file);
            // Holds the id of the most recently queued upload; UploadListener sets it to a stalled
            // upload's id before deleteTransfer acts on it.
            transferId = observer.getId();
            observer.setTransferListener(new UploadListener(file));
        }
        // True means only that every upload was queued, not that any of them finished.
        return true;
    }

    /**
     * Does nothing while transferId is 0, and removes the stored record only when cancel reports
     * success.
     */
    private void deleteTransfer() {
        if (transferId  != 0) {
            if (utility.cancel(transferId)) {
                utility.deleteTransferRecord(transferId);
            }
        }
    }

    private class UploadListener implements TransferListener {
        private File file;

        public UploadListener (File file) {
            this.file = file;
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.d(TAG, "onStateChanged:" + state.toString());
            // Runs once per file, so a batch of three files can call the listener up to three
            // times.
            if (TransferState.COMPLETED.equals(state)) {
                if (listener != null) {
                    listener.onFileUploaded(true, null);
                }
            }
            else
            {
                // A transfer that is waiting for network is cancelled rather than left to resume,
                // and it is reported as failed with the no-connection message. Other states, such
                // as IN_PROGRESS, are only logged.
                if (TransferState.WAITING_FOR_NETWORK.equals(state)) {
                    transferId = id;
                    deleteTransfer();
                    if (listener != null)
                        listener.onFileUploaded(false, context.getString(R.string.no_connection_text));
                }
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            Log.d(TAG, "onProgressChanged:" + bytesCurrent + "/" + bytesTotal);
        }

        @Override
        public void onError(int id, Exception ex) {
            Log.e(TAG, "error:" + ex.getMessage());
            if (listener != null)
                listener.onFileUploaded(false, ex.getMessage());
        }
    }

}
