/*
 * Writes and reads semicolon-separated text files in the app's private files directory. One
 * instance tracks a single current file in outputFile. createFile, createFileWithPrefix or
 * openFileForWrite set that file and open a writer, addLine appends rows to it, and saveFile
 * closes the writer. openFileForRead instead opens a reader, which readLine drains. The matching
 * open call must come first, because addLine and readLine use the writer or reader directly.
 */
package com.bribeno.morpheusmobile.data.filestorage;

import android.content.Context;
import android.util.Log;

import com.amazonaws.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class S3File {

    public static String TAG= "S3File";

    private FileWriter csvWriter;
    private FileReader csvReader;
    private BufferedReader lineReader;
    private File outputFile;

    private Context ctx;

    public final static String CSV_SLEEP_HEADER_TIMESTAMP = "timestamp";
    public final static String CSV_SLEEP_HEADER_NO = "no";
    public final static String CSV_SLEEP_HEADER_HR = "hr";
    public final static String CSV_SLEEP_HEADER_RR = "rr";

    public final static String CSV_TRAIN_HEADER_TIMESTAMP = "timestamp";
    public final static String CSV_TRAIN_HEADER_NO = "no";
    public final static String CSV_TRAIN_HEADER_SIGNAL = "signal";
    public final static String CSV_TRAIN_HEADER_RR_INTERVALS = "intervals";
    public final static String CSV_TRAIN_HEADER_HR = "hr";
    public final static String CSV_TRAIN_HEADER_AVG_HR = "avg_hr";
    public final static String CSV_TRAIN_HEADER_MAX_HR = "max_hr";
    public final static String CSV_TRAIN_HEADER_TOTAL_HR = "total_hr";
    public final static String CSV_TRAIN_HEADER_TIME_ABOVE_90 = "time_above_90";
    public final static String CSV_TRAIN_HEADER_POSITION = "position";
    public final static String CSV_TRAIN_HEADER_TIME_ELAPSED = "time_elapsed";



    public S3File(Context ctx) {
        this.ctx = ctx;
    }

    public boolean createFile() {

        // Names the file from the current local time as month-day-year, an underscore, then hours,
        // minutes and seconds. Two files created within the same second therefore get the same
        // name, and the second truncates the first.
        SimpleDateFormat formatter_date = new SimpleDateFormat("MM-dd-yyyy_HHmmss");
        Date dateNow = new Date(System.currentTimeMillis());

        return createFile(formatter_date.format(dateNow) + ".csv");
    }

    public boolean createFileWithPrefix (String prefix) {

        SimpleDateFormat formatter_date = new SimpleDateFormat("MM-dd-yyyy_HHmmss");
        Date dateNow = new Date(System.currentTimeMillis());

        return createFile(prefix + formatter_date.format(dateNow) + ".csv");
    }

    public boolean createFile(String filename)  {
        try {
            outputFile = new File(ctx.getFilesDir(), filename);

            // Without the append flag, an existing file of the same name is overwritten.
            csvWriter = new FileWriter(outputFile);

            return true;
        } catch (IOException e) {
            Log.e(TAG,e.getMessage());
            return false;
        }
    }

    public File getOutputFile() {
        return outputFile;
    }

    public void addLine(String[] data) {

        try {
            // Fields are joined with ";" and are not quoted, so a field that contains ";" splits
            // into extra columns when readLine reads it back.
            String line = StringUtils.join(";",data);
            csvWriter.write(line);
            csvWriter.write(System.lineSeparator());
            // Flushing after each row means rows already written reach the file even if saveFile
            // is never called.
            csvWriter.flush();
        } catch (IOException e) {
            Log.e(TAG,"Adding line exception:" + e.getMessage());
        }
    }

    public File saveFile() {

        try {
            csvWriter.close();
            return outputFile;
        } catch (IOException e) {
            Log.e(TAG,e.getMessage());
            return null;
        }

    }

    public boolean openFileForRead(String filename) {

        try {
            outputFile = new File(ctx.getFilesDir(), filename);

            csvReader = new FileReader(outputFile);
            lineReader =  new BufferedReader(csvReader);

            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    public boolean openFileForWrite(String filename) {
        try {
            outputFile = new File(ctx.getFilesDir(), filename);
            // Append mode keeps the existing rows and writes new ones after them.
            csvWriter = new FileWriter(outputFile,true);

            return true;

        } catch (Exception e) {
            return false;
        }
    }

    public String[] readLine()    {
        String result[] = null;
        try {
            // Returns null at end of file and closes the reader at that point. split drops
            // trailing empty fields, so "a;b;;" comes back as two elements.
            String line = lineReader.readLine();
            if (line != null)
                result= line.split(";");
            else
                lineReader.close();
        } catch (IOException e) {
            Log.e(TAG,"readLine exception:" + e.getMessage());
        }
        return result;
    }

}
