/*
 * Builds and sends a multipart/form-data POST over HttpURLConnection. The constructor opens the
 * connection and its output stream at once, so each part is written as it is added. Callers add
 * fields and files in any order, then call finish once; finish writes the closing boundary, checks
 * the status and returns the reply body, and the stream is closed after it. Checked IOExceptions
 * are rethrown unchecked through sneakyThrow.
 */
package app.alarm;

import android.os.StrictMode;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class MultipartUploader {
    public final HttpURLConnection connection;
    public final DataOutputStream outputStream;
    private final String lineEnd = "\r\n";
    private final String twoHyphens = "--";
    /**
     * Every part starts with "--" plus this boundary, and the body ends with the same string
     * followed by "--". It must match the Content-Type header and must not occur inside any part's
     * data.
     */
    private final String boundary = "*****";

    public MultipartUploader(String requestUrl) {
        try {
            StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
            // Permits all operations on the calling thread, including network I/O, because the
            // connection is opened here and written in the other methods.
            StrictMode.setThreadPolicy(builder.permitAll().build());
            URL url = new URL(requestUrl);
            this.connection = (HttpURLConnection) url.openConnection();
            this.connection.setUseCaches(false);
            this.connection.setDoOutput(true);
            this.connection.setDoInput(true);
            this.connection.setRequestMethod("POST");
            this.connection.setRequestProperty("Connection", "Keep-Alive");
            this.connection.setRequestProperty("Cache-Control", "no-cache");
            this.connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + this.boundary);
            // getOutputStream connects, so the method and all headers must be set above it.
            this.outputStream = new DataOutputStream(this.connection.getOutputStream());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void addFilePart(File file, String fieldName) {
        try {
            String fileName = file.getName();
            DataOutputStream output = this.outputStream;
            output.writeBytes(this.twoHyphens + this.boundary + this.lineEnd);
            // Example for fieldName "photo" and a file named a.jpg: the header reads
            // name="photo";filename="a.jpg", followed by a blank line and then the raw bytes.
            output.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\";filename=\"" + fileName + "\"" + this.lineEnd);
            output.writeBytes(this.lineEnd);
            // The size is cast to int, so a file over 2 GB gives a wrong length. A single read may
            // return fewer bytes; the rest stay zero. A file that can't be read throws, and the
            // stream is closed either way.
            int length = (int) file.length();
            byte[] bytes = new byte[length];
            try (BufferedInputStream input = new BufferedInputStream(new FileInputStream(file))) {
                input.read(bytes, 0, length);
            }
            output.write(bytes);
            output.writeBytes(this.lineEnd);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void addFormField(String name, String value) {
        try {
            DataOutputStream output = this.outputStream;
            output.writeBytes(this.twoHyphens + this.boundary + this.lineEnd);
            output.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + this.lineEnd);
            output.writeBytes("Content-Type: text/plain; charset=UTF-8" + this.lineEnd);
            output.writeBytes(this.lineEnd);
            // Field values end with CRLF, as file parts do, and go out as UTF-8 as the header says.
            output.write((value + this.lineEnd).getBytes("UTF-8"));
            output.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final String finish() {
        try {
            DataOutputStream output = this.outputStream;
            output.writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.lineEnd);
            output.flush();
            output.close();
            // getResponseCode sends the request and waits for the reply, so it must come after the
            // stream is closed.
            int status = this.connection.getResponseCode();
            // Any status other than 200 releases the connection and is thrown as an IOException.
            if (status != 200) {
                this.connection.disconnect();
                throw new IOException("Server returned non-OK status: " + status);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(this.connection.getInputStream())));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with "\n", so CRLF line ends come back as LF, and a non-empty
                // body always ends with a newline.
                sb.append(line).append("\n");
            }
            reader.close();
            String response = sb.toString();
            this.connection.disconnect();
            return response;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
