/*
 * Stores beauty, face-shape, filter, sticker and watermark settings in one app-private
 * SharedPreferences file, and passes them to an MtSDK. Callers get the single instance from
 * getInstance and must call init with a Context and the SDK before using any other member, because
 * every getter and setter reads mSharedPreferences and initAllSPValues and reset call mtSDK. Each
 * setter only writes storage. initAllSPValues reads the stored values, or the defaults, and sends
 * them to the SDK. reset writes the default beauty and shape values to both the SDK and storage.
 * saveQuickBeautyChanged scales a preset by a percent and writes the result to storage only.
 */
package com.zenrovo.mt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrovo.mt.model.MtQuickBeautyDefault;
import com.zenrovo.mt.model.MtWatermark;
import com.zenrovo.sdk.MtSDK;

/**
 * Holds no settings of its own apart from the two references set by init, so all state lives in
 * the preferences file and is shared by every caller of getInstance.
 */
public class MtSharedPreferences {

    /**
     * Set once inside the synchronized block of getInstance and never cleared afterwards.
     */
    private static MtSharedPreferences instance;
    /**
     * Null until init runs, so any getter or setter called before init throws a
     * NullPointerException.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Receives values in initAllSPValues and reset, and is null until init. It is never read by
     * the getters or setters, so storage works even if the SDK has not been set up.
     */
    private MtSDK mtSDK;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private MtSharedPreferences() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops a thread that
     * waited on the lock from creating a second object after another thread has already created
     * one.
     */
    public static MtSharedPreferences getInstance() {
        if (instance == null) {
            synchronized (MtSharedPreferences.class) {
                if (instance == null) {
                    instance = new MtSharedPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Calling this again replaces both references. The file name is fixed, so a second call with
     * another Context still opens the same stored data. MODE_PRIVATE limits the file to this app.
     */
    public void init(Context context, MtSDK mtSDK) {
        this.mtSDK = mtSDK;
        mSharedPreferences = context.getSharedPreferences("MtSharedPreferences", Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory preference map at once and writes to disk in the background, so
     * a getter called right after the setter already sees the new value. A failed disk write is
     * not reported to the caller.
     */
    private void setBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void setIntValue(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void setStringValue(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The version is stored under its own key. Nothing in this class compares it or clears data
     * when it changes.
     */
    public void setUiVersion(String version) {
        setStringValue("MT_UI_VERSION", version);
    }

    /**
     * Returns an empty string if no version has been stored yet.
     */
    public String getUiVersion() {
        return mSharedPreferences.getString("MT_UI_VERSION", "");
    }

    public void setBtnResetEnable(boolean enable) {
        setBooleanValue("BTN_RESET_ENABLE", enable);
    }

    /**
     * Defaults to false. reset does not change this flag.
     */
    public boolean isBtnResetEnable() {
        return mSharedPreferences.getBoolean("BTN_RESET_ENABLE", false);
    }

    /**
     * saveQuickBeautyChanged turns this on, and initAllSPValues sends it to the SDK.
     */
    public void setFaceBeautyEnable(boolean enable) {
        setBooleanValue("BEAUTY_ENABLE", enable);
    }

    public boolean isFaceBeautyEnable() {
        // Defaults to true, so beauty is on when nothing has been stored yet.
        return mSharedPreferences.getBoolean("BEAUTY_ENABLE", true);
    }

    /**
     * Each DEFAULT constant has two jobs: it is the fallback returned by its getter when the key
     * is missing, and it is the value that reset writes to the SDK and storage.
     */
    public static final int WHITENESS_DEFAULT = 70;

    public void setWhitenessValue(int value) {
        setIntValue("BEAUTY_WHITENESS", value);
    }

    public int getWhitenessValue() {
        return mSharedPreferences.getInt("BEAUTY_WHITENESS", WHITENESS_DEFAULT);
    }

    public static final int BLURRINESS_DEFAULT = 70;

    public void setBlurrinessValue(int value) {
        setIntValue("BEAUTY_BLURRINESS", value);
    }

    public int getBlurrinessValue() {
        return mSharedPreferences.getInt("BEAUTY_BLURRINESS", BLURRINESS_DEFAULT);
    }

    /**
     * Rosiness defaults lower than whiteness and blurriness, which both use 70.
     */
    public static final int ROSINESS_DEFAULT = 40;

    public void setRosinessValue(int value) {
        setIntValue("BEAUTY_ROSINESS", value);
    }

    public int getRosinessValue() {
        return mSharedPreferences.getInt("BEAUTY_ROSINESS", ROSINESS_DEFAULT);
    }

    public static final int CLEARNESS_DEFAULT = 60;

    public void setClearnessValue(int value) {
        setIntValue("BEAUTY_CLEARNESS", value);
    }

    public int getClearnessValue() {
        return mSharedPreferences.getInt("BEAUTY_CLEARNESS", CLEARNESS_DEFAULT);
    }

    /**
     * Brightness starts at zero, so it has no effect until the user or a preset changes it.
     */
    public static final int BRIGHTNESS_DEFAULT = 0;

    public void setBrightnessValue(int value) {
        setIntValue("BEAUTY_BRIGHTNESS", value);
    }

    public int getBrightnessValue() {
        return mSharedPreferences.getInt("BEAUTY_BRIGHTNESS", BRIGHTNESS_DEFAULT);
    }

    public void setFaceShapeEnable(boolean enable) {
        setBooleanValue("SHAPE_ENABLE", enable);
    }

    /**
     * Defaults to true, like the beauty flag. saveQuickBeautyChanged sets it to true and reset
     * leaves it alone.
     */
    public boolean isFaceShapeEnable() {
        return mSharedPreferences.getBoolean("SHAPE_ENABLE", true);
    }

    /**
     * Eye enlarging and cheek thinning both default to 60, which matches clearness.
     */
    public static final int EYE_ENLARGE_DEFAULT = 60;

    public void setEyeEnlargingValue(int value) {
        setIntValue("SHAPE_EYE_ENLARGING", value);
    }

    public int getEyeEnlargingValue() {
        return mSharedPreferences.getInt("SHAPE_EYE_ENLARGING", EYE_ENLARGE_DEFAULT);
    }

    public static final int CHEEK_THIN_DEFAULT = 60;

    public void setCheekThinningValue(int value) {
        setIntValue("SHAPE_CHEEK_THINNING", value);
    }

    public int getCheekThinningValue() {
        return mSharedPreferences.getInt("SHAPE_CHEEK_THINNING", CHEEK_THIN_DEFAULT);
    }

    /**
     * Cheek narrowing is the only shape default that is neither 0 nor 60.
     */
    public static final int CHEEK_NARROW_DEFAULT = 20;

    public void setCheekNarrowingValue(int value) {
        setIntValue("SHAPE_CHEEK_NARROWING", value);
    }

    public int getCheekNarrowingValue() {
        return mSharedPreferences.getInt("SHAPE_CHEEK_NARROWING", CHEEK_NARROW_DEFAULT);
    }

    /**
     * From here on, every shape default is zero. A fresh install or a reset therefore applies only
     * eye enlarging, cheek thinning and cheek narrowing.
     */
    public static final int CHEEK_BONE_THIN_DEFAULT = 0;

    public void setCheekboneThinningValue(int value) {
        setIntValue("SHAPE_CHEEK_BONE_THINNING", value);
    }

    public int getCheekboneThinningValue() {
        return mSharedPreferences.getInt("SHAPE_CHEEK_BONE_THINNING", CHEEK_BONE_THIN_DEFAULT);
    }

    public static final int JAW_BONE_THIN_DEFAULT = 0;

    public void setJawboneThinningValue(int value) {
        setIntValue("SHAPE_JAW_BONE_THINNING", value);
    }

    public int getJawboneThinningValue() {
        return mSharedPreferences.getInt("SHAPE_JAW_BONE_THINNING", JAW_BONE_THIN_DEFAULT);
    }

    public static final int TEMPLE_ENLARGE_DEFAULT = 0;

    public void setTempleEnlargingValue(int value) {
        setIntValue("SHAPE_TEMPLE_ENLARGING", value);
    }

    public int getTempleEnlargingValue() {
        return mSharedPreferences.getInt("SHAPE_TEMPLE_ENLARGING", TEMPLE_ENLARGE_DEFAULT);
    }

    public static final int HEAD_LESSEN_DEFAULT = 0;

    public void setHeadLesseningValue(int value) {
        setIntValue("SHAPE_HEAD_LESSENING", value);
    }

    public int getHeadLesseningValue() {
        return mSharedPreferences.getInt("SHAPE_HEAD_LESSENING", HEAD_LESSEN_DEFAULT);
    }

    public static final int FACE_LESSEN_DEFAULT = 0;

    public void setFaceLesseningValue(int value) {
        setIntValue("SHAPE_FACE_LESSENING", value);
    }

    public int getFaceLesseningValue() {
        return mSharedPreferences.getInt("SHAPE_FACE_LESSENING", FACE_LESSEN_DEFAULT);
    }

    public static final int CHIN_TRIM_DEFAULT = 0;

    public void setChinTrimmingValue(int value) {
        setIntValue("SHAPE_CHIN_TRIMMING", value);
    }

    public int getChinTrimmingValue() {
        return mSharedPreferences.getInt("SHAPE_CHIN_TRIMMING", CHIN_TRIM_DEFAULT);
    }

    public static final int PHILTRUM_TRIM_DEFAULT = 0;

    public void setPhiltrumTrimmingValue(int value) {
        setIntValue("SHAPE_PHILTRUM_TRIMMING", value);
    }

    public int getPhiltrumTrimmingValue() {
        return mSharedPreferences.getInt("SHAPE_PHILTRUM_TRIMMING", PHILTRUM_TRIM_DEFAULT);
    }

    public static final int FOREHEAD_TRIM_DEFAULT = 0;

    public void setForeheadTrimmingValue(int value) {
        setIntValue("SHAPE_FOREHEAD_TRIMMING", value);
    }

    public int getForeheadTrimmingValue() {
        return mSharedPreferences.getInt("SHAPE_FOREHEAD_TRIMMING", FOREHEAD_TRIM_DEFAULT);
    }

    public static final int EYE_SPACE_DEFAULT = 0;

    /**
     * The method name says EyeSpacingTrimming but the key is SHAPE_EYE_SPACING. Keep the key
     * unchanged, or values saved earlier will stop being read.
     */
    public void setEyeSpacingTrimmingValue(int value) {
        setIntValue("SHAPE_EYE_SPACING", value);
    }

    public int getEyeSpacingTrimmingValue() {
        return mSharedPreferences.getInt("SHAPE_EYE_SPACING", EYE_SPACE_DEFAULT);
    }

    public static final int EYE_CORNER_TRIM_DEFAULT = 0;

    public void setEyeCornerTrimmingValue(int value) {
        setIntValue("SHAPE_EYE_CORNER_TRIMMING", value);
    }

    public int getEyeCornerTrimmingValue() {
        return mSharedPreferences.getInt("SHAPE_EYE_CORNER_TRIMMING", EYE_CORNER_TRIM_DEFAULT);
    }

    public static final int EYE_CORNER_ENLARGE_DEFAULT = 0;

    public void setEyeCornerEnlargingValue(int value) {
        setIntValue("SHAPE_EYE_CORNER_ENLARGING", value);
    }

    public int getEyeCornerEnlargingValue() {
        return mSharedPreferences.getInt("SHAPE_EYE_CORNER_ENLARGING", EYE_CORNER_ENLARGE_DEFAULT);
    }

    public static final int NOSE_ENLARGE_DEFAULT = 0;

    public void setNoseEnlargingValue(int value) {
        setIntValue("SHAPE_NOSE_ENLARGING", value);
    }

    public int getNoseEnlargingValue() {
        return mSharedPreferences.getInt("SHAPE_NOSE_ENLARGING", NOSE_ENLARGE_DEFAULT);
    }

    public static final int NOSE_THIN_DEFAULT = 0;

    public void setNoseThinningValue(int value) {
        setIntValue("SHAPE_NOSE_THINNING", value);
    }

    public int getNoseThinningValue() {
        return mSharedPreferences.getInt("SHAPE_NOSE_THINNING", NOSE_THIN_DEFAULT);
    }

    public static final int NOSE_APEX_DEFAULT = 0;

    public void setNoseApexLesseningValue(int value) {
        setIntValue("SHAPE_NOSE_APEX_LESSENING", value);
    }

    public int getNoseApexLesseningValue() {
        return mSharedPreferences.getInt("SHAPE_NOSE_APEX_LESSENING", NOSE_APEX_DEFAULT);
    }

    public static final int NOSE_ROOT_DEFAULT = 0;

    public void setNoseRootEnlargingValue(int value) {
        setIntValue("SHAPE_NOSE_ROOT_ENLARGING", value);
    }

    public int getNoseRootEnlargingValue() {
        return mSharedPreferences.getInt("SHAPE_NOSE_ROOT_ENLARGING", NOSE_ROOT_DEFAULT);
    }

    public static final int MOUTH_TRIM_DEFAULT = 0;

    public void setMouthTrimmingValue(int value) {
        setIntValue("SHAPE_MOUTH_TRIMMING", value);
    }

    public int getMouthTrimmingValue() {
        return mSharedPreferences.getInt("SHAPE_MOUTH_TRIMMING", MOUTH_TRIM_DEFAULT);
    }

    public static final int MOUTH_SMILE_DEFAULT = 0;

    /**
     * The key is SHAPE_MOUTH_SMILING, which differs from the method name. Renaming the key would
     * drop stored values.
     */
    public void setMouthSmilingEnlargingValue(int value) {
        setIntValue("SHAPE_MOUTH_SMILING", value);
    }

    public int getMouthSmilingEnlargingValue() {
        return mSharedPreferences.getInt("SHAPE_MOUTH_SMILING", MOUTH_SMILE_DEFAULT);
    }

    /**
     * The filter name itself is the key, with no prefix. Beauty, effect and tone filters and quick
     * beauty entries all share one key space with each other and with the fixed keys here, so the
     * same name used in two places reads and writes one value.
     */
    public void setBeautyFilterValue(String filterName, int value) {
        setIntValue(filterName, value);
    }

    /**
     * A filter that was never saved reads as 100. With a percent-style scale, that means full
     * strength.
     */
    public int getBeautyFilterValue(String filterName) {
        return mSharedPreferences.getInt(filterName, 100);
    }

    /**
     * Works like the beauty filter setter: same storage, same unprefixed key rule.
     */
    public void setEffectFilterValue(String filterName, int value) {
        setIntValue(filterName, value);
    }

    public int getEffectFilterValue(String filterName) {
        return mSharedPreferences.getInt(filterName, 100);
    }

    /**
     * Tone filters follow the same key and default rules as beauty and effect filters.
     */
    public void setToneFilterValue(String filterName, int value) {
        setIntValue(filterName, value);
    }

    public int getToneFilterValue(String filterName) {
        return mSharedPreferences.getInt(filterName, 100);
    }

    /**
     * Quick beauty names are keys too, with the same default of 100 when nothing is stored.
     */
    public void setQuickBeautyValue(String quickBeautyName, int value) {
        setIntValue(quickBeautyName, value);
    }

    public int getQuickBeautyValue(String quickBeautyName) {
        return mSharedPreferences.getInt(quickBeautyName, 100);
    }

    /**
     * An empty string read back by the getter means no dynamic sticker has been stored.
     * initAllSPValues passes that value to the SDK unchanged.
     */
    public void setDynamicStickerName(String dynamicStickerName) {
        setStringValue("DYNAMIC_STICKER", dynamicStickerName);
    }

    public String getDynamicStickerName() {
        return mSharedPreferences.getString("DYNAMIC_STICKER", "");
    }

    /**
     * A position of -1 from this getter and the other position getters means no position has been
     * stored.
     */
    public void setHotStickerPosition(int position) {
        setIntValue("HOT_STICKER_POSITION", position);
    }

    public int getHotStickerPosition() {
        return mSharedPreferences.getInt("HOT_STICKER_POSITION", -1);
    }

    public void setFestivalStickerPosition(int position) {
        setIntValue("FESTIVAL_STICKER_POSITION", position);
    }

    public int getFestivalStickerPosition() {
        return mSharedPreferences.getInt("FESTIVAL_STICKER_POSITION", -1);
    }

    public void setCuteStickerPosition(int position) {
        setIntValue("CUTE_STICKER_POSITION", position);
    }

    public int getCuteStickerPosition() {
        return mSharedPreferences.getInt("CUTE_STICKER_POSITION", -1);
    }

    /**
     * Writes the name and the position as two separate apply calls, so each becomes visible to
     * getters as soon as its own call returns.
     */
    public void setExpressionRecreationName(String expressionRecreationName, int position) {
        setStringValue("EXPRESSION", expressionRecreationName);
        // Uses the public position setter, so a position saved here is the same value that
        // setExpressionPosition on its own would store.
        setExpressionPosition(position);
    }

    public String getExpressionRecreationName() {
        return mSharedPreferences.getString("EXPRESSION", "");
    }

    /**
     * Can be called alone to move the stored position without changing the stored expression name.
     */
    public void setExpressionPosition(int position) {
        setIntValue("EXPRESSION_POSITION", position);
    }

    public int getExpressionPosition() {
        return mSharedPreferences.getInt("EXPRESSION_POSITION", -1);
    }

    /**
     * Like the expression setter: the mask name and position go to separate keys, one after the
     * other.
     */
    public void setMaskName(String maskName, int position) {
        setStringValue("MASK", maskName);
        setMaskPosition(position);
    }

    public String getMaskName() {
        return mSharedPreferences.getString("MASK", "");
    }

    public void setMaskPosition(int position) {
        setIntValue("MASK_POSITION", position);
    }

    public int getMaskPosition() {
        return mSharedPreferences.getInt("MASK_POSITION", -1);
    }

    /**
     * The atmosphere name and position are stored the same way as the mask and expression pairs.
     */
    public void setAtmosphereItemName(String atmosphereItemName, int position) {
        setStringValue("ATMOSPHERE", atmosphereItemName);
        setAtmospherePosition(position);
    }

    public String getAtmosphereItemName() {
        return mSharedPreferences.getString("ATMOSPHERE", "");
    }

    public void setAtmospherePosition(int position) {
        setIntValue("ATMOSPHERE_POSITION", position);
    }

    public int getAtmospherePosition() {
        return mSharedPreferences.getInt("ATMOSPHERE_POSITION", -1);
    }

    /**
     * Stores only the watermark's name. initAllSPValues later rebuilds the full watermark from
     * that name through MtWatermark.valueOf.
     */
    public void setWatermarkName(String watermarkName, int position) {
        setStringValue("WATERMARK", watermarkName);
        setWatermarkPosition(position);
    }

    public String getWatermarkName() {
        return mSharedPreferences.getString("WATERMARK", "");
    }

    public void setWatermarkPosition(int position) {
        setIntValue("WATERMARK_POSITION", position);
    }

    public int getWatermarkPosition() {
        return mSharedPreferences.getInt("WATERMARK_POSITION", -1);
    }

    /**
     * Reads every stored value through its getter, so a key never written gives its default. On a
     * fresh install the SDK therefore gets true for both enable flags, 70/70/40/60/0 for the
     * beauty values, 60/60/20 for the first three shape values and zero for the other shape
     * values. No filter or quick beauty value is sent here.
     */
    public void initAllSPValues() {
        mtSDK.setFaceBeautyEnable(isFaceBeautyEnable());
        mtSDK.setWhitenessValue(getWhitenessValue());
        mtSDK.setBlurrinessValue(getBlurrinessValue());
        mtSDK.setRosinessValue(getRosinessValue());
        mtSDK.setClearnessValue(getClearnessValue());
        mtSDK.setBrightnessValue(getBrightnessValue());
        mtSDK.setFaceShapeEnable(isFaceShapeEnable());
        mtSDK.setEyeEnlargingValue(getEyeEnlargingValue());
        mtSDK.setCheekThinningValue(getCheekThinningValue());
        mtSDK.setCheekNarrowingValue(getCheekNarrowingValue());
        mtSDK.setChinTrimmingValue(getChinTrimmingValue());
        mtSDK.setForeheadTrimmingValue(getForeheadTrimmingValue());
        mtSDK.setMouthTrimmingValue(getMouthTrimmingValue());
        mtSDK.setNoseThinningValue(getNoseThinningValue());
        mtSDK.setNoseEnlargingValue(getNoseEnlargingValue());
        mtSDK.setEyeSpacingTrimmingValue(getEyeSpacingTrimmingValue());
        mtSDK.setEyeCornerTrimmingValue(getEyeCornerTrimmingValue());
        mtSDK.setCheekboneThinningValue(getCheekboneThinningValue());
        mtSDK.setJawboneThinningValue(getJawboneThinningValue());
        mtSDK.setTempleEnlargingValue(getTempleEnlargingValue());
        mtSDK.setPhiltrumTrimmingValue(getPhiltrumTrimmingValue());
        mtSDK.setNoseApexLesseningValue(getNoseApexLesseningValue());
        mtSDK.setNoseRootEnlargingValue(getNoseRootEnlargingValue());
        mtSDK.setEyeCornerEnlargingValue(getEyeCornerEnlargingValue());
        mtSDK.setMouthSmilingEnlargingValue(getMouthSmilingEnlargingValue());
        // Sticker, expression, mask and atmosphere names are sent even when empty.
        mtSDK.setDynamicStickerName(getDynamicStickerName());
        mtSDK.setExpressionRecreationName(getExpressionRecreationName());
        mtSDK.setMaskName(getMaskName());
        mtSDK.setAtmosphereItemName(getAtmosphereItemName());
        // An empty stored name skips the watermark step completely, so the SDK gets no
        // setWatermark call at all.
        if (!TextUtils.isEmpty(getWatermarkName())) {
            // The stored string must match a name that MtWatermark.valueOf accepts, because the
            // result is used right away with no null check.
            MtWatermark watermark = MtWatermark.valueOf(getWatermarkName());
            // The position and ratio come from the MtWatermark entry, not from storage. Only the
            // name is persisted.
            mtSDK.setWatermark(watermark.getName(), watermark.getX(), watermark.getY(), watermark.getRatio());
        }
    }

    /**
     * Sends each beauty default to the SDK first and then stores it, and does the same for the
     * shape values. Enable flags, filters, stickers, masks and the watermark are left as they are.
     * The SDK picks up the change at once, without waiting for initAllSPValues.
     */
    public void reset() {
        mtSDK.setWhitenessValue(WHITENESS_DEFAULT);
        mtSDK.setBlurrinessValue(BLURRINESS_DEFAULT);
        mtSDK.setRosinessValue(ROSINESS_DEFAULT);
        mtSDK.setClearnessValue(CLEARNESS_DEFAULT);
        mtSDK.setBrightnessValue(BRIGHTNESS_DEFAULT);
        setWhitenessValue(WHITENESS_DEFAULT);
        setBlurrinessValue(BLURRINESS_DEFAULT);
        setRosinessValue(ROSINESS_DEFAULT);
        setClearnessValue(CLEARNESS_DEFAULT);
        setBrightnessValue(BRIGHTNESS_DEFAULT);
        mtSDK.setEyeEnlargingValue(EYE_ENLARGE_DEFAULT);
        mtSDK.setCheekThinningValue(CHEEK_THIN_DEFAULT);
        mtSDK.setCheekNarrowingValue(CHEEK_NARROW_DEFAULT);
        mtSDK.setCheekboneThinningValue(CHEEK_BONE_THIN_DEFAULT);
        mtSDK.setJawboneThinningValue(JAW_BONE_THIN_DEFAULT);
        mtSDK.setTempleEnlargingValue(TEMPLE_ENLARGE_DEFAULT);
        mtSDK.setHeadLesseningValue(HEAD_LESSEN_DEFAULT);
        mtSDK.setFaceLesseningValue(FACE_LESSEN_DEFAULT);
        mtSDK.setChinTrimmingValue(CHIN_TRIM_DEFAULT);
        mtSDK.setPhiltrumTrimmingValue(PHILTRUM_TRIM_DEFAULT);
        mtSDK.setForeheadTrimmingValue(FOREHEAD_TRIM_DEFAULT);
        mtSDK.setEyeSpacingTrimmingValue(EYE_SPACE_DEFAULT);
        mtSDK.setEyeCornerTrimmingValue(EYE_CORNER_TRIM_DEFAULT);
        mtSDK.setEyeCornerEnlargingValue(EYE_CORNER_ENLARGE_DEFAULT);
        mtSDK.setNoseEnlargingValue(NOSE_ENLARGE_DEFAULT);
        mtSDK.setNoseThinningValue(NOSE_THIN_DEFAULT);
        mtSDK.setNoseApexLesseningValue(NOSE_APEX_DEFAULT);
        mtSDK.setNoseRootEnlargingValue(NOSE_ROOT_DEFAULT);
        mtSDK.setMouthTrimmingValue(MOUTH_TRIM_DEFAULT);
        mtSDK.setMouthSmilingEnlargingValue(MOUTH_SMILE_DEFAULT);
        // Stores the same defaults just sent to the SDK. This keeps storage matching the SDK, so a
        // later initAllSPValues does not bring back the old values.
        setEyeEnlargingValue(EYE_ENLARGE_DEFAULT);
        setCheekThinningValue(CHEEK_THIN_DEFAULT);
        setCheekNarrowingValue(CHEEK_NARROW_DEFAULT);
        setCheekboneThinningValue(CHEEK_BONE_THIN_DEFAULT);
        setJawboneThinningValue(JAW_BONE_THIN_DEFAULT);
        setTempleEnlargingValue(TEMPLE_ENLARGE_DEFAULT);
        setHeadLesseningValue(HEAD_LESSEN_DEFAULT);
        setFaceLesseningValue(FACE_LESSEN_DEFAULT);
        setChinTrimmingValue(CHIN_TRIM_DEFAULT);
        setPhiltrumTrimmingValue(PHILTRUM_TRIM_DEFAULT);
        setForeheadTrimmingValue(FOREHEAD_TRIM_DEFAULT);
        setEyeSpacingTrimmingValue(EYE_SPACE_DEFAULT);
        setEyeCornerTrimmingValue(EYE_CORNER_TRIM_DEFAULT);
        setEyeCornerEnlargingValue(EYE_CORNER_ENLARGE_DEFAULT);
        setNoseEnlargingValue(NOSE_ENLARGE_DEFAULT);
        setNoseThinningValue(NOSE_THIN_DEFAULT);
        setNoseApexLesseningValue(NOSE_APEX_DEFAULT);
        setNoseRootEnlargingValue(NOSE_ROOT_DEFAULT);
        setMouthTrimmingValue(MOUTH_TRIM_DEFAULT);
        setMouthSmilingEnlargingValue(MOUTH_SMILE_DEFAULT);
    }

    /**
     * Multiplies each preset value by percent and stores the result. The int cast truncates toward
     * zero: for example, whiteness 70 at percent 0.5 gives 35, and at 0.99 gives 69.3, stored as
     * 69. Nothing is sent to the SDK here.
     */
    public void saveQuickBeautyChanged(MtQuickBeautyDefault quickBeauty, float percent) {
        // Turns both enable flags on, so a preset is never saved while beauty or shape is off.
        setFaceBeautyEnable(true);
        setWhitenessValue((int) (quickBeauty.whiteness * percent));
        setBlurrinessValue((int) (quickBeauty.blurriness * percent));
        setRosinessValue((int) (quickBeauty.rosiness * percent));
        setClearnessValue((int) (quickBeauty.clearness * percent));
        setBrightnessValue((int) (quickBeauty.brightness * percent));
        setFaceShapeEnable(true);
        setEyeEnlargingValue((int) (quickBeauty.eyeEnlarge * percent));
        setCheekThinningValue((int) (quickBeauty.cheekThin * percent));
        setCheekNarrowingValue((int) (quickBeauty.cheekNarrow * percent));
        setCheekboneThinningValue((int) (quickBeauty.cheekBone * percent));
        setJawboneThinningValue((int) (quickBeauty.jawBone * percent));
        setTempleEnlargingValue((int) (quickBeauty.temple * percent));
        setHeadLesseningValue((int) (quickBeauty.headLessen * percent));
        setFaceLesseningValue((int) (quickBeauty.faceLessen * percent));
        setChinTrimmingValue((int) (quickBeauty.chin * percent));
        setPhiltrumTrimmingValue((int) (quickBeauty.philtrum * percent));
        setForeheadTrimmingValue((int) (quickBeauty.forehead * percent));
        setEyeSpacingTrimmingValue((int) (quickBeauty.eyeSpace * percent));
        setEyeCornerTrimmingValue((int) (quickBeauty.eyeCornerTrim * percent));
        setEyeCornerEnlargingValue((int) (quickBeauty.eyeCornerEnlarge * percent));
        setNoseEnlargingValue((int) (quickBeauty.noseEnlarge * percent));
        setNoseThinningValue((int) (quickBeauty.noseThin * percent));
        setNoseApexLesseningValue((int) (quickBeauty.noseApex * percent));
        setNoseRootEnlargingValue((int) (quickBeauty.noseRoot * percent));
        setMouthTrimmingValue((int) (quickBeauty.mouthTrim * percent));
        setMouthSmilingEnlargingValue((int) (quickBeauty.mouthSmile * percent));
        // The preset's filter value goes under the preset's filter name as the key, scaled the
        // same way. For example, filterVal 100 at percent 0.6 stores 60, which
        // getBeautyFilterValue returns for that name.
        setBeautyFilterValue(quickBeauty.filterName, (int) (quickBeauty.filterVal * percent));
    }
}
