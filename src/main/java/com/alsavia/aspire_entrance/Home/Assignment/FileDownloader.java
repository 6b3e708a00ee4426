/*
 * Copies the body of a URL into a local file in 1 MiB chunks, blocking the calling thread until
 * the stream ends. URL, connection and I/O errors are printed and swallowed, so the method returns
 * normally in every case and the caller cannot tell whether the file is complete.
 */
package com.alsavia.aspire_entrance.Home.Assignment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class FileDownloader {
    /**
     * Read buffer size: 1024 * 1024 = 1,048,576 bytes per read.
     */
    private static final int MEGABYTE = 1024 * 1024;



    public static void downloadFile(String fileUrl, File outputFile){
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {

            URL url = new URL(fileUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            // The output file is opened only after this succeeds, so if the input stream cannot be
            // opened, no file is created or truncated.
            inputStream = urlConnection.getInputStream();
            // outputFile is opened as the output file itself, so it must be a file path, not a
            // directory. An existing file at that path is overwritten.
            fileOutputStream = new FileOutputStream(outputFile);
            int totalSize = urlConnection.getContentLength();

            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // The loop ends when read returns -1 at end of stream. Only bufferLength bytes are
            // written, so a short final chunk (say 300 bytes) is not padded with stale buffer
            // contents.
            while((bufferLength = inputStream.read(buffer))>0 ){
                fileOutputStream.write(buffer, 0, bufferLength);

            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Released whether the copy finished or failed part way.
            try {
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The connection is disconnected only after both streams are closed.
            if (urlConnection != null) urlConnection.disconnect();
        }
    }
}
