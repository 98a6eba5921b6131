/*
 * Picks a random prize id using weights from a table the server provides. refresh asks
 * TreasureService for a config record, downloads the JSON file its URL names into a private
 * directory, parses that file and stores the items in mConfigList sorted by probability. If any
 * step fails, the previously cached file, or failing that a built-in table, is loaded instead.
 * rollTreasure reads mConfigList, or uses the same file-then-defaults fallback while the list is
 * empty, and walks the weights to choose an id. refresh's callbacks run off the caller's thread
 * and fill the same list that rollTreasure reads.
 */
package com.daltedex.smartdialer.v6;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.account.AccountUtil;
import com.daltedex.smartdialer.TPApplication;
import com.daltedex.smartdialer.retrofit.NetHandler;
import com.daltedex.smartdialer.retrofit.model.ConfigInfo;
import com.daltedex.smartdialer.retrofit.model.NetworkRequestError;
import com.daltedex.smartdialer.retrofit.model.TreasureConfigItem;
import com.daltedex.smartdialer.retrofit.model.UnwrapTransformer;
import com.daltedex.smartdialer.retrofit.service.TreasureService;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TreasureHelper {

    private static final String TAG = "TreasureHelper";
    /**
     * Final name of the cached config; downloads first go to this name plus ".tmp".
     */
    private static final String fileName = "treasure_config.json";
    /**
     * Resolved once, at class load, from the application context; Android's getDir maps "config"
     * to a private app_config directory and creates it if absent.
     */
    private static final String fileSaveDir = TPApplication.getAppContext()
                                                          .getDir("config", Context.MODE_PRIVATE)
                                                          .getAbsolutePath();

    /**
     * Cleared and refilled by refresh's callbacks, sorted by ascending probability each time;
     * rollTreasure copies it before drawing.
     */
    private List<TreasureConfigItem> mConfigList = new ArrayList<>();


    /**
     * Returns at once. The request, download and parse happen after subscription on the I/O
     * scheduler, and the outcome shows up only as a change to mConfigList.
     */
    public void refresh() {
        TLog.i(TAG, "refresh called.");
        NetHandler.createService(TreasureService.class)
                  .getTreasureConfig(AccountUtil.getAuthToken(),
                          0,
                          "sheshou_zhuanpan")
                  .compose(new UnwrapTransformer<>())
                  .flatMap(new Func1<ConfigInfo, Observable<List<TreasureConfigItem>>>() {
                      @Override
                      public Observable<List<TreasureConfigItem>> call(ConfigInfo configInfo) {
                          boolean downloadResult = downloadFileSync(configInfo.getJsonUrl(),
                                  fileSaveDir,
                                  fileName);
                          // A failed download becomes a NetworkRequestError, which sends the chain
                          // to the error callback and its local fallback.
                          if (downloadResult) {
                              List<TreasureConfigItem> itemList = loadConfigInfoFromLocal();
                              return Observable.just(itemList);
                          } else {
                              return Observable.error(new NetworkRequestError(
                                      4004,
                                      "配置文件下载失败"));
                          }
                      }
                  })
                  .subscribeOn(Schedulers.io())
                  .subscribe(new Action1<List<TreasureConfigItem>>() {
                      @Override
                      public void call(List<TreasureConfigItem> itemList) {
                          // Clears and refills instead of replacing the reference, so the field
                          // keeps pointing at the same list object.
                          mConfigList.clear();
                          mConfigList.addAll(itemList);
                          // Ascending order puts the rarest prizes first in the roll's scan; the
                          // order does not change the odds.
                          Collections.sort(mConfigList,
                                  new Comparator<TreasureConfigItem>() {
                                      @Override
                                      public int compare(TreasureConfigItem o1,
                                                         TreasureConfigItem o2) {
                                          return Float.compare(o1.getProbability(),
                                                  o2.getProbability());
                                      }
                                  });
                      }
                  }, new Action1<Throwable>() {
                      @Override
                      public void call(Throwable throwable) {
                          TLog.i(TAG, "refresh error : %s", throwable.getMessage());
                          // The same file-then-defaults fallback is used whether the network call,
                          // the download or the parsing failed.
                          mConfigList.clear();
                          mConfigList.addAll(loadConfigInfoFromLocal());
                          Collections.sort(mConfigList,
                                  new Comparator<TreasureConfigItem>() {
                                      @Override
                                      public int compare(TreasureConfigItem o1,
                                                         TreasureConfigItem o2) {
                                          return Float.compare(o1.getProbability(),
                                                  o2.getProbability());
                                      }
                                  });
                      }
                  });

    }

    /**
     * Blocking GET; it must run off the main thread, as refresh's flatMap does. Returns false for
     * a null or malformed URL, a non-2xx reply, an I/O error or a failed rename.
     */
    private boolean downloadFileSync(String url, String saveDir, String saveFileName) {

        TLog.i(TAG, "url is : " + url);

        File dir = new File(saveDir);
        // getDir normally created the directory already; mkdir makes one level, and its result is
        // only logged.
        if (!dir.exists()) {
            boolean mkRes = dir.mkdir();
            TLog.i(TAG, "download file mkdir result :" + mkRes);
        }

        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            TLog.e(TAG, e.getMessage());
            return false;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = builder.build();
        Call call = okHttpClient.newCall(request);
        // Written beside the cache file and moved over it once whole, so a failed download leaves
        // the last good config in place.
        File outFile = new File(saveDir, saveFileName + ".tmp");
        try (Response response = call.execute();
             FileOutputStream fileOutputStream = new FileOutputStream(outFile)) {
            // Thrown into the catch below so a non-2xx reply also deletes the temp file.
            if (!response.isSuccessful()) {
                throw new IOException("download answered " + response.code());
            }
            // OkHttp reports -1 when the length is unknown; the value only feeds the progress log.
            long total = response.body().contentLength();
            TLog.i(TAG, "file total size is : " + total);

            long fileSizeDownloaded = 0;
            InputStream inputStream = response.body().byteStream();

            byte[] buffer = new byte[1024];
            while (true) {
                int len = inputStream.read(buffer);
                if (len != -1) {
                    fileSizeDownloaded += len;
                    fileOutputStream.write(buffer, 0, len);
                    // Percent of the declared length, used only for logging; 512 of 2048 bytes
                    // logs 25.0.
                    final float progress = fileSizeDownloaded * 1.0f / total * 100;
                    TLog.d(TAG, "progress is : " + progress);
                } else {
                    break;
                }
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            // The rename result is the method's result; a failed rename returns false and leaves
            // the .tmp file.
            return outFile.renameTo(new File(saveDir, saveFileName));
        } catch (IOException e) {
            TLog.e(TAG, "download error : " + e.getMessage());
            e.printStackTrace();
            TLog.printStackTrace(e);
            boolean deleteResult = outFile.delete();
            TLog.i(TAG, "deleteResult is : " + deleteResult);
            return false;
        }
    }

    /**
     * Built-in fallback table, already in ascending probability order; its probabilities add up to
     * 100, so each one reads as a percent.
     */
    private List<TreasureConfigItem> genLocalConfigs() {
        TLog.i(TAG, "genLocalConfigs called.");
        List<TreasureConfigItem> itemList = new ArrayList<>();
        itemList.add(new TreasureConfigItem(1004, 0.01f));
        itemList.add(new TreasureConfigItem(1008, 0.01f));
        itemList.add(new TreasureConfigItem(1007, 0.08f));
        itemList.add(new TreasureConfigItem(1005, 5.0f));
        itemList.add(new TreasureConfigItem(1006, 5.0f));
        itemList.add(new TreasureConfigItem(1003, 12.0f));
        itemList.add(new TreasureConfigItem(1002, 23.0f));
        itemList.add(new TreasureConfigItem(1001, 54.9f));
        return itemList;
    }


    /**
     * Reads the cached file as a JSON list. A missing or unreadable file, empty text, or JSON that
     * Gson rejects yields the built-in table instead. Lines are joined without their line breaks
     * before parsing.
     */
    private List<TreasureConfigItem> loadConfigInfoFromLocal() {
        List<TreasureConfigItem> itemList = new ArrayList<>();
        File jsonFile = new File(fileSaveDir, fileName);
        StringBuilder stringBuilder = new StringBuilder();
        try {
            FileInputStream fileInputStream = new FileInputStream(jsonFile);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream,
                    StandardCharsets.UTF_8));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            String resultString = stringBuilder.toString();
            TLog.i(TAG, "json = %s", resultString);

            if (!TextUtils.isEmpty(resultString)) {
                Type listType = new TypeToken<ArrayList<TreasureConfigItem>>() {
                }.getType();
                List<TreasureConfigItem> cacheList = new Gson().fromJson(resultString, listType);
                TLog.i(TAG, "read from local cache file.");
                itemList.addAll(cacheList);
            } else {
                itemList.addAll(genLocalConfigs());
            }
        } catch (IOException | JsonParseException ex) {
            TLog.printStackTrace(ex);
            itemList.addAll(genLocalConfigs());
        }
        return itemList;
    }

    /**
     * Weighted draw: each probability times 100 is an integer weight, and a random number below
     * the total is walked down the list until it falls inside one item's weight. With the
     * defaults, the weights 1, 1, 8, 500, 500, 1200, 2300 and 5490 total 10000. A draw of 9
     * becomes 8, then 7, which is below 8, so 1007 is returned.
     */
    public int rollTreasure() {
        List<TreasureConfigItem> configItemList = new ArrayList<>();
        // The list is empty before any refresh has finished, and then the file or the defaults are
        // read on the calling thread.
        if (mConfigList == null || mConfigList.isEmpty()) {
            configItemList.addAll(loadConfigInfoFromLocal());
        } else {
            configItemList.addAll(mConfigList);
        }

        // Each addition truncates to int, so a probability under 0.01 adds no weight; a total of 0
        // makes nextInt throw IllegalArgumentException.
        int sum = 0;
        for (TreasureConfigItem item : configItemList) {
            sum += 100 * item.getProbability();
        }
        int rNum = new Random().nextInt(sum);
        for (int i = 0; i < configItemList.size(); i++) {
            if (rNum < 100 * configItemList.get(i).getProbability()) {
                return configItemList.get(i).getId();
            } else {
                // Subtracting each skipped weight makes rNum relative to the start of the next
                // item's range.
                rNum = (int) (rNum - 100 * configItemList.get(i).getProbability());
            }
        }
        return -1;
    }
}
