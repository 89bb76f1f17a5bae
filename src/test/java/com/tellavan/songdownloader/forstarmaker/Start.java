package com.tellavan.songdownloader.forstarmaker;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

/** Starts the app in Robolectric and prints the screen it opens; -Dfiles=DIR first copies DIR's Video/, Beat/ and Cover/ files onto the device. */
public class Start extends AppCase {
    @Test
    public void start() throws Exception {
        String from = System.getProperty("files");
        for (String kind : new String[] {"Video", "Beat", "Cover"}) {
            File[] files = from == null ? null : new File(from, kind).listFiles();
            for (File f : files == null ? new File[0] : files)
                Files.copy(f.toPath(), new File(codechung._duongdanmacdinh(null, kind), f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        frmdownloaded screen = open().get();
        System.out.println("Downloaded files: " + screen._spntype.getObject().getSelectedItem());
        for (int i = 0; i < screen._lvdownload._getsize(); i++) {
            screen._lvdownload._jumptoitem(i);
            idle();
            System.out.println(FrmdownloadedTest.text(screen, i).replace("\n", "  "));
        }
    }
}
