/*
 * Robolectric tests for TreasureHelper. It keeps treasure configs of id and probability in
 * mConfigList, sorted by ascending probability, saves a downloaded list to treasure_config.json in
 * fileSaveDir, and rolls an id weighted by probability. Because refresh completes asynchronously,
 * every check refreshes and then polls the list through GameServerRule.until. The tests cover a
 * download from the GameServerRule server, the fallbacks to the local file and then to the
 * built-in list, a config server that fails, and the weighted roll.
 */
package com.daltedex.smartdialer.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.smartdialer.retrofit.model.TreasureConfigItem;
import com.daltedex.testing.GameServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TreasureHelperTest {
    @Rule
    public GameServerRule server = new GameServerRule();
    private File mFile;

    @Before
    public void setUp() {
        // Deletes the saved config before each test so that no earlier test's file is picked up as
        // the local fallback.
        File dir = new File((String) ReflectionHelpers.getStaticField(TreasureHelper.class, "fileSaveDir"));
        dir.mkdirs();
        mFile = new File(dir, "treasure_config.json");
        mFile.delete();
    }

    /** Refreshes and waits until the helper holds the expected ids, in that order. */
    private static void assertRefreshed(TreasureHelper helper, List<Integer> expected) {
        helper.refresh();
        // The list is read by reflection and copied on each pass because the helper may still be
        // changing it; an exception during the copy only means not done yet.
        List<TreasureConfigItem> items = ReflectionHelpers.getField(helper, "mConfigList");
        GameServerRule.until(() -> {
            List<Integer> ids = new ArrayList<>();
            try {
                for (TreasureConfigItem item : new ArrayList<>(items)) {
                    ids.add(item.getId());
                }
            } catch (RuntimeException e) {
                return false;
            }
            return ids.equals(expected);
        });
    }

    @Test
    public void refreshDownloadsTheConfigAndKeepsItSortedByProbability() throws Exception {
        // The four downloaded items come out in ascending probability, and the download is written
        // to the local file.
        assertRefreshed(new TreasureHelper(), List.of(1004, 1003, 1002, 1001));
        assertTrue(new String(Files.readAllBytes(mFile.toPath()), StandardCharsets.UTF_8).contains("1004"));
    }

    @Test
    public void aFailedRefreshFallsBackToTheLocalFileThenTheBuiltInList() throws Exception {
        // With the server stopped and no local file, the built-in list of eight ids is used.
        server.server().stop();
        assertRefreshed(new TreasureHelper(), List.of(1004, 1008, 1007, 1005, 1006, 1003, 1002, 1001));

        // A readable local file wins over the built-in list and is sorted too: id 6 with
        // probability 1.0 comes before id 7 with 2.0.
        Files.write(mFile.toPath(), "[{\"id\":7,\"probability\":2.0},{\"id\":6,\"probability\":1.0}]".getBytes(StandardCharsets.UTF_8));
        assertRefreshed(new TreasureHelper(), List.of(6, 7));

        // A local file that is not JSON gives the built-in list again.
        Files.write(mFile.toPath(), "<html>Not Found</html>".getBytes(StandardCharsets.UTF_8));
        assertRefreshed(new TreasureHelper(), List.of(1004, 1008, 1007, 1005, 1006, 1003, 1002, 1001));
    }

    @Test
    public void aConfigServerErrorKeepsTheLastGoodConfig() throws Exception {
        TreasureHelper helper = new TreasureHelper();
        assertRefreshed(helper, List.of(1004, 1003, 1002, 1001));
        String good = new String(Files.readAllBytes(mFile.toPath()), StandardCharsets.UTF_8);

        // A config server whose json link answers 404 with an error page.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The config reply points the json link back at this server, where every path except
        // /config answers 404 with an HTML page.
        String base = "http://127.0.0.1:" + broken.getAddress().getPort();
        broken.createContext("/", exchange -> {
            boolean config = exchange.getRequestURI().getPath().endsWith("/config");
            byte[] answer = (config ? "{\"result_code\":2000,\"result\":{\"json\":\"" + base + "/gone.json\"}}"
                    : "<html>Not Found</html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(config ? 200 : 404, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        broken.start();
        // Aims the app at the broken server; GameServerRule clears the property after the test.
        System.setProperty(NetHandler.SERVER_SETTING, base);
        try {
            // Emptying the list first means the wait passes only if the refresh restores the last
            // good ids, and the saved file must be left byte for byte as before.
            ReflectionHelpers.<List<?>>getField(helper, "mConfigList").clear();
            assertRefreshed(helper, List.of(1004, 1003, 1002, 1001));
            assertEquals(good, new String(Files.readAllBytes(mFile.toPath()), StandardCharsets.UTF_8));
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void theRollIsWeightedByProbability() throws Exception {
        // Ids 1 and 4 have probability 0 and are never rolled; 2 and 3 weigh 1 and 3, so about a
        // quarter of 4000 rolls, 1000, should be 2, and the range 800 to 1200 allows for chance.
        Files.write(mFile.toPath(), "[{\"id\":1,\"probability\":0},{\"id\":2,\"probability\":1.0},{\"id\":3,\"probability\":3.0},{\"id\":4,\"probability\":0}]"
                .getBytes(StandardCharsets.UTF_8));
        TreasureHelper helper = new TreasureHelper();
        int twos = 0;
        for (int i = 0; i < 4000; i++) {
            int id = helper.rollTreasure();
            assertTrue(id == 2 || id == 3);
            twos += id == 2 ? 1 : 0;
        }
        assertTrue(String.valueOf(twos), twos > 800 && twos < 1200);
    }
}
