/*
 * Loads and saves four JSON catalogues (stickers, expressions, masks and atmospheres) kept as
 * files under directories reported by MtSDK, through one lazily created shared instance. Each get*
 * method reads its file on a new thread, parses it with Gson into a manager object held in a
 * field, and posts that manager's list to the caller's MtCallback through mHandler. Each *Download
 * method overwrites one file with text from the caller. resetFile overwrites all four files with
 * copies bundled in the app assets. The getAll* and get*Manager accessors return only what the
 * latest finished load stored, so they give null until then.
 */
package com.zenrovo.mt.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrovo.mt.model.MtAtmosphere;
import com.zenrovo.mt.model.MtAtmosphereManager;
import com.zenrovo.mt.model.MtDynamicSticker;
import com.zenrovo.mt.model.MtDynamicStickerManager;
import com.zenrovo.mt.model.MtExpression;
import com.zenrovo.mt.model.MtExpressionManager;
import com.zenrovo.mt.model.MtMask;
import com.zenrovo.mt.model.MtMaskManager;
import com.zenrovo.sdk.MtSDK;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class MtJsonParser {
    /**
     * Set on the first getInstance call and kept afterwards; the private constructor stops any
     * other instance being made.
     */
    private static MtJsonParser instance;
    /**
     * The paths are fixed when the singleton is built, so they use the MtSDK directories of that
     * moment and later changes to those directories are not seen.
     */
    private final String PATH_STICKER = MtSDK.get().getStickerPath() + File.separator + "stickers.json";
    private final String PATH_EXPRESSION = MtSDK.get().getExpressionPath() + File.separator + "expressions.json";
    private final String PATH_MASK = MtSDK.get().getMaskPath() + File.separator + "masks.json";
    private final String PATH_ATMOSPHERE = MtSDK.get().getAtmospherePath() + File.separator + "atmospheres.json";

    /**
     * Each manager stays null until its get* method has parsed a non-empty file, and each later
     * load replaces it.
     */
    private MtDynamicStickerManager dynamicStickerManager;
    private MtExpressionManager expressionManager;
    private MtMaskManager maskManager;
    private MtAtmosphereManager atmosphereManager;

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that builds the
     * singleton. Callbacks are delivered on that thread, and the first getInstance call must come
     * from a thread that has a Looper.
     */
    private Handler mHandler = new Handler();

    private MtJsonParser() {

    }

    public static MtJsonParser getInstance() {
        // The lock is taken only while instance is still null, and the inner check stops two
        // racing threads from each building one.
        if (null == instance) {
            synchronized (MtJsonParser.class) {
                if (null == instance) {
                    instance = new MtJsonParser();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null, not an empty list, until getDynamicStickers has parsed the file at least once;
     * the other getAll* methods behave the same way.
     */
    public List<MtDynamicSticker> getAllDynamicStickers() {
        if (dynamicStickerManager != null) {
            return dynamicStickerManager.getStickers();
        }
        return null;
    }

    public List<MtExpression> getAllExpressions() {
        if (expressionManager != null) {
            return expressionManager.getExpressions();
        }
        return null;
    }

    public List<MtMask> getAllMasks() {
        if (maskManager != null) {
            return maskManager.getMasks();
        }
        return null;
    }

    public List<MtAtmosphere> getAllAtmospheres() {
        if (atmosphereManager != null) {
            return atmosphereManager.getAtmospheres();
        }
        return null;
    }

    public MtDynamicStickerManager getDynamicStickerManager() {
        if (dynamicStickerManager != null) {
            return dynamicStickerManager;
        }
        return null;
    }

    public MtExpressionManager getExpressionManager() {
        if (expressionManager != null) {
            return expressionManager;
        }
        return null;
    }

    public MtMaskManager getMaskManager() {
        if (maskManager != null) {
            return maskManager;
        }
        return null;
    }
    public MtAtmosphereManager getAtmosphereManager() {
        if (atmosphereManager != null) {
            return atmosphereManager;
        }
        return null;
    }

    /**
     * Each call starts a new thread. If the file is missing, unreadable or empty, getFileString
     * yields an empty string and the callback is never called, so no failure signal reaches the
     * caller.
     */
    public void getDynamicStickers(Context context, final MtCallback<List<MtDynamicSticker>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonString = getFileString(PATH_STICKER);
                if (!TextUtils.isEmpty(jsonString)) {
                    Gson gson = new Gson();
                    // Gson maps the whole document onto one manager object; the field is set here
                    // on the worker thread and read again inside the posted Runnable.
                    dynamicStickerManager = gson.fromJson(jsonString, new TypeToken<MtDynamicStickerManager>() {
                    }.getType());
                    // The callback runs on the Handler's thread, not on this worker thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.callback(dynamicStickerManager.getStickers());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Follows the same flow as getDynamicStickers, using PATH_EXPRESSION and expressionManager.
     */
    public void getExpressions(Context context, final MtCallback<List<MtExpression>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonString = getFileString(PATH_EXPRESSION);
                if (!TextUtils.isEmpty(jsonString)) {
                    Gson gson = new Gson();
                    expressionManager = gson.fromJson(jsonString, new TypeToken<MtExpressionManager>() {
                    }.getType());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.callback(expressionManager.getExpressions());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public void getMasks(Context context, final MtCallback<List<MtMask>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonString = getFileString(PATH_MASK);
                if (!TextUtils.isEmpty(jsonString)) {
                    Gson gson = new Gson();
                    maskManager = gson.fromJson(jsonString, new TypeToken<MtMaskManager>() {
                    }.getType());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.callback(maskManager.getMasks());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public void getAtmospheres(Context context, final MtCallback<List<MtAtmosphere>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonString = getFileString(PATH_ATMOSPHERE);
                if (!TextUtils.isEmpty(jsonString)) {
                    Gson gson = new Gson();
                    atmosphereManager = gson.fromJson(jsonString, new TypeToken<MtAtmosphereManager>() {
                    }.getType());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != callback) {
                                callback.callback(atmosphereManager.getAtmospheres());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Overwrites the sticker file on a new thread; dynamicStickerManager is not refreshed, so the
     * new data shows only after the next getDynamicStickers call.
     */
    public void stickerDownload(Context context, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_STICKER);
            }
        }).start();
    }

    /**
     * Works like stickerDownload for the expression file; maskDownload and atmosphereDownload
     * follow the same pattern.
     */
    public void expressionDownload(Context context, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_EXPRESSION);
            }
        }).start();
    }

    public void maskDownload(Context context, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_MASK);
            }
        }).start();
    }

    public void atmosphereDownload(Context context, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                modifyFile(content, PATH_ATMOSPHERE);
            }
        }).start();
    }

    /**
     * Reads with the platform default charset and joins lines with no separators, so lines {"a":
     * and 1} become {"a":1}. On any IOException, including a missing file, it returns whatever was
     * read before the error, often an empty string.
     */
    private String getFileString(String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            File file = new File(fileName);
            FileInputStream fileInputStream = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(fileInputStream));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // br is still null when opening the file failed, so there is nothing to close.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();

    }

    /**
     * 修改文件
     */
    private void modifyFile(String content, String fileName) {
        // FileWriter with append set to false empties the file first, so content replaces the old
        // text completely; a null content is written as the four characters null by Writer.append.
        try {
            FileWriter fileWriter = new FileWriter(fileName, false);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.append(content);
            // Close writes out the buffered text. If any step throws, the exception is only
            // printed and the caller gets no sign of the failure.
            bufferedWriter.flush();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the four files from the bundled assets in the order stickers, expressions, masks,
     * atmospheres, all on one background thread. The managers in memory keep their old data until
     * they are loaded again.
     */
    public void resetFile(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If an asset cannot be read, getJsonString returns an empty or partial string,
                // and that string is still written over the target file.
                String jsonString = getJsonString(context, "sticker/stickers.json");
                modifyFile(jsonString, PATH_STICKER);
                jsonString = getJsonString(context, "expression/expressions.json");
                modifyFile(jsonString, PATH_EXPRESSION);
                jsonString = getJsonString(context, "mask/masks.json");
                modifyFile(jsonString, PATH_MASK);
                jsonString = getJsonString(context, "atmosphere/atmospheres.json");
                modifyFile(jsonString, PATH_ATMOSPHERE);
            }
        }).start();
    }

    /**
     * Opens the asset by its path relative to the assets root and joins lines the same way
     * getFileString does, returning the text read before any IOException.
     */
    private String getJsonString(Context context, String assetPath) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(am.open(assetPath)));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
