/*
 * Regenerates the resource symbol list with aapt, then checks each symbol's expected id against
 * the compiled R classes and that those classes hold no extra fields.
 */
package com.LANMERA.XDefender;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Stream;
import org.junit.Test;

public class RTest {
    @Test
    public void idsNumberTheLinkedResources() throws Exception {
        assertEquals(0, new ProcessBuilder(("aapt package -M src/main/AndroidManifest.xml -S src/main/res -I "
                + "/usr/share/android-framework-res/framework-res.apk -J target --output-text-symbols target").split(" "))
                .inheritIO().start().waitFor());
        var symbols = Files.readAllLines(Paths.get("target/R.txt"));
        // Natural order puts lines of one type together.
        symbols.sort(null);
        String type = "";
        int id = 0x7f000000;
        for (String symbol : symbols) {
            String[] part = symbol.split(" ");
            // A repeated type counts up by one; a new type starts the next 0x10000 block, so
            // 0x7f000000 gives 0x7f010000.
            id = part[1].equals(type) ? id + 1 : (id | 0xffff) + 1;
            type = part[1];
            assertEquals(symbol, id, Class.forName("com.LANMERA.XDefender.R$" + type).getField(part[2]).getInt(null));
        }
        assertEquals(symbols.size(), Stream.of(R.class.getClasses()).mapToInt(c -> c.getFields().length).sum());
    }
}
