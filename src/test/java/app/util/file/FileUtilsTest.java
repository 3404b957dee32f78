/*
 * Checks that FileUtils.readFile returns a file's text and lets go of the file each time, by
 * counting the process's open descriptors before and after three reads.
 */
package app.util.file;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readFileGivesTheTextAndLeavesNoFileOpen() throws Exception {
        File file = folder.newFile("kid");
        Files.write(file.toPath(), "k-1".getBytes());
        // /proc/self/fd has one entry per open descriptor, so this test needs Linux; a handle kept
        // per read would raise the count by three.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 3; i++) {
            assertEquals("k-1", FileUtils.readFile(file.getPath()));
        }
        assertEquals("open files", open, new File("/proc/self/fd").list().length);
    }
}
