/*
 * Collects the preinstalled wallpaper image paths, their display order and a summed version number
 * from several system partition directories. For each root directory it looks under
 * decouping_wallpaper for an image folder, using a resolution-specific one if present and
 * otherwise common. It parses wallpaper_info.xml into a map of string lists keyed by the KEY_*
 * constants. getAllDirectoryWallpaperResource merges the company, operator, big-ball, customize
 * and product results in that order, stopping early when a directory's XML sets
 * only_load_curr_dir_wallpaper to true, and sortList then reorders the paths to follow the XML
 * name arrays. getAllDirectoryWallpaperVersionCode walks a similar chain but only sums versionCode
 * values, while the static sIsReadProductCustomizeWallpaper links the two: merging clears it, and
 * parsing reads it to decide whether region and operator name arrays are honoured.
 */
package com.oplus.wallpaper.sdk;

import android.content.Context;
import android.os.OplusBaseEnvironment;
import android.os.OplusPropertyList;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.oplus.content.OplusFeatureConfigManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * All results travel as HashMap<String, List<String>>, and scalar values such as the version code
 * or the only-load flag are stored there as one-element lists.
 */
class WallpaperFileUtils {
    private static final String TAG = "FileUtils";
    /**
     * Keys of the result maps. The file path, name array and version code keys are visible to the
     * package. The region, operator and only-load keys stay internal and hold the name arrays
     * chosen by region mark or operator, and the one-element flag list.
     */
    protected static final String KEY_WALLPAPER_FILE_PATH = "key_wallpaper_file_path";
    private static final String KEY_WALLPAPER_FILE_NAME_ARRAY_REGION = "key_wallpaper_file_name_array_region";
    private static final String KEY_WALLPAPER_FILE_NAME_ARRAY_OPERATOR = "key_wallpaper_file_name_array_operator";
    private static final String KEY_ONLY_LOAD_CURR_DIR_WALLPAPER = "key_only_load_curr_dir_wallpaper";
    protected static final String KEY_WALLPAPER_FILE_NAME_ARRAY = "key_wallpaper_file_name_array";
    protected static final String KEY_VERSION_CODE = "version_code";
    /**
     * Element names recognised in wallpaper_info.xml; an array element holds item children, and a
     * region or operator array is the plain array name plus an underscore and a lower-cased suffix
     * built by getTagWithSuffix.
     */
    private static final String TAG_ONLY_LOAD_CURR_DIR_WALLPAPER = "only_load_curr_dir_wallpaper";
    private static final String TAG_DEFAULT_LOCK_WALLPAPER_NAME = "default_lock_wallpaper_name";
    private static final String TAG_VERSION_CODE = "versionCode";
    private static final String TAG_WALLPAPER_FILE_NAME_ARRAY = "wallpaper_file_name_array";
    private static final String TAG_ITEM = "item";
    /**
     * Layout under each root: <root>/decouping_wallpaper/wallpaper_info.xml, plus image files in
     * <root>/decouping_wallpaper/common or a resolution subfolder of it; the customize tree sits
     * below the company directory instead.
     */
    private static final String WALLPAPER_XML_FILE = "wallpaper_info.xml";
    private static final String WALLPAPER_FILE_DIR = "/decouping_wallpaper";
    private static final String WALLPAPER_IMG_FILE = "common";
    private static final String CUSTOM_WALLPAPER_FILE_DIR = "/media/wallpaper/customize";

    /**
     * Starts true and is only ever cleared, in getAllDirectoryWallpaperResource, when the company,
     * operator or big-ball directory supplies both paths and a name array. While it is true,
     * parseWallpaperXml also reads the region and operator suffixed arrays; being static, once
     * cleared it stays false for every later parse in the process.
     */
    private static boolean sIsReadProductCustomizeWallpaper = true;

    /**
     * get common wallpaper resource from assigned dir
     * @param wallpaperRootDir assigned wallpaper root dir
     * @param dstLandHeight second dimension of the requested resolution dir
     * @param dstLandWidth first dimension of the requested resolution dir
     * @return common wallpaper resource
     */
    private static HashMap<String, List<String>> getWallpaperResource(File wallpaperRootDir, int dstLandHeight, int dstLandWidth) {
        // A missing root yields null, which the merge treats as this directory contributing
        // nothing, unlike the empty map returned when only the image folder is missing.
        if (wallpaperRootDir == null || !wallpaperRootDir.exists()) {
            LogUtils.debugE(TAG, "getWallpaperResource. wallpaperDecoupingDirFile = " + wallpaperRootDir);
            return null;
        }

        File wallpaperDecoupingDir = new File(wallpaperRootDir.getAbsolutePath() + WALLPAPER_FILE_DIR);
        if (!wallpaperDecoupingDir.exists()) {
            LogUtils.debugE(TAG, "getWallpaperResource wallpaperDecoupingDir is not exist ");
            return null;
        }

        HashMap<String, List<String>> resourceMap = new HashMap<>();
        List<String> filePathList = new ArrayList<>();
        File wallpaperImgFieDir;

        // Width comes first in the folder name: a request with dstLandWidth 1080 and dstLandHeight
        // 2400 looks for /common/res_1080x2400.
        String wallpaperImgDirName = "/" + WALLPAPER_IMG_FILE + "/" + "res_" + dstLandWidth + "x" + dstLandHeight;
        LogUtils.debugD(TAG, "getWallpaperResource. screenHeight = " + dstLandWidth + " screenWidth =" +
                dstLandHeight + " wallpaperImgFieDirStr =" + wallpaperImgDirName);

        wallpaperImgFieDir = new File(wallpaperDecoupingDir.getAbsolutePath() + wallpaperImgDirName);
        // Without a folder for that exact resolution the plain common folder is used, so a
        // partition may ship one set of images for all sizes.
        if (!wallpaperImgFieDir.exists()) {
            wallpaperImgFieDir = new File(wallpaperDecoupingDir.getAbsolutePath() + "/" + WALLPAPER_IMG_FILE);
        }

        LogUtils.debugD(TAG, "getWallpaperResource. wallpaperImgFieDir path = " +
                wallpaperImgFieDir.getAbsolutePath() + " wallpaperImgFieDirStr exist" + wallpaperImgFieDir.exists());
        // When neither folder exists the XML is not read at all and the caller gets an empty map,
        // so no version code, name array or only-load flag from this directory takes effect.
        if (wallpaperImgFieDir.exists()) {
            //read all files
            traversWallpaperFile(wallpaperImgFieDir, filePathList);
            LogUtils.debugD(TAG, "getWallpaperResource. wallpaperImgFieDir = " + filePathList.size());
            resourceMap.put(KEY_WALLPAPER_FILE_PATH, filePathList);

            //read xml
            File xmlFile = new File(wallpaperDecoupingDir.getAbsolutePath(), WALLPAPER_XML_FILE);
            // Only the company directory may keep its XML inside the common folder; other roots
            // must have it directly in decouping_wallpaper.
            if(!xmlFile.exists() && wallpaperRootDir.equals(OplusBaseEnvironment.getMyCompanyDirectory())){
                xmlFile = new File(wallpaperDecoupingDir.getAbsolutePath(),WALLPAPER_IMG_FILE + "/" + WALLPAPER_XML_FILE);
            }

            // Parsing adds the name arrays, version code and only-load flag into the same map that
            // already holds the path list.
            parseWallpaperXml(xmlFile, resourceMap);
        }

        return resourceMap;
    }

    /**
     * The context argument is not used; the result comes from the merged multi-directory search.
     */
    protected static HashMap<String, List<String>> getWallpaperResource(Context context, int dstLandHeight, int dstLandWidth) {
        return getAllDirectoryWallpaperResource(dstLandHeight, dstLandWidth);
    }

    /**
     * Turns the merged lists into the final result, or null when nothing was found or no listed
     * name matched a file. The version total is appended to the caller's versionCodeList, so the
     * map's version entry is that one-element list. The name list is returned unsorted and may
     * include names with no matching file, while the path list holds only matched files in name
     * order.
     */
    private static HashMap<String, List<String>> getAllDirMap(List<String> allFileNameList, List<String> allFilePathList, List<String> versionCodeList, int allDirectoryVersionCode) {
        if (allFileNameList.size() == 0 || allFilePathList.size() == 0) {
            LogUtils.debugE(TAG, "getAllDirectoryWallpaperResource wallpaper allFileNameList or allFilePathList null");
            return null;
        }

        List<String> sortPathList = sortList(allFilePathList, allFileNameList);
        if (sortPathList.size() == 0) {
            LogUtils.debugE(TAG, "getAllDirectoryWallpaperResource sort sortPathList null");
            return null;
        }

        HashMap<String, List<String>> resourcesMap = new HashMap<>();
        resourcesMap.put(KEY_WALLPAPER_FILE_PATH, sortPathList);
        resourcesMap.put(KEY_WALLPAPER_FILE_NAME_ARRAY, allFileNameList);
        versionCodeList.add(String.valueOf(allDirectoryVersionCode));
        LogUtils.debugE(TAG, "getAllDirectoryWallpaperResource allDirectoryVersionCode = " + allDirectoryVersionCode);
        resourcesMap.put(KEY_VERSION_CODE, versionCodeList);
        return resourcesMap;
    }
    /**
     * Each stage appends paths and names in a fixed order, company first, so earlier directories
     * appear first in the final ordering. Version codes are summed: company 3, operator 2 and
     * product 1 give 6. A non-numeric versionCode makes Integer.parseInt throw out of this method.
     */
    private static HashMap<String, List<String>> getAllDirectoryWallpaperResource(int dstLandHeight, int dstLandWidth) {
        int allDirectoryVersionCode = 0;
        // All three maps are parsed before sIsReadProductCustomizeWallpaper can be cleared below,
        // so on a first call they still see region and operator arrays; only the later customize
        // and product parses see the cleared flag.
        HashMap<String, List<String>> companyWallpapersMap = getWallpaperResource(OplusBaseEnvironment.getMyCompanyDirectory(),
                dstLandHeight, dstLandWidth);
        HashMap<String, List<String>> carrierWallpapersMap = getWallpaperResource(OplusBaseEnvironment.getMyOperatorDirectory(),
                dstLandHeight, dstLandWidth);
        HashMap<String, List<String>> bigballWallpapersMap = getWallpaperResource(Utils.getBigBallDirectory(),
                dstLandHeight, dstLandWidth);
        LogUtils.debugD(TAG, "getAllDirectoryWallpaperResource companyMap = " +  companyWallpapersMap+
                " carrierMap = " + carrierWallpapersMap + " bigballMap = " + bigballWallpapersMap );

        List<String> allFileNameList = new ArrayList<>();
        List<String> allFilePathList = new ArrayList<>();
        ArrayList<String> versionCodeList = new ArrayList<>();
        boolean onlyLoadCompanyWallpaper = false;
        if (companyWallpapersMap != null) {
            List<String> wallpaperList = companyWallpapersMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER);
            if (wallpaperList != null && wallpaperList.size() > 0) {
                // Only the exact text "true" counts; any other text, or no such element, leaves
                // the flag false.
                onlyLoadCompanyWallpaper = TextUtils.equals(wallpaperList.get(0), "true");
            }
            List<String> companyPathList = companyWallpapersMap.get(KEY_WALLPAPER_FILE_PATH);
            List<String> companyNameList = companyWallpapersMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY);
            // A directory contributes only when it has both images and a generic name array; one
            // without the array adds nothing here, though its version code below still counts.
            if (companyPathList != null && companyNameList != null) {
                allFilePathList.addAll(companyPathList);
                allFileNameList.addAll(companyNameList);
                // Clearing the flag before the customize and product XML are parsed makes those
                // parses skip region and operator arrays.
                sIsReadProductCustomizeWallpaper = false;
            }
            List<String> versionCode = companyWallpapersMap.get(KEY_VERSION_CODE);
            if (versionCode != null && versionCode.size() > 0) {
                // Company is the first contributor, so its version sets the total rather than
                // adding to it.
                allDirectoryVersionCode = Integer.parseInt(versionCode.get(0));
            }
        }

        LogUtils.debugD(TAG, "getAllDirectoryWallpaperResource onlyLoadCompanyWallpaper = " + onlyLoadCompanyWallpaper);
        // Company marked exclusive: operator and big-ball wallpapers are left out of the result
        // even though their directories were already parsed above, and the customize and product
        // directories are not read.
        if (onlyLoadCompanyWallpaper) {
            return getAllDirMap(allFileNameList, allFilePathList, versionCodeList, allDirectoryVersionCode);
        }

        boolean onlyLoadCarrierWallpaper = false;
        if (carrierWallpapersMap != null) {
            List<String> wallpaperList = carrierWallpapersMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER);
            if (wallpaperList != null && wallpaperList.size() > 0) {
                onlyLoadCarrierWallpaper = TextUtils.equals(wallpaperList.get(0), "true");
            }
            List<String> carrierPathList = carrierWallpapersMap.get(KEY_WALLPAPER_FILE_PATH);
            List<String> carrierNameList = carrierWallpapersMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY);
            if (carrierPathList != null && carrierNameList != null) {
                allFilePathList.addAll(carrierPathList);
                allFileNameList.addAll(carrierNameList);
                sIsReadProductCustomizeWallpaper = false;
            }
            List<String> versionCode = carrierWallpapersMap.get(KEY_VERSION_CODE);
            if (versionCode != null && versionCode.size() > 0) {
                allDirectoryVersionCode += Integer.parseInt(versionCode.get(0));
            }
        }

        LogUtils.debugD(TAG, "getAllDirectoryWallpaperResource onlyLoadCarrierWallpaper = "
                + onlyLoadCarrierWallpaper + ", allDirectoryVersionCode = " + allDirectoryVersionCode);
        // Same early exit for the operator directory, keeping only the company and operator
        // entries gathered so far.
        if (onlyLoadCarrierWallpaper) {
            return getAllDirMap(allFileNameList, allFilePathList, versionCodeList, allDirectoryVersionCode);
        }


        boolean onlyLoadBigBallWallpaper = false;
        if (bigballWallpapersMap != null) {
            List<String> wallpaperList = bigballWallpapersMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER);
            if (wallpaperList != null && wallpaperList.size() > 0) {
                onlyLoadBigBallWallpaper = TextUtils.equals(wallpaperList.get(0), "true");
            }
            List<String> bigballPathList = bigballWallpapersMap.get(KEY_WALLPAPER_FILE_PATH);
            List<String> bigballNameList = bigballWallpapersMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY);
            if (bigballPathList != null && bigballNameList != null) {
                allFilePathList.addAll(bigballPathList);
                allFileNameList.addAll(bigballNameList);
                sIsReadProductCustomizeWallpaper = false;
            }
            List<String> versionCode = bigballWallpapersMap.get(KEY_VERSION_CODE);
            if (versionCode != null && versionCode.size() > 0) {
                allDirectoryVersionCode += Integer.parseInt(versionCode.get(0));
            }
        }

        LogUtils.debugD(TAG, "getAllDirectoryWallpaperResource onlyLoadBigBallWallpaper = "
                + onlyLoadBigBallWallpaper + ", allDirectoryVersionCode = " + allDirectoryVersionCode);
        // Same early exit for the big-ball directory; the customize and product directories below
        // are then not read.
        if (onlyLoadBigBallWallpaper) {
            return getAllDirMap(allFileNameList, allFilePathList, versionCodeList, allDirectoryVersionCode);
        }

        ArrayList<String> filePathList = new ArrayList<>();
        HashMap<String, List<String>> customMap = new HashMap<>();
        OplusBaseEnvironment.getOplusCustomDirectory();
        File companyDir = OplusBaseEnvironment.getMyCompanyDirectory();
        // The customize tree lives under the company directory; it is read without an only-load
        // check and does not clear sIsReadProductCustomizeWallpaper.
        if (companyDir != null && companyDir.exists()) {
            File customFile = new File(companyDir.getAbsolutePath() + CUSTOM_WALLPAPER_FILE_DIR);
            if (customFile.exists()) {
                File wallpaperImgFieDir = new File(customFile.getAbsolutePath(), WALLPAPER_IMG_FILE);
                traversWallpaperFile(wallpaperImgFieDir, filePathList);
                customMap.put(KEY_WALLPAPER_FILE_PATH, filePathList);
                File xmlFile = new File(customFile.getAbsolutePath(), WALLPAPER_XML_FILE);
                parseWallpaperXml(xmlFile, customMap);
            }
            List<String> customPathList = customMap.get(KEY_WALLPAPER_FILE_PATH);
            List<String> customNameList = customMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY);
            // When the customize folder is absent customMap stays empty, so both lookups are null
            // and nothing is added.
            if (customPathList != null && customNameList != null) {
                allFilePathList.addAll(customPathList);
                allFileNameList.addAll(customNameList);
            }
            List<String> versionCode = customMap.get(KEY_VERSION_CODE);
            if (versionCode != null && versionCode.size() > 0) {
                allDirectoryVersionCode += Integer.parseInt(versionCode.get(0));
            }
        }

        HashMap<String, List<String>> productWallpaperMap = new HashMap<>();
        List<String> productSystemFilePathList = new ArrayList<>();
        File productSystemPath = OplusBaseEnvironment.getMyProductDirectory();
        if (productSystemPath != null && productSystemPath.exists()) {
            File wallpaperDecoupingDir = new File(productSystemPath.getAbsolutePath() + WALLPAPER_FILE_DIR);
            if (wallpaperDecoupingDir.exists()) {
                File wallpaperCommonDir = new File(wallpaperDecoupingDir.getAbsolutePath(), WALLPAPER_IMG_FILE);
                traversWallpaperFile(wallpaperCommonDir, productSystemFilePathList);
                productWallpaperMap.put(KEY_WALLPAPER_FILE_PATH, productSystemFilePathList);
                File xmlFile = new File(wallpaperDecoupingDir.getAbsolutePath(), WALLPAPER_XML_FILE);
                parseWallpaperXml(xmlFile, productWallpaperMap);
            }
        }

        // Product paths are added whenever any image exists, even if no name array was parsed;
        // sortList then drops paths whose names are not listed.
        if (productSystemFilePathList.size() > 0) {
            allFilePathList.addAll(productSystemFilePathList);
            List<String> productNameList = productWallpaperMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY);
            List<String> productRegionNameList = productWallpaperMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY_REGION);
            List<String> productOperatorNameList = productWallpaperMap.get(KEY_WALLPAPER_FILE_NAME_ARRAY_OPERATOR);
            // Only one product name array is used, with priority operator, then region, then
            // generic; the first two are filled only if sIsReadProductCustomizeWallpaper was still
            // true during parsing.
            if (productOperatorNameList != null) {
                allFileNameList.addAll(productOperatorNameList);
            } else if (productRegionNameList != null) {
                allFileNameList.addAll(productRegionNameList);
            } else if (productNameList != null) {
                allFileNameList.addAll(productNameList);
            }
            List<String> versionCode = productWallpaperMap.get(KEY_VERSION_CODE);
            if (versionCode != null && versionCode.size() > 0) {
                allDirectoryVersionCode += Integer.parseInt(versionCode.get(0));
            }
        }
        LogUtils.debugD(TAG, "getAllDirectoryWallpaperResource allFileNameList size:" +
                allFileNameList.size() + ", allFilePathList size:" + allFilePathList.size() +
                ", allDirectoryVersionCode = " + allDirectoryVersionCode);
        // Reached when no directory claimed exclusivity; returns null when the merged lists leave
        // nothing to show.
        return getAllDirMap(allFileNameList, allFilePathList, versionCodeList, allDirectoryVersionCode);
    }

    /**
     * Sums versionCode values from the company, operator, country, customize and product
     * directories. It returns early after the first of the first three whose XML sets
     * only_load_curr_dir_wallpaper to true, including that directory's own version. For example,
     * company 4 with the flag set returns 4 whatever the others hold. Missing directories or XML
     * contribute 0.
     */
    protected static int getAllDirectoryWallpaperVersionCode() {
        int allDirectoryVersionCode = 0;

        HashMap<String, String> companyWallpapersMap = getWallpaperVersionCode(OplusBaseEnvironment.getMyCompanyDirectory());
        if (companyWallpapersMap != null) {
            String companyVersion = companyWallpapersMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(companyVersion)) {
                allDirectoryVersionCode = Integer.parseInt(companyVersion);
            }

            if (companyWallpapersMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER) != null &&
                    TextUtils.equals("true", companyWallpapersMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER))) {
                return allDirectoryVersionCode;
            }
        }

        HashMap<String, String> carrierWallpapersMap = getWallpaperVersionCode(OplusBaseEnvironment.getMyOperatorDirectory());
        if (carrierWallpapersMap != null) {
            String carrierVersion = carrierWallpapersMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(carrierVersion)) {
                allDirectoryVersionCode += Integer.parseInt(carrierVersion);
            }

            if (carrierWallpapersMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER) != null &&
                    TextUtils.equals("true", carrierWallpapersMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER))) {
                return allDirectoryVersionCode;
            }
        }

        HashMap<String, String> countryWallpapersMap = getWallpaperVersionCode(OplusBaseEnvironment.getMyCountryDirectory());
        if (countryWallpapersMap != null) {
            String countryVersion = countryWallpapersMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(countryVersion)) {
                allDirectoryVersionCode += Integer.parseInt(countryVersion);
            }

            if (countryWallpapersMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER) != null &&
                    TextUtils.equals("true", countryWallpapersMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER))) {
                return allDirectoryVersionCode;
            }
        }

        // The customize and product directories have no exclusivity check, so they only add to the
        // total.
        HashMap<String, String> customWallpapersMap = getWallpaperVersionCode(OplusBaseEnvironment.getOplusCustomDirectory());
        if (customWallpapersMap != null) {
            String customVersion =  customWallpapersMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(customVersion)) {
                allDirectoryVersionCode += Integer.parseInt(customVersion);
            }
        }

        HashMap<String, String> productWallpaperMap = getWallpaperVersionCode(OplusBaseEnvironment.getMyProductDirectory());
        if (productWallpaperMap != null) {
            String productVersion = productWallpaperMap.get(KEY_VERSION_CODE);
            if (!TextUtils.isEmpty(productVersion)) {
                allDirectoryVersionCode += Integer.parseInt(productVersion);
            }
        }

        return allDirectoryVersionCode;
    }

    /**
     * Reads the operator system property as text, with null becoming an empty string. Only when it
     * is empty are the carrier feature flags checked, in a fixed order, so a device with several
     * of them gets the first match; with none it stays empty.
     */
    private static String getOperatorName() {
        String operatorName = Objects.toString(OplusPropertyList.OPLUS_OPERATOR, "");
        if (TextUtils.isEmpty(operatorName)) {
            if (OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.wallpaper_carrier_tim")) {
                operatorName = "tim";
            } else if (OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.wallpaper_carrier_claro")) {
                operatorName = "claro";
            } else if (OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.wallpaper_carrier_telcel")) {
                operatorName = "telcel";
            }

            LogUtils.debugD(TAG, "sysOperatorName is " + operatorName);
        }

        return operatorName;
    }

    private static String getRegionMark() {
        return Objects.toString(OplusPropertyList.OPLUS_REGIONMARK, "");
    }

    /**
     * Builds the element name of a region- or operator-specific array: " EUEX " becomes
     * wallpaper_file_name_array_euex after trimming and lower-casing. Empty input gives an empty
     * string, which no parsed tag name equals, so the matching branch of parseWallpaperXml never
     * fires.
     */
    private static String getTagWithSuffix(String markOrOperaName) {
        String wallpaperArrayName = "";
        if (!TextUtils.isEmpty(markOrOperaName)) {
            wallpaperArrayName = TAG_WALLPAPER_FILE_NAME_ARRAY + "_" + markOrOperaName.trim().toLowerCase();
            LogUtils.debugD(TAG, "getTagWithSuffix wallpaperArrayName= " + wallpaperArrayName);
        }

        return wallpaperArrayName;
    }

    /**
     * Finds the same XML that getWallpaperResource would, plus a customize-tree location for the
     * custom directory, and reduces it to plain strings: the first only-load value and the first
     * versionCode. Returns null when the root, the decouping folder or the XML is missing, and an
     * empty map when the XML has neither element.
     */
    private static HashMap<String, String> getWallpaperVersionCode(File wallpaperRootDirectory) {
        HashMap<String, String> wallpaperVersionCode = null;
        if (wallpaperRootDirectory == null || !wallpaperRootDirectory.exists()) {
            return wallpaperVersionCode;
        }

        File wallpaperDecoupingDir = new File(wallpaperRootDirectory.getAbsolutePath() + WALLPAPER_FILE_DIR);
        if (!wallpaperDecoupingDir.exists()) {
            return wallpaperVersionCode;
        }
        File wallpaperInfo = new File(wallpaperDecoupingDir.getAbsolutePath(), WALLPAPER_XML_FILE);

        // Each alternate location is tried only for the specific root it applies to.
        if(!wallpaperInfo.exists() && wallpaperRootDirectory.equals(OplusBaseEnvironment.getMyCompanyDirectory())){
            wallpaperInfo = new File(wallpaperDecoupingDir.getAbsolutePath(),WALLPAPER_IMG_FILE + "/" + WALLPAPER_XML_FILE);
        }

        if(!wallpaperInfo.exists() && wallpaperRootDirectory.equals(OplusBaseEnvironment.getOplusCustomDirectory())){
            wallpaperInfo = new File(wallpaperRootDirectory.getAbsolutePath(),CUSTOM_WALLPAPER_FILE_DIR + "/" + WALLPAPER_XML_FILE);
        }

        if (!wallpaperInfo.exists()) {
            return wallpaperVersionCode;
        }

        wallpaperVersionCode = new HashMap<>();
        HashMap<String, List<String>> tempMap = new HashMap<>();
        // The parse also reads name arrays and depends on sIsReadProductCustomizeWallpaper, but
        // only the two scalar entries are kept from it.
        parseWallpaperXml(wallpaperInfo, tempMap);

        List<String> onlyLoadCurrDirWallpaperList = tempMap.get(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER);
        if (onlyLoadCurrDirWallpaperList != null && onlyLoadCurrDirWallpaperList.size() > 0) {
            wallpaperVersionCode.put(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER, onlyLoadCurrDirWallpaperList.get(0));
            LogUtils.debugD(TAG, "getWallpaperVersionCode wallpaperRootDirectory = " +
                    wallpaperRootDirectory + "wallpaperVersionCode " + onlyLoadCurrDirWallpaperList.get(0));
        }

        List<String> versionCodeList = tempMap.get(KEY_VERSION_CODE);
        if (versionCodeList != null && versionCodeList.size() > 0) {
            wallpaperVersionCode.put(KEY_VERSION_CODE, versionCodeList.get(0));
        }
        return wallpaperVersionCode;
    }

    /**
     * Walks the XML with a pull parser and fills resourceMap without clearing it, so it adds to
     * whatever the caller put there, and a repeated element replaces the earlier value for its
     * key. Any parse or I/O exception is logged and swallowed, leaving the entries stored before
     * the failure.
     */
    private static void parseWallpaperXml(File xmlFile, HashMap<String, List<String>> resourceMap) {

        if (xmlFile == null || !xmlFile.exists()) {
            LogUtils.debugE(TAG, "parseWallpaperXml wallpaper xml file not exist!!");
            return;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(xmlFile);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            int type = parser.getEventType();
            String regionTag = "";
            String operatorTag = "";
            // The region mark and operator are fetched once per file and turned into the suffixed
            // tag names that each element is compared against.
            String regionMark = getRegionMark();
            String operatorName = getOperatorName();
            LogUtils.debugD(TAG, "parseWallpaperXml. regionMark = " + regionMark + " , operator = " + operatorName);
            regionTag = getTagWithSuffix(regionMark);
            operatorTag = getTagWithSuffix(operatorName);

            while (type != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();

                    // The default lock wallpaper name is only logged; nextText consumes its text
                    // so the loop continues after the element.
                    if (TAG_DEFAULT_LOCK_WALLPAPER_NAME.equals(tagName)) {
                        tagName = parser.getName();
                        String text = parser.nextText();
                        Log.i(TAG, "name: " + tagName + "," + "text: " + text);
                    } else if (TAG_ONLY_LOAD_CURR_DIR_WALLPAPER.equals(tagName)) {
                        List<String> onlyLoadCurrDirWallpaperList = new ArrayList<>();
                        String text = parser.nextText();
                        onlyLoadCurrDirWallpaperList.add(text);
                        resourceMap.put(KEY_ONLY_LOAD_CURR_DIR_WALLPAPER, onlyLoadCurrDirWallpaperList);
                    } else if (TAG_VERSION_CODE.equals(tagName)) {
                        List<String> versionCodeList = new ArrayList<>();
                        String text = parser.nextText();
                        versionCodeList.add(text);
                        resourceMap.put(KEY_VERSION_CODE, versionCodeList);
                    } else if (TAG_WALLPAPER_FILE_NAME_ARRAY.equals(tagName)) {
                        parseWallpaperXmlArray(resourceMap, parser, TAG_WALLPAPER_FILE_NAME_ARRAY, KEY_WALLPAPER_FILE_NAME_ARRAY);
                    } else if (regionTag.equals(tagName) && sIsReadProductCustomizeWallpaper) {
                        Log.i(TAG, "name: " + tagName + "," + "wallpaperArrayRegion: " + regionTag);
                        parseWallpaperXmlArray(resourceMap, parser, regionTag, KEY_WALLPAPER_FILE_NAME_ARRAY_REGION);
                    }

                    // The operator check is a separate if rather than part of the chain, and
                    // additionally requires Utils.isAboveOS121() to be false.
                    if (operatorTag.equals(tagName) && sIsReadProductCustomizeWallpaper && !Utils.isAboveOS121()) {
                        Log.i(TAG, "name: " + tagName + "," + "wallpaperArrayOperator: " + operatorTag);
                        parseWallpaperXmlArray(resourceMap, parser, operatorTag, KEY_WALLPAPER_FILE_NAME_ARRAY_OPERATOR);
                    }
                }
                // nextText and parseWallpaperXmlArray leave the parser on an end tag, so this
                // next() moves past the element they consumed.
                type = parser.next();
            }
        } catch (Exception e) {
            LogUtils.debugE(TAG, "getWallpaperFileArray e = " + e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        }
    }

    /**
     * Collects the text of item children after the parser has been positioned on the array's start
     * tag. It stores them under mapKey only when at least one item was found, so an empty array
     * leaves any earlier entry for that key untouched. The loop ends at the first end tag it
     * meets, or at any event named arrayName.
     */
    static void parseWallpaperXmlArray(HashMap<String, List<String>> resourceMap, XmlPullParser parser, String arrayName, String mapKey) throws IOException, XmlPullParserException {
        List<String> list = new ArrayList<>();
        while (true) {
            /*
              <wallpaper_file_name_array>
                  <item>wallpaper001001</item>
                  <item>wallpaper001002</item>
                  <item>wallpaper001003</item>
              </wallpaper_file_name_array>
             */
            int type = parser.next();
            // Text and whitespace events have no name, so getName returns null here and matches
            // neither check below.
            String tagName = parser.getName();

            // read data of Array item
            if (type == XmlPullParser.START_TAG && TAG_ITEM.equals(tagName)) {
                // nextText leaves the parser on the item's end tag, and the following next() moves
                // on to the next sibling, so that end tag never reaches the quit check below.
                list.add(parser.nextText());
            }

            // quit
            if (type == XmlPullParser.END_TAG || arrayName.equals(tagName)) {
                if (list.size() > 0) {
                    resourceMap.put(mapKey, list);
                } else {
                    LogUtils.debugW(TAG, "parseWallpaperXmlArray list.size = 0.");
                }
                break;
            }
        }
    }

    /**
     * Orders paths by the name list. Each path is keyed by its file name between the last slash
     * and the last dot, so /x/common/wallpaper001002.jpg is keyed wallpaper001002, and names are
     * then looked up in order. Paths without a slash or dot are skipped, a later path with the
     * same base name replaces an earlier one, a name with no file is dropped, and a name listed
     * twice yields its path twice.
     */
    private static List<String> sortList(List<String> pathList, List<String> nameList) {
        List<String> filePathList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>(50);
        for (int i = 0; i < pathList.size(); i++) {
            String string = pathList.get(i);
            if (TextUtils.isEmpty(string) || string.lastIndexOf("/") == -1 || string.lastIndexOf(".") == -1) {
                continue;
            }
            map.put(string.substring(string.lastIndexOf("/") + 1, string.lastIndexOf(".")), string);
        }

        for (int i = 0; i < nameList.size(); i++) {
            String string = nameList.get(i);
            String filePath = map.get(string);
            if (!TextUtils.isEmpty(filePath)) {
                filePathList.add(filePath);
            }else{
                LogUtils.debugD(TAG, "sortList filePath is null");
            }
        }

        return filePathList;
    }

    /**
     * Adds the absolute path of every entry directly inside targetFolder whose name contains
     * neither "preview" nor "thumb"; subfolders are added as paths themselves but not descended
     * into. The order follows File.listFiles, which is unspecified, so callers rely on sortList
     * for ordering.
     */
    private static void traversWallpaperFile(File targetFolder, List<String> filePathList) {
        if (targetFolder != null && targetFolder.exists()) {
            File[] listFiles = targetFolder.listFiles();

            // listFiles returns null when the path is not a directory or cannot be read, in which
            // case the list is left unchanged.
            if (listFiles == null) {
                LogUtils.debugE(TAG, "traversWallpaperFile target is empty");
                return;
            }

            for (File file : listFiles) {
                if (!file.getName().contains("preview") && !file.getName().contains("thumb")) {
                    filePathList.add(file.getAbsolutePath());
                }
            }
        } else {
            LogUtils.debugE(TAG, "traversWallpaperFile target not exist");
        }
    }
}
