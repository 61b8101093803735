package app.alarm;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class MultipartUploaderTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void startPanel() throws IOException {
        server = PanelServer.start(0, temp.newFolder("data"));
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopPanel() {
        server.stop(0);
    }

    @Test
    public void uploadStoresFileBytesAndSendsFields() throws IOException {
        byte[] photo = new byte[512];
        for (int i = 0; i < photo.length; i++) {
            photo[i] = (byte) i;
        }
        File file = temp.newFile("foto.bin");
        Files.write(file.toPath(), photo);
        File note = temp.newFile("nota.txt");
        Files.write(note.toPath(), "linha 1\r\nlinha 2\r\n".getBytes("UTF-8"));
        MultipartUploader uploader = new MultipartUploader(base + "/upload");
        uploader.addFormField("titulo", "Festa de sábado");
        uploader.addFilePart(file, "foto");
        uploader.addFilePart(note, "nota");
        uploader.addFormField("autor", "Maria");
        String reply = uploader.finish();
        assertTrue(reply, reply.contains("\"titulo\":\"Festa de sábado\",\"autor\":\"Maria\""));
        File uploads = new File(temp.getRoot(), "data/uploads");
        assertArrayEquals(photo, Files.readAllBytes(new File(uploads, "foto.bin").toPath()));
        assertArrayEquals(Files.readAllBytes(note.toPath()), Files.readAllBytes(new File(uploads, "nota.txt").toPath()));
    }

    @Test
    public void missingFileThrowsInsteadOfSendingAnEmptyPart() {
        MultipartUploader uploader = new MultipartUploader(base + "/upload");
        assertThrows(IOException.class, () -> uploader.addFilePart(new File(temp.getRoot(), "sumiu.bin"), "foto"));
    }

    @Test
    public void nonOkStatusThrowsIOException() {
        MultipartUploader uploader = new MultipartUploader(base + "/pedidos");
        uploader.addFormField("titulo", "x");
        assertThrows(IOException.class, uploader::finish);
    }
}
